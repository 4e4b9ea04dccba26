/*
 * Holds a unit name decoded by Gson; the JSON key is Name, not UnitName, as the annotation sets.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

public class Unit {
    @SerializedName("Name")
    private String UnitName;

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }
}
