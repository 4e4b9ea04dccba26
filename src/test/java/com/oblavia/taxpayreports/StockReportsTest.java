package com.oblavia.taxpayreports;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

// stock of test-data.json: opening + purchases - sales (Rice 100, Coffee 53, Oil 12, Tea 5; reorder 20, 10, 15, 5)
@RunWith(RobolectricTestRunner.class)
public class StockReportsTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // the shown rows: "name stock reorder"
    static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvStockItemName)).getText() + " " + ((TextView) row.findViewById(R.id.tvStockQty)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tvStockTreshold)).getText());
        }
        return rows;
    }

    @Test
    public void currentStockShowsItemsWithTotalsAndSearches() {
        Activity a = Robolectric.buildActivity(ItemwiseStockActivity.class).setup().get();
        TestServer.waitFor(() -> !text(a, R.id.tvStock).isEmpty());
        RecyclerView rv = a.findViewById(R.id.rviwsReport);
        assertEquals(Arrays.asList("Rice 100.0 20", "Coffee 53.0 10", "Oil 12.0 15", "Tea 5.0 5"), rows(rv));
        assertEquals("170", text(a, R.id.tvStock));
        assertEquals("50", text(a, R.id.tvTotalReorder));

        Toolbar toolbar = a.findViewById(R.id.my_toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("O", false);
        assertEquals(Arrays.asList("Coffee 53.0 10", "Oil 12.0 15"), rows(rv));
        assertEquals("65", text(a, R.id.tvStock));
        assertEquals("25", text(a, R.id.tvTotalReorder));

        search.setQuery("salt", false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvItemwiseStockError).getVisibility());
        assertEquals("0", text(a, R.id.tvStock));
    }

    @Test
    public void outOfStockListsTheItemsAtOrBelowTheirReorderLevel() {
        Activity a = Robolectric.buildActivity(OutofStockActivity.class).setup().get();
        TestServer.waitFor(() -> !text(a, R.id.tvStock).isEmpty());
        assertEquals(Arrays.asList("Oil 12.0 15", "Tea 5.0 5"), rows(a.findViewById(R.id.rviwsReport)));
        assertEquals("17", text(a, R.id.tvStock));
        assertEquals("20", text(a, R.id.tvTotalReorder));
        assertEquals(View.GONE, a.findViewById(R.id.tvItemwiseStockError).getVisibility());
    }
}
