/*
 * Holds aggregate sales figures read from JSON through @SerializedName: total amount, VAT, item
 * and sale counts, balance, cash, card and credit collections, and expenses. It is passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel handle the nine
 * fields in the same fixed order, mixing doubles with two ints, so any change must be mirrored in
 * both. The no-argument constructor leaves every figure at zero.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SalesSummary implements Parcelable {
    @SerializedName("TotalAmount")
    private double TotalAmount;

    /**
     * The JSON key VATAmount fills VatAmount, and the getter and setter use the VatAmount
     * spelling.
     */
    @SerializedName("VATAmount")
    private double VatAmount;

    /**
     * TotalItems and TotalSalesCount are counts held as int, unlike the money fields, so they go
     * through readInt and writeInt.
     */
    @SerializedName("TotalItems")
    private int TotalItems;

    @SerializedName("TotalBalance")
    private double TotalBalance;

    @SerializedName("TotalCashCollection")
    private double TotalCashCollection;

    @SerializedName("TotalCreditCardCollection")
    private double TotalCreditCardCollection;

    @SerializedName("TotalCredit")
    private double TotalCredit;

    @SerializedName("TotalExpense")
    private double TotalExpense;

    @SerializedName("TotalSalesCount")
    private int TotalSalesCount;

    /**
     * This constructor is public, unlike the protected Parcel constructors of the other models, so
     * any code can build a summary straight from a Parcel. Each read must line up with the
     * matching write. For example, the third value read is the int TotalItems, which comes after
     * two doubles.
     */
    public SalesSummary(Parcel in) {
        TotalAmount = in.readDouble();
        VatAmount = in.readDouble();
        TotalItems = in.readInt();
        TotalBalance = in.readDouble();
        TotalCashCollection = in.readDouble();
        TotalCreditCardCollection = in.readDouble();
        TotalCredit = in.readDouble();
        TotalExpense = in.readDouble();
        TotalSalesCount = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<SalesSummary> CREATOR = new Creator<SalesSummary>() {
        @Override
        public SalesSummary createFromParcel(Parcel in) {
            return new SalesSummary(in);
        }

        @Override
        public SalesSummary[] newArray(int size) {
            return new SalesSummary[size];
        }
    };

    public SalesSummary() {

    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getVatAmount() {
        return VatAmount;
    }

    public void setVatAmount(double VatAmount) {
        this.VatAmount = VatAmount;
    }

    public int getTotalItems() {
        return TotalItems;
    }

    public void setTotalItems(int totalItems) {
        TotalItems = totalItems;
    }

    public double getTotalBalance() {
        return TotalBalance;
    }

    public void setTotalBalance(double totalBalance) {
        TotalBalance = totalBalance;
    }

    public double getTotalCashCollection() {
        return TotalCashCollection;
    }

    public void setTotalCashCollection(double totalCashCollection) {
        TotalCashCollection = totalCashCollection;
    }

    public double getTotalCreditCardCollection() {
        return TotalCreditCardCollection;
    }

    public void setTotalCreditCardCollection(double totalCreditCardCollection) {
        TotalCreditCardCollection = totalCreditCardCollection;
    }

    public double getTotalCredit() {
        return TotalCredit;
    }

    public void setTotalCredit(double totalCredit) {
        TotalCredit = totalCredit;
    }

    public double getTotalExpense() {
        return TotalExpense;
    }

    public void setTotalExpense(double totalExpense) {
        TotalExpense = totalExpense;
    }

    public int getTotalSalesCount() {
        return TotalSalesCount;
    }

    public void setTotalSalesCount(int totalSalesCount) {
        TotalSalesCount = totalSalesCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(TotalAmount);
        dest.writeDouble(VatAmount);
        dest.writeInt(TotalItems);
        dest.writeDouble(TotalBalance);
        dest.writeDouble(TotalCashCollection);
        dest.writeDouble(TotalCreditCardCollection);
        dest.writeDouble(TotalCredit);
        dest.writeDouble(TotalExpense);
        dest.writeInt(TotalSalesCount);
    }
}
