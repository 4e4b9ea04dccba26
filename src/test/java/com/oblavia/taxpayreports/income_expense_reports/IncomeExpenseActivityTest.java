/*
 * Drives IncomeExpenseActivity, opened for sales after TestServer.signIn, and checks its daily,
 * monthly and graph tabs against sums over ReportFigures' SALES and EXPENSES filtered by date.
 * Each tab is found by polling the fragment manager. Each check first waits until the tab's list
 * starts at the requested period, since the answers arrive asynchronously. Two tests switch tabs
 * or close the screen while requests are still open, to cover answers that come back after a view
 * or the activity is gone.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.TestServer;
import com.oblavia.taxpayreports.api.model.IncomeExpense;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static com.oblavia.taxpayreports.ReportFigures.*;
import static com.oblavia.taxpayreports.helpers.DataManagers.getDoubleFormat;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseActivityTest {

    private ActivityController<IncomeExpenseActivity> controller;
    private IncomeExpenseActivity activity;
    private final LocalDate today = LocalDate.now();

    // opened as the report menu opens it
    @Before
    public void open() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(IncomeExpenseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncomeExpenseActivity.class).putExtra("isSales", true)).setup();
        activity = controller.get();
    }

    /**
     * Polls until a fragment of the given type has a view. The one-element array lets the lambda
     * keep what it found. When several fragments match, the last one in the manager's list wins,
     * because a non-match leaves found[0] unchanged.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        Fragment[] found = new Fragment[1];
        TestServer.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                found[0] = type.isInstance(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static List<IncomeExpense> rows(Fragment f) {
        // Reads the rows straight from the adapter of the fragment's recyclerView, so the
        // fragment's view must already exist.
        return ((GenericRecyclerAdapter<IncomeExpense, ?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter()).getItems();
    }

    // waits for the rows from the first day or month on, then checks them and the totals of sales and expenses
    private static void assertRows(Fragment f, LocalDate first, int count, boolean daily, Predicate<LocalDate> in) {
        // first.toString() gives the yyyy-MM-dd form, so the wait ends only when the first row
        // belongs to the requested day or month, and rows still left from the previously shown
        // period cannot pass.
        TestServer.waitFor(() -> !rows(f).isEmpty() && rows(f).get(0).getTransactionOn().startsWith(first.toString()));
        List<IncomeExpense> rows = rows(f);
        assertEquals(count, rows.size());
        for (int i = 0; i < count; i++) {
            // Row i stands for day first+i, or for month first+i in the monthly tab. A monthly row
            // is matched on year and month only, so every day of that month feeds its expected
            // sums.
            LocalDate day = daily ? first.plusDays(i) : first.plusMonths(i);
            Predicate<LocalDate> row = d -> daily ? d.equals(day) : YearMonth.from(d).equals(YearMonth.from(day));
            assertEquals(sum(SALES, row), rows.get(i).getInvoiceAmt(), 0.001);
            assertEquals(sum(EXPENSES, row), rows.get(i).getExpenseAmt(), 0.001);
        }
        // Totals are compared as text, formatted through getDoubleFormat, over the whole period
        // that the in predicate selects.
        assertEquals(getDoubleFormat(sum(SALES, in)), text(f.getView(), R.id.tvIncomeCollection));
        assertEquals(getDoubleFormat(sum(EXPENSES, in)), text(f.getView(), R.id.tvExpenseCollection));
    }

    @Test
    public void dailyTabShowsEachDayOfTheMonthAndTheMonthBefore() {
        DailyReport daily = tab(DailyReport.class);
        YearMonth month = YearMonth.now(), before = month.minusMonths(1);
        // One row per day from day 1, e.g. 31 rows for a 31-day month, including days that are
        // still ahead.
        assertRows(daily, month.atDay(1), month.lengthOfMonth(), true, d -> YearMonth.from(d).equals(month));
        assertEquals(month.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)), text(daily.getView(), R.id.tvMonth));
        assertEquals("Date", text(daily.getView(), R.id.tvDateLabel));

        daily.getView().findViewById(R.id.ivPreviousMonth).performClick();
        assertRows(daily, before.atDay(1), before.lengthOfMonth(), true, d -> YearMonth.from(d).equals(before));
        RecyclerView rv = layout(daily.getView().findViewById(R.id.recyclerView));
        // Once laid out, the first child is the first row's view, whose date shows the day and the
        // short month name.
        assertEquals(before.atDay(1).format(DateTimeFormatter.ofPattern("dd MMM", Locale.US)), text(rv.getChildAt(0), R.id.tvDateMonth));
    }

    @Test
    public void monthlyTabShowsTheYearAndThePickedYear() {
        MonthlyReport monthly = tab(MonthlyReport.class);
        int year = today.getYear();
        // Monthly rows run from January to the current month, e.g. 5 rows in May.
        assertRows(monthly, LocalDate.of(year, 1, 1), today.getMonthValue(), false, d -> d.getYear() == year);

        // Tapping the month text opens a dialog with a year picker. Confirming the previous year
        // must bring back all 12 months.
        monthly.getView().findViewById(R.id.tvMonth).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker_year)).setValue(year - 1);
        dialog.findViewById(R.id.btnOk).performClick();
        assertRows(monthly, LocalDate.of(year - 1, 1, 1), 12, false, d -> d.getYear() == year - 1);
        assertEquals(String.valueOf(year - 1), text(monthly.getView(), R.id.tvMonth));
    }

    // the screen closes while the graph tab (just opened) and the monthly tab (another year picked) wait for their answers
    @Test
    public void answersAfterClosingAreDropped() throws Exception {
        // There is no assertion here: the test passes when every answer still open after destroy
        // is handled without an exception. The view is taken before pausing, and both clicks come
        // after stop, so the requests are sent while the screen is closing.
        View monthly = tab(MonthlyReport.class).getView();
        controller.pause().stop();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        monthly.findViewById(R.id.ivPreviousMonth).performClick();
        controller.destroy();
        TestServer.waitForAllAnswers();
    }

    // the daily tab's answer comes after the jump to the graph has removed its view
    @Test
    public void graphTabDrawsTheYearAsGroupedBars() {
        tab(DailyReport.class).getView().findViewById(R.id.ivPreviousMonth).performClick();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        HorizontalBarChart chart = tab(GraphReport.class).getView().findViewById(R.id.viewBarChart1);
        TestServer.waitFor(() -> chart.getData() != null);
        BarData data = chart.getData();
        // The first data set holds one more entry than there are months so far, e.g. 6 entries in
        // May. Only the first today.getMonthValue() entries are checked, set 0 against sales and
        // set 1 against expenses.
        assertEquals(today.getMonthValue() + 1, data.getDataSets().get(0).getEntries().size());
        for (int i = 0; i < today.getMonthValue(); i++) {
            YearMonth month = YearMonth.of(today.getYear(), i + 1);
            assertEquals(sum(SALES, d -> YearMonth.from(d).equals(month)), data.getDataSets().get(0).getEntries().get(i).getY(), 0.001);
            assertEquals(sum(EXPENSES, d -> YearMonth.from(d).equals(month)), data.getDataSets().get(1).getEntries().get(i).getY(), 0.001);
        }
        assertEquals("Jan", chart.getXAxis().getValueFormatter().getFormattedValue(0f, null));
    }
}
