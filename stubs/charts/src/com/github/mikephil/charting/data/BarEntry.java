// Stand-in for MPAndroidChart's BarEntry, written from this app's callers (not the real library).
package com.github.mikephil.charting.data;

/**
 * A bar at x with height y. BarData.groupBars moves x to the bar's centre within its group.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
