/*
 * Shows a receivable aging report. onCreate sets up the toolbar and five bucket labels, then
 * getDetails fetches a ReceivableDetailReport through ReceivableApiCall. On success,
 * getListOfPayments turns each label into a PaymentAging row via getPayments, hands the rows to a
 * PaymentAdapter and keeps the response in receivableDetailReport. Tapping a row runs
 * setOnItemClick, which takes that bucket's customer list from the stored response, sorts it and
 * opens AgingPaymentActivity with it. The label strings are shared keys that must match the switch
 * cases in getPayments and getCustomerOfPaymentType exactly.
 */
package com.oblavia.taxpayreports.Receivable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblavia.taxpayreports.AgingPaymentActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.adapters.PaymentAdapter;
import com.oblavia.taxpayreports.api.model.CustomerPayments;
import com.oblavia.taxpayreports.api.model.PaymentAging;
import com.oblavia.taxpayreports.api.model.ReceivableDetailReport;
import com.oblavia.taxpayreports.helpers.Constants;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.ReceivableApiCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReceivableDetailReportActivity extends InvoiceCompatActivity implements View.OnClickListener , OnItemClickListener {

    /**
     * Simple class name, passed to ReceivableApiCall.details as its tag argument.
     */
    private final String TAG = this.getClass().getSimpleName();
    Unbinder unbinder;

    private ActionBar actionBar;
    private PaymentAdapter paymentAdapter;
    /**
     * One PaymentAging per label, in the same order as listOfPayment; rebuilt on each successful
     * response.
     */
    private List<PaymentAging> allPaymentList;

    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.tvItemwiseStockError)
    TextView tvItemwiseStockError;
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.tvTotalBilled)
    TextView tvTotalBilled;
    @BindView(R.id.tvTotalReceivable)
    TextView tvTotalReceivable;
    @BindView(R.id.rvReceivableDetails)
    RecyclerView rvReceivableDetails;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCurrencyType4)
    TextView tvCurrencyType4;
    @BindView(R.id.llTotalReceivable)
    LinearLayout llTotalReceivable;

    private HashMap<String, List<CustomerPayments>> listHashMapChild;
    /**
     * Label order here sets the row order in the list, because getListOfPayments walks it front to
     * back.
     */
    private ArrayList<String> listOfPayment = new ArrayList<>();

    /**
     * Set only after a successful non-null response; setOnItemClick reads bucket customer lists
     * from it.
     */
    private ReceivableDetailReport receivableDetailReport;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so this activity's views use its font settings.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override

    @SuppressLint("RestrictedApi")

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivable_detail_report_avtivity);
        // Must run after setContentView and before any bound field is touched, since myToolbar is
        // used on the next lines.
        ButterKnife.bind(this);

        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Receivable Summary Report");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }
        listHashMapChild = new HashMap<>();
        // Each label must equal a case in getPayments and getCustomerOfPaymentType. An unmatched
        // label gives an empty PaymentAging row and an empty customer list.
        listOfPayment = new ArrayList<>();
        listOfPayment.add("Current");
        listOfPayment.add("1 - 30");
        listOfPayment.add("31 - 60");
        listOfPayment.add("61 - 90");
        listOfPayment.add("Above > 90");
        // Only llTotalReceivable registers this activity as click listener, so onClick needs no
        // view check.
        llTotalReceivable.setOnClickListener(this);
        // Runs after the labels exist, because the success callback passes listOfPayment to
        // getListOfPayments.
        getDetails();
    }

    private void getDetails() {
        // Hidden again in both onSuccess and onError, so every outcome clears the dialog.
        showProgressDialog();
        ReceivableApiCall.details(TAG, this.getApplicationContext(), String.valueOf(Constants.EMPTY_UUID), new ResponseListener<ReceivableDetailReport>() {
            @Override
            public void onSuccess(ReceivableDetailReport body) {
                hideProgressDialog();
                if (body != null) {
                    // Builds the rows before the totals are shown and before the list is made
                    // visible.
                    getListOfPayments(listOfPayment, body);
                    tvCurrencyType4.setText(DataManagers.getCurrencyType(ReceivableDetailReportActivity.this));
                    // Appending "" turns the formatted total into a String for setText.
                    tvTotalReceivable.setText(DataManagers.getDoubleFormat(body.getTotalBalanceAmount())+"");
                    // A non-null body shows rvReceivableDetails and hides the error text. A null
                    // body does the reverse.
                    setTextViewVisibility(true);
                } else {
                    setTextViewVisibility(false);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                // On failure only the message is shown; view visibility stays as the layout left
                // it.
                showMsg(error);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item other than action_search, including the home arrow, takes the back path.
        if (id == R.id.action_search) {

        } else {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish() after super.onBackPressed ends this activity explicitly as well.
        super.onBackPressed();
        finish();
    }

    /**
     * true shows rvReceivableDetails and hides tvItemwiseStockError; false swaps them.
     */
    public void setTextViewVisibility(boolean b) {
        if (b) {
            rvReceivableDetails.setVisibility(View.VISIBLE);
            tvItemwiseStockError.setVisibility(View.GONE);
        } else {
            rvReceivableDetails.setVisibility(View.GONE);
            tvItemwiseStockError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(ReceivableDetailReportActivity.this, ReceviableCustomerSummaryActivity.class);
        startActivity(intent);
    }

    private void getListOfPayments(ArrayList<String> listOfPayment, ReceivableDetailReport body) {
        // With no labels nothing is built, and receivableDetailReport keeps its previous value.
        if (listOfPayment != null && listOfPayment.size() > 0) {
            allPaymentList = new ArrayList<>();
            for (String ls : listOfPayment) {
                allPaymentList.add(getPayments(ls, body));
            }

            receivableDetailReport = body;
            if (allPaymentList != null && allPaymentList.size() > 0) {
                // The adapter gets the overall balance and this activity as its item-click
                // listener, which routes taps to setOnItemClick.
                paymentAdapter = new PaymentAdapter(this.getApplicationContext(), body.getTotalBalanceAmount(), this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
                recyclerView.setAdapter(paymentAdapter);
                // Items are passed after setAdapter, so the adapter is already attached when its
                // data arrives.
                paymentAdapter.setItems(allPaymentList);
            }
        }
    }

    /**
     * Maps a label to its bucket's figures. For example, "31 - 60" takes
     * getPayments31_60TotalBalanceAmt as the receivable and getPayments31_60TotalAmt as the total
     * amount. A null body gives a blank PaymentAging.
     */
    private PaymentAging getPayments(String paymentType, ReceivableDetailReport body) {
        if (body != null) {
            PaymentAging paymentAging = new PaymentAging();
            switch (paymentType) {
                case "Current":
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(body.getCurrentPaymentsTotalBalanceAmt());
                    paymentAging.setTotalAmount(body.getCurrentPaymentsTotalAmt());
                    break;
                case "1 - 30":
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(body.getPayments1_30TotalBalanceAmt());
                    paymentAging.setTotalAmount(body.getPayments1_30TotalAmt());
                    break;
                case "31 - 60":
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(body.getPayments31_60TotalBalanceAmt());
                    paymentAging.setTotalAmount(body.getPayments31_60TotalAmt());
                    break;
                case "61 - 90":
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(body.getPayments61_90TotalBalanceAmt());
                    paymentAging.setTotalAmount(body.getPayments61_90TotalAmt());
                    break;
                case "Above > 90":
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(body.getPaymentsAbove90TotalBalanceAmt());
                    paymentAging.setTotalAmount(body.getPaymentsAbove90TotalAmt());
                    break;
            }
            return paymentAging;
        }
        return new PaymentAging();
    }

    /**
     * Picks the customer list for a label from the report and orders it with
     * CustomerPayments.AmountSort. A null body gives a new empty list.
     */
    private List<CustomerPayments> getCustomerOfPaymentType(String paymentType, ReceivableDetailReport body) {
        if (body != null) {
            List<CustomerPayments> customerPayments = new ArrayList<>();
            switch (paymentType) {
                case "Current":
                    customerPayments = body.getCurrentPayments();
                    break;
                case "1 - 30":
                    customerPayments = body.getPayments1_30();
                    break;
                case "31 - 60":
                    customerPayments = body.getPayments31_60();
                    break;
                case "61 - 90":
                    customerPayments = body.getPayments61_90();
                    break;
                case "Above > 90":
                    customerPayments = body.getPaymentsAbove90();
                    break;
            }
            Collections.sort(customerPayments, CustomerPayments.AmountSort);
            return customerPayments;
        }
        return new ArrayList<>();
    }

    @Override
    public void setOnItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("CustomerPayments", (ArrayList<? extends Parcelable>) getCustomerOfPaymentType(paymentAdapter.getItemAt(position).getPaymentType(), receivableDetailReport));
        bundle.putString("Type", paymentAdapter.getItemAt(position).getPaymentType());
        bundle.putString("CustomerType", "Customer");
        Intent intent = new Intent(ReceivableDetailReportActivity.this, AgingPaymentActivity.class).putExtras(bundle);
        startActivity(intent);
    }
}
