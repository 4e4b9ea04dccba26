/*
 * Requests the supplier-side reports for the stored client: a supplier statement over a date
 * range, the payable summary and one supplier's payable detail. Each method puts the client ID and
 * its own arguments into a string map and enqueues the call on the authorized Retrofit service. It
 * reports back only through the ResponseListener, with onSuccess for a 2xx status and onError for
 * any other status or a failed call. The replies are parsed into the same model types the
 * receivable requests in ReceivableApiCall use.
 */
package com.oblavia.taxpayreports.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.oblavia.taxpayreports.api.model.CustomerStatementReport;
import com.oblavia.taxpayreports.api.model.ReceivableDetailReport;
import com.oblavia.taxpayreports.api.model.ReceivableSummary;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.RetrofitClass;
import com.oblavia.taxpayreports.interfaces.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayableApiCall {


    /**
     * String.valueOf turns the supplier UUID into text, so a null supplierID is sent as "null".
     * The dates go under fromDate and toDate even though the parameters are named startDate and
     * endDate.
     */
    public static void vendorStatement(String tag, Context context, UUID supplierID, String startDate, String endDate, final ResponseListener<CustomerStatementReport> responseListener) {

        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("supplierID", String.valueOf(supplierID));
        param.put("fromDate", startDate);
        param.put("toDate", endDate);

        Call<CustomerStatementReport> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getVendorStatement(param);
        call.enqueue(new Callback<CustomerStatementReport>() {
            @Override
            public void onResponse(@NonNull Call<CustomerStatementReport> call, @NonNull Response<CustomerStatementReport> response) {
                // A 2xx status passes the parsed body straight on, so the listener may receive
                // null if the reply had no content.
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    // For any other status, the listener gets the error text first, and the same
                    // text is built again for the warning log.
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomerStatementReport> call, @NonNull Throwable t) {
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * Only the client ID is sent. The list comes back typed as ReceivableSummary, the same type
     * that ReceivableApiCall.summary returns.
     */
    public static void summaryDetails(String tag, Context context, final ResponseListener<List<ReceivableSummary>> responseListener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));

        Call<List<ReceivableSummary>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getPayableSummary(param);
        call.enqueue(new Callback<List<ReceivableSummary>>() {
            @Override
            public void onResponse(@NonNull Call<List<ReceivableSummary>> call, @NonNull Response<List<ReceivableSummary>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ReceivableSummary>> call, @NonNull Throwable t) {
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * Here supplierID is a String and is put in unchanged, unlike in vendorStatement. A null
     * therefore stays a null map value instead of becoming the text "null".
     */
    public static void payableDetails(String tag, Context context, String supplierID, final ResponseListener<ReceivableDetailReport> responseListener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("supplierID", supplierID);

        Call<ReceivableDetailReport> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getPayableDetails(param);
        call.enqueue(new Callback<ReceivableDetailReport>() {
            @Override
            public void onResponse(@NonNull Call<ReceivableDetailReport> call, @NonNull Response<ReceivableDetailReport> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReceivableDetailReport> call, @NonNull Throwable t) {
                // Reached on a network error, cancellation or conversion failure, where there is
                // no status. Only the tag and throwable build the message.
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

}
