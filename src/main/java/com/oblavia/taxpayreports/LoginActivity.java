/*
 * Runs the app's entry screen. After a short delay it may check the store listing for a different
 * version, then either opens MainActivity for a saved login or shows the login form. A submitted
 * login starts a chain of ApiCallWrapper calls, each begun from the previous one's success
 * callback: login, then client details, then the assigned client list and the FCM token update
 * back to back, with the token update leading on to the notification allowance call. Each step
 * stores its results through UserInfoManager or DataManagers before the next step begins.
 */
package com.oblavia.taxpayreports;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.oblavia.taxpayreports.api.model.Client;
import com.oblavia.taxpayreports.api.model.TaxpayResponse;
import com.oblavia.taxpayreports.api.model.UserInfo;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.helpers.SafeParser;
import com.oblavia.taxpayreports.helpers.UserInfoManager;
import com.oblavia.taxpayreports.interfaces.ResponseListener;
import com.oblavia.taxpayreports.network.ApiCallWrapper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.jsoup.Jsoup;

public class LoginActivity extends InvoiceCompatActivity implements View.OnClickListener {

    /**
     * Passed as the tag argument of every ApiCallWrapper call in this class.
     */
    private final String TAG = getClass().getSimpleName();
    TextInputEditText etPassword;
    TextInputEditText etEmail;
    TextInputLayout layoutEmail;
    TextInputLayout layoutPassword;
    Button btnSubmit;

    Typeface typeface;
    /**
     * Saved login, read once in onCreate; when it is non-null, checkLogin goes straight to
     * MainActivity.
     */
    UserInfo userInfo;
    SimpleDateFormat sdf;
    /**
     * Holds the force update dialog so that the Later button's listener can dismiss it. It is
     * assigned before the dialog is shown, so it is already set by the time any button can be
     * clicked.
     */
    private AlertDialog dialog;

    public LoginActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.black_layout);


        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // If any one of the eleven permissions is missing, all eleven are requested together with
        // request code 10. The request does not block, so the delayed routing below is posted
        // whatever the answer.
        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.CALL_PHONE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.INTERNET,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN
            }, 10);
        }

        userInfo = UserInfoManager.GetLoginDetails(getApplicationContext());
        // After 500 ms, the version check runs only when there is a connection and Play services
        // report SUCCESS; the check then calls checkLogin itself when it finishes. Any other
        // combination goes straight to checkLogin.
        new Handler().postDelayed(() -> {
            // for checking force update
            if (ConnectivityReceiver.isConnected()) {
                int res = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(LoginActivity.this);
                if (res == ConnectionResult.SUCCESS) {
                    checkForUpdate();
                } else
                    checkLogin();
            } else
                checkLogin();
        }, 500);


    }

    /**
     * A saved login skips the form and starts MainActivity without finishing this activity.
     * Otherwise the blank layout is replaced by the login form, its font is loaded and its views
     * are bound.
     */
    private void checkLogin() {
        if (userInfo != null) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        } else {
            setContentView(R.layout.activity_login);
            typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_path));
            init();
            if (userInfo != null) {
                etEmail.setText(userInfo.getUsername());
                etPassword.setText(userInfo.getPassword());

            }
        }

    }

    /**
     * Must run after setContentView(activity_login), because every lookup here finds a view in
     * that layout; the submit button routes to onClick.
     */
    public void init() {
        layoutEmail = findViewById(R.id.layoutEmail);
        layoutEmail.setTypeface(typeface);
        layoutPassword = findViewById(R.id.layoutPassword);
        layoutPassword.setTypeface(typeface);
        etEmail = findViewById(R.id.etEmail);
        etEmail.setTypeface(typeface);
        etPassword = findViewById(R.id.etPassword);
        etPassword.setTypeface(typeface);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * The connection is checked before validation, so an offline user sees only the connection
     * message. The password is validated only after the email passes, so at most one field shows
     * an error at a time.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (ConnectivityReceiver.isConnected()) {
                    if (validateUser(etEmail, layoutEmail, "Enter Valid Email Id")) {
                        if (validateUser(etPassword, layoutPassword, "Enter Valid Password")) {
                            Login();
                        }
                    }
                } else {
                    showMsg("Check Internet Connection");
                }
                break;
        }
    }


    /**
     * Returns true only when the field exists and its parsed text is non-empty; any non-empty text
     * passes, and no email format is checked. An empty field gets the message as its layout error
     * and takes focus, while a null field returns false with no message.
     */
    private boolean validateUser(TextInputEditText editText, TextInputLayout layout, String msg) {
        if (editText != null) {
            if (!TextUtils.isEmpty(SafeParser.parseEditText(editText.getText()))) {
                layout.setErrorEnabled(false);
                return true;
            } else {
                layout.setErrorEnabled(true);
                editText.requestFocus();
                layout.setError(msg);
            }

        }
        return false;
    }

    /**
     * Reads the FCM registration token that was stored in shared preferences, together with the
     * entered credentials, before any request is made.
     */
    public void Login() {

        showProgressDialog();
        SharedPreferences pref = getApplicationContext().getSharedPreferences(getString(R.string.FCM_PREF), Context.MODE_PRIVATE);
        String regId = pref.getString(getString(R.string.FCM_TOKEN), "");
        String username = SafeParser.parseEditText(etEmail.getText());
        String password = SafeParser.parseEditText(etPassword.getText());
        // The login request is sent only when that stored token is non-empty; a missing token
        // falls back to the default "", which skips the request and shows the retry message.
        if (!regId.isEmpty()) {
            ApiCallWrapper.login(TAG, getApplicationContext(), username, password, new ResponseListener<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    hideProgressDialog();
                    // The entered username and password are attached to the returned UserInfo and
                    // saved before updateDetails continues the chain. A null result only hides the
                    // dialog and stops.
                    if (userInfo != null) {
                        userInfo.setUsername(username);
                        userInfo.setPassword(password);
                        UserInfoManager.putLoginDetails(userInfo, getApplicationContext());
                        updateDetails(userInfo);
                    }
                }

                @Override
                public void onError(String msg) {
                    hideProgressDialog();
                    showMsg(msg);
                }
            });

        } else {
            hideProgressDialog();
            showMsg("Unable to login\n try after sometime");
        }
    }

    /**
     * Fetches the client profile. On a non-null result the name is copied from the display name,
     * and the client, its currency code and its tax type (converted through
     * DataManagers.TaxTypeString) are stored before the next calls start. A null result ends the
     * chain with only the dialog hidden.
     */
    public void updateDetails(UserInfo userInfo) {
        showProgressDialog();
        sdf = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);
        ApiCallWrapper.clientDetails(TAG, getApplicationContext(), new ResponseListener<Client>() {
            @Override
            public void onSuccess(Client client) {
                hideProgressDialog();
                if (client != null) {
                    client.setName(client.getDisplayName());
                    DataManagers.putClientDetails(getApplicationContext(), client);

                    DataManagers.putCurrencyType(getApplicationContext(), client.getCurrencyCode());
                    DataManagers.putTaxType(getApplicationContext(), DataManagers.TaxTypeString(client.getTaxType()));
                    // Both calls start here without waiting for each other, so the MainActivity
                    // launch and the notification steps can finish in either order.
                    getAssignedClientsByUserID(userInfo, client);
                    updateFcmToken(userInfo);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showMsg(msg);
            }
        });
    }

    /**
     * A response marked invalid is only logged. allowNotification runs after any successful
     * callback, including one with a null model, while onError shows the message and stops the
     * chain there.
     */
    public void updateFcmToken(UserInfo userInfo) {
        showProgressDialog();
        ApiCallWrapper.updateFcmToken(TAG, getApplicationContext(), userInfo, new ResponseListener<TaxpayResponse>() {
            @Override
            public void onSuccess(TaxpayResponse model) {
                hideProgressDialog();
                if (model != null && !model.isValid()) {
                    Log.w("Fcm Token", "Token not updated");
                }
                allowNotification();
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showMsg(msg);
            }
        });
    }

    /**
     * Last link of the chain. An invalid response shows a notice, but the stored login data stays
     * as saved.
     */
    public void allowNotification() {
        showProgressDialog();
        ApiCallWrapper.notificationAllowance(TAG, getApplicationContext(), new ResponseListener<TaxpayResponse>() {
            @Override
            public void onSuccess(TaxpayResponse model) {
                hideProgressDialog();
                if (model != null && !model.isValid()) {
                    showMsg("Notification is disabled due to network");
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showMsg(msg);
            }
        });
    }

    /**
     * The first entry of a non-empty list becomes the active client. Its ID and name overwrite
     * those on the client from updateDetails, with the name also used as display name, and that
     * client is stored again with the whole list before MainActivity starts with CLEAR_TOP. For
     * example, a list [X, Y] makes X active and saves both entries for the spinner in
     * MainActivity. An empty or null list shows a message and leaves the form open.
     */
    private void getAssignedClientsByUserID(UserInfo userInfo, Client client) {
        showProgressDialog();
        ApiCallWrapper.clients(TAG, getApplicationContext(), userInfo, client, new ResponseListener<List<Client>>() {
            @Override
            public void onSuccess(List<Client> clientList) {
                hideProgressDialog();
                if (clientList != null && clientList.size() > 0) {
                    client.setName(clientList.get(0).getName());
                    client.setDisplayName(clientList.get(0).getName());
                    client.setClientID(clientList.get(0).getClientID());

                    DataManagers.putClientDetails(getApplicationContext(), client);
                    DataManagers.putMultipleClients(getApplicationContext(), clientList);
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    showMsg("No client is assigned to this user");
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showMsg(msg);
            }
        });
    }

    /**
     * The fixed version string is compared with the scraped store text in
     * ForceUpdateAsync.onPostExecute; exceptions from execute are caught and printed.
     */
    private void checkForUpdate() {
        String currentVersion = "3.1";

        ForceUpdateAsync forceUpdateAsync = new ForceUpdateAsync(currentVersion);
        try {
            forceUpdateAsync.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch. Update opens the store page
     * and leaves the dialog up, so only Later continues: it calls checkLogin and then dismisses
     * the dialog.
     */
    public void showForceUpdateDialog() {
        final String appPackageName = getPackageName();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        Button btnLater;
        Button btnUpdate;

        btnLater = view.findViewById(R.id.btnLater);
        btnUpdate = view.findViewById(R.id.btnUpdate);

        btnUpdate.setOnClickListener(view1 -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(intent);
        });

        btnLater.setOnClickListener(view12 -> {
            checkLogin();
            dialog.dismiss();
        });

        dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, then the default handling runs.
        finishAffinity();
        super.onBackPressed();
    }

    /**
     * A non-static inner task, because it needs the activity for getPackageName,
     * showForceUpdateDialog and checkLogin; the lint warning about holding that reference is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {
        /**
         * latestVersion stays null unless the scrape succeeds, and onPostExecute treats null as a
         * reason to skip the comparison.
         */
        private String currentVersion, latestVersion;

        ForceUpdateAsync(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread. It fetches the store page with a 30 s timeout and takes the
         * own text of the first element matching the selector. Any failure, including no match
         * (first() gives null and ownText then throws), is caught and leaves latestVersion null.
         * The returned empty JSONObject carries nothing; the result travels through the field.
         */
        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                latestVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first().ownText();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return new JSONObject();
        }

        /**
         * Runs on the main thread. Any difference in the text, ignoring case, shows the dialog:
         * with currentVersion "3.1", a scraped "3.2" or "3.0" both show it, while "3.1" goes on to
         * checkLogin.
         */
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (latestVersion != null) {
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    showForceUpdateDialog();
                } else {
                    checkLogin();
                }
            } else {
                // version lookup failed, continue without the update check
                checkLogin();
            }
        }


    }

}
