/*
 * Loads item reports for the stored client: revenue per item for a date range, current stock per
 * item, and out-of-stock items for a date range. Each method puts the client ID from
 * DataManagers.getClientDetails, plus any dates, into a parameter map. It then queues the map on
 * the authorized Retrofit service and hands the result to the ResponseListener. HTTP errors are
 * logged under the caller's TAG and sent to onError as a message from DataManagers.
 */
package com.oblavia.taxpayreports.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.oblavia.taxpayreports.api.model.Item;
import com.oblavia.taxpayreports.api.model.ItemRevenue;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.RetrofitClass;
import com.oblavia.taxpayreports.interfaces.ResponseListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemApiCall {
    /**
     * startDate and endDate are forwarded unchanged as fromDate and toDate. No format or order
     * check happens here, so the server receives whatever text the caller passes.
     */
    public static void revenue(final String TAG, Context context, String startDate, String endDate, final ResponseListener<List<ItemRevenue>> listener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("fromDate", startDate);
        param.put("toDate", endDate);

        Call<List<ItemRevenue>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getItemWiseRevenue(param);
        // The request runs asynchronously, so revenue returns before any result is known.
        call.enqueue(new Callback<List<ItemRevenue>>() {
            @Override
            public void onResponse(@NonNull Call<List<ItemRevenue>> call, @NonNull Response<List<ItemRevenue>> response) {
                // A 2xx status counts as success even when the body is null.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ItemRevenue>> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Asks for the stock of each item with no date range. The fully qualified Item in the listener
     * type is the same class as the imported Item.
     */
    public static void itemWiseStock(final String TAG, Context context, final ResponseListener<List<com.oblavia.taxpayreports.api.model.Item>> listener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));

        Call<List<Item>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getItemwiseStock(param);
        call.enqueue(new Callback<List<Item>>() {
            @Override
            public void onResponse(@NonNull Call<List<Item>> call, @NonNull Response<List<Item>> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<Item>> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Uses the same parameter layout as revenue, so both expect their dates in the same text
     * format.
     */
    public static void outOfStock(final String TAG, Context context, String startDate, String endDate, final ResponseListener<List<Item>> listener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("fromDate", startDate);
        param.put("toDate", endDate);

        Call<List<Item>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getOutofStock(param);
        call.enqueue(new Callback<List<Item>>() {
            @Override
            public void onResponse(@NonNull Call<List<Item>> call, @NonNull Response<List<Item>> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    // getResponseError is evaluated twice, once for the listener and once for the
                    // log line.
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Item>> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }
}
