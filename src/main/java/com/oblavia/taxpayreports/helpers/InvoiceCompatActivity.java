/*
 * Base activity for report screens that gives subclasses a shared "Please wait" progress dialog,
 * short toasts, toolbar setup and a switch between a recycler list and its empty text. The dialog
 * is created on the first show and reused after that. progressCount counts the show calls that
 * have no matching hide yet, so the dialog stays up until the last hideProgressDialog. Cancelling
 * the dialog or destroying the activity sets the count back to zero.
 */
package com.oblavia.taxpayreports.helpers;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.interfaces.ProgressInterface;
import com.oblavia.taxpayreports.interfaces.ToastInterface;

import java.util.ArrayList;
import java.util.List;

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
        // Returns without counting when the window is going away, because showing a dialog there
        // would fail; a later hide then just finds the count at zero.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Example: two shows and then one hide leave progressCount at 1, so the dialog stays up
        // until the second hide.
        progressCount++;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            // A cancel by back drops every pending request's claim, so the hides that arrive later
            // find zero and do nothing.
            progressDialog.setOnCancelListener(dialog -> progressCount = 0);
        }
        // Set on every call, so the latest caller decides whether back can cancel a dialog that is
        // already showing.
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // The count never goes below zero, so extra hides, for example after a cancel, have no
        // effect.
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

    // the my_toolbar of a report screen: its title and the up arrow
    protected void initToolbar(String title) {
        // setSupportActionBar has to run before getSupportActionBar so that the title and arrow go
        // onto this toolbar.
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    // a report's rows, or its "no records" text when there are none; returns the rows (none for null)
    protected <T> List<T> showRows(List<T> rows, GenericRecyclerAdapter<T, ?, ?> adapter, View list, View empty) {
        if (rows == null) {
            // Null becomes an empty list, so the adapter and the caller both get a list and the
            // empty text shows.
            rows = new ArrayList<>();
        }
        adapter.setItems(rows);
        // The two views always take opposite visibility, so exactly one of them shows.
        list.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        return rows;
    }

    @Override
    protected void onDestroy() {
        // Reset and dismiss before super, so the dialog does not outlive the activity's window.
        progressCount = 0;
        dismissProgress();
        super.onDestroy();
    }
}
