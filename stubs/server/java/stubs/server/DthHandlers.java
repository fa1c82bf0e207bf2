// Part of the server stand-in: DTH calls. Operators, subscribers and plans come from the seed; the operator of a
// subscriber number is looked up from its subscriber; a recharge debits the wallet, tops up the subscriber's balance
// and is recorded with the other recharges (an operator whose gateway is pending leaves it Pending, unanswered).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.AccountHandlers.answer;
import static stubs.server.State.str;

final class DthHandlers {
    private DthHandlers() {}

    static void register(Map<String, Function<StubServer.Request, Object>> h, State s) {
        h.put("getDthOperators", r -> {
            Map<String, Object> a = answer(1, "");
            a.put("DataList", s.list("dthOperators"));
            return a;
        });
        h.put("fetchDthOperator", r -> {
            JsonObject records = new JsonObject();
            for (JsonElement e : s.list("dthSubscribers")) {
                if (!str(e.getAsJsonObject(), "number").equals(r.get("number"))) continue;
                records.addProperty("Operator", str(operator(s, str(e.getAsJsonObject(), "operator")), "OpCode"));
                records.addProperty("status", 1);
            }
            if (!records.has("status")) records.addProperty("status", 0);
            return Map.of("records", records);
        });
        // The customer-info lookup (the app's dthRecharge call).
        h.put("dthRecharge", r -> {
            JsonObject sub = subscriber(s, r.get("operator"), r.get("number"));
            if (sub == null) return answer(0, "Invalid DTH number");
            JsonObject info = sub.deepCopy();
            info.remove("operator");
            info.remove("number");
            Map<String, Object> a = answer(1, "");
            a.put("DataList", info);
            return a;
        });
        h.put("getDthPlans", r -> {
            JsonArray plans = new JsonArray();
            for (JsonElement e : s.list("dthPlans")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "operator").equals(r.get("operator")) && str(p, "packType").equals(r.get("packType"))) plans.add(p);
            }
            Map<String, Object> a = answer(1, "");
            a.put("DataList", plans);
            return a;
        });
        h.put("submitDthRecharge", r -> recharge(s, r));
    }

    private static JsonObject operator(State s, String name) {
        for (JsonElement e : s.list("dthOperators")) if (str(e.getAsJsonObject(), "OperatorName").equals(name)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject subscriber(State s, String operator, String number) {
        for (JsonElement e : s.list("dthSubscribers")) {
            JsonObject sub = e.getAsJsonObject();
            if (str(sub, "operator").equals(operator) && str(sub, "number").equals(number)) return sub;
        }
        return null;
    }

    private static Object recharge(State s, StubServer.Request r) {
        JsonObject m = s.caller(r);
        if (m == null) {
            Map<String, Object> a = answer(0, "Please login again");
            a.put("IsAppOut", true);
            return a;
        }
        JsonObject sub = subscriber(s, r.get("operator"), r.get("number"));
        if (sub == null) return answer(0, "Invalid DTH number for " + r.get("operator"));
        double amount;
        try {
            amount = Double.parseDouble(r.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) return answer(0, "Invalid amount");
        if (s.wallet(m) < amount) return answer(0, "Insufficient wallet balance");
        boolean pending = operator(s, r.get("operator")).has("gatewayPending");
        String id = s.nextId();
        s.post(m, -amount, "DTH recharge " + r.get("number") + " (" + r.get("operator") + ")");
        sub.addProperty("CustomerBalance", String.format(Locale.US, "%.2f", Double.parseDouble(str(sub, "CustomerBalance")) + amount));
        JsonObject rec = new JsonObject();
        rec.addProperty("memberId", str(m, "memberId"));
        rec.addProperty("OrderID", Integer.parseInt(id));
        rec.addProperty("Date", State.today());
        rec.addProperty("MobileNo", r.get("number"));
        rec.addProperty("Amount", amount);
        rec.addProperty("Provider", r.get("operator"));
        rec.addProperty("Type", "DTH");
        rec.addProperty("Via", "App");
        rec.addProperty("Status", pending ? "Pending" : "Success");
        rec.addProperty("TransID", pending ? "" : "DTH" + id);
        rec.addProperty("Rollback_Date", "");
        rec.addProperty("IsComplaint", "No");
        rec.addProperty("Complaint_Status", "");
        rec.addProperty("Complaint_Comment", "");
        s.list("recharges").add(rec);
        // A pending gateway gives no answer the app can read; it shows the recharge as pending.
        if (pending) return "<html><body>504 Gateway Timeout</body></html>";
        return answer(1, "DTH recharge of Rs " + r.get("amount") + " for " + r.get("number") + " is successful. Order ID " + id);
    }
}
