// Stand-in for MPAndroidChart's Entry, written from this app's callers (not the real library).
package com.github.mikephil.charting.data;

/**
 * One data point: x (a bar's position) and y (its value).
 */
public class Entry {

    private float x;
    private final float y;

    Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    /**
     * Package-private here; MPAndroidChart's Entry.setX is public.
     */
    void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
