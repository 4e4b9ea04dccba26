// Stand-in for MPAndroidChart's ViewPortHandler, written from this app's callers (not the real library).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Handed to value formatters. It holds the area the chart last drew its data in (in pixels).
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
