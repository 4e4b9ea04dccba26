/*
 * Static converters that turn null into a default for display and request fields. Null UUIDs
 * become Constants.EMPTY_UUID, null strings and editables become empty text, and doubles are
 * formatted by DataManagers.getDoubleFormat.
 */
package com.oblavia.taxpayreports.helpers;

import android.text.Editable;

import java.util.UUID;

public class SafeParser {

    public static UUID parseUUID(UUID uuid) {
        return uuid != null ? uuid : Constants.EMPTY_UUID;
    }

    public static String parseString(String value) {
        return value != null ? value : "";
    }

    public static String parseEditText(Editable editable) {
        // The text is trimmed, so input made only of spaces comes back empty.
        return editable != null ? editable.toString().trim() : "";
    }

    public static String firstLetter(String value) {
        // Null or empty input gives empty text instead of substring throwing.
        return value != null && !value.isEmpty() ? value.substring(0, 1) : "";
    }

    public static String parseDouble(double value) {
        return DataManagers.getDoubleFormat(value);
    }
}
