/*
 * Wraps four authorized sales endpoints in static methods that each build a query map, enqueue the
 * Retrofit call asynchronously and return at once. Each method sends the client ID read from the
 * stored client details, except salesDetails, which can take it from the login details instead.
 * Dates and IDs go into the query as given, with no checks. Results reach the caller only through
 * the ResponseListener: a successful HTTP status passes the parsed body to onSuccess, and a
 * non-success status goes to onError and is logged under the caller's TAG. A transport or
 * conversion failure goes to onError through the failure helper.
 */
package com.oblavia.taxpayreports.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.oblavia.taxpayreports.api.model.MonthlySalesSummary;
import com.oblavia.taxpayreports.api.model.Sales;
import com.oblavia.taxpayreports.api.model.SalesSummary;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.RetrofitClass;
import com.oblavia.taxpayreports.helpers.UserInfoManager;
import com.oblavia.taxpayreports.interfaces.ResponseListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesApiCall {

    /**
     * Fetches the sales summary for the fromDate to toDate range; the date strings are forwarded
     * unparsed, so their format must be what the server expects.
     */
    public static void todaySalesSummary(final String TAG, final Context context, String fromDate, String toDate,
                                         final ResponseListener<SalesSummary> listener) {
        HashMap<String, String> query = new HashMap<>();
        // If getClientDetails returns null, this line throws a NullPointerException before any
        // request is made.
        query.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        query.put("fromDate", fromDate);
        query.put("toDate", toDate);
        // enqueue runs the request off the calling thread, so this method returns before the
        // listener fires; Retrofit calls exactly one of onResponse or onFailure per request.
        RetrofitClass.getRetrofitAuthorizeUrl(context).getTodaysSaleSummary(query).enqueue(new Callback<SalesSummary>() {
            @Override
            public void onResponse(@NonNull Call<SalesSummary> call, @NonNull Response<SalesSummary> response) {
                // isSuccessful is true only for 2xx codes, and the body is passed on with no null
                // check, so the listener can receive null for an empty body.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<SalesSummary> call, @NonNull Throwable t) {
                // onFailure covers network errors and bodies the converter could not parse, as
                // opposed to error statuses, which arrive in onResponse.
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Fetches the individual sales in the date range for the stored client, routing success and
     * errors the same way as todaySalesSummary.
     */
    public static void sales(final String TAG, final Context context, String fromDate, String toDate,
                             final ResponseListener<List<Sales>> listener) {
        HashMap<String, String> query = new HashMap<>();
        query.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        query.put("fromDate", fromDate);
        query.put("toDate", toDate);
        RetrofitClass.getRetrofitAuthorizeUrl(context).getSales(query).enqueue(new Callback<List<Sales>>() {
            @Override
            public void onResponse(@NonNull Call<List<Sales>> call, @NonNull Response<List<Sales>> response) {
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


    /**
     * iSClientID chooses the source of the client ID: true reads it from the stored client
     * details, false reads it from the login details.
     */
    public static void salesDetails(final String TAG, final Context context, boolean iSClientID, String salesID,
                                    final ResponseListener<Sales> listener) {
        HashMap<String, String> query = new HashMap<>();
        if (iSClientID) {
            query.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        } else {
            query.put("clientID", String.valueOf(UserInfoManager.GetLoginDetails(context).getClientID()));
        }
        // String.valueOf returns a String argument unchanged, but turns null into the text "null",
        // which would then be sent as the sales ID.
        query.put("salesID", String.valueOf(salesID));
        RetrofitClass.getRetrofitAuthorizeUrl(context).getSaleDetails(query).enqueue(new Callback<Sales>() {
            @Override
            public void onResponse(@NonNull Call<Sales> call, @NonNull Response<Sales> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Sales> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Fetches per-month summaries for the date range as a list, with the same success and error
     * routing as the other calls here.
     */
    public static void monthlySalesSummary(final String TAG, final Context context, String fromDate, String toDate,
                                           final ResponseListener<List<MonthlySalesSummary>> listener) {
        HashMap<String, String> query = new HashMap<>();
        query.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        query.put("fromDate", fromDate);
        query.put("toDate", toDate);
        RetrofitClass.getRetrofitAuthorizeUrl(context).getMonthlySalesSummary(query).enqueue(new Callback<List<MonthlySalesSummary>>() {
            @Override
            public void onResponse(@NonNull Call<List<MonthlySalesSummary>> call, @NonNull Response<List<MonthlySalesSummary>> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<MonthlySalesSummary>> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }


}
