/*
 * Holds the price parts of a line (unit amount, VAT per unit, quantity, tax, total), with the
 * total computed from the parts.
 */
package com.oblavia.taxpayreports.api.model;

public class PriceDetail {

    public double UnitAmt;
    public double VatAmt;
    public double Qty;
    public double Tax;
    public double TotalAmt;

    public double getUnitAmt() {
        return UnitAmt;
    }

    public void setUnitAmt(double UnitAmt) {
        this.UnitAmt = UnitAmt;
    }

    public double getVatAmt() {
        return VatAmt;
    }

    public void setVatAmt(double VatAmt) {
        this.VatAmt = VatAmt;
    }

    public double getTax() {
        return Tax;
    }

    public void setTax(double Tax) {
        this.Tax = Tax;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public double getTotalAmt() {
        // Computed on every call, so whatever setTotalAmt stored is not returned: unit 10, VAT 0.5
        // and quantity 3 give (10 + 0.5) * 3 = 31.5.
        return (UnitAmt + VatAmt) * Qty;
    }

    public void setTotalAmt(double TotalAmt) {
        this.TotalAmt = TotalAmt;
    }
}
