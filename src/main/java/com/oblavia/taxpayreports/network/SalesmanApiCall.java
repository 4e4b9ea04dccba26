/*
 * Provides two static wrappers around salesman endpoints that build a query map from the stored
 * client ID and a date range, enqueue the authorized Retrofit call and report back only through
 * the ResponseListener. A 2xx response passes the parsed body to onSuccess, while other statuses
 * and transport failures go to onError.
 */
package com.oblavia.taxpayreports.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.oblavia.taxpayreports.api.model.Sales;
import com.oblavia.taxpayreports.api.model.SalesmanRevenue;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.RetrofitClass;
import com.oblavia.taxpayreports.interfaces.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesmanApiCall {
    /**
     * Fetches revenue grouped by salesman for the date range; unlike the other calls here, it
     * reports a non-2xx status to the listener without logging it.
     */
    public static void revenue(final String TAG, final Context context, String fromDate, String toDate,
                               final ResponseListener<List<SalesmanRevenue>> responseListener) {

        HashMap<String, String> query = new HashMap<>();
        query.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        query.put("fromDate", fromDate);
        query.put("toDate", toDate);
        // The call is asynchronous, so the method returns before responseListener is invoked.
        RetrofitClass.getRetrofitAuthorizeUrl(context).getSalesmanWiseRevenue(query).enqueue(new Callback<List<SalesmanRevenue>>() {
            @Override
            public void onResponse(@NonNull Call<List<SalesmanRevenue>> call, @NonNull Response<List<SalesmanRevenue>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SalesmanRevenue>> call, @NonNull Throwable t) {
                // Network and conversion failures are turned into an error message by the helper,
                // which also receives TAG.
                responseListener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Fetches the sales of one salesman in the date range; String.valueOf sends the UUID in its
     * standard hyphenated 36-character form, and a null salesManID is sent as the text "null".
     */
    public static void sales(final String TAG, final Context context, UUID salesManID, String fromDate, String toDate,
                             final ResponseListener<List<Sales>> listener) {
        HashMap<String, String> query = new HashMap<>();
        query.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        query.put("salesmanID", String.valueOf(salesManID));
        query.put("fromDate", fromDate);
        query.put("toDate", toDate);
        RetrofitClass.getRetrofitAuthorizeUrl(context).getSalesmanWiseSales(query).enqueue(new Callback<List<Sales>>() {
            @Override
            public void onResponse(@NonNull Call<List<Sales>> call, @NonNull Response<List<Sales>> response) {
                // A 2xx body is passed on without a null check.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Sales>> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }
}
