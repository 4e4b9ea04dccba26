/*
 * Checks the date helpers of DataManagers. The builders take a zero-based month, as
 * java.util.Calendar does. getCustomDate reformats the server's date-time text, with or without
 * fractional seconds, returns an empty string for null, and returns the input unchanged when it
 * cannot parse it.
 */
package com.oblavia.taxpayreports.helpers;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DateFormatTest {

    @Test
    public void dateBuildersTakeZeroBasedMonth() {
        assertEquals("2024-01-05", DataManagers.get_YYYY_MM_DD(2024, 0, 5));
        assertEquals("31 Dec 2024", DataManagers.get_DD_MMM_YYY(2024, 11, 31));
        // Month 1 with day 29 is February 29, a real date because 2024 is a leap year.
        assertEquals("02/29/2024", DataManagers.get_MM_DD_YYYY(2024, 1, 29));
    }

    @Test
    public void customDateReformatsServerDate() {
        assertEquals("14 May 2024", DataManagers.getCustomDate("2024-05-14T10:32:00", "dd MMM yyyy"));
        assertEquals("10:32 AM", DataManagers.getCustomDate("2024-05-14T10:32:00", "hh:mm a"));
        assertEquals("May", DataManagers.getCustomDate("2024-05-14T22:05:09.123", "MMM"));
    }

    @Test
    public void customDateKeepsWhatItCannotRead() {
        assertEquals("", DataManagers.getCustomDate(null, "dd MMM yyyy"));
        assertEquals("14/05/2024", DataManagers.getCustomDate("14/05/2024", "dd MMM yyyy"));
    }
}
