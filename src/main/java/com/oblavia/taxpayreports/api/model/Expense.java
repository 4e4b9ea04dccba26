/*
 * Maps one expense record from JSON through Gson, each @SerializedName key naming its field, and
 * exposes it through getters and setters. The static timeSort comparator parses the ExpenseOn
 * timestamp of two expenses and places the more recent one first, so lists of expenses sorted with
 * it run from newest to oldest.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Expense {

    @SerializedName("ExpenseID")
    private UUID ExpenseID;

    @SerializedName("ExpenseOn")
    private String ExpenseOn;

    @SerializedName("TotalExpenseCount")
    private int TotalExpenseCount;

    @SerializedName("TotalAmount")
    private double TotalAmount;

    @SerializedName("VATAmount")
    private double VATAmount;

    @SerializedName("OrderNo")
    private String OrderNo;

    @SerializedName("BillNo")
    private String BillNo;

    @SerializedName(value = "BalanceAmt")
    private double BalanceAmt;

    @SerializedName(value = "TotalQty")
    private double TotalQty;

    public UUID getExpenseID() {
        return ExpenseID;
    }

    public void setExpenseID(UUID expenseID) {
        ExpenseID = expenseID;
    }

    public String getExpenseOn() {
        return ExpenseOn;
    }

    public void setExpenseOn(String expenseOn) {
        ExpenseOn = expenseOn;
    }

    public int getTotalExpenseCount() {
        return TotalExpenseCount;
    }

    public void setTotalExpenseCount(int totalExpenseCount) {
        TotalExpenseCount = totalExpenseCount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getVATAmount() {
        return VATAmount;
    }

    public void setVATAmount(double VATAmount) {
        this.VATAmount = VATAmount;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public double getBalanceAmt() {
        return BalanceAmt;
    }

    public void setBalanceAmt(double balanceAmt) {
        BalanceAmt = balanceAmt;
    }

    public double getTotalQty() {
        return TotalQty;
    }

    public void setTotalQty(double totalQty) {
        TotalQty = totalQty;
    }

    public static Comparator<Expense> timeSort = new Comparator<Expense>() {
        @Override
        public int compare(Expense o1, Expense o2) {

            // Built per comparison so concurrent sorts never share a SimpleDateFormat, whose parse
            // state is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            Date date1 = new Date();
            Date date2 = new Date();
            // On a parse failure the exception is only printed; an unparsed side keeps the current
            // time assigned above, so the sort completes rather than throwing.
            try {
                date1 = sdf.parse(o1.getExpenseOn());
                date2 = sdf.parse(o2.getExpenseOn());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reversed comparison gives newest first: a later o1 yields a negative result and
            // sorts ahead of o2.
            return date2.compareTo(date1);

        }
    };
}
