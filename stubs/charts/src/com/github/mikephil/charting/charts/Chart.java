// Stand-in for MPAndroidChart's Chart base class, written from this app's callers (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A View that keeps its data and settings and draws them in onDraw: the no-data text while it has
 * no data (or no entries), otherwise the legend and the chart itself (drawChart). Everything is read
 * at draw time, so settings made after setData still show. The chart has no touch handling of its
 * own; the View's ordinary click listener works as on any View.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.DKGRAY;
    private boolean touchEnabled = true;

    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** The description may be null; the stand-in never draws one (the app gives it no text). */
    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
        invalidate();
    }

    /** Kept as a setting: the chart reacts to no gestures either way. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Draws the chart into area (the view minus padding and legend). */
    protected abstract void drawChart(Canvas canvas, RectF area);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(noDataTextColor);
                textPaint.setTextSize(dp(12f));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f + textCenterOffset(), textPaint);
            }
            return;
        }
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        area.inset(dp(4f), dp(4f));
        if (legend.isEnabled()) {
            float legendHeight = drawLegend(canvas, area);
            if (!legend.isDrawInside()) {
                area.bottom -= legendHeight;
            }
        }
        if (area.width() > 0 && area.height() > 0) {
            viewPortHandler.getContentRect().set(area);
            drawChart(canvas, area);
        }
    }

    /** Draws one box and label per labelled data set, centred at the bottom of area; returns its height. */
    private float drawLegend(Canvas canvas, RectF area) {
        List<DataSet<?>> items = new ArrayList<>();
        for (DataSet<?> set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                items.add(set);
            }
        }
        if (items.isEmpty()) {
            return 0f;
        }
        textPaint.setTextSize(dp(11f));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float box = dp(8f);
        float gap = dp(4f);
        float spacing = dp(12f);
        float lineHeight = Math.max(box, textPaint.getFontSpacing()) + gap;

        List<List<DataSet<?>>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<DataSet<?>> row = new ArrayList<>();
        float rowWidth = 0f;
        for (DataSet<?> item : items) {
            float width = box + gap + textPaint.measureText(item.getLabel());
            if (!row.isEmpty() && legend.isWordWrapEnabled() && rowWidth + spacing + width > area.width()) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<>();
                rowWidth = 0f;
            }
            rowWidth += (row.isEmpty() ? 0f : spacing) + width;
            row.add(item);
        }
        rows.add(row);
        rowWidths.add(rowWidth);

        float height = rows.size() * lineHeight;
        float centerY = area.bottom - height + lineHeight / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (int r = 0; r < rows.size(); r++) {
            float x = area.centerX() - rowWidths.get(r) / 2f;
            for (DataSet<?> item : rows.get(r)) {
                paint.setColor(item.getColor(0));
                canvas.drawRect(x, centerY - box / 2f, x + box, centerY + box / 2f, paint);
                textPaint.setColor(Color.BLACK);
                canvas.drawText(item.getLabel(), x + box + gap, centerY + textCenterOffset(), textPaint);
                x += box + gap + textPaint.measureText(item.getLabel()) + spacing;
            }
            centerY += lineHeight;
        }
        return height;
    }

    /** Pixels for a size in dp. */
    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** What to add to a y centre to get the baseline that centres textPaint's text on it. */
    protected float textCenterOffset() {
        return -(textPaint.ascent() + textPaint.descent()) / 2f;
    }
}
