/*
 * Lists supplier payable summaries in ReceivableSummary.amount order, with a search box that
 * filters them by supplier name. Each row opens a drill-down. A tap on an aging bucket fetches
 * that supplier's payable detail, merges the matching payment lists, sorts them and passes them to
 * AgingPaymentActivity. A tap elsewhere on the row opens ReceivableSummaryReportActivity with the
 * whole summary. payableSummaryList keeps the full fetched list, while the adapter shows either
 * that list or a filtered copy, so clearing the search brings every row back.
 */
package com.oblavia.taxpayreports.Payable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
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

import com.oblavia.taxpayreports.AgingPaymentActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.Receivable.ReceivableSummaryReportActivity;
import com.oblavia.taxpayreports.adapters.ReceivableSummaryAdapter;
import com.oblavia.taxpayreports.api.model.CustomerPayments;
import com.oblavia.taxpayreports.api.model.ReceivableDetailReport;
import com.oblavia.taxpayreports.api.model.ReceivableSummary;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.PayableApiCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// The supplier twin of ReceviableCustomerSummaryActivity
public class PayableSummaryReportActivity extends InvoiceCompatActivity implements SearchView.OnQueryTextListener, OnItemClickListener {

    /**
     * Fields are package-private because the generated binding class assigns them directly.
     */
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.rvCustomerReceivableSummary)
    RecyclerView rvCustomerReceivableSummary;
    @BindView(R.id.tvItemwiseStockError)
    TextView tvItemwiseStockError;

    private final String TAG = getClass().getSimpleName();
    private ReceivableSummaryAdapter adapter;
    /**
     * Full unfiltered result from the server; it is null until the first success, and search
     * always filters from it.
     */
    private List<ReceivableSummary> payableSummaryList;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with the customer summary screen, so the view ids carry customer
        // names.
        setContentView(R.layout.activity_receviable_customer_summary);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Payable Detail Report");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }
        getSummaryDetails();
    }

    private void getSummaryDetails() {
        showProgressDialog();
        PayableApiCall.summaryDetails(TAG, getApplicationContext(), new ResponseListener<List<ReceivableSummary>>() {
            @Override
            public void onSuccess(List<ReceivableSummary> success) {
                hideProgressDialog();
                payableSummaryList = success;
                // The adapter is created only here, and only for a non-empty result. A non-null
                // adapter elsewhere therefore means payableSummaryList is non-null.
                if (payableSummaryList != null && payableSummaryList.size() > 0) {
                    Collections.sort(payableSummaryList, ReceivableSummary.amount);
                    // "Supplier" is passed to the shared adapter as the party type, and this
                    // activity receives its row taps.
                    adapter = new ReceivableSummaryAdapter(getApplicationContext(), PayableSummaryReportActivity.this, "Supplier");
                    rvCustomerReceivableSummary.setLayoutManager(new LinearLayoutManager(PayableSummaryReportActivity.this));
                    rvCustomerReceivableSummary.setAdapter(adapter);
                    adapter.setItems(payableSummaryList);
                    setTextViewVisibility(true);
                } else {
                    // A null or empty result hides the list and shows the error text instead.
                    setTextViewVisibility(false);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showMsg(error);
            }
        });
    }

    @Override
    public void setOnItemClick(View v, int position) {
        // The supplier ID is read from the tapped row's summary and sent to the request as a
        // string.
        String supplierId = String.valueOf(adapter.getItemAt(position).getSupplier().getSupplierID());
        // The id of the tapped view picks a bucket label. getDetails both branches on this label
        // and forwards it as the "Type" extra, so the labels must match exactly.
        switch (v.getId()) {
            case R.id.ll0_30:
                getDetails(supplierId, "Current");
                break;
            case R.id.ll30_60:
                getDetails(supplierId, "1 - 30");
                break;
            case R.id.ll60_90:
                getDetails(supplierId, "31 - 90");
                break;
            case R.id.llabove_90:
                getDetails(supplierId, "Above > 90");
                break;
            case R.id.tvTotalReceivable:
                getDetails(supplierId, "Total");
                break;
            // Any other view, such as the row itself, opens the summary report with that row as
            // "CustomerDetails".
            default:
                startActivity(new Intent(this, ReceivableSummaryReportActivity.class)
                        .putExtra("CustomerDetails", adapter.getItemAt(position)).putExtra("Type", "Supplier"));
        }
    }

    private void getDetails(String supplierId, String typeOfPayment) {
        showProgressDialog();
        PayableApiCall.payableDetails(TAG, getApplicationContext(), supplierId, new ResponseListener<ReceivableDetailReport>() {
            @Override
            public void onSuccess(ReceivableDetailReport success) {
                hideProgressDialog();
                // A null detail only hides the dialog, and no screen is opened.
                if (success != null) {
                    List<CustomerPayments> payments = new ArrayList<>();
                    // "Total" matches every branch, so all five lists are merged, while "31 - 90"
                    // merges the 31–60 and 61–90 lists. For example, Total with list sizes 2, 1,
                    // 0, 3 and 1 yields 7 payments.
                    if (typeOfPayment.equals("Current") || typeOfPayment.equals("Total")) {
                        payments.addAll(success.getCurrentPayments());
                    }
                    if (typeOfPayment.equals("1 - 30") || typeOfPayment.equals("Total")) {
                        payments.addAll(success.getPayments1_30());
                    }
                    if (typeOfPayment.equals("31 - 90") || typeOfPayment.equals("Total")) {
                        payments.addAll(success.getPayments31_60());
                        payments.addAll(success.getPayments61_90());
                    }
                    if (typeOfPayment.equals("Above > 90") || typeOfPayment.equals("Total")) {
                        payments.addAll(success.getPaymentsAbove90());
                    }
                    // Sorted with AmountSort before the hand-off, so the next screen receives them
                    // in that order.
                    Collections.sort(payments, CustomerPayments.AmountSort);
                    Bundle bundle = new Bundle();
                    // The cast holds because payments was created as an ArrayList above;
                    // CustomerPayments must be Parcelable to fit in the bundle.
                    bundle.putParcelableArrayList("CustomerPayments", (ArrayList<? extends Parcelable>) payments);
                    bundle.putString("Type", typeOfPayment);
                    bundle.putString("CustomerType", "Supplier");
                    startActivity(new Intent(PayableSummaryReportActivity.this, AgingPaymentActivity.class).putExtras(bundle));
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showMsg(error);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item except search, including the home arrow, closes the screen.
        if (item.getItemId() != R.id.action_search) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        // MenuItemCompat fetches the support SearchView from the action view of the search item.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setQueryHint("Search Supplier");
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Before data arrives, or after an empty result, the adapter is null and typing does
        // nothing.
        if (adapter != null) {
            List<ReceivableSummary> temp = new ArrayList<>();
            for (ReceivableSummary summary : payableSummaryList) {
                // This is a case-insensitive substring match: "sup" matches "Best Supplies". An
                // empty query matches every row, which restores the full list.
                if (summary.getSupplier().getName().toLowerCase().contains(query.toLowerCase())) {
                    temp.add(summary);
                }
            }
            // A search with no match shows the error text in place of the list.
            setTextViewVisibility(temp.size() != 0);
            adapter.setItems(temp);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happens on every text change, so the submit is left to SearchView's
        // default handling.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the default back handling.
        finish();
    }

    public void setTextViewVisibility(boolean showList) {
        rvCustomerReceivableSummary.setVisibility(showList ? View.VISIBLE : View.GONE);
        tvItemwiseStockError.setVisibility(showList ? View.GONE : View.VISIBLE);
    }
}
