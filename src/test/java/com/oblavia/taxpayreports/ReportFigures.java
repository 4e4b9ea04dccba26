package com.oblavia.taxpayreports;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.DoubleStream;

/** Figures of test-data.json as the stand-in derives them ({day offset from today, amount}), and view helpers. */
public final class ReportFigures {
    // totals with tax: (unit price + tax) x qty
    public static final double[][] SALES = {{0, 84}, {0, 52.5}, {0, 210}, {-1, 63}, {-2, 210}, {-40, 420}, {-100, 105}, {-150, 126}};
    public static final double[][] EXPENSES = {{0, 105}, {-1, 1000}, {-35, 210}};
    /**
     * Same order and day offsets as SALES, so each tax belongs to the sale at the same index: the
     * first sale of 84 carries 4 of tax.
     */
    public static final double[][] SALES_TAX = {{0, 4}, {0, 2.5}, {0, 10}, {-1, 3}, {-2, 10}, {-40, 20}, {-100, 5}, {-150, 6}};
    public static final double[][] EXPENSE_TAX = {{0, 5}, {-1, 0}, {-35, 10}};
    /**
     * These rows are not in date order, so nothing should assume the offsets decrease.
     */
    public static final double[][] PURCHASE_TAX = {{-20, 30}, {-70, 17.5}, {-3, 3.75}};

    private ReportFigures() {
    }

    private static DoubleStream on(double[][] rows, Predicate<LocalDate> onDay) {
        // Offsets resolve against today on every call, and the cast drops any fraction. A run that
        // crosses midnight can move a row to another day.
        return Arrays.stream(rows).filter(row -> onDay.test(LocalDate.now().plusDays((long) row[0]))).mapToDouble(row -> row[1]);
    }

    public static double sum(double[][] rows, Predicate<LocalDate> onDay) {
        return on(rows, onDay).sum();
    }

    public static long count(double[][] rows, Predicate<LocalDate> onDay) {
        return on(rows, onDay).count();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Lays the rows out, so that they can be read as the user sees them. */
    public static RecyclerView layout(RecyclerView rv) {
        // Rows become children only after an exact measure and a layout. Only the rows that fit in
        // the 2000 px height can be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    /** Waits until the progress dialog of a request has gone. */
    public static void waitForAnswer() {
        // Waits on the latest dialog, so a request must already have shown its progress dialog.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
