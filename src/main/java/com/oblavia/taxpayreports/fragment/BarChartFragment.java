/*
 * Dashboard page that draws a five-day bar chart of sales totals and shows the total collection,
 * payable and receivable amounts. On view creation it reads a JSON map of date strings from the
 * "dates" argument. Only when that map is present does it fire the sales request and the totals
 * request, and each answer arrives through a ResponseListener callback that fills the views. The
 * sales callback hands the list to generateBarData, which sums the amounts into one bucket per day
 * label from getDatesArray. The context saved in onAttach is passed to both API calls, and the
 * ButterKnife binding made in onViewCreated is released in onDestroyView.
 */
package com.oblavia.taxpayreports.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.CustomerDashboard;
import com.oblavia.taxpayreports.api.model.Sales;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatFragment;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.CustomerApiCall;
import com.oblavia.taxpayreports.network.SalesApiCall;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class BarChartFragment extends InvoiceCompatFragment
{
    /**
     * Passed as the request tag to both API calls.
     */
    private final String TAG = getClass().getSimpleName();
    HashMap<String, String> hashMap;
    /**
     * Range strings rebuilt from the "dates" argument; getSales later overwrites fromDate and
     * fromDateTime.
     */
    String dates, fromDate, toDate, fromDateTime, fromTime, toDateTime, toTime;
    /**
     * Set in onAttach and handed to the API calls, so the requests need the fragment to be
     * attached first.
     */
    private Context context;
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;
    @BindView(R.id.tvCurrencyType1)
    TextView tvCurrencyType1;
    @BindView(R.id.tvCurrencyType2)
    TextView tvCurrencyType2;
    /**
     * Looked up by hand in onViewCreated rather than bound, so unbinding does not null these two.
     */
    TextView tvlabel5Days, tvBcTotalCollection;
    @BindView(R.id.tvTotalReceivable)
    TextView tvTotalReceivable;
    @BindView(R.id.tvTotalPaybel)
    TextView tvTotalPaybel;
    Typeface typeface;
    Unbinder unbinder;
    BarChart chart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps this page's menu items hidden so the hosting dashboard's menu is the one shown.
        setMenuVisibility(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_bar_chart, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields; the unbinder returned here must be released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dates = bundle.getString("dates");

            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            // Without a non-empty "dates" string no request is made, and the chart and totals stay
            // at their layout defaults.
            if (dates != null && !dates.isEmpty()) {
                // The JSON must be a flat string-to-string object; the keys read below match the
                // ones DashboardFragment puts in its dates map, and a missing key yields null.
                hashMap = new Gson().fromJson(dates, type);
                fromDateTime = hashMap.get("fromDateTime");
                toDateTime = hashMap.get("toDateTime");
                fromDate = hashMap.get("fromDate");
                toDate = hashMap.get("toDate");
                fromTime = hashMap.get("fromTime");
                toTime = hashMap.get("toTime");

                getSales();
                getTotalPayableReceivable();
            }
        }
        // Both labels use the bold font asset; the activity must still be attached or
        // requireNonNull throws.
        typeface = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getAssets(), getString(R.string.font_path_bold));
        tvlabel5Days = view.findViewById(R.id.tvlabel5Days);
        tvlabel5Days.setTypeface(typeface);

        tvBcTotalCollection = view.findViewById(R.id.tvBcTotalCollection);
        tvBcTotalCollection.setTypeface(typeface);
        // generateBarData uses this field, so it must be assigned before the sales callback
        // arrives.
        chart = view.findViewById(R.id.barchart);
        // disable description text
        chart.setDescription(null);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        chart.invalidate();

    }

    // Builds one bar per day for the last five days from the sales totals
    public void generateBarData(List<Sales> salesList)
    {
        // Index 0 is yesterday and index 4 is five days ago, so the bars read right to left in
        // time.
        String[] dates = getDatesArray();
        List<String> datesList = new ArrayList<>(Arrays.asList(dates));

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(5);
        xAxis.setDrawGridLines(false);
        // Bar x positions are 0 to 4, so the axis value is cast straight to an index into the day
        // labels.
        xAxis.setValueFormatter((value, axis) -> datesList.get((int) value));

        ArrayList<BarEntry> values = new ArrayList<>();

        // Every sale is checked against each of the five days, so each bar is the sum of the sales
        // whose "dd MMM" label matches that day. For example, sales of 40 and 60 on yesterday's
        // date give bar 0 a height of 100.
        for (int j = 0; j < 5; j++) {
            double totalVal = 0;
            for (Sales sales : salesList) {
                // Only day and month are compared, so a sale from the same day and month in
                // another year would land in the same bar.
                String date = DataManagers.getCustomDate(sales.getSalesOn(), "dd MMM");
                if (date.contains(datesList.get(j))) {
                    totalVal = totalVal + sales.getTotalAmount();
                }
            }
            // The double total is turned into a float through its string form, as BarEntry takes
            // floats.
            values.add(new BarEntry(j, Float.parseFloat(String.valueOf(totalVal))));
        }

        // Its alternating output is not rendered here, because drawing values is switched off
        // below.
        CustomBarValueFormatter formatter = new CustomBarValueFormatter(getContext());

        BarDataSet bardataset = new BarDataSet(values, "Data Set");
        // The data set is only styled and handed to the chart while the fragment still has an
        // activity; otherwise the chart keeps its old data.
        if (getActivity() != null) {
            bardataset.setColors(getActivity().getResources().getColor(R.color.colorPrimary));
            bardataset.setHighlightEnabled(false);
            bardataset.setValueFormatter(formatter);
            bardataset.setDrawValues(false);

            BarData data = new BarData(bardataset);

            // Half of each x unit, which leaves a gap of equal width between neighbouring bars.
            data.setBarWidth(0.5f); // set custom bar width
            chart.setData(data);
            chart.invalidate(); // refresh
        }
    }

    /**
     * Walks the calendar back one day at a time before formatting, so today is never included;
     * five steps give labels from yesterday down to five days ago.
     */
    public String[] getDatesArray()
    {
        String[] fiveDays = new String[5];

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        for (int i = 0; i < fiveDays.length; i++) {
            calendar.add(Calendar.DATE, -1);
            fiveDays[i] = new SimpleDateFormat("dd MMM", Locale.US).format(calendar.getTime());
        }
        return fiveDays;
    }

    public void getSales()
    {
        Date date = null;
        // fromDate is parsed only to see whether it is a valid yyyy-MM-dd string. A null or
        // malformed value leaves date null, so the passed-in range is used unchanged.
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(fromDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date != null) {
            // On a valid parse, the start becomes today's date minus five days, whatever the
            // parsed date was, and fromTime is appended to build fromDateTime.
            Calendar fromCal = Calendar.getInstance();
            fromCal.add(Calendar.DAY_OF_MONTH, -5);
            fromDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(fromCal.getTime());
            fromDateTime = fromDate + fromTime;
        }
        SalesApiCall.sales(TAG, context, fromDateTime, toDateTime, new ResponseListener<List<Sales>>()
        {
            @Override
            public void onSuccess(List<Sales> sales)
            {
                // A null or empty list leaves the chart and the collection label untouched.
                if (sales != null && sales.size() > 0) {
                    generateBarData(sales);
                    double totalCollection = 0;
                    // The total covers every returned sale, including any outside the five charted
                    // days, so it can exceed the sum of the bars.
                    for (Sales collection : sales) {
                        totalCollection = totalCollection + collection.getTotalAmount();
                    }
                    tvBcTotalCollection.setText(DataManagers.getDoubleFormat(totalCollection));
                }
            }

            @Override
            public void onError(String error)
            {
                showMsg(error);
            }
        });
    }

    public void getTotalPayableReceivable()
    {

        CustomerApiCall.totalReceivables(TAG, context, new ResponseListener<CustomerDashboard>()
        {
            @Override
            public void onSuccess(CustomerDashboard customerDashboard)
            {
                if (customerDashboard != null) {
                    // The callback can land after onDestroyView has cleared the bound views;
                    // returning here avoids writing to null fields.
                    if (tvTotalReceivable == null || tvTotalPaybel == null) {
                        return;
                    }
                    // Payable comes from getTaxPayable on the dashboard model.
                    tvTotalPaybel.setText(String.valueOf(DataManagers.getDoubleFormat(customerDashboard.getTaxPayable())));
                    tvTotalReceivable.setText(String.valueOf(DataManagers.getDoubleFormat(customerDashboard.getTotalReceivable())));
                }
            }

            @Override
            public void onError(String error)
            {
                showMsg(error);
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the bound fields, which is why the totals callback above checks them.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }
}
