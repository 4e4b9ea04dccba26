// Stand-in for MPAndroidChart's BarChart, written from this app's callers (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * Vertical bars, one per entry, from 0 to the entry's value, in the data set's colours.
 *
 * The x range is the x axis minimum/maximum when set, otherwise the entries' x range plus half a bar
 * on each side. The value range starts at the left axis minimum (or 0) and ends at a rounded value
 * above the largest value. Category labels come from the x axis formatter, called only for x values
 * the data has: each entry's x, or for grouped bars each group's start (drawn at the group's centre
 * when centerAxisLabels is on), and only for those inside the x range. Values are drawn above the
 * bars through the data set's value formatter when the set draws values.
 */
public class BarChart extends Chart<BarData> {

    private static final int VALUE_STEPS = 5;
    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);
    private static final int SHADOW_COLOR = Color.rgb(215, 215, 215);
    private static final int AXIS_TEXT_COLOR = Color.DKGRAY;
    private final DecimalFormat axisFormat = new DecimalFormat("#,##0.##");

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is only held for callers to set up: this stub never reads or draws it, unlike
     * MPAndroidChart, whose bar chart draws a right value axis by default.
     */
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean highlightFullBarEnabled = true;

    // set at the start of each drawChart
    private final RectF plot = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Kept as a setting: the chart has no highlighting. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    boolean isHorizontal() {
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        BarData data = getData();
        boolean horizontal = isHorizontal();
        float half = data.getBarWidth() / 2f;
        xMin = xAxis.hasAxisMinimum() ? xAxis.getAxisMinimum() : data.getXMin() - half;
        xMax = xAxis.hasAxisMaximum() ? xAxis.getAxisMaximum() : data.getXMax() + half;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        // Unlike MPAndroidChart, which honours a maximum set on the left axis, this stub ignores
        // it and ends the axis at a whole number of rounded steps above 110% of the range. For
        // example, a largest value of 83 over 0 gives a span of 91.3, a step of 20 and a top of
        // 100.
        yMin = axisLeft.hasAxisMinimum() ? axisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
        float span = (Math.max(data.getYMax(), yMin) - yMin) * 1.1f;
        float step = niceStep(span > 0f ? span / VALUE_STEPS : 1f);
        int steps = Math.max(1, (int) Math.ceil(span / step - 1e-4));
        yMax = yMin + steps * step;

        textPaint.setTextSize(dp(10f));
        float textHeight = textPaint.getFontSpacing();
        float gap = dp(4f);
        List<String> xLabels = new ArrayList<>();
        List<Float> xPositions = new ArrayList<>();
        collectXLabels(data, xLabels, xPositions);
        String[] yLabels = new String[steps + 1];
        for (int k = 0; k <= steps; k++) {
            yLabels[k] = axisFormat.format(yMin + k * step);
        }

        boolean bothSided = xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        plot.set(area);
        if (horizontal) {
            float xLabelWidth = maxWidth(xLabels) + gap;
            plot.left += xLabelWidth;
            plot.right -= bothSided ? xLabelWidth : textPaint.measureText(yLabels[steps]) / 2f;
            plot.bottom -= textHeight + gap;
            plot.top += textHeight / 2f;
        } else {
            plot.bottom -= textHeight + gap;
            plot.top += bothSided ? textHeight + gap : textHeight / 2f;
            plot.left += maxWidth(Arrays.asList(yLabels)) + gap;
            plot.right -= dp(4f);
        }
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        viewPortHandler.getContentRect().set(plot);

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(plot, paint);
        }

        // value axis: grid lines and labels
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(GRID_COLOR);
        textPaint.setColor(AXIS_TEXT_COLOR);
        textPaint.setTextAlign(horizontal ? Paint.Align.CENTER : Paint.Align.RIGHT);
        for (int k = 0; k <= steps; k++) {
            float p = valuePos(yMin + k * step);
            if (horizontal) {
                if (axisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(p, plot.top, p, plot.bottom, paint);
                }
                canvas.drawText(yLabels[k], p, plot.bottom + gap - textPaint.ascent(), textPaint);
            } else {
                if (axisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(plot.left, p, plot.right, p, paint);
                }
                canvas.drawText(yLabels[k], plot.left - gap, p + textCenterOffset(), textPaint);
            }
        }

        // category axis: grid lines and labels, skipping labels that would overlap the previous one
        float lastPos = Float.NaN;
        float lastSize = 0f;
        for (int i = 0; i < xLabels.size(); i++) {
            String label = xLabels.get(i);
            float p = categoryPos(xPositions.get(i));
            float size = horizontal ? textHeight : textPaint.measureText(label);
            if (!Float.isNaN(lastPos) && Math.abs(p - lastPos) < (size + lastSize) / 2f + gap / 2f) {
                continue;
            }
            lastPos = p;
            lastSize = size;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(GRID_COLOR);
                if (horizontal) {
                    canvas.drawLine(plot.left, p, plot.right, p, paint);
                } else {
                    canvas.drawLine(p, plot.top, p, plot.bottom, paint);
                }
            }
            if (horizontal) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, plot.left - gap, p + textCenterOffset(), textPaint);
                if (bothSided) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, plot.right + gap, p + textCenterOffset(), textPaint);
                }
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, p, plot.bottom + gap - textPaint.ascent(), textPaint);
                if (bothSided) {
                    canvas.drawText(label, p, plot.top - gap - textPaint.descent(), textPaint);
                }
            }
        }
        paint.setColor(AXIS_TEXT_COLOR);
        paint.setStrokeWidth(dp(1f));
        if (horizontal) {
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        } else {
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        }

        // bars
        float base = Math.max(yMin, Math.min(0f, yMax));
        List<BarDataSet> sets = data.getDataSets();
        canvas.save();
        canvas.clipRect(plot);
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : sets) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                if (drawBarShadow) {
                    paint.setColor(SHADOW_COLOR);
                    canvas.drawRect(toScreen(e.getX() - half, e.getX() + half, yMin, yMax), paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(toScreen(e.getX() - half, e.getX() + half, base, e.getY()), paint);
            }
        }
        canvas.restore();

        // values
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            IValueFormatter formatter = set.getValueFormatter();
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            for (BarEntry e : set.getEntries()) {
                if (e.getX() < xMin || e.getX() > xMax) {
                    continue;
                }
                String text = formatter.getFormattedValue(e.getY(), e, s, viewPortHandler);
                if (text == null || text.isEmpty()) {
                    continue;
                }
                float c = categoryPos(e.getX());
                float v = valuePos(e.getY());
                boolean negative = e.getY() < 0f;
                if (horizontal) {
                    textPaint.setTextAlign(negative ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(text, negative ? v - gap : v + gap, c + textCenterOffset(), textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, c, negative ? v + gap - textPaint.ascent() : v - gap, textPaint);
                }
            }
        }
    }

    /** Formats the labelled x values that fall inside the x range, with the position each is drawn at. */
    private void collectXLabels(BarData data, List<String> labels, List<Float> positions) {
        // Unlike MPAndroidChart, which spaces axis labels evenly over the visible range and may
        // format x values that no entry has, this stub formats only the entries' own x values or
        // the group starts. It thins them to every n-th value to stay within the label count.
        List<Float> values = new ArrayList<>();
        float shift = 0f;
        if (data.isGrouped()) {
            for (int i = 0; i < data.getGroupCount(); i++) {
                values.add(data.getGroupFromX() + i * data.getGroupWidth());
            }
            if (xAxis.isCenterAxisLabelsEnabled()) {
                shift = data.getGroupWidth() / 2f;
            }
        } else {
            TreeSet<Float> xs = new TreeSet<>();
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    xs.add(e.getX());
                }
            }
            values.addAll(xs);
        }
        int labelCount = xAxis.getLabelCount();
        int every = labelCount > 0 && values.size() > labelCount
                ? (int) Math.ceil(values.size() / (double) labelCount) : 1;
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        float last = Float.NaN;
        for (int i = 0; i < values.size(); i += every) {
            float value = values.get(i);
            float position = value + shift;
            if (position < xMin - 1e-4f || position > xMax + 1e-4f) {
                continue;
            }
            if (!Float.isNaN(last) && value - last < xAxis.getGranularity() - 1e-4f) {
                continue;
            }
            last = value;
            labels.add(formatter != null ? formatter.getFormattedValue(value, xAxis) : axisFormat.format(value));
            positions.add(position);
        }
    }

    /** Pixel along the category axis for an x value. */
    private float categoryPos(float x) {
        float f = (x - xMin) / (xMax - xMin);
        return isHorizontal() ? plot.bottom - f * plot.height() : plot.left + f * plot.width();
    }

    /** Pixel along the value axis for a y value. */
    private float valuePos(float y) {
        float f = (y - yMin) / (yMax - yMin);
        return isHorizontal() ? plot.left + f * plot.width() : plot.bottom - f * plot.height();
    }

    /** The screen rectangle of [x0, x1] x [y0, y1]. */
    private RectF toScreen(float x0, float x1, float y0, float y1) {
        float c0 = categoryPos(x0);
        float c1 = categoryPos(x1);
        float v0 = valuePos(y0);
        float v1 = valuePos(y1);
        if (isHorizontal()) {
            return new RectF(Math.min(v0, v1), Math.min(c0, c1), Math.max(v0, v1), Math.max(c0, c1));
        }
        return new RectF(Math.min(c0, c1), Math.min(v0, v1), Math.max(c0, c1), Math.max(v0, v1));
    }

    private float maxWidth(List<String> texts) {
        float max = 0f;
        for (String text : texts) {
            max = Math.max(max, textPaint.measureText(text));
        }
        return max;
    }

    /** A round step (1, 2 or 5 times a power of ten) not smaller than raw. */
    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double nice = n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }
}
