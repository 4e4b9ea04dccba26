/*
 * Shows the details of one purchase. onCreate sets up the toolbar and the item list. If the
 * launching intent carries a "PurchaseId" extra, getPurchaseOfSales asks MiscApiCall for that
 * purchase while a progress dialog is shown. A non-null result goes to loadData, which fills the
 * header and footer text views and hands the purchase lines to the PurchaseDetailAdapter built in
 * initRecyclerView. initRecyclerView has to run before any result arrives, because loadData writes
 * into the adapter field.
 */
package com.oblavia.taxpayreports;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.libs_common.recyclerAdapter.OnItemClickListener;
import com.oblavia.taxpayreports.adapters.PurchaseDetailAdapter;
import com.oblavia.taxpayreports.api.model.Purchase;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.MiscApiCall;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PurchaseDetailActivity extends InvoiceCompatActivity implements OnItemClickListener {
    /**
     * Simple class name, passed as the tag to MiscApiCall with each request.
     */
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.tvSdSalesNum)
    TextView tvSdSalesNum;
    @BindView(R.id.tvSdPayMode)
    TextView tvSdPayMode;
    @BindView(R.id.tvSdSalesman)
    TextView tvSdSalesman;
    @BindView(R.id.tvSdCustomer)
    TextView tvSdCustomer;
    @BindView(R.id.tvSdDate)
    TextView tvSdDate;
    @BindView(R.id.tvSdTime)
    TextView tvSdTime;
    @BindView(R.id.linearTop)
    LinearLayout linearTop;
    @BindView(R.id.firstView)
    View firstView;
    @BindView(R.id.thirdView)
    View thirdView;
    @BindView(R.id.rvSaleDetails)
    RecyclerView rvSaleDetails;
    @BindView(R.id.tvSdBalance)
    TextView tvSdBalance;
    @BindView(R.id.tvSdSubTotal)
    TextView tvSdSubTotal;
    @BindView(R.id.tvTaxType)
    TextView tvTaxType;
    @BindView(R.id.tvSdVat)
    TextView tvSdVat;
    @BindView(R.id.relativeTaxtype)
    LinearLayout relativeTaxtype;
    @BindView(R.id.tvSdTotal)
    TextView tvSdTotal;
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;
    @BindView(R.id.linearFooter)
    LinearLayout linearFooter;
    @BindView(R.id.llPayMode)
    LinearLayout llPayMode;
    @BindView(R.id.llSalesman)
    LinearLayout llSalesman;

    /**
     * Bold font loaded from the asset path in R.string.font_path_bold; onCreate applies it to the
     * VAT, total, supplier, bill number and balance views.
     */
    private Typeface typeface;
    private PurchaseDetailAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets the fonts declared in the layout be
        // applied to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_detail);
        // Binding must come before any use of the view fields below, or myToolbar and the text
        // views are still null.
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // View elevation exists only from Lollipop on, so older devices get no toolbar shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                myToolbar.setElevation(4f);
            actionBar.setTitle("Purchase Details");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }
        // The adapter is created before the request, so loadData always has one to fill.
        initRecyclerView();
        // Without the extra no request is made, and the screen keeps its layout defaults.
        if (getIntent().getStringExtra("PurchaseId") != null) {
            getPurchaseOfSales(getIntent().getStringExtra("PurchaseId"));
        }
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_path_bold));
        tvSdVat.setTypeface(typeface);
        tvSdTotal.setTypeface(typeface);
        tvSdCustomer.setTypeface(typeface);
        tvSdSalesNum.setTypeface(typeface);
        tvSdBalance.setTypeface(typeface);


    }

    private void initRecyclerView() {
        // The activity itself is passed as the item click listener, and onItemClick ignores
        // clicks.
        adapter = new PurchaseDetailAdapter(getApplicationContext(), this);
        rvSaleDetails.setLayoutManager(new LinearLayoutManager(this));
        rvSaleDetails.setAdapter(adapter);
    }

    public void getPurchaseOfSales(String PurchaseId) {
        // Both callbacks hide the dialog, so every request that shows it also clears it.
        showProgressDialog();
        MiscApiCall.purchaseSales(TAG, getApplicationContext(), PurchaseId, new ResponseListener<Purchase>() {
            @Override
            public void onSuccess(Purchase purchase) {
                hideProgressDialog();
                // A null purchase leaves the screen as it was.
                if (purchase != null) {
                    loadData(purchase);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                // The error text from the API call is shown to the user unchanged.
                showMsg(error);
            }
        });

    }

    private void loadData(Purchase purchase) {
        // The supplier name goes into the view bound as tvSdCustomer; with no supplier a dash is
        // shown.
        if (purchase.getSupplier()!=null) {
            tvSdCustomer.setText(purchase.getSupplier().getName());
        } else {
            tvSdCustomer.setText("-");
        }
        tvSdSalesNum.setText("#".concat(purchase.getBillNo()));
        tvSdTotal.setText(DataManagers.getDoubleFormat(purchase.getTotalAmount()));
        // Subtotal is derived as total minus VAT; for example, a total of 115.00 with 15.00 VAT
        // shows 100.00.
        tvSdSubTotal.setText(DataManagers.getDoubleFormat(purchase.getTotalAmount()-purchase.getVATAmount()));
        tvSdVat.setText(DataManagers.getDoubleFormat(purchase.getVATAmount()));
        tvSdBalance.setText(DataManagers.getDoubleFormat(purchase.getBalanceAmt()));
        // Date and time both come from the same purchase timestamp, formatted once as a
        // two-digit-year date and once as a 12-hour clock time.
        tvSdDate.setText(DataManagers.getCustomDate(purchase.getPurchaseOn(), "dd MMM yy"));
        tvSdTime.setText(DataManagers.getCustomDate(purchase.getPurchaseOn(), "hh:mm a"));

        // The payment mode and salesman rows of the layout are hidden, because a purchase fills
        // neither.
        llPayMode.setVisibility(View.GONE);
        llSalesman.setVisibility(View.GONE);
        // With no detail lines the adapter keeps the items it already holds, which on first load
        // is none.
        if (purchase.getPurchaseDetail() != null && purchase.getPurchaseDetail().size() > 0) {
            adapter.setItems(purchase.getPurchaseDetail());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
      // Every menu item, including the home arrow, closes the screen.
      onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onItemClick(int position) {

    }
}
