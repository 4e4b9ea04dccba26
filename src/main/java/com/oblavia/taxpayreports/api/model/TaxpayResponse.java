/*
 * Holds the server's reply to update calls such as the notification and token posts in ApiService:
 * a validity flag, an integer ID and a message, mapped by Gson from the IsValid, ID and Message
 * keys.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

public class TaxpayResponse {
    @SerializedName("IsValid")
    private boolean IsValid;
    @SerializedName("ID")
    private int Id;
    @SerializedName("Message")
    private String Message;

    public boolean isValid() {
        return IsValid;
    }

    public void setValid(boolean valid) {
        IsValid = valid;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
