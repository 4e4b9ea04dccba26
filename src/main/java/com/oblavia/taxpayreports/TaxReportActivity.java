/*
 * Shows a tax return summary screen. onCreate labels the headings with the stored tax type, then
 * asks the server for the current period's report. Each successful response goes through setData,
 * which fills in the amounts and period dates, and also stores the period's start and end in
 * fromDate and toDate. The previous and next arrows set status to 1 or 2 and request a report
 * using those stored dates. Both requests show a progress dialog until their callback arrives, and
 * show the error text on failure.
 */
package com.oblavia.taxpayreports;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavia.taxpayreports.api.model.TaxSummary;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.MiscApiCall;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TaxReportActivity extends InvoiceCompatActivity implements View.OnClickListener{
    /**
     * Passed as the tag for both server calls, and resolves to "TaxReportActivity" at runtime.
     */
    private final String TAG = this.getClass().getSimpleName();

    //Variable declarations
    TextView tvFromDate,tvTaxFromDate,tvTaxDueDate,tvTaxVatValue,tvTaxOnSales,tvTaxPurchaseReturn,tvTaxRevChrPur,tvTaxRevChrExp,tvTaxImpPur,tvTaxImpExp,tvVatValue1;
    TextView tvToDate, tvTaxToDate, tvTaxYearEnd, VatOutput, VatCredit, VatInput, tvTaxOnPurchase, tvTaxOnExpenses, tvTaxSalesReturn, tvVatValue2;
    TextView tvTaxCurrentCredit, tvTAXPreviousCredit, tvNetVatPay, tvNetCreditAva, tvTaxVatPaid, tvVatRefNo,tvTaxType,tvTaxType1,tvTaxType2,tvTaxType3,tvTaxType4,tvTaxType5,tvTaxType6,tvTaxType7;
    ImageView ivNext, ivPrevious;
    TextView tvToolbar;

    /**
     * Holds the start of the period last loaded, as the raw server string, and is sent back
     * unchanged by getTaxPayableReportDetails. It stays null until the first report arrives.
     */
    String fromDate;
    String toDate,taxType;
    /**
     * Left at 0 until an arrow is clicked; onClick sets it to 1 for previous or 2 for next before
     * it is sent with the dated request.
     */
    int status;


    //Activity Life cycle methods
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped so the Calligraphy library can apply its fonts to every view
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tax_report);
        // Read once per creation and used only as a text prefix; for example, a tax type "VAT"
        // makes the first heading "VAT RETURN PERIOD".
        taxType = DataManagers.getTaxType(this.getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_tax_report);
        setSupportActionBar(toolbar);
        // Relies on the toolbar layout's fixed shape: the first child is a LinearLayout holding
        // the title TextView at index 0 and a second LinearLayout at index 1. Reordering those
        // views in the layout makes these casts fail at runtime.
        LinearLayout llTop = (LinearLayout) toolbar.getChildAt(0);
        tvToolbar = (TextView) llTop.getChildAt(0);
        tvToolbar.setText("Tax Report");
        LinearLayout llBottom = (LinearLayout) llTop.getChildAt(1);
        TextView tvIdContact = (TextView) llBottom.getChildAt(1);
        tvIdContact.setVisibility(View.GONE);

        // View elevation exists only from API 21, so older devices keep a flat toolbar; the value
        // 8 is given in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(8);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivNext = (ImageView) findViewById(R.id.ivNext);
        ivNext.setOnClickListener(this);
        ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        ivPrevious.setOnClickListener(this);

        tvFromDate = (TextView) findViewById(R.id.tvFromDate);
        tvToDate = (TextView) findViewById(R.id.tvToDate);
        tvTaxFromDate = (TextView) findViewById(R.id.tvTaxFromDate);
        tvTaxToDate = (TextView) findViewById(R.id.tvTaxToDate);
        tvTaxDueDate = (TextView) findViewById(R.id.tvTaxDueDate);
        tvTaxYearEnd = (TextView) findViewById(R.id.tvTaxYearEnd);

        tvTaxVatValue = (TextView) findViewById(R.id.tvTaxVatValue);
        tvTaxOnSales = (TextView) findViewById(R.id.tvTaxOnSales);
        tvTaxPurchaseReturn = (TextView) findViewById(R.id.tvTaxPurchaseReturn);
        tvTaxRevChrPur = (TextView) findViewById(R.id.tvTaxRevChrPur);
        tvTaxRevChrExp  = (TextView) findViewById(R.id.tvTaxRevChrExp);
        tvTaxImpPur = (TextView) findViewById(R.id.tvTaxImpPur);
        tvTaxImpExp = (TextView) findViewById(R.id.tvTaxImpExp);
        tvVatValue1 = (TextView) findViewById(R.id.tvVatValue1);

        tvTaxOnPurchase = (TextView) findViewById(R.id.tvTaxOnPurchase);
        tvTaxOnExpenses = (TextView) findViewById(R.id.tvTaxOnExpenses);
        tvTaxSalesReturn = (TextView) findViewById(R.id.tvTaxSalesReturn);
        tvVatValue2 = (TextView) findViewById(R.id.tvVatValue2);

        tvTaxCurrentCredit = (TextView) findViewById(R.id.tvTaxCurrentCredit);
        tvTAXPreviousCredit = (TextView) findViewById(R.id.tvTAXPreviousCredit);
        tvNetVatPay = (TextView) findViewById(R.id.tvNetVatPay);
        tvNetCreditAva = (TextView) findViewById(R.id.tvNetCreditAva);
        tvTaxVatPaid = (TextView) findViewById(R.id.tvTaxVatPaid);
        tvVatRefNo = (TextView) findViewById(R.id.tvVatRefNo);


        tvTaxType = (TextView) findViewById(R.id.tvTaxType);
        tvTaxType.setText(taxType+" RETURN PERIOD");
        tvTaxType1 = (TextView) findViewById(R.id.tvTaxType1);
        tvTaxType1.setText(taxType+" Return From");
        tvTaxType2 = (TextView) findViewById(R.id.tvTaxType2);
        tvTaxType2.setText(taxType+" Return To");
        tvTaxType3 = (TextView) findViewById(R.id.tvTaxType3);
        tvTaxType3.setText(taxType+" Return Due Date");
        tvTaxType4 = (TextView) findViewById(R.id.tvTaxType4);
        tvTaxType4.setText(taxType+" Year End");
        tvTaxType5 = (TextView) findViewById(R.id.tvTaxType5);
        tvTaxType5.setText(taxType+" Return Period Ref. No");
        tvTaxType6 = (TextView) findViewById(R.id.tvTaxType6);
        tvTaxType6.setText("NET "+taxType+" PAYABLE");
        tvTaxType7 = (TextView) findViewById(R.id.tvTaxType7);
        tvTaxType7.setText(taxType+" PAID");

        VatOutput = (TextView) findViewById(R.id.VatOutput);
        VatOutput.setText(taxType+" OUTPUT");
        VatInput = (TextView) findViewById(R.id.VatInput);
        VatInput.setText(taxType+" INPUT");
        VatCredit = (TextView) findViewById(R.id.VatCredit);
        VatCredit.setText(taxType+" CREDIT");

        // The first load asks for the default report with no dates, so the arrows have a period to
        // step from once it returns.
        getTaxReportDetails();
    }

    //API methods
    public void getTaxReportDetails() {
        // Every path in the callback hides this dialog again, including a null report, which
        // leaves the screen as it was.
        showProgressDialog();
        MiscApiCall.taxReportDetails(TAG, this.getApplicationContext(), new ResponseListener<TaxSummary>() {
            @Override
            public void onSuccess(TaxSummary report) {
                hideProgressDialog();
                if (report != null) {
                    setData(report);
                    // The dates are stored after setData has filled the screen, so a later arrow
                    // click sends the period now shown.
                    fromDate = report.getTaxReturnPeriod().getVATReturnFrom();
                    toDate = report.getTaxReturnPeriod().getVATReturnTo();
                    tvFromDate.setText(DataManagers.getCustomDate(fromDate,"dd MMM yyyy"));
                    tvToDate.setText(DataManagers.getCustomDate(toDate,"dd MMM yyyy"));
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showMsg(error);
            }
        });
    }

    public void getTaxPayableReportDetails() {
        showProgressDialog();
        // Sends the period last received plus the direction in status. If an arrow is tapped
        // before any report has loaded, both dates are still null.
        MiscApiCall.taxReport(TAG, this.getApplicationContext(),fromDate,toDate,status, new ResponseListener<TaxSummary>() {
            @Override
            public void onSuccess(TaxSummary report) {
                hideProgressDialog();
                if (report != null) {
                    setData(report);
                    fromDate = report.getTaxReturnPeriod().getVATReturnFrom();
                    toDate = report.getTaxReturnPeriod().getVATReturnTo();
                    tvFromDate.setText(DataManagers.getCustomDate(fromDate,"dd MMM yyyy"));
                    tvToDate.setText(DataManagers.getCustomDate(toDate,"dd MMM yyyy"));
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showMsg(error);
            }
        });
    }

    //Custom Methods
    public void setData(TaxSummary report)
    {
        tvTaxVatValue.setText(DataManagers.getDoubleFormat(report.getVatOutput()));
        tvTaxOnSales.setText(DataManagers.getDoubleFormat(report.getTaxCollectedOnSales()));
        tvTaxPurchaseReturn.setText(DataManagers.getDoubleFormat(report.getTaxCollectedOnPurchReturn()));
        tvTaxRevChrPur.setText(DataManagers.getDoubleFormat(report.getTaxCollectedOnPurchaseReverse()));
        tvTaxRevChrExp.setText(DataManagers.getDoubleFormat(report.getTaxCollectedOnExpenseReverse()));
        tvTaxImpPur.setText(DataManagers.getDoubleFormat(report.getTaxCollectedOnPurchaseImported()));
        tvTaxImpExp.setText(DataManagers.getDoubleFormat(report.getTaxCollectedOnExpenseImported()));
        tvVatValue1.setText(DataManagers.getDoubleFormat(report.getVatInput()));

        tvTaxOnPurchase.setText(DataManagers.getDoubleFormat(report.getTaxPaidOnPurchase()));
        tvTaxOnExpenses.setText(DataManagers.getDoubleFormat(report.getTaxPaidOnExpenses()));
        tvTaxSalesReturn.setText(DataManagers.getDoubleFormat(report.getTaxPaidOnSalesReturn()));

        tvTaxCurrentCredit.setText(DataManagers.getDoubleFormat(report.getCurrentVATCredit()));
        tvTAXPreviousCredit.setText(DataManagers.getDoubleFormat(report.getPreviousVATCredit()));
        // The displayed credit total is computed here on the client rather than read from the
        // report; for example, a current credit of 100.0 and a previous figure of 25.5 give 125.5.
        double totalCredit = report.getCurrentVATCredit() + report.getPreviousCreditVAT();
        tvVatValue2.setText(DataManagers.getDoubleFormat(totalCredit));

        tvNetVatPay.setText(DataManagers.getDoubleFormat(report.getTaxPayable()));
        tvNetCreditAva.setText(DataManagers.getDoubleFormat(report.getNetCreditAvailable()));
        tvTaxVatPaid.setText(DataManagers.getDoubleFormat(report.getPreTaxPaid()));
        tvTaxVatPaid.setText(DataManagers.getDoubleFormat(report.getTaxPaid()));

        // The period dates are shown both here in the detail rows and in the header fields
        // tvFromDate and tvToDate, which the request callbacks set.
        tvTaxFromDate.setText(DataManagers.getCustomDate(report.getTaxReturnPeriod().getVATReturnFrom(),"dd MMM yyyy"));
        tvTaxToDate.setText(DataManagers.getCustomDate(report.getTaxReturnPeriod().getVATReturnTo(),"dd MMM yyyy"));
        tvTaxDueDate.setText(DataManagers.getCustomDate(report.getTaxReturnPeriod().getVATReturnDueDate(),"dd MMM yyyy"));
        tvTaxYearEnd.setText(DataManagers.getCustomDate(report.getTaxReturnPeriod().getTaxYearEnd(),"dd MMM yyyy"));

        // Set as raw text without formatting, so a null reference number leaves the field empty.
        tvVatRefNo.setText(report.getTaxReturnPeriod().getVATReturnPeriodReferenceNo());
    }

    //Callback Methods
    @Override
    public void onBackPressed() {
        // Closes the screen directly; the toolbar's navigation arrow also routes here.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the two arrows register this listener, so one of the two cases always runs before
        // the request below.
        switch (v.getId()) {
            case R.id.ivPrevious:
                status=1;
                break;
            case R.id.ivNext:
                status=2;
                break;
        }

        // Each click starts a new request, with no check for one already in flight; each response
        // that arrives overwrites the fields with its own period.
        getTaxPayableReportDetails();
    }
}
