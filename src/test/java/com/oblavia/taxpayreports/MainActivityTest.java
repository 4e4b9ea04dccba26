/*
 * Checks the main window with a signed-in user. Picking another client in the navigation header's
 * spinner makes it the stored client and rebuilds the dashboard pager. Confirming logout clears
 * both the login and the client details, starts LoginActivity and finishes the window. setUp waits
 * until the pager has an adapter, because the dashboard's adapter is set only after setup returns.
 */
package com.oblavia.taxpayreports;

import android.app.Application;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblavia.taxpayreports.helpers.DataManagers;
import com.oblavia.taxpayreports.helpers.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.signIn(app);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> pager().getAdapter() != null);
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewpager);
    }

    @Test
    public void anotherClientPickedIsTheOneTheNextReportAsksFor() {
        View header = ((NavigationView) activity.findViewById(R.id.nav_view_main)).getHeaderView(0);
        // The old adapter is kept so the wait can tell the rebuilt pager from the first one;
        // checking only for non-null would pass at once.
        PagerAdapter before = pager().getAdapter();
        ((Spinner) header.findViewById(R.id.spDisplayName)).setSelection(1);
        TestServer.waitFor(() -> pager().getAdapter() != null && pager().getAdapter() != before);
        // The stored client details now hold the client at spinner position 1, TestServer's second
        // client.
        assertEquals(TestServer.SECOND_CLIENT_ID, DataManagers.getClientDetails(app).getClientID().toString());
        assertEquals("S", ((TextView) header.findViewById(R.id.tvStartLetter)).getText().toString());
        // the reloaded dashboard shows Second Shop's sale of today (B-1: soap 100 + 18 % tax)
        assertEquals("118.00", ((TextView) activity.findViewById(R.id.tvTotalSales)).getText().toString());
    }

    @Test
    public void logoutAsksThenClearsTheLogin() {
        ((NavigationView) activity.findViewById(R.id.nav_view_main)).getMenu().performIdentifierAction(R.id.menuLogout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog's positive button before the
        // checks below.
        ShadowLooper.idleMainLooper();
        assertNull(UserInfoManager.GetLoginDetails(app));
        assertNull(DataManagers.getClientDetails(app));
        // The started intent is read from the activity's shadow, and the window must also be
        // finishing.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
