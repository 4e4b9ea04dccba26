/*
 * Holds one received payment record as plain getters and setters: receipt number, amounts, payment
 * mode, approval status, a list of PaymentDetails, client and partner IDs, sync and delete flags,
 * and audit fields. It is a Parcelable, so the record can be passed between Android components.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so the two
 * must always be changed together. UUIDs travel as strings and are rebuilt with UUID.fromString,
 * booleans travel as single bytes, and the detail list travels as a typed list using the
 * PaymentDetails creator.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblavia.taxpayreports.helpers.SafeParser;

import java.util.List;
import java.util.UUID;

public class ReceivePayment implements Parcelable {

    private UUID ReceivePaymentID;
    private double KeyCode;
    private String ReceiptNo;
    private String BalancePaidOn;
    private int PaidPaymentMode;
    private String BalancePaymentRefNo;
    private double TotalAmount;
    private String Note;
    private String AccountRefNo = null;
    private int PaymentApprovalStatus;
    /**
     * The setter stores the caller's list reference as is and the getter hands it back, so changes
     * made through either side are seen by this object.
     */
    private List<PaymentDetails> PaymentDetails;
    private double PaidCustomerAmt;
    private UUID ClientID;
    private UUID PartnerID;
    private boolean IsSync;
    private boolean IsDeleted;
    private String CreatedBy = null;
    private String ModifiedBy = null;
    private String ModifiedByName = null;
    private String ModifiedOn;
    private String CreatedOn;


    public UUID getReceivePaymentID() {
        return ReceivePaymentID;
    }

    public void setReceivePaymentID(UUID receivePaymentID) {
        ReceivePaymentID = receivePaymentID;
    }

    public double getKeyCode() {
        return KeyCode;
    }

    public void setKeyCode(double keyCode) {
        KeyCode = keyCode;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        ReceiptNo = receiptNo;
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

    public String getBalancePaymentRefNo() {
        return BalancePaymentRefNo;
    }

    public void setBalancePaymentRefNo(String balancePaymentRefNo) {
        BalancePaymentRefNo = balancePaymentRefNo;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getAccountRefNo() {
        return AccountRefNo;
    }

    public void setAccountRefNo(String accountRefNo) {
        AccountRefNo = accountRefNo;
    }

    public int getPaymentApprovalStatus() {
        return PaymentApprovalStatus;
    }

    public void setPaymentApprovalStatus(int paymentApprovalStatus) {
        PaymentApprovalStatus = paymentApprovalStatus;
    }

    public List<PaymentDetails> getPaymentDetails() {
        return PaymentDetails;
    }

    public void setPaymentDetails(List<PaymentDetails> paymentDetails) {
        this.PaymentDetails = paymentDetails;
    }

    public double getPaidCustomerAmt() {
        return PaidCustomerAmt;
    }

    public void setPaidCustomerAmt(double paidCustomerAmt) {
        PaidCustomerAmt = paidCustomerAmt;
    }

    public UUID getClientID() {
        return ClientID;
    }

    public void setClientID(UUID clientID) {
        ClientID = clientID;
    }

    public UUID getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(UUID partnerID) {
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


    // Parcelling part
    protected ReceivePayment(Parcel in) {
        // UUID.fromString needs the string written in this slot to be valid UUID text, and that
        // string comes from the first write in writeToParcel.
        ReceivePaymentID = UUID.fromString(in.readString());
        KeyCode = in.readDouble();
        ReceiptNo = in.readString();
        BalancePaidOn = in.readString();
        // Payment mode is a plain int, read with readInt in the same slot where writeInt put it,
        // and approval status follows the same pattern further down.
        PaidPaymentMode = in.readInt();
        BalancePaymentRefNo = in.readString();
        TotalAmount = in.readDouble();
        Note = in.readString();
        AccountRefNo = in.readString();
        PaymentApprovalStatus = in.readInt();
        // The fully qualified class name is needed because the field named PaymentDetails obscures
        // the type name in an expression, so a bare PaymentDetails.CREATOR would be read as a
        // field access on the list. A list written as null comes back as null.
        PaymentDetails = in.createTypedArrayList(com.oblavia.taxpayreports.api.model.PaymentDetails.CREATOR);
        PaidCustomerAmt = in.readDouble();
        ClientID = UUID.fromString(in.readString());
        PartnerID = UUID.fromString(in.readString());
        // Each boolean is read as one byte, and any nonzero byte becomes true, which matches the 1
        // or 0 that writeToParcel writes.
        IsSync = in.readByte() != 0;
        IsDeleted = in.readByte() != 0;
        CreatedBy = in.readString();
        ModifiedBy = in.readString();
        ModifiedByName = in.readString();
        ModifiedOn = in.readString();
        CreatedOn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each UUID field goes through SafeParser.parseUUID and then String.valueOf before
        // writing, so the parcel holds text that the constructor turns back into a UUID.
        dest.writeString(String.valueOf(SafeParser.parseUUID(ReceivePaymentID)));
        dest.writeDouble(KeyCode);
        dest.writeString(ReceiptNo);
        dest.writeString(BalancePaidOn);
        dest.writeInt(PaidPaymentMode);
        dest.writeString(BalancePaymentRefNo);
        dest.writeDouble(TotalAmount);
        dest.writeString(Note);
        dest.writeString(AccountRefNo);
        dest.writeInt(PaymentApprovalStatus);
        // Each element is written with its own writeToParcel. This write must stay between
        // PaymentApprovalStatus and PaidCustomerAmt so that it lines up with the reading
        // constructor.
        dest.writeTypedList(PaymentDetails);
        dest.writeDouble(PaidCustomerAmt);
        dest.writeString(String.valueOf(SafeParser.parseUUID(ClientID)));
        dest.writeString(String.valueOf(SafeParser.parseUUID(PartnerID)));
        dest.writeByte((byte) (IsSync ? 1 : 0));
        dest.writeByte((byte) (IsDeleted ? 1 : 0));
        dest.writeString(CreatedBy);
        dest.writeString(ModifiedBy);
        dest.writeString(ModifiedByName);
        dest.writeString(ModifiedOn);
        dest.writeString(CreatedOn);
    }

    /**
     * Android uses this creator to unparcel ReceivePayment objects. createFromParcel delegates to
     * the protected Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<ReceivePayment> CREATOR = new Creator<ReceivePayment>() {
        @Override
        public ReceivePayment createFromParcel(Parcel in) {
            return new ReceivePayment(in);
        }

        @Override
        public ReceivePayment[] newArray(int size) {
            return new ReceivePayment[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }
}
