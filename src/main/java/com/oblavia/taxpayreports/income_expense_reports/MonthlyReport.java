/*
 * Shows one year's income and expense figures. On view creation it sets the label to the current
 * year, builds the list adapter and asks MiscApiCall for that year's entries. The success callback
 * fills or hides the list and adds the invoice and expense amounts into the two total fields. The
 * year label also holds the state: the arrows and the year picker read it back with
 * Integer.parseInt, change it and fetch again, so it must always hold a plain integer.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MonthlyReport extends InvoiceCompatFragment {
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which sets every
     * bound view field below to null.
     */
    Unbinder unbinder;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.ivPreviousMonth)
    ImageView ivPreviousMonth;
    @BindView(R.id.ivNextMonth)
    ImageView ivNextMonth;
    @BindView(R.id.rlDateWise)
    RelativeLayout rlDateWise;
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
    /**
     * Set in onAttach, which runs before onViewCreated, so the currency lookups and the dialog in
     * showYearDialog get a non-null value.
     */
    private Context context;
    private MonthlyIncomeExpenseAdapter adapter;
    /**
     * Both hold today's date in two-digit month, two-digit day, four-digit year form, set once in
     * onViewCreated and sent unchanged with every yearly request.
     */
    private String strFromDate, strToDate;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_monthly_report, container, false);
        // Binding has to happen before the view is returned, because onViewCreated writes to the
        // bound fields straight away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SimpleDateFormat simpleDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strFromDate = simpleDate.format(new Date());
        strToDate = simpleDate.format(new Date());
        tvMonth.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        tvCurrencyType.setText(DataManagers.getCurrencyType(context));
        tvCurrencyType1.setText(DataManagers.getCurrencyType(context));
        // The adapter starts with no items; setItems in the success callback supplies them.
        adapter = new MonthlyIncomeExpenseAdapter(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        getIncomeExpenseReport(Calendar.getInstance().get(Calendar.YEAR));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getView() is null, and the success callback checks that to skip answers that
        // arrive late.
        unbinder.unbind();
    }

    /**
     * Asks for one year's entries along with the fixed from and to dates; the listener then
     * updates the list and totals, or passes the error text to showMsg.
     */
    private void getIncomeExpenseReport(int year) {
        MiscApiCall.incomeExpense(TAG, getContext(), false, strFromDate, strToDate, year, new ResponseListener<List<IncomeExpense>>() {
            @Override
            public void onSuccess(List<IncomeExpense> list) {
                if (getView() == null) {    // the screen was left before the answer came
                    return;
                }
                if (list != null && list.size() > 0) {
                    // Reverses the received list in place before the adapter gets it; the totals
                    // don't depend on the order.
                    Collections.reverse(list);
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoText.setVisibility(View.GONE);
                    adapter.setItems(list);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tvNoText.setVisibility(View.VISIBLE);
                }
                setCalculations(list);
            }

            @Override
            public void onError(String errorMsg) {
                showMsg(errorMsg);
            }
        });
    }

    /**
     * Adds getInvoiceAmt into income and getExpenseAmt into expense for every entry; for example,
     * entries (100, 40) and (50, 10) give 150 and 50. A null or empty list leaves both at 0.
     */
    private void setCalculations(List<IncomeExpense> list) {
        double income = 0, expense = 0;
        if (list != null && list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                income += list.get(i).getInvoiceAmt();
                expense += list.get(i).getExpenseAmt();

            }
        tvIncomeCollection.setText(String.valueOf(DataManagers.getDoubleFormat(income)));
        tvExpenseCollection.setText(String.valueOf(DataManagers.getDoubleFormat(expense)));
    }

    public void showYearDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches don't close it; only OK and Cancel dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_year_picker);
        final NumberPicker picker = dialog.findViewById(R.id.picker_year);
        Calendar calendar = Calendar.getInstance();
        picker.setMinValue(2000);
        picker.setMaxValue(3000);
        picker.setValue(Integer.parseInt(tvMonth.getText().toString()));

        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> {
            // Writes the chosen year to the label first, so the arrows later step from it, then
            // fetches that year's report.
            tvMonth.setText(String.valueOf(picker.getValue()));
            getIncomeExpenseReport(Integer.parseInt(String.valueOf(picker.getValue())));

            if (dialog.isShowing())
                dialog.dismiss();
        });
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick({R.id.tvMonth, R.id.ivPreviousMonth, R.id.ivNextMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMonth:
                showYearDialog();
                break;
            case R.id.ivPreviousMonth:
                // The label is updated before it is read again for the request; for example,
                // "2024" becomes "2023" and the 2023 report is fetched.
                tvMonth.setText(String.valueOf(Integer.parseInt(tvMonth.getText().toString()) - 1));
                getIncomeExpenseReport(Integer.parseInt(tvMonth.getText().toString()));
                break;
            case R.id.ivNextMonth:
                tvMonth.setText(String.valueOf(Integer.parseInt(tvMonth.getText().toString()) + 1));
                getIncomeExpenseReport(Integer.parseInt(tvMonth.getText().toString()));
                break;
        }
    }
}
