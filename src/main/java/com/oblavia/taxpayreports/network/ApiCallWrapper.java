/*
 * Wraps the app's account-level REST calls. Each static method builds request values from its
 * arguments, the FCM token in the FCM_PREF shared preferences, and stored login or client details.
 * It then queues the Retrofit call and reports back through a ResponseListener. Successful HTTP
 * replies pass their parsed body to onSuccess, while error replies and transport failures become
 * message strings from DataManagers and go to onError. No state is kept between calls, and clients
 * takes its user and client as arguments whose types match what login and clientDetails deliver.
 */
package com.oblavia.taxpayreports.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.Client;
import com.oblavia.taxpayreports.api.model.Result;
import com.oblavia.taxpayreports.api.model.TaxpayResponse;
import com.oblavia.taxpayreports.api.model.UserInfo;
import com.oblavia.taxpayreports.helpers.Constants;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.RetrofitClass;
import com.oblavia.taxpayreports.helpers.UserInfoManager;
import com.oblavia.taxpayreports.interfaces.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods, and each takes a TAG that is used as the log tag for warnings and
 * failure messages.
 */
public class ApiCallWrapper {
    /**
     * Sends the credentials as a password grant together with the device's FCM token. A token
     * missing from preferences is sent as an empty string rather than left out.
     */
    public static void login(final String TAG, final Context context, String username, String password, final ResponseListener<UserInfo> listener) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.FCM_PREF), Context.MODE_PRIVATE);
        String tokene = sharedPreferences.getString(context.getString(R.string.FCM_TOKEN), "");
        HashMap<String, String> param = new HashMap<>();
        param.put("username", username);
        param.put("password", password);
        param.put("fcm_token", tokene);
        param.put("grant_type", "password");
        // Unlike the other calls here, login builds its service with getRetrofitUrl, without
        // passing a Context.
        Call<UserInfo> call = RetrofitClass.getRetrofitUrl().getLogin(param);
        // enqueue returns at once. The outcome arrives later in one of the two callbacks, which
        // Retrofit on Android runs on the main thread.
        call.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(@NonNull Call<UserInfo> call, @NonNull Response<UserInfo> response) {
                // isSuccessful means a 2xx status. body() may still be null, for example for an
                // empty 204 reply, and is passed on as is.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    // For a rejected login the JSON error body is read and its error_description
                    // text is shown, so a body {"error_description":"Bad credentials"} hands "Bad
                    // credentials" to onError.
                    try {
                        ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            JSONObject jObjError = new JSONObject(responseBody.string());
                            listener.onError(jObjError.getString("error_description"));
                        }

                    } catch (Exception e) {
                        // Control reaches here when the error body could not be read, was not
                        // JSON, or lacked error_description, since JSONObject.getString throws on
                        // a missing key. The generic message from getResponseError is used
                        // instead.
                        listener.onError(DataManagers.getResponseError(response));
                        Log.w(TAG, DataManagers.getResponseError(response));
                    }


                }
            }

            @Override
            public void onFailure(@NonNull Call<UserInfo> call, @NonNull Throwable t) {
                // Network errors, timeouts and cancellations land here rather than in onResponse.
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Looks up the client record for the logged-in user, taking both IDs from the stored login
     * details.
     */
    public static void clientDetails(final String TAG, final Context context, final ResponseListener<Client> listener) {
        UserInfo userinfo = UserInfoManager.GetLoginDetails(context);
        UUID clientID = Constants.EMPTY_UUID;
        UUID userId = Constants.EMPTY_UUID;
        // Without stored login details, both IDs stay at Constants.EMPTY_UUID and the request is
        // still sent.
        if (userinfo != null) {
            clientID = userinfo.getClientID();
            userId = userinfo.getUserId();
        }
        // The IDs go as separate call arguments rather than in a parameter map.
        Call<Client> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getClientDetails(clientID, userId);
        call.enqueue(new Callback<Client>() {
            @Override
            public void onResponse(@NonNull Call<Client> call, @NonNull Response<Client> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }

            }

            @Override
            public void onFailure(@NonNull Call<Client> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Pushes the FCM token currently in preferences to the server for this user. The client ID
     * comes from stored client details, not from userInfo.
     */
    public static void updateFcmToken(final String TAG, final Context context, UserInfo userInfo, final ResponseListener<TaxpayResponse> listener) {

        HashMap<String, String> param = new HashMap<>();
        // A null userInfo leaves the map empty, and the request still goes out with no fields.
        if (userInfo != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.FCM_PREF), Context.MODE_PRIVATE);
            // String.valueOf on a UUID yields its canonical text, such as
            // 123e4567-e89b-12d3-a456-426614174000, and a null ID becomes the text "null".
            param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
            param.put("id", String.valueOf(userInfo.getUserId()));
            param.put("fcmToken", sharedPreferences.getString(context.getString(R.string.FCM_TOKEN), ""));
        }

        Call<TaxpayResponse> call = RetrofitClass.getRetrofitAuthorizeUrl(context).updateFcmToken(param);
        call.enqueue(new Callback<TaxpayResponse>() {
            @Override
            public void onResponse(@NonNull Call<TaxpayResponse> call, @NonNull Response<TaxpayResponse> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TaxpayResponse> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });

    }

    /**
     * Sends the enabled flag as the string "true" from String.valueOf(true). No path in this
     * method sends false.
     */
    public static void notificationAllowance(final String TAG, final Context context, final ResponseListener<TaxpayResponse> listener) {
        HashMap<String, String> param = new HashMap<>();

        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        // Both IDs are read from storage at call time, so stored login and client details need to
        // be present when this runs.
        param.put("id", String.valueOf(UserInfoManager.GetLoginDetails(context).getUserId()));
        param.put("isEnabled", String.valueOf(true));


        Call<TaxpayResponse> call = RetrofitClass.getRetrofitAuthorizeUrl(context).postAllowNotification(param);
        call.enqueue(new Callback<TaxpayResponse>() {
            @Override
            public void onResponse(@NonNull Call<TaxpayResponse> call, @NonNull Response<TaxpayResponse> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TaxpayResponse> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Lists the clients assigned to the given user. Only the client ID is read from
     * clientDetailsResult, and both object arguments are required.
     */
    public static void clients(final String TAG, Context context, UserInfo userInfo, Client clientDetailsResult, final ResponseListener<List<Client>> listener) {
        UUID clientID = clientDetailsResult.getClientID();
        Call<List<Client>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getAssignedClientsByUserID(clientID, userInfo.getUserId());
        call.enqueue(new Callback<List<Client>>() {
            @Override
            public void onResponse(@NonNull Call<List<Client>> call, @NonNull Response<List<Client>> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Client>> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Requests the logout status, sending clientId, email and parentId each as an empty string.
     * None of the values come from the caller.
     */
    public static void logout(final String TAG, Context context, final ResponseListener<Result> listener) {
        HashMap<String, String> param = new HashMap<>();

        param.put("clientId", "");
        param.put("email", "");
        param.put("parentId", "");

        Call<Result> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getLogoutStatus(param);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(@NonNull Call<Result> call, @NonNull Response<Result> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }


}
