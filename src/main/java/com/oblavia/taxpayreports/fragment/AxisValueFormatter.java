/*
 * Formats chart axis values as amounts with thousands grouping and one decimal place, followed by
 * a dollar sign; under comma grouping, 1234.5 becomes "1,234.5 $".
 */
package com.oblavia.taxpayreports.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

class AxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    AxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + " $";

    }
}
