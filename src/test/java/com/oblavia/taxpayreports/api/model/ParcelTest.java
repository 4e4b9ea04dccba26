/*
 * Round-trips model objects through an Android Parcel and compares their Gson JSON before and
 * after. A field that is written but not read back, or read in a different order, changes the JSON
 * and fails the test. The models are built from single-quoted JSON, which Gson's String parsing
 * accepts because it reads leniently.
 */
package com.oblavia.taxpayreports.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    // what one screen hands another through an intent arrives with the ids, amounts and lines it had
    @Test
    public void modelsArriveWholeThroughAParcel() {
        assertKept("{'SalesmanID':'00000003-0000-4000-8000-000000000001','ClientID':'00000003-0000-4000-8000-000000000002',"
                + "'Name':'Khalid'}", Salesman.class, Salesman.CREATOR);
        assertKept("{'ReceivePaymentID':'00000003-0000-4000-8000-000000000001','ClientID':'00000003-0000-4000-8000-000000000002',"
                + "'PartnerID':'00000003-0000-4000-8000-000000000003','ReceiptNo':'R-1'}", ReceivePayment.class, ReceivePayment.CREATOR);
        assertKept("{'SalesID':'00000003-0000-4000-8000-000000000001','ClientID':'00000003-0000-4000-8000-000000000002',"
                + "'UserID':'00000003-0000-4000-8000-000000000003','SalesNo':'S-1',"
                + "'SalesDetail':[{'Item':{'ItemName':'Rice'},'Qty':2,'PriceDetail':{'UnitAmt':40}}]}", Sales.class, Sales.CREATOR);
        // Purchase gets the widest set of fields, covering dates, a flag, a tax type, nested
        // supplier and detail objects, so each of them must survive the write and read.
        assertKept("{'PurchaseID':'00000003-0000-4000-8000-000000000001','Supplier':{'Name':'Gulf Foods'},'BillNo':'P-1','BalanceAmt':30,'PaidAmount':70,"
                + "'PaymentDueOn':'2026-01-31T00:00:00','Note':'rice','TaxApplyType':1,'CreatedBy':'owner','ModifiedOn':'2026-01-02T00:00:00',"
                + "'IsSync':true,'ClientID':'c','PartnerID':'p','PurchaseDetail':[{'PuchaseDetailID':'00000003-0000-4000-8000-000000000004','FOC':1,"
                + "'Item':{'ItemName':'Rice'},'PriceDetail':{'UnitAmt':40,'Qty':2}}]}", Purchase.class, Purchase.CREATOR);
    }

    private static <T extends Parcelable> void assertKept(String json, Class<T> type, Parcelable.Creator<T> creator) {
        Gson gson = new Gson();
        T sent = gson.fromJson(json, type);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds to the start. Without this, createFromParcel would begin reading after the data
        // that was just written.
        parcel.setDataPosition(0);
        // Gson leaves out null fields by default, so the comparison covers the fields the JSON set
        // plus any non-null defaults the models give.
        assertEquals(gson.toJson(sent), gson.toJson(creator.createFromParcel(parcel)));
        parcel.recycle();
    }
}
