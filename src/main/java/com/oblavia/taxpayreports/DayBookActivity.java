package com.oblavia.taxpayreports;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class DayBookActivity extends android.support.v7.app.AppCompatActivity {
}
