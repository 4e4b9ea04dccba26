/*
 * Shows the items fetched for the current day, sorted in their natural order, with totals for
 * reorder level and stock below the list. onCreate wires the toolbar, adapter and list before it
 * sends the one request, so the callback finds them in place. On success, the rows are passed
 * through showRows, and the rows it returns are summed into the two totals.
 */
package com.oblavia.taxpayreports;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.oblavia.taxpayreports.adapters.OutofStockAdapter;
import com.oblavia.taxpayreports.api.model.Item;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.ItemApiCall;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// the items at or below their reorder level, shown as ItemwiseStockActivity shows its list
public class OutofStockActivity extends InvoiceCompatActivity {
    /**
     * Simple class name, passed to ItemApiCall as the tag of the request.
     */
    private final String TAG = getClass().getSimpleName();
    OutofStockAdapter adapter;
    RecyclerView rviwsReport;
    TextView tvItemwiseStockError;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the itemwise stock layout, so the views keep that screen's ids.
        setContentView(R.layout.activity_itemwise_stock);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Out Of Stock Report");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        rviwsReport = findViewById(R.id.rviwsReport);
        tvItemwiseStockError = findViewById(R.id.tvItemwiseStockError);
        // The adapter starts empty and is only filled from the success callback.
        adapter = new OutofStockAdapter(getApplicationContext());
        rviwsReport.setLayoutManager(new LinearLayoutManager(this));
        rviwsReport.setAdapter(adapter);
        getOutOfStock();
    }

    // the stock as of today
    private void getOutOfStock() {
        // Locale.US keeps the yyyy-MM-dd output in ASCII digits whatever the device locale is. The
        // request then spans the whole day, from 00:00:00 to 23:59:59 of that same date.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        showProgressDialog();
        ItemApiCall.outOfStock(TAG, getApplicationContext(), today + " 00:00:00", today + " 23:59:59", new ResponseListener<List<Item>>() {
            @Override
            public void onSuccess(List<Item> items) {
                hideProgressDialog();
                // Collections.sort throws on a null list, so a null result is not sorted. The sort
                // also needs Item to be Comparable.
                if (items != null) {
                    Collections.sort(items);
                }
                // Every threshold counts toward the reorder total, but only positive stock counts
                // toward the stock total. For example, stocks 5, -2 and 0 with thresholds 10, 4
                // and 3 give a stock total of 5 and a reorder total of 17.
                int totalReorder = 0, totalStock = 0;
                for (Item item : showRows(items, adapter, rviwsReport, tvItemwiseStockError)) {
                    totalReorder += item.getStockThreshold();
                    if (item.getStock() > 0) {
                        totalStock += item.getStock();
                    }
                }
                ((TextView) findViewById(R.id.tvStock)).setText(String.valueOf(totalStock));
                ((TextView) findViewById(R.id.tvTotalReorder)).setText(String.valueOf(totalReorder));
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // The progress dialog is hidden on both paths, so a failed request does not leave
                // it on screen.
                showMsg(message);
            }
        });
    }
}
