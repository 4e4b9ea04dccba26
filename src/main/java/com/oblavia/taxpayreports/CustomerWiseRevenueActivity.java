/*
 * Shows a per-customer revenue report for a date range that starts as the first day of the current
 * month through today. onCreate fills the date labels, builds the list and fetches the report, and
 * each date pick updates fromDateTime or toDateTime and fetches again. A successful fetch is kept
 * in customerViseRevenueList, sorted and shown, and the search box filters that kept list by
 * customer name without fetching. The count and total labels are recomputed from whichever list is
 * on screen, and tapping a row starts CustomerStatementActivity for that customer.
 */
package com.oblavia.taxpayreports;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.taxpayreports.Receivable.CustomerStatementActivity;
import com.oblavia.taxpayreports.adapters.CustomerWiseRevenueAdapter;
import com.oblavia.taxpayreports.api.model.Customer;
import com.oblavia.taxpayreports.api.model.CustomerWiseRevenue;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.ReceivableApiCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CustomerWiseRevenueActivity extends InvoiceCompatActivity
        implements SearchView.OnQueryTextListener, View.OnClickListener, OnItemClickListener {

    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.tvMonthlyFromDate)
    TextView tvMonthlyFromDate;
    @BindView(R.id.tvMonthlyToDate)
    TextView tvMonthlyToDate;
    @BindView(R.id.rlDateWise)
    LinearLayout rlDateWise;
    @BindView(R.id.rvCustomerViseReport)
    RecyclerView rvCustomerViseReport;
    @BindView(R.id.tvCustomerCount)
    TextView tvCustomerCount;
    @BindView(R.id.tvTotalRevenue)
    TextView tvTotalRevenue;
    @BindView(R.id.tvItemwiseStockError)
    TextView tvItemwiseStockError;

    /**
     * Built from the runtime class's simple name and passed as the tag on every revenue call.
     */
    private final String TAG = this.getClass().getSimpleName();
    private CustomerWiseRevenueAdapter adapter;
    /**
     * Last fetched and sorted report, and the unfiltered source for search; it stays null until
     * the first successful fetch.
     */
    private List<CustomerWiseRevenue> customerViseRevenueList;
    /**
     * Range bounds built by DataManagers.get_YYYY_MM_DD and sent with every fetch.
     */
    private String fromDateTime, toDateTime;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_vise_revenu);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind because it writes to bound labels, and before
        // getCustomerList because it sets the range that the fetch sends.
        setDate();
        myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Customer Wise Revenue");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }
        initRecyclerView();
        getCustomerList();
        tvMonthlyToDate.setOnClickListener(this);
        tvMonthlyFromDate.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // Passing this as the listener routes row taps to setOnItemClick.
        adapter = new CustomerWiseRevenueAdapter(getApplicationContext(), this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rvCustomerViseReport.setLayoutManager(layoutManager);
        rvCustomerViseReport.setAdapter(adapter);
    }

    private void getCustomerList() {
        // The dialog stays up until one of the two callbacks hides it.
        showProgressDialog();
        ReceivableApiCall.revenue(TAG, getApplicationContext(), fromDateTime, toDateTime,
                new ResponseListener<List<CustomerWiseRevenue>>() {
                    @Override
                    public void onSuccess(List<CustomerWiseRevenue> list) {
                        customerViseRevenueList = list;
                        // A non-empty result is sorted and shown, while a null or empty one clears
                        // the adapter and shows "No results found".
                        if (customerViseRevenueList != null && customerViseRevenueList.size() > 0) {
                            setTextViewVisibility(true);
                            // Sorts the returned list in place by CustomerWiseRevenue's natural
                            // order, so search results keep that order too.
                            Collections.sort(customerViseRevenueList);
                            setAdapter(customerViseRevenueList);
                            hideProgressDialog();
                        } else {
                            hideProgressDialog();
                            // An empty list resets the count to 0 and the total to a formatted
                            // zero, so figures from the previous range don't linger.
                            setAdapter(new ArrayList<>());
                            setTextViewVisibility(false);
                            rvCustomerViseReport.setVisibility(View.GONE);
                            tvItemwiseStockError.setVisibility(View.VISIBLE);
                            tvItemwiseStockError.setText("No results found");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        // On error the earlier rows and figures stay as they were.
                        showMsg(message);
                    }
                });
    }

    /**
     * Rows and summary figures are always updated together, so the count and total match what is
     * listed.
     */
    private void setAdapter(List<CustomerWiseRevenue> customerViseRevenueList) {
        adapter.setItems(customerViseRevenueList);
        setValues(customerViseRevenueList);
    }

    /**
     * A null list leaves both labels unchanged. For example, rows with totals 120.5 and 79.5 give
     * a count of 2 and pass 200.0 to getDoubleFormat.
     */
    private void setValues(List<CustomerWiseRevenue> customerViseRevenueList) {
        if (customerViseRevenueList != null) {
            tvCustomerCount.setText(String.valueOf(customerViseRevenueList.size()));
            double total = 0.00;
            for (CustomerWiseRevenue data : customerViseRevenueList) {
                total = total + data.getTotal();
            }
            tvTotalRevenue.setText(String.valueOf(DataManagers.getDoubleFormat(total)));
        }
    }

    /**
     * Months come from Calendar zero-based, the same convention the DatePicker callback uses. On
     * 17 March, from is (year, 2, 1) and to is (year, 2, 17), so the range ends today, not at
     * month end.
     */
    private void setDate() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int lastDay = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        tvMonthlyFromDate.setText(DataManagers.get_DD_MMM_YYY(year, month, 1));
        fromDateTime = DataManagers.get_YYYY_MM_DD(year, month, 1);
        toDateTime = DataManagers.get_YYYY_MM_DD(year, month, lastDay);
        // Formats the to label directly with "dd MMM yyyy" instead of going through
        // get_DD_MMM_YYY.
        tvMonthlyToDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than search, including the home arrow, finishes the activity, and super
        // is still called afterwards.
        if (item.getItemId() != R.id.action_search) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.menu_toolbar, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Gets the menu's action view as a support SearchView so its hint and listener can be set.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint("Search Customer");
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering never changes customerViseRevenueList, so clearing the text restores every
        // row. For example, "ac" matches "Acme Ltd" case-insensitively. If text is typed while
        // nothing has been fetched, the display is left as is.
        if (adapter != null) {
            if (newText != null && newText.length() != 0) {
                List<CustomerWiseRevenue> filteredValues = new ArrayList<>();
                String userInput = newText.toLowerCase();
                if (customerViseRevenueList != null && customerViseRevenueList.size() != 0) {
                    for (CustomerWiseRevenue value : customerViseRevenueList) {
                        if (value.getCustomerName().toLowerCase().contains(userInput)) {
                            filteredValues.add(value);
                        }
                    }
                    if (filteredValues.size() != 0) {
                        setTextViewVisibility(true);
                    } else {
                        setTextViewVisibility(false);
                    }
                    adapter.setItems(filteredValues);
                    setValues(filteredValues);
                }
            } else {
                if (customerViseRevenueList != null && customerViseRevenueList.size() != 0) {
                    setTextViewVisibility(true);
                } else {
                    setTextViewVisibility(false);
                }
                adapter.setItems(customerViseRevenueList);
                setValues(customerViseRevenueList);
            }
        }
        // Returning true marks the text change as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default, because filtering already happens
        // on every change.
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any view other than the from label opens the to-date picker.
        if (v.getId() == R.id.tvMonthlyFromDate) {
            getDatePicker(1);
        } else {
            getDatePicker(0);
        }
    }

    // i == 1 picks the from date, any other value the to date
    public void getDatePicker(int i) {
        // The picker always opens on today, not on the date already chosen.
        final Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (datePicker, year1, month1, day1) -> {
                    if (i == 1) {
                        fromDateTime = DataManagers.get_YYYY_MM_DD(year1, month1, day1);
                        tvMonthlyFromDate.setText(DataManagers.get_DD_MMM_YYY(year1, month1, day1));
                        // Each pick refetches at once, with the other bound left as it was.
                        getCustomerList();
                    } else {
                        toDateTime = DataManagers.get_YYYY_MM_DD(year1, month1, day1);
                        tvMonthlyToDate.setText(DataManagers.get_DD_MMM_YYY(year1, month1, day1));
                        getCustomerList();
                    }
                }, year, month, day);
        // Days after the current moment can't be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Exactly one of the list and the message label is visible after each call.
     */
    public void setTextViewVisibility(boolean isVisible) {
        if (isVisible) {
            rvCustomerViseReport.setVisibility(View.VISIBLE);
            tvItemwiseStockError.setVisibility(View.GONE);
        } else {
            rvCustomerViseReport.setVisibility(View.GONE);
            tvItemwiseStockError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnItemClick(View view, int pos) {
        // Reads from the adapter's current items, so the position refers to the filtered list
        // while a search is active.
        Customer customer = new Customer();
        customer.setName(adapter.getItemAt(pos).getCustomerName());
        // UUID.fromString throws IllegalArgumentException if the customer ID is not a valid UUID
        // string.
        customer.setID(UUID.fromString(adapter.getItemAt(pos).getCustomerID()));
        startActivity(new Intent(this, CustomerStatementActivity.class).putExtra("Customer", customer));
    }
}
