/*
 * Holds a receivables breakdown as five lists of CustomerPayments, grouped by the ranges their
 * names give (current, 1–30, 31–60, 61–90 and above 90). It also stores an overall amount and
 * balance, plus an amount and a balance total for each group. It only stores values: nothing here
 * adds up the lists, so each total agrees with its list only if whoever fills the object sets
 * both. It is a plain bean made of getters and setters.
 */
package com.oblavia.taxpayreports.api.model;

import java.util.ArrayList;
import java.util.List;

public class ReceivableDetailReport {

    /**
     * Each list starts empty, so a new report returns empty lists rather than null until a setter
     * replaces one. The list fields have package access, so code in this package can also reach
     * them directly.
     */
    List<CustomerPayments> CurrentPayments = new ArrayList<CustomerPayments>();
    List<CustomerPayments> Payments1_30 = new ArrayList<CustomerPayments>();
    List<CustomerPayments> Payments31_60 = new ArrayList<CustomerPayments>();
    List<CustomerPayments> Payments61_90 = new ArrayList<CustomerPayments>();
    List<CustomerPayments> PaymentsAbove90 = new ArrayList<CustomerPayments>();

    /**
     * Report-wide totals kept apart from the group totals below; the class never checks that they
     * equal the sum of the groups.
     */
    private double TotalAmount;
    private double TotalBalanceAmount;

    /**
     * Each group has a pair of values: the total amount and the total balance for the payments in
     * that group's list.
     */
    private double CurrentPaymentsTotalAmt;
    private double CurrentPaymentsTotalBalanceAmt;

    private double Payments1_30TotalAmt;
    private double Payments1_30TotalBalanceAmt;

    private double Payments31_60TotalAmt;
    private double Payments31_60TotalBalanceAmt;

    private  double Payments61_90TotalAmt;
    private double Payments61_90TotalBalanceAmt;

    private double PaymentsAbove90TotalAmt;
    private double PaymentsAbove90TotalBalanceAmt;

    /**
     * Returns the live list, so adding to it changes the report without touching
     * CurrentPaymentsTotalAmt or CurrentPaymentsTotalBalanceAmt.
     */
    public List<CustomerPayments> getCurrentPayments() {
        return CurrentPayments;
    }

    /**
     * Replaces the list reference with the one given, so passing null makes the getter return null
     * afterwards.
     */
    public void setCurrentPayments(List<CustomerPayments> currentPayments) {
        CurrentPayments = currentPayments;
    }

    public List<CustomerPayments> getPayments1_30() {
        return Payments1_30;
    }

    public void setPayments1_30(List<CustomerPayments> payments1_30) {
        Payments1_30 = payments1_30;
    }

    public List<CustomerPayments> getPayments31_60() {
        return Payments31_60;
    }

    public void setPayments31_60(List<CustomerPayments> payments31_60) {
        Payments31_60 = payments31_60;
    }

    public List<CustomerPayments> getPayments61_90() {
        return Payments61_90;
    }

    public void setPayments61_90(List<CustomerPayments> payments61_90) {
        Payments61_90 = payments61_90;
    }

    public List<CustomerPayments> getPaymentsAbove90() {
        return PaymentsAbove90;
    }

    public void setPaymentsAbove90(List<CustomerPayments> paymentsAbove90) {
        PaymentsAbove90 = paymentsAbove90;
    }

    /**
     * Returns only the stored value. For example, after the groups are set with amounts 100 and
     * 50, this still reads 0 unless setTotalAmount is called with 150.
     */
    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getTotalBalanceAmount() {
        return TotalBalanceAmount;
    }

    public void setTotalBalanceAmount(double totalBalanceAmount) {
        TotalBalanceAmount = totalBalanceAmount;
    }

    public double getCurrentPaymentsTotalAmt() {
        return CurrentPaymentsTotalAmt;
    }

    public void setCurrentPaymentsTotalAmt(double currentPaymentsTotalAmt) {
        CurrentPaymentsTotalAmt = currentPaymentsTotalAmt;
    }

    public double getCurrentPaymentsTotalBalanceAmt() {
        return CurrentPaymentsTotalBalanceAmt;
    }

    public void setCurrentPaymentsTotalBalanceAmt(double currentPaymentsTotalBalanceAmt) {
        CurrentPaymentsTotalBalanceAmt = currentPaymentsTotalBalanceAmt;
    }

    public double getPayments1_30TotalAmt() {
        return Payments1_30TotalAmt;
    }

    public void setPayments1_30TotalAmt(double payments1_30TotalAmt) {
        Payments1_30TotalAmt = payments1_30TotalAmt;
    }

    public double getPayments1_30TotalBalanceAmt() {
        return Payments1_30TotalBalanceAmt;
    }

    public void setPayments1_30TotalBalanceAmt(double payments1_30TotalBalanceAmt) {
        Payments1_30TotalBalanceAmt = payments1_30TotalBalanceAmt;
    }

    public double getPayments31_60TotalAmt() {
        return Payments31_60TotalAmt;
    }

    public void setPayments31_60TotalAmt(double payments31_60TotalAmt) {
        Payments31_60TotalAmt = payments31_60TotalAmt;
    }

    public double getPayments31_60TotalBalanceAmt() {
        return Payments31_60TotalBalanceAmt;
    }

    public void setPayments31_60TotalBalanceAmt(double payments31_60TotalBalanceAmt) {
        Payments31_60TotalBalanceAmt = payments31_60TotalBalanceAmt;
    }

    public double getPayments61_90TotalAmt() {
        return Payments61_90TotalAmt;
    }

    public void setPayments61_90TotalAmt(double payments61_90TotalAmt) {
        Payments61_90TotalAmt = payments61_90TotalAmt;
    }

    public double getPayments61_90TotalBalanceAmt() {
        return Payments61_90TotalBalanceAmt;
    }

    public void setPayments61_90TotalBalanceAmt(double payments61_90TotalBalanceAmt) {
        Payments61_90TotalBalanceAmt = payments61_90TotalBalanceAmt;
    }

    /**
     * The last group has the same pair of totals as the others and follows the same rule: each
     * holds whatever was last set.
     */
    public double getPaymentsAbove90TotalAmt() {
        return PaymentsAbove90TotalAmt;
    }

    public void setPaymentsAbove90TotalAmt(double paymentsAbove90TotalAmt) {
        PaymentsAbove90TotalAmt = paymentsAbove90TotalAmt;
    }

    public double getPaymentsAbove90TotalBalanceAmt() {
        return PaymentsAbove90TotalBalanceAmt;
    }

    /**
     * Like every setter here, it changes only this one number and leaves TotalBalanceAmount and
     * the lists as they were.
     */
    public void setPaymentsAbove90TotalBalanceAmt(double paymentsAbove90TotalBalanceAmt) {
        PaymentsAbove90TotalBalanceAmt = paymentsAbove90TotalBalanceAmt;
    }
}
