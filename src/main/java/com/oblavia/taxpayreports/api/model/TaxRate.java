/*
 * Holds a tax rate's integer ID and its double tax value decoded from JSON by Gson, and carries
 * both through a Parcel so the object can move between Android components.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaxRate implements Parcelable {

    @SerializedName("TaxRateID")
    private int TaxRateID;

    @SerializedName("Tax")
    private double Tax;

    public TaxRate(Parcel in) {
        TaxRateID = in.readInt();
        Tax = in.readDouble();
    }

    public TaxRate() {

    }

    public int getTaxRateID() {
        return TaxRateID;
    }

    public void setTaxRateID(int taxRateID) {
        TaxRateID = taxRateID;
    }

    public double getTax() {
        return Tax;
    }

    public void setTax(double tax) {
        Tax = tax;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ID first, then the tax value, because the Parcel constructor reads an int and
        // then a double in that order; swapping either side would misread the parcel's contents.
        dest.writeInt(TaxRateID);
        dest.writeDouble(Tax);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaxRate> CREATOR = new Creator<TaxRate>() {
        public TaxRate createFromParcel(Parcel in) {
            return new TaxRate(in);
        }

        public TaxRate[] newArray(int size) {
            return new TaxRate[size];
        }
    };
}
