// Stand-in for MPAndroidChart's PieDataSet, written from this app's callers (not the real library).
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie, drawn in entry order with the set's colours.
 */
public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }
}
