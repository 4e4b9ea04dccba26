/*
 * Drives the login screen against TestServer. The screen shows a blank splash layout first and the
 * form after half a second of main-looper time. A submitted email and password then either start
 * MainActivity or show a toast or a field error. deliverToken runs the push-message service that
 * the app started, and a sign-in submitted before that fails with a toast. A successful sign-in
 * stores the push token under the app's FCM preferences and starts MainActivity with the signed-in
 * client. Failures and empty fields leave UserInfoManager's login details unset, and a stored
 * login skips the form.
 */
package com.oblavia.taxpayreports;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseInitProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.oblavia.taxpayreports.helpers.UserInfoManager;
import com.oblavia.taxpayreports.services.FcmMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Only the server is started; nobody is signed in, so there is no stored login and the
        // form appears after the splash.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The Firebase provider is registered before the activity is built, because setup() runs
        // the activity's creation.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.oblavia.taxpayreports.firebaseinitprovider");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The host's part: the push-message service the stand-in started gets its token. */
    private void deliverToken() {
        // Each call takes the next started service off the shadow application's queue, so it
        // consumes one start.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(FcmMessagingService.class, service).create().startCommand(0, 1);
    }

    private void afterSplash() {
        // Half a second of main-looper time runs the delayed step that replaces the splash layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void submit(String email, String password) {
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    /** The next activity started by name (the permission request is skipped). */
    private Intent started() {
        Intent i;
        // Started activities with no component are popped and skipped. The named one is only
        // peeked, so it stays queued, which is why the test can call started() inside waitFor and
        // then again to read it.
        while ((i = shadowOf(activity).peekNextStartedActivity()) != null && i.getComponent() == null) {
            shadowOf(activity).getNextStartedActivity();
        }
        return i;
    }

    @Test
    public void signInReachesMainWindowWithClientAndEmail() {
        assertNull(activity.findViewById(R.id.etEmail));   // black_layout first
        deliverToken();
        afterSplash();
        submit(TestServer.EMAIL, TestServer.PASSWORD);
        TestServer.waitFor(() -> started() != null);
        Intent intent = started();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The token saved by the Firebase library must equal the copy kept in the app's FCM_PREF
        // preferences under the FCM_TOKEN key.
        assertEquals(app.getSharedPreferences(FirebaseMessaging.PREFS_NAME, Context.MODE_PRIVATE).getString(FirebaseMessaging.PREF_TOKEN, null),
                app.getSharedPreferences(app.getString(R.string.FCM_PREF), Context.MODE_PRIVATE).getString(app.getString(R.string.FCM_TOKEN), null));

        // MainActivity is built from the intent the login started, so its header shows the
        // signed-in client.
        View header = ((NavigationView) Robolectric.buildActivity(MainActivity.class, intent).setup().get()
                .findViewById(R.id.nav_view_main)).getHeaderView(0);
        assertEquals("T", ((TextView) header.findViewById(R.id.tvStartLetter)).getText().toString());
        assertEquals("Test Trading LLC", ((Spinner) header.findViewById(R.id.spDisplayName)).getSelectedItem().toString());
        assertEquals(TestServer.EMAIL, ((TextView) header.findViewById(R.id.tvClientEmailId)).getText().toString());
    }

    @Test
    public void failedSignInShowsWhy() {
        afterSplash();
        submit(TestServer.EMAIL, TestServer.PASSWORD);   // no push token issued to the app yet
        // No wait is needed: without a token, the toast appears at once and no request goes out.
        assertEquals("Unable to login\n try after sometime", ShadowToast.getTextOfLatestToast());

        deliverToken();
        submit(TestServer.EMAIL, "wrong");
        // The wrong-password toast comes back from the server, so the test waits until a second
        // toast has been shown.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("The user name or password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        // A null result means the failed attempt stored no login.
        assertNull(UserInfoManager.GetLoginDetails(app));
    }

    @Test
    public void emptyFieldShowsItsErrorAndSendsNothing() {
        deliverToken();
        afterSplash();
        submit("", TestServer.PASSWORD);
        assertEquals("Enter Valid Email Id", ((TextInputLayout) activity.findViewById(R.id.layoutEmail)).getError());
        submit(TestServer.EMAIL, "");
        // A valid email clears the earlier email error, leaving only the password error.
        assertNull(((TextInputLayout) activity.findViewById(R.id.layoutEmail)).getError());
        assertEquals("Enter Valid Password", ((TextInputLayout) activity.findViewById(R.id.layoutPassword)).getError());
        // No dialog was ever shown; the comment on this line reads that as no request being sent.
        assertNull(ShadowDialog.getLatestDialog());   // no progress: no request
        assertNull(UserInfoManager.GetLoginDetails(app));
    }

    @Test
    public void storedLoginGoesStraightToMainWindow() throws Exception {
        // Signing in first leaves a stored login, so the new activity moves on after the splash
        // without inflating the form.
        TestServer.signIn(app);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        afterSplash();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertNull(activity.findViewById(R.id.etEmail));
    }
}
