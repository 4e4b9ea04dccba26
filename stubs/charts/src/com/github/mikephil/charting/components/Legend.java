// Stand-in for MPAndroidChart's Legend, written from this app's callers (not the real library).
package com.github.mikephil.charting.components;

/**
 * The legend: one colour box and label per data set that has a label. It is drawn horizontally,
 * centred under the chart (the only placement the app asks for), wrapped onto more lines when word
 * wrap is on, and drawn over the chart instead of below it when drawInside is set.
 */
public class Legend extends ComponentBase {

    /**
     * One value each here, unlike MPAndroidChart, which also offers TOP, CENTER, LEFT, RIGHT and
     * VERTICAL.
     */
    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    private boolean wordWrapEnabled;
    private boolean drawInside;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInside() {
        return drawInside;
    }
}
