// Stand-in for MPAndroidChart's DataSet base class, written from this app's callers (not the real library).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A labelled list of entries with their drawing settings: colours (used per entry in turn),
 * value formatter, value text colour and size (in dp), and whether values are drawn.
 * The charts read these settings each time they draw.
 */
public abstract class DataSet<E extends Entry> {

    /**
     * MPAndroidChart's default data set colour is rgb(140, 234, 255), not this one.
     */
    private static final int DEFAULT_COLOR = Color.rgb(100, 149, 237);
    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#,##0.#");
    private static final IValueFormatter DEFAULT_FORMATTER =
            (value, entry, dataSetIndex, viewPortHandler) -> DEFAULT_FORMAT.format(value);

    private final List<E> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private IValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;
    /**
     * 9 dp here; MPAndroidChart's default value text size is 17.
     */
    private float valueTextSize = 9f;
    private boolean drawValues = true;

    DataSet(List<E> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<E>();
        this.label = label;
    }

    public List<E> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        if (colors != null) {
            for (int color : colors) {
                this.colors.add(color);
            }
        }
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) {
            this.colors.addAll(colors);
        }
    }

    /** The colour of the entry at index; the colours repeat when there are fewer than entries. */
    public int getColor(int index) {
        if (colors.isEmpty()) {
            return DEFAULT_COLOR;
        }
        return colors.get(index % colors.size());
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
