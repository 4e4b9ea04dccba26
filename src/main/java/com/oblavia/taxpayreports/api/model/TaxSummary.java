/*
 * Holds one tax-payable report as returned by the server, decoded by Gson field by field from the
 * SerializedName keys; ApiService's getTaxSummary and getTaxpayReport both yield this type.
 * Amounts are doubles and dates are strings, stored as received, and no totals are computed or
 * checked here. NetTaxPayable and the other derived figures are whatever the server sent. The
 * nested TaxReturnPeriod object carries the period's own dates and reference.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class TaxSummary {
    /**
     * Gson's built-in UUID handling reads this from the standard hyphenated string form; a value
     * that does not parse makes the whole response fail to decode rather than leaving just this
     * field null.
     */
    @SerializedName("TaxReturnID")
    public java.util.UUID TaxReturnID;

    /**
     * Both period bounds stay as the server's text; nothing here parses them, so any date
     * comparison or formatting has to parse the string first.
     */
    @SerializedName("FromDate")
    public String FromDate;

    @SerializedName("ToDate")
    public String ToDate;

    /**
     * Amounts are primitive doubles, so a key missing from the JSON leaves 0.0, and a zero can
     * mean either absent or a true zero. Decimal values such as 0.1 are held only approximately.
     */
    @SerializedName("VatOutput")
    public double VatOutput;

    /**
     * The six TaxCollectedOn amounts are kept apart as received; no code here adds them up or
     * checks them against VatOutput.
     */
    @SerializedName("TaxCollectedOnSales")
    public double TaxCollectedOnSales;

    @SerializedName("TaxCollectedOnPurchReturn")
    public double TaxCollectedOnPurchReturn;

    @SerializedName("TaxCollectedOnExpenseReverse")
    public double TaxCollectedOnExpenseReverse;

    @SerializedName("TaxCollectedOnPurchaseReverse")
    public double TaxCollectedOnPurchaseReverse;

    @SerializedName("TaxCollectedOnExpenseImported")
    public double TaxCollectedOnExpenseImported;

    @SerializedName("TaxCollectedOnPurchaseImported")
    public double TaxCollectedOnPurchaseImported;

    /**
     * Likewise, the three TaxPaidOn amounts are not summed into VatInput here.
     */
    @SerializedName("VatInput")
    public double VatInput;

    @SerializedName("TaxPaidOnPurchase")
    public double TaxPaidOnPurchase;

    @SerializedName("TaxPaidOnExpenses")
    public double TaxPaidOnExpenses;

    @SerializedName("TaxPaidOnSalesReturn")
    public double TaxPaidOnSalesReturn;

    /**
     * TaxPayable, the credit figures and NetTaxPayable come precomputed from the server; changing
     * one with a setter does not update any other.
     */
    @SerializedName("TaxPayable")
    public double TaxPayable;

    @SerializedName("CurrentVATCredit")
    public double CurrentVATCredit;

    /**
     * PreviousVATCredit and PreviousCreditVAT are two different JSON keys bound to two different
     * fields. Gson matches keys by exact text, so renaming either annotation value loses that
     * field's data.
     */
    @SerializedName("PreviousVATCredit")
    public double PreviousVATCredit;

    @SerializedName("NetTaxPayable")
    public double NetTaxPayable;

    @SerializedName("NetCreditAvailable")
    public double NetCreditAvailable;

    @SerializedName("PreviousCreditVAT")
    public double PreviousCreditVAT;

    @SerializedName("TaxPaid")
    public double TaxPaid;

    /**
     * The key is spelled TaxFilledOn and must stay that way to match the server's JSON; the value
     * is a raw string like the other dates.
     */
    @SerializedName("TaxFilledOn")
    public String TaxFilledOn;

    @SerializedName("TaxFine")
	public double TaxFine;

    /**
     * PreTaxPaid is a separate key from TaxPaid, and each maps only to its own field.
     */
    @SerializedName("PreTaxPaid")
    public double PreTaxPaid;

    @SerializedName("ReceiptRefNo")
    public String ReceiptRefNo;

    /**
     * The field shares its name with its type, and Java picks between them by context, so in
     * method bodies the name means this field. It is null when the response has no such object, so
     * check it before reading its dates.
     */
    @SerializedName("TaxReturnPeriod")
    public TaxReturnPeriod TaxReturnPeriod;


    public UUID getTaxReturnID() {
        return TaxReturnID;
    }

    public void setTaxReturnID(UUID taxReturnID) {
        TaxReturnID = taxReturnID;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public double getVatOutput() {
        return VatOutput;
    }

    public void setVatOutput(double vatOutput) {
        VatOutput = vatOutput;
    }

    public double getTaxCollectedOnSales() {
        return TaxCollectedOnSales;
    }

    public void setTaxCollectedOnSales(double taxCollectedOnSales) {
        TaxCollectedOnSales = taxCollectedOnSales;
    }

    public double getTaxCollectedOnPurchReturn() {
        return TaxCollectedOnPurchReturn;
    }

    public void setTaxCollectedOnPurchReturn(double taxCollectedOnPurchReturn) {
        TaxCollectedOnPurchReturn = taxCollectedOnPurchReturn;
    }

    public double getTaxCollectedOnExpenseReverse() {
        return TaxCollectedOnExpenseReverse;
    }

    public void setTaxCollectedOnExpenseReverse(double taxCollectedOnExpenseReverse) {
        TaxCollectedOnExpenseReverse = taxCollectedOnExpenseReverse;
    }

    public double getTaxCollectedOnPurchaseReverse() {
        return TaxCollectedOnPurchaseReverse;
    }

    public void setTaxCollectedOnPurchaseReverse(double taxCollectedOnPurchaseReverse) {
        TaxCollectedOnPurchaseReverse = taxCollectedOnPurchaseReverse;
    }

    public double getTaxCollectedOnExpenseImported() {
        return TaxCollectedOnExpenseImported;
    }

    public void setTaxCollectedOnExpenseImported(double taxCollectedOnExpenseImported) {
        TaxCollectedOnExpenseImported = taxCollectedOnExpenseImported;
    }

    public double getTaxCollectedOnPurchaseImported() {
        return TaxCollectedOnPurchaseImported;
    }

    public void setTaxCollectedOnPurchaseImported(double taxCollectedOnPurchaseImported) {
        TaxCollectedOnPurchaseImported = taxCollectedOnPurchaseImported;
    }

    public double getVatInput() {
        return VatInput;
    }

    public void setVatInput(double vatInput) {
        VatInput = vatInput;
    }

    public double getTaxPaidOnPurchase() {
        return TaxPaidOnPurchase;
    }

    public void setTaxPaidOnPurchase(double taxPaidOnPurchase) {
        TaxPaidOnPurchase = taxPaidOnPurchase;
    }

    public double getTaxPaidOnExpenses() {
        return TaxPaidOnExpenses;
    }

    public void setTaxPaidOnExpenses(double taxPaidOnExpenses) {
        TaxPaidOnExpenses = taxPaidOnExpenses;
    }

    public double getTaxPaidOnSalesReturn() {
        return TaxPaidOnSalesReturn;
    }

    public void setTaxPaidOnSalesReturn(double taxPaidOnSalesReturn) {
        TaxPaidOnSalesReturn = taxPaidOnSalesReturn;
    }

    public double getTaxPayable() {
        return TaxPayable;
    }

    public void setTaxPayable(double taxPayable) {
        TaxPayable = taxPayable;
    }

    public double getCurrentVATCredit() {
        return CurrentVATCredit;
    }

    public void setCurrentVATCredit(double currentVATCredit) {
        CurrentVATCredit = currentVATCredit;
    }

    public double getPreviousVATCredit() {
        return PreviousVATCredit;
    }

    public void setPreviousVATCredit(double previousVATCredit) {
        PreviousVATCredit = previousVATCredit;
    }

    public double getNetTaxPayable() {
        return NetTaxPayable;
    }

    public void setNetTaxPayable(double netTaxPayable) {
        NetTaxPayable = netTaxPayable;
    }

    public String getTaxFilledOn() {
        return TaxFilledOn;
    }

    public void setTaxFilledOn(String taxFilledOn) {
        TaxFilledOn = taxFilledOn;
    }

    public double getTaxPaid() {
        return TaxPaid;
    }

    public void setTaxPaid(double taxPaid) {
        TaxPaid = taxPaid;
    }



    public double getTaxFine() {
        return TaxFine;
    }

    public void setTaxFine(double taxFine) {
        TaxFine = taxFine;
    }

    public double getPreviousCreditVAT() {
        return PreviousCreditVAT;
    }

    public void setPreviousCreditVAT(double previousCreditVAT) {
        PreviousCreditVAT = previousCreditVAT;
    }

    public double getNetCreditAvailable() {
        return NetCreditAvailable;
    }

    public void setNetCreditAvailable(double netCreditAvailable) {
        NetCreditAvailable = netCreditAvailable;
    }

    public double getPreTaxPaid() {
        return PreTaxPaid;
    }

    public void setPreTaxPaid(double preTaxPaid) {
        PreTaxPaid = preTaxPaid;
    }

    public String getReceiptRefNo() {
        return ReceiptRefNo;
    }

    public void setReceiptRefNo(String receiptRefNo) {
        ReceiptRefNo = receiptRefNo;
    }
    public TaxReturnPeriod getTaxReturnPeriod() {
        return TaxReturnPeriod;
    }

    public void setTaxReturnPeriod(TaxReturnPeriod taxReturnPeriod) {
        this.TaxReturnPeriod = taxReturnPeriod;
    }
}
