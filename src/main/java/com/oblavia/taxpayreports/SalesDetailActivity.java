/*
 * Shows the header, totals and line items of one sale, fetched by an ID taken from the intent.
 * onCreate sets up the toolbar and loads the bold typeface. It then binds views in init, attaches
 * the adapter in initRecyclerView and requests the sale through getSaleDetailsOfSales, whose
 * result loadData writes into the views. Without stored client details it opens LoginActivity and
 * finishes instead. The isSales flag from the intent is passed to the request and also decides
 * back navigation: false sends the user to DailySalesActivity for the sale's day, and true just
 * closes the screen.
 */
package com.oblavia.taxpayreports;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.taxpayreports.adapters.SaleDetailsAdapter;
import com.oblavia.taxpayreports.api.model.Sales;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.SalesApiCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SalesDetailActivity extends InvoiceCompatActivity {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    //Declaration Of View
    RecyclerView rvSaleDetails;
    LinearLayout relativeTaxtype;

    TextView tvToolbarTitle;
    //Declaration Of Text View's
    TextView tvSalesNum, tvDate, tvTime, tvCustomer, tvTotal, tvTaxType;
    TextView tvSubTotal, tvVat, tvBalance, tvSdPaid, tvPayMode, tvSalesman, tvCurrencyType;
    //Typeface
    Typeface typeface;
    SaleDetailsAdapter adapter;
    Sales sales;
    Toolbar toolbar;
    /**
     * Read from the intent extras; stays false when absent.
     */
    private boolean isSales;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_detail);
        ButterKnife.bind(this);
        /*Registering toolbar*/
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        final ActionBar actionBar = getSupportActionBar();


        if (actionBar != null) {
            // Enable the Up button
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                myToolbar.setElevation(4.0f);
            }
            actionBar.setTitle("Sale Details");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }

        // Must be created before init, which applies it to several views.
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_path_bold));

        // init assigns rvSaleDetails, so it has to run before initRecyclerView uses it.
        init();
        initRecyclerView();

        String SalesID = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundleGet = getIntent().getExtras();
            // Keys are compared ignoring case, so an extra named salesid or SALESID still supplies
            // the ID; getString then reads it under its actual key.
            ArrayList<String> oblst = new ArrayList<>(bundleGet.keySet());
            for (String keys : oblst) {
                if (keys.equalsIgnoreCase("SalesID")) {
                    Intent i = getIntent();
                    SalesID = i.getExtras().getString(keys);
                } else if (keys.equalsIgnoreCase("isSales")) {
                    isSales = getIntent().getBooleanExtra("isSales", false);
                }
            }
        }

        // The sale is requested only when client details with a client ID exist and the ID is
        // non-empty; with no client, the user is sent to login and this screen closes.
        if (DataManagers.getClientDetails(this) != null && DataManagers.getClientDetails(this).getClientID() != null) {
            if (SalesID != null && !SalesID.isEmpty()) {
                getSaleDetailsOfSales(SalesID);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void initRecyclerView() {
        // The adapter starts empty; loadData fills it once the sale arrives.
        adapter = new SaleDetailsAdapter(getApplicationContext());
        LinearLayoutManager linearLayoutManagerBSCV = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        rvSaleDetails.setLayoutManager(linearLayoutManagerBSCV);
        rvSaleDetails.setAdapter(adapter);
    }

    public void getSaleDetailsOfSales(String salesID) {
        showProgressDialog();
        SalesApiCall.salesDetails(TAG, getApplicationContext(), isSales, salesID, new ResponseListener<Sales>() {
            @Override
            public void onSuccess(Sales sale) {
                hideProgressDialog();
                // Stored in the field because onBackPressed later reads its sale date.
                sales = sale;
                if (sales != null) {
                    loadData(sales);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMsg(message);
            }
        });
    }

    /**
     * Any exception thrown while filling views is logged and stops the rest of the fill, so later
     * views keep their layout text.
     */
    private void loadData(Sales sale) {
        try {
            if (sale.getCustomer() != null) {
                tvCustomer.setText(sale.getCustomer().getName());
            } else {
                tvCustomer.setText("-");
            }
            DataManagers.makeTextViewResizable(tvCustomer, 2, "..See More", true);
            tvSalesNum.setText(sale.getSalesNo() != null ? "#".concat(sale.getSalesNo()) : "-");
            tvTotal.setText(DataManagers.getDoubleFormat(sale.getTotalAmount()));
            // Subtotal is total minus VAT, and paid is total minus balance. For example, a total
            // of 118.00, VAT of 18.00 and balance of 20.00 show a subtotal of 100.00 and paid of
            // 98.00.
            tvSubTotal.setText(DataManagers.getDoubleFormat(sale.getTotalAmount() - sale.getVATAmount()));
            tvVat.setText(DataManagers.getDoubleFormat(sale.getVATAmount()));
            tvBalance.setText(DataManagers.getDoubleFormat(sale.getBalanceAmount()));
            tvSdPaid.setText(DataManagers.getDoubleFormat(sale.getTotalAmount() - sale.getBalanceAmount()));
            // The same sale timestamp is formatted twice, as a short date and as a 12-hour time
            // with AM/PM.
            tvDate.setText(DataManagers.getCustomDate(sale.getSalesOn(), "dd MMM yy"));
            tvTime.setText(DataManagers.getCustomDate(sale.getSalesOn(), "hh:mm a"));
            tvPayMode.setText(DataManagers.getPaymentMode(sale.getPaymentMode()));
            if (sale.getSalesman() != null) {
                tvSalesman.setText(sale.getSalesman().getName());
            } else {
                tvSalesman.setText("-");
            }
            // Line items are replaced only when present, so an empty detail list leaves the
            // adapter as it was.
            if (sale.getSalesDetail() != null && sale.getSalesDetail().size() > 0) {
                adapter.setItems(sale.getSalesDetail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        //Recycler view initialization
        rvSaleDetails = (RecyclerView) findViewById(R.id.rvSaleDetails);
        //TextView's initialization
        tvBalance = (TextView) findViewById(R.id.tvSdBalance);
        tvBalance.setTypeface(typeface);

        tvSdPaid = (TextView) findViewById(R.id.tvSdPaid);

        tvVat = (TextView) findViewById(R.id.tvSdVat);
        tvTotal = (TextView) findViewById(R.id.tvSdTotal);
        tvTotal.setTypeface(typeface);
        tvSubTotal = (TextView) findViewById(R.id.tvSdSubTotal);
        tvSubTotal.setTypeface(typeface);
        tvSalesNum = (TextView) findViewById(R.id.tvSdSalesNum);
        tvSalesNum.setTypeface(typeface);
        tvCustomer = (TextView) findViewById(R.id.tvSdCustomer);
        tvCustomer.setTypeface(typeface);

        tvPayMode = (TextView) findViewById(R.id.tvSdPayMode);
        tvSalesman = (TextView) findViewById(R.id.tvSdSalesman);

        tvDate = (TextView) findViewById(R.id.tvSdDate);
        tvTime = (TextView) findViewById(R.id.tvSdTime);

        tvTaxType = findViewById(R.id.tvTaxType);
        // The tax type label gets " : " appended; both labels are set once here and not refreshed
        // later.
        tvTaxType.setText(DataManagers.getTaxType(getApplicationContext()).concat(" : "));
        tvCurrencyType = findViewById(R.id.tvCurrencyType);
        tvCurrencyType.setText(DataManagers.getCurrencyType(getApplicationContext()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including Up, runs the same back logic below.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When the screen was not opened as a sale, back leads to DailySalesActivity for the whole
        // calendar day of this sale.
        if(!isSales) {
            try {
                // The sale date must be in yyyy-MM-dd'T'HH:mm:ss form. If it fails to parse, or
                // sales is still null because the request has not returned, the catch shows a
                // message and opens MainActivity.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(sales.getSalesOn());
                if (date != null) {
                    String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
                    // The day is widened to 00:00:00 through 23:59:59, and isSales false is passed
                    // on.
                    startActivity(new Intent(getApplicationContext(), DailySalesActivity.class)
                            .putExtra("fromDateTime", dateStr + " 00:00:00")
                            .putExtra("toDateTime", dateStr + " 23:59:59")
                            .putExtra("isSales", false));
                } else {
                    showMsg("Something went wrong");
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showMsg("Something went wrong");
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
            // Finishes on every path of this branch, so this screen does not stay behind the one
            // just started.
            finish();
        }else {
            // With isSales set, the screen simply closes.
            finish();
            super.onBackPressed();
        }
    }
}
