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
    TextView tvMonth, tvSalesNos, tvCurrencyType, tvSaleTotalAmount, tvTotalCash, tvTotalCard, tvTotalCredit, tvTotalTax, tvNoText;
    private MonthlySummaryAdapter adapter;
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
        tvSalesNos = findViewById(R.id.tvSalesNos);
        tvCurrencyType = findViewById(R.id.tvCurrencyType);
        tvSaleTotalAmount = findViewById(R.id.tvSaleTotalAmount);
        tvTotalCash = findViewById(R.id.tvTotalCash);
        tvTotalCard = findViewById(R.id.tvTotalCard);
        tvTotalCredit = findViewById(R.id.tvTotalCredit);
        tvTotalTax = findViewById(R.id.tvTotalTax);
        tvNoText = findViewById(R.id.tvNoText);
        rvMonthlySummary = findViewById(R.id.rvMonthlySummary);
        findViewById(R.id.ivPreviousMonth).setOnClickListener(this);
        findViewById(R.id.ivNextMonth).setOnClickListener(this);
        tvCurrencyType.setText(DataManagers.getCurrencyType(this));

        adapter = new MonthlySummaryAdapter(getApplicationContext());
        rvMonthlySummary.setLayoutManager(new LinearLayoutManager(this));
        rvMonthlySummary.setAdapter(adapter);
        getMonthlySummary();
    }

    private void getMonthlySummary() {
        int year = month.get(Calendar.YEAR), monthOfYear = month.get(Calendar.MONTH);
        String fromDate = DataManagers.get_YYYY_MM_DD(year, monthOfYear, 1) + " 00:00:00";
        String toDate = DataManagers.get_YYYY_MM_DD(year, monthOfYear, month.getActualMaximum(Calendar.DAY_OF_MONTH)) + " 23:59:59";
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
        int count = 0;
        double total = 0, cash = 0, card = 0, credit = 0, tax = 0;
        for (MonthlySalesSummary day : list) {
            count += day.getTotalSaleCount();
            total += day.getTotalAmount();
            cash += day.getTotalCash();
            card += day.getTotalCard();
            credit += day.getTotalCredit();
            tax += day.getVATAmount();
        }
        tvSalesNos.setText(String.valueOf(count));
        tvSaleTotalAmount.setText(DataManagers.getDoubleFormat(total));
        tvTotalCash.setText(DataManagers.getDoubleFormat(cash));
        tvTotalCard.setText(DataManagers.getDoubleFormat(card));
        tvTotalCredit.setText(DataManagers.getDoubleFormat(credit));
        tvTotalTax.setText(DataManagers.getDoubleFormat(tax));
    }

    @Override
    public void onClick(View view) {
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, view.getId() == R.id.ivNextMonth ? 1 : -1);
        getMonthlySummary();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
