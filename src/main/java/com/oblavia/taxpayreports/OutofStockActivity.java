package com.oblavia.taxpayreports;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class OutofStockActivity extends android.support.v7.app.AppCompatActivity {
}
