/*
 * Lists the sales of a date range and shows their count and total in the account's currency;
 * tapping a sale opens SalesDetailActivity for it. The range is resolved in onCreate and fetched
 * once through SalesApiCall, and the rows that showRows returns feed setCalculation. The request
 * shows a progress dialog that both callbacks hide.
 */
package com.oblavia.taxpayreports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavia.taxpayreports.adapters.DailySalesAdapter;
import com.oblavia.taxpayreports.api.model.Sales;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.SalesApiCall;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DailySalesActivity extends InvoiceCompatActivity implements OnItemClickListener {
    /**
     * The runtime class name, sent as the request's tag.
     */
    private final String TAG = getClass().getSimpleName();
    RecyclerView rvDailySales;
    TextView tvSalesNos, tvCurrencyType, tvSaleTotalAmount, tvItemwiseStockError;
    private DailySalesAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_list);

        initToolbar("Daily Summary");

        rvDailySales = findViewById(R.id.rvDailySales);
        tvSalesNos = findViewById(R.id.tvSalesNos);
        tvCurrencyType = findViewById(R.id.tvCurrencyType);
        tvSaleTotalAmount = findViewById(R.id.tvSaleTotalAmount);
        tvItemwiseStockError = findViewById(R.id.tvItemwiseStockError);
        // This activity is also the adapter's click listener, and taps land in setOnItemClick.
        adapter = new DailySalesAdapter(getApplicationContext(), this);
        rvDailySales.setLayoutManager(new LinearLayoutManager(this));
        rvDailySales.setAdapter(adapter);

        // the dashboard's range, a sale's day (back from a notification), or today
        String fromDateTime = getIntent().getStringExtra("fromDateTime");
        String toDateTime = getIntent().getStringExtra("toDateTime");
        String dates = getIntent().getStringExtra("dates");
        // A "dates" extra wins over the separate extras; it is JSON of string keys to strings, and
        // a missing key leaves that bound null.
        if (dates != null) {
            HashMap<String, String> hashMap = new Gson().fromJson(dates, new TypeToken<HashMap<String, String>>() {
            }.getType());
            fromDateTime = hashMap.get("fromDateTime");
            toDateTime = hashMap.get("toDateTime");
        } else if (fromDateTime == null) {
            // Locale.US keeps the digits ASCII whatever the device locale. The range for today
            // runs from its 00:00:00 to 23:59:59, which covers the whole day.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            fromDateTime = today + " 00:00:00";
            toDateTime = today + " 23:59:59";
        }
        getSales(fromDateTime, toDateTime);
    }

    private void getSales(String fromDateTime, String toDateTime) {
        showProgressDialog();
        SalesApiCall.sales(TAG, getApplicationContext(), fromDateTime, toDateTime, new ResponseListener<List<Sales>>() {
            @Override
            public void onSuccess(List<Sales> sales) {
                hideProgressDialog();
                // The list that showRows returns, not the raw response, is what gets totalled and
                // counted.
                setCalculation(showRows(sales, adapter, rvDailySales, tvItemwiseStockError));
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMsg(message);
            }
        });
    }

    /**
     * Adds up getTotalAmount over the rows, so sales of 12.5 and 7.5 give 20.0 before
     * DataManagers.getDoubleFormat formats it; the count is the number of rows.
     */
    private void setCalculation(List<Sales> salesList) {
        double totalAmount = 0;
        for (Sales sales : salesList) {
            totalAmount += sales.getTotalAmount();
        }
        tvSaleTotalAmount.setText(DataManagers.getDoubleFormat(totalAmount));
        tvCurrencyType.setText(DataManagers.getCurrencyType(this));
        tvSalesNos.setText(String.valueOf(salesList.size()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        // Any menu item acts as back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setOnItemClick(View view, int position) {
        Intent intentItem = new Intent(this, SalesDetailActivity.class);
        // The row is looked up by position in the adapter, and its id is sent as a String under
        // "SalesID", with "isSales" set to true.
        intentItem.putExtra("SalesID", String.valueOf(adapter.getItemAt(position).getId()));
        intentItem.putExtra("isSales", true);
        startActivity(intentItem);
    }
}
