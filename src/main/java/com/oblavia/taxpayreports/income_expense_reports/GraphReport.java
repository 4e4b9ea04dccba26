/*
 * Shows one year's income and expense as a horizontal grouped bar chart with one month label per
 * bar group, plus the year's two totals. On view creation the year label is set to the current
 * year and getIncomeExpenseReport asks MiscApiCall.incomeExpense for that year; on success the
 * list is reversed and passed to initBar, which builds the chart from generateBarData, and to
 * setCalculations, which writes the sums. The selected year is held only as the text of tvMonth:
 * the arrow buttons and the year picker dialog rewrite that text and request again. strFromDate
 * and strToDate are sent with every request but set only once, to today's date.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.IncomeExpense;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatFragment;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.MiscApiCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @description here we display Income Expense of a year in Bar graph.
 */
public class GraphReport extends InvoiceCompatFragment {
    /**
     * Simple class name, passed as the first argument of every income/expense request.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.ivPreviousMonth)
    ImageView ivPreviousMonth;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.ivNextMonth)
    ImageView ivNextMonth;
    @BindView(R.id.viewBarChart1)
    HorizontalBarChart viewBarChart1;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;
    private String strFromDate;
    private String strToDate;
    /**
     * Captured in onAttach; used for the currency text and to build the year dialog, so both need
     * the fragment attached.
     */
    private Context context;
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;
    @BindView(R.id.tvIncomeCollection)
    TextView tvIncomeCollection;
    @BindView(R.id.tvCurrencyType1)
    TextView tvCurrencyType1;
    @BindView(R.id.tvExpenseCollection)
    TextView tvExpenseCollection;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_graph_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Locale.US keeps the month/day/year digits and separators fixed whatever the device
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strFromDate = sdf.format(new Date());
        strToDate = sdf.format(new Date());
        // This text is the only store of the selected year; the arrows and the dialog parse it
        // back with Integer.parseInt.
        tvMonth.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        tvCurrencyType.setText(DataManagers.getCurrencyType(context));
        tvCurrencyType1.setText(DataManagers.getCurrencyType(context));
        getIncomeExpenseReport(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * @param list used to initialise Bar Graph
     * @description we draw the graph based on the list; an empty list gives a graph with no bars.
     */
    private void initBar(final List<IncomeExpense> list) {
        // Chart setup comes first so that the later setData and invalidate draw with these axis
        // and legend settings.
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
        YAxis rightAxis = viewBarChart1.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // Both value axes start at zero, so bars always grow from the same baseline even when
        // every amount is small.
        rightAxis.setAxisMinimum(0f);
        YAxis leftAxis = viewBarChart1.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        XAxis xAxis = viewBarChart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // Maps an x position to the three-letter month of that list element's transactionOn. The
        // float is truncated, so 3.5 reads element 3. Positions at or past the list size, such as
        // the extra empty group at index n, and any parse failure give "0".
        xAxis.setValueFormatter((value, axis) -> {
            String strMonth = "0";
            try {
                if (value < list.size()) {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    Date date = sdf1.parse(list.get((int) value).getTransactionOn());
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.US);
                    strMonth = String.valueOf(monthFormat.format(date));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return strMonth;
        });
        // The axis ends a quarter unit past the largest x in the grouped data, which leaves room
        // after the last bar.
        xAxis.setAxisMaximum(generateBarData(list).getXMax() + 0.25f);
        viewBarChart1.getXAxis().setCenterAxisLabels(true);
        viewBarChart1.setData(generateBarData(list));
        viewBarChart1.invalidate();
    }

    private BarData generateBarData(List<IncomeExpense> list) {
        ArrayList<BarEntry> entryIncome = new ArrayList<>();
        ArrayList<BarEntry> entryExpense = new ArrayList<>();
        // Runs to list.size() inclusive, so n items give n + 1 groups, the last one two zero bars;
        // an empty list still gives one empty group.
        for (int i = 0; i <= list.size(); i++) {
            if (i == list.size()) {
                entryIncome.add(new BarEntry(i, 0f));
                entryExpense.add(new BarEntry(i, 0f));
            } else {
                entryIncome.add(new BarEntry(i, list.get(i).getInvoiceAmt()));
                entryExpense.add(new BarEntry(i, list.get(i).getExpenseAmt()));
            }
        }
        BarDataSet set1 = new BarDataSet(entryIncome, "Income");
        set1.setColors(getResources().getColor(R.color.income));
        set1.setValueTextColor(Color.BLACK);
        set1.setValueTextSize(10f);
        // Both sets use the left axis, so income and expense share one scale and bar lengths
        // compare directly.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarDataSet set2 = new BarDataSet(entryExpense, "Expense");
        set2.setColors(getResources().getColor(R.color.expense));
        set2.setValueTextColor(Color.BLACK);
        set2.setValueTextSize(10f);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData d = new BarData(set1, set2);
        d.setBarWidth(0.45f);
        // Group width is 2 × (0.45 + 0.02) + 0.06 = 1.0, so group i spans x from i to i + 1 and
        // whole-number label positions line up with groups.
        d.groupBars(0f, 0.06f, 0.02f);
        return d;
    }

    /**
     * @param year here year is passed as parameter
     * @description here we added loader, and getting IncomeExpense call
     */
    private void getIncomeExpenseReport(int year) {
        // The dialog is hidden in both callbacks, so every request ends with it closed.
        showProgressDialog();
        MiscApiCall.incomeExpense(TAG, getContext(), false, strFromDate, strToDate, year, new ResponseListener<List<IncomeExpense>>() {
            @Override
            public void onSuccess(List<IncomeExpense> data) {
                hideProgressDialog();
                if (getView() == null) {    // the screen was left before the answer came
                    return;
                }
                if (data != null && data.size() > 0) {

                    // Reverses the received list in place; the bars and the month labels read the
                    // same list, so they stay paired in the new order.
                    Collections.reverse(data);
                    initBar(data);

                } else {
                    initBar(new ArrayList<>());
                }
                // Receives data even when it is null or empty; setCalculations then shows zero for
                // both totals.
                setCalculations(data);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // On error the chart and totals keep whatever the previous year showed.
                showMsg(message);
            }
        });
    }

    /**
     * @param data sum total of Income amount and sum total of expense amount
     */
    private void setCalculations(List<IncomeExpense> data) {
        // Float amounts are added into doubles; with null or empty data both totals stay 0 and are
        // still written.
        double incomeAmt = 0;
        double expenseAmt = 0;
        if (data != null && data.size() > 0) {
            for (IncomeExpense incomeExpense : data) {
                incomeAmt += incomeExpense.getInvoiceAmt();
                expenseAmt += incomeExpense.getExpenseAmt();
            }
        }
        tvIncomeCollection.setText(DataManagers.getDoubleFormat(incomeAmt));
        tvExpenseCollection.setText(DataManagers.getDoubleFormat(expenseAmt));
    }


    /**
     * The dialog cannot be cancelled by back or outside touch, so only OK or Cancel closes it.
     */
    public void showYearDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_year_picker);
        final NumberPicker picker = dialog.findViewById(R.id.picker_year);
        picker.setMinValue(2000);
        picker.setMaxValue(3000);
        // The picker starts at the year already shown; the label must hold a plain integer here.
        picker.setValue(Integer.parseInt(tvMonth.getText().toString()));
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> {
            tvMonth.setText(String.valueOf(picker.getValue()));
            // OK writes the picked year to the label first, then reloads for it; Cancel changes
            // nothing.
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

    @OnClick({R.id.tvMonth, R.id.ivPreviousMonth, R.id.ivNextMonth})
    public void onViewClicked(View view) {
        // The arrows move the label one year without the picker's 2000 to 3000 bounds, for example
        // "2000" becomes "1999".
        switch (view.getId()) {
            case R.id.tvMonth:
                showYearDialog();
                break;
            case R.id.ivPreviousMonth:
                tvMonth.setText(String.valueOf(Integer.parseInt(tvMonth.getText().toString()) - 1));
                getIncomeExpenseReport(Integer.parseInt(tvMonth.getText().toString()));
                break;
            case R.id.ivNextMonth:
                tvMonth.setText(String.valueOf(Integer.parseInt(tvMonth.getText().toString()) + 1));
                getIncomeExpenseReport(Integer.parseInt(tvMonth.getText().toString()));
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, so callbacks arriving later must not touch views;
        // onSuccess checks getView() for this.
        super.onDestroyView();
        unbinder.unbind();
    }
}
