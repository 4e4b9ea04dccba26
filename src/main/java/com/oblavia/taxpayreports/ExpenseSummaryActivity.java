/*
 * Shows an expense summary report for a date range and its totals for expense count, tax and
 * amount. On creation the range defaults to the first of the current month through today, and the
 * expenses for it are fetched and listed. Tapping either date label opens a picker; the chosen day
 * updates the matching date and starts a fresh fetch. fromDate and toDate are shared by onCreate,
 * the picker callback and the request, which appends fixed start-of-day and end-of-day times. Each
 * response path, success, empty or error, rewrites the totals, so sums from an earlier range never
 * stay on screen after a later request.
 */
package com.oblavia.taxpayreports;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.libs_common.recyclerAdapter.OnItemClickListener;
import com.oblavia.taxpayreports.adapters.ExpanseSummaryAdapter;
import com.oblavia.taxpayreports.api.model.Expense;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.MiscApiCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ExpenseSummaryActivity extends InvoiceCompatActivity implements View.OnClickListener, OnItemClickListener {

    @BindView(R.id.tvTotalExpense)
    TextView tvTotalExpense;
    @BindView(R.id.tvTotalGST)
    TextView tvTotalGST;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvCurrencyType1)
    TextView tvCurrencyType1;
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;
    @BindView(R.id.tvTaxType1)
    TextView tvTaxType1;
    @BindView(R.id.tvTotalGSTL)
    TextView tvTotalGSTL;
    TextView tvExpenseSummaryStockError;
    private final String TAG=getClass().getSimpleName();
    ExpanseSummaryAdapter adapter;
    RecyclerView rvesReport;
    TextView tvToolbar;
    TextView tvFromDate;
    TextView tvToDate;
    /**
     * Appended to fromDate so the request starts at the beginning of the first day; toTime
     * likewise makes the last day count in full.
     */
    String fromTime=" 00:00:00";
    String toTime=" 23:59:59";
    /**
     * Built by DataManagers.get_YYYY_MM_DD in onCreate and in the picker callback, then read by
     * getExpenseSummaryReport.
     */
    String fromDate, toDate;
    SimpleDateFormat sdf;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_summary);
        // Must follow setContentView, because it looks up the @BindView fields in the inflated
        // layout; before that the totals and currency labels would stay null.
        ButterKnife.bind(this);


        Toolbar toolbar = findViewById(R.id.toolbar_expense_summary);
        setSupportActionBar(toolbar);
        // Takes the toolbar's first child as a LinearLayout and that child's first view as the
        // title TextView; a layout with other children here makes these casts throw
        // ClassCastException.
        LinearLayout toolbarChild = (LinearLayout) toolbar.getChildAt(0);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        tvToolbar = (TextView) toolbarChild.getChildAt(0);
        tvToolbar.setText("Expense Summary Report");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(8);
        }

        tvExpenseSummaryStockError = findViewById(R.id.tvExpenseSummaryStockError);
        rvesReport = findViewById(R.id.rvesReport);
        tvFromDate = findViewById(R.id.tvExpenseFromDate);
        tvToDate = findViewById(R.id.tvExpenseToDate);
        tvToDate.setOnClickListener(this);
        tvFromDate.setOnClickListener(this);
        initRecyclerView();
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calander = Calendar.getInstance();
        calander.setTime(new Date());
        int cDay = calander.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, as is DatePickerDialog's month, so the same DataManagers
        // helpers take values from both places.
        int cMonth = calander.get(Calendar.MONTH);
        int cYear = calander.get(Calendar.YEAR);

        // Default range: first day of the current month up to today
        tvFromDate.setText(DataManagers.get_DD_MMM_YYY(cYear, cMonth, 1));
        fromDate= DataManagers.get_YYYY_MM_DD(cYear, cMonth, 1);
        toDate = DataManagers.get_YYYY_MM_DD(cYear, cMonth, cDay);
        // The to-date label is formatted straight from the current date instead of through
        // get_DD_MMM_YYY.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        tvToDate.setText(df.format(new Date()));
        tvTotalGSTL.setText(String.valueOf(DataManagers.getTaxType(this)));
        tvTaxType1.setText(String.valueOf(DataManagers.getTaxType(this)));
        // Runs only after fromDate and toDate are set; called earlier, the request would carry
        // "null" instead of a date.
        getExpenseSummaryReport();
        tvCurrencyType.setText(DataManagers.getCurrencyType(this));
        tvCurrencyType1.setText(DataManagers.getCurrencyType(this));
    }
    private void initRecyclerView() {
        // The activity is passed as the item click listener, but onItemClick does nothing.
        adapter = new ExpanseSummaryAdapter(getApplicationContext(), this);
        rvesReport.setLayoutManager(new LinearLayoutManager(this));
        rvesReport.setAdapter(adapter);
    }

    // fromORto == 1 picks the start date, any other value the end date
    public void getDatePicker(int fromORto) {
        // The picker always opens on today, whatever date the label already shows.
        Calendar calander = Calendar.getInstance();
        int cDay = calander.get(Calendar.DAY_OF_MONTH);
        int cMonth = calander.get(Calendar.MONTH);
        int cYear = calander.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
            if (fromORto == 1) {
                fromDate = DataManagers.get_YYYY_MM_DD(year, month, dayOfMonth);
                tvFromDate.setText(DataManagers.get_DD_MMM_YYY(year, month, dayOfMonth));
            } else {
                toDate = DataManagers.get_YYYY_MM_DD(year, month, dayOfMonth);
                tvToDate.setText(DataManagers.get_DD_MMM_YYY(year, month, dayOfMonth));
            }
            // Each pick fetches again at once, so changing both ends sends two requests.
            getExpenseSummaryReport();
        }, cYear, cMonth, cDay);
        // Days after today can't be picked, for the start date or the end date.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }


    private void getExpenseSummaryReport() {
        showProgressDialog();
        MiscApiCall.expenseSummary(TAG, getApplicationContext(), fromDate + fromTime, toDate + toTime, new ResponseListener<List<Expense>>() {
            @Override
            public void onSuccess(List<Expense> expense) {
                // Both callbacks hide the progress dialog shown above before anything else, so it
                // never stays up after a response.
                hideProgressDialog();
                if (expense != null && expense.size() > 0) {
                    rvesReport.setVisibility(View.VISIBLE);
                    tvExpenseSummaryStockError.setVisibility(View.GONE);
                    // Sorted in place with Expense.timeSort before being handed to the adapter;
                    // the totals don't depend on the order.
                    Collections.sort(expense, Expense.timeSort);
                    adapter.setItems(expense);
                    setCalculations(expense);
                } else {
                    // An empty or null result sets all three totals to zero. The adapter keeps its
                    // previous items, but the list is hidden.
                    setCalculations(new ArrayList<>());
                    rvesReport.setVisibility(View.GONE);
                    tvExpenseSummaryStockError.setVisibility(View.VISIBLE);
                    tvExpenseSummaryStockError.setText("No results found");
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                setCalculations(new ArrayList<>());
                rvesReport.setVisibility(View.GONE);
                // On error the list is hidden, but the "No results found" label is left as it was.
                showMsg(message);
            }
        });
    }

    /**
     * Sums VAT, expense count and amount over every entry. For example, entries with VAT 1.5 and
     * 2.25 and counts 3 and 4 give a tax total of 3.75 and a count of 7. An empty list gives zero
     * for all three.
     */
    private void setCalculations(List<Expense> expense) {
        int totalCount = 0;
        double vatAmount = 0, totalAmount = 0;
        for (Expense singleExpense : expense) {
            vatAmount += singleExpense.getVATAmount();
            totalCount += singleExpense.getTotalExpenseCount();
            totalAmount += singleExpense.getTotalAmount();

        }
        tvTotalExpense.setText(String.valueOf(totalCount));
        tvTotalGST.setText(String.valueOf(DataManagers.getDoubleFormat(vatAmount)));
        tvTotalAmount.setText(String.valueOf(DataManagers.getDoubleFormat(totalAmount)));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Maps each date label to the picker mode: 1 picks the start date, 2 the end date.
            case R.id.tvExpenseFromDate:
                getDatePicker(1);
                break;
            case R.id.tvExpenseToDate:
                getDatePicker(2);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
    }
}
