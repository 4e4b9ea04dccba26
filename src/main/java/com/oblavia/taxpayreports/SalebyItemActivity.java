/*
 * Reports sales per item for a chosen date range. onCreate sets both ends of the range to today
 * and calls getItemRevenue. That method sends the range to ItemApiCall and, on success, sorts the
 * returned list, puts it in the adapter and sums its totals into the footer. Picking a from or to
 * date in getDatePicker stores the new end and fetches again. Typing in the toolbar search filters
 * the last fetched list, itemRevenues, by item name and recomputes totals for the filtered rows
 * only, while clearing the text restores the full list.
 */
package com.oblavia.taxpayreports;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.libs_common.recyclerAdapter.OnItemClickListener;
import com.oblavia.taxpayreports.adapters.SalesbyItemAdapter;
import com.oblavia.taxpayreports.api.model.ItemRevenue;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.ItemApiCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SalebyItemActivity extends InvoiceCompatActivity implements View.OnClickListener, SearchView.OnQueryTextListener, OnItemClickListener {

    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;
    /**
     * Found with findViewById in onCreate, unlike the annotated fields.
     */
    RecyclerView rvsbiReport;
    TextView tvFromDate, tvToDate, tvItemError, tvToolbarDate, tvToolbar;
    @BindView(R.id.tvCountQty)
    TextView tvCountQty;
    /**
     * Holds the most recent dialog built by getDateDailog.
     */
    AlertDialog dialog;
    SearchView searchView;
    SimpleDateFormat sdf;
    /**
     * The day strings in fromDate and toDate get these times appended, so a request covers each
     * end day from its first second to its last.
     */
    String fromDate, toDate, fromTime = " 00:00:00", toTime = " 23:59:59";
    private final String TAG = this.getClass().getSimpleName();
    SalesbyItemAdapter adapter;

    /**
     * Last list returned by the API, kept sorted. Search filtering and the close listener both
     * read from it, so it is the only source for restoring the unfiltered view.
     */
    List<ItemRevenue> itemRevenues = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saleby_item);
        ButterKnife.bind(this);
        // Must be set here, because initRecyclerView below attaches the adapter to it.
        rvsbiReport = findViewById(R.id.rvsbiReport);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Sales by Item");
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        initRecyclerView();
        tvItemError = findViewById(R.id.tvItemError);
        tvFromDate = findViewById(R.id.tvItemFromDate);
        tvToDate = findViewById(R.id.tvItemToDate);
        tvFromDate.setOnClickListener(this);
        tvToDate.setOnClickListener(this);
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Calendar.MONTH is zero-based; the same year, month and day triple is passed to the
        // DataManagers formatters, as the date picker callback also does.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date());
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        int month = mCalendar.get(Calendar.MONTH);
        int year = mCalendar.get(Calendar.YEAR);
        tvFromDate.setText(DataManagers.get_DD_MMM_YYY(year, month, day));
        // Both ends start on today, so the first fetch covers the current day only.
        fromDate = DataManagers.get_YYYY_MM_DD(year, month, day);
        toDate = DataManagers.get_YYYY_MM_DD(year, month, day);
        tvToDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format (new Date()));
        tvCurrencyType.setText(DataManagers.getCurrencyType(this));
        // Calling of API
        getItemRevenue();
    }

    private void initRecyclerView() {
        // Must exist before getItemRevenue can succeed, because onSuccess writes into it.
        adapter = new SalesbyItemAdapter(getApplicationContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rvsbiReport.setLayoutManager(mLayoutManager);
        rvsbiReport.setAdapter(adapter);
    }

    public void getItemRevenue() {
        showProgressDialog();
        // For example, with both ends on the same day, the request spans that day from " 00:00:00"
        // to " 23:59:59".
        ItemApiCall.revenue(TAG, getApplicationContext(), fromDate+fromTime, toDate+toTime, new ResponseListener<List<ItemRevenue>>() {
            @Override
            public void onSuccess(List<ItemRevenue> data) {
                hideProgressDialog();
                // The result replaces the stored list even when it is null or empty, so a later
                // cleared search shows the empty state rather than older data.
                itemRevenues = data;
                if (itemRevenues != null && itemRevenues.size() > 0) {
                    setVisibility(true);
                    // Sorting in place uses ItemRevenue's own ordering; because the stored list is
                    // the sorted one, search results keep that order.
                    Collections.sort(itemRevenues);
                    adapter.setItems(itemRevenues);
                    setCalculations(itemRevenues);
                } else {
                    // An empty list is passed rather than null, so the totals read zero.
                    setCalculations(new ArrayList<ItemRevenue>());
                    setVisibility(false);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showMsg(error);
            }
        });


    }

    /**
     * true shows the list and hides the message; false does the reverse and sets the "No results
     * found" text.
     */
    private void setVisibility(boolean b) {
        if (b) {
            rvsbiReport.setVisibility(View.VISIBLE);
            tvItemError.setVisibility(View.GONE);
        } else {
            rvsbiReport.setVisibility(View.GONE);
            tvItemError.setVisibility(View.VISIBLE);
            tvItemError.setText("No results found");
        }
    }

    private void setCalculations(List<ItemRevenue> list) {
        // Sums amount and quantity over the given rows only. For example, two rows with totals
        // 10.50 and 4.25 and quantities 3 and 2 show 14.75 and 5. A null or empty list shows "0"
        // and "0.00".
        if (list != null && list.size() != 0) {
            double totalAmt = 0;
            int totalQty = 0;
            for (ItemRevenue itemRevenue : list) {
                totalAmt += itemRevenue.getTotal();
                totalQty += itemRevenue.getTotalQty();
            }
            tvTotalAmount.setText(String.valueOf(DataManagers.getDoubleFormat(totalAmt)));
            tvCountQty.setText(String.valueOf(totalQty));
        } else {
            tvCountQty.setText("0");
            tvTotalAmount.setText("0.00");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.svItemSearch:
                searchView.setIconified(false);
                break;
            case R.id.tvItemFromDate:
                getDatePicker(1);
                break;
            case R.id.tvItemToDate:
                getDatePicker(2);
                break;
            case R.id.tvToolbarDate:
                getDateDailog();
                break;
        }
    }

    /**
     * i selects which end is set: 1 for the from date, any other value for the to date. The dialog
     * always opens on today rather than on the current selection.
     */
    public void getDatePicker(final int i) {
        Calendar mCalendar = Calendar.getInstance();
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        int month = mCalendar.get(Calendar.MONTH);
        int year = mCalendar.get(Calendar.YEAR);
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
            if (i == 1) {
                fromDate = DataManagers.get_YYYY_MM_DD(year1, monthOfYear, dayOfMonth);
                tvFromDate.setText(DataManagers.get_DD_MMM_YYY(year1, monthOfYear, dayOfMonth));
            } else {
                toDate = DataManagers.get_YYYY_MM_DD(year1, monthOfYear, dayOfMonth);
                tvToDate.setText(DataManagers.get_DD_MMM_YYY(year1, monthOfYear, dayOfMonth));
            }
            // Every picked date triggers a new fetch for the whole range.
            getItemRevenue();

        }, year, month, day);
        // Future days cannot be picked.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    /**
     * Builds a dialog from the datepickerdialog layout. Both of its buttons only close it, and
     * nothing in it changes the date range.
     */
    private void getDateDailog() {
        AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View dialogView = inflater.inflate(R.layout.datepickerdialog, null);
        alertDialogbuilder.setView(dialogView);
        alertDialogbuilder.setPositiveButton("Apply", (dialog, which) -> {
            dialog.cancel();
        });
        alertDialogbuilder.setNegativeButton("Cancle", (dialog, which) -> {
            dialog.cancel();
        });
        dialog = alertDialogbuilder.create();
        dialog.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (dialog.getWindow() != null) {
                dialog.getWindow().setElevation(16.0f);
            }
        }
        // Size is given in pixels, 500 by 400.
        dialog.getWindow().setLayout(500, 400);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item except search, including the home arrow, closes the screen.
        if (item.getItemId() != R.id.action_search)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // This search view is a local variable; its text changes are routed to this activity's
        // listener methods.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint("Search item");
        searchView.setOnQueryTextListener(this);
        // Closing the search puts the full stored list back into the adapter; totals and
        // visibility stay as the last query left them.
        searchView.setOnCloseListener(() -> {
            adapter.setItems(itemRevenues);
            return false;
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the search view, since filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (adapter != null) {
            String nText = s;
            // Empty text shows the full stored list and recomputes totals and visibility from it.
            if (nText == null || nText.length() == 0) {
                adapter.setItems(itemRevenues);
                if (itemRevenues != null && itemRevenues.size() != 0)
                    setVisibility(true);
                else
                    setVisibility(false);

                setCalculations(itemRevenues);

            } else {
                List<ItemRevenue> filterItemRevenue = new ArrayList<>();
                // Matching is a case-insensitive substring test on the item name; for example,
                // "tea" matches "Green Tea".
                nText = nText.toLowerCase();
                // When the stored list is null or empty, typing changes nothing on screen.
                if (itemRevenues != null && itemRevenues.size() != 0) {
                    for (ItemRevenue itemRevenue : itemRevenues) {
                        if (itemRevenue.getItemName().toLowerCase().contains(nText)) {
                            filterItemRevenue.add(itemRevenue);
                        }
                    }
                    adapter.setItems(filterItemRevenue);

                    if (filterItemRevenue.size() > 0) {
                        setVisibility(true);
                    } else
                        setVisibility(false);
                    setCalculations(filterItemRevenue);
                }
            }
        }
        // true tells the search view the change was handled here.
        return true;
    }

    @Override
    public void onItemClick(int position) {

    }
}
