/*
 * Shows one party's receivable aging breakdown from a ReceivableSummary passed in the launching
 * intent. onCreate reads the "CustomerDetails" parcelable and the "Type" string, and fills six
 * amount views through setViewData when a summary arrived. It then titles the toolbar with the
 * customer name when Type is "Customer", and with the supplier name otherwise. Back and every menu
 * item finish the activity.
 */
package com.oblavia.taxpayreports.Receivable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.ReceivableSummary;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReceivableSummaryReportActivity extends InvoiceCompatActivity implements View.OnClickListener {

    private ActionBar actionBar;
    /**
     * Copied from the "Type" extra. The exact value "Customer" selects the customer name as title;
     * any other value selects the supplier name.
     */
    private String type;
    /**
     * Read from the "CustomerDetails" extra; setViewData and the title both read from it.
     */
    private ReceivableSummary receivableSummary;

    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.tvTotalReceivable)
    TextView tvTotalReceivable;
    @BindView(R.id.tvTotalCurrReceivable)
    TextView tvTotalCurrReceivable;
    @BindView(R.id.tvAging1)
    TextView tvAging1;
    @BindView(R.id.tvAging30)
    TextView tvAging30;
    @BindView(R.id.tvAging60)
    TextView tvAging60;
    @BindView(R.id.tvAging90)
    TextView tvAging90;
    @BindView(R.id.btnViewDetails)
    Button btnViewDetails;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override

    @SuppressLint("RestrictedApi")

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivable_summary_report);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras, both type and receivableSummary keep their null defaults.
        if (bundle != null) {
            receivableSummary = bundle.getParcelable("CustomerDetails");
            type= bundle.getString("Type");
        }

        // setViewData runs only when a summary was passed, leaving the layout's own text
        // otherwise.
        if(receivableSummary!=null){
            setViewData();
        }

        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Calls equals on type itself, so type must be set before this line runs.
            if(type.equals("Customer")){
                actionBar.setTitle(receivableSummary.getCustomer().getName()+"");
            }else {
                actionBar.setTitle(receivableSummary.getSupplier().getName()+"");
            }
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }
    }

    private void setViewData() {
        // Each amount goes through DataManagers.getDoubleFormat, and "" is appended to make a
        // String. The mapping is tvAging1 from getAging_0_30, tvAging30 from getAging_31_60,
        // tvAging60 from getAging_61_90 and tvAging90 from getAging_above_90.
        tvTotalReceivable.setText(DataManagers.getDoubleFormat(receivableSummary.getTotalBalanceAmt())+"");
        tvTotalCurrReceivable.setText(DataManagers.getDoubleFormat(receivableSummary.getCurrentBalance())+"");
        tvAging1.setText(DataManagers.getDoubleFormat(receivableSummary.getAging_0_30())+"");
        tvAging30.setText(DataManagers.getDoubleFormat(receivableSummary.getAging_31_60())+"");
        tvAging60.setText(DataManagers.getDoubleFormat(receivableSummary.getAging_61_90())+"");
        tvAging90.setText(DataManagers.getDoubleFormat(receivableSummary.getAging_above_90())+"");
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() after super.onBackPressed ends this activity explicitly as well.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, including the home arrow, runs the back path before the default
        // handling.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
