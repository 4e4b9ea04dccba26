/*
 * Holds the dates and reference number of one VAT return period as decoded by Gson, all kept as
 * the raw strings the JSON carries, with no date parsing or checks. TaxSummary nests one of these
 * under its TaxReturnPeriod key.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

public class TaxReturnPeriod {
    /**
     * The fields are public and also have getters and setters, so code may read or write them
     * either way; both paths touch the same value.
     */
    @SerializedName("VATReturnFrom")
    public String VATReturnFrom;

    @SerializedName("VATReturnTo")
    public String VATReturnTo;

    @SerializedName("VATReturnDueDate")
    public String VATReturnDueDate;

    @SerializedName("TaxYearEnd")
    public String TaxYearEnd;

    @SerializedName("VATReturnPeriodReferenceNo")
    public String VATReturnPeriodReferenceNo;

    public String getVATReturnFrom() {
        return VATReturnFrom;
    }

    public void setVATReturnFrom(String VATReturnFrom) {
        this.VATReturnFrom = VATReturnFrom;
    }

    public String getVATReturnTo() {
        return VATReturnTo;
    }

    public void setVATReturnTo(String VATReturnTo) {
        this.VATReturnTo = VATReturnTo;
    }

    public String getVATReturnDueDate() {
        return VATReturnDueDate;
    }

    public void setVATReturnDueDate(String VATReturnDueDate) {
        this.VATReturnDueDate = VATReturnDueDate;
    }

    public String getTaxYearEnd() {
        return TaxYearEnd;
    }

    public void setTaxYearEnd(String taxYearEnd) {
        TaxYearEnd = taxYearEnd;
    }

    public String getVATReturnPeriodReferenceNo() {
        return VATReturnPeriodReferenceNo;
    }

    public void setVATReturnPeriodReferenceNo(String VATReturnPeriodReferenceNo) {
        this.VATReturnPeriodReferenceNo = VATReturnPeriodReferenceNo;
    }
}
