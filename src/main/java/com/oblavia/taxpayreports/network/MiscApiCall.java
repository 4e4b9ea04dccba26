/*
 * Fetches report data for the logged-in client from the authorized backend: tax reports and
 * summaries, expenses, locations and per-location revenue, income against expense, day book
 * entries, vendors and a single purchase. Every method follows one path. It reads the client ID
 * from the stored client details and puts it with the caller's filters into a string map, or
 * passes it alone. It then asks RetrofitClass for the authorized service and enqueues the call, so
 * the method returns before any reply arrives. The result reaches the caller only through the
 * ResponseListener: onSuccess for a 2xx status, or onError for any other status or a failed call.
 * Nothing is kept between calls, and the tag only labels log output and failure text.
 */
package com.oblavia.taxpayreports.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.oblavia.taxpayreports.api.model.DayBook;
import com.oblavia.taxpayreports.api.model.Expense;
import com.oblavia.taxpayreports.api.model.IncomeExpense;
import com.oblavia.taxpayreports.api.model.LocationWiseRevenue;
import com.oblavia.taxpayreports.api.model.Locations;
import com.oblavia.taxpayreports.api.model.Purchase;
import com.oblavia.taxpayreports.api.model.Supplier;
import com.oblavia.taxpayreports.api.model.TaxSummary;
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
 * Has no fields and only static helpers. Each call builds its own map, Call and callback, so
 * overlapping requests share no state here.
 */
public class MiscApiCall {


    /**
     * Requests the tax report for a date range. The client's tax pay schedule is read from the
     * same stored details as the ID and sent alongside it. filterPosition goes as decimal text, so
     * 2 becomes "2". The dates are passed through unchanged, so the caller must already have them
     * in the form the service accepts.
     */
    public static void taxReport(String tag, Context context, String fromDate, String toDate, int filterPosition, final ResponseListener<TaxSummary> responseListener) {
        HashMap<String, String> param = new HashMap<>();
        // Every request in this class is scoped by this client ID, looked up through the context.
        // Here the details are fetched twice, once for each field taken from them.
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("fromDate", fromDate);
        param.put("toDate", toDate);
        param.put("filterPosition", String.valueOf(filterPosition));
        param.put("taxPaySchedule", String.valueOf(DataManagers.getClientDetails(context).getTaxPaySchedule()));

        // Building the Call sends nothing. The request starts at enqueue, which returns at once,
        // and exactly one of the two callbacks runs later.
        Call<TaxSummary> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getTaxpayReport(param);
        call.enqueue(new Callback<TaxSummary>() {
            @Override
            public void onResponse(@NonNull Call<TaxSummary> call, @NonNull Response<TaxSummary> response) {
                // isSuccessful is true only for status 200 to 299. The parsed body is handed on as
                // is and can be null for a success reply with no content, such as 204.
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    // The listener gets the error text first. The same text is then built again
                    // from the response for the warning log.
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TaxSummary> call, @NonNull Throwable t) {
                // Retrofit calls this when no usable HTTP reply exists, for example on a network
                // error, a cancelled call or a body that could not be converted. The tag and
                // throwable go to DataManagers to build the message.
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * Unlike taxReport, this sends only the client ID as a single text argument rather than a
     * parameter map, so there is no date range, filter or schedule. The reply is parsed into the
     * same TaxSummary type.
     */
    public static void taxReportDetails(String tag, Context context, final ResponseListener<TaxSummary> responseListener) {
        String clientID = String.valueOf(DataManagers.getClientDetails(context).getClientID());

        Call<TaxSummary> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getTaxSummary(clientID);
        call.enqueue(new Callback<TaxSummary>() {
            @Override
            public void onResponse(@NonNull Call<TaxSummary> call, @NonNull Response<TaxSummary> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TaxSummary> call, @NonNull Throwable t) {
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * Fetches the expense list for a date range, using the same client and date keys as taxReport
     * but without the filter and schedule.
     */
    public static void expenseSummary(String tag, Context context, String fromDate, String toDate, final ResponseListener<List<Expense>> responseListener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("fromDate", fromDate);
        param.put("toDate", toDate);

        Call<List<Expense>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getExpenseSummary(param);
        call.enqueue(new Callback<List<Expense>>() {
            @Override
            public void onResponse(@NonNull Call<List<Expense>> call, @NonNull Response<List<Expense>> response) {
                if (response.isSuccessful()) {
                    // An empty list is a normal success and goes to onSuccess. Only a non-2xx
                    // status or a failure goes to onError.
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Expense>> call, @NonNull Throwable t) {
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * Sends the same three keys as expenseSummary, put in a different order. That has no effect,
     * since a HashMap keeps no insertion order.
     */
    public static void locations(String tag, Context context, String fromDate, String toDate, final ResponseListener<List<Locations>> responseListener) {

        HashMap<String, String> param = new HashMap<>();
        param.put("fromDate", fromDate);
        param.put("toDate", toDate);
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));

        Call<List<Locations>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getLocations(param);
        call.enqueue(new Callback<List<Locations>>() {
            @Override
            public void onResponse(@NonNull Call<List<Locations>> call, @NonNull Response<List<Locations>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Locations>> call, @NonNull Throwable t) {
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * Fetches revenue for one location over a range. String.valueOf turns the UUID into its
     * canonical 36-character hyphenated text. A null locationID becomes the text "null" instead of
     * leaving the key out.
     */
    public static void locationWiseRevenue(String tag, Context context, UUID locationID, String startDate, String endDate, final ResponseListener<List<LocationWiseRevenue>> responseListener) {

        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("locationID", String.valueOf(locationID));
        param.put("fromDate", startDate);
        param.put("toDate", endDate);

        Call<List<LocationWiseRevenue>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getLocationWiseRevenue(param);
        call.enqueue(new Callback<List<LocationWiseRevenue>>() {
            @Override
            public void onResponse(@NonNull Call<List<LocationWiseRevenue>> call, @NonNull Response<List<LocationWiseRevenue>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<LocationWiseRevenue>> call, @NonNull Throwable t) {
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * Sends a flag, a date range and a year together. The flag goes as "true" or "false" and the
     * year as decimal text, so 2024 becomes "2024". All four are always sent; nothing here chooses
     * between the range and the year.
     */
    public static void incomeExpense(String tag, Context context, boolean filter, String fromDate, String toDate, int year, final ResponseListener<List<IncomeExpense>> responseListener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("filter", String.valueOf(filter));
        param.put("fromDate", fromDate);
        param.put("toDate", toDate);
        param.put("year", String.valueOf(year));

        Call<List<IncomeExpense>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getIncomeExpense(param);
        call.enqueue(new Callback<List<IncomeExpense>>() {
            @Override
            public void onResponse(@NonNull Call<List<IncomeExpense>> call, @NonNull Response<List<IncomeExpense>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<IncomeExpense>> call, @NonNull Throwable t) {
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * Fetches day book entries for a date range, with the same three keys as expenseSummary.
     */
    public static void dayBook(String tag, Context context, String fromDate, String toDate, final ResponseListener<List<DayBook>> responseListener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("fromDate", fromDate);
        param.put("toDate", toDate);

        Call<List<DayBook>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getDayBook(param);
        call.enqueue(new Callback<List<DayBook>>() {
            @Override
            public void onResponse(@NonNull Call<List<DayBook>> call, @NonNull Response<List<DayBook>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<DayBook>> call, @NonNull Throwable t) {
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * The map holds only the client ID, so the whole supplier list for the client is requested in
     * one call.
     */
    public static void allVendors(String tag, Context context, final ResponseListener<List<Supplier>> responseListener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));

        Call<List<Supplier>> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getAllVendor(param);
        call.enqueue(new Callback<List<Supplier>>() {
            @Override
            public void onResponse(@NonNull Call<List<Supplier>> call, @NonNull Response<List<Supplier>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Supplier>> call, @NonNull Throwable t) {
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }

    /**
     * Loads one purchase by its ID. purchaseID is already a String, so String.valueOf leaves it
     * unchanged, except that null becomes the text "null".
     */
    public static void purchaseSales(String tag, Context context, String purchaseID, final ResponseListener<Purchase> responseListener) {

        HashMap<String, String> param = new HashMap<>();
        param.put("clientID", String.valueOf(DataManagers.getClientDetails(context).getClientID()));
        param.put("purchaseID", String.valueOf(purchaseID));

        Call<Purchase> call = RetrofitClass.getRetrofitAuthorizeUrl(context).getPayablePurchesSales(param);
        call.enqueue(new Callback<Purchase>() {
            @Override
            public void onResponse(@NonNull Call<Purchase> call, @NonNull Response<Purchase> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccess(response.body());
                } else {
                    responseListener.onError(DataManagers.getResponseError(response));
                    Log.w(tag, DataManagers.getResponseError(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Purchase> call, @NonNull Throwable t) {
                // As in the other methods, a failure produces no status. Only the tag and
                // throwable shape the message passed to onError.
                responseListener.onError(DataManagers.getFailureError(tag, t));
            }
        });
    }


}
