/*
 * One row of a customer statement as Gson reads it: a transaction's number, id, type code and
 * date, together with its credit, debit and balance. Unlike the payment model, the id here is kept
 * as a plain string rather than a UUID.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

public class CustomerStatement {

    @SerializedName("TransactionNo")
    private String TransactionNo;

    @SerializedName("TransactionID")
    private String TransactionID;

    @SerializedName("TransactionType")
    private int TransactionType;

    @SerializedName("TransactionDate")
    private String TransactionDate;

    /**
     * These three amounts stay 0 when the server leaves their key out.
     */
    @SerializedName("Credit")
    private double Credit;

    @SerializedName("Debit")
    private double Debit;

    @SerializedName("Balance")
    private double Balance;

    public String getTransactionNo() {
        return TransactionNo;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public int getTransactionType() {
        return TransactionType;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public double getCredit() {
        return Credit;
    }

    public double getDebit() {
        return Debit;
    }

    public double getBalance() {
        return Balance;
    }
}
