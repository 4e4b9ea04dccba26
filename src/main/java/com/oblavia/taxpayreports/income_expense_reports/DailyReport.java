/*
 * Fragment that shows one month's income and expense day by day, starting at the current month.
 * onViewCreated sets the currency labels and the adapter, then loads the report. The previous and
 * next arrows move the month by one and load again. Each load asks MiscApiCall.incomeExpense for
 * the first to the last day of the month, shows the rows in reverse order or the "no records"
 * text, and sums the income and expense totals.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.IncomeExpense;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatFragment;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.MiscApiCall;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * @description here we display Income Expense of a month, day by day.
 */
public class DailyReport extends InvoiceCompatFragment {
    Unbinder unbinder;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvDateLabel)
    TextView tvDateLabel;
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;
    @BindView(R.id.tvIncomeCollection)
    TextView tvIncomeCollection;
    @BindView(R.id.tvCurrencyType1)
    TextView tvCurrencyType1;
    @BindView(R.id.tvExpenseCollection)
    TextView tvExpenseCollection;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoText)
    TextView tvNoText;

    private final String TAG = getClass().getSimpleName();
    private DailyIncomeExpenseAdapter adapter;
    /**
     * Only the year and month of this calendar are read, and the arrows change it in place.
     */
    private final Calendar month = Calendar.getInstance();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monthly_report, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDateLabel.setText("Date");
        tvCurrencyType.setText(DataManagers.getCurrencyType(getContext()));
        tvCurrencyType1.setText(DataManagers.getCurrencyType(getContext()));
        adapter = new DailyIncomeExpenseAdapter(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        getIncomeExpenseReport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // every day of the shown month (year 0 asks for daily rows)
    private void getIncomeExpenseReport() {
        int year = month.get(Calendar.YEAR), monthOfYear = month.get(Calendar.MONTH);
        tvMonth.setText(new SimpleDateFormat("MMM yyyy", Locale.US).format(month.getTime()));
        String strFromDate = DataManagers.get_MM_DD_YYYY(year, monthOfYear, 1);
        // getActualMaximum counts leap years, so a leap-year February gives day 29 as the end of
        // the range.
        String strToDate = DataManagers.get_MM_DD_YYYY(year, monthOfYear, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Matched by hideProgressDialog in both callbacks, so each load adds one to the fragment's
        // count and removes it again.
        showProgressDialog();
        MiscApiCall.incomeExpense(TAG, getContext(), false, strFromDate, strToDate, 0, new ResponseListener<List<IncomeExpense>>() {
            @Override
            public void onSuccess(List<IncomeExpense> list) {
                hideProgressDialog();
                if (getView() == null) {    // the tab was left before the answer came
                    return;
                }
                // A null list counts as empty: the adapter keeps its old items, but the list is
                // hidden.
                boolean empty = list == null || list.isEmpty();
                if (!empty) {
                    // The list is reversed in place before it reaches the adapter, so rows show in
                    // the opposite order to the server's.
                    Collections.reverse(list);
                    adapter.setItems(list);
                }
                recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                tvNoText.setVisibility(empty ? View.VISIBLE : View.GONE);
                // The totals start at zero on every load, so an empty month shows zero rather than
                // the previous month's figures. Example: invoice amounts of 120 and 80 give an
                // income of 200.
                double income = 0, expense = 0;
                // The !empty check keeps the loop from reading a null list.
                for (int i = 0; !empty && i < list.size(); i++) {
                    income += list.get(i).getInvoiceAmt();
                    expense += list.get(i).getExpenseAmt();
                }
                tvIncomeCollection.setText(DataManagers.getDoubleFormat(income));
                tvExpenseCollection.setText(DataManagers.getDoubleFormat(expense));
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                // On error the list and totals are left as they were, and only the message is
                // shown.
                showMsg(errorMsg);
            }
        });
    }

    @OnClick({R.id.ivPreviousMonth, R.id.ivNextMonth})
    public void onViewClicked(View view) {
        // Calendar.add rolls the year over, so going back from January gives December of the year
        // before.
        month.add(Calendar.MONTH, view.getId() == R.id.ivNextMonth ? 1 : -1);
        getIncomeExpenseReport();
    }
}
