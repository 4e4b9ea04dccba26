/*
 * Plain Gson-mapped model for one sale line: item, quantity, price, VAT amount, a VAT-inclusive
 * flag, price detail, and sync and delete flags, linked to its sale by SalesID. It is not
 * Parcelable, which is why Sales carries its list of these as a JSON string.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SalesDetails {

    @SerializedName("SalesDetailID")
    private UUID SalesDetailID;

    @SerializedName("SalesID")
    private UUID SalesID;

    /**
     * Item and PriceDetail are nested objects that Gson builds from their own JSON objects. They
     * also travel inside Sales's JSON string when a sale is parcelled.
     */
    @SerializedName("Item")
    private Item item;

    @SerializedName("Qty")
    private double Qty;

    @SerializedName("Price")
    private double Price;

    /**
     * The JSON key IsVAT fills isVATInclusive and IsDeleted fills isDelete, so these Java names do
     * not match the keys.
     */
    @SerializedName("IsVAT")
    private boolean isVATInclusive;

    @SerializedName("VAT")
    private double VAT;

    @SerializedName("IsSync")
    private boolean isSync;

    @SerializedName("IsDeleted")
    private boolean isDelete;

    @SerializedName("PriceDetail")
    private PriceDetail priceDetail;

    public UUID getSalesDetailID() {
        return SalesDetailID;
    }

    public void setSalesDetailID(UUID salesDetailID) {
        SalesDetailID = salesDetailID;
    }

    public UUID getSalesID() {
        return SalesID;
    }

    public void setSalesID(UUID salesID) {
        SalesID = salesID;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double qty) {
        Qty = qty;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getVAT() {
        return VAT;
    }

    public void setVAT(double VAT) {
        this.VAT = VAT;
    }

    public boolean isVATInclusive() {
        return isVATInclusive;
    }

    public void setVATInclusive(boolean VATInclusive) {
        isVATInclusive = VATInclusive;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public PriceDetail getPriceDetail() {
        return priceDetail;
    }

    public void setPriceDetail(PriceDetail priceDetail) {
        this.priceDetail = priceDetail;
    }
}
