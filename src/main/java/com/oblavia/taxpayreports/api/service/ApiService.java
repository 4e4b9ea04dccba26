/*
 * Declares the server's HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations. Each method returns a Call that must be executed or enqueued before any request is
 * sent, and the body is decoded into the declared type by the converter of the Retrofit instance.
 * The paths are relative and resolve against its base URL. Most methods take a HashMap whose
 * entries become URL query parameters, so callers must use key names exactly as the server
 * expects. A few take typed Query arguments instead, and login alone sends form fields.
 */
package com.oblavia.taxpayreports.api.service;

import com.oblavia.taxpayreports.api.model.Client;
import com.oblavia.taxpayreports.api.model.Customer;
import com.oblavia.taxpayreports.api.model.CustomerDashboard;
import com.oblavia.taxpayreports.api.model.CustomerStatementReport;
import com.oblavia.taxpayreports.api.model.CustomerWiseRevenue;
import com.oblavia.taxpayreports.api.model.DayBook;
import com.oblavia.taxpayreports.api.model.Expense;
import com.oblavia.taxpayreports.api.model.IncomeExpense;
import com.oblavia.taxpayreports.api.model.Item;
import com.oblavia.taxpayreports.api.model.ItemRevenue;
import com.oblavia.taxpayreports.api.model.LocationWiseRevenue;
import com.oblavia.taxpayreports.api.model.Locations;
import com.oblavia.taxpayreports.api.model.MonthlySalesSummary;
import com.oblavia.taxpayreports.api.model.Purchase;
import com.oblavia.taxpayreports.api.model.ReceivableDetailReport;
import com.oblavia.taxpayreports.api.model.ReceivableSummary;
import com.oblavia.taxpayreports.api.model.Receivables;
import com.oblavia.taxpayreports.api.model.ReceivePayment;
import com.oblavia.taxpayreports.api.model.Result;
import com.oblavia.taxpayreports.api.model.Sales;
import com.oblavia.taxpayreports.api.model.SalesSummary;
import com.oblavia.taxpayreports.api.model.SalesmanRevenue;
import com.oblavia.taxpayreports.api.model.Supplier;
import com.oblavia.taxpayreports.api.model.TaxSummary;
import com.oblavia.taxpayreports.api.model.TaxpayResponse;
import com.oblavia.taxpayreports.api.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Although this is a POST, its map goes into the query string and the request body stays
     * empty.
     */
    @POST("api/Client/UpdateIsAllowNotification")
    Call<TaxpayResponse> postAllowNotification(@QueryMap HashMap<String, String> params);

    /**
     * QueryMap rejects a null key or value with an IllegalArgumentException when the request is
     * built, so every entry put into these maps must be non-null.
     */
    @GET("api/Account/Logout")
    Call<Result> getLogoutStatus(@QueryMap HashMap<String, String> params);

    /**
     * Unlike getTaxpayReport below, this takes only the client ID as a typed query parameter; both
     * decode into TaxSummary.
     */
    @GET("api/TaxReport/GetTaxPayable")
    Call<TaxSummary> getTaxSummary(@Query("clientID") String clientID);

    /**
     * The space between @ and POST is legal Java, so this is the same POST annotation. Like the
     * notification call, it sends its map as query parameters with an empty body.
     */
    @ POST("api/ClientUser/UpdateFcmToken")
    Call<TaxpayResponse> updateFcmToken(@QueryMap HashMap<String, String> params);

    /**
     * This is the only form-encoded call: FormUrlEncoded makes the map travel as body fields
     * rather than query parameters. The path has no api prefix, so it resolves directly against
     * the base URL.
     */
    @FormUrlEncoded
    @POST("Token")
    Call<UserInfo> getLogin(@FieldMap HashMap<String, String> params);

    @GET("api/TaxReport/GetTaxPayableByFilter")
    Call<TaxSummary> getTaxpayReport(@QueryMap HashMap<String, String> params);

    @GET("api/ExpenseSummary/Get")
    Call<List<Expense>> getExpenseSummary(@QueryMap HashMap<String, String> params);

    @GET("api/Sales/GetSalesDetail")
    Call<Sales> getSaleDetails(@QueryMap HashMap<String, String> params);

    @GET("api/Sales/Get")
    Call<List<Sales>> getSales(@QueryMap HashMap<String, String> params);

    /**
     * This takes the client ID as a plain string, while the two client calls at the end take
     * UUIDs; Retrofit converts either to its string form for the URL.
     */
    @GET("api/Customer/GetReceivables")
    Call<List<Receivables>> getReceivables(@Query("clientID") String clientID);

    @GET("api/ReceivableReport/GetSummary")
    Call<List<ReceivableSummary>> getReceivableSummary(@QueryMap HashMap<String, String> params);

    @GET("api/ReceivableReport/GetDetail")
    Call<ReceivableDetailReport> getReceivableDetails(@QueryMap HashMap<String, String> params);

    /**
     * The payable endpoints reuse the receivable model types, so summary and detail responses for
     * both sides decode into the same classes.
     */
    @GET("api/PayableReport/GetSummary")
    Call<List<ReceivableSummary>> getPayableSummary(@QueryMap HashMap<String, String> params);

    @GET("api/PayableReport/GetDetail")
    Call<ReceivableDetailReport> getPayableDetails(@QueryMap HashMap<String, String> params);

    @GET("api/Sales/GetMonthlySalesSummary")
    Call<List<MonthlySalesSummary>> getMonthlySalesSummary(@QueryMap HashMap<String, String> params);

    @GET("api/Sales/GetTodaysSalesSummary")
    Call<SalesSummary> getTodaysSaleSummary(@QueryMap HashMap<String, String> params);

    @GET("api/ReceivableReport/GetStatement")
    Call<CustomerStatementReport> getCustomerStatement(@QueryMap HashMap<String, String> params);

    @GET("api/ReceivableReport/GetRevenue")
    Call<List<CustomerWiseRevenue>> getCustomerViseRevenue(@QueryMap HashMap<String, String> params);

    @GET("api/PayableReport/GetStatement")
    Call<CustomerStatementReport> getVendorStatement(@QueryMap HashMap<String, String> params);

    @GET("api/Item/GetRevenue")
    Call<List<ItemRevenue>> getItemWiseRevenue(@QueryMap HashMap<String, String> params);

    @GET("api/ReceivePayment/GetByID")
    Call<ReceivePayment> getReceivablePaymentSales(@QueryMap HashMap<String, String> params);

    @GET("api/Purchase/GetByID")
    Call<Purchase> getPayablePurchesSales(@QueryMap HashMap<String, String> params);

    @GET("api/Customer/GetCustomerDashboard")
    Call<CustomerDashboard> getTotalReceivables(@QueryMap HashMap<String, String> params);

    @GET("api/Customer/GetAll")
    Call<List<Customer>> getAllCustomer(@QueryMap HashMap<String, String> params);

    @GET("api/daybook")
    Call<List<DayBook>> getDayBook(@QueryMap HashMap<String, String> params);

    /**
     * Vendor data decodes into Supplier, whose parcel form carries only the name.
     */
    @GET("api/Supplier/GetAll")
    Call<List<Supplier>> getAllVendor(@QueryMap HashMap<String, String> params);

    /**
     * This report is fetched with POST, yet its parameters still go in the query string and the
     * body stays empty.
     */
    @POST("api/IncomeExpenseReport/Get")
    Call<List<IncomeExpense>> getIncomeExpense(@QueryMap HashMap<String, String> params);

    @GET("api/Salesman/GetRevenue")
    Call<List<SalesmanRevenue>> getSalesmanWiseRevenue(@QueryMap HashMap<String, String> params);

    @GET("api/Salesman/GetSalesBySalesman")
    Call<List<Sales>> getSalesmanWiseSales(@QueryMap HashMap<String, String> params);

    @GET("api/ItemReport/GetItemStock")
    Call<List<Item>> getItemwiseStock(@QueryMap HashMap<String, String> params);

    @GET("api/ItemReport/GetOutOfStocks")
    Call<List<Item>> getOutofStock(@QueryMap HashMap<String, String> params);

    @GET("api/LocationWiseRevenue/GetRevenue")
    Call<List<LocationWiseRevenue>> getLocationWiseRevenue(@QueryMap HashMap<String, String> params);

    @GET("api/LocationWiseRevenue/GetLocations")
    Call<List<Locations>> getLocations(@QueryMap HashMap<String, String> params);

    /**
     * Both IDs are passed as typed UUID query parameters named clientID and userID. A null
     * argument is left out of the URL rather than sent.
     */
    @GET("api/Client/GetAssignedClientsByUserID")
    Call<List<Client>> getAssignedClientsByUserID(@Query("clientID") UUID clientID,@Query("userID") UUID userID);

    @GET("api/ClientSetting/Get")
    Call<Client> getClientDetails(@Query("clientID") UUID clientID,@Query("userID") UUID userID);
}
