/*
 * Hosts three report tabs, daily, monthly and graph, in a ViewPager under a toolbar with a back
 * arrow. onCreate binds the views, sets up the toolbar and tabs, then attaches
 * IncomeExpensePagerAdapter to the pager.
 */
package com.oblavia.taxpayreports.income_expense_reports;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;

public class IncomeExpenseActivity extends InvoiceCompatActivity {

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private IncomeExpensePagerAdapter adapter;
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_expense);
        ButterKnife.bind(this);
        init_toolbar();
        init_tablLayout();
        adapter = new IncomeExpensePagerAdapter(getSupportFragmentManager());
        // The tab layout was already linked to this pager, so setting the adapter makes the tab
        // layout rebuild its tabs from the adapter's page titles.
        viewPager.setAdapter(adapter);
    }

    private void init_tablLayout() {
        tabLayout.addTab(tabLayout.newTab().setText("Daily Wise"));
        tabLayout.addTab(tabLayout.newTab().setText("Month Wise"));
        tabLayout.addTab(tabLayout.newTab().setText("Graph"));
        // Linking to the pager replaces the tabs added above with ones built from the pager's
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void init_toolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_expense_summary);
        setSupportActionBar(toolbar);
        // Relies on the layout placing a LinearLayout first in the toolbar with a TextView first
        // inside it; any other layout makes these casts throw ClassCastException.
        LinearLayout ll = (LinearLayout) toolbar.getChildAt(0);
        TextView tv = (TextView) ll.getChildAt(0);
        tv.setText("Income/Expense Summary");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(view1 -> onBackPressed());
        // View.setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(8);
        }
    }
}
