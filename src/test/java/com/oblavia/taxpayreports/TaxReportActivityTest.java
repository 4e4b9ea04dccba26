/*
 * Checks the tax report screen against figures summed from the report data for the same date
 * range. After signing in, the activity loads the current quarter. The test compares its dates and
 * its output, input, payable and credit amounts with those sums, then steps back and forward with
 * the arrow buttons. A second test swaps the stored client for a random id and expects the
 * server's message as a toast. Each check first idles the main looper until the network answer has
 * filled the views.
 */
package com.oblavia.taxpayreports;

import android.app.Activity;

import com.oblavia.taxpayreports.api.model.Client;
import com.oblavia.taxpayreports.helpers.DataManagers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.UUID;

import static com.oblavia.taxpayreports.ReportFigures.*;
import static com.oblavia.taxpayreports.helpers.DataManagers.getDoubleFormat;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TaxReportActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    // the test client files quarterly from January: output tax of sales, input tax of purchases and expenses
    private static void assertPeriod(Activity a, LocalDate start) {
        // The quarter ends the day before the next one starts, so no table of month lengths is
        // needed: a start of 1 Apr gives 30 Jun.
        LocalDate end = start.plusMonths(3).minusDays(1);
        double out = sum(SALES_TAX, d -> !d.isBefore(start) && !d.isAfter(end));
        double in = sum(PURCHASE_TAX, d -> !d.isBefore(start) && !d.isAfter(end)) + sum(EXPENSE_TAX, d -> !d.isBefore(start) && !d.isAfter(end));
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
        assertEquals(start.format(f) + " " + end.format(f), text(a, R.id.tvFromDate) + " " + text(a, R.id.tvToDate));
        assertEquals(getDoubleFormat(out), text(a, R.id.tvTaxVatValue));
        assertEquals(getDoubleFormat(in), text(a, R.id.tvVatValue1));
        // Only one of payable and credit can be non-zero: with out 20 and in 15, payable shows
        // 5.00 and credit 0.00.
        assertEquals(getDoubleFormat(Math.max(0, out - in)), text(a, R.id.tvNetVatPay));
        assertEquals(getDoubleFormat(Math.max(0, in - out)), text(a, R.id.tvTaxCurrentCredit));
    }

    private static void click(Activity a, int arrow) {
        String shown = text(a, R.id.tvFromDate);
        a.findViewById(arrow).performClick();
        // Waits until the from-date differs from the one shown before the click, because the new
        // period comes back in a network answer. A click that leaves the period unchanged ends in
        // the ten-second timeout.
        TestServer.waitFor(() -> !text(a, R.id.tvFromDate).equals(shown));
    }

    @Test
    public void showsCurrentPeriodAndTheArrowsTheOnesBeforeAndAfter() {
        Activity a = Robolectric.buildActivity(TaxReportActivity.class).setup().get();
        // The from-date stays empty until the first answer fills it, so an empty text means
        // nothing has loaded yet.
        TestServer.waitFor(() -> !text(a, R.id.tvFromDate).isEmpty());
        LocalDate today = LocalDate.now();
        // Rounds the month down to the first month of its quarter: in May, (5 - 1) / 3 * 3 + 1
        // gives 4, so 1 April.
        LocalDate quarter = today.withDayOfMonth(1).withMonth((today.getMonthValue() - 1) / 3 * 3 + 1);
        assertPeriod(a, quarter);
        assertEquals("VAT CREDIT", text(a, R.id.VatCredit));
        click(a, R.id.ivPrevious);
        assertPeriod(a, quarter.minusMonths(3));
        click(a, R.id.ivNext);
        assertPeriod(a, quarter);
    }

    @Test
    public void anUnknownClientShowsTheServersMessage() {
        Client client = DataManagers.getClientDetails(RuntimeEnvironment.getApplication());
        // A freshly generated id is unknown to the server, so the report request fails and the
        // server's text is toasted.
        client.setClientID(UUID.randomUUID());
        DataManagers.putClientDetails(RuntimeEnvironment.getApplication(), client);
        Robolectric.buildActivity(TaxReportActivity.class).setup();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Client not found.", ShadowToast.getTextOfLatestToast());
    }
}
