// Part of the server stand-in: bill payment (BBPS) calls. Billers come from the seed; a bill is computed from the
// biller and the consumer number; a payment debits the wallet and is recorded for the BBPS report.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.AccountHandlers.answer;
import static stubs.server.State.str;

final class BbpsHandlers {
    private BbpsHandlers() {}

    private static final String[] NAMES = {"Anil Sharma", "Priya Nair", "Rahul Gupta", "Sunita Rao", "Vikram Singh"};

    static void register(Map<String, Function<StubServer.Request, Object>> h, State s) {
        h.put("getBillerCategories", r -> {
            if (s.caller(r) == null) return loggedOut();
            Map<String, Object> a = answer(1, "");
            a.put("DataList", s.list("billers"));
            return a;
        });
        h.put("fetchBill", r -> fetchBill(s, r));
        h.put("payBill", r -> payBill(s, r));
        h.put("getBBPSReport", r -> {
            JsonObject m = s.caller(r);
            if (m == null) return loggedOut();
            JsonArray rows = new JsonArray();
            JsonArray all = s.list("bbpsPayments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject p = all.get(i).getAsJsonObject();
                if (!str(p, "memberId").equals(str(m, "memberId"))) continue;
                if (!r.get("status").isEmpty() && !r.get("status").equalsIgnoreCase(str(p, "Status"))) continue;
                if (!r.get("consumerNumber").isEmpty() && !r.get("consumerNumber").equalsIgnoreCase(str(p, "ConsumerNumber"))) continue;
                rows.add(p);
            }
            Map<String, Object> a = answer(rows.size() > 0 ? 1 : 0, rows.size() > 0 ? "" : "No Record Found");
            a.put("DataList", rows.size() > 0 ? rows : null);
            return a;
        });
    }

    private static Map<String, Object> loggedOut() {
        Map<String, Object> a = answer(0, "Please login again");
        a.put("IsAppOut", true);
        return a;
    }

    private static JsonObject biller(State s, String id) {
        for (JsonElement e : s.list("billers")) if (str(e.getAsJsonObject(), "BillerId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static Object fetchBill(State s, StubServer.Request r) {
        if (s.caller(r) == null) return loggedOut();
        JsonObject b = biller(s, r.get("billerId"));
        if (b == null) return answer(0, "Unknown biller");
        List<String> values = new ArrayList<>();
        try {
            JsonArray inputs = JsonParser.parseString(r.get("inputs")).getAsJsonArray();
            for (JsonElement p : b.getAsJsonArray("BillerInputParams")) {
                JsonObject param = p.getAsJsonObject();
                String v = "";
                for (JsonElement in : inputs) if (str(in.getAsJsonObject(), "paramName").equals(str(param, "ParamName"))) v = str(in.getAsJsonObject(), "value");
                boolean numeric = "NUMERIC".equals(str(param, "DataType"));
                if (v.length() < Integer.parseInt(str(param, "MinLength")) || v.length() > Integer.parseInt(str(param, "MaxLength"))
                        || (numeric && !v.chars().allMatch(Character::isDigit))) return answer(0, "Invalid " + str(param, "ParamName"));
                values.add(v);
            }
        } catch (RuntimeException e) {
            return answer(0, "Invalid biller inputs");
        }
        // Everything about the bill follows from the biller and the first input (the consumer number).
        String consumer = values.get(0);
        int n = Math.floorMod((str(b, "BillerId") + consumer).hashCode(), 100000);
        double due = 150 + n % 2850, early = due - Math.round(due * 0.02), late = due + 50;
        JsonObject bill = new JsonObject();
        bill.addProperty("Odr", "F" + s.nextId());
        bill.addProperty("billerId", str(b, "BillerId"));
        bill.addProperty("consumer", consumer);
        bill.addProperty("due", due);
        bill.addProperty("early", b.get("amountOptions").getAsBoolean() ? early : due);
        bill.addProperty("late", b.get("amountOptions").getAsBoolean() ? late : due);
        bill.addProperty("period", date(-1, Calendar.MONTH, "MMM yyyy"));
        bill.addProperty("dueDate", date(5 + n % 20, Calendar.DATE, "dd-MM-yyyy"));
        bill.addProperty("paid", false);
        s.list("bbpsBills").add(bill);

        Map<String, Object> a = answer(1, "");
        a.put("BillAmount", money(due));
        a.put("BillNumber", "BN" + n);
        a.put("CustomerName", NAMES[n % NAMES.length]);
        a.put("BillPeriod", str(bill, "period"));
        a.put("BillDate", date(-10, Calendar.DATE, "dd-MM-yyyy"));
        a.put("DueDate", str(bill, "dueDate"));
        a.put("ConvenienceFees", money(b.get("fee").getAsDouble()));
        a.put("AmountOptions", b.get("amountOptions").getAsBoolean()
                ? List.of(Map.of("AmountName", "Early Payment", "AmountValue", money(early)), Map.of("AmountName", "Late Payment", "AmountValue", money(late)))
                : null);
        a.put("IsAmountEditable", b.get("amountEditable").getAsInt());
        a.put("FirstInput", consumer);
        a.put("Odr", str(bill, "Odr"));
        a.put("Postdata1", str(b, "BillerId"));
        a.put("Postdata2", "BN" + n);
        return a;
    }

    private static Object payBill(State s, StubServer.Request r) {
        JsonObject m = s.caller(r);
        if (m == null) return paid(0, "Please login again");
        JsonObject bill = null;
        for (JsonElement e : s.list("bbpsBills")) if (str(e.getAsJsonObject(), "Odr").equals(r.get("odr"))) bill = e.getAsJsonObject();
        if (bill == null || !str(bill, "billerId").equals(r.get("postdata1"))) return paid(0, "Bill not found, please fetch it again");
        if (bill.get("paid").getAsBoolean()) return paid(0, "This bill is already paid");
        // The customer's inputs must be the ones the bill was fetched with.
        String consumer;
        try {
            consumer = str(JsonParser.parseString(r.get("customerParam")).getAsJsonArray().get(0).getAsJsonObject(), "value");
        } catch (RuntimeException e) {
            consumer = "";
        }
        if (!consumer.equals(str(bill, "consumer")) || !r.get("firstInput").equals(consumer)) return paid(0, "Customer details do not match the bill");
        JsonObject b = biller(s, str(bill, "billerId"));
        double amount;
        try {
            amount = Double.parseDouble(r.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        boolean listed = amount == bill.get("due").getAsDouble() || amount == bill.get("early").getAsDouble() || amount == bill.get("late").getAsDouble();
        if (amount <= 0 || (b.get("amountEditable").getAsInt() != 1 && !listed)) return paid(0, "Invalid amount " + r.get("amount"));
        double fee = b.get("fee").getAsDouble();
        if (s.wallet(m) < amount + fee) return paid(0, "Insufficient wallet balance");

        s.post(m, -(amount + fee), "Bill payment " + str(b, "BillerName") + " " + consumer);
        bill.addProperty("paid", true);
        String id = s.nextId();
        JsonObject p = new JsonObject();
        p.addProperty("OrderID", Integer.parseInt(id));
        p.addProperty("memberId", str(m, "memberId"));
        p.addProperty("Date", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date()));
        p.addProperty("ConsumerNumber", consumer);
        p.addProperty("OperatorName", str(b, "BillerName"));
        p.addProperty("Status", str(b, "settles"));
        p.addProperty("TransactionID", "BB" + id);
        p.addProperty("BillAmount", amount);
        p.addProperty("RDebit", amount + fee);
        s.list("bbpsPayments").add(p);

        Map<String, Object> a = paid(1, "Bill of Rs " + money(amount) + " paid from your wallet");
        a.put("TransactionID", str(p, "TransactionID"));
        a.put("TransactionDateAndTime", str(p, "Date"));
        a.put("ConsumerNumber", consumer);
        a.put("BillerName", str(b, "BillerName"));
        a.put("BillPeriod", str(bill, "period"));
        a.put("DueDate", str(bill, "dueDate"));
        a.put("CustomerConvenienceFees", money(fee));
        a.put("PaymentMode", "Wallet");
        a.put("TransactionStatus", str(b, "settles"));
        return a;
    }

    private static Map<String, Object> paid(int status, String result) {
        Map<String, Object> a = answer(status, result);
        a.put("Result", result);
        return a;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String date(int offset, int field, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(field, offset);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }
}
