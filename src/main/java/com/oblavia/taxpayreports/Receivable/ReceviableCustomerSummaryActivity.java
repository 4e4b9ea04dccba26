/*
 * Shows per-customer receivable summaries fetched from the server and lets the user open
 * aging-bucket payment lists for one customer. onCreate sets up the toolbar and the bucket labels,
 * then getSummaryDetails loads the summaries, sorts them with ReceivableSummary.amount and hands
 * them to the adapter. Taps on a row come back through setOnItemClick into filterClickEvent. That
 * method either opens the customer's summary report, or fetches the detail report and uses
 * getPayments to pick the bucket's payments before starting AgingPaymentActivity. The search view
 * filters the loaded list by customer name without another request, and setTextViewVisibility
 * switches between the list and the empty-state text.
 */
package com.oblavia.taxpayreports.Receivable;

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
import com.oblavia.taxpayreports.adapters.ReceivableSummaryAdapter;
import com.oblavia.taxpayreports.api.model.CustomerPayments;
import com.oblavia.taxpayreports.api.model.ReceivableDetailReport;
import com.oblavia.taxpayreports.api.model.ReceivableSummary;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.ReceivableApiCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReceviableCustomerSummaryActivity extends InvoiceCompatActivity implements SearchView.OnQueryTextListener,OnItemClickListener {

    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.rvCustomerReceivableSummary)
    RecyclerView rvCustomerReceivableSummary;

    @BindView(R.id.tvItemwiseStockError)
    TextView tvItemwiseStockError;

    /**
     * Simple class name passed as the tag to both ReceivableApiCall requests made here.
     */
    private final String TAG = getClass().getSimpleName();
    private ReceivableSummaryAdapter adapter;
    /**
     * Full list from the summary load; search results are built from it, and an empty query
     * restores it.
     */
    private List<ReceivableSummary>receivableSummaryList;
    /**
     * Bucket labels walked in order for the "Total" case in getDetails; a label contributes
     * payments only if it matches a case string in getPayments.
     */
    private ArrayList<String >listOfPayment;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receviable_customer_summary);
        // Binding must follow setContentView so the toolbar, list and error view exist before they
        // are used below.
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Receivable Detail Report");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }

        listOfPayment = new ArrayList<>();
        listOfPayment.add("Current");
        listOfPayment.add("1 - 30");
        listOfPayment.add("31 - 60");
        listOfPayment.add("61 - 90");
        listOfPayment.add("Above > 90");

        // Loads summaries straight away; no saved state is read, so each creation fetches again.
        getSummaryDetails();

    }

    private void getSummaryDetails() {
        // The dialog is hidden on both the success and the error path.
        showProgressDialog();
        ReceivableApiCall.summary(TAG,getApplicationContext(), new ResponseListener<List<ReceivableSummary>>() {
            @Override
            public void onSuccess(List<ReceivableSummary> success) {
                hideProgressDialog();
                receivableSummaryList=success;
                // A null or empty response leaves adapter null, which keeps onQueryTextChange from
                // doing anything.
                if(receivableSummaryList!=null && receivableSummaryList.size()>0) {
                    // Sorts the stored list in place, so both the shown list and later search
                    // results keep the ReceivableSummary.amount order.
                    Collections.sort(receivableSummaryList, ReceivableSummary.amount);
                    // Passes this activity as the click listener, so row taps arrive in
                    // setOnItemClick.
                    adapter = new ReceivableSummaryAdapter(getApplicationContext(), ReceviableCustomerSummaryActivity.this, "Customer");
                    rvCustomerReceivableSummary.setLayoutManager(new LinearLayoutManager(ReceviableCustomerSummaryActivity.this));
                    rvCustomerReceivableSummary.setAdapter(adapter);
                    adapter.setItems(receivableSummaryList);
                    setTextViewVisibility(true);
                }else {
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

    /**
     * Maps the tapped view to a bucket label for getDetails, using the customer ID of the adapter
     * item at position; any other view opens ReceivableSummaryReportActivity with the whole
     * summary item.
     */
    private void filterClickEvent(View v, int position) {
        switch (v.getId()){
            case  R.id.ll0_30:
                getDetails(String.valueOf(adapter.getItemAt(position).getCustomer().getID()),"Current");
                break;
            case  R.id.ll30_60:
                getDetails(String.valueOf(adapter.getItemAt(position).getCustomer().getID()),"1 - 30");
                break;
            case  R.id.ll60_90:
                // This view passes "31 - 90", which getPayments serves with the 31-60 and 61-90
                // payments combined.
                getDetails(String.valueOf(adapter.getItemAt(position).getCustomer().getID()),"31 - 90");
                break;
            case  R.id.llabove_90:
                getDetails(String.valueOf(adapter.getItemAt(position).getCustomer().getID()),"Above > 90");
                break;
            case R.id.tvTotalReceivable:
                getDetails(String.valueOf(adapter.getItemAt(position).getCustomer().getID()),"Total");
                break;
            default:
                startActivity(new Intent(this, ReceivableSummaryReportActivity.class)
                        .putExtra("CustomerDetails", adapter.getItemAt(position)).putExtra("Type", "Customer"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item except search, the home arrow included, is handled as back navigation.
        if (id != R.id.action_search) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setQueryHint("Search Customer");
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Filters in memory on each keystroke: for example, "Ta" becomes "ta" and keeps customers
     * whose lower-cased name contains "ta", such as "Tabletop Supplies".
     */
    @Override
    public boolean onQueryTextChange(String query) {
        if (adapter != null) {
            if (query == null || query.length() == 0) {
                // adapter exists only after a non-empty load, so receivableSummaryList is non-null
                // here.
                if (receivableSummaryList.size() != 0) {
                    setTextViewVisibility(true);
                } else {
                    setTextViewVisibility(false);
                }
                adapter.setItems(receivableSummaryList);
            } else {
                List<ReceivableSummary> temp = new ArrayList<>();
                query = query.toLowerCase();
                if (receivableSummaryList != null && receivableSummaryList.size() != 0) {
                    for (ReceivableSummary receivableSummary : receivableSummaryList) {
                        if (receivableSummary.getCustomer().getName().toLowerCase().contains(query)) {
                            temp.add(receivableSummary);
                        }
                    }
                    if (temp.size() != 0) {
                        setTextViewVisibility(true);
                    } else {
                        setTextViewVisibility(false);
                    }
                    adapter.setItems(temp);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering has
        // already happened in onQueryTextChange.
        return false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * true shows the list and hides tvItemwiseStockError; false shows only that text.
     */
    public void setTextViewVisibility(boolean showTextView) {
        if (showTextView) {
            rvCustomerReceivableSummary.setVisibility(View.VISIBLE);
            tvItemwiseStockError.setVisibility(View.GONE);
        } else {
            rvCustomerReceivableSummary.setVisibility(View.GONE);
            tvItemwiseStockError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the detail report for one customer and opens AgingPaymentActivity with the chosen
     * bucket's payments. typeOfPayment is captured by the callback; "Total" merges all labels, and
     * a label that matches no case yields an empty list.
     */
    private void getDetails(String customerId, String typeOfPayment) {
        showProgressDialog();
        ReceivableApiCall.details(TAG,getApplicationContext(), customerId, new ResponseListener<ReceivableDetailReport>() {
            @Override
            public void onSuccess(ReceivableDetailReport success) {
                hideProgressDialog();
                // A null report only dismisses the dialog, with no navigation or message.
                if(success!=null) {
                    List<CustomerPayments>tempPayments=new ArrayList<>();
                    // For "Total", each label is resolved in listOfPayment order and appended:
                    // Current, then 1 - 30, then 31-60 plus 61-90, then above 90.
                    if(typeOfPayment.equals("Total")){
                        for(String str:listOfPayment){
                            tempPayments.addAll(getPayments(str,success));
                        }
                    }else {
                        tempPayments=getPayments(typeOfPayment,success);
                    }
                    Bundle bundle = new Bundle();
                    // putParcelableArrayList takes an ArrayList, hence the cast.
                    bundle.putParcelableArrayList("CustomerPayments", (ArrayList<? extends Parcelable>) tempPayments);
                    bundle.putString("Type", typeOfPayment);
                    bundle.putString("CustomerType", "Customer");
                    startActivity(new Intent(ReceviableCustomerSummaryActivity.this, AgingPaymentActivity.class)
                            .putExtras(bundle));
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showMsg(error);
            }
        });
    }

    /**
     * Returns the report's list for the label, sorted with CustomerPayments.AmountSort; an
     * unmatched label or a null report gives a new empty list.
     */
    private List<CustomerPayments> getPayments(String typeOfPayment,ReceivableDetailReport success){
        if(success!=null) {
            List<CustomerPayments> customerPayments = new ArrayList<>();
            switch (typeOfPayment) {
                case "Current":
                    customerPayments = success.getCurrentPayments();
                    break;
                case "1 - 30":
                    customerPayments = success.getPayments1_30();
                    break;
                // Used by the "Total" listing; covers 31-90, so "61 - 90" adds nothing more
                case "31 - 60":
                    customerPayments = success.getPayments31_60();
                    customerPayments.addAll(success.getPayments61_90());
                    break;
                case "31 - 90":
                    customerPayments = success.getPayments31_60();
                    customerPayments.addAll(success.getPayments61_90());
                    break;
                case "Above > 90":
                    customerPayments = success.getPaymentsAbove90();
                    break;
            }
            // Sorts the selected list in place before returning it.
            Collections.sort(customerPayments,CustomerPayments.AmountSort);
            return customerPayments;
        }else {
            return new ArrayList<>();
        }
    }

    @Override
    public void setOnItemClick(View v, int position) {
        filterClickEvent(v,position);
    }
}
