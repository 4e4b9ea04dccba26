/*
 * Starts one server over the bundled test-data.json resource and signs in through the app's own
 * Retrofit clients. It stores the login, client details, currency, tax type and assigned clients
 * through the app's helpers, so activities under test start from a signed-in state. Both waiting
 * helpers poll a condition while idling Robolectric's main looper. Network answers arrive on
 * OkHttp threads and post their callbacks to that looper, which Robolectric does not run by
 * itself.
 */
package com.oblavia.taxpayreports;

import android.content.Context;
import com.oblavia.taxpayreports.api.model.Client;
import com.oblavia.taxpayreports.api.model.UserInfo;
import com.oblavia.taxpayreports.api.service.ApiService;
import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.RetrofitClass;
import com.oblavia.taxpayreports.helpers.UserInfoManager;

import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import taxpay.server.TaxpayServer;

/** The stand-in Taxpay server on the test data, on the port of the app's base-URL setting, and a signed-in user. */
public final class TestServer {

    public static final String EMAIL = "owner@test.com";
    public static final String PASSWORD = "secret";
    public static final String CLIENT_ID = "00000001-0000-4000-8000-00000000000a";
    public static final String SECOND_CLIENT_ID = "00000001-0000-4000-8000-00000000000b";

    /**
     * Kept for the whole JVM. start checks it under the class lock, so repeated or concurrent
     * calls launch a single server.
     */
    private static TaxpayServer server;

    private TestServer() {
    }

    /** Starts the server once for the whole test run. */
    public static synchronized void start() throws Exception {
        if (server == null) {
            // If the resource is missing, getResourceAsStream returns null and building the reader
            // throws, so start fails before any test runs.
            server = TaxpayServer.start(TaxpayServer.DEFAULT_PORT, new InputStreamReader(
                    TestServer.class.getResourceAsStream("/test-data.json"), StandardCharsets.UTF_8));
        }
    }

    /** Signs in as LoginActivity leaves it: login, client settings and assigned client stored. */
    public static void signIn(Context context) throws Exception {
        start();
        HashMap<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", EMAIL);
        form.put("password", PASSWORD);
        // Sends a password-grant form. execute runs synchronously, so the token is in hand before
        // anything that depends on it is built.
        UserInfo userInfo = RetrofitClass.getRetrofitUrl().getLogin(form).execute().body();
        userInfo.setUsername(EMAIL);
        userInfo.setPassword(PASSWORD);
        // The login must be stored before the authorized client is created, because that client is
        // given only the context to work from.
        UserInfoManager.putLoginDetails(userInfo, context);
        ApiService api = RetrofitClass.getRetrofitAuthorizeUrl(context);
        Client client = api.getClientDetails(userInfo.getClientID(), userInfo.getUserId()).execute().body();
        client.setName(client.getDisplayName());
        DataManagers.putClientDetails(context, client);
        DataManagers.putCurrencyType(context, client.getCurrencyCode());
        DataManagers.putTaxType(context, DataManagers.TaxTypeString(client.getTaxType()));
        // Assigned clients are looked up with the id of the client just fetched, and the list is
        // stored whole.
        DataManagers.putMultipleClients(context, api.getAssignedClientsByUserID(client.getClientID(), userInfo.getUserId()).execute().body());
    }

    /** Runs the main looper until every request sent has been answered. */
    public static void waitForAllAnswers() throws Exception {
        // Reaches RetrofitClass's private static httpClient by reflection to get its dispatcher.
        // Renaming that field makes this helper throw NoSuchFieldException.
        Field client = RetrofitClass.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        // One more idle runs the callbacks that the last answers posted after the running-call
        // count fell to zero.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (network answers arrive on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Sets a ten-second deadline. The condition is checked once after an idle and before any
        // sleep, so a condition that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Pauses 20 ms between polls so the OkHttp threads can make progress, then idles
                // again to run whatever they posted.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
