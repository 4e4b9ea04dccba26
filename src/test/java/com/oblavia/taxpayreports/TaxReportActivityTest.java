package com.oblavia.taxpayreports;

import android.app.Activity;
import android.widget.TextView;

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

import static com.oblavia.taxpayreports.ReportFigures.INPUT_TAX;
import static com.oblavia.taxpayreports.ReportFigures.SALES_TAX;
import static com.oblavia.taxpayreports.ReportFigures.sum;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TaxReportActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // the test client files quarterly from January: output tax of its sales, input tax of purchases and expenses
    private static void assertPeriod(Activity a, LocalDate start) {
        LocalDate end = start.plusMonths(3).minusDays(1);
        double out = sum(SALES_TAX, d -> !d.isBefore(start) && !d.isAfter(end));
        double in = sum(INPUT_TAX, d -> !d.isBefore(start) && !d.isAfter(end));
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
        assertEquals(start.format(f), text(a, R.id.tvFromDate));
        assertEquals(end.format(f), text(a, R.id.tvToDate));
        assertEquals(DataManagers.getDoubleFormat(out), text(a, R.id.tvTaxVatValue));
        assertEquals(DataManagers.getDoubleFormat(in), text(a, R.id.tvVatValue1));
        assertEquals(DataManagers.getDoubleFormat(Math.max(0, out - in)), text(a, R.id.tvNetVatPay));
        assertEquals(DataManagers.getDoubleFormat(Math.max(0, in - out)), text(a, R.id.tvTaxCurrentCredit));
    }

    @Test
    public void showsCurrentPeriodAndTheArrowsTheOnesBeforeAndAfter() {
        Activity a = Robolectric.buildActivity(TaxReportActivity.class).setup().get();
        TestServer.waitFor(() -> !text(a, R.id.tvFromDate).isEmpty());
        LocalDate today = LocalDate.now();
        LocalDate quarter = today.withDayOfMonth(1).withMonth((today.getMonthValue() - 1) / 3 * 3 + 1);
        assertPeriod(a, quarter);
        assertEquals("VAT CREDIT", text(a, R.id.VatCredit));

        String current = text(a, R.id.tvFromDate);
        a.findViewById(R.id.ivPrevious).performClick();
        TestServer.waitFor(() -> !text(a, R.id.tvFromDate).equals(current));
        assertPeriod(a, quarter.minusMonths(3));

        String previous = text(a, R.id.tvFromDate);
        a.findViewById(R.id.ivNext).performClick();
        TestServer.waitFor(() -> !text(a, R.id.tvFromDate).equals(previous));
        assertPeriod(a, quarter);
    }

    @Test
    public void anUnknownClientShowsTheServersMessage() {
        Client client = DataManagers.getClientDetails(RuntimeEnvironment.getApplication());
        client.setClientID(UUID.randomUUID());
        DataManagers.putClientDetails(RuntimeEnvironment.getApplication(), client);
        Robolectric.buildActivity(TaxReportActivity.class).setup();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Client not found.", ShadowToast.getTextOfLatestToast());
    }
}
