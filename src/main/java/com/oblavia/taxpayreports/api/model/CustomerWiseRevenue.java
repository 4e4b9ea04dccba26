/*
 * Revenue total for one customer as Gson reads it, ordered by total so that sorting a list puts
 * the largest customer first.
 */
package com.oblavia.taxpayreports.api.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class CustomerWiseRevenue implements Comparable<CustomerWiseRevenue> {

    @SerializedName("CustomerID")
    private String CustomerID;

    @SerializedName("CustomerName")
    private String CustomerName;

    @SerializedName("Total")
    private double Total;

    public String getCustomerID() {
        return CustomerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public double getTotal() {
        return Total;
    }

    // Highest revenue first
    @Override
    public int compareTo(@NonNull CustomerWiseRevenue o) {
        // The other object's total is compared to this one's: with this total at 10 and o's at 30
        // the result is positive, so 30 sorts first.
        return Double.compare(o.getTotal(), Total);
    }
}
