/*
 * Shows a sales summary as five formatted amounts and a three-slice pie chart of cash, card and
 * credit collections. The first summary and a JSON map of date bounds come from the fragment
 * arguments. Pull-to-refresh asks SalesApiCall for a new summary over the same bounds and redraws
 * from it. The salesSummary field is the state shared by loadData, setTextViews and the refresh
 * callback, so it must be assigned before either of the first two runs. init must run first
 * because it looks up every view the other methods touch.
 */
package com.oblavia.taxpayreports.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavia.taxpayreports.DailySalesActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.SalesSummary;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatFragment;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.SalesApiCall;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PieChartFragment extends InvoiceCompatFragment {

    /**
     * Simple class name, passed as the first argument of the SalesApiCall request below.
     */
    private final String TAG = getClass().getSimpleName();

    private SalesSummary salesSummary;
    PieDataSet dataSet;
    PieChart pieChart;
    TextView tvCash, tvCard, tvCreditSale, tvTotalSales, tvCurrencyType, tvTaxCollection;
    String dates, fromDateTime, toDateTime;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Captured in onAttach and handed to the API call, which can run after the view has been
     * built.
     */
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pie_chart, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);

        // Registered before the arguments are read, but a refresh only fires on a user swipe, by
        // which time fromDateTime and toDateTime have been set from the arguments below.
        swipeRefreshLayout.setOnRefreshListener(this::getTodaysSalesSummary);

        Bundle bundle = getArguments();

        if (bundle != null) {

            salesSummary = bundle.getParcelable("SaleSummary");
            // Expected to be a JSON object whose fromDateTime and toDateTime keys hold the request
            // bounds, and it is forwarded unchanged when the chart is tapped.
            dates = bundle.getString("dates");

            // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type
            // through erasure so Gson builds a map of strings rather than raw objects.
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            HashMap<String, String> hashMap = new Gson().fromJson(dates, type);
            fromDateTime = hashMap.get("fromDateTime");
            toDateTime = hashMap.get("toDateTime");

            // A zero sales count skips the chart and the text views, so the chart shows its
            // no-data message instead of three empty slices.
            if (salesSummary != null && salesSummary.getTotalSalesCount() != 0) {
                loadData();
            } else {
                pieChart.setNoDataText("No sales available");
            }
        }
    }

    private void init(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        tvCash = view.findViewById(R.id.tvSummaryCash);
        tvCard = view.findViewById(R.id.tvSummaryCard);
        tvCreditSale = view.findViewById(R.id.tvSummaryCredit);
        tvCurrencyType = view.findViewById(R.id.tvCurrencyType);
        // requireNonNull throws if the fragment is not attached, so the currency label is only set
        // while a context exists.
        tvCurrencyType.setText(DataManagers.getCurrencyType(Objects.requireNonNull(getContext())));
        tvTotalSales = view.findViewById(R.id.tvTotalSales);
        tvTaxCollection = view.findViewById(R.id.tvTaxCollection);
        pieChart = view.findViewById(R.id.pieChart);
        // In percent mode each slice value reaches the formatter as its share of the total, not as
        // the raw amount.
        pieChart.setUsePercentValues(true);
        pieChart.animateX(2000);
        pieChart.setRotationEnabled(false);
        pieChart.setDescription(null);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.getLegend().setEnabled(false);
        pieChart.setHoleRadius(40f);
        pieChart.setRotationEnabled(false);
        pieChart.setTouchEnabled(false);

        // The Intent is built when the tap happens, so it carries whatever dates string the
        // arguments supplied.
        pieChart.setOnClickListener(view1 -> Objects.requireNonNull(getActivity())
                .startActivity(new Intent(getActivity(), DailySalesActivity.class)
                        .putExtra("dates", dates)
                        .putExtra("isSales", true)));

    }

    /**
     * Dereferences salesSummary directly, so callers set it to a non-null summary first. The
     * entries go in a fixed cash, card, credit order, and the colors list is matched to them by
     * index.
     */
    public void loadData() {

        setTextViews();
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(120, 184, 255));
        colors.add(Color.rgb(255, 168, 167));
        colors.add(Color.rgb(255, 204, 128));
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Each amount is turned into a float through its decimal text. For example, 1250.5 becomes
        // "1250.5" and then 1250.5f.
        entries.add(new PieEntry(Float.parseFloat(String.valueOf(salesSummary.getTotalCashCollection())), 0));
        entries.add(new PieEntry(Float.parseFloat(String.valueOf(salesSummary.getTotalCreditCardCollection())), 1));
        entries.add(new PieEntry(Float.parseFloat(String.valueOf(salesSummary.getTotalCredit())), 2));
        dataSet = new PieDataSet(entries, "");
        PieData data = new PieData(dataSet);

        // The styling calls below change the same data set after it has been attached, and the
        // invalidate call at the end redraws the chart with all of it applied.
        pieChart.setData(data);
        dataSet.setColors(colors);
        data.setValueTextSize(16f);

        // The lambda hands every slice value to the static formatter below. Because of percent
        // mode that value is a percentage.
        data.getDataSet().setValueFormatter((value, entry, dataSetIndex, viewPortHandler) ->
                getFormattedValue(value, entry, dataSetIndex, viewPortHandler));

        data.setValueTextColor(getResources().getColor(R.color.black));
        pieChart.setNoDataText("No sales for selected date");
        pieChart.setNoDataTextColor(Color.BLACK);
        pieChart.invalidate();
    }

    // Hides the label of slices that round up to zero percent
    private static String getFormattedValue(float value, Entry entry, int entryIndex, ViewPortHandler viewPortHandler) {
        // ceil is 0 only for a value in (-1, 0]. A 0.0 slice returns an empty label, while 0.3
        // gives ceil 1 and is labelled.
        if (Math.ceil(Double.parseDouble(String.valueOf(value))) == 0) {
            return "";
        }
        return DataManagers.getFloatFormat(Double.parseDouble(String.valueOf(value))) + " %";
    }

    /**
     * Re-fetches the summary for the stored bounds. Both callbacks stop the refresh spinner, so a
     * failed request does not leave it spinning.
     */
    public void getTodaysSalesSummary() {
        SalesApiCall.todaySalesSummary(TAG, context, fromDateTime, toDateTime, new ResponseListener<SalesSummary>() {
            @Override
            public void onSuccess(SalesSummary salesSummary) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (salesSummary != null) {
                    // The response can arrive after the fragment has left its activity. isAdded
                    // guards loadData's getResources call, which needs an attached fragment.
                    if (pieChart != null && isAdded()) {
                        if (salesSummary.getTotalSalesCount() != 0) {
                            PieChartFragment.this.salesSummary = salesSummary;
                            loadData();
                        } else {
                            // A zero-sales result still updates the stored summary and the amount
                            // views, then clears the chart data so only the no-data text remains.
                            PieChartFragment.this.salesSummary = salesSummary;
                            setTextViews();
                            pieChart.setData(null);
                            pieChart.setNoDataText("No sales available");
                        }
                    }
                }
            }

            @Override
            public void onError(String apiErrorStatus) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The error text goes to the inherited showMsg, and the chart and amounts keep
                // their previous values.
                showMsg(apiErrorStatus);
            }
        });

    }

    /**
     * Does nothing when no summary is stored. Otherwise it writes the three collection totals, the
     * total amount and the VAT amount through getDoubleFormat.
     */
    public void setTextViews() {
        if (salesSummary != null) {
            tvCash.setText(DataManagers.getDoubleFormat(salesSummary.getTotalCashCollection()));
            tvCard.setText(DataManagers.getDoubleFormat(salesSummary.getTotalCreditCardCollection()));
            tvCreditSale.setText(DataManagers.getDoubleFormat(salesSummary.getTotalCredit()));
            tvTotalSales.setText(DataManagers.getDoubleFormat(salesSummary.getTotalAmount()));
            tvTaxCollection.setText(DataManagers.getDoubleFormat(salesSummary.getVatAmount()));
        }
    }

}
