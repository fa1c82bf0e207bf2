// Part of the server stand-in: mobile recharge calls (operator lookup by number series, prepaid and postpaid
// operator lists, plans, recharges and bill payments that debit the wallet, the recharge history, complaints),
// answered from recharge.json and the recharges these calls record. The rules are in rechargeRules there.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubs.server.AccountHandlers.answer;
import static stubs.server.State.str;

final class RechargeHandlers {
    private RechargeHandlers() {}

    static void register(Map<String, Function<StubServer.Request, Object>> h, State s) {
        h.put("lookupOperator", r -> {
            JsonObject best = null;
            for (JsonElement e : s.list("numberSeries")) {
                String prefix = str(e.getAsJsonObject(), "prefix");
                // The longest matching prefix wins: for number 9876543210 with series "98" and
                // "9876", "9876" is chosen; with no match, status is 0 and Operator and circle are
                // empty.
                if (r.get("number").startsWith(prefix) && (best == null || prefix.length() > str(best, "prefix").length())) best = e.getAsJsonObject();
            }
            JsonObject records = new JsonObject();
            records.addProperty("status", best == null ? 0 : 1);
            records.addProperty("Operator", str(best, "Operator"));
            records.addProperty("circle", str(best, "circle"));
            return Map.of("records", records);
        });
        h.put("fetchOperators", r -> list(s.list("prepaidOperators")));
        h.put("getPostpaidOperators", r -> list(s.list("postpaidOperators")));
        h.put("getPrepaidPlans", r -> list(filter(s.list("prepaidPlans"), p -> str(p, "operator").equals(r.get("operator"))
                && str(p, "type").equals(r.get("type")) && (str(p, "zone").equals("All") || str(p, "zone").equals(r.get("zone"))))));
        h.put("recharge", r -> recharge(s, r));
        h.put("getRechargeHistory", r -> history(s, r, p -> r.get("status").isEmpty() || str(p, "Status").equalsIgnoreCase(r.get("status"))));
        h.put("getRechargeHistoryByNumber", r -> history(s, r, p -> str(p, "MobileNo").equals(r.get("number")) || str(p, "OrderID").equals(r.get("number"))));
        h.put("rechargeComplaint", r -> {
            JsonObject m = s.member(r.get("memberId"));
            if (m == null || !r.get("password").equals(str(m, "password"))) return expired();
            JsonArray found = filter(s.list("recharges"), p -> str(p, "OrderID").equals(r.get("orderId")) && str(p, "memberId").equals(str(m, "memberId")));
            if (found.size() == 0) return answer(0, "No recharge with order id " + r.get("orderId"));
            JsonObject p = found.get(0).getAsJsonObject();
            if (!str(p, "Status").equals("Success")) return answer(0, "A complaint can only be raised on a successful recharge");
            if (str(p, "IsComplaint").equals("Yes")) return answer(0, "A complaint is already registered for order " + r.get("orderId"));
            p.addProperty("IsComplaint", "Yes");
            p.addProperty("Complaint_Status", "Open");
            p.addProperty("Complaint_Comment", "Registered on " + State.today() + "; the operator answers within 48 hours");
            JsonObject c = new JsonObject();
            c.addProperty("orderId", r.get("orderId"));
            c.addProperty("memberId", str(m, "memberId"));
            c.addProperty("date", State.today());
            s.list("rechargeComplaints").add(c);
            Map<String, Object> a = answer(1, "Complaint registered for order " + r.get("orderId"));
            a.put("DataList", found);
            return a;
        });
    }

    /** The rules of rechargeRules in recharge.json; every attempt with a valid session is recorded. */
    private static Object recharge(State s, StubServer.Request r) {
        JsonObject m = s.caller(r);
        if (m == null || !r.get("password").equals(str(m, "password")) || !r.get("token").equals(str(m, "token"))) return expired();
        JsonObject rules = s.data.getAsJsonObject("rechargeRules");
        String type = filter(s.list("prepaidOperators"), o -> str(o, "OperatorName").equals(r.get("operator"))).size() > 0 ? "Prepaid"
                : filter(s.list("postpaidOperators"), o -> str(o, "OperatorName").equals(r.get("operator"))).size() > 0 ? "Postpaid" : "";
        double amount;
        try {
            amount = Double.parseDouble(r.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String error = null;
        if (type.isEmpty()) error = "Unknown operator " + r.get("operator");
        else if (!r.get("number").matches("[6-9][0-9]{9}")) error = "Invalid mobile number " + r.get("number");
        else if (amount < rules.get("minAmount").getAsDouble() || amount > rules.get("maxAmount").getAsDouble())
            error = String.format(Locale.US, "Amount must be from %s to %s", rules.get("minAmount"), rules.get("maxAmount"));
        else if (amount > s.wallet(m)) error = "Insufficient wallet balance";
        boolean pending = false;
        // Pending only when every check passed and the amount equals an entry of pendingAmounts
        // exactly; a failed attempt is still recorded below, as Failure with an empty TransID.
        for (JsonElement e : rules.getAsJsonArray("pendingAmounts")) pending |= error == null && e.getAsDouble() == amount;
        String orderId = s.nextId();
        JsonObject p = new JsonObject();
        p.addProperty("memberId", str(m, "memberId"));
        p.addProperty("OrderID", Integer.parseInt(orderId));
        p.addProperty("Date", State.today());
        p.addProperty("MobileNo", r.get("number"));
        p.addProperty("Provider", r.get("operator"));
        p.addProperty("Type", type);
        p.addProperty("Via", "App");
        p.addProperty("Amount", amount);
        p.addProperty("Status", error != null ? "Failure" : pending ? "Pending" : "Success");
        p.addProperty("TransID", error != null ? "" : "TX" + orderId);
        p.add("Rollback_Date", com.google.gson.JsonNull.INSTANCE);
        p.addProperty("IsComplaint", "No");
        p.addProperty("Complaint_Status", "");
        p.addProperty("Complaint_Comment", "");
        s.list("recharges").add(p);
        if (error != null) return answer(0, error);
        s.post(m, -amount, type + " " + r.get("number") + " " + r.get("operator") + " order " + orderId);
        // A pending recharge is debited like a success but answered with an HTML 504 page under
        // HTTP status 200, since a String answer is sent as text/html.
        if (pending) return "<html><head><title>504 Gateway Time-out</title></head><body><h1>504 Gateway Time-out</h1></body></html>";
        return answer(1, String.format(Locale.US, "Recharge of %.2f to %s successful, transaction id TX%s", amount, r.get("number"), orderId));
    }

    /** The caller's recharges that match, newest first. */
    private static Object history(State s, StubServer.Request r, Predicate<JsonObject> match) {
        JsonObject m = s.member(r.get("memberId"));
        if (m == null || !r.get("password").equals(str(m, "password"))) return expired();
        JsonArray rows = filter(s.list("recharges"), p -> str(p, "memberId").equals(str(m, "memberId")) && match.test(p));
        JsonArray newest = new JsonArray();
        // Recharges are appended as they are made, so walking them backwards gives newest first.
        for (int i = rows.size() - 1; i >= 0; i--) newest.add(rows.get(i));
        return list(newest);
    }

    private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static Map<String, Object> list(JsonArray rows) {
        Map<String, Object> a = answer(1, "");
        a.put("DataList", rows);
        return a;
    }

    /** A session the server no longer knows (signed in elsewhere): the app shows its "Login Key Expired" dialog. */
    private static Map<String, Object> expired() {
        Map<String, Object> a = answer(0, "Session expired, please sign in again");
        a.put("IsAppOut", true);
        return a;
    }
}
