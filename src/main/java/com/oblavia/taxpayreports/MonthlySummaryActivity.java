/*
 * Shows one calendar month of sales as day rows plus a total row. month holds the month on
 * display; getMonthlySummary reads its year and month to build the range and the label, then
 * fetches the rows, and setCalculations adds them into the total row. The previous and next arrows
 * move month by one month and fetch again.
 */
package com.oblavia.taxpayreports;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.oblavia.taxpayreports.adapters.MonthlySummaryAdapter;
import com.oblavia.taxpayreports.api.model.MonthlySalesSummary;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.SalesApiCall;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// the sales of a month, day by day; the arrows step month by month
public class MonthlySummaryActivity extends InvoiceCompatActivity implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    RecyclerView rvMonthlySummary;
    TextView tvMonth, tvNoText;
    View llMonthTotal;
    private MonthlySummaryAdapter adapter;
    /**
     * Only its year and month are read, and its day is set to 1 on the first arrow tap.
     */
    private final Calendar month = Calendar.getInstance();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_summary);

        initToolbar("Monthly Summary");

        tvMonth = findViewById(R.id.tvMonth);
        llMonthTotal = findViewById(R.id.llMonthTotal);
        tvNoText = findViewById(R.id.tvNoText);
        rvMonthlySummary = findViewById(R.id.rvMonthlySummary);
        findViewById(R.id.ivPreviousMonth).setOnClickListener(this);
        findViewById(R.id.ivNextMonth).setOnClickListener(this);

        adapter = new MonthlySummaryAdapter(getApplicationContext());
        rvMonthlySummary.setLayoutManager(new LinearLayoutManager(this));
        rvMonthlySummary.setAdapter(adapter);
        getMonthlySummary();
    }

    private void getMonthlySummary() {
        int year = month.get(Calendar.YEAR), monthOfYear = month.get(Calendar.MONTH);
        String fromDate = DataManagers.get_YYYY_MM_DD(year, monthOfYear, 1) + " 00:00:00";
        // getActualMaximum gives the length of the shown month, such as 30 for April, so the range
        // ends on its last day at 23:59:59.
        String toDate = DataManagers.get_YYYY_MM_DD(year, monthOfYear, month.getActualMaximum(Calendar.DAY_OF_MONTH)) + " 23:59:59";
        // Locale.US keeps the month name in English, such as "April" followed by the year.
        tvMonth.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(month.getTime()));

        showProgressDialog();
        SalesApiCall.monthlySalesSummary(TAG, getApplicationContext(), fromDate, toDate, new ResponseListener<List<MonthlySalesSummary>>() {
            @Override
            public void onSuccess(List<MonthlySalesSummary> list) {
                hideProgressDialog();
                setCalculations(showRows(list, adapter, rvMonthlySummary, tvNoText));
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMsg(message);
            }
        });
    }

    private void setCalculations(List<MonthlySalesSummary> list) {
        // Each day's sale count, amount, cash, card, credit and VAT are added into a fresh
        // summary, so days with amounts 100 and 50 give 150.
        MonthlySalesSummary total = new MonthlySalesSummary();
        for (MonthlySalesSummary day : list) {
            total.setTotalSaleCount(total.getTotalSaleCount() + day.getTotalSaleCount());
            total.setTotalAmount(total.getTotalAmount() + day.getTotalAmount());
            total.setTotalCash(total.getTotalCash() + day.getTotalCash());
            total.setTotalCard(total.getTotalCard() + day.getTotalCard());
            total.setTotalCredit(total.getTotalCredit() + day.getTotalCredit());
            total.setVATAmount(total.getVATAmount() + day.getVATAmount());
        }
        // The total is drawn with the adapter's own row holder on llMonthTotal, so it looks like a
        // day row. Its date cell is then overwritten with "Total" and the currency, which must
        // come after onBind.
        adapter.new MonthlySummaryViewHolder(llMonthTotal).onBind(total);
        ((TextView) llMonthTotal.findViewById(R.id.tvDate)).setText("Total " + DataManagers.getCurrencyType(this));
    }

    @Override
    public void onClick(View view) {
        // Pinning the day to 1 first means stepping never has to clamp a day such as 31 into a
        // shorter month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Any view but the next arrow, in practice the previous arrow, steps back one month.
        month.add(Calendar.MONTH, view.getId() == R.id.ivNextMonth ? 1 : -1);
        getMonthlySummary();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        // Any menu item acts as back.
        return super.onOptionsItemSelected(item);
    }
}
