// Stand-in for MPAndroidChart's PieChart, written from this app's callers (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * A pie: one slice per entry, clockwise from the top, each sized by its share of the total and
 * coloured with the data set's colours in entry order. With the hole on it is a donut: the hole and
 * the translucent ring around it are given in percent of the radius. Each slice's value goes through
 * the data set's value formatter (as a percentage 0-100 when percent values are on) and is drawn in
 * the middle of the slice. animateX is accepted, but the chart is always drawn complete; rotation is
 * kept as a setting (the chart reacts to no gestures).
 */
public class PieChart extends Chart<PieData> {

    private static final int HOLE_COLOR = Color.WHITE;
    private static final int TRANSPARENT_CIRCLE_ALPHA = 100;

    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** No animation in the stand-in: the chart is redrawn complete. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        // Stored only; in MPAndroidChart, when this is on, the user can turn the pie by dragging
        // it.
        rotationEnabled = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = getData().getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry e : entries) {
            total += Math.abs(e.getY());
        }
        float radius = Math.min(area.width(), area.height()) / 2f;
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float[] middles = new float[entries.size()];
        float angle = 270f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total > 0f ? 360f * Math.abs(entries.get(i).getY()) / total : 0f;
            if (sweep > 0f) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
            }
            middles[i] = angle + sweep / 2f;
            angle += sweep;
        }

        float hole = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            float ring = radius * transparentCircleRadius / 100f;
            if (ring > hole) {
                paint.setColor(HOLE_COLOR);
                paint.setAlpha(TRANSPARENT_CIRCLE_ALPHA);
                canvas.drawCircle(cx, cy, ring, paint);
            }
            paint.setColor(HOLE_COLOR);
            canvas.drawCircle(cx, cy, hole, paint);
        }

        if (!set.isDrawValuesEnabled()) {
            return;
        }
        IValueFormatter formatter = set.getValueFormatter();
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = drawHole ? (hole + radius) / 2f : radius * 0.65f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float value = e.getY();
            if (usePercentValues) {
                value = total > 0f ? Math.abs(e.getY()) / total * 100f : 0f;
            }
            String text = formatter.getFormattedValue(value, e, 0, viewPortHandler);
            if (text == null || text.isEmpty()) {
                continue;
            }
            double rad = Math.toRadians(middles[i]);
            float x = cx + (float) (labelRadius * Math.cos(rad));
            float y = cy + (float) (labelRadius * Math.sin(rad));
            canvas.drawText(text, x, y + textCenterOffset(), textPaint);
        }
    }
}
