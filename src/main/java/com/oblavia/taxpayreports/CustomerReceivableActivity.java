/*
 * Fetches customer receivables once when created, sorts them with Receivables.BalanceSort, and
 * hands them to the inherited showRows along with the list and its error text view. A failed call
 * only shows the error message.
 */
package com.oblavia.taxpayreports;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.oblavia.taxpayreports.adapters.CustomerReceivableAdapter;
import com.oblavia.taxpayreports.api.model.Receivables;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.CustomerApiCall;

import java.util.Collections;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CustomerReceivableActivity extends InvoiceCompatActivity {

    /**
     * The runtime class name, passed with each request as its tag.
     */
    private final String TAG = getClass().getSimpleName();
    CustomerReceivableAdapter adapter;
    RecyclerView rvCustomerReceivable;
    TextView tvItemwiseStockError;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_receivable);

        initToolbar("Customer Receivables");

        tvItemwiseStockError = findViewById(R.id.tvItemwiseStockError);
        rvCustomerReceivable = findViewById(R.id.rvCustomerReceivable);
        adapter = new CustomerReceivableAdapter(this);
        rvCustomerReceivable.setLayoutManager(new LinearLayoutManager(this));
        // The list is set up before getReceivables runs, because the callback writes into this
        // adapter.
        rvCustomerReceivable.setAdapter(adapter);
        getReceivables();
    }

    private void getReceivables() {
        // Shows a progress dialog first, and both callbacks hide it before doing anything else.
        showProgressDialog();
        CustomerApiCall.receivables(TAG, getApplicationContext(), new ResponseListener<List<Receivables>>() {
            @Override
            public void onSuccess(List<Receivables> receivables) {
                hideProgressDialog();
                // Sorting is skipped for a null result, which is still passed on to showRows.
                if (receivables != null) {
                    Collections.sort(receivables, Receivables.BalanceSort);
                }
                showRows(receivables, adapter, rvCustomerReceivable, tvItemwiseStockError);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMsg(message);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home arrow, acts as back here.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
