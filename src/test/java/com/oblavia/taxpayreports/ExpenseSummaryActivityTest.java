/*
 * Checks the expense summary screen against ReportFigures. On opening, the screen shows the
 * current month's expense count, total and tax; picking a from or to date in its dialog recomputes
 * them for the chosen range. Expected values come from count and sum over EXPENSES and
 * EXPENSE_TAX, filtered by a day predicate and formatted with getDoubleFormat, so the test follows
 * the data rather than fixed numbers. A range with no expenses hides the list, shows the empty
 * message and gives zero totals.
 */
package com.oblavia.taxpayreports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.function.Predicate;

import static com.oblavia.taxpayreports.ReportFigures.*;
import static com.oblavia.taxpayreports.helpers.DataManagers.getDoubleFormat;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpenseSummaryActivityTest {

    private Activity a;
    private final LocalDate today = LocalDate.now();

    @Before
    public void open() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication());
        // Each test gets a fresh screen, and waitForAnswer lets the first load finish before any
        // total is read.
        a = Robolectric.buildActivity(ExpenseSummaryActivity.class).setup().get();
        waitForAnswer();
    }

    // picks a day in the date dialog of a date view
    private void pick(int dateView, LocalDate day) {
        a.findViewById(dateView).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so a day in March is passed as month 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Pressing the positive button applies the date and triggers a reload, which is awaited so
        // the assertions see the new range.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForAnswer();
    }

    // the count of expenses (one a day in the data), their total and tax
    private void assertTotals(Predicate<LocalDate> range) {
        assertEquals(String.valueOf(count(EXPENSES, range)), text(a, R.id.tvTotalExpense));
        assertEquals(getDoubleFormat(sum(EXPENSES, range)), text(a, R.id.tvTotalAmount));
        assertEquals(getDoubleFormat(sum(EXPENSE_TAX, range)), text(a, R.id.tvTotalGST));
    }

    @Test
    public void showsTheExpensesOfTheChosenRange() {
        assertTotals(d -> YearMonth.from(d).equals(YearMonth.now()));
        pick(R.id.tvExpenseFromDate, today.minusDays(40));
        // Only the from date was changed, so the predicate bounds the range from below only.
        assertTotals(d -> !d.isBefore(today.minusDays(40)));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rvesReport)).getAdapter().getItemCount());
    }

    @Test
    public void aRangeWithoutExpensesShowsTheEmptyMessage() {
        pick(R.id.tvExpenseFromDate, today.minusDays(30));
        // The data has no expense from 30 to 2 days back, so this range is empty.
        pick(R.id.tvExpenseToDate, today.minusDays(2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvExpenseSummaryStockError).getVisibility());
        assertEquals("No results found", text(a, R.id.tvExpenseSummaryStockError));
        assertEquals(View.GONE, a.findViewById(R.id.rvesReport).getVisibility());
        // A predicate that is always false gives a count of 0 and zero sums, which is what the
        // totals must show.
        assertTotals(d -> false);
    }
}
