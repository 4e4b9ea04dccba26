/*
 * Checks the customer receivable list, started with no extras. It must show one row per customer
 * with an open balance, largest balance first, and each row's letter, name, currency, balance,
 * type code and last-visit time must match the server data. row() joins the texts of six views
 * with a bar after each, so a whole row is compared in one assertion.
 */
package com.oblavia.taxpayreports;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblavia.taxpayreports.helpers.DataManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomerReceivableActivityTest {

    private static String row(View row) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tvFirstLetter, R.id.tvCMName, R.id.tvCurrencyType, R.id.tvCMBalance, R.id.tvType, R.id.tvDateTime}) {
            s.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    @Test
    public void listsEachCustomersReceivableLargestFirst() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        // started as the dashboard's receivable box starts it, with no extras
        CustomerReceivableActivity activity = Robolectric.buildActivity(CustomerReceivableActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvCustomerReceivable);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // RecyclerView creates its child views only during layout, so without measuring and laying
        // it out here getChildCount would be zero.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals(2, rv.getChildCount());
        // Baraka: S-3 210 + S-6 420 + S-8 126 open, last visit S-3 today 12:00; Palm: S-5 210 + S-7 55, last S-4 yesterday 09:30
        LocalDate today = LocalDate.now();
        // Expected balances: 210 + 420 + 126 = 756.00 for the first customer and 210 + 55 = 265.00
        // for the second. The time text is built with DataManagers.getDiscreteTimeStamp, so it
        // follows that formatter rather than a fixed string.
        assertEquals("B|Baraka Restaurant|AED|756.00|222|" + DataManagers.getDiscreteTimeStamp(today + "T12:00:00") + "|", row(rv.getChildAt(0)));
        assertEquals("P|Palm Hotel|AED|265.00|333|" + DataManagers.getDiscreteTimeStamp(today.minusDays(1) + "T09:30:00") + "|", row(rv.getChildAt(1)));
    }
}
