package com.oblavia.taxpayreports.Payable;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class PayableSummaryReportActivity extends android.support.v7.app.AppCompatActivity {
}
