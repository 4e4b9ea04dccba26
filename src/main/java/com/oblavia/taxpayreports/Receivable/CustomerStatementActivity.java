package com.oblavia.taxpayreports.Receivable;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class CustomerStatementActivity extends android.support.v7.app.AppCompatActivity {
}
