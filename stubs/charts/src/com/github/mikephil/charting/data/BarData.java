// Stand-in for MPAndroidChart's BarData, written from this app's callers (not the real library).
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * One or more bar data sets with a common bar width (in x units).
 * groupBars puts the i-th entries of all sets side by side in group i, which spans
 * [fromX + i * w, fromX + (i + 1) * w] with w = sets * (barWidth + barSpace) + groupSpace:
 * each entry's x becomes the centre of its bar. Set the bar width before grouping.
 */
public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;
    private boolean grouped;
    private float groupFromX;
    private float groupWidth;
    private int groupCount;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * Groups even a single data set, unlike MPAndroidChart, which throws unless there are at least
     * two.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        List<BarDataSet> sets = getDataSets();
        groupCount = 0;
        for (BarDataSet set : sets) {
            groupCount = Math.max(groupCount, set.getEntries().size());
        }
        groupWidth = sets.size() * (barWidth + barSpace) + groupSpace;
        groupFromX = fromX;
        grouped = true;
        for (int i = 0; i < groupCount; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f + barSpace / 2f + barWidth / 2f;
            for (BarDataSet set : sets) {
                if (i < set.getEntries().size()) {
                    set.getEntries().get(i).setX(x);
                }
                x += barWidth + barSpace;
            }
        }
    }

    public boolean isGrouped() {
        return grouped;
    }

    public float getGroupFromX() {
        return groupFromX;
    }

    public float getGroupWidth() {
        return groupWidth;
    }

    public int getGroupCount() {
        return groupCount;
    }

    /** The smallest entry x (0 without entries). */
    public float getXMin() {
        return extreme(true, true);
    }

    /** The largest entry x (0 without entries); after grouping, the centre of the last bar. */
    public float getXMax() {
        return extreme(true, false);
    }

    public float getYMin() {
        return extreme(false, true);
    }

    public float getYMax() {
        return extreme(false, false);
    }

    private float extreme(boolean ofX, boolean min) {
        boolean found = false;
        float result = 0f;
        for (BarDataSet set : getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float v = ofX ? e.getX() : e.getY();
                if (!found || (min ? v < result : v > result)) {
                    result = v;
                    found = true;
                }
            }
        }
        return result;
    }
}
