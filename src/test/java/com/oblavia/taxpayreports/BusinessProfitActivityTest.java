package com.oblavia.taxpayreports;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.oblavia.taxpayreports.api.model.IncomeExpense;
import com.oblavia.taxpayreports.income_expense_reports.DailyIncomeExpenseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import static com.oblavia.taxpayreports.ReportFigures.EXPENSES;
import static com.oblavia.taxpayreports.ReportFigures.SALES;
import static com.oblavia.taxpayreports.ReportFigures.sum;
import static com.oblavia.taxpayreports.helpers.DataManagers.getDoubleFormat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessProfitActivityTest {

    private Activity a;

    // opened as the business tile opens it
    @Before
    public void open() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        a = Robolectric.buildActivity(BusinessProfitActivity.class).setup().get();
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<IncomeExpense> rows() {
        return ((DailyIncomeExpenseAdapter) ((RecyclerView) a.findViewById(R.id.rvBusinessReport)).getAdapter()).getItems();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void previousArrowShowsTheMonthBeforeDayByDay() {
        assertEquals(YearMonth.now().lengthOfMonth(), rows().size());
        click(R.id.ivPrevious);
        YearMonth before = YearMonth.now().minusMonths(1);
        DateTimeFormatter label = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
        assertEquals(before.atDay(1).format(label), text(R.id.tvFromDate));
        assertEquals(before.atEndOfMonth().format(label), text(R.id.tvToDate));
        assertEquals(before.lengthOfMonth(), rows().size());
        assertEquals(before.atEndOfMonth() + "T00:00:00", rows().get(0).getTransactionOn());
        assertEquals(getDoubleFormat(sum(SALES, d -> YearMonth.from(d).equals(before))), text(R.id.tvIncomeCollection));
        assertEquals(getDoubleFormat(sum(EXPENSES, d -> YearMonth.from(d).equals(before))), text(R.id.tvExpenseCollection));
    }

    // the graph icon hands the shown rows over; the graph draws them, labelled by day, or by month on the month tab
    @Test
    public void graphIconOpensTheBarGraphOfTheShownRows() {
        assertGraph("dd MMM", true);
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(1).select();
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(YearMonth.now().getMonthValue(), rows().size());
        assertGraph("MMM", false);
    }

    private void assertGraph(String pattern, boolean daily) {
        List<IncomeExpense> rows = rows();
        a.findViewById(R.id.ivGraph).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(daily, intent.getBooleanExtra("Status", !daily));
        Activity graph = Robolectric.buildActivity(BusinessProfitBarGraphActivity.class, intent).setup().get();
        HorizontalBarChart chart = graph.findViewById(R.id.viewBarChart1);
        BarData data = chart.getData();
        assertEquals(rows.size() + 1, data.getDataSets().get(0).getEntries().size());
        boolean someIncome = false;
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(rows.get(i).getInvoiceAmt(), data.getDataSets().get(0).getEntries().get(i).getY(), 0.001);
            assertEquals(rows.get(i).getExpenseAmt(), data.getDataSets().get(1).getEntries().get(i).getY(), 0.001);
            someIncome |= rows.get(i).getInvoiceAmt() > 0;
        }
        assertTrue(someIncome);
        String first = LocalDate.parse(rows.get(0).getTransactionOn().substring(0, 10)).format(DateTimeFormatter.ofPattern(pattern, Locale.US));
        assertEquals(first, chart.getXAxis().getValueFormatter().getFormattedValue(0f, null));
    }
}
