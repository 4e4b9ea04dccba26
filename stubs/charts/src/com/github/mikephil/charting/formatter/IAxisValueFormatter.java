// Stand-in for MPAndroidChart's IAxisValueFormatter, written from this app's callers (not the real library).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an x value into the axis label drawn for it. The bar charts call it only for x values
 * their data has (an entry's x, or a group's start when the bars are grouped).
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
