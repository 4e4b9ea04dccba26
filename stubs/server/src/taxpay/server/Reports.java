// Stand-in of the Taxpay REST server, for development and tests of Taxpay Reports.
// It is NOT the real Taxpay server: it serves a small data file and computes every answer from it.
package taxpay.server;

import taxpay.server.Data.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.*;

import static taxpay.server.Data.EMPTY;
import static taxpay.server.Data.fmt;
import static taxpay.server.Data.r2;

/** Answers the api/ paths: each answer is computed from the data and the request's parameters. */
final class Reports {
    static final Set<String> POSTS = new HashSet<>(Arrays.asList("api/client/updateisallownotification",
            "api/clientuser/updatefcmtoken", "api/incomeexpensereport/get"));
    private static final String[] BUCKETS = {"CurrentPayments", "Payments1_30", "Payments31_60", "Payments61_90", "PaymentsAbove90"};
    private static final String[] SUMMARY = {"CurrentBalance", "Aging_0_30", "Aging_31_60", "Aging_61_90", "Aging_above_90"};

    /** An answer other than 200: status and message. */
    static final class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    /** Query parameters, names matched case-insensitively; a value that does not parse answers 400. */
    static final class Q {
        private final Map<String, String> m = new HashMap<>();
        Q(Map<String, String> params) { params.forEach((k, v) -> m.put(k.toLowerCase(Locale.ROOT), v.trim())); }
        String get(String k) { String v = m.get(k.toLowerCase(Locale.ROOT)); return v == null || v.isEmpty() ? null : v; }
        private <T> T parse(String k, T def, java.util.function.Function<String, T> f) {
            String v = get(k);
            try { return v == null ? def : f.apply(v); } catch (RuntimeException e) { throw new ApiError(400, "The value '" + v + "' is not valid for " + k + "."); }
        }
        UUID uuid(String k) { return parse(k, null, UUID::fromString); }
        UUID need(String k) { UUID u = uuid(k); if (u == null) throw new ApiError(400, k + " is required."); return u; }
        int integer(String k, int def) { return parse(k, def, Integer::parseInt); }
        LocalDateTime date(String k, boolean end) { return parse(k, end ? LocalDateTime.MAX : LocalDateTime.MIN, v -> Data.parseDate(v, end)); }
    }

    /** The fromDate..toDate range of a request (both inclusive). */
    static final class Range {
        final LocalDateTime from, to;
        Range(Q q) { from = q.date("fromDate", false); to = q.date("toDate", true); }
        boolean has(LocalDateTime t) { return !t.isBefore(from) && !t.isAfter(to); }
    }

    private final Data data;

    Reports(Data data) { this.data = data; }

    Object answer(String method, String path, Q q, User user) {
        if (!method.equals(POSTS.contains(path) ? "POST" : "GET"))
            throw new ApiError(405, "The requested resource does not support http method '" + method + "'.");
        LocalDate today = LocalDate.now();
        UUID cid = q.need("clientID");
        Range r = new Range(q);
        switch (path) {
            case "api/clientsetting/get": return client(client(cid));
            case "api/client/getassignedclientsbyuserid": {
                User u = findUser(q.need("userID"));
                if (u == null) throw new ApiError(404, "User not found.");
                List<Object> out = new ArrayList<>();
                for (UUID id : u.clients) if (data.clients.containsKey(id)) out.add(client(data.clients.get(id)));
                return out;
            }
            case "api/clientuser/updatefcmtoken": case "api/client/updateisallownotification": {
                User u = findUser(q.uuid("id"));
                if (u != null && path.endsWith("fcmtoken")) u.fcmToken = q.get("fcmToken");
                if (u != null && path.endsWith("notification")) u.allowNotification = Boolean.parseBoolean(q.get("isEnabled"));
                return m("IsValid", u != null, "ID", 0, "Message", u != null ? "Updated." : "User not found.");
            }
            case "api/sales/gettodayssalessummary": return salesSummary(cid, r);
            case "api/sales/get": return sales(cid, r, null);
            case "api/sales/getsalesdetail": {
                Doc d = data.docById.get(q.need("salesID"));
                if (d == null || d.purchase || !d.clientId.equals(cid)) throw new ApiError(404, "Sales not found.");
                return sale(d, true);
            }
            case "api/sales/getmonthlysalessummary": return monthlySummary(cid, r);
            case "api/customer/getcustomerdashboard": {
                Client c = client(cid);
                return m("TotalReceivable", agingDetail(cid, false, null, today).get("TotalBalanceAmount"),
                        "TaxPayable", tax(c, today, c.schedule).get("TaxPayable"));
            }
            case "api/customer/getreceivables": return receivables(cid);
            case "api/customer/getall": case "api/supplier/getall": {
                List<Party> ps = new ArrayList<>();
                for (Party p : data.partyList) if (p.clientId.equals(cid) && p.supplier == path.startsWith("api/supplier")) ps.add(p);
                ps.sort(Comparator.comparing(p -> p.name.toLowerCase(Locale.ROOT)));
                List<Object> out = new ArrayList<>();
                for (Party p : ps) out.add(party(p));
                return out;
            }
            case "api/receivablereport/getsummary": return agingSummary(cid, false, today);
            case "api/payablereport/getsummary": return agingSummary(cid, true, today);
            case "api/receivablereport/getdetail": return agingDetail(cid, false, q.uuid("customerID"), today);
            case "api/payablereport/getdetail": return agingDetail(cid, true, q.uuid("supplierID"), today);
            case "api/receivablereport/getstatement": return statement(cid, false, q.uuid("customerID"), r);
            case "api/payablereport/getstatement": return statement(cid, true, q.uuid("supplierID"), r);
            case "api/receivablereport/getrevenue": return customerRevenue(cid, r);
            case "api/receivepayment/getbyid": {
                Payment p = data.paymentById.get(q.need("receivePaymentID"));
                if (p == null || p.supplier || !p.clientId.equals(cid)) throw new ApiError(404, "Receive payment not found.");
                return receivePayment(p);
            }
            case "api/purchase/getbyid": {
                Doc d = data.docById.get(q.need("purchaseID"));
                if (d == null || !d.purchase || !d.clientId.equals(cid)) throw new ApiError(404, "Purchase not found.");
                return purchase(d);
            }
            case "api/item/getrevenue": return itemRevenue(cid, r);
            case "api/itemreport/getitemstock": return stock(cid, LocalDateTime.MAX, false);
            case "api/itemreport/getoutofstocks": return r.from.isAfter(r.to) ? new ArrayList<>() : stock(cid, r.to, true);
            case "api/salesman/getrevenue": return salesmanRevenue(cid, r);
            case "api/salesman/getsalesbysalesman": return sales(cid, r, q.need("salesmanID"));
            case "api/locationwiserevenue/getlocations": return locations(cid, r);
            case "api/locationwiserevenue/getrevenue": return locationRevenue(cid, q.uuid("locationID"), r);
            case "api/expensesummary/get": return expenseSummary(cid, r);
            case "api/incomeexpensereport/get": return incomeExpense(cid, q.integer("year", 0), r, today);
            case "api/daybook": return dayBook(cid, r);
            case "api/taxreport/gettaxpayable": { Client c = client(cid); return tax(c, today, c.schedule); }
            case "api/taxreport/gettaxpayablebyfilter": {   // the period before (1) or after (2) the one of fromDate
                Client c = client(cid);
                int months = q.integer("taxPaySchedule", 0), pos = q.integer("filterPosition", 0);
                if (months <= 0 || 12 % months != 0) months = c.schedule;
                LocalDate start = periodStart(c, months, r.from.equals(LocalDateTime.MIN) ? today : r.from.toLocalDate());
                return tax(c, pos == 1 ? start.minusMonths(months) : pos == 2 ? start.plusMonths(months) : start, months);
            }
            default: throw new ApiError(404, "No HTTP resource was found that matches the request URI '" + path + "'.");
        }
    }

    // ---- lookups and filters ----

    private Client client(UUID id) {
        Client c = data.clients.get(id);
        if (c == null) throw new ApiError(404, "Client not found.");
        return c;
    }

    private User findUser(UUID id) {
        for (User u : data.users) if (u.id.equals(id)) return u;
        return null;
    }

    /** Sales (or purchases) of a client in a range, oldest first. */
    private List<Doc> docs(UUID cid, boolean purchase, Range r) {
        List<Doc> out = new ArrayList<>();
        for (Doc d : data.docs) if (d.purchase == purchase && d.clientId.equals(cid) && (r == null || r.has(d.on))) out.add(d);
        out.sort(Comparator.comparing(d -> d.on));
        return out;
    }

    private static boolean of(Party p, UUID partyId) {
        return partyId == null || EMPTY.equals(partyId) || (p != null && p.id.equals(partyId));
    }

    private static String name(Party p) { return p == null ? "Walk-in Customer" : p.name; }

    // ---- JSON shapes ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static Map<String, Object> client(Client c) {
        return m("ClientID", c.id, "Name", c.name, "DisplayName", c.display, "CurrencyCode", c.currency,
                "TaxType", c.taxType, "TaxPaySchedule", c.schedule, "TaxYearStartMonth", c.yearStart);
    }

    private static Map<String, Object> party(Party p) {
        if (p == null) return m("Name", name(null));
        return m(p.supplier ? "SupplierID" : "CustomerID", p.id, "ID", p.id, "Name", p.name, "ContactNo", p.contact,
                "EmailID", p.email, "ClientID", p.clientId);
    }

    private static Map<String, Object> salesman(Salesman s) {
        return s == null ? null : m("SalesmanID", s.id, "Name", s.name, "EmailID", s.email, "ContactNo", s.contact, "ClientID", s.clientId);
    }

    private static Map<String, Object> item(Item i, Double stock) {
        return m("ItemID", i.id, "Name", i.name, "ItemCode", i.code, "Description", i.description,
                "SalePrice", i.salePrice, "PurchasePrice", i.purchasePrice, "Stock", stock, "StockThreshold", i.threshold,
                "Unit", m("Name", i.unit), "TaxRate", m("TaxRateID", 0, "Tax", i.taxPercent), "ClientID", i.clientId);
    }

    private static Map<String, Object> price(Line l) {
        return m("UnitAmt", l.unit, "VatAmt", l.vat, "Qty", l.qty, "Tax", l.tax, "TotalAmt", l.total());
    }

    private static Map<String, Object> sale(Doc d, boolean lines) {
        Map<String, Object> s = m("SalesID", d.id, "ClientID", d.clientId, "SalesNo", d.no, "SalesOn", fmt(d.on),
                "UserID", d.userId, "UserName", d.userName, "Customer", party(d.party), "Salesman", salesman(d.salesman),
                "TotalQty", d.qty, "TotalAmount", d.total, "VATAmount", d.vat, "PaymentMode", d.mode,
                "PaidAmt", d.paid, "BalanceAmt", d.balance());
        List<Object> ls = new ArrayList<>();
        if (lines) for (Line l : d.lines)
            ls.add(m("SalesDetailID", l.id, "SalesID", d.id, "Item", item(l.item, null), "Qty", l.qty, "Price", l.unit,
                    "IsVAT", l.tax > 0, "VAT", l.tax, "PriceDetail", price(l)));
        s.put("SalesDetail", ls);
        return s;
    }

    private static Map<String, Object> purchase(Doc d) {
        List<Object> ls = new ArrayList<>();
        for (Line l : d.lines) ls.add(m("PuchaseDetailID", l.id, "Item", item(l.item, null), "PriceDetail", price(l)));
        return m("PurchaseID", d.id, "Supplier", d.party == null ? null : party(d.party), "BillNo", d.no,
                "PurchaseOn", fmt(d.on), "PaymentDueOn", fmt(d.due()), "TotalQty", d.qty, "TotalAmount", d.total,
                "VATAmount", d.vat, "PaidAmount", d.paid, "BalanceAmt", d.balance(), "PaidPaymentMode", d.mode, "Note", d.note,
                "PurchaseDetail", ls, "ClientID", d.clientId.toString(), "PartnerID", d.party == null ? null : d.party.id.toString(),
                "CreatedOn", fmt(d.on), "ModifiedOn", fmt(d.on));
    }

    private static Map<String, Object> receivePayment(Payment p) {
        List<Object> ls = new ArrayList<>();
        for (Map.Entry<Doc, Double> a : p.alloc.entrySet()) ls.add(m("Sales", sale(a.getKey(), false), "PaidAmt", a.getValue()));
        return m("ReceivePaymentID", p.id, "ReceiptNo", p.no, "BalancePaidOn", fmt(p.on), "PaidPaymentMode", p.mode,
                "TotalAmount", p.amount(), "PaidCustomerAmt", p.amount(), "Note", p.note, "PaymentDetails", ls,
                "ClientID", p.clientId, "PartnerID", p.party == null ? null : p.party.id,
                "CreatedOn", fmt(p.on), "ModifiedOn", fmt(p.on));
    }

    // ---- sales ----

    private List<Object> sales(UUID cid, Range r, UUID salesmanId) {
        List<Object> out = new ArrayList<>();
        for (Doc d : docs(cid, false, r))
            if (salesmanId == null || (d.salesman != null && d.salesman.id.equals(salesmanId))) out.add(sale(d, true));
        return out;
    }

    private Map<String, Object> salesSummary(UUID cid, Range r) {
        double total = 0, vat = 0, qty = 0, balance = 0, expense = 0;
        double[] byMode = new double[5];
        int count = 0;
        for (Doc d : docs(cid, false, r)) {
            count++; total += d.total; vat += d.vat; qty += d.qty; balance += d.balance();
            if (d.mode >= 0 && d.mode < byMode.length) byMode[d.mode] += d.total;
        }
        for (Expense e : data.expenses) if (e.clientId.equals(cid) && r.has(e.on)) expense += e.total;
        return m("TotalAmount", r2(total), "VATAmount", r2(vat), "TotalItems", (int) Math.round(qty),
                "TotalBalance", r2(balance), "TotalCashCollection", r2(byMode[1]), "TotalCreditCardCollection", r2(byMode[2]),
                "TotalCredit", r2(byMode[3]), "TotalExpense", r2(expense), "TotalSalesCount", count);
    }

    private List<Object> monthlySummary(UUID cid, Range r) {
        Map<LocalDate, double[]> days = new LinkedHashMap<>();   // count, total, vat, cash, card, credit, balance
        for (Doc d : docs(cid, false, r)) {
            double[] a = days.computeIfAbsent(d.on.toLocalDate(), k -> new double[7]);
            a[0]++; a[1] += d.total; a[2] += d.vat; a[6] += d.balance();
            if (d.mode >= 1 && d.mode <= 3) a[2 + d.mode] += d.total;
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<LocalDate, double[]> e : days.entrySet()) {
            double[] a = e.getValue();
            out.add(m("SalesOn", fmt(e.getKey()), "TotalSaleCount", (int) a[0], "TotalAmount", r2(a[1]), "VATAmount", r2(a[2]),
                    "TotalCash", r2(a[3]), "TotalCard", r2(a[4]), "TotalCredit", r2(a[5]), "Balance", r2(a[6]), "PaymentMode", 0));
        }
        return out;
    }

    // ---- receivables and payables ----

    private static int bucket(Doc d, LocalDate today) {
        long late = ChronoUnit.DAYS.between(d.due(), today);
        return late <= 0 ? 0 : late <= 30 ? 1 : late <= 60 ? 2 : late <= 90 ? 3 : 4;
    }

    private List<Doc> open(UUID cid, boolean supplier) {
        List<Doc> out = new ArrayList<>();
        for (Doc d : docs(cid, supplier, null)) if (d.balance() > 0) out.add(d);
        return out;
    }

    private Map<String, Object> agingDetail(UUID cid, boolean supplier, UUID partyId, LocalDate today) {
        List<List<Object>> lists = new ArrayList<>();
        for (int i = 0; i < 5; i++) lists.add(new ArrayList<>());
        double[] amt = new double[5], bal = new double[5];
        for (Doc d : open(cid, supplier)) {
            if (!of(d.party, partyId)) continue;
            int b = bucket(d, today);
            amt[b] += d.total; bal[b] += d.balance();
            lists.get(b).add(m("TransactionID", d.id, "TransactionType", 1, "TransactionNo", d.no, "TransactionDate", fmt(d.on),
                    "DueDate", fmt(d.due()), "DueDays", (int) Math.max(0, ChronoUnit.DAYS.between(d.due(), today)),
                    "Name", name(d.party), supplier ? "SupplierID" : "CustomerID", d.party == null ? null : d.party.id,
                    "TotalAmount", d.total, "PaidAmount", d.paid, "BalanceAmount", d.balance(), "BalanceAmt", d.balance()));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        double total = 0, balance = 0;
        for (int i = 0; i < 5; i++) {
            out.put(BUCKETS[i], lists.get(i));
            out.put(BUCKETS[i] + "TotalAmt", r2(amt[i]));
            out.put(BUCKETS[i] + "TotalBalanceAmt", r2(bal[i]));
            total += amt[i]; balance += bal[i];
        }
        out.put("TotalAmount", r2(total));
        out.put("TotalBalanceAmount", r2(balance));
        return out;
    }

    private List<Object> agingSummary(UUID cid, boolean supplier, LocalDate today) {
        Map<Party, double[]> byParty = new LinkedHashMap<>();
        for (Doc d : open(cid, supplier)) {
            double[] a = byParty.computeIfAbsent(d.party, k -> new double[6]);
            a[bucket(d, today)] += d.balance(); a[5] += d.balance();
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Party, double[]> e : sortDesc(byParty, 5)) {
            Map<String, Object> row = m("Customer", party(e.getKey()), "Supplier", supplier ? party(e.getKey()) : null,
                    "TotalBalanceAmt", r2(e.getValue()[5]));
            for (int i = 0; i < 5; i++) row.put(SUMMARY[i], r2(e.getValue()[i]));
            out.add(row);
        }
        return out;
    }

    private List<Object> receivables(UUID cid) {
        Map<Party, double[]> balance = new LinkedHashMap<>();
        for (Doc d : open(cid, false)) if (d.party != null) balance.computeIfAbsent(d.party, k -> new double[1])[0] += d.balance();
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Party, double[]> e : balance.entrySet()) {
            LocalDateTime last = null;
            for (Doc d : data.docs) if (d.party == e.getKey() && (last == null || d.on.isAfter(last))) last = d.on;
            for (Payment p : data.payments) if (p.party == e.getKey() && (last == null || p.on.isAfter(last))) last = p.on;
            out.add(m("CustomerID", e.getKey().id, "ClientID", cid, "Name", e.getKey().name, "ContactNo", e.getKey().contact,
                    "Balance", r2(e.getValue()[0]), "LastVisitedOn", fmt(last)));
        }
        return out;
    }

    /** Statement rows: an opening balance, then documents and payments in date order with a running balance. */
    private Map<String, Object> statement(UUID cid, boolean supplier, UUID partyId, Range r) {
        List<Object[]> events = new ArrayList<>();   // date, type, no, id, amount, name
        for (Doc d : docs(cid, supplier, null))
            if (of(d.party, partyId)) events.add(new Object[]{d.on, 1, d.no, d.id, d.total, name(d.party)});
        for (Payment p : data.payments)
            if (p.supplier == supplier && p.clientId.equals(cid) && of(p.party, partyId))
                events.add(new Object[]{p.on, 2, p.no, p.id, p.amount(), name(p.party)});
        events.sort(Comparator.comparing((Object[] e) -> (LocalDateTime) e[0]).thenComparing(e -> (Integer) e[1]));
        double opening = 0, balance, debit = 0, credit = 0;
        for (Object[] e : events) if (((LocalDateTime) e[0]).isBefore(r.from)) opening += (Integer) e[1] == 1 ? (Double) e[4] : -(Double) e[4];
        balance = opening = r2(opening);
        List<Object> rows = new ArrayList<>();
        if (!r.from.isAfter(r.to)) {
            String openOn = r.from.equals(LocalDateTime.MIN) ? (events.isEmpty() ? fmt(LocalDate.now()) : fmt((LocalDateTime) events.get(0)[0])) : fmt(r.from);
            rows.add(m("TransactionType", 0, "TransactionNo", "Opening", "TransactionDate", openOn, "Name", "Opening balance",
                    "Debit", 0.0, "Credit", 0.0, "Balance", opening));
            for (Object[] e : events) {
                if (!r.has((LocalDateTime) e[0])) continue;
                double amount = (Double) e[4];
                boolean increases = (Integer) e[1] == 1;   // a sale raises what the customer owes; a purchase what we owe
                double dr = increases != supplier ? amount : 0, cr = increases != supplier ? 0 : amount;
                balance = r2(balance + (increases ? amount : -amount));
                debit += dr; credit += cr;
                rows.add(m("TransactionType", e[1], "TransactionNo", e[2], "TransactionID", e[3],
                        "TransactionDate", fmt((LocalDateTime) e[0]), "Name", e[5], "Debit", dr, "Credit", cr, "Balance", balance));
            }
        }
        Party p = partyId == null ? null : data.parties.get(partyId);
        return m("Name", p == null ? null : p.name, "OpeningBalance", opening, "ClosingBalance", balance,
                "TotalDebit", r2(debit), "TotalCredit", r2(credit), "CustomerStatements", rows, "Statements", rows);
    }

    // ---- revenue ----

    private List<Object> customerRevenue(UUID cid, Range r) {
        Map<Party, double[]> by = new LinkedHashMap<>();
        for (Doc d : docs(cid, false, r)) if (d.party != null) {
            double[] a = by.computeIfAbsent(d.party, k -> new double[2]);
            a[0] += d.total; a[1]++;
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Party, double[]> e : sortDesc(by, 0))
            out.add(m("CustomerID", e.getKey().id.toString(), "CustomerName", e.getKey().name,
                    "Total", r2(e.getValue()[0]), "Count", (int) e.getValue()[1]));
        return out;
    }

    private List<Object> itemRevenue(UUID cid, Range r) {
        Map<Item, double[]> by = new LinkedHashMap<>();
        for (Doc d : docs(cid, false, r)) for (Line l : d.lines) {
            double[] a = by.computeIfAbsent(l.item, k -> new double[2]);
            a[0] += l.total(); a[1] += l.qty;
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Item, double[]> e : sortDesc(by, 0))
            out.add(m("ItemID", e.getKey().id, "ItemName", e.getKey().name, "Total", r2(e.getValue()[0]), "TotalQty", r2(e.getValue()[1])));
        return out;
    }

    private List<Object> salesmanRevenue(UUID cid, Range r) {
        Map<Salesman, double[]> by = new LinkedHashMap<>();
        for (Doc d : docs(cid, false, r)) if (d.salesman != null) {
            double[] a = by.computeIfAbsent(d.salesman, k -> new double[2]);
            a[0] += d.total; a[1]++;
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Salesman, double[]> e : sortDesc(by, 0))
            out.add(m("SalesmanID", e.getKey().id, "SalesManName", e.getKey().name, "Total", r2(e.getValue()[0]),
                    "TotalCommission", r2(e.getValue()[0] * e.getKey().commission / 100), "Count", (int) e.getValue()[1]));
        return out;
    }

    private List<Object> locations(UUID cid, Range r) {
        Map<Location, double[]> by = new LinkedHashMap<>();
        for (Location l : data.locations.values()) if (l.clientId.equals(cid)) by.put(l, new double[1]);
        for (Doc d : docs(cid, false, r)) {
            Location l = d.locationId == null ? null : data.locations.get(d.locationId);
            if (by.containsKey(l)) by.get(l)[0] += d.total;
        }
        List<Object> out = new ArrayList<>();
        if (r.from.isAfter(r.to)) return out;
        for (Map.Entry<Location, double[]> e : sortDesc(by, 0))
            out.add(m("LocationID", e.getKey().id, "Name", e.getKey().name, "Revenue", r2(e.getValue()[0])));
        return out;
    }

    /** Groups per supervisor (a salesman, or the salesman himself when he has none), children per salesman. */
    private List<Object> locationRevenue(UUID cid, UUID locationId, Range r) {
        Map<UUID, Map<Salesman, double[]>> groups = new LinkedHashMap<>();
        for (Doc d : docs(cid, false, r)) {
            if (d.salesman == null || !(locationId == null || EMPTY.equals(locationId) || locationId.equals(d.locationId))) continue;
            UUID sup = d.salesman.supervisorId != null ? d.salesman.supervisorId : d.salesman.id;
            double[] a = groups.computeIfAbsent(sup, k -> new LinkedHashMap<>()).computeIfAbsent(d.salesman, k -> new double[3]);
            a[0] += d.total; a[1] += d.vat; a[2]++;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<UUID, Map<Salesman, double[]>> g : groups.entrySet()) {
            double[] sum = new double[3];
            List<Object> children = new ArrayList<>();
            for (Map.Entry<Salesman, double[]> e : sortDesc(g.getValue(), 0)) {
                double[] a = e.getValue();
                for (int i = 0; i < 3; i++) sum[i] += a[i];
                children.add(m("SalesmanID", e.getKey().id, "SupervisorID", g.getKey(), "Name", e.getKey().name,
                        "TotalAmount", r2(a[0]), "TotalTax", r2(a[1]), "Count", (int) a[2], "Salesmans", new ArrayList<>()));
            }
            Salesman sup = data.salesmen.get(g.getKey());
            out.add(m("SalesmanID", g.getKey(), "SupervisorID", g.getKey(), "Name", sup == null ? "Supervisor" : sup.name,
                    "TotalAmount", r2(sum[0]), "TotalTax", r2(sum[1]), "Count", (int) sum[2], "Salesmans", children));
        }
        out.sort((x, y) -> Double.compare((Double) y.get("TotalAmount"), (Double) x.get("TotalAmount")));
        return new ArrayList<Object>(out);
    }

    private static <K> List<Map.Entry<K, double[]>> sortDesc(Map<K, double[]> by, int col) {
        List<Map.Entry<K, double[]>> rows = new ArrayList<>(by.entrySet());
        rows.sort((x, y) -> Double.compare(y.getValue()[col], x.getValue()[col]));
        return rows;
    }

    // ---- stock ----

    private List<Object> stock(UUID cid, LocalDateTime upTo, boolean outOnly) {
        Map<Item, double[]> stock = new LinkedHashMap<>();
        for (Item i : data.items.values()) if (i.clientId.equals(cid)) stock.put(i, new double[]{i.openingStock});
        for (Doc d : data.docs) if (d.clientId.equals(cid) && !d.on.isAfter(upTo))
            for (Line l : d.lines) if (stock.containsKey(l.item)) stock.get(l.item)[0] += d.purchase ? l.qty : -l.qty;
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Item, double[]> e : sortDesc(stock, 0))
            if (!outOnly || e.getValue()[0] <= e.getKey().threshold) out.add(item(e.getKey(), r2(e.getValue()[0])));
        return out;
    }

    // ---- expenses, income, day book ----

    private List<Object> expenseSummary(UUID cid, Range r) {
        Map<LocalDate, double[]> days = new TreeMap<>(Collections.reverseOrder());   // newest first
        for (Expense e : data.expenses) if (e.clientId.equals(cid) && r.has(e.on)) {
            double[] a = days.computeIfAbsent(e.on.toLocalDate(), k -> new double[3]);
            a[0]++; a[1] += e.total; a[2] += e.vat;
        }
        List<Object> out = new ArrayList<>();
        days.forEach((d, a) -> out.add(m("ExpenseOn", fmt(d), "TotalExpenseCount", (int) a[0], "TotalAmount", r2(a[1]), "VATAmount", r2(a[2]))));
        return out;
    }

    /** year > 0: one row per month of that year (up to this month), else one row per day of the range; newest first. */
    private List<Object> incomeExpense(UUID cid, int year, Range r, LocalDate today) {
        List<LocalDate> starts = new ArrayList<>();
        boolean monthly = year > 0;
        if (monthly) {
            for (LocalDate d = LocalDate.of(year, 1, 1); d.getYear() == year && !d.isAfter(today); d = d.plusMonths(1)) starts.add(d);
        } else {
            if (r.from.equals(LocalDateTime.MIN) || r.to.equals(LocalDateTime.MAX))
                throw new ApiError(400, "fromDate and toDate are required when year is 0.");
            for (LocalDate d = r.from.toLocalDate(); !d.isAfter(r.to.toLocalDate()) && starts.size() < 400; d = d.plusDays(1)) starts.add(d);
        }
        List<Object> out = new ArrayList<>();
        for (int i = starts.size() - 1; i >= 0; i--) {
            LocalDateTime from = starts.get(i).atStartOfDay(), to = (monthly ? starts.get(i).plusMonths(1) : starts.get(i).plusDays(1)).atStartOfDay();
            double income = 0, expense = 0;
            for (Doc d : data.docs) if (!d.purchase && d.clientId.equals(cid) && !d.on.isBefore(from) && d.on.isBefore(to)) income += d.total;
            for (Expense e : data.expenses) if (e.clientId.equals(cid) && !e.on.isBefore(from) && e.on.isBefore(to)) expense += e.total;
            out.add(m("TransactionOn", fmt(starts.get(i)), "InvoiceAmt", r2(income), "ExpenseAmt", r2(expense)));
        }
        return out;
    }

    /** Types: 1 sale, 2 customer receipt, 3 expense, 4 purchase, 5 supplier payment. Money in is Credit, money out Debit. */
    private List<Object> dayBook(UUID cid, Range r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Doc d : data.docs) if (d.clientId.equals(cid) && r.has(d.on))
            rows.add(dayRow(d.purchase ? 4 : 1, d.no, d.id, d.on, name(d.party), d.qty, d.vat, d.total, d.balance(), d.purchase ? 0 : d.paidAtDoc, d.purchase ? d.paidAtDoc : 0));
        for (Payment p : data.payments) if (!p.atDoc && p.clientId.equals(cid) && r.has(p.on))
            rows.add(dayRow(p.supplier ? 5 : 2, p.no, p.id, p.on, name(p.party), 0, 0, p.amount(), 0, p.supplier ? 0 : p.amount(), p.supplier ? p.amount() : 0));
        for (Expense e : data.expenses) if (e.clientId.equals(cid) && r.has(e.on))
            rows.add(dayRow(3, e.no, e.id, e.on, e.note == null ? "Expense" : e.note, 0, e.vat, e.total, 0, 0, e.total));
        rows.sort((x, y) -> ((String) y.get("Date")).compareTo((String) x.get("Date")));
        return new ArrayList<Object>(rows);
    }

    private static Map<String, Object> dayRow(int type, String no, UUID id, LocalDateTime on, String name, double qty,
                                              double vat, double total, double balance, double credit, double debit) {
        return m("TransactionType", type, "TransactionNo", no, "TransactionID", id.toString(), "Date", fmt(on), "Name", name,
                "TotalQty", qty, "VATAmount", vat, "TotalAmount", total, "BalanceAmt", balance, "CreditAmount", credit, "DebitAmount", debit);
    }

    // ---- tax ----

    /** First day of the tax period (of 'months' months, aligned on the client's tax-year start) containing a day. */
    static LocalDate periodStart(Client c, int months, LocalDate day) {
        int off = c.yearStart - 1, abs = day.getYear() * 12 + day.getMonthValue() - 1;
        int start = Math.floorDiv(abs - off, months) * months + off;
        return LocalDate.of(Math.floorDiv(start, 12), Math.floorMod(start, 12) + 1, 1);
    }

    /** Output tax on sales, input tax on purchases and on expenses, in [start, end). */
    private double[] taxFigures(UUID cid, LocalDate start, LocalDate end) {
        double[] f = new double[3];
        LocalDateTime from = start.atStartOfDay(), to = end.atStartOfDay();
        for (Doc d : data.docs) if (d.clientId.equals(cid) && !d.on.isBefore(from) && d.on.isBefore(to)) f[d.purchase ? 1 : 0] += d.vat;
        for (Expense e : data.expenses) if (e.clientId.equals(cid) && !e.on.isBefore(from) && e.on.isBefore(to)) f[2] += e.vat;
        return f;
    }

    private Map<String, Object> tax(Client c, LocalDate day, int months) {
        LocalDate start = periodStart(c, months, day), next = start.plusMonths(months), end = next.minusDays(1);
        LocalDateTime first = null;   // credit carried from the periods before, from the client's first record on
        for (Doc d : data.docs) if (d.clientId.equals(c.id) && (first == null || d.on.isBefore(first))) first = d.on;
        for (Expense e : data.expenses) if (e.clientId.equals(c.id) && (first == null || e.on.isBefore(first))) first = e.on;
        double carried = 0;
        if (first != null) for (LocalDate p = periodStart(c, months, first.toLocalDate()); p.isBefore(start); p = p.plusMonths(months)) {
            double[] g = taxFigures(c.id, p, p.plusMonths(months));
            carried = Math.max(0, carried - (g[0] - g[1] - g[2]));
        }
        carried = r2(carried);
        double[] f = taxFigures(c.id, start, next);
        double out = r2(f[0]), in = r2(f[1] + f[2]);
        double payable = Math.max(0, r2(out - in)), credit = Math.max(0, r2(in - out));
        int off = c.yearStart - 1, abs = start.getYear() * 12 + start.getMonthValue() - 1;
        int yearAbs = Math.floorDiv(abs - off, 12) * 12 + off;
        LocalDate yearStart = LocalDate.of(Math.floorDiv(yearAbs, 12), Math.floorMod(yearAbs, 12) + 1, 1);
        String ref = yearStart.getYear() + "-" + (months == 3 ? "Q" : months == 1 ? "M" : "P") + ((abs - yearAbs) / months + 1);
        return m("TaxReturnID", null, "FromDate", fmt(start), "ToDate", fmt(end),
                "VatOutput", out, "TaxCollectedOnSales", r2(f[0]), "TaxCollectedOnPurchReturn", 0.0,
                "TaxCollectedOnPurchaseReverse", 0.0, "TaxCollectedOnExpenseReverse", 0.0,
                "TaxCollectedOnPurchaseImported", 0.0, "TaxCollectedOnExpenseImported", 0.0,
                "VatInput", in, "TaxPaidOnPurchase", r2(f[1]), "TaxPaidOnExpenses", r2(f[2]), "TaxPaidOnSalesReturn", 0.0,
                "TaxPayable", payable, "CurrentVATCredit", credit, "PreviousVATCredit", carried, "PreviousCreditVAT", carried,
                "NetTaxPayable", Math.max(0, r2(payable - carried)), "NetCreditAvailable", r2(credit + carried),
                "TaxPaid", 0.0, "PreTaxPaid", 0.0, "TaxFine", 0.0,
                "TaxReturnPeriod", m("VATReturnFrom", fmt(start), "VATReturnTo", fmt(end), "VATReturnDueDate", fmt(end.plusDays(28)),
                        "TaxYearEnd", fmt(yearStart.plusYears(1).minusDays(1)), "VATReturnPeriodReferenceNo", ref));
    }
}
