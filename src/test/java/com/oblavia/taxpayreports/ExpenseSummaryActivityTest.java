package com.oblavia.taxpayreports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.function.Predicate;

import static com.oblavia.taxpayreports.ReportFigures.EXPENSES;
import static com.oblavia.taxpayreports.ReportFigures.EXPENSE_TAX;
import static com.oblavia.taxpayreports.ReportFigures.count;
import static com.oblavia.taxpayreports.ReportFigures.sum;
import static com.oblavia.taxpayreports.helpers.DataManagers.getDoubleFormat;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpenseSummaryActivityTest {

    private Activity a;

    @Before
    public void open() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        a = Robolectric.buildActivity(ExpenseSummaryActivity.class).setup().get();
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // picks a day in the date dialog of a date view, then waits for the report
    private void pick(int dateView, LocalDate day) {
        a.findViewById(dateView).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void assertTotals(Predicate<LocalDate> range) {
        assertEquals(String.valueOf(count(EXPENSES, range)), text(R.id.tvTotalExpense));
        assertEquals(getDoubleFormat(sum(EXPENSES, range)), text(R.id.tvTotalAmount));
        assertEquals(getDoubleFormat(sum(EXPENSE_TAX, range)), text(R.id.tvTotalGST));
    }

    @Test
    public void showsTheExpensesOfTheChosenRange() {
        LocalDate today = LocalDate.now();
        assertTotals(d -> d.getMonth() == today.getMonth() && d.getYear() == today.getYear());
        assertEquals("VAT", text(R.id.tvTotalGSTL));

        pick(R.id.tvExpenseFromDate, today.minusDays(40));
        assertTotals(d -> !d.isBefore(today.minusDays(40)));
        assertEquals(3, ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.rvesReport)).getAdapter().getItemCount());
    }

    @Test
    public void aRangeWithoutExpensesShowsTheEmptyMessage() {
        LocalDate today = LocalDate.now();
        pick(R.id.tvExpenseFromDate, today.minusDays(30));
        pick(R.id.tvExpenseToDate, today.minusDays(2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvExpenseSummaryStockError).getVisibility());
        assertEquals("No results found", text(R.id.tvExpenseSummaryStockError));
        assertEquals(View.GONE, a.findViewById(R.id.rvesReport).getVisibility());
        assertTotals(d -> false);
    }
}
