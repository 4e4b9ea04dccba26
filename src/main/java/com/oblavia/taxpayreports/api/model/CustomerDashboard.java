/*
 * Gson model of two dashboard totals, tax payable and total receivable, each read-only and 0 when
 * its key is absent.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

public class CustomerDashboard {

    @SerializedName("TaxPayable")
    private double TaxPayable;

    @SerializedName("TotalReceivable")
    private double TotalReceivable;

    public double getTaxPayable() {
        return TaxPayable;
    }

    public double getTotalReceivable() {
        return TotalReceivable;
    }
}
