/*
 * Builds a receivables dashboard from two independent API requests started when the view is
 * created. One fills the tax payable and total receivable figures. The other fetches a detail
 * report that is split into five aging buckets and listed in a RecyclerView. The bucket labels in
 * listOfPayment double as the switch keys in getPayments and getCustomerOfPaymentType, so the
 * strings must match exactly. Tapping a bucket row sends that bucket's customer payments, sorted,
 * to AgingPaymentActivity, and three layout areas open other report screens. Annotated views are
 * bound in onViewCreated and nulled in onDestroyView, which is why the response callbacks check
 * them for null.
 */
package com.oblavia.taxpayreports.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavia.taxpayreports.AgingPaymentActivity;
import com.oblavia.taxpayreports.CustomerReceivableActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.Receivable.ReceviableCustomerSummaryActivity;
import com.oblavia.taxpayreports.TaxReportActivity;
import com.oblavia.taxpayreports.adapters.PaymentAdapter;
import com.oblavia.taxpayreports.api.model.CustomerDashboard;
import com.oblavia.taxpayreports.api.model.CustomerPayments;
import com.oblavia.taxpayreports.api.model.PaymentAging;
import com.oblavia.taxpayreports.api.model.ReceivableDetailReport;
import com.oblavia.taxpayreports.helpers.Constants;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatFragment;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.CustomerApiCall;
import com.oblavia.taxpayreports.network.ReceivableApiCall;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ReceivableFragment extends InvoiceCompatFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Simple class name, passed as the first argument of both API requests.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Replaced on every detail response, and setOnItemClick reads the tapped row back from it.
     */
    private PaymentAdapter payamentAdapter;
    private ArrayList<String> listOfPayment;
    /**
     * The report behind the current adapter, kept so a row tap can pull that bucket's customer
     * list.
     */
    private ReceivableDetailReport detailReport;
    TextView tvCurrencyType, tvTaxPayable, tvCurrencyType1, tvTaxReceivable;
    /**
     * Annotated fields are filled by ReceivableFragment_ViewBinding on bind and set back to null
     * on unbind.
     */
    @BindView(R.id.tvCurrencyType4)
    TextView tvCurrencyType4;
    LinearLayout linearReceivable, linearPayable;
    @BindView(R.id.tvTotalReceivable)
    TextView tvTotalReceivable;
    @BindView(R.id.llTotalReceivable)
    LinearLayout llTotalReceivable;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Parsed in init from the "dates" argument, and stay null when that argument is missing or
     * empty.
     */
    String fromDateTime, toDateTime, fromTime, toTime, fromDate, toDate, dates;
    HashMap<String, String> hashMap;
    private Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receivable, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the first use of recyclerView, tvTotalReceivable or llTotalReceivable.
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The font file path comes from a string resource, and requireNonNull throws if no
        // activity is attached.
        tvTotalReceivable.setTypeface(Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getAssets(), getString(R.string.font_path_medium)));
        // The order of these labels is the row order of the aging list. Each label must match a
        // case in both switch methods.
        listOfPayment = new ArrayList<>();
        listOfPayment.add("Current");
        listOfPayment.add("1 - 30");
        listOfPayment.add("31 - 60");
        listOfPayment.add("61 - 90");
        listOfPayment.add("Above > 90");
        llTotalReceivable.setOnClickListener(this);
        // Runs after binding and looks up the views that are not annotated, including the two
        // click areas it registers.
        init(view);

        // Both requests run without ordering between them, and each callback fills its own set of
        // views.
        getDetails();
        getTotalPayableReceivable();

    }

    private void init(View view) {
        tvTaxPayable = view.findViewById(R.id.tvTaxPayable);
        tvTaxReceivable = view.findViewById(R.id.tvReceivable);
        linearReceivable = view.findViewById(R.id.linearReceivable);
        linearPayable = view.findViewById(R.id.linearPayable);
        tvCurrencyType = view.findViewById(R.id.tvCurrencyType);
        tvCurrencyType1 = view.findViewById(R.id.tvCurrencyType1);

        // The first lookup already throws if the context is null, so the second call does not
        // repeat the check.
        tvCurrencyType.setText(DataManagers.getCurrencyType(Objects.requireNonNull(getContext())));
        tvCurrencyType1.setText(DataManagers.getCurrencyType(getContext()));

        linearPayable.setOnClickListener(this);
        linearReceivable.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            dates = bundle.getString("dates");

            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();

            // A null or empty string leaves all six date fields null. Otherwise each field is read
            // from its same-named key in the JSON map.
            if (dates != null && !dates.isEmpty()) {
                hashMap = new Gson().fromJson(dates, type);
                fromDateTime = hashMap.get("fromDateTime");
                toDateTime = hashMap.get("toDateTime");
                fromDate = hashMap.get("fromDate");
                toDate = hashMap.get("toDate");
                fromTime = hashMap.get("fromTime");
                toTime = hashMap.get("toTime");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id across the three registered areas, and any other id is ignored.
        switch (view.getId()) {
            case R.id.linearPayable:
                startActivity(new Intent(getContext(), TaxReportActivity.class));
                break;
            case R.id.linearReceivable:
                startActivity(new Intent(getContext(), CustomerReceivableActivity.class));
                break;
            case R.id.llTotalReceivable:
                startActivity(new Intent(getContext(), ReceviableCustomerSummaryActivity.class));
                break;
        }
    }

    public void getTotalPayableReceivable() {
        // Fetches the dashboard totals, and a null response changes nothing.
        CustomerApiCall.totalReceivables(TAG, context, new ResponseListener<CustomerDashboard>() {
            @Override
            public void onSuccess(CustomerDashboard dashboard) {
                if (dashboard != null) {
                    // Unbind nulls tvTotalReceivable, so a non-null value shows the layout is
                    // still bound when the response arrives.
                    if (tvTotalReceivable != null && tvTaxReceivable != null) {
                        tvTaxPayable.setText(String.valueOf(DataManagers.getDoubleFormat(dashboard.getTaxPayable())));
                        tvTaxReceivable.setText(String.valueOf(DataManagers.getDoubleFormat(dashboard.getTotalReceivable())));
                    }
                }
            }

            @Override
            public void onError(String apiErrorStatus) {
                // Failures only produce a message, and the previous figures stay on screen.
                showMsg(apiErrorStatus);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the annotated fields, so callbacks that finish after this point find them null
        // and skip their updates.
        unbinder.unbind();
    }

    private void getDetails() {
        // Requests the detail report with Constants.EMPTY_UUID as its id argument. On success it
        // fills the aging rows and the total balance.
        ReceivableApiCall.details(TAG, context, String.valueOf(Constants.EMPTY_UUID), new ResponseListener<ReceivableDetailReport>() {
            @Override
            public void onSuccess(ReceivableDetailReport receivableDetailReport) {
                if (receivableDetailReport != null) {
                    if (listOfPayment != null)
                        getListOfPayments(listOfPayment, receivableDetailReport);

                    // Both annotated views are null after unbind, so this guard skips the update
                    // once the view is gone.
                    if (tvCurrencyType4 != null && tvTotalReceivable!=null) {
                        tvCurrencyType4.setText(DataManagers.getCurrencyType(context));
                        tvTotalReceivable.setText(String.valueOf(DataManagers.getDoubleFormat(receivableDetailReport.getTotalBalanceAmount())));
                    }
                }
            }

            @Override
            public void onError(String apiErrorStatus) {
                showMsg(apiErrorStatus);
            }
        });

    }

    /**
     * Produces one PaymentAging per label in list order, so five labels give five rows.
     * detailReport is only updated here, which keeps it consistent with the adapter that row
     * clicks read from.
     */
    private void getListOfPayments(ArrayList<String> listOfPayment, ReceivableDetailReport receivableDetailReport) {
        if (listOfPayment != null && listOfPayment.size() != 0) {
            List<PaymentAging> allPaymentList = new ArrayList<>();
            for (String paymentType : listOfPayment) {
                allPaymentList.add(getPayments(paymentType, receivableDetailReport));
            }
            // The list has one element per label, so this holds whenever the label list is
            // non-empty.
            if (allPaymentList.size() != 0) {
                detailReport = receivableDetailReport;
                payamentAdapter = new PaymentAdapter(context, receivableDetailReport.getTotalBalanceAmount(), this);
                // After unbind the adapter is still created and detailReport still updated, but
                // nothing is attached to a view.
                if (recyclerView != null) {
                    recyclerView.setAdapter(payamentAdapter);
                    payamentAdapter.setItems(allPaymentList);
                }
            }
        }
    }

    /**
     * Copies a bucket's balance amount into totalReceivable and its total amount into totalAmount.
     * For example, "31 - 60" reads the getPayments31_60 pair. An unknown label or a null report
     * yields a PaymentAging with no fields set.
     */
    private PaymentAging getPayments(String paymentType, ReceivableDetailReport receivableReport) {
        if (receivableReport != null) {
            PaymentAging paymentAging = new PaymentAging();
            switch (paymentType) {
                case "Current":
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(receivableReport.getCurrentPaymentsTotalBalanceAmt());
                    paymentAging.setTotalAmount(receivableReport.getCurrentPaymentsTotalAmt());
                    break;
                case "1 - 30":
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(receivableReport.getPayments1_30TotalBalanceAmt());
                    paymentAging.setTotalAmount(receivableReport.getPayments1_30TotalAmt());
                    break;
                case "31 - 60":
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(receivableReport.getPayments31_60TotalBalanceAmt());
                    paymentAging.setTotalAmount(receivableReport.getPayments31_60TotalAmt());
                    break;
                case "61 - 90":
                    paymentAging.setPaymentType(paymentType);
                    paymentAging.setTotalReceivable(receivableReport.getPayments61_90TotalBalanceAmt());
                    paymentAging.setTotalAmount(receivableReport.getPayments61_90TotalAmt());
                    break;
                case "Above > 90":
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
     * Returns the report's customer list for the bucket, ordered by CustomerPayments.AmountSort.
     * An unknown label leaves the fresh empty list, and a null report returns an empty list.
     */
    private List<CustomerPayments> getCustomerOfPaymentType(String paymentType, ReceivableDetailReport receivableReport) {
        if (receivableReport != null) {
            List<CustomerPayments> customerPaymentsList = new ArrayList<>();
            switch (paymentType) {
                case "Current":
                    customerPaymentsList = receivableReport.getCurrentPayments();
                    break;
                case "1 - 30":
                    customerPaymentsList = receivableReport.getPayments1_30();
                    break;
                case "31 - 60":
                    customerPaymentsList = receivableReport.getPayments31_60();
                    break;
                case "61 - 90":
                    customerPaymentsList = receivableReport.getPayments61_90();
                    break;
                case "Above > 90":
                    customerPaymentsList = receivableReport.getPaymentsAbove90();
                    break;
            }
            // Collections.sort reorders the list passed to it in place rather than building a new
            // one.
            Collections.sort(customerPaymentsList, CustomerPayments.AmountSort);
            return customerPaymentsList;
        }
        return new ArrayList<>();
    }

    /**
     * Maps the tapped position to its adapter row, then uses the row's label to pick that bucket's
     * customers from detailReport.
     */
    @Override
    public void setOnItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // putParcelableArrayList only accepts an ArrayList, hence the cast of the List result.
        bundle.putParcelableArrayList("CustomerPayments", (ArrayList) getCustomerOfPaymentType(payamentAdapter.getItemAt(position).getPaymentType(), detailReport));
        bundle.putString("Type", payamentAdapter.getItemAt(position).getPaymentType());
        // The receiving activity gets three extras: the customer list, the bucket label under
        // "Type", and "Customer" under "CustomerType".
        bundle.putString("CustomerType", "Customer");

        startActivity(new Intent(getContext(), AgingPaymentActivity.class).putExtras(bundle));

    }
}
