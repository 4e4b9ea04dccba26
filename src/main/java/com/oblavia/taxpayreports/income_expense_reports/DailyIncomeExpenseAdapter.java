/*
 * Reuses the monthly income-expense adapter for day rows by setting the inherited datePattern to
 * "dd MMM". The pattern is set after super, so it replaces whatever the parent constructor set.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.content.Context;

import com.oblavia.libs_common.recyclerAdapter.OnItemClickListener;

/**
 * @description used to display the Daily Income Expense
 */
public class DailyIncomeExpenseAdapter extends MonthlyIncomeExpenseAdapter {

    public DailyIncomeExpenseAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
        datePattern = "dd MMM";
    }
}
