// Part of the server stand-in: members calls (states and groups for the member form, add and update a member,
// the signed-in member's downline and a downline member's balance), answered from the members in the seed and
// the members these calls create under the signed-in member.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.AccountHandlers.answer;
import static stubs.server.AccountHandlers.signedIn;
import static stubs.server.AccountHandlers.expired;
import static stubs.server.AccountHandlers.withList;
import static stubs.server.State.str;

final class MembersHandlers {
    private MembersHandlers() {}

    /** The role a member creates under itself: one level down. */
    private static final Map<String, String[]> CHILD = Map.of(
            "MasterDistributor", new String[]{"Distributor", "2"},
            "Distributor", new String[]{"Retailer", "3"});

    static void register(Map<String, Function<StubServer.Request, Object>> h, State s) {
        h.put("getStateList", r -> withList(s.list("states")));
        h.put("getGroupList", r -> {
            JsonObject me = s.caller(r);
            if (me == null || !r.get("password").equals(str(me, "password"))) return expired();
            return withList(s.list("groups"));
        });
        h.put("addMember", r -> {
            JsonObject me = signedIn(s, r);
            if (me == null) return expired();
            String[] child = CHILD.get(str(me, "role"));
            if (child == null) return answer(0, "A " + str(me, "role") + " cannot add members");
            String mobile = r.get("mobile");
            if (!mobile.matches("[6-9][0-9]{9}")) return answer(0, "Invalid mobile number");
            if (s.member(mobile) != null) return answer(0, "Mobile number is already registered");
            if (s.member(r.get("memberUserId")) != null) return answer(0, "User id " + r.get("memberUserId") + " is taken");
            if (r.get("memberPassword").length() < 6) return answer(0, "Password must have at least 6 characters");
            if (find(s, "groups", r.get("group")) == null) return answer(0, "Unknown group " + r.get("group"));
            String error = checkDetails(s, r);
            if (error != null) return answer(0, error);
            JsonObject m = new JsonObject();
            m.addProperty("userId", r.get("memberUserId"));
            m.addProperty("password", r.get("memberPassword"));
            m.addProperty("memberId", "M" + s.nextId());
            m.addProperty("mobile", mobile);
            m.addProperty("role", child[0]);
            m.addProperty("userType", child[1]);
            m.addProperty("verified", false);
            m.addProperty("wallet", 0.0);
            m.addProperty("parent", str(me, "memberId"));
            m.addProperty("status", "Active");
            m.addProperty("joined", State.today());
            details(m, r);
            s.list("members").add(m);
            return answer(1, child[0] + " " + str(m, "name") + " added with member id " + str(m, "memberId"));
        });
        h.put("updateMember", r -> {
            JsonObject me = signedIn(s, r);
            if (me == null) return expired();
            JsonObject m = s.member(r.get("childMemberId"));
            if (m == null || !s.downline(me).contains(m)) return answer(0, "No member " + r.get("childMemberId") + " in your downline");
            String status = r.get("status").toLowerCase(Locale.US);
            if (!status.startsWith("activ") && !status.startsWith("deactiv") && !status.equals("inactive")) return answer(0, "Please select status");
            JsonObject other = s.member(r.get("memberUserId"));
            if (r.get("memberUserId").isEmpty() || other != null && other != m) return answer(0, "User id " + r.get("memberUserId") + " is taken");
            if (!r.get("group").isEmpty() && find(s, "groups", r.get("group")) == null) return answer(0, "Unknown group " + r.get("group"));
            String error = checkDetails(s, r);
            if (error != null) return answer(0, error);
            m.addProperty("userId", r.get("memberUserId"));
            m.addProperty("status", status.startsWith("activ") ? "Active" : "Inactive");
            details(m, r);
            return answer(1, "Member " + str(m, "memberId") + " updated");
        });
        h.put("getMemberList", r -> {
            JsonObject me = signedIn(s, r);
            if (me == null) return expired();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject m : s.downline(me))
                if (r.get("role").isEmpty() || r.get("role").equalsIgnoreCase(str(m, "role"))) rows.add(report(s, m));
            return withList(rows);
        });
        h.put("getMemberBalance", r -> {
            JsonObject me = signedIn(s, r);
            if (me == null) return expired();
            JsonObject m = s.member(r.get("memberId"));
            if (m == null || !s.downline(me).contains(m)) return answer(0, "No member " + r.get("memberId") + " in your downline");
            Map<String, Object> a = answer(1, "");
            a.put("Balance", String.format(Locale.US, "INR %.2f", s.wallet(m)));
            return a;
        });
    }

    /** The entry of list key whose Text or Value is x, or null. */
    private static JsonObject find(State s, String key, String x) {
        for (JsonElement e : s.list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (!x.isEmpty() && (x.equalsIgnoreCase(str(o, "Text")) || x.equalsIgnoreCase(str(o, "Value")))) return o;
        }
        return null;
    }

    private static String checkDetails(State s, StubServer.Request r) {
        if (r.get("firstName").isEmpty()) return "Please enter first name";
        if (!r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "Invalid email address";
        if (find(s, "states", r.get("state")) == null) return "Unknown state " + r.get("state");
        if (!r.get("panNumber").isEmpty() && !r.get("panNumber").matches("[A-Z]{5}[0-9]{4}[A-Z]")) return "Invalid PAN number";
        return null;
    }

    /** The form fields both add and update store. */
    private static void details(JsonObject m, StubServer.Request r) {
        m.addProperty("name", (r.get("firstName") + " " + r.get("lastName")).trim());
        for (String k : new String[]{"email", "gender", "age", "company", "state", "city", "address", "panNumber", "nameOnPan"})
            m.addProperty(k, r.get(k));
        if (!r.get("group").isEmpty()) m.addProperty("group", r.get("group"));
    }

    /** A member as the app's MemberReport reads it. */
    private static Map<String, Object> report(State s, JsonObject m) {
        JsonObject state = find(s, "states", str(m, "state"));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("Name", str(m, "name"));
        o.put("MemID", str(m, "memberId"));
        o.put("Mobile", str(m, "mobile"));
        o.put("Email", str(m, "email"));
        o.put("Gender", str(m, "gender"));
        o.put("Age", str(m, "age"));
        o.put("Company", str(m, "company"));
        o.put("State", state == null ? "" : str(state, "Text"));
        o.put("City", str(m, "city"));
        o.put("Address1", str(m, "address"));
        o.put("PanNumber", str(m, "panNumber"));
        o.put("NameOnPANCard", str(m, "nameOnPan"));
        o.put("UserId", str(m, "userId"));
        o.put("Status", str(m, "status"));
        o.put("SponsorId", str(m, "parent"));
        o.put("Column1", str(m, "joined"));
        o.put("Minbal", 0.0);
        o.put("Capping", "");
        o.put("Post", str(m, "role").replaceAll("([a-z])([A-Z])", "$1 $2"));
        o.put("Balance", s.wallet(m));
        return o;
    }
}
