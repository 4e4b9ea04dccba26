/*
 * Static helpers shared by the screens. Client data and display settings are kept in two private
 * SharedPreferences files, with objects and lists stored as JSON text through one Gson instance
 * and read back with a TypeToken. Other methods turn numbers, server dates and type codes into
 * display text, shorten a TextView with a tap-to-expand tail, and convert a failed Retrofit call
 * into a message for the user.
 */
package com.oblavia.taxpayreports.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;
import com.oblavia.taxpayreports.api.model.ChlidMenuListModel;
import com.oblavia.taxpayreports.api.model.Client;
import com.oblavia.taxpayreports.enums.PaymentMode;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class DataManagers {

    // The selected business: cleared as a whole by clearClientDetails on logout
    private static final String CLIENT_PREFS = "client_prefs";
    /**
     * Keys within CLIENT_PREFS; clearClientDetails removes each of them together with the client.
     */
    private static final String KEY_CLIENT = "ClientDetails";
    private static final String KEY_CLIENTS = "MultipleClients";
    private static final String KEY_CURRENCY = "CurrencyType";
    private static final String KEY_TAX_TYPE = "TaxType";

    // Display settings of the device: kept across logins
    private static final String SETTINGS_PREFS = "settings_prefs";
    /**
     * Keys within SETTINGS_PREFS, which no method here clears.
     */
    private static final String KEY_DATE_TYPE = "DateType";
    private static final String KEY_REPORT_MENU = "ReportMenu";
    private static final String KEY_REPORT_MENU_HEAD = "ReportMenuHead";

    /**
     * Gson instances are thread-safe, so one instance serves every read and write.
     */
    private static final Gson gson = new Gson();

    private static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives null rather than an exception. The TypeToken carries the generic type,
     * such as List<Client>, that Gson needs to rebuild the value.
     */
    private static <T> T getJson(Context context, String name, String key, TypeToken<T> type) {
        String json = getPrefs(context, name).getString(key, null);
        return json != null ? gson.fromJson(json, type.getType()) : null;
    }

    private static void putJson(Context context, String name, String key, Object value) {
        // apply writes to disk asynchronously but updates the in-memory copy at once, so a get
        // right after a put already sees the new value.
        getPrefs(context, name).edit().putString(key, gson.toJson(value)).apply();
    }

    // Preferences

    public static Client getClientDetails(Context context) {
        return getJson(context, CLIENT_PREFS, KEY_CLIENT, new TypeToken<Client>() {
        });
    }

    public static void putClientDetails(Context context, Client client) {
        putJson(context, CLIENT_PREFS, KEY_CLIENT, client);
    }

    public static void clearClientDetails(Context context) {
        // Removes every key in CLIENT_PREFS, including the client list, currency and tax type, and
        // leaves the settings file untouched.
        getPrefs(context, CLIENT_PREFS).edit().clear().apply();
    }

    public static List<Client> getMultipleClients(Context context) {
        return getJson(context, CLIENT_PREFS, KEY_CLIENTS, new TypeToken<List<Client>>() {
        });
    }

    public static void putMultipleClients(Context context, List<Client> clients) {
        putJson(context, CLIENT_PREFS, KEY_CLIENTS, clients);
    }

    public static String getCurrencyType(Context context) {
        // Returns "" when no currency has been saved; getTaxType below does the same for the tax
        // type.
        return getPrefs(context, CLIENT_PREFS).getString(KEY_CURRENCY, "");
    }

    public static void putCurrencyType(Context context, String currency) {
        getPrefs(context, CLIENT_PREFS).edit().putString(KEY_CURRENCY, currency).apply();
    }

    public static String getTaxType(Context context) {
        return getPrefs(context, CLIENT_PREFS).getString(KEY_TAX_TYPE, "");
    }

    public static void putTaxType(Context context, String taxType) {
        getPrefs(context, CLIENT_PREFS).edit().putString(KEY_TAX_TYPE, taxType).apply();
    }

    public static String TaxTypeString(int taxType) {
        // Codes other than 0 and 1, including negative ones, fall through to the generic "Tax".
        switch (taxType) {
            case 0:
                return "VAT";
            case 1:
                return "GST";
            default:
                return "Tax";
        }
    }

    // true = single day (rows show the time), false = whole month
    public static boolean getDateType(Context context) {
        // Defaults to true when the setting has never been saved.
        return getPrefs(context, SETTINGS_PREFS).getBoolean(KEY_DATE_TYPE, true);
    }

    public static void putDateType(boolean isDay, Context context) {
        getPrefs(context, SETTINGS_PREFS).edit().putBoolean(KEY_DATE_TYPE, isDay).apply();
    }

    // null when nothing is saved
    public static HashMap<String, List<ChlidMenuListModel>> getReportMenu(Context context) {
        return getJson(context, SETTINGS_PREFS, KEY_REPORT_MENU, new TypeToken<HashMap<String, List<ChlidMenuListModel>>>() {
        });
    }

    public static void putReportMenu(HashMap<String, List<ChlidMenuListModel>> menu, Context context) {
        putJson(context, SETTINGS_PREFS, KEY_REPORT_MENU, menu);
    }

    public static ArrayList<String> getReportMenuHead(Context context) {
        // Returns null when no heads are saved. The heads and the map from getReportMenu are saved
        // under separate keys, so each put replaces only its own part.
        return getJson(context, SETTINGS_PREFS, KEY_REPORT_MENU_HEAD, new TypeToken<ArrayList<String>>() {
        });
    }

    public static void putReportMenuHead(List<String> menuHead, Context context) {
        putJson(context, SETTINGS_PREFS, KEY_REPORT_MENU_HEAD, menuHead);
    }

    // Formatting

    public static String getDoubleFormat(double value) {
        // US symbols keep the grouping comma and the decimal point whatever the device locale. Two
        // decimals are always shown, so 1234.5 becomes "1,234.50" and 0 becomes "0.00".
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static String getFloatFormat(double value) {
        // Always one decimal: 7 gives "7.0" and 3.14 gives "3.1".
        return new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Both null and unparseable text give null, so callers need only one check.
     */
    private static Date parseServerDate(String serverDate) {
        if (serverDate == null) {
            return null;
        }
        try {
            // A fresh formatter on each call means no SimpleDateFormat, which is not thread-safe,
            // is shared between threads. The time is read in the device's time zone, and any text
            // after the seconds, such as a fraction, is ignored.
            return new SimpleDateFormat(Constants.SERVER_DATE_FORMAT, Locale.US).parse(serverDate);
        } catch (ParseException e) {
            return null;
        }
    }

    // Reformats a server date; an unreadable one is returned as it came
    public static String getCustomDate(String serverDate, String pattern) {
        Date date = parseServerDate(serverDate);
        if (date == null) {
            // With pattern "dd MMM yyyy", for example, a parsed date is reformatted, while text
            // that does not match the server format comes back unchanged and null comes back as
            // "".
            return serverDate != null ? serverDate : "";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    // "5 days ago" for a server date
    public static String getDiscreteTimeStamp(String serverDate) {
        Date date = parseServerDate(serverDate);
        if (date == null) {
            return "";
        }
        // Measured against the current device time with minute resolution.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    // month is 0-based, as DatePicker and Calendar.MONTH give it
    private static String formatDate(int year, int month, int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the hour, minutes, seconds and milliseconds that getInstance filled from
        // the current time, so only the given date reaches the output.
        calendar.clear();
        // The calendar is lenient, so an out-of-range day rolls over: month 0 with day 32 gives
        // the first day of month 1.
        calendar.set(year, month, day);
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    public static String get_YYYY_MM_DD(int year, int month, int day) {
        // Month 11 with day 1 gives a string ending in "-12-01", because the month is shifted from
        // 0-based to 1-based here.
        return formatDate(year, month, day, "yyyy-MM-dd");
    }

    public static String get_DD_MMM_YYY(int year, int month, int day) {
        return formatDate(year, month, day, "dd MMM yyyy");
    }

    public static String get_MM_DD_YYYY(int year, int month, int day) {
        return formatDate(year, month, day, "MM/dd/yyyy");
    }

    public static String getPaymentMode(int paymentMode) {
        switch (paymentMode) {
            case PaymentMode.CASH:
                return "Cash";
            case PaymentMode.CARD:
                return "Card";
            case PaymentMode.CREDIT_SALE:
                return "Credit Sale";
            case PaymentMode.ONLINE_PAYMENT:
                return "Online/Cheque";
            default:
                return "-";
        }
    }

    public static String getTransactionType(int transactionType) {
        // Codes outside 0 to 5 give "".
        switch (transactionType) {
            case 0:
                return "Opening Balance";
            case 1:
                return "Invoice";
            case 2:
                return "Payment";
            case 3:
                return "Expense";
            case 4:
                return "Purchase";
            case 5:
                return "Supplier Payment";
            default:
                return "";
        }
    }

    // Cuts the text to maxLine lines and appends expandText, which shows the whole text when tapped
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
        // The text is captured before posting so that a tap can restore it in full after the
        // shortened text has replaced it.
        final CharSequence fullText = tv.getText();
        // Runs after the next layout pass, when getLayout reflects the measured lines; before that
        // pass it can be null.
        tv.post(() -> {
            Layout layout = tv.getLayout();
            // Nothing changes when viewMore is false, the view has no layout yet or the text
            // already fits.
            if (!viewMore || layout == null || layout.getLineCount() <= maxLine) {
                return;
            }
            // The cut leaves room for the tail on the last kept line. With maxLine 3, a third line
            // ending at 150 and a 10-character expandText, 140 characters are kept. Math.max keeps
            // the cut from going below 0.
            int end = Math.max(0, layout.getLineEnd(maxLine - 1) - expandText.length());
            SpannableStringBuilder text = new SpannableStringBuilder(fullText.subSequence(0, end)).append(expandText);
            // Only the appended tail is clickable, and tapping it puts the full text back.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    tv.setText(fullText);
                }
            }, end, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(text);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        });
    }

    // Network errors

    // A readable message from a non-2xx response: the server's "Message" (or "error_description"), else the status
    public static String getResponseError(Response<?> response) {
        // Retrofit's errorBody is null for a successful response, and such a response gets only
        // the status text.
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                // peek, so the body can still be read by the next call
                JsonElement json = JsonParser.parseString(errorBody.source().peek().readUtf8());
                String message = null;
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    // The first of these keys that holds a primitive wins, so {"Message":"Bad
                    // date","error_description":"x"} gives "Bad date".
                    for (String key : new String[]{"Message", "message", "error_description"}) {
                        if (object.has(key) && object.get(key).isJsonPrimitive()) {
                            message = object.get(key).getAsString();
                            break;
                        }
                    }
                } else if (json.isJsonPrimitive()) {
                    // A bare JSON string or number as the whole body is used as the message.
                    message = json.getAsString();
                }
                // An empty or absent message falls through to the status text.
                if (!TextUtils.isEmpty(message)) {
                    return message;
                }
            } catch (IOException | RuntimeException e) {
                // not JSON: fall back to the status
            }
        }
        // For example, 401 gives "Session expired, please login again (401)", 503 gives "Server
        // error (503)" and an unlisted 422 gives "Request failed (422)".
        int code = response.code();
        String status;
        switch (code) {
            case 400:
                status = "Invalid request";
                break;
            case 401:
                status = "Session expired, please login again";
                break;
            case 403:
                status = "Access denied";
                break;
            case 404:
                status = "Not found";
                break;
            default:
                status = code >= 500 ? "Server error" : "Request failed";
        }
        return status + " (" + code + ")";
    }

    public static String getFailureError(String tag, Throwable t) {
        // The full throwable is logged under the caller's tag before it is turned into text.
        Log.e(tag, "Request failed", t);
        // The order of these checks matters. MalformedJsonException, timeouts, unknown hosts and
        // connect failures are all IOExceptions, so each of them must be tested before the general
        // IOException branch or it would be reported as a plain network error.
        if (t instanceof JsonParseException || t instanceof MalformedJsonException) {
            return "Unexpected answer from the server";
        } else if (t instanceof SocketTimeoutException) {
            return "The server took too long to answer, try again";
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "Unable to reach the server, check your internet connection";
        } else if (t instanceof IOException) {
            return "Network error, try again";
        }
        // Any other throwable, such as an unexpected runtime exception, gets the same text as a
        // parse failure.
        return "Unexpected answer from the server";
    }
}
