/*
 * Opens the reports screen through MainActivity's drawer and checks its expandable menu and its
 * tiles. One test clicks every menu entry and every tile, asserting that each starts an activity
 * whose class loads and is declared in the manifest. The other marks and unmarks favourites with
 * the star icon, rebuilding the activity between steps to show that the marks are kept. While any
 * entry is marked, a Favourite group comes first and shifts every other group's index by one.
 */
package com.oblavia.taxpayreports.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ExpandableListView;

import com.oblavia.taxpayreports.MainActivity;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.TestServer;
import com.oblavia.taxpayreports.adapters.ExpandableAdapter;
import com.oblavia.taxpayreports.api.model.ChlidMenuListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportsFragmentTest {

    /**
     * Reassigned by each openReports call, so after a restart none of these still points at the
     * previous activity.
     */
    private MainActivity main;
    private ExpandableListView menu;
    private ExpandableAdapter adapter;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
    }

    // as the drawer's "Reports" item shows it; called again it is the menu after a restart
    private void openReports() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        // Calls the drawer's selection handler directly, then idles the looper so the reports
        // fragment's view exists before the list is looked up.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.menuReports));
        ShadowLooper.idleMainLooper();
        menu = main.findViewById(R.id.expandListView);
        adapter = (ExpandableAdapter) menu.getExpandableListAdapter();
    }

    private void assertOpensRegisteredScreen(String what, String className) throws Exception {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(what + " opens nothing", started);
        // Menu entries pass the class they expect; tiles pass null and only check that what they
        // start exists.
        if (className != null) assertEquals(what, className, started.getComponent().getClassName());
        // Class.forName throws if the class is missing, and getActivityInfo throws
        // NameNotFoundException if the manifest does not declare it; either one fails the test.
        Class.forName(started.getComponent().getClassName());
        main.getPackageManager().getActivityInfo(started.getComponent(), PackageManager.GET_META_DATA);
    }

    private void star(int group, int child) {
        // Builds a throwaway child view for the position with no view to reuse and clicks its
        // star.
        adapter.getChildView(group, child, false, null, menu).findViewById(R.id.ivFav).performClick();
    }

    private List<String> names(String head) {
        List<String> out = new ArrayList<>();
        // getListDataChild maps a group heading to its entries. A heading that is not present
        // gives null, and the loop then throws a NullPointerException.
        for (ChlidMenuListModel entry : adapter.getListDataChild().get(head)) out.add(entry.getName());
        return out;
    }

    @Test
    public void everyEntryAndTileOpensARegisteredScreen() throws Exception {
        openReports();
        // Seven groups while no favourite is marked.
        assertEquals(7, adapter.getGroupCount());
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                ChlidMenuListModel entry = (ChlidMenuListModel) adapter.getChild(g, c);
                // performItemClick works on flat positions, which count the group headers too, so
                // the packed child position is converted first.
                menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                assertOpensRegisteredScreen(entry.getName(), entry.getActivity());
            }
        }
        for (int id : new int[]{R.id.linearlwrReport, R.id.linearsbsReport, R.id.linearsbiReport, R.id.lineartReport,
                R.id.linearmsReport, R.id.lineardsReport, R.id.linearosReport, R.id.lineariwsReport, R.id.linearesReport,
                R.id.lineareReport, R.id.linearbussinessReport}) {
            View tile = main.findViewById(id);
            // isShown is false for a tile that is hidden itself or sits under a hidden parent.
            assertTrue(main.getResources().getResourceEntryName(id) + " hidden", tile.isShown());
            tile.performClick();
            assertOpensRegisteredScreen(main.getResources().getResourceEntryName(id), null);
        }
    }

    @Test
    public void favouritesSurviveRestartAndUnmarkingTakesThemOut() {
        openReports();
        star(0, 2);                                  // Sales / Day Book
        assertEquals("Favourite", adapter.getGroup(0));
        star(4, 0);                                  // Tax / Tax, groups now shifted by the Favourite one
        assertEquals(Arrays.asList("Day Book", "Tax"), names("Favourite"));

        openReports();
        // Eight groups: the seven, plus a Favourite group that survives the restart.
        assertEquals(8, adapter.getGroupCount());
        assertEquals(Arrays.asList("Day Book", "Tax"), names("Favourite"));
        // Day Book is the third entry of Sales, which is now group 1, and it still shows as
        // marked.
        assertTrue(((ChlidMenuListModel) adapter.getChild(1, 2)).isFav());
        star(0, 0);                                  // unmark Day Book in the Favourite group
        assertEquals(Arrays.asList("Tax"), names("Favourite"));
        assertFalse(((ChlidMenuListModel) adapter.getChild(1, 2)).isFav());
        star(1, 1);                                  // Sales / Monthly Summary: Tax stays a favourite
        assertEquals(Arrays.asList("Tax", "Monthly Summary"), names("Favourite"));

        openReports();
        assertEquals(Arrays.asList("Tax", "Monthly Summary"), names("Favourite"));
        // Sales keeps its menu order, while favourites are listed in the order they were marked.
        assertEquals(Arrays.asList("Daily Summary", "Monthly Summary", "Day Book", "Receivable Summary",
                "Receivable Detail", "Customer Statement"), names("Sales"));
        assertFalse(((ChlidMenuListModel) adapter.getChild(1, 2)).isFav());
        // Child 1 of the Favourite group is Monthly Summary, so the click should start its screen.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 1);
        assertEquals("com.oblavia.taxpayreports.MonthlySummaryActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
