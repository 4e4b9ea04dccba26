/*
 * Shows a list of customer or supplier payments passed in through the intent, sorted with the
 * BalanceAmount comparator. Tapping a row opens the matching sales or purchase detail screen. The
 * list, a "Type" label and a "CustomerType" value all come from the intent extras. CustomerType
 * picks the title suffix (Receivable for "Customer", Payable otherwise) and decides which detail
 * screen a tap opens. When the list is absent or empty, the RecyclerView is hidden and the error
 * text is shown instead.
 */
package com.oblavia.taxpayreports;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.taxpayreports.adapters.ReceivableDetailReportAdapter;
import com.oblavia.taxpayreports.api.model.CustomerPayments;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AgingPaymentActivity extends AppCompatActivity implements OnItemClickListener {

    List<CustomerPayments> customerPaymentsList;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.tvItemwiseStockError)
    TextView tvItemwiseStockError;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ReceivableDetailReportAdapter adapter;
    String type;
    private String customertype;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated by this activity get its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aging_payment);

        // Must run after setContentView, because ButterKnife looks the annotated fields up in the
        // inflated layout.
        ButterKnife.bind(this);
        // This default is replaced when extras exist, and getParcelableArrayList returns null if
        // the key is missing. That is why the list is null-checked again below.
        customerPaymentsList = new ArrayList<>();

        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customerPaymentsList = bundle.getParcelableArrayList("CustomerPayments");
            type = bundle.getString("Type");
            customertype = bundle.getString("CustomerType");
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (customertype.equals("Customer")) {
                // For example, a Type of "X" with CustomerType "Customer" gives the title "X
                // Receivable".
                actionBar.setTitle(type + " Receivable");
            } else {
                actionBar.setTitle(type + " Payable");
            }
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }

        if (customerPaymentsList != null && customerPaymentsList.size() != 0) {
            // Sorted in place before the adapter gets it, and setItems keeps this same list.
            // Adapter positions therefore follow the sorted order.
            Collections.sort(customerPaymentsList, CustomerPayments.BalanceAmount);
            adapter = new ReceivableDetailReportAdapter(getApplicationContext(), customertype, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);

            adapter.setItems(customerPaymentsList);
            setTextViewVisibility(true);
        } else {
            setTextViewVisibility(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up arrow, is treated as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void setTextViewVisibility(boolean isRecyclerView) {
        if (isRecyclerView) {
            recyclerView.setVisibility(View.VISIBLE);
            tvItemwiseStockError.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvItemwiseStockError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setOnItemClick(View view, int pos) {

        if (customertype.equals("Customer")) {
            Intent intent = new Intent(getApplicationContext(), SalesDetailActivity.class);
            // pos indexes the adapter's sorted list. The transaction id is sent as a string under
            // the "SalesID" key, together with the isSales flag.
            intent.putExtra("SalesID", String.valueOf(adapter.getItemAt(pos).getTransactionID()));
            intent.putExtra("isSales", true);
            startActivity(intent);
        } else if (customertype.equals("Supplier")) {

            // Supplier rows open a purchase detail only for transaction type 1. Other types, and
            // customer types other than "Customer" or "Supplier", do nothing on tap.
            if (adapter.getItemAt(pos).getTransactionType() == 1) {
                Intent intent = new Intent(getApplicationContext(), PurchaseDetailActivity.class);
                intent.putExtra("PurchaseId", String.valueOf(adapter.getItemAt(pos).getTransactionID()));
                startActivity(intent);
            }
        }
    }
}
