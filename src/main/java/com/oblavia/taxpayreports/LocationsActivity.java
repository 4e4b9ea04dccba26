/*
 * Lists revenue by location for a date range that starts on the first of the current month and
 * runs through today. Each date picked in the dialog updates its field and label and refetches.
 * Tapping a row opens LocationWiseRevenueActivity with that location and the same range. Dates are
 * stored without a time, and fromTime and toTime are added when sending, so both ends cover whole
 * days.
 */
package com.oblavia.taxpayreports;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.oblavia.libs_common.recyclerAdapter.OnItemClickListener;
import com.oblavia.taxpayreports.adapters.LocationsAdapter;
import com.oblavia.taxpayreports.api.model.Locations;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.MiscApiCall;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity fills two listener roles: View.OnClickListener for the date labels, and the
 * library's OnItemClickListener, passed to the adapter, for rows.
 */
public class LocationsActivity extends InvoiceCompatActivity implements View.OnClickListener, OnItemClickListener {

    private final String TAG = getClass().getSimpleName();
    LocationsAdapter adapter;
    RecyclerView rvLocations;
    TextView tvFromDate, tvToDate, tvLocationsError;
    /**
     * Appended to fromDate and toDate both for the request and for the extras passed on a row tap.
     */
    String fromTime = " 00:00:00";
    String toTime = " 23:59:59";
    String fromDate, toDate;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is set up by hand instead of through initToolbar, with the title taken from
        // a string resource.
        setTitle(R.string.report_location_wise_revenue);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        tvLocationsError = findViewById(R.id.tvLocationsError);
        tvFromDate = findViewById(R.id.tvLocationFromDate);
        tvToDate = findViewById(R.id.tvLocationToDate);
        tvFromDate.setOnClickListener(this);
        tvToDate.setOnClickListener(this);
        rvLocations = findViewById(R.id.rvLocations);
        adapter = new LocationsAdapter(getApplicationContext(), this);
        rvLocations.setLayoutManager(new LinearLayoutManager(this));
        rvLocations.setAdapter(adapter);

        // Default range: first day of the current month up to today
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, matching the month the date picker reports, so both paths
        // pass DataManagers the same convention.
        int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        int cMonth = calendar.get(Calendar.MONTH);
        int cYear = calendar.get(Calendar.YEAR);
        tvFromDate.setText(DataManagers.get_DD_MMM_YYY(cYear, cMonth, 1));
        tvToDate.setText(DataManagers.get_DD_MMM_YYY(cYear, cMonth, cDay));
        fromDate = DataManagers.get_YYYY_MM_DD(cYear, cMonth, 1);
        toDate = DataManagers.get_YYYY_MM_DD(cYear, cMonth, cDay);
        getLocations();
    }

    @Override
    public void onClick(View view) {
        // Only tvLocationFromDate picks the start; the end-date label, the only other view with
        // this listener, picks the end.
        getDatePicker(view.getId() == R.id.tvLocationFromDate);
    }

    public void getDatePicker(boolean isFrom) {
        Calendar calendar = Calendar.getInstance();
        // Every confirmed date triggers a new request; the dialog opens on today and cannot go
        // past it.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, day) -> {
            if (isFrom) {
                fromDate = DataManagers.get_YYYY_MM_DD(year, month, day);
                tvFromDate.setText(DataManagers.get_DD_MMM_YYY(year, month, day));
            } else {
                toDate = DataManagers.get_YYYY_MM_DD(year, month, day);
                tvToDate.setText(DataManagers.get_DD_MMM_YYY(year, month, day));
            }
            getLocations();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    private void getLocations() {
        showProgressDialog();
        MiscApiCall.locations(TAG, getApplicationContext(), fromDate + fromTime, toDate + toTime, new ResponseListener<List<Locations>>() {
            @Override
            public void onSuccess(List<Locations> locations) {
                hideProgressDialog();
                showRows(locations, adapter, rvLocations, tvLocationsError);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // On failure only a message is shown, and the list is not touched.
                showMsg(message);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The tapped row is read from the adapter by position and sent with the range as full
        // date-time strings, such as fromDate followed by " 00:00:00".
        Intent intent = new Intent(this, LocationWiseRevenueActivity.class);
        intent.putExtra("Location", adapter.getItemAt(position));
        intent.putExtra("fromDate", fromDate + fromTime);
        intent.putExtra("toDate", toDate + toTime);
        startActivity(intent);
    }
}
