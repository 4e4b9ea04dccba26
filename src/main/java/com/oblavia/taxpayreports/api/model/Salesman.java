/*
 * Models a salesman with an ID, name, email, contact number, client ID, and sync and delete flags,
 * mapped from JSON through @SerializedName. It is passed between components as a Parcelable,
 * including inside a parcelled Sales. Its parcel layout writes ClientID straight after ID and
 * ahead of the name, which differs from declaration order, and the reading constructor follows
 * that same layout.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblavia.taxpayreports.helpers.SafeParser;

import java.util.UUID;

public class Salesman implements Parcelable {

    @SerializedName("SalesmanID")
    private UUID ID;

    @SerializedName("Name")
    private String Name;

    @SerializedName("EmailID")
    private String EmailID;

    @SerializedName("ContactNo")
    private String ContactNo;

    @SerializedName("ClientID")
    private UUID ClientID;

    @SerializedName("IsSync")
    private boolean IsSync;

    @SerializedName("IsDeleted")
    private boolean IsDeleted;

    public Salesman() {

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

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public UUID getClientID() {
        return ClientID;
    }

    public void setClientID(UUID clientID) {
        ClientID = clientID;
    }

    public boolean isSync() {
        return IsSync;
    }

    public void setSync(boolean sync) {
        IsSync = sync;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    /**
     * Returns the name alone, so anywhere the object is turned into text shows the salesman's
     * name. It returns null when no name is set.
     */
    @Override
    public String toString() {
        return Name;
    }

    // Parcelable part
    protected Salesman(Parcel in) {
        // Both ID strings must be valid UUID text for UUID.fromString. They come from the first
        // two writes in writeToParcel.
        ID = UUID.fromString(in.readString());
        ClientID = UUID.fromString(in.readString());
        Name = in.readString();
        EmailID = in.readString();
        ContactNo = in.readString();
        IsSync = in.readByte() != 0;
        IsDeleted = in.readByte() != 0;
    }

    /**
     * Sales's readParcelable call reaches this creator. createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<Salesman> CREATOR = new Creator<Salesman>() {
        @Override
        public Salesman createFromParcel(Parcel in) {
            return new Salesman(in);
        }

        @Override
        public Salesman[] newArray(int size) {
            return new Salesman[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // UUIDs pass through SafeParser.parseUUID and String.valueOf to be stored as text. The
        // booleans follow as one byte each, 1 for true and 0 for false.
        dest.writeString(String.valueOf(SafeParser.parseUUID(ID)));
        dest.writeString(String.valueOf(SafeParser.parseUUID(ClientID)));
        dest.writeString(Name);
        dest.writeString(EmailID);
        dest.writeString(ContactNo);
        dest.writeByte((byte) (IsSync ? 1 : 0));
        dest.writeByte((byte) (IsDeleted ? 1 : 0));
    }
}
