/*
 * Fetches customer and receivables data for the currently stored client. Each method reads the
 * client ID from DataManagers.getClientDetails, and the tax pay schedule where needed. It then
 * queues the request on the authorized Retrofit service and forwards the parsed body to onSuccess,
 * or a DataManagers-built message to onError. Stored client details need to exist before any of
 * these methods runs.
 */
package com.oblavia.taxpayreports.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.oblavia.taxpayreports.api.model.Customer;
import com.oblavia.taxpayreports.api.model.CustomerDashboard;
import com.oblavia.taxpayreports.api.model.Receivables;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.RetrofitClass;
import com.oblavia.taxpayreports.interfaces.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerApiCall {
    /**
     * Requests every customer of the stored client, passing only clientID in the parameter map.
     */
    public static void allCustomers(final String TAG, Context context, final ResponseListener<List<Customer>> listener) {
        HashMap<String, String> param = new HashMap<>();

        // String.valueOf turns a null client ID into the text "null" instead of throwing.
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));

        Call<List<Customer>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getAllCustomer(param);
        call.enqueue(new Callback<List<Customer>>() {
            @Override
            public void onResponse(@NonNull Call<List<Customer>> call, @NonNull Response<List<Customer>> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Customer>> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Gets the dashboard totals for receivables, scoped by the client and its tax pay schedule.
     */
    public static void totalReceivables(final String TAG, Context context, final ResponseListener<CustomerDashboard> listener) {
        // The schedule int is sent as decimal text, so 3 becomes "3". Client details are read
        // twice, once for each field.
        int taxPaySchedule = DataManagers.getClientDetails(context).getTaxPaySchedule();
        UUID clientID = DataManagers.getClientDetails(context).getClientID();
        HashMap<String, String> param = new HashMap<>();

        param.put("clientID", String.valueOf(clientID));
        param.put("taxPaySchedule", String.valueOf(taxPaySchedule));

        Call<CustomerDashboard> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getTotalReceivables(param);
        call.enqueue(new Callback<CustomerDashboard>() {
            @Override
            public void onResponse(@NonNull Call<CustomerDashboard> call, @NonNull Response<CustomerDashboard> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomerDashboard> call, @NonNull Throwable t) {
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });
    }

    /**
     * Requests the receivables list, passing the client ID as a single string argument instead of
     * a map.
     */
    public static void receivables(final String TAG, Context context, final ResponseListener<List<Receivables>> listener) {
        // toString throws on a null ID here, whereas the other methods would send the text "null".
        String clientID = DataManagers.getClientDetails(context).getClientID().toString();

        Call<List<Receivables>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getReceivables(clientID);
        call.enqueue(new Callback<List<Receivables>>() {
            @Override
            public void onResponse(@NonNull Call<List<Receivables>> call, @NonNull Response<List<Receivables>> response) {
                // A 2xx reply may still carry a null body, which reaches onSuccess unchanged.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(DataManagers.getResponseError(response));
                    Log.w(TAG, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Receivables>> call, @NonNull Throwable t) {
                // Transport errors and cancellations end here, described by getFailureError using
                // the caller's TAG.
                listener.onError(DataManagers.getFailureError(TAG, t));
            }
        });


    }


}
