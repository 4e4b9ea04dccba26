/*
 * Checks the current-stock and out-of-stock reports under Robolectric, signed in against
 * TestServer before each test. open() builds a report and waits until its stock total is filled,
 * the sign that its load has answered. shown() then lays out the list and reads each row as name,
 * stock and reorder level, followed by a line of stock and reorder totals.
 */
package com.oblavia.taxpayreports;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.oblavia.taxpayreports.ReportFigures.layout;
import static com.oblavia.taxpayreports.ReportFigures.text;
import static org.junit.Assert.assertEquals;

// stock of test-data.json: opening + purchases - sales (Rice 100, Coffee 53, Oil 12, Tea 5; reorder 20, 10, 15, 5)
@RunWith(RobolectricTestRunner.class)
public class StockReportsTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    // the rows as "name stock reorder", then the totals
    private static List<String> shown(Activity a) {
        // Only rows that fit the laid-out box are bound and read.
        RecyclerView rv = layout(a.findViewById(R.id.rviwsReport));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add(text(row, R.id.tvStockItemName) + " " + text(row, R.id.tvStockQty) + " " + text(row, R.id.tvStockTreshold));
        }
        rows.add(text(a, R.id.tvStock) + " " + text(a, R.id.tvTotalReorder));
        return rows;
    }

    private static Activity open(Class<? extends Activity> report) {
        Activity a = Robolectric.buildActivity(report).setup().get();
        // The wait uses the stock total rather than a dialog, because the total text is empty
        // until an answer fills it.
        TestServer.waitFor(() -> !text(a, R.id.tvStock).isEmpty());
        return a;
    }

    @Test
    public void currentStockShowsItemsWithTotalsAndSearches() {
        Activity a = open(ItemwiseStockActivity.class);
        // The totals are 100 + 53 + 12 + 5 = 170 and 20 + 10 + 15 + 5 = 50.
        assertEquals(Arrays.asList("Rice 100.0 20", "Coffee 53.0 10", "Oil 12.0 15", "Tea 5.0 5", "170 50"), shown(a));

        SearchView search = (SearchView) ((Toolbar) a.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // "O" matches Coffee and Oil regardless of case, and the totals follow the filter: 53 + 12
        // = 65 and 10 + 15 = 25.
        search.setQuery("O", false);
        assertEquals(Arrays.asList("Coffee 53.0 10", "Oil 12.0 15", "65 25"), shown(a));
        // With no match, the error text shows and both totals drop to 0.
        search.setQuery("salt", false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvItemwiseStockError).getVisibility());
        assertEquals("0 0", text(a, R.id.tvStock) + " " + text(a, R.id.tvTotalReorder));
    }

    @Test
    public void outOfStockListsTheItemsAtOrBelowTheirReorderLevel() {
        Activity a = open(OutofStockActivity.class);
        // Oil's 12 is below its 15 and Tea's 5 equals its 5, so both are listed, while Rice and
        // Coffee stay above their levels. The totals are 12 + 5 = 17 and 15 + 5 = 20.
        assertEquals(Arrays.asList("Oil 12.0 15", "Tea 5.0 5", "17 20"), shown(a));
        assertEquals(View.GONE, a.findViewById(R.id.tvItemwiseStockError).getVisibility());
    }
}
