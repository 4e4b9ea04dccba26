/*
 * Holds one day-book line (transaction type code, number and id, a timestamp string, party name,
 * quantity, VAT, total, balance, credit and debit) behind plain getters and setters. The only
 * logic is the static timeSort comparator, which parses each entry's Date text and orders later
 * entries before earlier ones, so a list sorted with it reads newest first.
 */
package com.oblavia.taxpayreports.api.model;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class DayBook {


    private int TransactionType;
    private String TransactionNo;
    private String TransactionID;
    /**
     * Stored as text, not as a Date; timeSort parses it on every comparison, so it has to begin
     * with the yyyy-MM-dd'T'HH:mm:ss layout for the ordering to mean anything.
     */
    private String Date;
    private String Name;
    private double TotalQty;
    private double VATAmount;
    private double TotalAmount;
    private double BalanceAmt;
    private double CreditAmount;
    private double DebitAmount;

    public double getCreditAmount() {
        return CreditAmount;
    }

    public void setCreditAmount(double creditAmount) {
        CreditAmount = creditAmount;
    }

    public double getDebitAmount() {
        return DebitAmount;
    }

    public void setDebitAmount(double debitAmount) {
        DebitAmount = debitAmount;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public static Comparator<DayBook> timeSort = new Comparator<DayBook>() {
        @Override
        public int compare(DayBook o1, DayBook o2) {

            // A fresh formatter is built on each call because SimpleDateFormat keeps mutable parse
            // state, so a shared instance could corrupt results when two sorts run at once;
            // Locale.US keeps parsing independent of the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            Date date1 = new Date();
            Date date2 = new Date();
            // Both dates start as the time of the call; if parsing o1 throws, o2 is never parsed,
            // the stack trace is printed and the comparison goes on with those fallback values
            // instead of aborting the sort.
            try {
                date1 = sdf.parse(o1.getDate());
                date2 = sdf.parse(o2.getDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Operands are swapped for descending order: when o1 is the later entry,
            // date2.compareTo(date1) is negative and o1 is placed first.
            return date2.compareTo(date1);

        }
    };

    public int getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(int transactionType) {
        TransactionType = transactionType;
    }

    public String getTransactionNo() {
        return TransactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        TransactionNo = transactionNo;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public double getTotalQty() {
        return TotalQty;
    }

    public void setTotalQty(double totalQty) {
        TotalQty = totalQty;
    }

    public double getVATAmount() {
        return VATAmount;
    }

    public void setVATAmount(double VATAmount) {
        this.VATAmount = VATAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getBalanceAmt() {
        return BalanceAmt;
    }

    public void setBalanceAmt(double balanceAmt) {
        BalanceAmt = balanceAmt;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
