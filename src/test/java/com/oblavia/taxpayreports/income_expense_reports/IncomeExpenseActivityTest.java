package com.oblavia.taxpayreports.income_expense_reports;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static com.oblavia.taxpayreports.ReportFigures.EXPENSES;
import static com.oblavia.taxpayreports.ReportFigures.SALES;
import static com.oblavia.taxpayreports.ReportFigures.sum;
import static com.oblavia.taxpayreports.helpers.DataManagers.getDoubleFormat;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseActivityTest {

    private IncomeExpenseActivity activity;

    // opened as the report menu opens it
    @Before
    public void open() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(IncomeExpenseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncomeExpenseActivity.class).putExtra("isSales", true)).setup().get();
    }

    private <T extends Fragment> T tab(Class<T> type) {
        Fragment[] found = new Fragment[1];
        TestServer.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static List<IncomeExpense> rows(Fragment f) {
        return ((GenericRecyclerAdapter<IncomeExpense, ?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter()).getItems();
    }

    private static void waitForFirstRow(Fragment f, String start) {
        TestServer.waitFor(() -> !rows(f).isEmpty() && rows(f).get(0).getTransactionOn().startsWith(start));
    }

    // rows from the first day or month on; totals of sales and expenses
    private static void assertRows(Fragment f, LocalDate first, int count, boolean daily, Predicate<LocalDate> in) {
        List<IncomeExpense> rows = rows(f);
        assertEquals(count, rows.size());
        for (int i = 0; i < count; i++) {
            LocalDate day = daily ? first.plusDays(i) : first.plusMonths(i);
            Predicate<LocalDate> row = d -> daily ? d.equals(day) : YearMonth.from(d).equals(YearMonth.from(day));
            assertEquals(day + "T00:00:00", rows.get(i).getTransactionOn());
            assertEquals(sum(SALES, row), rows.get(i).getInvoiceAmt(), 0.001);
            assertEquals(sum(EXPENSES, row), rows.get(i).getExpenseAmt(), 0.001);
        }
        assertEquals(getDoubleFormat(sum(SALES, in)), text(f, R.id.tvIncomeCollection));
        assertEquals(getDoubleFormat(sum(EXPENSES, in)), text(f, R.id.tvExpenseCollection));
    }

    @Test
    public void dailyTabShowsEachDayOfTheMonthAndTheMonthBefore() {
        DailyReport daily = tab(DailyReport.class);
        YearMonth month = YearMonth.now();
        waitForFirstRow(daily, month.atDay(1).toString());
        assertRows(daily, month.atDay(1), month.lengthOfMonth(), true, d -> YearMonth.from(d).equals(month));
        assertEquals(month.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)), text(daily, R.id.tvMonth));
        assertEquals("Date", text(daily, R.id.tvDateLabel));

        daily.getView().findViewById(R.id.ivPreviousMonth).performClick();
        YearMonth before = month.minusMonths(1);
        waitForFirstRow(daily, before.atDay(1).toString());
        assertRows(daily, before.atDay(1), before.lengthOfMonth(), true, d -> YearMonth.from(d).equals(before));
        RecyclerView rv = daily.getView().findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        assertEquals(before.atDay(1).format(DateTimeFormatter.ofPattern("dd MMM", Locale.US)),
                ((TextView) rv.getChildAt(0).findViewById(R.id.tvDateMonth)).getText().toString());
    }

    @Test
    public void monthlyTabShowsTheYearAndThePickedYear() {
        MonthlyReport monthly = tab(MonthlyReport.class);
        int year = LocalDate.now().getYear();
        waitForFirstRow(monthly, year + "-01");
        assertRows(monthly, LocalDate.of(year, 1, 1), LocalDate.now().getMonthValue(), false, d -> d.getYear() == year);

        monthly.getView().findViewById(R.id.tvMonth).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker_year)).setValue(year - 1);
        dialog.findViewById(R.id.btnOk).performClick();
        waitForFirstRow(monthly, (year - 1) + "-01");
        assertEquals(String.valueOf(year - 1), text(monthly, R.id.tvMonth));
        assertRows(monthly, LocalDate.of(year - 1, 1, 1), 12, false, d -> d.getYear() == year - 1);
    }

    // the daily tab's answer comes after the jump to the graph has removed its view
    @Test
    public void graphTabDrawsTheYearAsGroupedBars() {
        tab(DailyReport.class).getView().findViewById(R.id.ivPreviousMonth).performClick();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        GraphReport graph = tab(GraphReport.class);
        HorizontalBarChart chart = graph.getView().findViewById(R.id.viewBarChart1);
        TestServer.waitFor(() -> chart.getData() != null);
        int year = LocalDate.now().getYear(), months = LocalDate.now().getMonthValue();
        BarData data = chart.getData();
        assertEquals(months + 1, data.getDataSets().get(0).getEntries().size());
        for (int i = 0; i < months; i++) {
            int month = i + 1;
            Predicate<LocalDate> in = d -> d.getYear() == year && d.getMonthValue() == month;
            assertEquals(sum(SALES, in), data.getDataSets().get(0).getEntries().get(i).getY(), 0.001);
            assertEquals(sum(EXPENSES, in), data.getDataSets().get(1).getEntries().get(i).getY(), 0.001);
        }
        assertEquals("Jan", chart.getXAxis().getValueFormatter().getFormattedValue(0f, null));
        assertEquals(getDoubleFormat(sum(SALES, d -> d.getYear() == year)), text(graph, R.id.tvIncomeCollection));
    }
}
