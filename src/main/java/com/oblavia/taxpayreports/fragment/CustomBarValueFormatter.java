/*
 * Chart value formatter that treats successive calls as pairs. On the first call of a pair it
 * stores the value and returns an empty label. On the second it returns the pair's sum with
 * grouping and no decimals, so values 100 and 250 give "" and then " 350".
 */
package com.oblavia.taxpayreports.fragment;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

class CustomBarValueFormatter implements IValueFormatter {
    /**
     * Counts the calls; an even count starts a new pair, which makes the output depend on call
     * order.
     */
    private int toggle = 0;
    private DecimalFormat mFormat;
    private float totalVal = 0;

    CustomBarValueFormatter(Context context) {
        mFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (toggle % 2 == 0) {
            toggle++;
            totalVal = value;
            return "";
        } else {
            toggle++;
            totalVal = totalVal + value;
            return " " + mFormat.format(totalVal);
        }
    }
}
