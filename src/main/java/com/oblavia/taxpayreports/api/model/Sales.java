/*
 * Models one sale with its IDs, customer, totals, VAT, line items, payment mode, paid and balance
 * amounts, and salesman. Fields are mapped from JSON keys through Gson's @SerializedName. It is
 * passed between Android components as a Parcelable. Nested Customer and Salesman objects travel
 * through their own Parcelable code, while the SalesDetails list, which is not Parcelable, is
 * packed into a JSON string with Gson. The reading constructor must consume values in the same
 * order and types that writeToParcel produces.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.oblavia.taxpayreports.helpers.SafeParser;

import java.util.List;
import java.util.UUID;

public class Sales implements Parcelable {

    /**
     * Several field names differ from their JSON keys: Id maps to SalesID, Qty to TotalQty,
     * PaidAmount to PaidAmt, BalanceAmount to BalanceAmt and isDelete to IsDeleted. Renaming a
     * Java field therefore leaves the JSON unchanged, but editing an annotation changes it.
     */
    @SerializedName("SalesID")
    private UUID Id;

    @SerializedName("ClientID")
    private UUID ClientID;

    @SerializedName("SalesOn")
    private String SalesOn;

    @SerializedName("UserID")
    private UUID UserID;

    @SerializedName("UserName")
    private String UserName;

    @SerializedName("Customer")
    private Customer customer;

    @SerializedName("TotalQty")
    private double Qty;

    @SerializedName("TotalAmount")
    private double TotalAmount;

    @SerializedName("VATAmount")
    private double VATAmount;

    @SerializedName("SalesDetail")
    private List<SalesDetails> SalesDetail;

    @SerializedName("IsSync")
    private boolean isSync;

    @SerializedName("IsDeleted")
    private boolean isDelete;

    @SerializedName("SalesNo")
    private String SalesNo;

    @SerializedName("PaymentMode")
    private int PaymentMode;

    @SerializedName("PaidAmt")
    private double PaidAmount;

    @SerializedName("Salesman")
    private Salesman Salesman;

    @SerializedName("BalanceAmt")
    private double BalanceAmount;

    /**
     * isChecked has no annotation, so Gson uses the field name itself as its key. It is still
     * carried through the parcel as the last byte.
     */
    private boolean isChecked;

    public Sales() {

    }

    public String getSalesOn() {
        return SalesOn;
    }

    public void setSalesOn(String salesOn) {
        SalesOn = salesOn;
    }

    public UUID getId() {
        return Id;
    }

    public void setId(UUID id) {
        this.Id = id;
    }

    public UUID getUserID() {
        return UserID;
    }

    public void setUserID(UUID userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double qty) {
        Qty = qty;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getVATAmount() {
        return VATAmount;
    }

    public void setVATAmount(double VATAmount) {
        this.VATAmount = VATAmount;
    }

    public List<SalesDetails> getSalesDetail() {
        return SalesDetail;
    }

    public void setSalesDetail(List<SalesDetails> salesDetail) {
        SalesDetail = salesDetail;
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

    public String getSalesNo() {
        return SalesNo;
    }

    public void setSalesNo(String salesNo) {
        SalesNo = salesNo;
    }

    public UUID getClientID() {
        return ClientID;
    }

    public void setClientID(UUID clientID) {
        ClientID = clientID;
    }

    public int getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        PaymentMode = paymentMode;
    }

    public double getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        PaidAmount = paidAmount;
    }

    public com.oblavia.taxpayreports.api.model.Salesman getSalesman() {
        return Salesman;
    }

    public void setSalesman(com.oblavia.taxpayreports.api.model.Salesman salesman) {
        Salesman = salesman;
    }

    public double getBalanceAmount() {
        return BalanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        BalanceAmount = balanceAmount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    // Parcelling part
    protected Sales(Parcel in) {
        Id = UUID.fromString(in.readString());
        ClientID = UUID.fromString(in.readString());
        UserID = UUID.fromString(in.readString());
        UserName = in.readString();
        // readParcelable needs the Customer class loader to rebuild the nested object. A customer
        // written as null comes back as null.
        customer = in.readParcelable(Customer.class.getClassLoader());
        Qty = in.readDouble();
        TotalAmount = in.readDouble();
        VATAmount = in.readDouble();
        // The anonymous TypeToken subclass keeps the generic List<SalesDetails> type at runtime.
        // Gson needs that type to build SalesDetails elements instead of untyped maps.
        SalesDetail = new Gson().fromJson(in.readString(), new TypeToken<List<SalesDetails>>() {
        }.getType());
        isSync = in.readByte() != 0;
        isDelete = in.readByte() != 0;
        SalesNo = in.readString();
        // SalesOn is read after SalesNo here rather than where it is declared, because that is the
        // slot writeToParcel gives it.
        SalesOn = in.readString();
        PaymentMode = in.readInt();
        PaidAmount = in.readDouble();
        Salesman = in.readParcelable(Salesman.class.getClassLoader());
        BalanceAmount = in.readDouble();
        isChecked = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray allocates an
     * array of nulls of the given size.
     */
    public static final Creator<Sales> CREATOR = new Creator<Sales>() {
        @Override
        public Sales createFromParcel(Parcel in) {
            return new Sales(in);
        }

        @Override
        public Sales[] newArray(int size) {
            return new Sales[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each UUID goes through SafeParser.parseUUID and String.valueOf so that it is stored as
        // text, which the constructor turns back into a UUID with UUID.fromString.
        dest.writeString(String.valueOf(SafeParser.parseUUID(Id)));
        dest.writeString(String.valueOf(SafeParser.parseUUID(ClientID)));
        dest.writeString(String.valueOf(SafeParser.parseUUID(UserID)));
        dest.writeString(UserName);
        dest.writeParcelable(customer, flags);
        dest.writeDouble(Qty);
        dest.writeDouble(TotalAmount);
        dest.writeDouble(VATAmount);
        // The line items are serialised with a fresh Gson instance. A null list becomes the JSON
        // text null and is read back as null.
        dest.writeString(new Gson().toJson(SalesDetail));
        dest.writeByte((byte) (isSync ? 1 : 0));
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeString(SalesNo);
        dest.writeString(SalesOn);
        dest.writeInt(PaymentMode);
        dest.writeDouble(PaidAmount);
        dest.writeParcelable(Salesman, flags);
        dest.writeDouble(BalanceAmount);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
