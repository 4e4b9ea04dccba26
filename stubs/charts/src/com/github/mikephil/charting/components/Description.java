// Stand-in for MPAndroidChart's Description, written from this app's callers (not the real library).
package com.github.mikephil.charting.components;

/**
 * The chart's description. The app only switches it off (or sets it to null) and never gives it
 * a text, so the stand-in has no text and the charts draw no description.
 */
public class Description extends ComponentBase {
}
