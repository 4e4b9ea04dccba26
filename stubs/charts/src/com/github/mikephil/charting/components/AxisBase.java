// Stand-in for MPAndroidChart's AxisBase, written from this app's callers (not the real library).
package com.github.mikephil.charting.components;

/**
 * What the x and y axes share: grid lines (on by default) and an optional fixed minimum.
 */
public abstract class AxisBase {

    private boolean drawGridLines = true;
    private boolean hasMinimum;
    private float axisMinimum;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setAxisMinimum(float min) {
        hasMinimum = true;
        axisMinimum = min;
    }

    public boolean hasAxisMinimum() {
        return hasMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
