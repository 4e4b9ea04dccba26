/*
 * Bundles a report menu label with its group position, its child position and an Activity. It is a
 * mutable holder: the constructor sets all four fields, and the getters and setters read and
 * replace them.
 */
package com.oblavia.taxpayreports.api.model;

import android.app.Activity;

public class ReportMenus {

    /**
     * These fields are package-private, so other classes in this package can also read and write
     * them directly, bypassing the accessors.
     */
    String menuReport;
    int groupPos;
    int childPos;
    Activity activity;

    public ReportMenus(String menuReport, int groupPos, int childPos, Activity activity) {
        this.menuReport = menuReport;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.activity = activity;
    }

    public String getMenuReport() {
        return menuReport;
    }

    public void setMenuReport(String menuReport) {
        this.menuReport = menuReport;
    }

    public int getGroupPos() {
        return groupPos;
    }

    public void setGroupPos(int groupPos) {
        this.groupPos = groupPos;
    }

    public int getChildPos() {
        return childPos;
    }

    public void setChildPos(int childPos) {
        this.childPos = childPos;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
