/*
 * Lists sales records handed over in the "SalesList" Intent extra, with a summary of how many
 * there are and their summed total amount, and opens a detail screen when one is tapped. onCreate
 * sets the layout, injects views with ButterKnife, configures the toolbar, creates the adapter,
 * then fills the adapter, summary and title from the extras. The adapter and the salesList field
 * keep the shown records; setOnItemClick reads the tapped one back from the adapter by position.
 */
package com.oblavia.taxpayreports;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.taxpayreports.adapters.SalesmanBySalesListAdapter;
import com.oblavia.taxpayreports.api.model.Sales;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SalesmanBySalesListActivity extends AppCompatActivity implements OnItemClickListener {
    @BindView(R.id.relativeCountDate)
    RelativeLayout relativeCountDate;
    @BindView(R.id.viewSalesDivider2)
    View viewSalesDivider2;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.rvDailySales)
    RecyclerView rvDailySales;
    @BindView(R.id.tvItemwiseStockError)
    TextView tvItemwiseStockError;
    @BindView(R.id.tvSalesNos)
    TextView tvSalesNos;
    @BindView(R.id.tvLabelSalesNos)
    TextView tvLabelSalesNos;
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;
    @BindView(R.id.tvSaleTotalAmount)
    TextView tvSaleTotalAmount;
    @BindView(R.id.tvLabelTotalAmount)
    TextView tvLabelTotalAmount;
    private SalesmanBySalesListAdapter adapter;
    /**
     * Holds the list read from the extra; it stays null when the extra is absent.
     */
    private List<Sales> salesList;

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_list);
        // ButterKnife needs the content view set first, because it searches the window for each
        // required view.
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }

        // Must run before the adapter is filled below, since it creates the adapter.
        initRecyclerView();

        ArrayList<Sales> salesmanBySalesList = getIntent().getParcelableArrayListExtra("SalesList");
        if (salesmanBySalesList != null) {
            salesList = getIntent().getParcelableArrayListExtra("SalesList");
            // The toolbar title is set only here, so it comes from "CustomerName" only when the
            // list extra is present.
            actionBar.setTitle(getIntent().getStringExtra("CustomerName"));

            if (salesList != null && salesList.size() > 0) {
                adapter.setItems(salesList);
                setCalculation(salesList);

                tvItemwiseStockError.setVisibility(View.GONE);
                rvDailySales.setVisibility(View.VISIBLE);
            } else {
                // An empty list still updates the summary to a count of 0 and a zero total, and
                // the list is hidden in favour of the empty-state message.
                setCalculation(new ArrayList<Sales>());
                tvItemwiseStockError.setVisibility(View.VISIBLE);
                rvDailySales.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerView() {
        adapter = new SalesmanBySalesListAdapter(getApplicationContext(), this);
        // Vertical and not reversed, built with the application context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rvDailySales.setLayoutManager(linearLayoutManager);
        rvDailySales.setAdapter(adapter);
    }

    /**
     * Adds getTotalAmount of every record; the list must be non-null, as both callers in onCreate
     * ensure. For example, totals 20.0, 30.0 and 5.25 give 55.25 before DataManagers formatting,
     * and a count of "3".
     */
    private void setCalculation(List<Sales> itemDetailsList) {
        double totalAmount = 0;
        for (Sales itemDetails : itemDetailsList) {
            totalAmount += itemDetails.getTotalAmount();
        }

        tvSaleTotalAmount.setText(String.valueOf(DataManagers.getDoubleFormat(totalAmount)));
        tvCurrencyType.setText(DataManagers.getCurrencyType(this));
        tvSalesNos.setText(String.valueOf(itemDetailsList.size()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home arrow, is routed to back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Ends the activity explicitly and then runs the default back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public void setOnItemClick(View view, int position) {
        // position indexes the adapter's items; the detail screen gets the record id as a string,
        // so 7 becomes "7", and isSales set to true.
        Intent intentItem = new Intent(this, SalesDetailActivity.class);
        intentItem.putExtra("SalesID", String.valueOf(adapter.getItemAt(position).getId()));
        intentItem.putExtra("isSales", true);
        startActivity(intentItem);
    }
}
