/*
 * Models a catalogue item as Gson reads it, mapping JSON keys onto fields with @SerializedName and
 * nesting attachment, category, unit, tax rate and supplier objects. Getters and setters pass
 * values straight through. Items are naturally ordered by stock, highest first, so sorting a list
 * of them puts the best-stocked entries at the top.
 */
package com.oblavia.taxpayreports.api.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class Item implements Comparable<Item> {

    /**
     * JSON key ItemID lands in Id, so renaming the field is safe but changing the annotation
     * breaks deserialization.
     */
    @SerializedName("ItemID")
    private UUID Id;

    /**
     * JSON key is Name while the field is ItemName; code and payload use different names for the
     * same value.
     */
    @SerializedName("Name")
    private String ItemName;

    /**
     * Payload spells this SalePrice, the field SalesPrice.
     */
    @SerializedName("SalePrice")
    private double SalesPrice;

    @SerializedName("Description")
    private String Description;

    @SerializedName("Stock")
    private double Stock;

    /**
     * Boolean fields named with an is prefix get accessors isSync/setSync and isDelete/setDelete,
     * dropping the prefix in the setter names.
     */
    @SerializedName("IsSync")
    private boolean isSync;

    /**
     * Mapped from IsDeleted, not IsDelete.
     */
    @SerializedName("IsDeleted")
    private boolean isDelete;

    @SerializedName("HsnSacCode")
    private String HsnSacCode;

    @SerializedName("ItemCode")
    private String ItemCode;

    @SerializedName("ClientID")
    private UUID ClientID;

    @SerializedName("PurchasePrice")
    private double PurchasePrice;

    /**
     * The accessor pair is isVATInclusive and setVATInclusive.
     */
    @SerializedName("IsVATInclusive")
    private boolean isVATInclusive;

    @SerializedName("Attachment")
    private Attachment attachment;

    /**
     * JSON key ItemCategory fills the Category object held here.
     */
    @SerializedName("ItemCategory")
    private Category category;

    @SerializedName("Unit")
    private Unit unit;

    @SerializedName("TaxRate")
    private TaxRate taxRate;

    @SerializedName("Supplier")
    private Supplier supplier;

    /**
     * Integer code carried unchanged; no mapping of its values is done in this class.
     */
    @SerializedName("ItemType")
    private int ItemType;

    @SerializedName("IsDefault")
    private boolean IsDefault;

    /**
     * Whole-number threshold, while Stock itself is a double.
     */
    @SerializedName("StockThreshold")
    private int StockThreshold;

    public UUID getId() {
        return Id;
    }

    public void setId(UUID id) {
        Id = id;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public double getSalesPrice() {
        return SalesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        SalesPrice = salesPrice;
    }

    public boolean isVATInclusive() {
        return isVATInclusive;
    }

    public void setVATInclusive(boolean isVATInclusive) {
        this.isVATInclusive = isVATInclusive;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public double getStock() {
        return Stock;
    }

    public void setStock(double stock) {
        this.Stock = stock;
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

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(TaxRate taxRate) {
        this.taxRate = taxRate;
    }

    public String getHsnSacCode() {
        return HsnSacCode;
    }

    public void setHsnSacCode(String hsnSacCode) {
        HsnSacCode = hsnSacCode;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public UUID getClientID() {
        return ClientID;
    }

    public void setClientID(UUID clientID) {
        ClientID = clientID;
    }

    public double getPurchasePrice() {
        return PurchasePrice;
    }

    public void setPurchasePrice(double purchaseAmount) {
        this.PurchasePrice = purchaseAmount;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        this.ItemType = itemType;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public int getStockThreshold() {
        return StockThreshold;
    }

    public void setStockThreshold(int stockThreshold) {
        this.StockThreshold = stockThreshold;
    }

    /**
     * Arguments reversed so higher stock comes first: with this.Stock 5 and o.Stock 2,
     * Double.compare(2, 5) is negative and this item sorts ahead; Double.compare also gives NaN a
     * fixed position.
     */
    @Override
    public int compareTo(@NonNull Item o) {
        return Double.compare(o.getStock(), this.Stock);
    }
}
