/*
 * Holds one purchase record (supplier, totals, tax, payment and audit fields, and its line items)
 * and lets Android pass it between components as a Parcelable. writeToParcel writes every field
 * into a Parcel in a fixed sequence. The Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence, so the two methods together define one format. The line items travel
 * as a typed list of PurchaseDetail, rebuilt by that class's own CREATOR, and the supplier travels
 * as a nested Parcelable. The remaining members are plain getters and setters that store and
 * return values with no checks or derived results.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblavia.taxpayreports.helpers.SafeParser;

import java.util.List;
import java.util.UUID;

public class Purchase implements Parcelable {

    /**
     * Stored as a UUID but carried across the parcel as text, so the reading side needs that text
     * to be a well-formed UUID.
     */
    private UUID PurchaseID;
    private Supplier Supplier;
    private double TotalQty;
    private double TotalAmount;
    private double TotalReturnAmount;
    private int TotalWeight;
    private double VATAmount;
    private double BalanceAmt;
    private String PurchaseOn;
    private String BillNo;
    private double TotalExpenses;
    private float TaxApplyType ;
    private String Note;
    private double PaidAmount;
    private double BalancePaidAmount;
    private String BalancePaidOn;
    private String PaymentDueOn;
    private int PaidPaymentMode;
    private List<PurchaseDetail> PurchaseDetail;
    private String CreatedBy;
    private String ModifiedBy;
    private String ModifiedByName;
    private String ModifiedOn;
    private String CreatedOn;
    private boolean IsDeleted;
    private boolean IsSync;
    private String ClientID;
    private String PartnerID;

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them. A Parcel keeps
     * no field names, so adding, removing or reordering a field on one side only shifts every
     * later value into the wrong field.
     */
    protected Purchase(Parcel in) {
        // UUID.fromString throws IllegalArgumentException if the string is not in UUID form, so a
        // parcel with a bad first value fails here before anything else is read.
        PurchaseID = UUID.fromString(in.readString());
        // The Supplier class loader lets readParcelable find the nested type's CREATOR, and a null
        // written by writeParcelable comes back as null.
        Supplier = in.readParcelable(com.oblavia.taxpayreports.api.model.Supplier.class
                .getClassLoader());
        TotalQty = in.readDouble();
        TotalAmount = in.readDouble();
        TotalReturnAmount = in.readDouble();
        TotalWeight = in.readInt();
        VATAmount = in.readDouble();
        PurchaseOn = in.readString();
        BillNo = in.readString();
        TotalExpenses = in.readDouble();
        // BalanceAmt is declared before PurchaseOn but sits after TotalExpenses in the stream;
        // only the match with writeToParcel matters, not the declaration order.
        BalanceAmt = in.readDouble();
        // Read as a float because it is written with writeFloat; reading a double here would
        // consume extra bytes and misalign every later field.
        TaxApplyType = in.readFloat();
        Note = in.readString();
        PaidAmount = in.readDouble();
        BalancePaidAmount = in.readDouble();
        BalancePaidOn = in.readString();
        PaymentDueOn = in.readString();
        PaidPaymentMode = in.readInt();
        // Pairs with writeTypedList and rebuilds each item through PurchaseDetail.CREATOR; a list
        // written as null is read back as null rather than as an empty list.
        PurchaseDetail = in.createTypedArrayList(com.oblavia.taxpayreports.api.model.PurchaseDetail.CREATOR);
        CreatedBy = in.readString();
        ModifiedBy = in.readString();
        ModifiedByName = in.readString();
        ModifiedOn = in.readString();
        CreatedOn = in.readString();
        // Booleans travel as one byte each: writeToParcel stores 1 or 0, and any non-zero byte
        // reads as true.
        IsDeleted = in.readByte() != 0;
        IsSync = in.readByte() != 0;
        ClientID = in.readString();
        PartnerID = in.readString();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild Purchase objects
     * and arrays from a parcel.
     */
    public static final Creator<Purchase> CREATOR = new Creator<Purchase>() {
        @Override
        public Purchase createFromParcel(Parcel in) {
            return new Purchase(in);
        }

        @Override
        public Purchase[] newArray(int size) {
            return new Purchase[size];
        }
    };

    public double getBalanceAmt() {
        return BalanceAmt;
    }

    public void setBalanceAmt(double balanceAmt) {
        BalanceAmt = balanceAmt;
    }

    public String getBalancePaidOn() {
        return BalancePaidOn;
    }

    public void setBalancePaidOn(String balancePaidOn) {
        BalancePaidOn = balancePaidOn;
    }

    public int getPaidPaymentMode() {
        return PaidPaymentMode;
    }

    public void setPaidPaymentMode(int paidPaymentMode) {
        PaidPaymentMode = paidPaymentMode;
    }

    public double getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getPaymentDueOn() {
        return PaymentDueOn;
    }

    public void setPaymentDueOn(String paymentDueOn) {
        PaymentDueOn = paymentDueOn;
    }

    public double getBalancePaidAmount() {
        return BalancePaidAmount;
    }

    public void setBalancePaidAmount(double balancePaidAmount) {
        BalancePaidAmount = balancePaidAmount;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public float getTaxApplyType() {
        return TaxApplyType;
    }

    public void setTaxApplyType(float taxApplyType) {
        TaxApplyType = taxApplyType;
    }

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(String partnerID) {
        PartnerID = partnerID;
    }

    public boolean isSync() {
        return IsSync;
    }

    public void setSync(boolean sync) {
        IsSync = sync;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedByName() {
        return ModifiedByName;
    }

    public void setModifiedByName(String modifiedByName) {
        ModifiedByName = modifiedByName;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public UUID getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(UUID purchaseID) {
        PurchaseID = purchaseID;
    }

    public Supplier getSupplier() {
        return Supplier;
    }

    public void setSupplier(Supplier supplier) {
        Supplier = supplier;
    }

    public double getTotalQty() {
        return TotalQty;
    }

    public void setTotalQty(double totalQty) {
        TotalQty = totalQty;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getTotalReturnAmount() {
        return TotalReturnAmount;
    }

    public void setTotalReturnAmount(double totalReturnAmount) {
        TotalReturnAmount = totalReturnAmount;
    }

    public int getTotalWeight() {
        return TotalWeight;
    }

    public void setTotalWeight(int totalWeight) {
        TotalWeight = totalWeight;
    }

    public double getVATAmount() {
        return VATAmount;
    }

    public void setVATAmount(double VATAmount) {
        this.VATAmount = VATAmount;
    }

    public String getPurchaseOn() {
        return PurchaseOn;
    }

    public void setPurchaseOn(String purchaseOn) {
        PurchaseOn = purchaseOn;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public double getTotalExpenses() {
        return TotalExpenses;
    }

    public void setTotalExpenses(double totalExpenses) {
        TotalExpenses = totalExpenses;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this purchase and in
     * the next parcel written from it.
     */
    public List<PurchaseDetail> getPurchaseDetail() {
        return PurchaseDetail;
    }

    public void setPurchaseDetail(List<PurchaseDetail> purchaseDetail) {
        PurchaseDetail = purchaseDetail;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, so any change to the fields
     * has to be made on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The identifier passes through SafeParser.parseUUID and is written as its string form,
        // which the constructor turns back into a UUID.
        dest.writeString(String.valueOf(SafeParser.parseUUID(PurchaseID)));
        // flags are handed on so the supplier is written under the same conditions as this
        // purchase.
        dest.writeParcelable(Supplier,flags);
        dest.writeDouble(TotalQty);
        dest.writeDouble(TotalAmount);
        dest.writeDouble(TotalReturnAmount);
        dest.writeInt(TotalWeight);
        dest.writeDouble(VATAmount);
        dest.writeString(PurchaseOn);
        dest.writeString(BillNo);
        dest.writeDouble(TotalExpenses);
        // Written after TotalExpenses to match the place where the constructor reads BalanceAmt.
        dest.writeDouble(BalanceAmt);
        dest.writeFloat(TaxApplyType);
        dest.writeString(Note);
        dest.writeDouble(PaidAmount);
        dest.writeDouble(BalancePaidAmount);
        dest.writeString(BalancePaidOn);
        dest.writeString(PaymentDueOn);
        dest.writeInt(PaidPaymentMode);
        dest.writeTypedList(PurchaseDetail);
        dest.writeString(CreatedBy);
        dest.writeString(ModifiedBy);
        dest.writeString(ModifiedByName);
        dest.writeString(ModifiedOn);
        dest.writeString(CreatedOn);
        // true becomes 1 and false becomes 0, and the constructor's non-zero test turns them back
        // into the same values.
        dest.writeByte((byte) (IsDeleted ? 1 : 0));
        dest.writeByte((byte) (IsSync ? 1 : 0));
        dest.writeString(ClientID);
        dest.writeString(PartnerID);
    }
}
