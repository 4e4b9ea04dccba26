// Stand-in for MPAndroidChart's ComponentBase, written from this app's callers (not the real library).
package com.github.mikephil.charting.components;

/**
 * A part of a chart that can be switched off (legend, description).
 */
public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
