// Stand-in of the Taxpay REST server, for development and tests of Taxpay Reports.
// It is NOT the real Taxpay server: it serves a small data file and computes every answer from it.
package taxpay.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** The data file, loaded into plain objects; document totals and balances are derived here. */
final class Data {
    static final UUID EMPTY = new UUID(0L, 0L);
    static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String[] DATE_TIME = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm", "M/d/yyyy HH:mm:ss", "M/d/yyyy H:mm"};
    private static final String[] DATE_ONLY = {"yyyy-MM-dd", "M/d/yyyy"};

    static final class Client { UUID id; String name, display, currency; int taxType, schedule, yearStart; }

    static final class User {
        UUID id, clientId; String email, password; List<UUID> clients = new ArrayList<>();
        volatile String fcmToken; volatile boolean allowNotification;
    }

    static final class Party { UUID id, clientId; String name, contact, email; int creditDays; boolean supplier; }

    static final class Item {
        UUID id, clientId; String name, code, unit, description;
        double salePrice, purchasePrice, taxPercent, openingStock; int threshold;
    }

    static final class Salesman { UUID id, clientId, locationId, supervisorId; String name, email, contact; double commission; }

    static final class Location { UUID id, clientId; String name; }

    static final class Line {
        UUID id; Item item; double qty, unit, vat, tax;   // unit price excl. tax, vat per unit
        double total() { return r2((unit + vat) * qty); }
    }

    /** A sale or a purchase. */
    static final class Doc {
        boolean purchase; UUID id, clientId, userId, locationId; String no, userName, note;
        LocalDateTime on; Party party; Salesman salesman; int mode;
        List<Line> lines = new ArrayList<>();
        double qty, vat, total, paid, paidAtDoc;
        double balance() { return r2(total - paid); }
        LocalDate due() { return on.toLocalDate().plusDays(party == null ? 0 : party.creditDays); }
    }

    /** A customer receipt or a supplier payment; atDoc = the payment made with the sale/purchase itself. */
    static final class Payment {
        boolean supplier, atDoc; UUID id, clientId; String no, note; LocalDateTime on; Party party; int mode;
        Map<Doc, Double> alloc = new LinkedHashMap<>();
        double amount() { double s = 0; for (double v : alloc.values()) s += v; return r2(s); }
    }

    static final class Expense { UUID id, clientId; String no, note; LocalDateTime on; double amount, vat, total; }

    final Map<UUID, Client> clients = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<UUID, Party> parties = new HashMap<>();
    final Map<UUID, Item> items = new LinkedHashMap<>();
    final Map<UUID, Salesman> salesmen = new LinkedHashMap<>();
    final Map<UUID, Location> locations = new LinkedHashMap<>();
    final List<Party> partyList = new ArrayList<>();
    final List<Doc> docs = new ArrayList<>();
    final Map<UUID, Doc> docById = new HashMap<>();
    final List<Payment> payments = new ArrayList<>();
    final Map<UUID, Payment> paymentById = new HashMap<>();
    final List<Expense> expenses = new ArrayList<>();

    Data(Reader reader) {
        LocalDate today = LocalDate.now();
        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
        for (JsonObject o : list(root, "clients")) {
            Client c = new Client();
            c.id = uuid(o, "ClientID"); c.name = str(o, "Name", "Client"); c.display = str(o, "DisplayName", c.name);
            c.currency = str(o, "CurrencyCode", "AED"); c.taxType = (int) num(o, "TaxType", 0);
            c.schedule = (int) num(o, "TaxPaySchedule", 3); c.yearStart = (int) num(o, "TaxYearStartMonth", 1);
            if (c.schedule <= 0 || 12 % c.schedule != 0) c.schedule = 3;
            if (c.yearStart < 1 || c.yearStart > 12) c.yearStart = 1;
            clients.put(c.id, c);
        }
        for (JsonObject o : list(root, "users")) {
            User u = new User();
            u.id = uuid(o, "UserID"); u.clientId = uuid(o, "ClientID");
            u.email = str(o, "Email", ""); u.password = str(o, "Password", "");
            u.clients.add(u.clientId);
            for (JsonElement e : arr(o, "Clients")) {
                UUID id = UUID.fromString(e.getAsString());
                if (!u.clients.contains(id)) u.clients.add(id);
            }
            users.add(u);
        }
        for (JsonObject o : list(root, "customers")) party(o, false);
        for (JsonObject o : list(root, "suppliers")) party(o, true);
        for (JsonObject o : list(root, "locations")) {
            Location l = new Location();
            l.id = uuid(o, "LocationID"); l.clientId = uuid(o, "ClientID"); l.name = str(o, "Name", "");
            locations.put(l.id, l);
        }
        for (JsonObject o : list(root, "salesmen")) {
            Salesman s = new Salesman();
            s.id = uuid(o, "SalesmanID"); s.clientId = uuid(o, "ClientID"); s.name = str(o, "Name", "");
            s.email = str(o, "EmailID", null); s.contact = str(o, "ContactNo", null);
            s.locationId = uuid(o, "LocationID"); s.supervisorId = uuid(o, "SupervisorID");
            s.commission = num(o, "CommissionPercent", 0);
            salesmen.put(s.id, s);
        }
        for (JsonObject o : list(root, "items")) {
            Item i = new Item();
            i.id = uuid(o, "ItemID"); i.clientId = uuid(o, "ClientID"); i.name = str(o, "Name", "");
            i.code = str(o, "ItemCode", null); i.unit = str(o, "Unit", "Nos"); i.description = str(o, "Description", null);
            i.salePrice = num(o, "SalePrice", 0); i.purchasePrice = num(o, "PurchasePrice", 0);
            i.taxPercent = num(o, "TaxPercent", 0); i.openingStock = num(o, "OpeningStock", 0);
            i.threshold = (int) num(o, "StockThreshold", 0);
            items.put(i.id, i);
        }
        for (JsonObject o : list(root, "sales")) doc(o, false, today);
        for (JsonObject o : list(root, "purchases")) doc(o, true, today);
        for (JsonObject o : list(root, "receivePayments")) payment(o, false, today);
        for (JsonObject o : list(root, "supplierPayments")) payment(o, true, today);
        for (JsonObject o : list(root, "expenses")) {
            Expense e = new Expense();
            e.id = uuid(o, "ExpenseID"); e.clientId = uuid(o, "ClientID"); e.no = str(o, "BillNo", "");
            e.note = str(o, "Note", null); e.on = when(o, today);
            e.amount = r2(num(o, "Amount", 0)); e.vat = r2(e.amount * num(o, "TaxPercent", 0) / 100);
            e.total = r2(e.amount + e.vat);
            expenses.add(e);
        }
        for (Payment p : payments)
            for (Map.Entry<Doc, Double> a : p.alloc.entrySet()) a.getKey().paid = r2(a.getKey().paid + a.getValue());
    }

    private void party(JsonObject o, boolean supplier) {
        Party p = new Party();
        p.supplier = supplier; p.id = uuid(o, supplier ? "SupplierID" : "CustomerID"); p.clientId = uuid(o, "ClientID");
        p.name = str(o, "Name", ""); p.contact = str(o, "ContactNo", null); p.email = str(o, "EmailID", null);
        p.creditDays = (int) num(o, "CreditDays", 0);
        parties.put(p.id, p);
        partyList.add(p);
    }

    private void doc(JsonObject o, boolean purchase, LocalDate today) {
        Doc d = new Doc();
        d.purchase = purchase;
        d.id = uuid(o, purchase ? "PurchaseID" : "SalesID"); d.clientId = uuid(o, "ClientID");
        d.no = str(o, purchase ? "BillNo" : "SalesNo", ""); d.on = when(o, today); d.note = str(o, "Note", null);
        d.party = parties.get(uuid(o, purchase ? "SupplierID" : "CustomerID"));
        d.salesman = salesmen.get(uuid(o, "SalesmanID"));
        d.locationId = uuid(o, "LocationID");
        if (d.locationId == null && d.salesman != null) d.locationId = d.salesman.locationId;
        d.userId = uuid(o, "UserID"); d.userName = str(o, "UserName", null);
        d.mode = (int) num(o, "PaymentMode", 3);
        int n = 0;
        for (JsonObject lo : list(o, "Lines")) {
            Line l = new Line();
            l.item = items.get(uuid(lo, "ItemID"));
            if (l.item == null) throw new IllegalArgumentException("unknown ItemID in " + d.no);
            l.id = UUID.nameUUIDFromBytes((d.id + "/" + n++).getBytes());
            l.qty = num(lo, "Qty", 1);
            l.unit = num(lo, "UnitAmt", purchase ? l.item.purchasePrice : l.item.salePrice);
            l.tax = num(lo, "TaxPercent", l.item.taxPercent);
            l.vat = r2(l.unit * l.tax / 100);
            d.lines.add(l);
            d.qty += l.qty; d.vat += r2(l.vat * l.qty); d.total += l.total();
        }
        d.qty = r2(d.qty); d.vat = r2(d.vat); d.total = r2(d.total);
        d.paidAtDoc = Math.min(d.total, r2(num(o, purchase ? "PaidAmount" : "PaidAmt", d.mode == 3 || d.mode == 0 ? 0 : d.total)));
        docs.add(d);
        docById.put(d.id, d);
        if (d.paidAtDoc > 0) {   // the payment made with the document is kept as an implicit receipt/payment
            Payment p = new Payment();
            p.supplier = purchase; p.atDoc = true; p.id = UUID.nameUUIDFromBytes(("paid/" + d.id).getBytes());
            p.clientId = d.clientId; p.no = d.no; p.on = d.on; p.party = d.party; p.mode = d.mode;
            p.alloc.put(d, d.paidAtDoc);
            payments.add(p);
            paymentById.put(p.id, p);
        }
    }

    private void payment(JsonObject o, boolean supplier, LocalDate today) {
        Payment p = new Payment();
        p.supplier = supplier; p.id = uuid(o, supplier ? "PaymentID" : "ReceivePaymentID"); p.clientId = uuid(o, "ClientID");
        p.no = str(o, supplier ? "PaymentNo" : "ReceiptNo", ""); p.note = str(o, "Note", null); p.on = when(o, today);
        p.party = parties.get(uuid(o, supplier ? "SupplierID" : "CustomerID"));
        p.mode = (int) num(o, "PaymentMode", 1);
        for (JsonObject a : list(o, "Payments")) {
            Doc d = docById.get(uuid(a, supplier ? "PurchaseID" : "SalesID"));
            if (d == null || d.purchase != supplier) throw new IllegalArgumentException("unknown document in payment " + p.no);
            p.alloc.put(d, r2(num(a, "PaidAmt", 0)));
        }
        payments.add(p);
        paymentById.put(p.id, p);
    }

    // ---- helpers ----

    static double r2(double v) { return Math.round(v * 100.0) / 100.0; }

    static String fmt(LocalDateTime t) { return t == null ? null : t.format(OUT); }

    static String fmt(LocalDate d) { return d == null ? null : d.atStartOfDay().format(OUT); }

    /** Parses the date formats the app sends; a date-only value means the start, or with endOfDay the end, of that day. */
    static LocalDateTime parseDate(String s, boolean endOfDay) {
        s = s.trim();
        int t = s.indexOf('T');
        if (t > 0 && s.length() > 19) s = s.substring(0, 19);   // drop fractions or a zone suffix
        for (String p : DATE_TIME) {
            try { return LocalDateTime.parse(s, DateTimeFormatter.ofPattern(p)); } catch (RuntimeException ignored) { }
        }
        for (String p : DATE_ONLY) {
            try {
                LocalDate d = LocalDate.parse(s, DateTimeFormatter.ofPattern(p));
                return endOfDay ? d.atTime(LocalTime.MAX) : d.atStartOfDay();
            } catch (RuntimeException ignored) { }
        }
        throw new IllegalArgumentException("Invalid date: " + s);
    }

    /** A record's date: "day" (offset from today) with "time" ("HH:mm"), or an absolute "date". */
    private static LocalDateTime when(JsonObject o, LocalDate today) {
        String date = str(o, "date", null);
        if (date != null) return parseDate(date, false);
        LocalTime time = LocalTime.parse(str(o, "time", "09:00"));
        return today.plusDays((long) num(o, "day", 0)).atTime(time);
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(o, key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
    }

    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static double num(JsonObject o, String key, double def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }

    private static UUID uuid(JsonObject o, String key) {
        String s = str(o, key, null);
        return s == null || s.isEmpty() ? null : UUID.fromString(s);
    }
}
