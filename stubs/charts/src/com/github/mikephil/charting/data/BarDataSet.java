// Stand-in for MPAndroidChart's BarDataSet, written from this app's callers (not the real library).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * The bars of one series. Highlighting and the axis dependency are kept as settings: the charts
 * have no highlighting, and LEFT is the only dependency.
 */
public class BarDataSet extends DataSet<BarEntry> {

    private boolean highlightEnabled = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }
}
