/*
 * Supplies the three dashboard pages: a pie chart, receivables and a bar chart. The sales summary
 * and the date map given to the constructor are put into each page's arguments. The summary goes
 * in as a Parcelable under "SaleSummary" and the map as a JSON string under "dates".
 */
package com.oblavia.taxpayreports.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.oblavia.taxpayreports.api.model.SalesSummary;
import com.oblavia.taxpayreports.fragment.BarChartFragment;
import com.oblavia.taxpayreports.fragment.PieChartFragment;
import com.oblavia.taxpayreports.fragment.ReceivableFragment;

import java.util.HashMap;

public class DashboardPagerAdapter extends FragmentStatePagerAdapter {

    private SalesSummary salesSummary;
    private HashMap<String, String> hashMap;

    public DashboardPagerAdapter(FragmentManager fragmentManager, SalesSummary salesSummary, HashMap<String, String> stringHashMap) {
        super(fragmentManager);
        this.salesSummary = salesSummary;
        this.hashMap = stringHashMap;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // A fresh Bundle is built on each call, so every fragment gets its own arguments holding
        // the same summary and dates.
        Bundle bundle = new Bundle();
        bundle.putParcelable("SaleSummary", salesSummary);
        bundle.putString("dates", new Gson().toJson(hashMap));
        switch (position) {
            case 0:
                fragment = new PieChartFragment();
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new ReceivableFragment();
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new BarChartFragment();
                fragment.setArguments(bundle);
                break;

            // getCount limits the pager to positions 0 to 2, so this branch runs only when another
            // position is passed in directly, and that fragment gets no arguments.
            default:
                fragment = new PieChartFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

}
