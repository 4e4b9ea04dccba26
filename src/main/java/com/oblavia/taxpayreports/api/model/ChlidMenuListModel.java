/*
 * Holds one report-menu entry. The constructor fixes the label, the icon resource, the group and
 * child positions and the activity class name, and only the fav flag can change afterwards,
 * through setFav.
 */
package com.oblavia.taxpayreports.api.model;

// One entry of the report menu; saved in preferences with Gson
public class ChlidMenuListModel {

    private String name;
    private int icon;
    private int groupPosition;
    private int childPosition;
    // full class name of the report activity
    private String activity;
    /**
     * Starts false until setFav is called; Gson stores and restores it with the other fields.
     */
    private boolean fav;

    public ChlidMenuListModel(String name, int icon, int groupPosition, int childPosition, String activity) {
        this.name = name;
        this.icon = icon;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.activity = activity;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public String getActivity() {
        return activity;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }
}
