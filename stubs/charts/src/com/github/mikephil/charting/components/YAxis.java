// Stand-in for MPAndroidChart's YAxis, written from this app's callers (not the real library).
package com.github.mikephil.charting.components;

/**
 * A value axis of the bar charts. The data sets depend on the left axis (the only dependency the
 * app uses): its minimum, grid lines and labels are drawn. The right axis keeps its settings but
 * is not drawn.
 */
public class YAxis extends AxisBase {

    /**
     * MPAndroidChart also has RIGHT.
     */
    public enum AxisDependency { LEFT }
}
