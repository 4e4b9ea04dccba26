// Stand-in for MPAndroidChart's HorizontalBarChart, written from this app's callers (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A BarChart turned a quarter turn: x runs from the bottom up along the left side (category labels
 * there), values run left to right (value labels under the chart), bars grow to the right.
 */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    boolean isHorizontal() {
        return true;
    }
}
