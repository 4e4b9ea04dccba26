/*
 * Gson model of a client with its name, display name, currency code and two int tax settings, each
 * read from a JSON key equal to its field name. ClientID, Name and DisplayName have setters, while
 * the currency and tax values can only come from parsing.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class Client {

    @SerializedName("ClientID")
    private UUID ClientID;

    @SerializedName("Name")
    private String Name;

    @SerializedName("DisplayName")
    private String DisplayName;

    @SerializedName("CurrencyCode")
    private String CurrencyCode;

    /**
     * DataManagers.TaxTypeString turns this code into a label: 0 gives "VAT", 1 gives "GST" and
     * anything else gives "Tax".
     */
    @SerializedName("TaxType")
    private int TaxType;

    @SerializedName("TaxPaySchedule")
    private int TaxPaySchedule;

    public UUID getClientID() {
        return ClientID;
    }

    public void setClientID(UUID clientID) {
        ClientID = clientID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public int getTaxType() {
        return TaxType;
    }

    public int getTaxPaySchedule() {
        return TaxPaySchedule;
    }

    // Label of the client spinner in the drawer
    @Override
    public String toString() {
        return Name;
    }
}
