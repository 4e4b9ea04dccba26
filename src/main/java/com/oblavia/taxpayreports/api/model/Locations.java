/*
 * Represents a location with its id, name and revenue, filled from JSON by Gson or rebuilt from an
 * Android Parcel. The Parcel constructor and writeToParcel use a matching order of string id,
 * double amount, string name, and the id and name getters return values through SafeParser instead
 * of the raw fields.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblavia.taxpayreports.helpers.SafeParser;

import java.util.UUID;

@SuppressWarnings("unused")
public class Locations implements Parcelable {

    @SerializedName("LocationID")
    private UUID LocationID;

    @SerializedName("Name")
    private String LocationName;

    /**
     * JSON key Revenue is stored in TotalAmount.
     */
    @SerializedName("Revenue")
    private double TotalAmount;


    /**
     * Reads fields in write order; the id arrives as text and UUID.fromString throws if it is not
     * a valid UUID string.
     */
    public Locations(Parcel in) {
        LocationID = UUID.fromString( in.readString());
        TotalAmount = in.readDouble();
        LocationName = in.readString();
    }

    /**
     * Allows an instance to be built without a Parcel and filled through setters.
     */
    public Locations() {
    }

    public UUID getLocationID() {
        // Returns the id through SafeParser.parseUUID rather than the raw field.
        return SafeParser.parseUUID(LocationID);
    }

    public void setLocationID(UUID locationID) {
        LocationID = locationID;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getLocationName() {
        return SafeParser.parseString(LocationName);
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public static final Creator<Locations> CREATOR = new Creator<Locations>() {
        @Override
        public Locations createFromParcel(Parcel in) {
            return new Locations(in);
        }

        @Override
        public Locations[] newArray(int size) {
            return new Locations[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The id is written as text so the Parcel constructor can rebuild it with UUID.fromString;
        // the order here must stay string, double, string.
        parcel.writeString(String.valueOf(SafeParser.parseUUID(LocationID)));
        parcel.writeDouble(TotalAmount);
        parcel.writeString(LocationName);
    }

    @Override
    public String toString() {
        return "Locations{" +
                "LocationID=" + LocationID +
                ", TotalAmount=" + TotalAmount +
                ", LocationName='" + LocationName + '\'' +
                '}';
    }
}
