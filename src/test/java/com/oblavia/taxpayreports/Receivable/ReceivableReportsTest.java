/*
 * Checks the receivable reports against the sales described above the class. The detail screen
 * splits them into aging buckets, and a bucket opens its sales. Each customer summary row has
 * boxes that open aging lists, and the row itself opens a per-customer report. Search, with no
 * match, hides the list. The customer statement is opened either with a Customer extra or from the
 * menu. The statement shows a running balance per row, and a receipt row opens SalesListActivity
 * with the sales that receipt paid. Screens.open, menu, row, started and numbers are used as in
 * the payable tests, with "Customer" as the CustomerType extra.
 */
package com.oblavia.taxpayreports.Receivable;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import com.oblavia.taxpayreports.AgingPaymentActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.SalesListActivity;
import com.oblavia.taxpayreports.adapters.CustomerStatementAdapter;
import com.oblavia.taxpayreports.adapters.PaymentAdapter;
import com.oblavia.taxpayreports.api.model.Customer;
import com.oblavia.taxpayreports.api.model.CustomerStatement;
import com.oblavia.taxpayreports.api.model.PaymentDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.oblavia.taxpayreports.Screens.menu;
import static com.oblavia.taxpayreports.Screens.numbers;
import static com.oblavia.taxpayreports.Screens.open;
import static com.oblavia.taxpayreports.Screens.row;
import static com.oblavia.taxpayreports.Screens.started;
import static com.oblavia.taxpayreports.ReportFigures.text;
import static com.oblavia.taxpayreports.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// Open sales: S-3 210 and S-5 210 current, S-6 420 10 days late, S-7 105 (55 left) 70 days, S-8 126 120 days
@RunWith(RobolectricTestRunner.class)
public class ReceivableReportsTest {

    @Test
    public void summaryShowsBucketsAndABucketOpensItsSales() throws Exception {
        ReceivableDetailReportActivity screen = open(ReceivableDetailReportActivity.class, menu(ReceivableDetailReportActivity.class));
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null);
        // 210 + 210 + 420 + 55 + 126 = 1021, shown with a thousands separator.
        assertEquals("1,021.00", text(screen, R.id.tvTotalReceivable));
        PaymentAdapter buckets = (PaymentAdapter) rv.getAdapter();
        // Current holds S-3 + S-5 = 420, 1-30 holds S-6 at 10 days, 31-60 is empty, 61-90 holds
        // S-7's 55 left at 70 days, and above 90 holds S-8's 126 at 120 days.
        double[] balances = {420, 420, 0, 55, 126};
        for (int i = 0; i < balances.length; i++) {
            assertEquals(balances[i], buckets.getItemAt(i).getTotalReceivable(), 0.001);
        }
        // For the same bucket, getTotalAmount is S-7's full 105 while getTotalReceivable is the 55
        // still open.
        assertEquals(105, buckets.getItemAt(3).getTotalAmount(), 0.001);

        // Row 3 is the 61-90 bucket, so its aging list carries that bucket as Type.
        row(rv, 3).performClick();
        Intent aging = shadowOf(screen).getNextStartedActivity();
        assertEquals(AgingPaymentActivity.class.getName(), aging.getComponent().getClassName());
        assertEquals("[S-7]", numbers(aging).toString());
        assertEquals("61 - 90", aging.getStringExtra("Type"));
        assertEquals("Customer", aging.getStringExtra("CustomerType"));
    }

    @Test
    public void customerRowsOpenTheirBucketsTheirAgingAndSearch() throws Exception {
        ReceviableCustomerSummaryActivity screen = open(ReceviableCustomerSummaryActivity.class, menu(ReceviableCustomerSummaryActivity.class));
        RecyclerView rv = screen.findViewById(R.id.rvCustomerReceivableSummary);
        waitFor(() -> rv.getAdapter() != null);
        View baraka = row(rv, 0);
        assertEquals("Baraka Restaurant", text(baraka, R.id.tvCustomerName));
        // 756 = S-3 210 current + S-6 420 in 1-30 + S-8 126 above 90; no sale of this customer
        // falls in 31-90.
        assertEquals("756.00", text(baraka, R.id.tvTotalReceivable));
        assertEquals("210.00", text(baraka, R.id.tvCurrent));
        assertEquals("420.00", text(baraka, R.id.tvAging1_30));
        assertEquals("0.00", text(baraka, R.id.tvAging31_90));
        assertEquals("126.00", text(baraka, R.id.tvAgingAbove90));
        View palm = row(rv, 1);
        // The second customer's S-7, 70 days late, shows in the merged 31-90 box.
        assertEquals("55.00", text(palm, R.id.tvAging31_90));

        // the 31-90 box holds the 61-90 sale too; the total lists all of a customer's sales, largest first
        palm.findViewById(R.id.ll60_90).performClick();
        Intent aging = started(screen);
        assertEquals("[S-7]", numbers(aging).toString());
        assertEquals("31 - 90", aging.getStringExtra("Type"));
        baraka.findViewById(R.id.tvTotalReceivable).performClick();
        assertEquals("[S-3, S-6, S-8]", numbers(started(screen)).toString());
        // The ll30_60 box lists S-6, the 10-day-late sale shown in the 1-30 column.
        baraka.findViewById(R.id.ll30_60).performClick();
        assertEquals("[S-6]", numbers(started(screen)).toString());

        palm.performClick();
        ReceivableSummaryReportActivity report = Robolectric.buildActivity(ReceivableSummaryReportActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Palm Hotel", report.getSupportActionBar().getTitle());
        // 265 = S-5's 210 current + S-7's 55; the report puts the 55 in tvAging60.
        assertEquals("265.00", text(report, R.id.tvTotalReceivable));
        assertEquals("210.00", text(report, R.id.tvTotalCurrReceivable));
        assertEquals("55.00", text(report, R.id.tvAging60));

        Toolbar toolbar = screen.findViewById(R.id.my_toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("zzz", false);
        // A query matching no customer hides the list and shows the error view.
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvItemwiseStockError).getVisibility());
    }

    // Palm Hotel: S-7 105 (100 days ago), receipt R-1 50 (5 days), S-5 210 (2 days), S-4 63 paid at once (yesterday)
    @Test
    public void statementFromRevenueRunsTheBalanceAndAReceiptListsItsSales() throws Exception {
        // Only a name and an id are set on the Customer passed in the Customer extra.
        Customer palm = new Customer();
        palm.setName("Palm Hotel");
        palm.setID(UUID.fromString("00000003-0000-4000-8000-000000000003"));
        CustomerStatementActivity screen = open(CustomerStatementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerStatementActivity.class).putExtra("Customer", palm));
        RecyclerView rv = screen.findViewById(R.id.rvStatement);
        // The adapter is read once; a reload replaces its item list, which the wait below detects
        // by reference.
        CustomerStatementAdapter rows = (CustomerStatementAdapter) rv.getAdapter();
        waitFor(() -> !rows.getItems().isEmpty());
        // Over the default range, the statement closes at the customer's open 265.
        assertEquals("265.00", text(screen, R.id.tvClosingBalance));

        // The current list is kept so the wait can tell when the date change has brought a new
        // one.
        List<CustomerStatement> before = rows.getItems();
        screen.findViewById(R.id.tvMonthlyFromDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate from = LocalDate.now().minusDays(10);
        // Months are zero-based in DatePickerDialog, hence the minus one.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getItems() != before);
        // Over the last 10 days, the balance runs: 105 carried from S-7, which is older than the
        // range, minus receipt R-1's 50 = 55, plus S-5's 210 = 265, plus S-4's 63 = 328, minus
        // S-4's immediate payment of 63 = 265.
        double[] balances = {105, 55, 265, 328, 265};
        assertEquals(balances.length, rows.getItemCount());
        for (int i = 0; i < balances.length; i++) {
            assertEquals(balances[i], rows.getItemAt(i).getBalance(), 0.001);
        }
        // Row 1 is the receipt, shown with its own amount and marked as a credit.
        View receipt = row(rv, 1);
        assertEquals("#R-1", text(receipt, R.id.tvTransactionNo));
        assertEquals("50.00", text(receipt, R.id.tvBal));
        assertEquals("Cr.", text(receipt, R.id.tvType));

        receipt.performClick();
        Intent list = started(screen);
        assertEquals(SalesListActivity.class.getName(), list.getComponent().getClassName());
        // The receipt paid one sale, S-7, with 50.
        ArrayList<PaymentDetails> paid = list.getParcelableArrayListExtra("SalesList");
        assertEquals(1, paid.size());
        assertEquals("S-7", paid.get(0).getSales().getSalesNo());
        assertEquals(50, paid.get(0).getPaidAmt(), 0.001);
        assertEquals("Palm Hotel", list.getStringExtra("CustomerName"));
    }

    @Test
    public void statementFromMenuPicksACustomer() throws Exception {
        CustomerStatementActivity screen = open(CustomerStatementActivity.class, menu(CustomerStatementActivity.class));
        Spinner customers = screen.findViewById(R.id.spParty);
        waitFor(() -> !text(screen, R.id.tvClosingBalance).isEmpty());
        // The spinner offers three customers, and the first is selected by default with its
        // closing balance of 756.
        assertEquals(3, customers.getCount());
        assertEquals("Baraka Restaurant", customers.getSelectedItem());
        assertEquals("756.00", text(screen, R.id.tvClosingBalance));
    }
}
