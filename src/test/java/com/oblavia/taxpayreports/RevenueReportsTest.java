/*
 * Exercises the location, salesman, item and customer revenue reports under Robolectric, signed in
 * against TestServer before each test. Each test opens a report with open(), which waits until the
 * progress dialog of the first load is gone, and checks the rows of the default range. It then
 * widens the range to LONG_AGO with pickDate and checks again, and where a row click leads on, it
 * reads the started Intent and often opens that screen with it. Rows are read by laying out the
 * RecyclerView and joining each row's texts, and computed amounts are written with the app's own
 * money format.
 */
package com.oblavia.taxpayreports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblavia.taxpayreports.Receivable.CustomerStatementActivity;
import com.oblavia.taxpayreports.api.model.Customer;
import com.oblavia.taxpayreports.api.model.UserInfo;
import com.oblavia.taxpayreports.helpers.DataManagers;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RevenueReportsTest {

    // Sales of the test data are dated by day offsets: these fall in the current month only from its 2nd / 3rd day on
    private static final int DAY = LocalDate.now().getDayOfMonth();
    /**
     * 200 days back reaches past the oldest sale in the data, 150 days back, so a range from here
     * covers every sale: 1,270.50 in all.
     */
    private static final LocalDate LONG_AGO = LocalDate.now().minusDays(200);

    /**
     * Ids of the text views read from each row, in the order row() joins their texts: name then
     * amount, or name, quantity and amount for ITEM.
     */
    private static final int[] LOCATION = {R.id.tvLocationName, R.id.tvRevenue};
    private static final int[] ITEM = {R.id.tvItemName, R.id.tvItemQty, R.id.tvItemAmount};
    private static final int[] NAME_AMOUNT = {R.id.tvSalesmanRevenueName, R.id.tvSalesRevenueAmount};

    /**
     * Kept so itemsSearchedAndReloadedAfterAFailedLoad can overwrite the login details and sign in
     * again.
     */
    private Context context;

    @Before
    public void signIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Runs before each test, so every report request starts with a valid session.
        TestServer.signIn(context);
    }

    @Test
    public void locationsThenTheirSalesmen() {
        // An empty Intent gives the screen its default range.
        LocationsActivity activity = open(LocationsActivity.class, new Intent());
        RecyclerView rv = activity.findViewById(R.id.rvLocations);
        // The expected totals assume the default range runs from the first of the month to today:
        // Deira has today's 84 + 52.5 + 210 = 346.50 plus the 210 sale two days back, and Karama
        // has yesterday's 63. On the 1st, Deira shows 346.50 and Karama 0.00.
        assertEquals(Arrays.asList("Deira " + money(346.5 + (DAY >= 3 ? 210 : 0)), "Karama " + money(DAY >= 2 ? 63 : 0)),
                rows(rv, LOCATION));

        pickDate(activity, R.id.tvLocationFromDate, LONG_AGO);
        // From LONG_AGO every sale counts: 1,102.50 + 168.00 = 1,270.50.
        assertEquals(Arrays.asList("Deira 1,102.50", "Karama 168.00"), rows(rv, LOCATION));

        // Row 0 is Deira; the click starts its revenue per salesman and carries the picked range.
        clickRow(rv, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationWiseRevenueActivity.class.getName(), intent.getComponent().getClassName());
        // The range is passed as whole days, from midnight of the picked from-date to the last
        // second of today.
        assertEquals(LONG_AGO + " 00:00:00", intent.getStringExtra("fromDate"));
        assertEquals(LocalDate.now() + " 23:59:59", intent.getStringExtra("toDate"));

        LocationWiseRevenueActivity revenue = open(LocationWiseRevenueActivity.class, intent);
        ExpandableListView list = revenue.findViewById(R.id.expListView);
        assertEquals("Deira 1,102.50", text(revenue, R.id.tvLocationName) + " " + text(revenue, R.id.tvTotalAmount));
        // Ravi works under Khalid: one group, Khalid's, with both salesmen
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // Khalid's group total equals the location's 1,102.50, the sum of its two children, 630.00
        // + 472.50.
        assertEquals(1, groups.getGroupCount());
        assertEquals("Khalid 1,102.50", row(groups.getGroupView(0, false, null, list), LOCATION));
        assertEquals("Khalid 630.00", row(groups.getChildView(0, 0, false, null, list), LOCATION));
        assertEquals("Ravi 472.50", row(groups.getChildView(0, 1, true, null, list), LOCATION));

        // a range that ends before it starts has no locations
        pickDate(activity, R.id.tvLocationToDate, LONG_AGO.minusDays(1));
        // With no rows, the list is hidden and the error text is shown in its place.
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLocationsError).getVisibility());
    }

    @Test
    public void salesmenThenTheirSales() {
        SalebySalesmanActivity activity = open(SalebySalesmanActivity.class, new Intent());
        RecyclerView rv = activity.findViewById(R.id.rvsbsReport);
        // This report's default range is today only, with no dependence on DAY: 294.00 + 52.50 =
        // 346.50 from 2 salesmen.
        assertEquals(Arrays.asList("Khalid 294.00", "Ravi 52.50"), rows(rv, NAME_AMOUNT));
        assertEquals("2 346.50 6.41", text(activity, R.id.tvCountSalesman) + " " + text(activity, R.id.tvTotalAmount)
                + " " + text(activity, R.id.tvTotalCommission));

        pickDate(activity, R.id.tvSalesmanFromDate, LONG_AGO);
        // Omar appears only with the wider range; the total is 630 + 472.5 + 168 = 1,270.50.
        assertEquals(Arrays.asList("Khalid 630.00", "Ravi 472.50", "Omar 168.00"), rows(rv, NAME_AMOUNT));
        assertEquals("3 1,270.50 17.32", text(activity, R.id.tvCountSalesman) + " " + text(activity, R.id.tvTotalAmount)
                + " " + text(activity, R.id.tvTotalCommission));

        clickRow(rv, 1);
        // The sales screen is started only after a network answer, so the wait uses peek, which
        // leaves the Intent in place for getNextStartedActivity below.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalesmanBySalesListActivity.class.getName(), intent.getComponent().getClassName());
        // The salesman's name travels under the CustomerName key and later shows as the next
        // screen's title.
        assertEquals("Ravi", intent.getStringExtra("CustomerName"));

        SalesmanBySalesListActivity sales = open(SalesmanBySalesListActivity.class, intent);
        RecyclerView salesRv = sales.findViewById(R.id.rvDailySales);
        // Ravi's two sales, 420.00 + 52.50 = 472.50, match his row on the report.
        assertEquals(Arrays.asList("#S-6 Baraka Restaurant 420.00", "#S-2 Baraka Restaurant 52.50"),
                rows(salesRv, R.id.tvInvoiceNo, R.id.tvCustomerName, R.id.tvAmount));
        assertEquals("Ravi 2 472.50", sales.getSupportActionBar().getTitle() + " " + text(sales, R.id.tvSalesNos)
                + " " + text(sales, R.id.tvSaleTotalAmount));

        // Opening a sale passes its id and isSales true to the detail screen.
        clickRow(salesRv, 0);
        Intent detail = shadowOf(sales).getNextStartedActivity();
        assertEquals(SalesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("00000008-0000-4000-8000-000000000006", detail.getStringExtra("SalesID"));
        assertEquals(true, detail.getBooleanExtra("isSales", false));
    }

    @Test
    public void itemsSearchedAndReloadedAfterAFailedLoad() throws Exception {
        SalebyItemActivity activity = open(SalebyItemActivity.class, new Intent());
        RecyclerView rv = activity.findViewById(R.id.rvsbiReport);
        assertEquals(Arrays.asList("Rice 7.0 294.00", "Coffee 1.0 52.50"), rows(rv, ITEM));
        // The quantity total 8 is 7 + 1, shown without the decimals of the row quantities.
        assertEquals("8 346.50", text(activity, R.id.tvCountQty) + " " + text(activity, R.id.tvTotalAmount));

        // The search matches names regardless of case, and the count and total follow the filtered
        // rows rather than all loaded rows.
        search(activity, "COF");
        assertEquals(Arrays.asList("Coffee 1.0 52.50"), rows(rv, ITEM));
        assertEquals("1 52.50", text(activity, R.id.tvCountQty) + " " + text(activity, R.id.tvTotalAmount));

        // the first load fails (the session ran out), the user searches and clears it, signs in again and picks a range
        UserInfoManager.putLoginDetails(new Gson().fromJson("{\"access_token\":\"expired\"}", UserInfo.class), context);
        // A new instance, so its first load runs with the expired token and ends with the server's
        // refusal shown as a toast.
        SalebyItemActivity failed = open(SalebyItemActivity.class, new Intent());
        assertEquals("Authorization has been denied for this request.", ShadowToast.getTextOfLatestToast());
        // Signing in again before any reload lets the later request succeed.
        TestServer.signIn(context);
        // Searching, then clearing the search, on an empty list must not throw; clearing leaves no
        // filter for the reload.
        search(failed, "x");
        search(failed, "");
        // Picking a date reloads with the renewed token: 20 + 7 + 3 = 30 units and 840 + 367.5 +
        // 63 = 1,270.50.
        pickDate(failed, R.id.tvItemFromDate, LONG_AGO);
        assertEquals(Arrays.asList("Rice 20.0 840.00", "Coffee 7.0 367.50", "Oil 3.0 63.00"),
                rows(failed.findViewById(R.id.rvsbiReport), ITEM));
        assertEquals("30 1,270.50", text(failed, R.id.tvCountQty) + " " + text(failed, R.id.tvTotalAmount));
    }

    @Test
    public void customersLargestFirstThenStatement() {
        CustomerWiseRevenueActivity activity = open(CustomerWiseRevenueActivity.class, new Intent());
        RecyclerView rv = activity.findViewById(R.id.rvCustomerViseReport);
        // Palm Hotel's sales are 1 and 2 days back, so they join the month range only from the 2nd
        // and the 3rd day on.
        double palm = (DAY >= 2 ? 63 : 0) + (DAY >= 3 ? 210 : 0);
        Map<String, Double> totals = new HashMap<>();
        totals.put("Baraka Restaurant", 262.5);
        totals.put("Walk-in", 84.0);
        totals.put("Palm Hotel", palm);
        // Customers with no sales in range get no row, and rows go largest total first. On the
        // 1st, palm is 0, giving Baraka Restaurant 262.50 then Walk-in 84.00, a count of 2 and a
        // total of 346.50. From the 3rd on, Palm Hotel's 273.00 comes first and the total is
        // 619.50.
        List<String> expected = totals.entrySet().stream().filter(e -> e.getValue() > 0)
                .sorted((a, b) -> Double.compare(b.getValue(), a.getValue()))
                .map(e -> e.getKey() + " " + money(e.getValue())).collect(Collectors.toList());
        assertEquals(expected, rows(rv, NAME_AMOUNT));
        assertEquals(expected.size() + " " + money(346.5 + palm),
                text(activity, R.id.tvCustomerCount) + " " + text(activity, R.id.tvTotalRevenue));

        pickDate(activity, R.id.tvMonthlyFromDate, LONG_AGO);
        // Over the wide range, 808.50 + 378.00 + 84.00 = 1,270.50, again largest first.
        assertEquals(Arrays.asList("Baraka Restaurant 808.50", "Palm Hotel 378.00", "Walk-in 84.00"), rows(rv, NAME_AMOUNT));
        assertEquals("3 1,270.50", text(activity, R.id.tvCustomerCount) + " " + text(activity, R.id.tvTotalRevenue));

        // Row 1 is Palm Hotel, which is passed on as a Parcelable Customer for its statement.
        clickRow(rv, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerStatementActivity.class.getName(), intent.getComponent().getClassName());
        Customer picked = intent.getParcelableExtra("Customer");
        assertEquals("Palm Hotel 00000003-0000-4000-8000-000000000003", picked.getName() + " " + picked.getID());

        // a range that ends before it starts has no customers, and no count or total of the range before
        pickDate(activity, R.id.tvMonthlyToDate, LONG_AGO.minusDays(1));
        // On this screen the error text has the id tvItemwiseStockError.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvItemwiseStockError).getVisibility());
        assertEquals("0 0.00", text(activity, R.id.tvCustomerCount) + " " + text(activity, R.id.tvTotalRevenue));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, which starts its first
        // load. Waiting for answered keeps the asserts from reading rows before the answer comes.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.waitFor(RevenueReportsTest::answered);
        return activity;
    }

    // the report's progress dialog is the latest one: it goes when the answer has arrived
    private static boolean answered() {
        // A null latest dialog means no dialog has been shown yet, which counts as answered.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    private static void pickDate(Activity activity, int dateView, LocalDate date) {
        // Clicking the date text opens the picker, which then becomes the latest dialog.
        activity.findViewById(dateView).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 and LocalDate from 1, hence the -1.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button applies the date, which starts a new load; the wait that follows
        // lets it finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(RevenueReportsTest::answered);
    }

    private static void search(Activity activity, String query) {
        // setQuery with submit false filters on the text change alone.
        Toolbar toolbar = activity.findViewById(R.id.my_toolbar);
        ((SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_search))).setQuery(query, false);
    }

    // the texts of the shown rows, each row's views joined by spaces
    private static List<String> rows(RecyclerView rv, int... ids) {
        // Robolectric does not lay out views by itself, and without this the RecyclerView has no
        // children. Only rows that fit the 1000 x 2000 box are bound and read.
        layOut(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(row(rv.getChildAt(i), ids));
        }
        return out;
    }

    private static String row(View row, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // A space goes only between texts, never before the first.
            text.append(text.length() > 0 ? " " : "").append(text(row, id));
        }
        return text.toString();
    }

    private static RecyclerView layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static void clickRow(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so layout
        // comes first; position must be one of the rows that fit the box.
        layOut(rv).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String money(double amount) {
        // Computed amounts go through the same formatter the screens use, so they compare with the
        // shown text.
        return DataManagers.getDoubleFormat(amount);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // The id must name a TextView under parent; otherwise this throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
