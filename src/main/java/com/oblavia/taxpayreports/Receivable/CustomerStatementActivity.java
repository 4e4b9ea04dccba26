/*
 * Shows a party's statement between two dates, by default the first of the current month through
 * today. The closing balance is taken from the last row. onCreate binds the views, sets both dates
 * and calls getParties; showParties then fills the spinner, and each selection or date pick calls
 * loadStatement. partyIds and partyNames are parallel lists, so one spinner position indexes both.
 * Subclasses change the title, party source and statement request through protected hooks, and
 * every result goes to statementListener.
 */
package com.oblavia.taxpayreports.Receivable;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.SalesListActivity;
import com.oblavia.taxpayreports.adapters.CustomerStatementAdapter;
import com.oblavia.taxpayreports.api.model.Customer;
import com.oblavia.taxpayreports.api.model.CustomerStatement;
import com.oblavia.taxpayreports.api.model.CustomerStatementReport;
import com.oblavia.taxpayreports.api.model.ReceivePayment;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.OnItemClickListener;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.CustomerApiCall;
import com.oblavia.taxpayreports.network.ReceivableApiCall;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// A customer's statement over a date range; VendorStatement is its supplier twin
public class CustomerStatementActivity extends InvoiceCompatActivity
        implements View.OnClickListener, OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Fields are package-private because the generated binding class assigns them directly.
     */
    @BindView(R.id.spParty)
    Spinner spParty;
    @BindView(R.id.tvMonthlyFromDate)
    TextView tvMonthlyFromDate;
    @BindView(R.id.tvMonthlyToDate)
    TextView tvMonthlyToDate;
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;
    @BindView(R.id.tvClosingBalance)
    TextView tvClosingBalance;
    @BindView(R.id.rvStatement)
    RecyclerView rvStatement;
    @BindView(R.id.tvItemwiseStockError)
    TextView tvItemwiseStockError;

    /**
     * Protected so that subclasses can tag their own requests with it.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Filled only through addParty, which keeps the two lists the same length and in the same
     * order.
     */
    private final List<UUID> partyIds = new ArrayList<>();
    private final List<String> partyNames = new ArrayList<>();
    private CustomerStatementAdapter adapter;
    /**
     * Set only by setDate and sent unchanged with every statement request.
     */
    protected String fromDate, toDate;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_statement);
        ButterKnife.bind(this);
        initToolbar(getReportTitle());
        // Passing this as the listener routes row taps to setOnItemClick.
        adapter = new CustomerStatementAdapter(getApplicationContext(), this);
        rvStatement.setLayoutManager(new LinearLayoutManager(this));
        rvStatement.setAdapter(adapter);
        tvCurrencyType.setText(DataManagers.getCurrencyType(this));
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based and passed unchanged, as the date picker's are. setDate
        // therefore receives the same month numbering from both sources.
        setDate(true, c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        setDate(false, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tvMonthlyFromDate.setOnClickListener(this);
        tvMonthlyToDate.setOnClickListener(this);
        spParty.setOnItemSelectedListener(this);
        // Called last, after the spinner listener is attached, so that filling the spinner can
        // trigger the first load.
        getParties();
    }

    protected String getReportTitle() {
        return "Customer Statement";
    }

    // The customer handed over by CustomerWiseRevenueActivity, else all customers to pick from
    protected void getParties() {
        // A customer passed in skips the network request, and the spinner then holds only that
        // party.
        Customer customer = getIntent().getParcelableExtra("Customer");
        if (customer != null) {
            addParty(customer.getID(), customer.getName());
            showParties();
            return;
        }
        showProgressDialog();
        CustomerApiCall.allCustomers(TAG, getApplicationContext(), new ResponseListener<List<Customer>>() {
            @Override
            public void onSuccess(List<Customer> customers) {
                hideProgressDialog();
                for (Customer c : customers) {
                    addParty(c.getID(), c.getName());
                }
                showParties();
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showMsg(error);
            }
        });
    }

    protected void addParty(UUID id, String name) {
        partyIds.add(id);
        partyNames.add(name);
    }

    protected void showParties() {
        // The spinner shows partyNames in the tvClientName text view of my_spinner, in the order
        // they were added.
        spParty.setAdapter(new ArrayAdapter<>(this, R.layout.my_spinner, R.id.tvClientName, partyNames));
        // With no parties, the error text replaces the list.
        setTextViewVisibility(!partyNames.isEmpty());
    }

    /**
     * Default statement hook. The progress dialog is already showing when loadStatement calls it.
     */
    protected void getStatement(UUID partyId) {
        ReceivableApiCall.statement(TAG, getApplicationContext(), partyId, fromDate, toDate, statementListener);
    }

    /**
     * Created when the field is initialised, so it exists before onCreate and is shared by
     * subclasses. Both paths hide the dialog.
     */
    protected final ResponseListener<CustomerStatementReport> statementListener = new ResponseListener<CustomerStatementReport>() {
        @Override
        public void onSuccess(CustomerStatementReport report) {
            hideProgressDialog();
            // A null report is treated as an empty statement.
            List<CustomerStatement> rows = report != null ? report.getCustomerStatements() : Collections.<CustomerStatement>emptyList();
            adapter.setItems(rows);
            // The closing balance is the last row's balance: rows with balances 100, 40 and 75
            // show 75, formatted. An empty statement clears the text.
            tvClosingBalance.setText(rows.isEmpty() ? "" : DataManagers.getDoubleFormat(rows.get(rows.size() - 1).getBalance()));
            setTextViewVisibility(!rows.isEmpty());
        }

        @Override
        public void onError(String error) {
            hideProgressDialog();
            showMsg(error);
        }
    };

    private void loadStatement() {
        int position = spParty.getSelectedItemPosition();
        // An empty spinner reports a negative position, so no request is made and partyIds is not
        // indexed.
        if (position >= 0) {
            showProgressDialog();
            getStatement(partyIds.get(position));
        }
    }

    private void setDate(boolean isFrom, int year, int month, int day) {
        if (isFrom) {
            fromDate = DataManagers.get_YYYY_MM_DD(year, month, day);
            tvMonthlyFromDate.setText(DataManagers.get_DD_MMM_YYY(year, month, day));
        } else {
            toDate = DataManagers.get_YYYY_MM_DD(year, month, day);
            tvMonthlyToDate.setText(DataManagers.get_DD_MMM_YYY(year, month, day));
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the from-date text is treated as the to-date.
        boolean isFrom = v.getId() == R.id.tvMonthlyFromDate;
        Calendar c = Calendar.getInstance();
        // The picker opens on today, not on the date already chosen. A pick updates that date and
        // reloads the statement for the selected party.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, day) -> {
            setDate(isFrom, year, month, day);
            loadStatement();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Dates after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Also fires for the spinner's initial selection, which loads the first statement.
        loadStatement();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    // A receive-payment row lists the sales it paid
    @Override
    public void setOnItemClick(View view, int position) {
        CustomerStatement row = adapter.getItemAt(position);
        // Rows of other transaction types ignore the tap.
        if (row.getTransactionType() == 2) {
            showProgressDialog();
            ReceivableApiCall.receivePayments(TAG, getApplicationContext(), row.getTransactionID(), new ResponseListener<ReceivePayment>() {
                @Override
                public void onSuccess(ReceivePayment payment) {
                    hideProgressDialog();
                    if (payment != null) {
                        // The payment details are copied into an ArrayList as the extra requires,
                        // and the customer name is the spinner's current text.
                        startActivity(new Intent(CustomerStatementActivity.this, SalesListActivity.class)
                                .putParcelableArrayListExtra("SalesList", new ArrayList<>(payment.getPaymentDetails()))
                                .putExtra("CustomerName", String.valueOf(spParty.getSelectedItem())));
                    }
                }

                @Override
                public void onError(String error) {
                    hideProgressDialog();
                    showMsg(error);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This screen has no other menu items, so any item, including the home arrow, closes the
        // screen.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void setTextViewVisibility(boolean showList) {
        rvStatement.setVisibility(showList ? View.VISIBLE : View.GONE);
        tvItemwiseStockError.setVisibility(showList ? View.GONE : View.VISIBLE);
    }
}
