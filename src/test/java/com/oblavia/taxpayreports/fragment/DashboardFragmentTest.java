package com.oblavia.taxpayreports.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.oblavia.taxpayreports.CustomerReceivableActivity;
import com.oblavia.taxpayreports.DailySalesActivity;
import com.oblavia.taxpayreports.MainActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.TaxReportActivity;
import com.oblavia.taxpayreports.AgingPaymentActivity;
import com.oblavia.taxpayreports.TestServer;
import com.oblavia.taxpayreports.api.model.CustomerPayments;
import com.oblavia.taxpayreports.api.model.UserInfo;
import com.oblavia.taxpayreports.helpers.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard as MainActivity shows it, on the test data (S-1..S-8 of the first client). */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private MainActivity activity;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    private MainActivity open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> pager().getAdapter() != null);
        return activity;
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewpager);
    }

    private View page(int position) {
        return ((Fragment) pager().getAdapter().instantiateItem(pager(), position)).getView();
    }

    private String text(int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the action, then waits for the pages of the range it chose. */
    private void reload(Runnable action) {
        PagerAdapter before = pager().getAdapter();
        action.run();
        TestServer.waitFor(() -> pager().getAdapter() != before);
    }

    private void assertPie(String total, String tax, float cash, float card, float credit) {
        View pie = page(0);
        assertEquals(total, text(pie, R.id.tvTotalSales));
        assertEquals(tax, text(pie, R.id.tvTaxCollection));
        assertEquals(String.format(Locale.US, "%,.2f|%,.2f|%,.2f", cash, card, credit),
                text(pie, R.id.tvSummaryCash) + "|" + text(pie, R.id.tvSummaryCard) + "|" + text(pie, R.id.tvSummaryCredit));
        List<Entry> slices = new ArrayList<>(((PieChart) pie.findViewById(R.id.pieChart)).getData().getDataSet().getEntries());
        assertEquals(cash + "|" + card + "|" + credit, slices.get(0).getY() + "|" + slices.get(1).getY() + "|" + slices.get(2).getY());
    }

    @Test
    public void pieShowsTheDayAndTheMonthChosen() {
        open();
        LocalDate today = LocalDate.now();
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)), text(R.id.tvToolbarDate));
        assertEquals("AED", text(page(0), R.id.tvCurrencyType));
        assertPie("346.50", "16.50", 84, 52.5f, 210);   // S-1 cash, S-2 card, S-3 credit

        LocalDate yesterday = today.minusDays(1);
        reload(() -> {
            activity.findViewById(R.id.tvToolbarDate).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        assertPie("63.00", "3.00", 63, 0, 0);   // S-4

        page(0).findViewById(R.id.pieChart).performClick();
        Intent daily = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailySalesActivity.class.getName(), daily.getComponent().getClassName());
        HashMap<?, ?> dates = new Gson().fromJson(daily.getStringExtra("dates"), HashMap.class);
        assertEquals(yesterday + " 00:00:00", dates.get("fromDateTime"));
        assertEquals(yesterday + " 23:59:59", dates.get("toDateTime"));

        // this month: S-1..S-3, with S-4 (a day ago) and S-5 (two days ago) when they fall in it
        reload(() -> shadowOf(activity).clickMenuItem(R.id.month));
        int day = today.getDayOfMonth();
        float cash = 84 + (day > 1 ? 63 : 0), credit = 210 + (day > 2 ? 210 : 0);
        assertPie(String.format(Locale.US, "%,.2f", cash + 52.5f + credit),
                String.format(Locale.US, "%.2f", 16.5 + (day > 1 ? 3 : 0) + (day > 2 ? 10 : 0)), cash, 52.5f, credit);

        LocalDate old = today.minusDays(100);   // the month of S-7, alone in it
        reload(() -> {
            activity.findViewById(R.id.tvToolbarDate).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            List<NumberPicker> pickers = new ArrayList<>();
            collect(picker.getWindow().getDecorView(), pickers);
            pickers.get(0).setValue(old.getMonthValue() - 1);
            pickers.get(1).setValue(old.getYear());
            ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        assertEquals(old.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)), text(R.id.tvToolbarDate));
        assertPie("105.00", "5.00", 0, 0, 105);
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void receivablePageShowsTheAgingAndOpensItsScreens() {
        open();
        pager().setCurrentItem(1);
        TestServer.waitFor(() -> page(1) != null && text(page(1), R.id.tvTotalReceivable).length() > 0
                && text(page(1), R.id.tvReceivable).length() > 0);
        View receivable = page(1);
        // open credit sales: S-3, S-5 not yet due; S-6 10 days late; S-7 (55 left) 70; S-8 120
        assertEquals("AED 1,021.00", text(receivable, R.id.tvCurrencyType4) + " " + text(receivable, R.id.tvTotalReceivable));
        assertEquals("AED 1,021.00", text(receivable, R.id.tvCurrencyType) + " " + text(receivable, R.id.tvReceivable));
        RecyclerView rv = receivable.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.append(text(row, R.id.tvTopLabel)).append(' ').append(text(row, R.id.tvTotalAmount)).append('/')
                    .append(text(row, R.id.tvTotalReceivable)).append(' ').append(text(row, R.id.tvTotalReceived)).append(';');
        }
        assertEquals("Current 420.00/420.00 41%;1 - 30 420.00/420.00 41%;31 - 60 0.00/0.00 0%;"
                + "61 - 90 105.00/55.00 5%;Above > 90 126.00/126.00 12%;", rows.toString());

        rv.getChildAt(1).performClick();
        Intent bucket = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgingPaymentActivity.class.getName(), bucket.getComponent().getClassName());
        assertEquals("1 - 30", bucket.getStringExtra("Type"));
        List<CustomerPayments> payments = bucket.getParcelableArrayListExtra("CustomerPayments");
        assertEquals(1, payments.size());

        receivable.findViewById(R.id.linearReceivable).performClick();
        assertEquals(CustomerReceivableActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        receivable.findViewById(R.id.linearPayable).performClick();
        assertEquals(TaxReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void barPageShowsTheLastFiveDaysAndTheReceivable() {
        open();
        pager().setCurrentItem(2);
        TestServer.waitFor(() -> page(2) != null && ((BarChart) page(2).findViewById(R.id.barchart)).getData() != null
                && text(page(2), R.id.tvTotalReceivable).length() > 0);
        View bar = page(2);
        StringBuilder bars = new StringBuilder();
        for (Entry e : ((BarChart) bar.findViewById(R.id.barchart)).getData().getDataSets().get(0).getEntries()) {
            bars.append(e.getY()).append(' ');
        }
        assertEquals("63.0 210.0 0.0 0.0 0.0 ", bars.toString());   // yesterday S-4, two days ago S-5
        assertEquals("619.50", text(bar, R.id.tvBcTotalCollection));    // S-1..S-5, today's included
        assertEquals("1,021.00", text(bar, R.id.tvTotalReceivable));
    }

    @Test
    public void errorAnswerShowsNoData() {
        UserInfoManager.putLoginDetails(new Gson().fromJson("{\"access_token\":\"expired\"}", UserInfo.class),
                RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pager().getVisibility());
        assertEquals("Authorization has been denied for this request.", ShadowToast.getTextOfLatestToast());
    }
}
