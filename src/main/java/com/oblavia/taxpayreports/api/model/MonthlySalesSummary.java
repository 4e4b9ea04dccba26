/*
 * Holds one row of a monthly sales summary, deserialized by Gson from keys that match the field
 * names: a sale id, total and VAT amounts, a SalesOn timestamp string, totals split into cash,
 * card and credit, a sale count, a payment mode code and a balance. The fields are public, so code
 * can read them directly or through the getters and setters, which reach the same storage.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class MonthlySalesSummary {

    @SerializedName("SalesID")
    public UUID SalesID;

    @SerializedName("TotalAmount")
    public double TotalAmount;

    @SerializedName("VATAmount")
    public double VATAmount;

    /**
     * Kept as the raw string from the payload; nothing here parses it.
     */
    @SerializedName("SalesOn")
    public String SalesOn;

    @SerializedName("TotalCash")
    public double TotalCash;

    @SerializedName("TotalCard")
    public double TotalCard;

    @SerializedName("TotalCredit")
    public double TotalCredit;

    @SerializedName("TotalSaleCount")
    public int TotalSaleCount;

    /**
     * Integer code passed through unchanged; no translation of its values happens in this class.
     */
    @SerializedName("PaymentMode")
    public int PaymentMode;

    /**
     * JSON key Balance, distinct from the per-mode totals above it.
     */
    @SerializedName("Balance")
    public double Balance;

    public UUID getSalesID() {
        return SalesID;
    }

    public void setSalesID(UUID salesID) {
        SalesID = salesID;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getVATAmount() {
        return VATAmount;
    }

    public void setVATAmount(double VATAmount) {
        this.VATAmount = VATAmount;
    }

    public String getSalesOn() {
        return SalesOn;
    }

    public void setSalesOn(String salesOn) {
        SalesOn = salesOn;
    }

    public double getTotalCash() {
        return TotalCash;
    }

    public void setTotalCash(double totalCash) {
        TotalCash = totalCash;
    }

    public double getTotalCard() {
        return TotalCard;
    }

    public void setTotalCard(double totalCard) {
        TotalCard = totalCard;
    }

    public double getTotalCredit() {
        return TotalCredit;
    }

    public void setTotalCredit(double totalCredit) {
        TotalCredit = totalCredit;
    }

    public int getTotalSaleCount() {
        return TotalSaleCount;
    }

    public void setTotalSaleCount(int totalSaleCount) {
        TotalSaleCount = totalSaleCount;
    }

    public int getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        PaymentMode = paymentMode;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }
}
