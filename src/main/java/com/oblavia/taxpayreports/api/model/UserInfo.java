/*
 * Parsed by Gson from a response carrying an access token, user and client ids, an email and a
 * user name. The user id is read from "UserId" or "UserID", and the token and name use the
 * lower-case keys "access_token" and "userName". Only the user name and the password have setters.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class UserInfo {

    @SerializedName("access_token")
    private String AccessToken;

    @SerializedName(value = "UserId", alternate = {"UserID"})
    private UUID UserId;

    @SerializedName("ClientID")
    private UUID ClientID;

    @SerializedName("Email")
    private String Email;

    @SerializedName("userName")
    private String Username;

    // Set by the app after login, not sent by the server
    @SerializedName("Password")
    private String Password;

    public String getAccessToken() {
        return AccessToken;
    }

    public UUID getUserId() {
        return UserId;
    }

    public UUID getClientID() {
        return ClientID;
    }

    public String getEmail() {
        return Email;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
