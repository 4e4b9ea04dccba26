/*
 * Fragment counterpart of the activity's progress and toast helpers, with the same counted dialog.
 * Each show adds one and each hide removes one, and the non-cancelable dialog is dismissed when
 * the count reaches zero. onDetach resets the count and drops the dialog, so a fragment that is
 * attached again builds a new dialog on its new activity.
 */
package com.oblavia.taxpayreports.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

public class InvoiceCompatFragment extends Fragment {

    private ProgressDialog progressDialog;
    // Calls overlap (several requests at once): the dialog goes when the last one hides it
    private int progressCount;

    // Network callbacks may come after the fragment is detached: then nothing is shown
    public void showProgressDialog() {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        progressCount++;
        if (progressDialog == null) {
            // Built on the activity the fragment is attached to, which is why onDetach throws it
            // away.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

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

    public void showMsg(String message) {
        // getContext() returns null once the fragment is detached, so a late callback shows no
        // toast.
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDetach() {
        progressCount = 0;
        dismissProgress();
        progressDialog = null;
        super.onDetach();
    }
}
