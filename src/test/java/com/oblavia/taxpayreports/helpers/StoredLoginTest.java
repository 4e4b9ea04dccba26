/*
 * Checks that what a login stores can be read back through UserInfoManager and DataManagers, and
 * that clearing the login preferences together with DataManagers.clearClientDetails removes it.
 * The @Before method writes a user and a client the way a successful login does. Each test then
 * either only reads, or clears and then reads. Robolectric gives each test a fresh application, so
 * both tests start from exactly those stored values.
 */
package com.oblavia.taxpayreports.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.api.model.Client;
import com.oblavia.taxpayreports.api.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StoredLoginTest {

    private static final UUID CLIENT_ID = UUID.fromString("7d3c1b52-0f3e-4c55-9d1a-2b7c9e4f6a10");
    private static final UUID USER_ID = UUID.fromString("1f0b6a3e-5c2d-4e8f-a7b9-0c1d2e3f4a5b");

    private Context context;

    // What LoginActivity stores after a successful login
    @Before
    public void logIn() {
        context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        // Parsed with Gson from JSON keys such as access_token, UserId and ClientID, so the
        // model's field mapping is part of what the restart test checks when it expects the same
        // token and ids back.
        UserInfo userInfo = gson.fromJson("{\"access_token\":\"tok-123\",\"token_type\":\"bearer\",\"UserId\":\""
                + USER_ID + "\",\"ClientID\":\"" + CLIENT_ID + "\",\"Email\":\"owner@example.com\"}", UserInfo.class);
        userInfo.setUsername("owner@example.com");
        userInfo.setPassword("secret");
        UserInfoManager.putLoginDetails(userInfo, context);

        Client client = gson.fromJson("{\"ClientID\":\"" + CLIENT_ID + "\",\"Name\":\"Acme\",\"DisplayName\":\"Acme Trading\","
                + "\"CurrencyCode\":\"AED\",\"TaxType\":0,\"TaxPaySchedule\":3}", Client.class);
        DataManagers.putClientDetails(context, client);
        // Two clients are stored, the second an empty Client, and the restart test expects a list
        // of size 2 back, so an entry with no fields set still counts.
        DataManagers.putMultipleClients(context, Arrays.asList(client, new Client()));
        DataManagers.putCurrencyType(context, client.getCurrencyCode());
        // Tax type 0 goes through TaxTypeString before it is stored; the restart test expects it
        // to read back as "VAT".
        DataManagers.putTaxType(context, DataManagers.TaxTypeString(client.getTaxType()));
        DataManagers.putDateType(false, context);
    }

    @Test
    public void loginAndClientSurviveRestart() {
        UserInfo userInfo = UserInfoManager.GetLoginDetails(context);
        assertEquals("tok-123", userInfo.getAccessToken());
        assertEquals(USER_ID, userInfo.getUserId());
        assertEquals(CLIENT_ID, userInfo.getClientID());
        assertEquals("secret", userInfo.getPassword());

        Client client = DataManagers.getClientDetails(context);
        assertEquals(CLIENT_ID, client.getClientID());
        assertEquals(3, client.getTaxPaySchedule());
        assertEquals(2, DataManagers.getMultipleClients(context).size());
        assertEquals("AED", DataManagers.getCurrencyType(context));
        assertEquals("VAT", DataManagers.getTaxType(context));
    }

    @Test
    public void logoutClearsLoginAndClient() {
        // as MainActivity's logout does it
        context.getSharedPreferences(context.getString(R.string.UserInfo_Prefs), Context.MODE_PRIVATE)
                .edit().clear().apply();
        DataManagers.clearClientDetails(context);

        // After the clear, the getters for the login, the client and the client list give null,
        // while the currency and tax type getters give empty strings.
        assertNull(UserInfoManager.GetLoginDetails(context));
        assertNull(DataManagers.getClientDetails(context));
        assertNull(DataManagers.getMultipleClients(context));
        assertEquals("", DataManagers.getCurrencyType(context));
        assertEquals("", DataManagers.getTaxType(context));
        // a display setting of the device, not of the login
        assertFalse(DataManagers.getDateType(context));
    }
}
