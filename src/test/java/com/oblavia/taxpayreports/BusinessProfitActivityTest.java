/*
 * Robolectric tests of BusinessProfitActivity after signing in. Before each test the screen is
 * opened and the server's answer awaited, and rows reads the items straight from the
 * rvBusinessReport adapter. The tests cover the day-by-day month view and its previous arrow, zero
 * totals for a year with no rows on the second tab, and the graph icon handing the shown rows to
 * BusinessProfitBarGraphActivity. Expected totals are summed from ReportFigures' SALES and
 * EXPENSES and formatted with the app's getDoubleFormat, so the text matches exactly.
 */
package com.oblavia.taxpayreports;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.oblavia.libs_common.recyclerAdapter.GenericRecyclerAdapter;
import com.oblavia.taxpayreports.api.model.IncomeExpense;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import static com.oblavia.taxpayreports.ReportFigures.*;
import static com.oblavia.taxpayreports.helpers.DataManagers.getDoubleFormat;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessProfitActivityTest {

    private Activity a;

    // opened as the business tile opens it
    @Before
    public void open() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        a = Robolectric.buildActivity(BusinessProfitActivity.class).setup().get();
        waitForAnswer();
    }

    private List<IncomeExpense> rows() {
        return ((GenericRecyclerAdapter<IncomeExpense, ?, ?>) ((RecyclerView) a.findViewById(R.id.rvBusinessReport)).getAdapter()).getItems();
    }

    @Test
    public void previousArrowShowsTheMonthBeforeDayByDay() {
        // The first view is the current month, one row per day, so a 31-day month gives 31 rows.
        assertEquals(YearMonth.now().lengthOfMonth(), rows().size());
        a.findViewById(R.id.ivPrevious).performClick();
        waitForAnswer();
        YearMonth before = YearMonth.now().minusMonths(1);
        DateTimeFormatter label = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
        // The labels use "dd MMM yyyy" and run from the first to the last day of the previous
        // month.
        assertEquals(before.atDay(1).format(label) + " " + before.atEndOfMonth().format(label), text(a, R.id.tvFromDate) + " " + text(a, R.id.tvToDate));
        assertEquals(before.lengthOfMonth(), rows().size());
        // Row 0 is the month's last day at midnight, so the list runs from the newest day to the
        // oldest.
        assertEquals(before.atEndOfMonth() + "T00:00:00", rows().get(0).getTransactionOn());
        // The expected totals sum only the SALES and EXPENSES dated in that month.
        assertEquals(getDoubleFormat(sum(SALES, d -> YearMonth.from(d).equals(before))), text(a, R.id.tvIncomeCollection));
        assertEquals(getDoubleFormat(sum(EXPENSES, d -> YearMonth.from(d).equals(before))), text(a, R.id.tvExpenseCollection));
    }

    // the next year has no rows yet: its totals are zero, not those of the year shown before
    @Test
    public void aYearWithNoRowsShowsZeroTotals() {
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(1).select();
        waitForAnswer();
        // On the month tab the next arrow moves ahead a whole year, to one that has no rows yet.
        a.findViewById(R.id.ivNextMonth).performClick();
        waitForAnswer();
        assertEquals(0, rows().size());
        // Both totals must read "0.00", the format getDoubleFormat gives for zero, not the
        // previous year's sums.
        assertEquals("0.00 0.00", text(a, R.id.tvIncomeCollection) + " " + text(a, R.id.tvExpenseCollection));
    }

    // the graph icon hands the shown rows over; the graph draws them, labelled by day, or by month on the month tab
    @Test
    public void graphIconOpensTheBarGraphOfTheShownRows() {
        assertGraph("dd MMM", true);
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(1).select();
        waitForAnswer();
        // The month tab lists each month of this year so far, so in May there are five rows.
        assertEquals(YearMonth.now().getMonthValue(), rows().size());
        assertGraph("MMM", false);
    }

    private void assertGraph(String pattern, boolean daily) {
        List<IncomeExpense> rows = rows();
        a.findViewById(R.id.ivGraph).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(daily, intent.getBooleanExtra("Status", !daily));
        HorizontalBarChart chart = Robolectric.buildActivity(BusinessProfitBarGraphActivity.class, intent).setup().get().findViewById(R.id.viewBarChart1);
        BarData data = chart.getData();
        // The income set holds one entry more than there are rows, so only the first rows.size()
        // entries are compared by value.
        assertEquals(rows.size() + 1, data.getDataSets().get(0).getEntries().size());
        for (int i = 0; i < rows.size(); i++) {
            // Set 0 carries invoice amounts and set 1 carries expense amounts, index for index
            // with the rows; 0.001 allows for the chart storing floats.
            assertEquals(rows.get(i).getInvoiceAmt(), data.getDataSets().get(0).getEntries().get(i).getY(), 0.001);
            assertEquals(rows.get(i).getExpenseAmt(), data.getDataSets().get(1).getEntries().get(i).getY(), 0.001);
        }
        // The first ten characters of the transaction time are the ISO date, formatted with the
        // tab's pattern to match the x-axis label at position 0.
        String first = LocalDate.parse(rows.get(0).getTransactionOn().substring(0, 10)).format(DateTimeFormatter.ofPattern(pattern, Locale.US));
        assertEquals(first, chart.getXAxis().getValueFormatter().getFormattedValue(0f, null));
    }
}
