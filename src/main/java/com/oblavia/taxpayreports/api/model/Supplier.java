/*
 * Holds a supplier record decoded from JSON by Gson under its SerializedName keys, and lets it
 * pass between Android components as a Parcelable through CREATOR and writeToParcel.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class Supplier implements Parcelable {

    @SerializedName("SupplierID")
    private UUID SupplierID;
    @SerializedName("Name")
    private String Name;

    // Only the name is carried through the parcel; the ID is not restored.
    public Supplier(Parcel in) {
        Name = in.readString();
    }
    public Supplier() {

    }
    public UUID getSupplierID() {
        return SupplierID;
    }

    public void setSupplierID(UUID supplierID) {
        SupplierID = supplierID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string written here must stay in step with the single read in the Parcel
        // constructor; adding a field means writing and reading it in the same order in both
        // places.
        dest.writeString(Name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<Supplier> CREATOR = new Creator<Supplier>() {
        public Supplier createFromParcel(Parcel in) {
            return new Supplier(in);
        }

        public Supplier[] newArray(int size) {
            return new Supplier[size];
        }
    };

}
