/*
 * Supplies the three report pages for the pager: position 0 gives DailyReport, 1 MonthlyReport and
 * 2 GraphReport, each a new instance per call. The page count and the titles shown come from
 * tabTitles.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.oblavia.taxpayreports.api.model.IncomeExpense;

import java.util.List;

public class IncomeExpensePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Its length, 3, is the page count, and index i is the title of page i.
     */
    private String[] tabTitles = new String[]{"Daily", "Monthly", "Graph"};

    public IncomeExpensePagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, 1 or 2 falls back to a DailyReport.
        Fragment fragment = new DailyReport();
        switch (position) {
            case 0:
                fragment = new DailyReport();
                break;
            case 1:
                fragment = new MonthlyReport();
                break;
            case 2:
                fragment = new GraphReport();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return tabTitles[position];
    }

    public void setFilter(List<IncomeExpense> list, int position) {
        getItem(position);
    }
}
