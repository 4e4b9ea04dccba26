/*
 * One customer transaction with its amounts, number, date, name and due days, parsed by Gson and
 * able to be written to a Parcel. The two static comparators sort lists of these in descending
 * order, one by total amount and one by balance. writeToParcel and the Parcel constructor move the
 * same eight values in the same order, so a field added to one must be added to the other at the
 * same position.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblavia.taxpayreports.helpers.SafeParser;

import java.util.Comparator;
import java.util.UUID;

public class CustomerPayments implements Parcelable {

    @SerializedName("TransactionID")
    private UUID TransactionID;

    @SerializedName("TransactionType")
    private int TransactionType;

    @SerializedName("TotalAmount")
    private double TotalAmount;

    /**
     * Accepts either "BalanceAmount" or "BalanceAmt" in the JSON.
     */
    @SerializedName(value = "BalanceAmount", alternate = {"BalanceAmt"})
    private double BalanceAmt;

    @SerializedName("TransactionNo")
    private String TransactionNo;

    /**
     * Kept as the server's text; DataManagers.getCustomDate can reformat it for display.
     */
    @SerializedName("TransactionDate")
    private String TransactionDate;

    @SerializedName("Name")
    private String Name;

    @SerializedName("DueDays")
    private int DueDays;

    public CustomerPayments() {

    }

    protected CustomerPayments(Parcel in) {
        TransactionID = UUID.fromString(in.readString());
        TransactionType = in.readInt();
        TotalAmount = in.readDouble();
        BalanceAmt = in.readDouble();
        TransactionNo = in.readString();
        TransactionDate = in.readString();
        Name = in.readString();
        DueDays = in.readInt();
    }

    public UUID getTransactionID() {
        return TransactionID;
    }

    /**
     * DataManagers.getTransactionType gives a label for this code; for example, 1 is "Invoice" and
     * 2 is "Payment".
     */
    public int getTransactionType() {
        return TransactionType;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getBalanceAmount() {
        return BalanceAmt;
    }

    public String getTransactionNo() {
        return TransactionNo;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public String getName() {
        return Name;
    }

    public int getDueDays() {
        return DueDays;
    }

    // Highest amount first
    public static Comparator<CustomerPayments> AmountSort = new Comparator<CustomerPayments>() {
        @Override
        public int compare(CustomerPayments o1, CustomerPayments o2) {
            // The arguments are swapped to reverse the natural order: totals 50 and 200 give a
            // positive result here, so 200 sorts ahead of 50.
            return Double.compare(o2.getTotalAmount(), o1.getTotalAmount());
        }
    };

    // Highest balance first
    public static Comparator<CustomerPayments> BalanceAmount = new Comparator<CustomerPayments>() {
        @Override
        public int compare(CustomerPayments o1, CustomerPayments o2) {
            // The same reversal applies to the balance. Equal balances compare as 0 and keep their
            // relative order under a stable sort such as Collections.sort.
            return Double.compare(o2.getBalanceAmount(), o1.getBalanceAmount());
        }
    };

    public static final Creator<CustomerPayments> CREATOR = new Creator<CustomerPayments>() {
        @Override
        public CustomerPayments createFromParcel(Parcel in) {
            return new CustomerPayments(in);
        }

        @Override
        public CustomerPayments[] newArray(int size) {
            return new CustomerPayments[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id travels as a string and is read back with UUID.fromString.
        dest.writeString(String.valueOf(SafeParser.parseUUID(TransactionID)));
        dest.writeInt(TransactionType);
        dest.writeDouble(TotalAmount);
        dest.writeDouble(BalanceAmt);
        dest.writeString(TransactionNo);
        dest.writeString(TransactionDate);
        dest.writeString(Name);
        dest.writeInt(DueDays);
    }
}
