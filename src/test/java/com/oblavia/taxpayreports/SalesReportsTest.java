/*
 * Tests the daily sales, monthly summary, day book, sale detail and sales list screens under
 * Robolectric, signed in against TestServer before each test. Most tests go through open(), which
 * points the given Intent at the screen, builds it and waits in settle() until the progress dialog
 * of its load is gone. Only then are texts, laid-out rows or the adapter's items read. Expected
 * figures come from the SALES table, dated by day offsets from today, and tests that follow a
 * click read the started Intent through shadowOf.
 */
package com.oblavia.taxpayreports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.api.model.DayBook;
import com.oblavia.taxpayreports.api.model.MonthlySalesSummary;
import com.oblavia.taxpayreports.api.model.ReceivePayment;
import com.oblavia.taxpayreports.api.model.Sales;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.ReceivableApiCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.oblavia.taxpayreports.ReportFigures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SalesReportsTest {

    // client A's sales in test-data.json: day offset, payment mode, total, tax
    private static final double[][] SALES = {{0, 1, 84, 4}, {0, 2, 52.5, 2.5}, {0, 3, 210, 10}, {-1, 1, 63, 3},
            {-2, 3, 210, 10}, {-40, 3, 420, 20}, {-100, 3, 105, 5}, {-150, 3, 126, 6}};

    private Context context;

    @Before
    public void signIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestServer.signIn(context);
    }

    /**
     * Gives the ISO yyyy-MM-dd date of today plus offset, the form the date extras and the summary
     * rows' salesOn begin with.
     */
    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    // until the screen's request has ended (its progress dialog is gone)
    private static void settle() {
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass fills in the component, so callers build bare Intents that carry only extras.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView rv = activity.findViewById(recyclerId);
        // A layout pass binds the rows; without it findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(Activity activity, int recyclerId) {
        // Reads the adapter's data list rather than views, so every loaded item is seen whether or
        // not its row fits the laid-out box.
        return ((GenericRecyclerAdapter<T, ?, ?>) ((RecyclerView) activity.findViewById(recyclerId)).getAdapter()).getItems();
    }

    private static void assertOpensSale(Activity activity, String salesId) {
        // Consumes the next started Intent, so each start can be asserted only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalesDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(salesId, next.getStringExtra("SalesID"));
        assertTrue(next.getBooleanExtra("isSales", false));
    }

    @Test
    public void dailySalesOfTodayFromTheMenuOpenTheirDetail() {
        DailySalesActivity daily = open(DailySalesActivity.class, new Intent().putExtra("isSales", true));
        // Three sales today: 84 + 52.5 + 210 = 346.50.
        assertEquals("3", text(daily, R.id.tvSalesNos));
        assertEquals("346.50", text(daily, R.id.tvSaleTotalAmount));
        assertEquals("AED", text(daily, R.id.tvCurrencyType));
        View first = row(daily, R.id.rvDailySales, 0);
        assertEquals("#S-1", text(first, R.id.tvInvoiceNo));
        assertEquals("Walk-in", text(first, R.id.tvCustomerName));
        // A row click opens that sale's detail.
        first.performClick();
        assertOpensSale(daily, "00000008-0000-4000-8000-000000000001");
    }

    @Test
    public void dailySalesTakeTheDashboardRangeOrTheSaleDay() {
        HashMap<String, String> dates = new HashMap<>();   // as DashboardFragment hands it to the pie chart
        dates.put("fromDate", day(-2));
        dates.put("toDate", day(-1));
        dates.put("fromDateTime", day(-2) + " 00:00:00");
        dates.put("toDateTime", day(-1) + " 23:59:59");
        // Two days back and one day back hold one sale each: 210 + 63 = 273.00.
        DailySalesActivity daily = open(DailySalesActivity.class, new Intent().putExtra("dates", new Gson().toJson(dates)).putExtra("isSales", true));
        assertEquals("2", text(daily, R.id.tvSalesNos));
        assertEquals("273.00", text(daily, R.id.tvSaleTotalAmount));

        // SalesDetailActivity's way back from a notification: the sale's day
        daily = open(DailySalesActivity.class, new Intent().putExtra("fromDateTime", day(-1) + " 00:00:00")
                .putExtra("toDateTime", day(-1) + " 23:59:59").putExtra("isSales", false));
        // Yesterday has one sale, of 63.00. Here isSales is false and the range comes as separate
        // extras rather than the dates JSON.
        assertEquals("1", text(daily, R.id.tvSalesNos));
        assertEquals("63.00", text(daily, R.id.tvSaleTotalAmount));

        // There is no isSales extra and three days back has no sale, so the count and total are
        // zero, the list is hidden and the error text shows.
        daily = open(DailySalesActivity.class, new Intent().putExtra("fromDateTime", day(-3) + " 00:00:00")
                .putExtra("toDateTime", day(-3) + " 23:59:59"));
        assertEquals("0", text(daily, R.id.tvSalesNos));
        assertEquals("0.00", text(daily, R.id.tvSaleTotalAmount));
        assertEquals(View.VISIBLE, daily.findViewById(R.id.tvItemwiseStockError).getVisibility());
        assertEquals(View.GONE, daily.findViewById(R.id.rvDailySales).getVisibility());
    }

    // the month's total row, from the data's rules
    private static void assertMonth(MonthlySummaryActivity monthly, YearMonth month) {
        int count = 0;
        double[] sums = new double[5];   // cash, card, credit, tax, total
        for (double[] sale : SALES) {
            // A sale's month depends on the run date; for example, the sale two days back falls in
            // the previous month when the test runs on the 1st or 2nd.
            if (!YearMonth.from(LocalDate.now().plusDays((long) sale[0])).equals(month)) continue;
            count++;
            // Modes 1, 2 and 3 go to cash, card and credit at indexes 0 to 2. Today's three sales
            // alone add cash 84, card 52.5, credit 210, tax 4 + 2.5 + 10 = 16.5 and total 346.5.
            sums[(int) sale[1] - 1] += sale[2];
            sums[3] += sale[3];
            sums[4] += sale[2];
        }
        View total = monthly.findViewById(R.id.llMonthTotal);
        assertEquals(String.valueOf(count), text(total, R.id.tvCount));
        int[] ids = {R.id.tvCash, R.id.tvCard, R.id.tvCredit, R.id.tvVAT, R.id.tvTotalAmt};
        for (int i = 0; i < ids.length; i++) {
            // Locale.US with grouping writes, for example, 1270.5 as 1,270.50, the text the total
            // row is expected to show.
            assertEquals(String.format(java.util.Locale.US, "%,.2f", sums[i]), text(total, ids[i]));
        }
    }

    @Test
    public void monthlySummaryGoesMonthByMonth() {
        MonthlySummaryActivity monthly = open(MonthlySummaryActivity.class, new Intent().putExtra("isSales", true));
        assertMonth(monthly, YearMonth.now());
        MonthlySalesSummary today = null;
        // The adapter holds one row per day; today's row is the one whose salesOn starts with
        // today's ISO date.
        for (Object day : items(monthly, R.id.rvMonthlySummary)) {
            if (((MonthlySalesSummary) day).getSalesOn().startsWith(day(0))) today = (MonthlySalesSummary) day;
        }
        assertEquals(3, today.getTotalSaleCount());
        // The VAT of 16.5 is 4 + 2.5 + 10, the tax of today's three sales.
        assertEquals(Arrays.asList(84.0, 52.5, 210.0, 16.5), Arrays.asList(today.getTotalCash(), today.getTotalCard(),
                today.getTotalCredit(), today.getVATAmount()));

        // Each arrow click loads another month, and settle waits for that load before the totals
        // are checked. Going back twice and forward once tests both directions.
        monthly.findViewById(R.id.ivPreviousMonth).performClick();
        settle();
        assertMonth(monthly, YearMonth.now().minusMonths(1));
        monthly.findViewById(R.id.ivPreviousMonth).performClick();
        settle();
        assertMonth(monthly, YearMonth.now().minusMonths(2));
        monthly.findViewById(R.id.ivNextMonth).performClick();
        settle();
        assertMonth(monthly, YearMonth.now().minusMonths(1));
    }

    private static List<String> numbers(Activity activity) {
        List<String> out = new ArrayList<>();
        // Transaction numbers in the adapter's order.
        for (Object row : items(activity, R.id.rvDayBook)) out.add(((DayBook) row).getTransactionNo());
        return out;
    }

    @Test
    public void dayBookOfTodayThenOfAPickedRange() {
        DayBookActivity dayBook = open(DayBookActivity.class, new Intent().putExtra("isSales", true));
        // Today's rows in the order shown: the expense E-1, then the sales S-3, S-2 and S-1.
        assertEquals(Arrays.asList("E-1", "S-3", "S-2", "S-1"), numbers(dayBook));
        assertEquals("4", text(dayBook, R.id.tvCount));
        // 136.50 is 84 + 52.5, today's cash and card sales in SALES, so the 210 credit sale is in
        // neither total; the 105.00 debit equals today's expense.
        assertEquals("136.50", text(dayBook, R.id.tvTotalCredit));
        assertEquals("105.00", text(dayBook, R.id.tvTotalDebit));

        // Moves the from-date five days back by the same picker steps as elsewhere; the month is
        // 0-based, and the positive button reloads.
        dayBook.findViewById(R.id.tvFromDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate from = LocalDate.now().minusDays(5);
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // plus yesterday's sale and rent, a credit sale, a cash purchase and a receipt
        assertEquals(Arrays.asList("E-1", "S-3", "S-2", "S-1", "E-2", "S-4", "S-5", "P-3", "R-1"), numbers(dayBook));
        assertEquals("9", text(dayBook, R.id.tvCount));
        assertEquals("249.50", text(dayBook, R.id.tvTotalCredit));
        assertEquals("1,183.75", text(dayBook, R.id.tvTotalDebit));
        // Row 7 is P-3, whose number is shown with the kind of entry in front.
        assertEquals("Purchase #P-3", text(row(dayBook, R.id.rvDayBook, 7), R.id.tvTransactionNo));
    }

    @Test
    public void saleDetailShowsItsLinesTaxAndPaymentMode() {
        SalesDetailActivity detail = open(SalesDetailActivity.class, new Intent()
                .putExtra("SalesID", "00000008-0000-4000-8000-000000000001").putExtra("isSales", true));
        assertEquals("#S-1", text(detail, R.id.tvSdSalesNum));
        assertEquals("Cash", text(detail, R.id.tvSdPayMode));
        assertEquals("Khalid", text(detail, R.id.tvSdSalesman));
        // The label text includes the colon and the trailing space.
        assertEquals("VAT : ", text(detail, R.id.tvTaxType));
        assertEquals("4.00", text(detail, R.id.tvSdVat));
        assertEquals("84.00", text(detail, R.id.tvSdTotal));
        // A cash sale leaves no balance.
        assertEquals("0.00", text(detail, R.id.tvSdBalance));
        View line = row(detail, R.id.rvSaleDetails, 0);
        assertEquals(1, items(detail, R.id.rvSaleDetails).size());
        assertEquals("Rice", text(line, R.id.tvItemName));
        // Two units at 40.00 with 2.00 tax each make a line of 2 x (40 + 2) = 84.00, which is also
        // the sale total.
        assertEquals("2.00 x 40.00", text(line, R.id.tvQty));
        assertEquals("84.00", text(line, R.id.tvAmount));
    }

    @Test
    public void backFromANotifiedSaleOpensItsDayOnce() {
        SalesDetailActivity detail = open(SalesDetailActivity.class, new Intent()
                .putExtra("SalesID", "00000008-0000-4000-8000-000000000004").putExtra("isSales", false));
        assertEquals("Cash", text(detail, R.id.tvSdPayMode));
        // Back starts the day list for the whole of the sale's day and finishes the detail.
        detail.onBackPressed();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DailySalesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(day(-1) + " 00:00:00", next.getStringExtra("fromDateTime"));
        assertEquals(day(-1) + " 23:59:59", next.getStringExtra("toDateTime"));
        assertTrue("the detail stays under the day's list", detail.isFinishing());
    }

    @Test
    public void salesListTotalsTheSalesOfAReceivePayment() {
        ReceivePayment[] payment = new ReceivePayment[1];
        // The receipt is fetched through the app's API call, and onError fails the test if the
        // request fails.
        ReceivableApiCall.receivePayments("test", context, "00000009-0000-4000-8000-000000000001", new ResponseListener<ReceivePayment>() {
            @Override
            public void onSuccess(ReceivePayment data) {
                payment[0] = data;
            }

            @Override
            public void onError(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        // The callback runs only once the answer arrives, so the test waits until it has filled
        // the array.
        TestServer.waitFor(() -> payment[0] != null);
        // as the customer statement starts it
        SalesListActivity list = Robolectric.buildActivity(SalesListActivity.class, new Intent(context, SalesListActivity.class)
                .putParcelableArrayListExtra("SalesList", new ArrayList<>(payment[0].getPaymentDetails()))
                .putExtra("CustomerName", "Palm Hotel")).setup().get();
        // The screen makes no load of its own: it shows the passed sales, here one of 50.00, under
        // the customer's name.
        assertEquals("Palm Hotel", list.getSupportActionBar().getTitle());
        assertEquals("1", text(list, R.id.tvSalesNos));
        assertEquals("50.00", text(list, R.id.tvSaleTotalAmount));
        View sale = row(list, R.id.rvDailySales, 0);
        assertEquals("#S-7", text(sale, R.id.tvInvoiceNo));
        assertEquals("50.00", text(sale, R.id.tvAmount));
        sale.performClick();
        assertOpensSale(list, "00000008-0000-4000-8000-000000000007");
    }
}
