/*
 * Integer constants that identify payment modes, starting from NONE at 0.
 */
package com.oblavia.taxpayreports.enums;

public class PaymentMode {
    public static final int NONE = 0;
    public static final int CASH = 1;
    public static final int CARD = 2;
    public static final int CREDIT_SALE = 3;
    public static final int ONLINE_PAYMENT = 4;
    public static final int CHEQUE = 4;
}
