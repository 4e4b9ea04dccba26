/*
 * Holds one party's outstanding balance split by the aging ranges in its field names (current,
 * 0–30, 31–60, 61–90 and above 90), together with the linked Customer or Supplier, and makes it
 * Parcelable. The Parcel constructor reads Customer and Supplier and then the six doubles, in the
 * order writeToParcel writes them. Three static comparators let lists of these be sorted by
 * customer name, by supplier name or by total balance.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class ReceivableSummary implements Parcelable {

    private double TotalBalanceAmt;
    private double CurrentBalance;
    private double Aging_0_30;
    private double Aging_31_60;
    private double Aging_61_90;
    private double Aging_above_90;
    private Customer Customer ;
    private Supplier Supplier;

    /**
     * Reads the two parties first and then the six balances, matching writeToParcel; a null
     * written for either party reads back as null.
     */
    public ReceivableSummary(Parcel in){
        Customer = in.readParcelable(Customer.class.getClassLoader());
        Supplier = in.readParcelable(Customer.class.getClassLoader());
        TotalBalanceAmt = in.readDouble();
        CurrentBalance = in.readDouble();
        Aging_0_30 = in.readDouble();
        Aging_31_60 = in.readDouble();
        Aging_61_90 = in.readDouble();
        Aging_above_90 = in.readDouble();
    }

    /**
     * Leaves every balance at 0.0 and both parties null until setters fill them.
     */
    public ReceivableSummary() {

    }

    public Supplier getSupplier() {
        return Supplier;
    }

    public void setSupplier(Supplier supplier) {
        Supplier = supplier;
    }

    public Customer getCustomer() {
        return Customer;
    }

    public void setCustomer(Customer customer) {
        Customer = customer;
    }

    public double getTotalBalanceAmt() {
        return TotalBalanceAmt;
    }

    public void setTotalBalanceAmt(double TotalBalanceAmt) {
        this.TotalBalanceAmt = TotalBalanceAmt;
    }

    public double getCurrentBalance() {
        return CurrentBalance;
    }

    public void setCurrentBalance(double CurrentBalance) {
        this.CurrentBalance = CurrentBalance;
    }

    public double getAging_0_30() {
        return Aging_0_30;
    }

    public void setAging_0_30(double Aging_0_30) {
        this.Aging_0_30 = Aging_0_30;
    }

    public double getAging_31_60() {
        return Aging_31_60;
    }

    public void setAging_31_60(double Aging_31_60) {
        this.Aging_31_60 = Aging_31_60;
    }

    public double getAging_61_90() {
        return Aging_61_90;
    }

    public void setAging_61_90(double Aging_61_90) {
        this.Aging_61_90 = Aging_61_90;
    }

    public double getAging_above_90() {
        return Aging_above_90;
    }

    public void setAging_above_90(double Aging_above_90) {
        this.Aging_above_90 = Aging_above_90;
    }

    public static final Creator<ReceivableSummary> CREATOR = new Creator<ReceivableSummary>() {
        @Override
        public ReceivableSummary createFromParcel(Parcel in) {
            return new ReceivableSummary(in);
        }

        @Override
        public ReceivableSummary[] newArray(int size) {
            return new ReceivableSummary[size];
        }
    };

    /**
     * Orders entries by customer name regardless of case by uppercasing both names first. Both
     * entries need a Customer with a non-null name, or compare throws NullPointerException.
     * toUpperCase uses the default locale, so the result can depend on the device's language
     * setting.
     */
    public static Comparator<ReceivableSummary> customerName = new Comparator<ReceivableSummary>() {
        @Override
        public int compare(ReceivableSummary o1, ReceivableSummary o2) {
            String name1 = o1.getCustomer().getName().toUpperCase();
            String name2 = o2.getCustomer().getName().toUpperCase();
            return name1.compareTo(name2);
        }
    };

    /**
     * Same ordering as customerName but applied to the supplier, so every entry in the sorted list
     * needs a Supplier with a non-null name.
     */
    public static Comparator<ReceivableSummary> supplierName = new Comparator<ReceivableSummary>() {
        @Override
        public int compare(ReceivableSummary o1, ReceivableSummary o2) {
            String name1 = o1.getSupplier().getName().toUpperCase();
            String name2 = o2.getSupplier().getName().toUpperCase();
            return name1.compareTo(name2);
        }
    };
    // Highest balance first
    public static Comparator<ReceivableSummary> amount = new Comparator<ReceivableSummary>() {
        @Override
        public int compare(ReceivableSummary o1, ReceivableSummary o2) {
            double Balance1 = o1.getTotalBalanceAmt();
            double Balance2 = o2.getTotalBalanceAmt();
            // The arguments are swapped to reverse the order. With balances 500 and 200,
            // Double.compare(200, 500) is negative, so the 500 entry sorts ahead.
            return Double.compare(Balance2, Balance1);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parties go first and the balances after, which is the order the Parcel constructor
        // expects.
        dest.writeParcelable(Customer,flags);
        dest.writeParcelable(Supplier,flags);
        dest.writeDouble(TotalBalanceAmt);
        dest.writeDouble(CurrentBalance);
        dest.writeDouble(Aging_0_30);
        dest.writeDouble(Aging_31_60);
        dest.writeDouble(Aging_61_90);
        dest.writeDouble(Aging_above_90);
    }
}
