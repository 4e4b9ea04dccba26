// Stand-in for MPAndroidChart's IValueFormatter, written from this app's callers (not the real library).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns a drawn value into its label. The value is the entry's y, or the slice's percentage (0-100)
 * when the pie chart uses percent values. An empty result draws nothing.
 */
public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
