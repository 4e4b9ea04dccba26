/*
 * Carries a transaction timestamp with an invoice amount and an expense amount, and can travel
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel use the
 * same field order, and timeSort orders records by parsed timestamp, latest first.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class IncomeExpense implements Parcelable {

    private String TransactionOn;
    private float InvoiceAmt;
    private float ExpenseAmt;

    /**
     * Reads in the exact order writeToParcel writes: string, then two floats; changing one side
     * without the other misassigns the amounts.
     */
    protected IncomeExpense(Parcel in) {
        TransactionOn = in.readString();
        InvoiceAmt = in.readFloat();
        ExpenseAmt = in.readFloat();
    }

    public static final Creator<IncomeExpense> CREATOR = new Creator<IncomeExpense>() {
        @Override
        public IncomeExpense createFromParcel(Parcel in) {
            return new IncomeExpense(in);
        }

        @Override
        public IncomeExpense[] newArray(int size) {
            return new IncomeExpense[size];
        }
    };

    public String getTransactionOn() {
        return TransactionOn;
    }

    /**
     * Parses TransactionOn as yyyy-MM-dd'T'HH:mm:ss per call and returns later records first; a
     * parse failure is printed and the current time stands in for the unparsed side.
     */
    public static Comparator<IncomeExpense> timeSort = new Comparator<IncomeExpense>() {
        @Override
        public int compare(IncomeExpense o1, IncomeExpense o2) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            Date date1 = new Date();
            Date date2 = new Date();
            try {
                date1 = sdf.parse(o1.getTransactionOn());
                date2 = sdf.parse(o2.getTransactionOn());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return date2.compareTo(date1);

        }
    };

    public void setTransactionOn(String transactionOn) {
        TransactionOn = transactionOn;
    }

    public float getInvoiceAmt() {
        return InvoiceAmt;
    }

    public void setInvoiceAmt(float invoiceAmt) {
        InvoiceAmt = invoiceAmt;
    }

    public float getExpenseAmt() {
        return ExpenseAmt;
    }

    public void setExpenseAmt(float expenseAmt) {
        ExpenseAmt = expenseAmt;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(TransactionOn);
        parcel.writeFloat(InvoiceAmt);
        parcel.writeFloat(ExpenseAmt);
    }
}
