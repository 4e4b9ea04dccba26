/*
 * Groups an amount and a receivable total under a payment type label, and provides AmountSort for
 * ordering groups by receivable, largest first.
 */
package com.oblavia.taxpayreports.api.model;

import com.oblavia.taxpayreports.helpers.SafeParser;

import java.util.Comparator;

public class PaymentAging {

    private String paymentType;
    private double totalAmount;
    private double totalReceivable;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPaymentType() {
        // Returned through SafeParser.parseString, not as the raw field.
        return SafeParser.parseString(paymentType);
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public double getTotalReceivable() {
        return totalReceivable;
    }

    public void setTotalReceivable(double totalReceivable) {
        this.totalReceivable = totalReceivable;
    }

    /**
     * Sorts by totalReceivable only, not by totalAmount: receivables 300 and 120 give
     * Double.compare(120, 300) negative, so the 300 group comes first.
     */
    public static Comparator<PaymentAging> AmountSort = new Comparator<PaymentAging>() {

        @Override
        public int compare(PaymentAging s1, PaymentAging s2) {
            double receivable1 = s1.getTotalReceivable();
            double receivable2 = s2.getTotalReceivable();
            /*For descending order*/
            return Double.compare(receivable2, receivable1);
        }
    };
}
