/*
 * Checks the payable reports against the purchases described above the class: the detail screen's
 * five aging buckets, the supplier summary's boxes, the supplier statement and search.
 * Screens.open builds each screen from an intent, here the one Screens.menu gives for that class.
 * Clicks are checked through the intents they start, whose purchase numbers Screens.numbers reads;
 * every aging list gets "Supplier" as its CustomerType extra.
 */
package com.oblavia.taxpayreports.Payable;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import com.oblavia.taxpayreports.AgingPaymentActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.Receivable.ReceivableSummaryReportActivity;
import com.oblavia.taxpayreports.adapters.PaymentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.oblavia.taxpayreports.Screens.menu;
import static com.oblavia.taxpayreports.Screens.numbers;
import static com.oblavia.taxpayreports.Screens.open;
import static com.oblavia.taxpayreports.Screens.row;
import static com.oblavia.taxpayreports.Screens.started;
import static com.oblavia.taxpayreports.ReportFigures.text;
import static com.oblavia.taxpayreports.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// Open purchases, all from Food Supply: P-1 630 not yet due, P-2 367.50 (267.50 left) 40 days late
@RunWith(RobolectricTestRunner.class)
public class PayableReportsTest {

    @Test
    public void summaryShowsBucketsABucketOpensItsPurchasesAndTheTotalItsSuppliers() throws Exception {
        PayableDetailReportActivity screen = open(PayableDetailReportActivity.class, menu(PayableDetailReportActivity.class));
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null);
        // The total counts what is left to pay: 630 + 267.50 = 897.50, not the full 367.50 of P-2.
        assertEquals("897.50", text(screen, R.id.tvTotalReceivable));
        PaymentAdapter buckets = (PaymentAdapter) rv.getAdapter();
        // Bucket order is current, 1-30, 31-60, 61-90 and above 90. P-1 falls in current, and P-2,
        // 40 days late, falls in 31-60 with 267.50 left.
        double[] balances = {630, 0, 267.5, 0, 0};
        for (int i = 0; i < balances.length; i++) {
            assertEquals(balances[i], buckets.getItemAt(i).getTotalReceivable(), 0.001);
        }

        // Row 0 is the current bucket, so the aging list it opens holds only P-1.
        row(rv, 0).performClick();
        Intent aging = shadowOf(screen).getNextStartedActivity();
        assertEquals(AgingPaymentActivity.class.getName(), aging.getComponent().getClassName());
        assertEquals("[P-1]", numbers(aging).toString());
        assertEquals("Supplier", aging.getStringExtra("CustomerType"));
        // Clicking the total box opens the supplier summary instead of an aging list.
        screen.findViewById(R.id.llTotalReceivable).performClick();
        assertEquals(PayableSummaryReportActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supplierRowsOpenTheirBucketsTheirAgingAndSearch() throws Exception {
        PayableSummaryReportActivity screen = open(PayableSummaryReportActivity.class, menu(PayableSummaryReportActivity.class));
        RecyclerView rv = screen.findViewById(R.id.rvCustomerReceivableSummary);
        waitFor(() -> rv.getAdapter() != null);
        // Only one supplier has open purchases, so there is a single row.
        assertEquals(1, rv.getAdapter().getItemCount());
        View food = row(rv, 0);
        assertEquals("Food Supply", text(food, R.id.tvCustomerName));
        assertEquals("897.50", text(food, R.id.tvTotalReceivable));
        assertEquals("630.00", text(food, R.id.tvCurrent));
        assertEquals("0.00", text(food, R.id.tvAging1_30));
        // The summary merges 31-60 and 61-90 into one 31-90 box, which holds P-2's 267.50; the
        // 1-30 box is empty.
        assertEquals("267.50", text(food, R.id.tvAging31_90));

        // The ll60_90 box opens the merged bucket, so the Type extra is "31 - 90".
        food.findViewById(R.id.ll60_90).performClick();
        Intent aging = started(screen);
        assertEquals("[P-2]", numbers(aging).toString());
        assertEquals("31 - 90", aging.getStringExtra("Type"));
        assertEquals("Supplier", aging.getStringExtra("CustomerType"));
        // The ll0_30 box lists P-1, the purchase not yet due.
        food.findViewById(R.id.ll0_30).performClick();
        assertEquals("[P-1]", numbers(started(screen)).toString());
        // Clicking the row's total lists all of the supplier's open purchases.
        food.findViewById(R.id.tvTotalReceivable).performClick();
        assertEquals("[P-1, P-2]", numbers(started(screen)).toString());

        food.performClick();
        // Clicking the row itself starts ReceivableSummaryReportActivity, which is also used for
        // suppliers. Built from that intent, it shows the supplier's name as its title and the
        // 40-day-late 267.50 in tvAging30.
        ReceivableSummaryReportActivity report = Robolectric.buildActivity(ReceivableSummaryReportActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Food Supply", report.getSupportActionBar().getTitle());
        assertEquals("897.50", text(report, R.id.tvTotalReceivable));
        assertEquals("267.50", text(report, R.id.tvAging30));

        Toolbar toolbar = screen.findViewById(R.id.my_toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("zzz", false);
        // A query matching no supplier hides the list and shows the error view.
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvItemwiseStockError).getVisibility());
    }

    // Food Supply owes 630 + 367.50 - 100 paid; Packaging Co's P-3 was paid at purchase
    @Test
    public void vendorStatementPicksASupplier() throws Exception {
        VendorStatement screen = open(VendorStatement.class, menu(VendorStatement.class));
        Spinner suppliers = screen.findViewById(R.id.spParty);
        // The closing balance is empty until the statement for the first supplier has loaded.
        waitFor(() -> !text(screen, R.id.tvClosingBalance).isEmpty());
        // Two suppliers are offered: the one with open purchases and the one whose purchase was
        // paid at once.
        assertEquals(2, suppliers.getCount());
        assertEquals("Food Supply", suppliers.getSelectedItem());
        // 630 + 367.50 - 100 paid = 897.50.
        assertEquals("897.50", text(screen, R.id.tvClosingBalance));

        suppliers.setSelection(1);
        // The second supplier's purchase was paid when made, so its statement closes at 0.00. The
        // wait ends when the new balance replaces 897.50.
        waitFor(() -> text(screen, R.id.tvClosingBalance).equals("0.00"));
    }
}
