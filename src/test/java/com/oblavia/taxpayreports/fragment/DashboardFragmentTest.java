/*
 * Drives the dashboard inside MainActivity against the signed-in server and checks its three pager
 * pages: the sales pie for a day or a month, the receivable aging list with its links, and the
 * five-day bar chart. Every read goes through page, which waits until the fragment at a position
 * has a view with its key text filled in. Date picks go through reload, which waits for the pager
 * to receive a new adapter. Sales S-1 to S-8 are dated relative to today, so the month totals
 * depend on the day of the month. Two more tests check that the pages go away when the reports
 * take over, and that a rejected token shows the no-data view.
 */
package com.oblavia.taxpayreports.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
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
import com.oblavia.taxpayreports.AgingPaymentActivity;
import com.oblavia.taxpayreports.CustomerReceivableActivity;
import com.oblavia.taxpayreports.DailySalesActivity;
import com.oblavia.taxpayreports.MainActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.TaxReportActivity;
import com.oblavia.taxpayreports.TestServer;
import com.oblavia.taxpayreports.api.model.UserInfo;
import com.oblavia.taxpayreports.helpers.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard as MainActivity shows it, on the test data (sales S-1..S-8 of the first client). */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private MainActivity activity;

    @Before
    public void open() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        // setup takes the activity through create, start and resume, so the dashboard's first
        // requests are already on their way when each test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewpager);
    }

    /** The page's view once its fragment has the answer it asked for. */
    private View page(int position, int filledId) {
        // The pager may have no adapter yet when the activity first shows, so the test waits for
        // one before selecting a position.
        TestServer.waitFor(() -> pager().getAdapter() != null);
        pager().setCurrentItem(position);
        View[] page = new View[1];
        // instantiateItem gives the fragment for that position. Its view is null until created,
        // and a non-empty key text shows that the answer has been bound. The one-slot array lets
        // the lambda hand the view back out.
        TestServer.waitFor(() -> (page[0] = ((Fragment) pager().getAdapter().instantiateItem(pager(), position)).getView()) != null
                && text(page[0], filledId).length() > 0);
        return page[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String values(List<? extends Entry> entries) {
        StringBuilder s = new StringBuilder();
        for (Entry e : entries) {
            // Lists the entries' Y values separated by spaces, for example "84.0 52.5 210.0" for a
            // three-slice pie.
            s.append(e.getY()).append(' ');
        }
        return s.toString().trim();
    }

    /** Runs what the user picks, then waits for the pages of the new range. */
    private void reload(Runnable pick) {
        PagerAdapter before = pager().getAdapter();
        pick.run();
        // Compares by identity: a newly picked range is recognised by the pager holding a
        // different adapter instance than before the pick.
        TestServer.waitFor(() -> pager().getAdapter() != before);
    }

    /** Total, tax, cash, card and credit as shown, then the pie's slices. */
    private String pie() {
        View pie = page(0, R.id.tvTotalSales);
        return text(pie, R.id.tvTotalSales) + " " + text(pie, R.id.tvTaxCollection) + " " + text(pie, R.id.tvSummaryCash) + " "
                + text(pie, R.id.tvSummaryCard) + " " + text(pie, R.id.tvSummaryCredit) + " / "
                + values(((PieChart) pie.findViewById(R.id.pieChart)).getData().getDataSet().getEntries());
    }

    private String toolbarDate() {
        return ((TextView) activity.findViewById(R.id.tvToolbarDate)).getText().toString();
    }

    @Test
    public void pieShowsTheDayAndTheMonthPicked() {
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1), old = today.minusDays(100);
        // The total 346.50 is cash 84.00 + card 52.50 + credit 210.00, and the slices follow the
        // same cash, card, credit order.
        assertEquals("346.50 16.50 84.00 52.50 210.00 / 84.0 52.5 210.0", pie());   // S-1 cash, S-2 card, S-3 credit
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)), toolbarDate());
        assertEquals("AED", text(page(0, R.id.tvTotalSales), R.id.tvCurrencyType));

        reload(() -> {
            activity.findViewById(R.id.tvToolbarDate).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePickerDialog months are zero-based, hence the minus one.
            picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
            picker.getButton(BUTTON_POSITIVE).performClick();
        });
        assertEquals("63.00 3.00 63.00 0.00 0.00 / 63.0 0.0 0.0", pie());   // S-4
        page(0, R.id.tvTotalSales).findViewById(R.id.pieChart).performClick();
        Intent daily = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailySalesActivity.class.getName(), daily.getComponent().getClassName());
        Map<?, ?> dates = new Gson().fromJson(daily.getStringExtra("dates"), Map.class);
        // A single day's range runs from midnight to 23:59:59, with the date part taken from
        // LocalDate's ISO toString.
        assertEquals(yesterday + " 00:00:00 " + yesterday + " 23:59:59", dates.get("fromDateTime") + " " + dates.get("toDateTime"));

        // this month: S-1..S-3, with S-4 (a day ago) and S-5 (two days ago) when they fall in it
        reload(() -> shadowOf(activity).clickMenuItem(R.id.month));
        int day = today.getDayOfMonth();
        // S-4 is one day back and falls in this month from the 2nd on; S-5 is two days back and
        // counts from the 3rd on. For example, on the 2nd, cash is 147, credit is 210 and tax is
        // 19.5.
        float cash = 84 + (day > 1 ? 63 : 0), credit = 210 + (day > 2 ? 210 : 0), tax = 16.5f + (day > 1 ? 3 : 0) + (day > 2 ? 10 : 0);
        // On the 3rd, for example, cash is 147 and credit 420, giving a total of 619.50 and tax of
        // 29.50.
        assertEquals(String.format(Locale.US, "%,.2f %.2f %.2f 52.50 %.2f / %s 52.5 %s", cash + 52.5f + credit, tax, cash, credit, cash, credit), pie());

        reload(() -> {   // the month picker, on the month of S-7 (alone in it)
            activity.findViewById(R.id.tvToolbarDate).performClick();
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            // The month picker's custom view holds a group whose first two children are the month
            // and year NumberPickers. The month value is set zero-based.
            ViewGroup pickers = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
            ((NumberPicker) pickers.getChildAt(0)).setValue(old.getMonthValue() - 1);
            ((NumberPicker) pickers.getChildAt(1)).setValue(old.getYear());
            picker.getButton(BUTTON_POSITIVE).performClick();
        });
        // Once a whole month is picked, the toolbar shows only the month and year.
        assertEquals(old.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)), toolbarDate());
        assertEquals("105.00 5.00 0.00 0.00 105.00 / 0.0 0.0 105.0", pie());
    }

    @Test
    public void receivablePageShowsTheAgingAndOpensItsScreens() {
        View page = page(1, R.id.tvReceivable);
        // open credit sales: S-3, S-5 not yet due; S-6 10 days late; S-7 (55 of 105 left) 70; S-8 120
        assertEquals("AED 1,021.00 AED 1,021.00", text(page, R.id.tvCurrencyType4) + " " + text(page, R.id.tvTotalReceivable)
                + " " + text(page, R.id.tvCurrencyType) + " " + text(page, R.id.tvReceivable));
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        // Measuring and laying out the list by hand makes RecyclerView create its row views, so
        // the children can be read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.append(text(row, R.id.tvTopLabel)).append(' ').append(text(row, R.id.tvTotalAmount)).append('/')
                    .append(text(row, R.id.tvTotalReceivable)).append(' ').append(text(row, R.id.tvTotalReceived)).append(';');
        }
        // Each row reads as label, total/still owed, then its share of the 1,021 receivable: 420
        // gives 41%, 55 gives 5% and 126 gives 12%.
        assertEquals("Current 420.00/420.00 41%;1 - 30 420.00/420.00 41%;31 - 60 0.00/0.00 0%;"
                + "61 - 90 105.00/55.00 5%;Above > 90 126.00/126.00 12%;", rows.toString());

        // The second row is the 1 - 30 bucket. Its intent carries that label as Type and the
        // bucket's single sale as a parcelable list.
        rv.getChildAt(1).performClick();
        Intent bucket = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgingPaymentActivity.class.getName(), bucket.getComponent().getClassName());
        assertEquals("1 - 30 1", bucket.getStringExtra("Type") + " " + bucket.getParcelableArrayListExtra("CustomerPayments").size());
        page.findViewById(R.id.linearReceivable).performClick();
        assertEquals(CustomerReceivableActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.linearPayable).performClick();
        assertEquals(TaxReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void barPageShowsTheLastFiveDaysAndTheReceivable() {
        View page = page(2, R.id.tvBcTotalCollection);
        // The receivable total may fill in later than the collection total, so it gets its own
        // wait after the page has been found.
        TestServer.waitFor(() -> text(page, R.id.tvTotalReceivable).length() > 0);
        // yesterday S-4, two days ago S-5; the total counts today's S-1..S-3 too
        assertEquals("63.0 210.0 0.0 0.0 0.0", values(((BarChart) page.findViewById(R.id.barchart)).getData().getDataSets().get(0).getEntries()));
        // 619.50 is today's 346.50 plus 63 and 210 from the two days before.
        assertEquals("619.50 1,021.00", text(page, R.id.tvBcTotalCollection) + " " + text(page, R.id.tvTotalReceivable));
    }

    // the pages are the dashboard's own: none is left behind when the reports take its place
    @Test
    public void pagesGoWithTheDashboard() throws Exception {
        page(0, R.id.tvTotalSales);
        ((NavigationView) activity.findViewById(R.id.nav_view_main)).getMenu().performIdentifierAction(R.id.menuReports, 0);
        // Idling runs the pending fragment transaction, so getFragments reflects the swap to the
        // reports.
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // A single remaining fragment means the pager's page fragments were removed along with the
        // dashboard.
        assertEquals(1, shown.size());
        assertEquals(ReportsFragment.class, shown.get(0).getClass());
        TestServer.waitForAllAnswers();    // the pages' answers still on their way come to nothing
    }

    @Test
    public void errorAnswerShowsNoData() throws Exception {
        // Replaces the stored login with one whose token the server rejects, so the rebuilt
        // dashboard's requests come back as errors.
        UserInfoManager.putLoginDetails(new Gson().fromJson("{\"access_token\":\"expired\"}", UserInfo.class),
                RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pager().getVisibility());
        assertEquals("Authorization has been denied for this request.", ShadowToast.getTextOfLatestToast());
    }
}
