/*
 * Binds one view holder from each of three list adapters, first to a row with a party name and
 * then to a row whose name is empty or absent. It checks that the holder then shows the second
 * row's amount and no first letter. Rows are built from JSON with Gson, so absent fields stay
 * null. Reusing one holder for both binds mirrors how a RecyclerView recycles rows.
 */
package com.oblavia.taxpayreports.adapters;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblavia.libs_common.recyclerAdapter.BaseViewHolder;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.CustomerWiseRevenue;
import com.oblavia.taxpayreports.api.model.Receivables;
import com.oblavia.taxpayreports.api.model.Sales;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.oblavia.taxpayreports.ReportFigures.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NamelessRowsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // a row bound to a named party, then reused for one whose name is empty or missing, shows the second one's amount
    @Test
    public void namelessPartiesShowTheirOwnAmounts() {
        // Rows are inflated from the application context, so the app theme is set on it before any
        // holder is created.
        app.setTheme(R.style.AppTheme);
        // The expected text is the amount followed by the first-letter text, so "5.00" alone also
        // requires the nameless row's first letter to be empty.
        assertEquals("5.00", rebind(new CustomerReceivableAdapter(app), Receivables.class,
                "{\"Name\":\"Palm Hotel\",\"Balance\":9}", "{\"Name\":\"\",\"Balance\":5}", R.id.tvCMBalance));
        assertEquals("5.00", rebind(new DailySalesAdapter(app, null), Sales.class,
                "{\"Customer\":{\"Name\":\"Palm Hotel\"},\"TotalAmount\":9}", "{\"TotalAmount\":5}", R.id.tvAmount));
        assertEquals("5.00", rebind(new CustomerWiseRevenueAdapter(app, null), CustomerWiseRevenue.class,
                "{\"CustomerName\":\"Palm Hotel\",\"Total\":9}", "{\"CustomerName\":\"\",\"Total\":5}", R.id.tvSalesRevenueAmount));
    }

    // the amount and first letter the holder shows after binding both rows in turn
    private <T, L, VH extends BaseViewHolder<T, L>> String rebind(GenericRecyclerAdapter<T, L, VH> adapter, Class<T> type,
                                                                 String named, String nameless, int amountId) {
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        // Created once with view type 0, so the same holder carries whatever the named row left
        // behind into the second bind.
        VH holder = adapter.onCreateViewHolder(parent, 0);
        for (String json : new String[]{named, nameless}) {
            // setItems replaces the list with a single item, and binding position 0 puts that item
            // on the reused holder.
            adapter.setItems(Collections.singletonList(new Gson().fromJson(json, type)));
            adapter.onBindViewHolder(holder, 0);
        }
        // Joined with no separator, so any letter left over from the named row appears right after
        // the amount and fails the comparison.
        return text(holder.itemView, amountId) + text(holder.itemView, R.id.tvFirstLetter);
    }
}
