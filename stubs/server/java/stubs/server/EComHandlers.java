// Part of the server stand-in: e-commerce calls (services, their products with details, input fields and images,
// orders that debit the wallet, the order report), answered from ecom.json, the members and the orders placed.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.AccountHandlers.answer;
import static stubs.server.State.str;

final class EComHandlers {
    private EComHandlers() {}

    /** Status names by the app's status filter value (0 = any). */
    private static final List<String> STATUSES = List.of("", "Success", "Pending", "Failed");

    static void register(Map<String, Function<StubServer.Request, Object>> h, State s) {
        h.put("getServices", r -> list(s.list("eComServices")));
        h.put("getOperators", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("eComOperators")) {
                JsonObject o = e.getAsJsonObject(), row = new JsonObject();
                for (String k : new String[]{"Operator_ID", "Operator_Name", "Service_ID", "Status"}) row.add(k, o.get(k));
                rows.add(row);
            }
            return list(rows);
        });
        h.put("getOperatorDetails", r -> {
            JsonObject o = find(s, "eComOperators", "Operator_ID", r.get("operatorId"));
            if (o == null) return answer(0, "Product not found");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"ImagesPath", "OPDescription", "OperatorAmountType", "FixedAmount", "EmailNotification", "MobileNotification"})
                d.add(k, o.get(k));
            d.addProperty("ParameterJSON", o.get("Parameters").toString());
            d.addProperty("FilesJSON", o.get("Files").toString());
            Map<String, Object> a = answer(1, "");
            a.put("DataList", d);
            return a;
        });
        h.put("placeOrder", r -> placeOrder(s, r));
        h.put("getEComReport", r -> {
            JsonObject me = s.caller(r);
            if (me == null) return answer(0, "Session expired");
            int status = Integer.parseInt(r.get("status"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("eComOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "memberId").equals(str(me, "memberId"))
                        || !r.get("orderId").isEmpty() && !r.get("orderId").equals(str(o, "OrderID"))
                        || !r.get("serviceId").equals("0") && !r.get("serviceId").equals(str(o, "Service_ID"))
                        || !r.get("operatorId").equals("0") && !r.get("operatorId").equals(str(o, "Operator_ID"))
                        || status != 0 && !STATUSES.get(status).equals(str(o, "Status"))
                        || !r.get("fromDate").isEmpty() && date(str(o, "Date"), "dd-MM-yyyy").before(date(r.get("fromDate"), "MM/dd/yyyy"))
                        || !r.get("toDate").isEmpty() && date(str(o, "Date"), "dd-MM-yyyy").after(date(r.get("toDate"), "MM/dd/yyyy"))) continue;
                rows.add(o);
            }
            return list(rows);
        });
    }

    private static Object placeOrder(State s, StubServer.Request r) {
        JsonObject me = s.caller(r);
        if (me == null) return answer(0, "Session expired");
        JsonObject order = StubServer.parse(r.get("order"));
        JsonObject o = find(s, "eComOperators", "Operator_ID", str(order, "operatorId"));
        if (o == null) return answer(0, "Product not found");
        int quantity = Integer.parseInt(str(order, "productQuantity"));
        double amount = order.get("amount").getAsDouble(), total = amount * quantity;
        if (quantity < 1 || quantity > 1000) return answer(0, "Quantity must be from 1 to 1000");
        if (amount <= 0) return answer(0, "Invalid amount");
        if (o.get("OperatorAmountType").getAsInt() == 2 && amount != o.get("FixedAmount").getAsDouble())
            return answer(0, "The price of " + str(o, "Operator_Name") + " is " + str(o, "FixedAmount"));
        JsonArray inputs = JsonParser.parseString(r.get("inputs")).getAsJsonArray();
        for (JsonElement p : o.getAsJsonArray("Parameters")) {
            String key = str(p.getAsJsonObject(), "KeyName");
            boolean filled = false;
            for (JsonElement i : inputs) filled |= key.equals(str(i.getAsJsonObject(), "keyName")) && !str(i.getAsJsonObject(), "keyValue").isEmpty();
            if (!filled) return answer(0, key + " is required");
        }
        for (JsonElement f : o.getAsJsonArray("Files")) {
            String key = str(f.getAsJsonObject(), "KeyName");
            if (!r.get(key).startsWith("file:")) return answer(0, "Please upload " + key);
        }
        if (s.wallet(me) < total) return answer(0, "Insufficient balance");
        String id = s.nextId();
        s.post(me, -total, "E-commerce order " + id + " " + str(o, "Operator_Name"));
        JsonObject row = new JsonObject();
        row.addProperty("OrderID", Integer.parseInt(id));
        row.addProperty("Date", State.today());
        row.add("Service_ID", o.get("Service_ID"));
        row.addProperty("ServiceName", str(find(s, "eComServices", "Service_ID", str(o, "Service_ID")), "Service_Name"));
        row.add("Operator_ID", o.get("Operator_ID"));
        row.add("OperatorName", o.get("Operator_Name"));
        row.addProperty("Quantity", String.valueOf(quantity));
        row.addProperty("Amount", total);
        row.addProperty("Status", "Success");
        row.addProperty("memberId", str(me, "memberId"));
        row.add("inputs", inputs);
        s.list("eComOrders").add(row);
        return answer(1, "Order " + id + " placed: " + str(o, "Operator_Name") + " x " + quantity + ", Rs " + total + " debited");
    }

    private static Map<String, Object> list(JsonArray rows) {
        Map<String, Object> a = answer(1, "");
        a.put("DataList", rows);
        return a;
    }

    private static JsonObject find(State s, String list, String key, String value) {
        for (JsonElement e : s.list(list)) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static Date date(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date " + text);
        }
    }
}
