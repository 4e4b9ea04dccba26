/*
 * Stores the signed-in UserInfo as one Gson JSON string under LoginDetails in the private
 * UserInfo_Prefs preferences, and reads it back. RetrofitClass's authorizing interceptor calls
 * GetLoginDetails on every request, so whatever putLoginDetails wrote last supplies the next
 * request's bearer token.
 */
package com.oblavia.taxpayreports.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.UserInfo;

public class UserInfoManager {

    private static final String KEY_LOGIN = "LoginDetails";

    // The login lives in the UserInfo_Prefs file, which MainActivity clears on logout
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.UserInfo_Prefs), Context.MODE_PRIVATE);
    }

    // null when logged out
    public static UserInfo GetLoginDetails(Context context) {
        String json = getPrefs(context).getString(KEY_LOGIN, null);
        // A missing string is returned as null without parsing.
        return json != null ? new Gson().fromJson(json, UserInfo.class) : null;
    }

    public static void putLoginDetails(UserInfo userInfo, Context context) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // value, so a read straight after sees it.
        getPrefs(context).edit().putString(KEY_LOGIN, new Gson().toJson(userInfo)).apply();
    }
}
