/*
 * Fetches the receivable reports for the stored client: a summary list, one customer's detail,
 * revenue per customer over a date range, a customer statement and one received payment. Each
 * method builds a string map keyed by clientID plus its own filters. It then asks RetrofitClass
 * for the authorized service and enqueues the request, so it returns before any data arrives.
 * Results reach the caller only through the ResponseListener, exactly once per request. onSuccess
 * gets the parsed body for a 2xx status. onError gets text from DataManagers for a non-2xx status
 * or a failed call, and only the non-2xx case is also logged at warning level.
 */
package com.oblavia.taxpayreports.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.oblavia.taxpayreports.api.model.CustomerStatementReport;
import com.oblavia.taxpayreports.api.model.CustomerWiseRevenue;
import com.oblavia.taxpayreports.api.model.ReceivableDetailReport;
import com.oblavia.taxpayreports.api.model.ReceivableSummary;
import com.oblavia.taxpayreports.api.model.ReceivePayment;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.RetrofitClass;
import com.oblavia.taxpayreports.interfaces.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no fields; each static helper builds its own map and callback.
 */
public class ReceivableApiCall {

    /**
     * Sends only the client ID. The same list type comes back from PayableApiCall.summaryDetails.
     */
    public static void summary(String tag, Context context, final ResponseListener<List<ReceivableSummary>> responseListener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));

        Call<List<ReceivableSummary>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getReceivableSummary(param);
        call.enqueue(new Callback<List<ReceivableSummary>>() {
            @Override
            public void onResponse(@NonNull Call<List<ReceivableSummary>> call, @NonNull Response<List<ReceivableSummary>> response) {
                // isSuccessful covers statuses 200 to 299 only. The body can be null for a reply
                // with no content and is passed on without a check.
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    // The listener is told before the warning is logged, and the error text is
                    // built a second time for the log line.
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
     * customerID is a plain String put in as given, while statement takes a UUID and converts it.
     * Callers holding a UUID must turn it into text themselves before calling this method.
     */
    public static void details(String tag, Context context, String customerID, final ResponseListener<ReceivableDetailReport> responseListener) {

        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("customerID", customerID);

        Call<ReceivableDetailReport> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getReceivableDetails(param);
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
                // A failure has no HTTP status, so the message comes only from the tag and
                // throwable, and nothing is logged here.
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }


    /**
     * Sends the client ID with the date range. An empty list is a normal result and reaches
     * onSuccess; only a non-2xx status or a failure reaches onError.
     */
    public static void revenue(String tag, Context context, String fromDate, String toDate, final ResponseListener<List<CustomerWiseRevenue>> responseListener) {

        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("fromDate", fromDate);
        param.put("toDate", toDate);

        Call<List<CustomerWiseRevenue>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getCustomerViseRevenue(param);
        call.enqueue(new Callback<List<CustomerWiseRevenue>>() {
            @Override
            public void onResponse(@NonNull Call<List<CustomerWiseRevenue>> call, @NonNull Response<List<CustomerWiseRevenue>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<CustomerWiseRevenue>> call, @NonNull Throwable t) {
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * customerID is a UUID here and is sent as its canonical text through String.valueOf. A UUID
     * gives 36 characters with four hyphens, and a null gives the text "null". The dates are sent
     * as given.
     */
    public static void statement(String tag, Context context, UUID customerID, String fromDate, String toDate, final ResponseListener<CustomerStatementReport> responseListener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("customerID", String.valueOf(customerID));
        param.put("fromDate", fromDate);
        param.put("toDate", toDate);

        Call<CustomerStatementReport> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getCustomerStatement(param);
        call.enqueue(new Callback<CustomerStatementReport>() {
            @Override
            public void onResponse(@NonNull Call<CustomerStatementReport> call, @NonNull Response<CustomerStatementReport> response) {
                if (response.isSuccessful()) {
                    // The statement body is passed on as parsed, and no fields are checked before
                    // the listener receives it.
                    responseListener.onSuccess(response.body());
                } else {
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
     * Loads one received payment by ID. The ID text is put in unchanged, so a null stays a null
     * map value.
     */
    public static void receivePayments(String tag, Context context, String receivePaymentID, final ResponseListener<ReceivePayment> responseListener) {

        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("receivePaymentID", receivePaymentID);

        Call<ReceivePayment> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getReceivablePaymentSales(param);
        call.enqueue(new Callback<ReceivePayment>() {
            @Override
            public void onResponse(@NonNull Call<ReceivePayment> call, @NonNull Response<ReceivePayment> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReceivePayment> call, @NonNull Throwable t) {
                // Reached when the call fails without a usable reply, including cancellation. The
                // listener is the only place this failure is reported.
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

}
