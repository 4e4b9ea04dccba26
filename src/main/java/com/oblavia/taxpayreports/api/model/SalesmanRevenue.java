/*
 * Holds a salesman's ID, name, revenue total and commission as mapped from JSON, and orders
 * instances by revenue.
 */
package com.oblavia.taxpayreports.api.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SalesmanRevenue implements Comparable<SalesmanRevenue> {

    @SerializedName("SalesmanID")
    private UUID SalesmanID;

    @SerializedName("SalesManName")
    private String Name;

    @SerializedName("Total")
    private double Amount;

    @SerializedName("TotalCommission")
    private double TotalCommission;

    public double getTotalCommission() {
        return TotalCommission;
    }

    public void setTotalCommission(double totalCommission) {
        TotalCommission = totalCommission;
    }

    public UUID getSalesmanID() {
        return SalesmanID;
    }

    public void setSalesmanID(UUID salesmanID) {
        SalesmanID = salesmanID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    /**
     * Compares the other object's Amount against this one's, which reverses the natural order, so
     * sorting puts the highest revenue first. For example, amounts 100 and 250 sort as 250, 100.
     * Equal amounts compare as zero, so a stable sort keeps them in their original relative order.
     */
    @Override
    public int compareTo(@NonNull SalesmanRevenue salesmanRevenue) {
        return Double.compare(salesmanRevenue.Amount, this.Amount);
    }
}
