/*
 * Hosts the signed-in screen: a drawer whose menu swaps DashboardFragment or ReportsFragment into
 * mainFrame, and a header spinner that lists the clients saved by the login flow. The active
 * client is kept in DataManagers, and choosing another spinner entry rewrites that stored client
 * and reloads the dashboard. Logout clears the UserInfo preferences and the stored client, then
 * returns to LoginActivity; startup takes the same route when no client is stored.
 */
package com.oblavia.taxpayreports;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavia.taxpayreports.api.model.Client;
import com.oblavia.taxpayreports.api.model.Result;
import com.oblavia.taxpayreports.api.model.UserInfo;
import com.oblavia.taxpayreports.fragment.DashboardFragment;
import com.oblavia.taxpayreports.fragment.ReportsFragment;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;
import com.oblavia.taxpayreports.helpers.InvoiceCompatFragment;
import com.oblavia.taxpayreports.helpers.RetrofitClass;
import com.oblavia.taxpayreports.helpers.UserInfoManager;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends InvoiceCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private final String TAG = getClass().getSimpleName();
    DrawerLayout drawer;
    NavigationView navigationView;
    Toolbar toolbar;
    TextView tvToolbar;
    TextView tvToolbarDate;
    private ActionBar actionBar;
    private Toolbar myToolbar;
    FragmentTransaction ft, transaction;
    private Spinner spinner;
    private List<Client> clientList;
    /**
     * Set by each back press and cleared by a timer 2 s after each press; a press made while it is
     * set shows the exit dialog.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that the fonts configured for that library apply
        // to views inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(8.0f);
        }
        // Depends on the toolbar layout: its first child must be a LinearLayout whose first child
        // is the title TextView, or these casts fail.
        LinearLayout titleLayout = (LinearLayout) toolbar.getChildAt(0);
        tvToolbar = (TextView) titleLayout.getChildAt(0);
        tvToolbar.setText("Dashboard");
        drawer = findViewById(R.id.mainDrawerLayout);
        navigationView = findViewById(R.id.nav_view_main);
        navigationView.setNavigationItemSelectedListener(this);

        View headerView = navigationView.getHeaderView(0);
        TextView tvStartLetter = headerView.findViewById(R.id.tvStartLetter);
        spinner = headerView.findViewById(R.id.spDisplayName);
        TextView tvClientEmailId = headerView.findViewById(R.id.tvClientEmailId);


        Client client = DataManagers.getClientDetails(getApplicationContext());
        List<Client> clientList = DataManagers.getMultipleClients(getApplicationContext());
        // The header is filled only when a stored client with an ID and a stored client list both
        // exist. The email comes from the saved login, and the letter is the first character of
        // the client's display name.
        if (client != null && client.getClientID() != null && clientList != null) {
            setSpinnerAdapter(client, clientList, tvStartLetter);
            UserInfo userInfo = UserInfoManager.GetLoginDetails(getApplicationContext());
            tvClientEmailId.setText(userInfo.getEmail());
            tvStartLetter.setText(client.getDisplayName().substring(0, 1));


        }
        // Without a stored client, the user is sent to LoginActivity and this activity finishes.
        // Otherwise the dashboard is shown and the drawer toggle is wired to the toolbar.
        if (DataManagers.getClientDetails(this) != null) {

            DashboardFragment dashboardFragment = new DashboardFragment();
            transaction = getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.mainFrame, dashboardFragment);
            // commitAllowingStateLoss commits even after the state has been saved, accepting that
            // the change can be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer,
                    R.string.closeDrawer);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
        } else {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }

    }

    /**
     * Preselects the stored client by matching client IDs. If none matches, the index stays 0; if
     * several match, the last one wins. For example, list IDs [7, 9, 12] with stored ID 9 give
     * index 1.
     */
    private void setSpinnerAdapter(final Client client, final List<Client> clientList, final TextView tvStartLetter) {
        ArrayAdapter<Client> dataAdapter = new ArrayAdapter<>(this,
                R.layout.my_spinner, R.id.tvClientName, clientList);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        spinner.setAdapter(dataAdapter);
        int index = 0;
        for (int i = 0; i < clientList.size(); i++) {
            if (clientList.get(i).getClientID().equals(client.getClientID())) {
                index = i;
            }
        }
        spinner.setSelection(index);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Copies the chosen entry's ID and name (the name also as display name) onto the
            // client object captured from onCreate, stores it, updates the header letter and
            // replaces the dashboard so that it reloads for that client. The Spinner also reports
            // its initial selection after setup, so this runs once for the preselected entry.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (client != null) {
                    client.setClientID(clientList.get(i).getClientID());
                    client.setName(clientList.get(i).getName());
                    client.setDisplayName(clientList.get(i).getName());
                    DataManagers.putClientDetails(MainActivity.this.getApplicationContext(), client);
                    if (tvStartLetter != null)
                        tvStartLetter.setText(client.getName().substring(0, 1));
                    DashboardFragment dashboardFragment = new DashboardFragment();
                    transaction = getSupportFragmentManager().beginTransaction();

                    transaction.replace(R.id.mainFrame, dashboardFragment);
                    transaction.commitAllowingStateLoss();
                }
            }

            // Restores the header letter from the stored client's display name when the selection
            // is cleared.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (tvStartLetter != null)
                    tvStartLetter.setText(client.getDisplayName().substring(0, 1));
            }
        });
    }

    /**
     * The drawer closes first for every item. Logout only opens the confirmation dialog and leaves
     * the fragment null, so no transaction runs; returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        drawer.closeDrawer(Gravity.START);
        InvoiceCompatFragment invoiceCompatFragment = null;
        switch (menuItem.getItemId()) {
            case R.id.menuDashboard:
                invoiceCompatFragment = new DashboardFragment();
                break;
            case R.id.menuReports:
                invoiceCompatFragment = new ReportsFragment();
                break;
            case R.id.menuLogout:
                showDialog();

                break;

        }
        if (invoiceCompatFragment != null) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.mainFrame, invoiceCompatFragment);
            ft.commitAllowingStateLoss();
        }
        return true;
    }

    /**
     * Confirming clears the whole UserInfo preference file and the stored client, then opens
     * LoginActivity and finishes this activity; no server call is made on this path. Cancel only
     * dismisses the dialog.
     */
    public void showDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
        dialog.setTitle("Exit");
        dialog.setMessage("Are you sure to logout?");
        dialog.setPositiveButton("Ok", (dialogInterface, i) -> {

            SharedPreferences preferences = MainActivity.this
                    .getSharedPreferences(getString(R.string.UserInfo_Prefs),
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();

            DataManagers.clearClientDetails(getApplicationContext());

            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();

        });

        dialog.setNegativeButton("Cancel",
                (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Sends clientId, email and parentId as empty strings to the logout endpoint. Only an HTTP
     * success whose body reports valid clears the same local data as showDialog and returns to
     * login; a transport failure shows a toast, and any other outcome does nothing.
     */
    private void setLogout() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("clientId", "");
        hashMap.put("email", "");
        hashMap.put("parentId", "");
        Call<Result> call = RetrofitClass.getRetrofitAuthorizeUrl(this).getLogoutStatus(hashMap);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    if (response.body().isValid()) {
                        SharedPreferences preferences = MainActivity.this
                                .getSharedPreferences(getString(R.string.UserInfo_Prefs),
                                        Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        editor.apply();
                        DataManagers.clearClientDetails(getApplicationContext());
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }


            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Toast.makeText(MainActivity.this, "Connection Failed", Toast.LENGTH_SHORT).show();
            }
        });


    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Each press posts a reset 2000 ms later, then checks the flag before setting it, so the
     * dialog appears only for a press within 2 s of an earlier one. For example, presses at 0 s
     * and 1.5 s show the dialog, while presses at 0 s and 3 s do not. The default handling is
     * never called, so back never closes this screen directly; Exit uses finishAffinity.
     */
    @Override
    public void onBackPressed() {


        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);

        if (doubleBackToExitPressedOnce) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
            alertDialogBuilder.setTitle("Are you sure to exit?");
            // set positive button: exit the app
            alertDialogBuilder.setPositiveButton("Exit", (dialog, id) -> {
                dialog.dismiss();
                finishAffinity();
            });
            // set negative button: Cancel message
            alertDialogBuilder.setNegativeButton("Cancel", (dialog, id) -> dialog.dismiss());
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show alert
            alertDialog.show();
        }
        this.doubleBackToExitPressedOnce = true;
    }

}
