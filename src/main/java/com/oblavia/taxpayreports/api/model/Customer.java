/*
 * Customer id and name, read from JSON by Gson and able to be written to a Parcel. The id is taken
 * from either a "CustomerID" or an "ID" key. writeToParcel writes the id as a string and then the
 * name, and the Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblavia.taxpayreports.helpers.SafeParser;

import java.util.UUID;

public class Customer implements Parcelable {

    @SerializedName(value = "CustomerID", alternate = {"ID"})
    private UUID ID;

    @SerializedName("Name")
    private String Name;

    public Customer() {

    }

    protected Customer(Parcel in) {
        // The id comes back through UUID.fromString from the string form writeToParcel wrote, and
        // it is read before the name to match the write order.
        ID = UUID.fromString(in.readString());
        Name = in.readString();
    }

    public UUID getID() {
        return ID;
    }

    public void setID(UUID ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(String.valueOf(SafeParser.parseUUID(ID)));
        dest.writeString(Name);
    }
}
