/*
 * Pairs a Sales object with a paid amount and passes both between Android components as a
 * Parcelable. The constructor and writeToParcel handle the Sales object first and the amount
 * second.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentDetails implements Parcelable {


    /**
     * Private and the only constructor, so instances come from CREATOR; the Sales class loader is
     * supplied so readParcelable can rebuild that nested type.
     */
    private PaymentDetails(Parcel in) {
        Sales = in.readParcelable(Sales.class.getClassLoader());
        PaidAmt = in.readDouble();
    }

    public static final Creator<PaymentDetails> CREATOR = new Creator<PaymentDetails>() {
        @Override
        public PaymentDetails createFromParcel(Parcel in) {
            return new PaymentDetails(in);
        }

        @Override
        public PaymentDetails[] newArray(int size) {
            return new PaymentDetails[size];
        }
    };

    public double getPaidAmt() {
        return PaidAmt;
    }

    public void setPaidAmt(double paidAmt) {
        PaidAmt = paidAmt;
    }

    public Sales getSales() {
        return Sales;
    }

    public void setSales(Sales sales) {
        Sales = sales;
    }

    /**
     * Declared below the methods; Sales must itself be Parcelable for writeParcelable to accept
     * it.
     */
    private Sales Sales;
    private double PaidAmt;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Sales, flags);
        dest.writeDouble(PaidAmt);
    }
}
