/*
 * Shows revenue per salesman for a chosen date range and lets the user open the sales of one
 * salesman. onCreate binds views, sets both ends of the range to today and calls
 * getSalesmanRevenue. Each date picked in getDatePicker updates fromDate or toDate and calls
 * getSalesmanRevenue again. The revenue response is sorted, handed to a new SalesBySalesmanAdapter
 * and summed by setCalculations into the totals. A row click comes back through setOnItemClick,
 * which asks for that salesman's sales over the same range and, if any exist, starts
 * SalesmanBySalesListActivity with them.
 */
package com.oblavia.taxpayreports;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.taxpayreports.adapters.SalesBySalesmanAdapter;
import com.oblavia.taxpayreports.api.model.Sales;
import com.oblavia.taxpayreports.api.model.SalesmanRevenue;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.SalesmanApiCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as its own click listener for the date fields and search view, and as the item click
 * listener passed to each new adapter.
 */
public class SalebySalesmanActivity extends InvoiceCompatActivity implements View.OnClickListener, OnItemClickListener {
    @BindView(R.id.rvsbsReport)
    RecyclerView rvsbsReport;
    @BindView(R.id.tvTotalCommission)
    TextView tvTotalCommission;
    @BindView(R.id.tvCurrencyType1)
    TextView tvCurrencyType1;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;
    @BindView(R.id.tvCountSalesman)
    TextView tvCountSalesman;
    private final String TAG = this.getClass().getSimpleName();

    //UI
    AlertDialog dialog;
    ViewGroup viewGroup;
    TextView tvLastMonth, tvCustomRange, tvThisMonth;
    TextView tv30days, tvToolbar, tv7days, tvYesterday, tvToday, tvFromDate, tvToDate, tvSalesmanError;
    ImageView ivDate;
    /**
     * Day parts of the query range; getSalesmanRevenue and getSalesbySalesman both read them, so a
     * row click uses whatever range is currently shown.
     */
    String fromDate, toDate;
    SimpleDateFormat sdf;

    /**
     * Appended to fromDate and toDate so the range runs from the first second of the from-day to
     * the last second of the to-day, with both days included.
     */
    String fromTime = " 00:00:00";
    String toTime = " 23:59:59";
    SearchView svSalesmanSearch;
    SalesBySalesmanAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font injection applies to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saleby_salesman);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_saleby_salesman);
        setSupportActionBar(toolbar);
        LinearLayout linearLayout, childLinearLayout;
        linearLayout = (LinearLayout) toolbar.getChildAt(0);
        tvToolbar = (TextView) linearLayout.getChildAt(0);
        tvToolbar.setText("Salesman Wise Revenue");

        rvsbsReport = (RecyclerView) findViewById(R.id.rvsbsReport);

        // Hides the second child of the toolbar's nested layout; the lookup depends on the
        // layout's child order, so reordering the toolbar layout breaks these casts.
        childLinearLayout = (LinearLayout) linearLayout.getChildAt(1);
        TextView etSearch = (TextView) childLinearLayout.getChildAt(1);
        etSearch.setVisibility(View.GONE);

        svSalesmanSearch = (SearchView) findViewById(R.id.svSalesmanSearch);
        svSalesmanSearch.setOnClickListener(this);
        svSalesmanSearch.setVisibility(View.GONE);

        tvSalesmanError = (TextView) findViewById(R.id.tvSalesmanError);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(8.0f);
        }

        tvFromDate = (TextView) findViewById(R.id.tvSalesmanFromDate);
        tvToDate = (TextView) findViewById(R.id.tvSalesmanToDate);

        tvFromDate.setOnClickListener(this);
        tvToDate.setOnClickListener(this);

        tvCurrencyType.setText(DataManagers.getCurrencyType(this));
        tvCurrencyType1.setText(DataManagers.getCurrencyType(this));
        //DataBase Format
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Both ends of the initial range are today, so the first request covers only the current
        // day.
        java.util.Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        tvFromDate.setText(DataManagers.get_DD_MMM_YYY(mYear, mMonth, mDay));
        fromDate = DataManagers.get_YYYY_MM_DD(mYear, mMonth, mDay);
        toDate = DataManagers.get_YYYY_MM_DD(mYear, mMonth, mDay);
        tvToDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()));
        // The first load runs only after fromDate and toDate are set, since the request
        // concatenates them.
        getSalesmanRevenue();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSalesmanFromDate:
                getDatePicker(1);
                break;
            case R.id.tvSalesmanToDate:
                getDatePicker(2);
                break;
            case R.id.svSalesmanSearch:
                svSalesmanSearch.setIconified(false);
                break;
        }
    }

    /**
     * A type of 1 edits the start date and any other value edits the end date; the dialog always
     * opens on today, whatever date was chosen before. Calendar and DatePicker both use zero-based
     * months, so month is passed on unchanged.
     */
    public void getDatePicker(final int type) {
        Calendar cal = Calendar.getInstance();
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        int mMonth = cal.get(Calendar.MONTH);
        int mYear = cal.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, day) -> {
            if (type == 1) {
                fromDate = DataManagers.get_YYYY_MM_DD(year, month, day);
                tvFromDate.setText(DataManagers.get_DD_MMM_YYY(year, month, day));
            } else {
                toDate = DataManagers.get_YYYY_MM_DD(year, month, day);
                tvToDate.setText(DataManagers.get_DD_MMM_YYY(year, month, day));
            }
            // Each pick re-queries at once, with the edited end and the other end left as it was.
            getSalesmanRevenue();
        }, mYear, mMonth, mDay);
        // Caps the picker at the current moment, so neither end can be set to a future day.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    /**
     * Fetches per-salesman revenue for the current range; the progress dialog shown here is hidden
     * in both callbacks.
     */
    public void getSalesmanRevenue() {
        showProgressDialog();
        SalesmanApiCall.revenue(TAG, getApplicationContext(),
                fromDate + fromTime, toDate + toTime,
                new ResponseListener<List<SalesmanRevenue>>() {
                    @Override
                    public void onSuccess(List<SalesmanRevenue> data) {
                        hideProgressDialog();
                        if (data != null && data.size() > 0) {
                            rvsbsReport.setVisibility(View.VISIBLE);
                            tvSalesmanError.setVisibility(View.GONE);
                            // Orders rows by SalesmanRevenue's own comparison before they reach
                            // the adapter, so the positions used in setOnItemClick refer to this
                            // sorted order.
                            Collections.sort(data);
                            // A fresh adapter and layout manager are attached on each successful
                            // load, replacing the previous list; this activity is passed as the
                            // click listener.
                            adapter = new SalesBySalesmanAdapter(getApplicationContext(), SalebySalesmanActivity.this);
                            rvsbsReport.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            rvsbsReport.setAdapter(adapter);
                            adapter.setItems(data);
                            setCalculations(data);
                        } else {
                            // Passing an empty list resets the three totals to zero text, so no
                            // figures from an earlier range remain.
                            setCalculations(new ArrayList<>());
                            rvsbsReport.setVisibility(View.GONE);
                            tvSalesmanError.setVisibility(View.VISIBLE);
                            tvSalesmanError.setText("No results found");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showMsg(message);
                    }
                });
    }

    /**
     * Loads one salesman's sales for the same range; customerName holds the clicked row's name and
     * is forwarded under the CustomerName extra.
     */
    private void getSalesbySalesman(UUID salesmanId, String customerName) {
        showProgressDialog();
        SalesmanApiCall.sales(TAG, getApplicationContext(), salesmanId,
                fromDate + fromTime, toDate + toTime,
                new ResponseListener<List<Sales>>() {
                    @Override
                    public void onSuccess(List<Sales> data) {
                        hideProgressDialog();
                        if (data != null && data.size() > 0) {
                            Intent intent = new Intent(getApplicationContext(), SalesmanBySalesListActivity.class);
                            // The raw cast requires the returned list to be an ArrayList at
                            // runtime; otherwise a ClassCastException is thrown here.
                            intent.putParcelableArrayListExtra("SalesList", (ArrayList) data);
                            intent.putExtra("CustomerName", customerName);
                            startActivity(intent);
                        } else {
                            // A null or empty result stays on this screen with a message instead
                            // of opening an empty list.
                            showMsg("No Sales Available");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showMsg(message);
                    }
                });
    }

    @Override
    public void setOnItemClick(View view, int position) {
        // The adapter exists here because rows are shown only after a successful non-empty load
        // created it; position indexes the sorted list given to setItems.
        getSalesbySalesman(adapter.getItemAt(position).getSalesmanID(), adapter.getItemAt(position).getName());
    }

    /**
     * Sums amount and commission across rows. For example, two rows with amounts 100.0 and 50.5
     * and commissions 5.0 and 2.5 show 150.5 and 7.5 after getDoubleFormat, with a count of 2.
     */
    private void setCalculations(List<SalesmanRevenue> data) {
        if (data != null && data.size() != 0) {
            double totalAmount = 0;
            double totalCommission = 0;
            for (SalesmanRevenue sales : data) {
                totalAmount = totalAmount + sales.getAmount();
                totalCommission = totalCommission + sales.getTotalCommission();
            }
            tvTotalAmount.setText(String.valueOf(DataManagers.getDoubleFormat(totalAmount)));
            tvTotalCommission.setText(String.valueOf(DataManagers.getDoubleFormat(totalCommission)));
            tvCountSalesman.setText(String.valueOf(data.size()));
        } else {
            // Null or empty input writes fixed zero strings rather than formatting 0.0.
            tvCountSalesman.setText("0");
            tvTotalAmount.setText("0.00");
            tvTotalCommission.setText("0.00");
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen; no other screen is started.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar Up button, closes the activity.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
