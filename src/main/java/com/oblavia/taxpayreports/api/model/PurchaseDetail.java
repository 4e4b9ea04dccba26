/*
 * Holds one line of a purchase (an identifier, PreviousQty, PreviousFOC, FOC, a price detail and
 * an item) and makes it Parcelable so Purchase can carry a typed list of them. The price detail
 * and the item are not parcelled as objects. Each is turned into a JSON string with Gson on write
 * and parsed back into its class on read.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.oblavia.taxpayreports.helpers.SafeParser;

import java.util.UUID;

public class PurchaseDetail implements Parcelable {
    private UUID PuchaseDetailID;
    private double PreviousQty;
    private int PreviousFOC;
    private int FOC;
    private PriceDetail PriceDetail;
    private Item Item;

    /**
     * Reads in the order writeToParcel writes: the identifier string, PreviousQty, PreviousFOC,
     * FOC, and then the two JSON strings.
     */
    protected PurchaseDetail(Parcel in) {
        PuchaseDetailID = UUID.fromString(in.readString());
        PreviousQty = in.readDouble();
        PreviousFOC = in.readInt();
        FOC = in.readInt();
        // The JSON must come from toJson on the same class, since fromJson maps it back field by
        // field into a PriceDetail.
        PriceDetail = new Gson().fromJson(in.readString(), PriceDetail.class);
        Item = new Gson().fromJson(in.readString(), Item.class);
    }

    public static final Creator<PurchaseDetail> CREATOR = new Creator<PurchaseDetail>() {
        @Override
        public PurchaseDetail createFromParcel(Parcel in) {
            return new PurchaseDetail(in);
        }

        @Override
        public PurchaseDetail[] newArray(int size) {
            return new PurchaseDetail[size];
        }
    };

    public UUID getPuchaseDetailID() {
        return PuchaseDetailID;
    }

    public void setPuchaseDetailID(UUID puchaseDetailID) {
        PuchaseDetailID = puchaseDetailID;
    }

    public double getPreviousQty() {
        return PreviousQty;
    }

    public void setPreviousQty(double previousQty) {
        PreviousQty = previousQty;
    }

    public int getPreviousFOC() {
        return PreviousFOC;
    }

    public void setPreviousFOC(int previousFOC) {
        PreviousFOC = previousFOC;
    }

    public int getFOC() {
        return FOC;
    }

    public void setFOC(int FOC) {
        this.FOC = FOC;
    }

    public Item getItem() {
        return Item;
    }

    public void setItem(Item item) {
        Item = item;
    }

    public PriceDetail getPriceDetail() {
        return PriceDetail;
    }

    public void setPriceDetail(PriceDetail priceDetail) {
        PriceDetail = priceDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The identifier goes out as text via SafeParser.parseUUID, and the constructor's
        // UUID.fromString throws if that text is not in UUID form.
        dest.writeString(String.valueOf(SafeParser.parseUUID(PuchaseDetailID)));
        dest.writeDouble(PreviousQty);
        dest.writeInt(PreviousFOC);
        dest.writeInt(FOC);
        // Price detail and item are written as JSON text, in that order, so the constructor must
        // parse them in the same order.
        dest.writeString(new Gson().toJson(PriceDetail));
        dest.writeString(new Gson().toJson(Item));

    }
}
