package com.oblavia.taxpayreports.helpers;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.oblavia.taxpayreports.interfaces.ProgressInterface;
import com.oblavia.taxpayreports.interfaces.ToastInterface;

public class InvoiceCompatActivity extends AppCompatActivity implements ProgressInterface, ToastInterface {

    private ProgressDialog progressDialog;
    // Calls overlap (several requests at once): the dialog goes when the last one hides it
    private int progressCount;

    @Override
    public void showProgressDialog() {
        showProgress(false);
    }

    @Override
    public void showProgressDialogCancelable() {
        showProgress(true);
    }

    private void showProgress(boolean cancelable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        progressCount++;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setOnCancelListener(dialog -> progressCount = 0);
        }
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressCount > 0) {
            progressCount--;
        }
        if (progressCount == 0) {
            dismissProgress();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        progressCount = 0;
        dismissProgress();
        super.onDestroy();
    }
}
