/*
 * Reuses the statement screen for suppliers by overriding its hooks. It supplies the title and
 * fills the party list from all vendors through addParty and showParties. Its statement request
 * reports to the shared statementListener with the parent's date range.
 */
package com.oblavia.taxpayreports.Payable;

import android.view.View;

import com.oblavia.taxpayreports.Receivable.CustomerStatementActivity;
import com.oblavia.taxpayreports.api.model.Supplier;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.MiscApiCall;
import com.oblavia.taxpayreports.network.PayableApiCall;

import java.util.List;
import java.util.UUID;

// A supplier's statement: the customer statement screen on suppliers
public class VendorStatement extends CustomerStatementActivity {

    @Override
    protected String getReportTitle() {
        return "Vendor Statement";
    }

    @Override
    protected void getParties() {
        showProgressDialog();
        MiscApiCall.allVendors(TAG, getApplicationContext(), new ResponseListener<List<Supplier>>() {
            @Override
            public void onSuccess(List<Supplier> suppliers) {
                hideProgressDialog();
                // Adds each vendor in server order, so a spinner position maps to the same
                // supplier ID.
                for (Supplier s : suppliers) {
                    addParty(s.getSupplierID(), s.getName());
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

    @Override
    protected void getStatement(UUID partyId) {
        // No progress dialog is shown here, because loadStatement shows it before calling this
        // hook.
        PayableApiCall.vendorStatement(TAG, getApplicationContext(), partyId, fromDate, toDate, statementListener);
    }

    /**
     * Left empty, so supplier rows do not open payment details the way customer rows do.
     */
    @Override
    public void setOnItemClick(View view, int position) {
    }
}
