/*
 * Holds revenue totals for one item by name, read from JSON through Gson, and sorts by total
 * revenue, highest first.
 */
package com.oblavia.taxpayreports.api.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ItemRevenue implements Comparable<ItemRevenue>{
    @SerializedName("Total")
    public double Total;

    @SerializedName("TotalQty")
    public double TotalQty;

    @SerializedName("ItemName")
    public String ItemName;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }

    public double getTotalQty() {
        return TotalQty;
    }

    public void setTotalQty(double totalQty) {
        TotalQty = totalQty;
    }

    @Override
    public int compareTo(@NonNull ItemRevenue itemRevenue) {
        // Descending order: with this.Total 200 and the other 150, Double.compare(150, 200) is
        // negative, so this item comes first.
        return Double.compare(itemRevenue.getTotal(), this.Total);
    }
}
