package com.oblavia.taxpayreports;

import java.time.LocalDate;
import java.util.function.Predicate;

/** Figures of test-data.json as the stand-in derives them ({day offset from today, amount}), summed over chosen days. */
public final class ReportFigures {
    // totals with tax (unit price + tax) x qty
    public static final double[][] SALES = {{0, 84}, {0, 52.5}, {0, 210}, {-1, 63}, {-2, 210}, {-40, 420}, {-100, 105}, {-150, 126}};
    public static final double[][] EXPENSES = {{0, 105}, {-1, 1000}, {-35, 210}};
    // tax of each sale, purchase and expense
    public static final double[][] SALES_TAX = {{0, 4}, {0, 2.5}, {0, 10}, {-1, 3}, {-2, 10}, {-40, 20}, {-100, 5}, {-150, 6}};
    public static final double[][] INPUT_TAX = {{-20, 30}, {-70, 17.5}, {-3, 3.75}, {0, 5}, {-1, 0}, {-35, 10}};
    public static final double[][] EXPENSE_TAX = {{0, 5}, {-1, 0}, {-35, 10}};

    private ReportFigures() {
    }

    public static double sum(double[][] rows, Predicate<LocalDate> onDay) {
        double sum = 0;
        for (double[] row : rows) {
            if (onDay.test(LocalDate.now().plusDays((long) row[0]))) {
                sum += row[1];
            }
        }
        return sum;
    }

    public static int count(double[][] rows, Predicate<LocalDate> onDay) {
        int count = 0;
        for (double[] row : rows) {
            count += onDay.test(LocalDate.now().plusDays((long) row[0])) ? 1 : 0;
        }
        return count;
    }
}
