// Stand-in for MPAndroidChart's XAxis, written from this app's callers (not the real library).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * The category axis of the bar charts. Labels come from the value formatter; a label count,
 * when set, caps how many are drawn, and the granularity is the smallest step between two
 * labelled x values. BOTTOM draws the labels on the axis side only (under a BarChart, left of a
 * HorizontalBarChart), BOTH_SIDED on the opposite side as well.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM, BOTH_SIDED }

    /**
     * The default is BOTTOM here; MPAndroidChart's XAxis defaults to TOP.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private int labelCount;
    private IAxisValueFormatter valueFormatter;
    private boolean hasMaximum;
    private float axisMaximum;
    private float granularity;
    private boolean centerAxisLabels;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setLabelCount(int count) {
        // Not clamped here; MPAndroidChart keeps the label count between 2 and 25.
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMaximum(float max) {
        hasMaximum = true;
        axisMaximum = max;
    }

    public boolean hasAxisMaximum() {
        return hasMaximum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }
}
