/*
 * Shows current stock per item, fetched once on creation, with totals for reorder thresholds and
 * stock. A search box in the toolbar filters the list by item name. itemList keeps the full
 * fetched list as the source for every filter. The adapter gets either that list or a filtered
 * copy, and setCalculation recomputes the totals for whatever is shown. setTextViewVisibility
 * switches between the list and the error label.
 */
package com.oblavia.taxpayreports;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.libs_common.recyclerAdapter.OnItemClickListener;
import com.oblavia.taxpayreports.adapters.ItemwiseStockAdapter;
import com.oblavia.taxpayreports.api.model.Item;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.ItemApiCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ItemwiseStockActivity extends InvoiceCompatActivity implements SearchView.OnQueryTextListener, OnItemClickListener {


    @BindView(R.id.tvStock)
    TextView tvStock;
    @BindView(R.id.tvTotalReorder)
    TextView tvTotalReorder;
    private final String TAG = getClass().getSimpleName();
    private Toolbar toolbar;
    ItemwiseStockAdapter adapter;
    RecyclerView rviwsReport;
    TextView tvToolbar;
    TextView tvItemwiseStockError;
    /**
     * Null until a fetch succeeds. Search text typed before then changes nothing, and clearing the
     * query sets both totals to zero.
     */
    List<Item> itemList;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Silences lint's restricted-API check, which setDefaultDisplayHomeAsUpEnabled below triggers.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemwise_stock);
        ButterKnife.bind(this);


        toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Current Stock Report");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }

        // The adapter and the error label are set up before the request, so both exist when the
        // response arrives.
        initRecyclerView();
        tvItemwiseStockError = findViewById(R.id.tvItemwiseStockError);
        getItemwiseStock();
    }

    private void initRecyclerView() {
        rviwsReport = findViewById(R.id.rviwsReport);
        adapter = new ItemwiseStockAdapter(getApplicationContext(), this);
        rviwsReport.setLayoutManager(new LinearLayoutManager(this));
        rviwsReport.setAdapter(adapter);
    }

    private void getItemwiseStock() {
        showProgressDialog();
        ItemApiCall.itemWiseStock(TAG, getApplicationContext(), new ResponseListener<List<Item>>() {
            @Override
            public void onSuccess(List<Item> items) {
                hideProgressDialog();
                // The response becomes the full list that later searches filter.
                itemList = items;
                if (itemList != null && itemList.size() > 0) {
                    rviwsReport.setVisibility(View.VISIBLE);
                    tvItemwiseStockError.setVisibility(View.GONE);
                    // Sorted in place by Item's natural ordering, so filtered results keep this
                    // order too.
                    Collections.sort(itemList);
                    adapter.setItems(itemList);
                    setTextViewVisibility(true);
                    setCalculation(itemList);
                } else {
                    // With an empty result, setTextViewVisibility(false) hides the list and shows
                    // the label whose text is set next.
                    setCalculation(new ArrayList<>());
                    setTextViewVisibility(false);
                    tvItemwiseStockError.setText("No results found");

                }

            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // On error, the earlier list and totals stay as they were.
                showMsg(message);
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search item needs no handling here; any other item, including the home arrow, closes
        // the activity.
        if (id == R.id.action_search) {

        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        // Expects action_search in menu_toolbar to carry a SearchView as its action view;
        // otherwise this cast or the calls below fail.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setQueryHint("Search item");
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        if (adapter != null) {
            if (text != null && text.length() != 0) {
                List<Item> filteredItems = new ArrayList<>();
                // Both sides are lowercased, so the match ignores case: the query "Pen" matches an
                // item named "Blue PEN".
                text = text.toLowerCase();
                if (itemList != null && itemList.size() != 0) {
                    for (Item item : itemList) {
                        if (item.getItemName().toLowerCase().contains(text)) {
                            filteredItems.add(item);
                        }
                    }
                    adapter.setItems(filteredItems);

                    if (filteredItems.size() > 0) {
                        setTextViewVisibility(true);
                    } else {
                        setTextViewVisibility(false);
                    }
                    // The totals then cover only the matching items.
                    setCalculation(filteredItems);
                }
            } else {
                // An empty query restores the full list and its totals.
                setCalculation(itemList);
                adapter.setItems(itemList);

                if (itemList != null && itemList.size() != 0) {
                    setTextViewVisibility(true);
                } else {
                    setTextViewVisibility(false);
                }
            }
        }
        return true;
    }

    public void setTextViewVisibility(boolean getvisibility) {
        if (getvisibility) {
            rviwsReport.setVisibility(View.VISIBLE);
            tvItemwiseStockError.setVisibility(View.GONE);
        } else {
            rviwsReport.setVisibility(View.GONE);
            tvItemwiseStockError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Example: thresholds 5 and 10 with stock 8 and -3 give a reorder total of 15 and a stock
     * total of 8. A null or empty list shows 0 for both.
     */
    private void setCalculation(List<Item> itemList) {
        int totalReorderThreshold = 0, totalStock = 0;
        if (itemList != null && itemList.size() != 0) {
            for (Item item : itemList) {
                totalReorderThreshold += item.getStockThreshold();
                // Only positive stock counts towards the total
                if (item.getStock() > 0) {
                    totalStock += item.getStock();
                }
            }
        }
        tvTotalReorder.setText(String.valueOf(totalReorderThreshold));
        tvStock.setText(String.valueOf(totalStock));
    }
}
