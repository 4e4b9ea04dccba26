package com.oblavia.taxpayreports.income_expense_reports;

import com.oblavia.taxpayreports.helpers.InvoiceCompatFragment;

// SKELETON: placeholder so the screen unit compiles; replaced by its issue
public class DailyReport extends InvoiceCompatFragment {
}
