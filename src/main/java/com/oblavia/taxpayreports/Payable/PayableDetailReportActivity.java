/*
 * Shows a payable aging summary: onCreate fetches a report through PayableApiCall, and on success
 * the report's five age buckets become PaymentAging rows in a RecyclerView, with the overall
 * balance shown beside them. The bucket labels in listOfPayment drive the summary rows and, when a
 * row is tapped, the lookup of that bucket's CustomerPayments, which are sorted and handed to
 * AgingPaymentActivity. Both lookups switch on the exact label strings, so the labels and the case
 * strings must stay identical. Tapping the total-balance layout opens
 * PayableSummaryReportActivity.
 */
package com.oblavia.taxpayreports.Payable;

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
import com.oblavia.taxpayreports.network.PayableApiCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PayableDetailReportActivity extends InvoiceCompatActivity implements View.OnClickListener, OnItemClickListener{

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.rvReceivableDetails)
    RecyclerView rvReceivableDetails;
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    @BindView(R.id.tvTotalBilled)
    TextView tvTotalBilled;
    @BindView(R.id.tvTotalReceivable)
    TextView tvTotalReceivable;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.tvItemwiseStockError)
    TextView tvItemwiseStockError;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCurrencyType4)
    TextView tvCurrencyType4;
    @BindView(R.id.llTotalReceivable)
    LinearLayout llTotalReceivable;
    @BindView(R.id.tvTotalReceivableL)
    TextView tvTotalReceivableL;

    Unbinder unbinder;
    private ActionBar actionBar;
    private HashMap<String,List<CustomerPayments>> listHashMapChild;
    /**
     * Row labels in display order; each string must match a case in getPayments and
     * getCustomerOfPaymentType, or its row stays empty.
     */
    private ArrayList<String> listOfPayment = new ArrayList<>();
    /**
     * Starts as an empty report from onCreate and is replaced wholesale by the API response, which
     * may be null.
     */
    private ReceivableDetailReport receivableDetailsReport;
    /**
     * One PaymentAging per label in listOfPayment, in the same order, so adapter positions line up
     * with the labels.
     */
    private List<PaymentAging> allPaymentList;
    private PaymentAdapter paymentAdapter;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivable_detail_report_avtivity);
        ButterKnife.bind(this);
        // Gives the field a non-null value until the network response replaces it.
        receivableDetailsReport = new ReceivableDetailReport();
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Payable Summary Report");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }
        // The five labels are added once per onCreate to a list created with the instance.
        listHashMapChild = new HashMap();
        listOfPayment.add("Current");
        listOfPayment.add("1 - 30");
        listOfPayment.add("31 - 60");
        listOfPayment.add("61 - 90");
        listOfPayment.add("Above > 90");
        llTotalReceivable.setOnClickListener(this);
        tvTotalReceivableL.setText("Total Payable");
        // The request passes Constants.EMPTY_UUID, converted to a string, as the orgId argument.
        getDetails(String.valueOf(Constants.EMPTY_UUID));
    }

    /**
     * Shows the progress dialog, then requests the report asynchronously; both callbacks hide the
     * dialog before doing anything else.
     */
    private void getDetails(String orgId)
    {
        showProgressDialog();
        PayableApiCall.payableDetails(TAG,getApplicationContext()
                , orgId, new ResponseListener<ReceivableDetailReport>() {
                    @Override
                    public void onSuccess(ReceivableDetailReport report) {
                        hideProgressDialog();
                        receivableDetailsReport = report;
                        // A successful response can still carry a null report, which is treated as
                        // "No Report" and hides the list.
                        if (receivableDetailsReport != null) {
                            getListOfPayments(listOfPayment);
                            tvCurrencyType4.setText(DataManagers.getCurrencyType(PayableDetailReportActivity.this));
                            tvTotalReceivable.setText(String.valueOf(DataManagers.getDoubleFormat(receivableDetailsReport.getTotalBalanceAmount())));
                            // Only toggles rvReceivableDetails and the error text; the summary
                            // rows live in recyclerView, which this call does not touch.
                            setTextViewVisibility(true);
                        } else {
                            showMsg("No Report");
                            setTextViewVisibility(false);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        // On error the list and error-text visibility are left as they were.
                        showMsg(error);
                    }
                });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Every item except action_search, including the home/up arrow, behaves like the back
        // button.
        if(id != R.id.action_search)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setTextViewVisibility(boolean visible)
    {
        if(visible)
        {
            rvReceivableDetails.setVisibility(View.VISIBLE);
            tvItemwiseStockError.setVisibility(View.GONE);
        }
        else
        {
            rvReceivableDetails.setVisibility(View.GONE);
            tvItemwiseStockError.setVisibility(View.VISIBLE);
        }
    }

    private void getListOfPayments(ArrayList<String> listOfPayment)
    {
        if(listOfPayment != null && listOfPayment.size() != 0)
        {
            // Rebuilt on every successful response, one entry per label; for example, five labels
            // give five rows.
            allPaymentList = new ArrayList<>();
            for(String paymentType : listOfPayment)
            {
                allPaymentList.add(getPayments(paymentType,receivableDetailsReport));
            }
            if(allPaymentList != null && allPaymentList.size() != 0)
            {
                // A fresh adapter and layout manager are created on each successful load, and the
                // adapter also receives the report's total balance.
                paymentAdapter = new PaymentAdapter(getApplicationContext(),receivableDetailsReport.getTotalBalanceAmount(),this);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setAdapter(paymentAdapter);
                paymentAdapter.setItems(allPaymentList);
            }
        }
    }

    /**
     * Maps a label to bucket index 0–4, then copies that bucket's balance into TotalReceivable and
     * its total into TotalAmount. For example, "31 - 60" maps to 2 and reads
     * getPayments31_60TotalBalanceAmt and getPayments31_60TotalAmt. An unknown label leaves the
     * index at -1, so an empty PaymentAging with no type is returned; a null report also yields an
     * empty PaymentAging.
     */
    private PaymentAging getPayments(String paymentType, ReceivableDetailReport receivableReport)
    {
        if(receivableReport != null)
        {
            PaymentAging paymentAging = new PaymentAging();
            int bucketIndex = -1;
            switch (paymentType)
            {
                case "Current":
                    bucketIndex = 0;
                    break;
                case "1 - 30":
                    bucketIndex = 1;
                    break;
                case "31 - 60":
                    bucketIndex = 2;
                    break;
                case "61 - 90":
                    bucketIndex = 3;
                    break;
                case "Above > 90":
                    bucketIndex = 4;
                    break;
            }
            switch (bucketIndex)
            {
                case 0:
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(receivableReport.getCurrentPaymentsTotalBalanceAmt());
                    paymentAging.setTotalAmount(receivableReport.getCurrentPaymentsTotalAmt());
                    break;
                case 1:
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(receivableReport.getPayments1_30TotalBalanceAmt());
                    paymentAging.setTotalAmount(receivableReport.getPayments1_30TotalAmt());
                    break;
                case 2:
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(receivableReport.getPayments31_60TotalBalanceAmt());
                    paymentAging.setTotalAmount(receivableReport.getPayments31_60TotalAmt());
                    break;
                case 3:
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(receivableReport.getPayments61_90TotalBalanceAmt());
                    paymentAging.setTotalAmount(receivableReport.getPayments61_90TotalAmt());
                    break;
                case 4:
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(receivableReport.getPaymentsAbove90TotalBalanceAmt());
                    paymentAging.setTotalAmount(receivableReport.getPaymentsAbove90TotalAmt());
                    break;
            }
            return paymentAging;
        }
        return new PaymentAging();
    }

    /**
     * Uses the same label-to-index mapping as getPayments, but returns the bucket's
     * CustomerPayments list sorted with CustomerPayments.AmountSort. An unknown label sorts and
     * returns the new empty ArrayList, and a null report returns another empty ArrayList. If a
     * bucket getter returned null, Collections.sort would throw.
     */
    private List<CustomerPayments> getCustomerOfPaymentType(String paymentType, ReceivableDetailReport receivableReport)
    {
        if(receivableReport != null)
        {
            List<CustomerPayments> paymentsList = new ArrayList<>();
            int bucketIndex = -1;
            switch (paymentType)
            {
                case "Current":
                    bucketIndex = 0;
                    break;
                case "1 - 30":
                    bucketIndex = 1;
                    break;
                case "31 - 60":
                    bucketIndex = 2;
                    break;
                case "61 - 90":
                    bucketIndex = 3;
                    break;
                case "Above > 90":
                    bucketIndex = 4;
                    break;
            }
            switch (bucketIndex)
            {
                case 0:
                    paymentsList = receivableReport.getCurrentPayments();
                    break;
                case 1:
                    paymentsList = receivableReport.getPayments1_30();
                    break;
                case 2:
                    paymentsList = receivableReport.getPayments31_60();
                    break;
                case 3:
                    paymentsList = receivableReport.getPayments61_90();
                    break;
                case 4:
                    paymentsList = receivableReport.getPaymentsAbove90();
                    break;
            }
            // Sorts the list obtained from the report in place; no copy is made here before
            // sorting.
            Collections.sort(paymentsList, CustomerPayments.AmountSort);
            return paymentsList;
        }
        return new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        // Only llTotalReceivable registers this activity as its click listener, so any click here
        // comes from the total-balance layout.
        startActivity(new Intent(this,PayableSummaryReportActivity.class));
    }

    @Override
    public void setOnItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The cast to ArrayList is checked at runtime and holds for the empty-list fallbacks; the
        // bucket getters must also return an ArrayList of Parcelable items, or it fails.
        bundle.putParcelableArrayList("CustomerPayments", (ArrayList<? extends Parcelable>) getCustomerOfPaymentType(paymentAdapter.getItemAt(position).getPaymentType(), receivableDetailsReport));
        bundle.putString("Type", paymentAdapter.getItemAt(position).getPaymentType());
        // Marks the receiving screen's party type as "Supplier" for this payable report.
        bundle.putString("CustomerType","Supplier");
        startActivity(new Intent(this, AgingPaymentActivity.class).putExtras(bundle));
    }
}
