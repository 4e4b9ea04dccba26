/*
 * Shows an income and expense summary, either for a date range (Daily Wise tab) or for a year
 * (Month Wise tab), plus a grouped horizontal bar chart (Graph tab). Each fetch goes through
 * getIncomeExpenseReport, which sends the range strings, the year and a monthly flag to
 * MiscApiCall.incomeExpense. The rows it returns are sorted, listed in the RecyclerView and summed
 * into the income and expense totals. The date fields, the year held as text in tvMonth and
 * statusFilter are shared state: the click handlers, pickers and tab changes rewrite them before
 * each new fetch. The graph icon sends the last response to BusinessProfitBarGraphActivity.
 */
package com.oblavia.taxpayreports;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.oblavia.taxpayreports.api.model.IncomeExpense;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.income_expense_reports.DailyIncomeExpenseAdapter;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.MiscApiCall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Listens to its own TabLayout, so selecting a tab switches panels and, for the first two tabs,
 * reloads the data.
 */
public class BusinessProfitActivity extends InvoiceCompatActivity implements TabLayout.OnTabSelectedListener {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.llTopLabel)
    LinearLayout llTopLabel;

    @BindView(R.id.rlDateWise)
    RelativeLayout rlDateWise;

    @BindView(R.id.tvDateLabel)
    TextView tvDateLabel;

    @BindView(R.id.llMonthWiseReport)
    RelativeLayout llMonthWiseReport;

    @BindView(R.id.tvCurrencyType)
    TextView tvCurrency;

    @BindView(R.id.tvCurrencyType1)
    TextView tvCurrency1;

    @BindView(R.id.viewBarChart1)
    HorizontalBarChart viewBarChart1;

    @BindView(R.id.tab)
    TabLayout tab;

    @BindView(R.id.rvBusinessReport)
    RecyclerView rvBusinessReport;

    @BindView(R.id.tvFromDate)
    TextView tvFromDate;

    @BindView(R.id.tvToDate)
    TextView tvToDate;

    @BindView(R.id.ivNext)
    ImageView ivNext;

    @BindView(R.id.ivPrevious)
    ImageView ivPrevious;

    @BindView(R.id.tvExpenseCollection)
    TextView tvExpenseCollection;

    @BindView(R.id.tvIncomeCollection)
    TextView tvIncomeCollection;

    @BindView(R.id.tvMonth)
    TextView tvMonth;

    @BindView(R.id.ivNextMonth)
    ImageView ivNextMonth;

    @BindView(R.id.ivPreviousMonth)
    ImageView ivPreviousMonth;


    private DailyIncomeExpenseAdapter incomeExpenseAdapter;
    /**
     * fromDate is the earliest day the To picker allows; lastDateOfTheMonth is the anchor that the
     * previous and next arrows step from, one month at a time.
     */
    private Date fromDate, toDate, lastDateOfTheMonth;
    /**
     * Range bounds sent with every request; both the month arrows and the date pickers rewrite
     * them.
     */
    private String strToDate, strFromDate;
    /**
     * Holds the latest response, which can be null after a fetch; the graph icon checks it before
     * use.
     */
    private List<IncomeExpense> incomeExpense = new ArrayList<>();
    /**
     * True after the daily tab and false after the monthly tab; it picks "dd MMM" or "MMM" axis
     * labels, and the graph screen receives it as "Status".
     */
    private boolean statusFilter = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before any view is inflated, lets the Calligraphy fonts apply to this
        // screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_profit);
        // Views are null until this bind, so it must follow setContentView and come before any use
        // of the bound fields.
        ButterKnife.bind(this);
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // Starts with the current month from day 1 to its real last day (29 in a leap February);
        // setDate at the end of onCreate computes the same range again.
        strFromDate = DataManagers.get_MM_DD_YYYY(year, month, 1);
        strToDate = DataManagers.get_MM_DD_YYYY(year, month, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        // Set Currency symbol
        tvCurrency.setText(DataManagers.getCurrencyType(BusinessProfitActivity.this));
        tvCurrency1.setText(DataManagers.getCurrencyType(BusinessProfitActivity.this));

        initToolbar();
        // The listener is added only after the tabs, so the automatic selection of the first tab
        // doesn't call onTabSelected; the first fetch comes from setDate below.
        initTabLayout();

        ImageView ivGraph = findViewById(R.id.ivGraph);
        ivGraph.setOnClickListener(v -> {

                // The list goes out only when the last fetch returned rows; otherwise a message is
                // shown and nothing starts.
                if (incomeExpense != null && incomeExpense.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("Status", statusFilter);
                    // Sends the rows with the daily/monthly flag so the graph screen can label
                    // them the same way as the Graph tab does.
                    bundle.putParcelableArrayList("IncomeExpense", (ArrayList<? extends Parcelable>) incomeExpense);
                    startActivity(new Intent(BusinessProfitActivity.this, BusinessProfitBarGraphActivity.class)
                            .putExtras(bundle));

                } else {
                    showMsg("Income/Expense report Not Available");
                }



        });

        // With next 0 the passed date is ignored and the current month is loaded.
        setDate(new Date(), 0);


    }

    private void initTabLayout() {
        tab.addTab(tab.newTab().setText("Daily Wise"));
        tab.addTab(tab.newTab().setText("Month Wise"));
        tab.addTab(tab.newTab().setText("Graph"));

        tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimaryDark));
        tab.addOnTabSelectedListener(BusinessProfitActivity.this);
    }

    private void initToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar_expense_summary);
        setSupportActionBar(mToolbar);
        // Relies on the toolbar layout putting a LinearLayout first, with the title TextView as
        // its first child.
        LinearLayout llRoot = (LinearLayout) mToolbar.getChildAt(0);        // getting the root linear layout of the toolbar
        TextView tvPageTitle = (TextView) llRoot.getChildAt(0);
        tvPageTitle.setText("Income/Expense Summary");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        // setElevation exists only from API 21, so older devices keep a flat toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setElevation(8f);
        }
    }

    /**
     * Picks a whole calendar month and loads it: next 0 means the current month, 1 the month after
     * date, and any other value the month before. For example, date 31 Jan 2024 with next 1
     * becomes 29 Feb 2024 (Calendar clamps the day), giving the range Feb 1 to Feb 29, 2024.
     * lastDateOfTheMonth becomes 29 Feb, the anchor for the next step.
     */
    private void setDate(Date date, int next) {
        Calendar calFrom = Calendar.getInstance();
        calFrom.setTime(new Date());
        if (next != 0) {
            calFrom.setTime(date);
            calFrom.add(Calendar.MONTH, next == 1 ? 1 : -1);

        }
        int month = calFrom.get(Calendar.MONTH);
        int year = calFrom.get(Calendar.YEAR);
        // tvMonth doubles as the stored year for the monthly tab, the year arrows and the year
        // dialog, which all parse it back to an int.
        tvMonth.setText(String.valueOf(year));
        tvFromDate.setText(DataManagers.get_DD_MMM_YYY(year, month, 1));
        strFromDate = DataManagers.get_MM_DD_YYYY(year, month, 1);
        strToDate = DataManagers.get_MM_DD_YYYY(year, month, calFrom.getActualMaximum(Calendar.DAY_OF_MONTH));
        try {
            // If any of these parses fails, the old dates stay and only a stack trace is printed;
            // the fetch below still runs with the new strings.
            lastDateOfTheMonth = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(DataManagers.get_YYYY_MM_DD(year, month, (calFrom.getActualMaximum(Calendar.DAY_OF_MONTH))));
            fromDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(DataManagers.get_YYYY_MM_DD(year, month, 1));
            toDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(DataManagers.get_YYYY_MM_DD(year, month, (calFrom.getActualMaximum(Calendar.DAY_OF_MONTH))));
            tvToDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(lastDateOfTheMonth));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Year 0 is passed because this is a range request; whether the request is monthly depends
        // on the selected tab, not on this argument.
        getIncomeExpenseReport(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The arrows next to the dates step one month from lastDateOfTheMonth. The year arrows change
     * the year in tvMonth by one and reload, for example "2024" becomes "2025" and loads 2025.
     * Tapping a date or the year opens a picker.
     */
    @OnClick({R.id.ivNext, R.id.ivPrevious, R.id.tvFromDate, R.id.tvToDate, R.id.tvMonth, R.id.ivNextMonth, R.id.ivPreviousMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivNext:
                setDate(lastDateOfTheMonth, 1);
                break;
            case R.id.ivPrevious:
                setDate(lastDateOfTheMonth, -1);
                break;
            case R.id.ivNextMonth:
                // tvMonth already holds a year here, because setDate fills it in onCreate and the
                // monthly tab fills it when selected.
                tvMonth.setText(String.valueOf(Integer.parseInt(tvMonth.getText().toString()) + 1));
                getIncomeExpenseReport(Integer.parseInt(tvMonth.getText().toString()));
                break;
            case R.id.ivPreviousMonth:
                tvMonth.setText(String.valueOf(Integer.parseInt(tvMonth.getText().toString()) - 1));
                getIncomeExpenseReport(Integer.parseInt(tvMonth.getText().toString()));
                break;
            case R.id.tvMonth:
                showYearDialog();
                break;
            case R.id.tvToDate:
                getDatePicker(1);
                break;
            case R.id.tvFromDate:
                getDatePicker(-1);
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any error while switching is shown to the user as a message rather than thrown.
        try {
            int position = tab.getPosition();
            if (position == 0) {
                tvDateLabel.setText("Date");
                rlDateWise.setVisibility(View.VISIBLE);
                llMonthWiseReport.setVisibility(View.GONE);
                // The daily view reloads with the range strings left by the last arrow step or
                // date pick, not a fresh current month.
                getIncomeExpenseReport(0);
                statusFilter = true;
                setRecyclerGraph(true);
            } else if (position == 1) {
                // Each time this tab is selected the year resets to the current one, dropping any
                // year picked earlier.
                tvMonth.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                statusFilter = false;
                tvDateLabel.setText("Month");
                rlDateWise.setVisibility(View.GONE);
                llMonthWiseReport.setVisibility(View.VISIBLE);
                getIncomeExpenseReport(Integer.parseInt(tvMonth.getText().toString()));
                setRecyclerGraph(true);
            } else {
                // The Graph tab does no fetch; it draws whatever the adapter last held. That is an
                // empty list if no rows have arrived yet, and statusFilter is still the value from
                // the last list tab.
                rvBusinessReport.setVisibility(View.GONE);
                viewBarChart1.setVisibility(View.VISIBLE);
                setRecyclerGraph(false);
                initBar(viewBarChart1, incomeExpenseAdapter != null ? incomeExpenseAdapter.getItems() : new ArrayList<>(), statusFilter);
            }
        } catch (Exception e) {
            showMsg(e.getMessage());
        }

    }

    // also draws the rows handed to BusinessProfitBarGraphActivity
    static void initBar(HorizontalBarChart viewBarChart1, List<IncomeExpense> items, boolean statusFilter) {
        // Styles the chart, sets up a label formatter that reads dates from items, and sets two
        // bar series built by generateBarData.
        viewBarChart1.getDescription().setEnabled(false);
        viewBarChart1.setBackgroundColor(Color.WHITE);
        viewBarChart1.setDrawGridBackground(false);
        viewBarChart1.setDrawBarShadow(false);
        viewBarChart1.setHighlightFullBarEnabled(false);

        Legend l = viewBarChart1.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis yVal1 = viewBarChart1.getAxisRight();
        yVal1.setDrawGridLines(false);
        // Both value axes start at zero, so every bar grows from the same baseline.
        yVal1.setAxisMinimum(0);

        YAxis yVal = viewBarChart1.getAxisLeft();
        yVal.setDrawGridLines(false);
        yVal.setAxisMinimum(0);

        XAxis xAxis = viewBarChart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setAxisMinimum(0);
        // One label per whole x step matches one group per item index.
        xAxis.setGranularity(1f);
        // value is an x position; (int) truncates it to an item index. Positions at or past
        // items.size(), such as the trailing zero group, and rows whose transactionOn doesn't
        // parse as yyyy-MM-dd'T'HH:mm:ss are labelled "0". A parsed date shows as "05 Mar" for
        // daily data and "Mar" for monthly data.
        xAxis.setValueFormatter((value, axis) -> {
            Date tranDate;
            String dateFormat = "0";
            try {
                if (value < items.size()) {
                    tranDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(items.get((int) value).getTransactionOn());
                    if (statusFilter) {
                        dateFormat = String.valueOf(new SimpleDateFormat("dd MMM", Locale.US).format(tranDate));
                    } else {
                        dateFormat = String.valueOf(new SimpleDateFormat("MMM", Locale.US).format(tranDate));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dateFormat;
        });

        // After grouping, each item takes one x unit; with three items plus the zero group, the
        // last expense bar sits near 3.735, so the axis ends at about 3.985 and the last group
        // isn't cut off.
        xAxis.setAxisMaximum(generateBarData(viewBarChart1, items).getXMax() + 0.25f);
        // Centred labels sit in the middle of each one-unit group instead of on its left edge.
        viewBarChart1.getXAxis().setCenterAxisLabels(true);

        // This builds a second BarData equal to the one used for the axis bound above.
        viewBarChart1.setData(generateBarData(viewBarChart1, items));

        // Redraw now that the styling and data have changed.
        viewBarChart1.invalidate();

    }

    /**
     * Builds two series, income and expense, with one entry per item at x = index. The loop runs
     * one step past the end and adds a zero entry in both series, so an empty list still gives one
     * empty group and the chart has data.
     */
    private static BarData generateBarData(View chart, List<IncomeExpense> items) {
        ArrayList<BarEntry> mIncomeAmt = new ArrayList<>();
        ArrayList<BarEntry> mExpenseAmt = new ArrayList<>();
        for (int i = 0; i <= items.size(); i++) {
            if (i == items.size()) {
                mIncomeAmt.add(new BarEntry(i, 0));
                mExpenseAmt.add(new BarEntry(i, 0));
            } else {
                mIncomeAmt.add(new BarEntry(i, items.get(i).getInvoiceAmt()));
                mExpenseAmt.add(new BarEntry(i, items.get(i).getExpenseAmt()));
            }
        }

        BarDataSet set1, set2;


        set1 = new BarDataSet(mIncomeAmt, "Income");
        // Income bars take the app's income colour from resources; the chart view only serves to
        // reach those resources.
        set1.setColors(new int[]{chart.getResources().getColor(R.color.income)});
        set1.setValueTextColor(Color.BLACK);
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);


        set2 = new BarDataSet(mExpenseAmt, "Expense");
        set2.setColors(new int[]{chart.getResources().getColor(R.color.expense)});
        set2.setValueTextColor(Color.BLACK);
        set2.setValueTextSize(10f);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);

        // Two bars of 0.45 plus 0.02 spacing each, plus 0.06 between groups, make a group width of
        // exactly 1.0. groupBars then places income at i+0.265 and expense at i+0.735.
        float barWidth = 0.45f;
        float barSpace = 0.02f;
        float groupSpace = 0.06f;

        BarData dataSets = new BarData(set1, set2);
        dataSets.setBarWidth(barWidth);
        dataSets.groupBars(0f, groupSpace, barSpace);

        return dataSets;
    }

    /**
     * true shows the list with its header row; false hides both and shows the chart.
     */
    public void setRecyclerGraph(boolean status) {

        if (status) {
            llTopLabel.setVisibility(View.VISIBLE);
            rvBusinessReport.setVisibility(View.VISIBLE);
            viewBarChart1.setVisibility(View.GONE);
        } else {
            rvBusinessReport.setVisibility(View.GONE);
            viewBarChart1.setVisibility(View.VISIBLE);
            llTopLabel.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void showYearDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only OK or Cancel closes the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_year_picker);

        final NumberPicker picker = dialog.findViewById(R.id.picker_year);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The wheel spans 2000 to 3000 and opens on the year currently shown in tvMonth.
        picker.setMinValue(2000);
        picker.setMaxValue(3000);
        picker.setValue(Integer.parseInt(tvMonth.getText().toString()));


        Button btnOk = dialog.findViewById(R.id.btnOk);
        // OK stores the picked year in tvMonth and loads that year; Cancel leaves the year and
        // data unchanged.
        btnOk.setOnClickListener(v -> {
            tvMonth.setText(String.valueOf(picker.getValue()));
            getIncomeExpenseReport(Integer.parseInt(String.valueOf(picker.getValue())));
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * next 1 sets only the To date. Any other value sets the From date and moves the To date one
     * month later: 15 Jan 2024 gives a To date of 15 Feb 2024, "02/15/2024". Either choice reloads
     * the data. The dialog always opens on today, and no date after today can be picked.
     */
    public void getDatePicker(int next) {
        Calendar cal = Calendar.getInstance();
        int date = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(BusinessProfitActivity.this, (view, y, m, d) -> {
            if (next == 1) {
                strToDate = DataManagers.get_MM_DD_YYYY(y, m, d);
                tvToDate.setText(DataManagers.get_DD_MMM_YYY(y, m, d));
                try {
                    toDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(DataManagers.get_YYYY_MM_DD(y, m, d));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                strFromDate = DataManagers.get_MM_DD_YYYY(y, m, d);
                try {
                    fromDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(DataManagers.get_YYYY_MM_DD(y, m, d));
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(fromDate);
                    cal1.add(Calendar.MONTH, 1);
                    toDate = cal1.getTime();
                    // A To date one month after the From date can land after today; the max-date
                    // limit applies only to what is picked in the dialog.
                    strToDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(toDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvFromDate.setText(DataManagers.get_DD_MMM_YYY(y, m, d));
                // If the parse above failed, this shows the previous toDate.
                tvToDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(toDate));
            }
            getIncomeExpenseReport(0);
        }, year, month, date);
        if (next == 1) {
            // The To date can't go before the current From date; fromDate is already set because
            // setDate runs in onCreate.
            datePickerDialog.getDatePicker().setMinDate(fromDate.getTime());
        }
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    /**
     * Shows a progress dialog and requests data. The monthly flag is true only while the Month
     * Wise tab is selected, and it is captured now, so a tab change during the call doesn't change
     * how the reply is shown. year is 0 for range requests. A null or empty reply clears the list
     * and sets both totals to zero, and an error shows the server message.
     */
    private void getIncomeExpenseReport(int year) {
        showProgressDialog();
        boolean filterType = (tab.getSelectedTabPosition() == 1);      // if it is monthly filter
        MiscApiCall.incomeExpense(TAG, getApplicationContext(), filterType, strFromDate, strToDate, year, new ResponseListener<List<IncomeExpense>>() {
            @Override
            public void onSuccess(List<IncomeExpense> response) {
                hideProgressDialog();
                incomeExpense = response;
                if (incomeExpense == null || incomeExpense.size() <= 0) {
                    if (incomeExpenseAdapter != null) {
                        incomeExpenseAdapter.setItems(new ArrayList<>());
                    }
                    setCalculations(new ArrayList<>());
                } else {
                    setAdapter(incomeExpense, filterType);
                }

            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showMsg(msg);
            }
        });
    }

    private void setAdapter(List<IncomeExpense> incomeExpense, boolean filterStatus) {

        // Sorts in place; this list is also the incomeExpense field, so the graph screen gets it
        // in the same order.
        Collections.sort(incomeExpense, IncomeExpense.timeSort);
        // A new adapter and layout manager are made for every non-empty reply.
        incomeExpenseAdapter = new DailyIncomeExpenseAdapter(getApplicationContext(), null);
        rvBusinessReport.setLayoutManager(new LinearLayoutManager(BusinessProfitActivity.this));
        rvBusinessReport.setAdapter(incomeExpenseAdapter);
        incomeExpenseAdapter.setItems(incomeExpense);
        setCalculations(incomeExpense);
    }

    /**
     * Adds up invoice and expense amounts over all rows; an empty list shows 0 for both. For
     * example, rows with invoice 100.5 and 200 give 300.5, formatted by
     * DataManagers.getDoubleFormat.
     */
    private void setCalculations(List<IncomeExpense> incomeExpense) {
        double income = 0, expense = 0;
        for (IncomeExpense invoiceSummary : incomeExpense) {
            income = income + invoiceSummary.getInvoiceAmt();
            expense = expense + invoiceSummary.getExpenseAmt();
        }

        tvIncomeCollection.setText(String.valueOf(DataManagers.getDoubleFormat(income)));
        tvExpenseCollection.setText(String.valueOf(DataManagers.getDoubleFormat(expense)));
    }


}
