package com.oblavia.taxpayreports.helpers;

import java.util.UUID;

/**
 * SERVER_DATE_FORMAT has no zone, so server dates are read in the device's default time zone. Text
 * after the seconds, such as a fraction, is ignored when parsing.
 */
public class Constants {

    // Sent to mean "all customers/suppliers"
    public static final UUID EMPTY_UUID = new UUID(0L, 0L);

    // Dates as the server sends them
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
}
