/*
 * Sends an email on a background thread while a non-cancelable progress dialog covers the given
 * activity, then dismisses the dialog and closes the activity along with those below it in its
 * task. The caller must pass five arguments in a fixed order; GMail builds the message before
 * sending it, and any failure is only logged.
 */
package com.oblavia.taxpayreports.MailUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

public class SendMailTask extends AsyncTask {

    private ProgressDialog statusDialog;
    private Activity sendMailActivity;

    public SendMailTask(Activity activity) {
        sendMailActivity = activity;

    }

    protected void onPreExecute() {

        statusDialog = new ProgressDialog(sendMailActivity);

        statusDialog.setMessage("Sending Crash Report to developer ...");

        statusDialog.setIndeterminate(false);

        statusDialog.setCancelable(false);

        statusDialog.show();

    }

    @Override
    protected Object doInBackground(Object... args) {

        try {

            Log.i("SendMailTask", "About to instantiate GMail...");

            // Needs at least five arguments, with index 2 a List; a missing or null entry throws
            // here and is only logged by the catch below.
            GMail androidEmail = new GMail(args[0].toString(),

                    args[1].toString(), (List) args[2], args[3].toString(), args[4]

                    .toString());

            androidEmail.createEmailMessage();

            androidEmail.sendEmail();

        } catch (Exception e) {

            Log.e("SendMailTask", e.getMessage(), e);

        }

        // Always returns null, so onPostExecute cannot tell a sent mail from a failed one.
        return null;

    }

    public void onPostExecute(Object result) {
        try
        {
            if (statusDialog != null && statusDialog.isShowing()) {
                statusDialog.dismiss();
            }
            // Runs after a failure as well as after a success, so the activities close either way.
            sendMailActivity.finishAffinity();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
