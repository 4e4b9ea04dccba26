/*
 * Robolectric tests of the aging drill-down. bucket opens a summary screen, waits for its bucket
 * list, clicks bucket i and builds AgingPaymentActivity from the intent that the click started.
 * The first test checks a receivable sale row, the SalesDetailActivity intent it starts, and that
 * an empty bucket shows its error text instead of the list. The second test follows a payable
 * purchase into PurchaseDetailActivity and checks its header and line figures against the server's
 * data.
 */
package com.oblavia.taxpayreports;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblavia.taxpayreports.Payable.PayableDetailReportActivity;
import com.oblavia.taxpayreports.Receivable.ReceivableDetailReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.oblavia.taxpayreports.Screens.open;
import static com.oblavia.taxpayreports.Screens.row;
import static com.oblavia.taxpayreports.ReportFigures.text;
import static com.oblavia.taxpayreports.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgingPaymentActivityTest {

    /** The aging list of bucket i, as the summary screen opens it. */
    private static AgingPaymentActivity bucket(Class<? extends android.app.Activity> summary, int i) throws Exception {
        android.app.Activity screen = open(summary, Screens.menu(summary));
        RecyclerView buckets = screen.findViewById(R.id.recyclerView);
        // The adapter only appears once the answer has arrived, so clicking earlier would find no
        // rows.
        waitFor(() -> buckets.getAdapter() != null);
        row(buckets, i).performClick();
        // Building from the recorded intent gives the aging screen exactly the extras the summary
        // passed.
        return Robolectric.buildActivity(AgingPaymentActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aSaleOfABucketOpensItsDetailAndAnEmptyBucketSaysSo() throws Exception {
        AgingPaymentActivity aging = bucket(ReceivableDetailReportActivity.class, 1);
        assertEquals("1 - 30 Receivable", aging.getSupportActionBar().getTitle());
        View sale = row(aging.findViewById(R.id.recyclerView), 0);
        assertEquals("#S-6", text(sale, R.id.tvTransactionNo));
        assertEquals("Baraka Restaurant", text(sale, R.id.tvName));
        assertEquals("420.00", text(sale, R.id.tvBalance));
        assertTrue(text(sale, R.id.tvTransactionOn).endsWith("10 days overdue"));
        sale.performClick();
        Intent detail = shadowOf(aging).getNextStartedActivity();
        assertEquals(SalesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The "SalesID" extra together with isSales set to true tells the detail screen that it
        // shows a sale.
        assertEquals("00000008-0000-4000-8000-000000000006", detail.getStringExtra("SalesID"));
        assertTrue(detail.getBooleanExtra("isSales", false));

        AgingPaymentActivity empty = bucket(ReceivableDetailReportActivity.class, 2);
        // Receivable bucket 2 has no rows, so the error text shows and the list is gone.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvItemwiseStockError).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());
    }

    // P-2: 10 Coffee at 35 + 5% VAT, 100 paid since
    @Test
    public void aPurchaseOfABucketOpensItsLines() throws Exception {
        AgingPaymentActivity aging = bucket(PayableDetailReportActivity.class, 2);
        View purchase = row(aging.findViewById(R.id.recyclerView), 0);
        // Worked figures: the subtotal is 10 × 35 = 350, VAT is 5% of 350 = 17.50, the total is
        // 367.50, and the balance is 367.50 − 100 = 267.50.
        assertEquals("267.50", text(purchase, R.id.tvBalance));
        assertEquals("367.50", text(purchase, R.id.tvTotalAmount));
        purchase.performClick();
        Intent intent = shadowOf(aging).getNextStartedActivity();
        assertEquals("0000000a-0000-4000-8000-000000000002", intent.getStringExtra("PurchaseId"));

        PurchaseDetailActivity detail = Robolectric.buildActivity(PurchaseDetailActivity.class, intent).setup().get();
        RecyclerView lines = detail.findViewById(R.id.rvSaleDetails);
        // The lines come from the detail screen's own request, so the test waits for them before
        // reading.
        waitFor(() -> lines.getAdapter().getItemCount() > 0);
        assertEquals("#P-2", text(detail, R.id.tvSdSalesNum));
        assertEquals("Food Supply", text(detail, R.id.tvSdCustomer));
        assertEquals("350.00", text(detail, R.id.tvSdSubTotal));
        assertEquals("17.50", text(detail, R.id.tvSdVat));
        assertEquals("367.50", text(detail, R.id.tvSdTotal));
        assertEquals("267.50", text(detail, R.id.tvSdBalance));
        View line = row(lines, 0);
        assertEquals("Coffee", text(line, R.id.tvItemName));
        assertEquals("10.00 x 35.00", text(line, R.id.tvQtyPrice));
        // The line total includes VAT, so it is 367.50 and not the 350 of quantity times price.
        assertEquals("367.50", text(line, R.id.tvTotalAmt));
    }
}
