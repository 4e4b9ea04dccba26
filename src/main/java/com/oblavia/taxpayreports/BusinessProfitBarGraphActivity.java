/*
 * Shows one horizontal bar chart on its own screen, reusing BusinessProfitActivity's static
 * initBar to draw the rows passed in the intent.
 */
package com.oblavia.taxpayreports;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.oblavia.taxpayreports.api.model.IncomeExpense;
import com.oblavia.taxpayreports.helpers.InvoiceCompatActivity;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// the rows BusinessProfitActivity hands over ("IncomeExpense"), labelled by day ("Status" true) or by month
public class BusinessProfitBarGraphActivity extends InvoiceCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets that library apply its
        // font settings to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_profit_bar_graph);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Income/Expense Graph");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        // The toolbar's back arrow acts like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // getParcelableArrayListExtra yields null when the extra is absent, and a missing "Status"
        // reads as true.
        List<IncomeExpense> list = getIntent().getParcelableArrayListExtra("IncomeExpense");
        BusinessProfitActivity.initBar(findViewById(R.id.viewBarChart1), list, getIntent().getBooleanExtra("Status", true));
    }
}
