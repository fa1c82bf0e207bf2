// Part of the server stand-in: start and account calls (splash, login with its OTP step, forgot password,
// states, registration, change password), answered from the members in the seed and what these calls record.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.State.str;

final class AccountHandlers {
    private AccountHandlers() {}

    static Map<String, Object> answer(Object status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", status);
        m.put("MSG", msg);
        return m;
    }

    /** The caller, when the request carries its current session token; else null. */
    static JsonObject signedIn(State s, StubServer.Request r) {
        JsonObject me = s.caller(r);
        return me != null && !r.get("token").isEmpty() && r.get("token").equals(str(me, "token")) ? me : null;
    }

    static Map<String, Object> expired() {
        Map<String, Object> a = answer(0, "Session expired, please sign in again");
        a.put("IsAppOut", true);
        a.put("DataList", null);
        return a;
    }

    static Map<String, Object> withList(Object list) {
        Map<String, Object> a = answer(1, "");
        a.put("DataList", list);
        return a;
    }

    static void register(Map<String, Function<StubServer.Request, Object>> h, State s) {
        h.put("getSplashData", r -> {
            Map<String, Object> a = answer(1, "");
            a.put("DataList", Map.of("latestVersion", str(s.data, "appVersion")));
            return a;
        });
        h.put("login", r -> login(s, r));
        h.put("submitMobile", r -> {
            JsonObject m = s.member(r.get("mobile"));
            if (m == null || !r.get("mobile").equals(str(m, "mobile"))) return answer("0", "Mobile number is not registered");
            return answer("1", "Your password has been sent to " + str(m, "mobile"));
        });
        h.put("getStates", r -> {
            if (!r.get("domain").equals(str(s.data, "domain"))) return answer(0, "Unknown domain " + r.get("domain"));
            Map<String, Object> a = answer(1, "");
            a.put("DataList", s.list("states"));
            return a;
        });
        h.put("register", r -> {
            String mobile = r.get("mobile");
            if (mobile.length() != 10) return answer("0", "Invalid mobile number");
            if (s.member(mobile) != null) return answer("0", "Mobile number is already registered");
            JsonObject m = new JsonObject();
            m.addProperty("userId", mobile);
            m.addProperty("password", r.get("password"));
            m.addProperty("name", (r.get("firstName") + " " + r.get("lastName")).trim());
            m.addProperty("memberId", "M" + s.nextId());
            m.addProperty("mobile", mobile);
            m.addProperty("email", r.get("email"));
            m.addProperty("role", "Retailer");
            m.addProperty("userType", "3");
            m.addProperty("verified", false);
            m.addProperty("wallet", 0.0);
            m.addProperty("parent", "");
            m.addProperty("status", "Active");
            m.addProperty("state", r.get("stateId"));
            s.list("members").add(m);
            Map<String, Object> a = answer("1", "Registered. Sign in with your mobile number as user id.");
            a.put("OTP_Phrase", "");
            return a;
        });
        h.put("changePassword", r -> {
            JsonObject m = s.caller(r);
            if (m == null || !r.get("currentPassword").equals(str(m, "password"))) return answer(0, "Current password is wrong");
            m.addProperty("password", r.get("newPassword"));
            return answer(1, "Password changed");
        });
    }

    private static Object login(State s, StubServer.Request r) {
        JsonObject m = s.member(r.get("username"));
        if (m == null || !r.get("password").equals(str(m, "password"))) return answer(0, "Invalid user id or password");
        if (!r.get("role").equalsIgnoreCase(str(m, "role"))) return answer(0, "This user is not a " + r.get("role"));
        if (str(m, "status").equals("Inactive")) return answer(0, "This account is deactivated");
        Map<String, Object> a = answer(1, "");
        if (!m.get("verified").getAsBoolean()) {
            if (r.get("otp").isEmpty()) {
                m.addProperty("otp", String.valueOf(100000 + Integer.parseInt(s.nextId()) % 900000));
                a.put("IsVerified", false);
                a.put("MSG", "OTP sent to " + str(m, "mobile"));
                return a;
            }
            if (!r.get("otp").equals(str(m, "otp"))) return answer(0, "Invalid OTP");
            m.addProperty("verified", true);
        }
        m.addProperty("token", "T" + s.nextId());
        s.session = m;
        a.put("IsVerified", true);
        a.put("Name", str(m, "name"));
        a.put("MemberID", str(m, "memberId"));
        a.put("Mobile", str(m, "mobile"));
        a.put("CompanyNews", str(s.data, "companyNews"));
        a.put("Ac", str(m, "token"));
        return a;
    }
}
