/*
 * Lists day-book entries between two chosen dates, with their count and summed credits and debits.
 * onCreate sets both dates to today and fetches; each date picked in the dialog updates the
 * matching field and label and fetches again. Dates are kept without a time, and getDayBook adds
 * fromTime and toTime so the range covers whole days.
 */
package com.oblavia.taxpayreports;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.oblavia.taxpayreports.adapters.DayBookAdapter;
import com.oblavia.taxpayreports.api.model.DayBook;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.MiscApiCall;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// every transaction of a range, newest first; the range is today until a date is picked
public class DayBookActivity extends InvoiceCompatActivity implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    RecyclerView rvDayBook;
    TextView tvFromDate, tvToDate, tvCount, tvCurrencyType, tvTotalCredit, tvTotalDebit, tvNoText;
    private DayBookAdapter adapter;
    /**
     * These hold dates as DataManagers.get_YYYY_MM_DD returns them, separate from the display text
     * in the two labels.
     */
    private String fromDate, toDate;
    /**
     * These are appended at request time, so a single picked day still spans from its first second
     * to its last.
     */
    private final String fromTime = " 00:00:00", toTime = " 23:59:59";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_book);

        initToolbar("Day Book");

        tvFromDate = findViewById(R.id.tvFromDate);
        tvToDate = findViewById(R.id.tvToDate);
        tvCount = findViewById(R.id.tvCount);
        tvCurrencyType = findViewById(R.id.tvCurrencyType);
        tvTotalCredit = findViewById(R.id.tvTotalCredit);
        tvTotalDebit = findViewById(R.id.tvTotalDebit);
        tvNoText = findViewById(R.id.tvNoText);
        rvDayBook = findViewById(R.id.rvDayBook);
        tvFromDate.setOnClickListener(this);
        tvToDate.setOnClickListener(this);
        // The currency label is set once; it does not change with the range.
        tvCurrencyType.setText(DataManagers.getCurrencyType(this));

        adapter = new DayBookAdapter(getApplicationContext());
        rvDayBook.setLayoutManager(new LinearLayoutManager(this));
        rvDayBook.setAdapter(adapter);

        // Calendar.MONTH is zero-based, the same convention the date picker hands to its listener,
        // so both paths give DataManagers the same kind of month.
        Calendar calendar = Calendar.getInstance();
        int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        int cMonth = calendar.get(Calendar.MONTH);
        int cYear = calendar.get(Calendar.YEAR);
        fromDate = toDate = DataManagers.get_YYYY_MM_DD(cYear, cMonth, cDay);
        tvFromDate.setText(DataManagers.get_DD_MMM_YYY(cYear, cMonth, cDay));
        tvToDate.setText(DataManagers.get_DD_MMM_YYY(cYear, cMonth, cDay));
        getDayBook();
    }

    // fromORto == 1 picks the start date, any other value the end date
    public void getDatePicker(int fromORto) {
        Calendar calendar = Calendar.getInstance();
        // Every confirmed pick triggers a new request, so changing both dates fetches twice.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
            if (fromORto == 1) {
                fromDate = DataManagers.get_YYYY_MM_DD(year, month, dayOfMonth);
                tvFromDate.setText(DataManagers.get_DD_MMM_YYY(year, month, dayOfMonth));
            } else {
                toDate = DataManagers.get_YYYY_MM_DD(year, month, dayOfMonth);
                tvToDate.setText(DataManagers.get_DD_MMM_YYY(year, month, dayOfMonth));
            }
            getDayBook();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    private void getDayBook() {
        showProgressDialog();
        // With both dates on the same day, the request spans that day from " 00:00:00" to "
        // 23:59:59".
        MiscApiCall.dayBook(TAG, getApplicationContext(), fromDate + fromTime, toDate + toTime, new ResponseListener<List<DayBook>>() {
            @Override
            public void onSuccess(List<DayBook> dayBooks) {
                hideProgressDialog();
                // A null result is not sorted but is still handed to showRows.
                if (dayBooks != null) {
                    Collections.sort(dayBooks, DayBook.timeSort);
                }
                setCalculations(showRows(dayBooks, adapter, rvDayBook, tvNoText));
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMsg(message);
            }
        });
    }

    // money in (credit) and money out (debit) of the range
    private void setCalculations(List<DayBook> dayBooks) {
        double credit = 0, debit = 0;
        // Each entry adds to both totals. For example, an entry with credit 100 and debit 0 and
        // another with credit 0 and debit 40 give totals of 100 and 40 before formatting.
        for (DayBook dayBook : dayBooks) {
            credit += dayBook.getCreditAmount();
            debit += dayBook.getDebitAmount();
        }
        tvCount.setText(String.valueOf(dayBooks.size()));
        tvTotalCredit.setText(DataManagers.getDoubleFormat(credit));
        tvTotalDebit.setText(DataManagers.getDoubleFormat(debit));
    }

    @Override
    public void onClick(View view) {
        // Any view other than tvFromDate counts as the end date; only the two date labels have
        // this listener.
        getDatePicker(view.getId() == R.id.tvFromDate ? 1 : 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
