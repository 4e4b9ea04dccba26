// Stand-in for MPAndroidChart's PieEntry, written from this app's callers (not the real library).
package com.github.mikephil.charting.data;

/**
 * A slice with a value (its y) and any object the caller attaches (the app passes the slice's index).
 */
public class PieEntry extends Entry {

    private final Object data;

    public PieEntry(float value, Object data) {
        super(0f, value);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
