/*
 * Shows a list of payment records passed in by the starting Intent, with a toolbar titled from the
 * "CustomerName" extra, a summary of the record count and summed paid amount, and a tap-through to
 * a detail screen. onCreate inflates the layout through data binding, injects views with
 * ButterKnife, sets up the toolbar and the RecyclerView, then fills the adapter and the summary
 * from the "SalesList" extra. The adapter is the shared state: onItemClick reads the tapped record
 * back from it by position.
 */
package com.oblavia.taxpayreports;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.libs_common.recyclerAdapter.OnItemClickListener;
import com.oblavia.taxpayreports.adapters.SalesListAdapter;
import com.oblavia.taxpayreports.api.model.PaymentDetails;
import com.oblavia.taxpayreports.databinding.ActivitySalesListBinding;
import com.oblavia.taxpayreports.helpers.DataManagers;

import java.util.ArrayList;
import java.util.List;

public class SalesListActivity extends AppCompatActivity implements OnItemClickListener {
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.rvDailySales)
    RecyclerView rvDailySales;
    @BindView(R.id.tvSalesNos)
    TextView tvSalesNos;
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;
    @BindView(R.id.tvSaleTotalAmount)
    TextView tvSaleTotalAmount;
    @BindView(R.id.tvLabelTotalAmount)
    TextView tvLabelTotalAmount;
    @BindView(R.id.tvItemwiseStockError)
    TextView tvItemwiseStockError;

    /**
     * Created in initRecyclerView before any items are set; onItemClick later reads the shown
     * records back from it.
     */
    private SalesListAdapter adapter;
    private ActivitySalesListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before ButterKnife.bind, because the bind looks up each
        // required view in the window's view tree and fails if one is missing.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sales_list);
        ButterKnife.bind(this);

        // Both setup calls need the injected and bound views, and initRecyclerView must run before
        // the adapter is filled below.
        initToolbar();
        initRecyclerView();

        ArrayList<PaymentDetails> paymentDetails = getIntent().getParcelableArrayListExtra("SalesList");
        // If the extra is absent nothing is filled in, so the summary views keep whatever the
        // layout shows; only a present list reaches the branches below.
        if (paymentDetails != null) {
            List<PaymentDetails> saleList = getIntent().getParcelableArrayListExtra("SalesList");
            if (saleList != null && saleList.size() > 0) {
                adapter.setItems(saleList);
                setCalculation(saleList);

                tvItemwiseStockError.setVisibility(View.GONE);
                rvDailySales.setVisibility(View.VISIBLE);
            } else {
                // An empty list still updates the summary, giving a count of 0 and a zero total,
                // and swaps the list for the empty-state message.
                setCalculation(new ArrayList<PaymentDetails>());
                tvItemwiseStockError.setVisibility(View.VISIBLE);
                rvDailySales.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerView() {
        adapter = new SalesListAdapter(getApplicationContext(), this);
        // Configures the view through the data-binding field; the ButterKnife field used for
        // visibility in onCreate is looked up by the same id rvDailySales.
        binding.rvDailySales.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDailySales.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        binding.rvDailySales.setAdapter(adapter);
    }

    private void initToolbar() {
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra("CustomerName"));
        }
    }

    /**
     * Sums getPaidAmt over the list and writes the formatted total, the currency label from
     * DataManagers and the record count. For example, paid amounts 100.0 and 50.5 give 150.5
     * before formatting and a count of "2".
     */
    private void setCalculation(List<PaymentDetails> itemDetailsList) {
        double totalAmount = 0;
        if (itemDetailsList != null && itemDetailsList.size() != 0) {
            for (PaymentDetails itemDetails : itemDetailsList) {
                totalAmount += itemDetails.getPaidAmt();
            }
        }

        tvSaleTotalAmount.setText(String.valueOf(DataManagers.getDoubleFormat(totalAmount)));
        tvCurrencyType.setText(DataManagers.getCurrencyType(this));
        tvSalesNos.setText(String.valueOf(itemDetailsList.size()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item, including the home arrow, acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(int pos) {
        // pos indexes the adapter's current items; the detail screen receives the nested sales id
        // as a string, so id 42 becomes "42", plus isSales set to true.
        Intent intentItem = new Intent(this, SalesDetailActivity.class);
        intentItem.putExtra("SalesID", String.valueOf(adapter.getItems().get(pos).getSales().getId()));
        intentItem.putExtra("isSales", true);
        startActivity(intentItem);
    }
}
