/*
 * Dashboard screen that picks a reporting range, either a single day or a whole month, and loads a
 * sales summary into a pager for it. The toolbar date label opens a day picker or a month picker,
 * depending on the date-type flag stored through DataManagers. The menu toggles that flag. Every
 * path ends by setting fromDate and toDate, adding fromTime and toTime, and calling
 * getTodaySalesSummary. On success, that method builds a DashboardPagerAdapter from the summary
 * and a map of the range strings. fromTime and toTime are only set in onViewCreated, so any range
 * built before then would carry null.
 */
package com.oblavia.taxpayreports.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavia.taxpayreports.MainActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.adapters.DashboardPagerAdapter;
import com.oblavia.taxpayreports.api.model.SalesSummary;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatFragment;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.SalesApiCall;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class DashboardFragment extends InvoiceCompatFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, MonthPickerDialog.OnDateSetListener, MonthPickerDialog.OnMonthChangedListener, MonthPickerDialog.OnYearChangedListener {

    Toolbar toolbar;
    private TextView tvToolbarMonth;
    TextView tvToolbarDate;
    ViewPager viewPager;
    Context context;
    /**
     * Shared range state; each picker or menu action rewrites it, and the summary request and the
     * pager's dates map both read it.
     */
    String fromDate, toDate, fromDateTime, fromTime, toDateTime, toTime;
    TextView tvNoData;
    /**
     * Zero-based month labels; setMonthTime indexes this with the same month number it passes to
     * DataManagers.
     */
    public static String months[] = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private SalesSummary salesSummary;
    private String TAG = "ContentValues";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    private void setDate() {
        // Day mode for today: both ends use today's yyyy-MM-dd string, and the times widen it to
        // the full day from " 00:00:00" to " 23:59:59".
        fromDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        toDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        fromDateTime = fromDate + fromTime;
        toDateTime = toDate + toTime;
        String sfd = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        tvToolbarDate.setText(sfd);
        // The summary is requested only while attached, since getTodaySalesSummary uses the
        // activity's progress dialog and the saved context.
        if (getActivity() != null) {
            getTodaySalesSummary();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_date_type, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item with id date stores day mode; any other item stores month mode and loads
        // the current month.
        if (item.getItemId() == R.id.date) {
            DataManagers.putDateType(true, Objects.requireNonNull(getContext()));
            setDate();
        } else {
            DataManagers.putDateType(false, Objects.requireNonNull(getContext()));
            String sm = new SimpleDateFormat("MM", Locale.US).format(new Date());
            String sy = new SimpleDateFormat("yyyy", Locale.US).format(new Date());
            // "MM" is one-based, so one is subtracted to get the zero-based month that
            // setMonthTime expects; "03" gives 2.
            setMonthTime(Integer.parseInt(String.valueOf(sm)) - 1, Integer.parseInt(String.valueOf(sy)));
        }
        return true;
    }

    public void getDateDialog() {
        Calendar calendar = Calendar.getInstance();

        // Use the current date as the default date in the picker
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        // Create a DatePickerDialog limited to today and show it
        DatePickerDialog dialog = new DatePickerDialog(Objects.requireNonNull(getContext()), (datePicker, y, m, d) -> {

            fromDate = DataManagers.get_YYYY_MM_DD(y, m, d);
            toDate = fromDate;

            fromDateTime = fromDate + fromTime;
            toDateTime = toDate + toTime;
            String sfd = DataManagers.get_DD_MMM_YYY(y, m, d);
            tvToolbarDate.setText(sfd);
            getTodaySalesSummary();
        }, year, month, day);
        // Days after today cannot be picked.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    public void getTodaySalesSummary() {
        // Every path that hides the progress dialog is inside the callback, so the dialog stays up
        // until the request answers.
        showProgressDialog();
        SalesApiCall.todaySalesSummary(TAG, context, fromDateTime, toDateTime, new ResponseListener<SalesSummary>() {
            @Override
            public void onSuccess(SalesSummary sales) {
                hideProgressDialog();
                // The pager is shown and the empty label hidden on any success, even when the
                // summary is null and no new adapter is set.
                viewPager.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                if (sales != null) {
                    // The keys match the ones BarChartFragment reads from its "dates" argument;
                    // selectedDate also carries the toolbar label as shown.
                    HashMap<String, String> dates = new HashMap<>();
                    dates.put("fromDate", fromDate);
                    dates.put("fromTime", fromTime);
                    dates.put("toDate", toDate);
                    dates.put("toTime", toTime);
                    dates.put("fromDateTime", fromDateTime);
                    dates.put("toDateTime", toDateTime);
                    dates.put("selectedDate", tvToolbarDate.getText().toString());
                    // A fresh adapter is only set while the fragment is added, since
                    // getChildFragmentManager needs an attached fragment.
                    if (viewPager != null && isAdded()) {
                        viewPager.setAdapter(new DashboardPagerAdapter(getChildFragmentManager(), sales, dates));
                    }
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                // On error the pager is hidden and the no-data label shown with the message.
                if (viewPager != null) {
                    viewPager.setVisibility(View.GONE);
                }
                tvNoData.setVisibility(View.VISIBLE);
                showMsg(error);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.viewpager);
        TabLayout tabLayout = view.findViewById(R.id.tabDots);
        // The second argument lets the tabs follow adapter changes, so the dots update whenever a
        // new adapter is set.
        tabLayout.setupWithViewPager(viewPager, true);

        // Time parts appended to the from and to dates of the queried range.
        fromTime = " 00:00:00";
        // These must be set before setDate or setMonthTime below, which append them to the range
        // dates.
        toTime = " 23:59:59";

        // The host must be MainActivity. The casts assume a fixed toolbar layout: a LinearLayout
        // as child 0, holding the header TextView at index 0 and a LinearLayout at index 1 with
        // the date TextView at its index 1. A different layout throws a ClassCastException.
        toolbar = ((MainActivity) Objects.requireNonNull(getActivity())).getToolbar();
        LinearLayout parent = (LinearLayout) toolbar.getChildAt(0);
        LinearLayout titleContainer = (LinearLayout) parent.getChildAt(1);
        tvToolbarDate = (TextView) titleContainer.getChildAt(1);
        tvToolbarDate.setOnClickListener(this);
        tvToolbarDate.setVisibility(View.VISIBLE);
        String date = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());

        tvToolbarDate.setText(date);

        TextView header = (TextView) parent.getChildAt(0);
        header.setText("Dashboard");

        tvNoData = view.findViewById(R.id.tvNoData);
        tvNoData.setVisibility(View.GONE);

        // The stored flag picks the initial mode: true loads today, false loads the current month.
        boolean dateType = DataManagers.getDateType(Objects.requireNonNull(getContext()));
        if (dateType) {
            setDate();
        } else {
            String sm = new SimpleDateFormat("MM", Locale.US).format(new Date());
            String sy = new SimpleDateFormat("yyyy", Locale.US).format(new Date());

            setMonthTime(Integer.parseInt(String.valueOf(sm)) - 1, Integer.parseInt(String.valueOf(sy)));
        }
        // Added after the first load; page changes only toggle the visibility of the date label.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();

        // Only the toolbar date label is handled, as it is the one view given this listener.
        if (view.getId() == R.id.tvToolbarDate) {
            boolean dateType = DataManagers.getDateType(Objects.requireNonNull(getContext()));

            if (dateType) {
                getDateDialog();
            } else {
                // The month picker opens on the month and year of the current fromDate. If
                // fromDate fails to parse, both stay 0.
                int month = 0, year = 0;
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(fromDate);
                    month = Integer.parseInt(new SimpleDateFormat("MM", Locale.US).format(date)) - 1;
                    year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.US).format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The picker allows years 2010 through 2050, and a confirmed choice arrives in
                // onDateSet.
                new MonthPickerDialog.Builder(getContext(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
                        .setActivatedMonth(month)
                        .setActivatedYear(year)
                        .setMinYear(2010)
                        .setMaxYear(2050)
                        .setOnMonthChangedListener(this)
                        .setOnYearChangedListener(this)
                        .build().show();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The date label is shown only on the first page; positions 1 and 2 hide it, and any other
        // position leaves it as it is.
        switch (position) {
            case 0:
                tvToolbarDate.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvToolbarDate.setVisibility(View.GONE);
                break;
            case 2:
                tvToolbarDate.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @SuppressLint("SetTextI18n")
    private void setMonthTime(int m, int y) {

        Calendar localCalender = Calendar.getInstance();
        Date date = new Date();
        localCalender.setTime(date);
        // Start from day 1 so switching month cannot roll over into the next one
        localCalender.set(Calendar.DAY_OF_MONTH, 1);

        localCalender.set(Calendar.MONTH, m);
        localCalender.set(Calendar.YEAR, y);
        int monthDay = localCalender.getActualMaximum(Calendar.DAY_OF_MONTH);
        int month = m;
        int year = y;
        int firstDay = 1;

        fromDate = DataManagers.get_YYYY_MM_DD(year, month, firstDay);
        toDate = DataManagers.get_YYYY_MM_DD(year, month, monthDay);

        fromDateTime = fromDate + fromTime;
        toDateTime = toDate + toTime;
        // Label such as "Mar" followed by the year, built from the zero-based month.
        tvToolbarDate.setText(months[month] + " " + year);

        getTodaySalesSummary();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDateSet(int selectedMonth, int selectedYear) {
        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
        setMonthTime(selectedMonth, selectedYear);
    }

    @Override
    public void onMonthChanged(int selectedMonth) {
        Log.d(TAG, "Selected month : " + selectedMonth);
    }

    @Override
    public void onYearChanged(int selectedYear) {
        Log.d(TAG, "Selected year : " + selectedYear);
    }
}
