// Part of the server stand-in: the dashboard's calls (balance, configuration, banners, DMR gateways) and the pages
// it opens (company news, web apps, a DMR gateway), answered for the signed-in member from the seed's "dashboard".
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.AccountHandlers.answer;
import static stubs.server.AccountHandlers.signedIn;
import static stubs.server.State.str;

final class DashboardHandlers {
    private DashboardHandlers() {}

    static void register(Map<String, Function<StubServer.Request, Object>> h, State s) {
        JsonObject d = s.data.getAsJsonObject("dashboard");
        h.put("getBalance", r -> {
            JsonObject m = signedIn(s, r);
            if (m == null) return appOut();
            Map<String, Object> a = answer(1, "");
            a.put("Balance", String.format(Locale.US, "INR %.2f", s.wallet(m)));
            a.put("CompanyNews", str(s.data, "companyNews"));
            return a;
        });
        h.put("getAppConfiguration", r -> {
            JsonObject m = signedIn(s, r);
            if (m == null) return Map.of("status", 0);
            // Each member is told the alert of its own user type only.
            JsonObject alerts = d.getAsJsonObject("alerts");
            String[] keys = {"v2sAlertMaster", "v2sAlertDistributor", "v2sAlertRetailer"};
            JsonObject a = new JsonObject();
            a.addProperty("status", 1);
            JsonObject config = new JsonObject();
            config.add("wApps", d.get("wApps"));
            config.add("ad", d.get("ad"));
            a.add("config", config);
            for (int i = 0; i < 3; i++) {
                boolean own = str(m, "userType").equals(String.valueOf(i + 1));
                a.add(keys[i], own ? alerts.get(String.valueOf(i + 1)) : StubServer.parse("{\"isEnabled\": false, \"html\": \"\"}"));
            }
            return a;
        });
        h.put("getBanners", r -> {
            if (signedIn(s, r) == null) return appOut();
            Map<String, Object> a = answer(1, "");
            a.put("DataList", d.get("banners"));
            return a;
        });
        h.put("getDmrGateway", r -> {
            JsonObject m = signedIn(s, r);
            if (m == null) return appOut();
            JsonElement g = d.getAsJsonObject("dmrGateways").get(r.get("gateway"));
            if (g == null) return answer(0, "Unknown DMR gateway " + r.get("gateway"));
            if (!g.getAsJsonObject().get("enabled").getAsBoolean()) return answer(0, str(g.getAsJsonObject(), "msg"));
            Map<String, Object> a = answer(1, "");
            a.put("Url", "http://" + str(s.data, "domain") + "/dmrPage?gateway=" + r.get("gateway") + "&token=" + str(m, "token"));
            return a;
        });
        // Pages the app's web view opens (GET, answered as HTML).
        h.put("companyNews", r -> page("Company News", str(s.data, "companyNews")));
        h.put("webApps", r -> page(str(d.getAsJsonObject("wApps"), "wAppsURLIconName"),
                "<p id=\"greeting\"></p><script>var n = prompt('Your name', '');"
                        + " document.getElementById('greeting').textContent = 'Welcome, ' + n;</script>"));
        h.put("dmrPage", r -> {
            JsonObject m = null;
            for (JsonElement e : s.list("members"))
                if (!r.get("token").isEmpty() && r.get("token").equals(str(e.getAsJsonObject(), "token"))) m = e.getAsJsonObject();
            if (m == null) return page("DMR Gateway", "Session expired. Please login again.");
            return page("DMR Gateway " + r.get("gateway"), "Money transfer for " + str(m, "name")
                    + String.format(Locale.US, ". Wallet: INR %.2f", s.wallet(m)));
        });
    }

    private static Map<String, Object> appOut() {
        Map<String, Object> a = answer(0, "Login key expired: this user id signed in on another phone.");
        a.put("IsAppOut", true);
        return a;
    }

    private static String page(String title, String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body><h2>" + title + "</h2><div>" + body + "</div></body></html>";
    }
}
