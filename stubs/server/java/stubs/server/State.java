// Part of the server stand-in: its in-memory state, seeded from the JSON files in stubs/server/seed/ (one per area,
// their top-level keys merged), and the records that the calls write (recharges, ledger entries, requests...).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public final class State {
    public final JsonObject data = new JsonObject();
    /** The member signed in by the last successful login (the app sends its user id with most calls too). */
    public JsonObject session;
    private long sequence = 1000;

    static State load(Path dir) throws IOException {
        State s = new State();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                if (!f.toString().endsWith(".json")) continue;
                JsonObject part = StubServer.parse(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                for (Map.Entry<String, JsonElement> e : part.entrySet()) s.data.add(e.getKey(), e.getValue());
            }
        }
        // Ids number on from the highest seeded member id, so a new member's "M" + nextId() is held by no other.
        for (JsonElement e : s.list("members"))
            s.sequence = Math.max(s.sequence, Long.parseLong(str(e.getAsJsonObject(), "memberId").substring(1)));
        return s;
    }

    public JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The member with this user id, member id or mobile, or null. */
    public JsonObject member(String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonElement e : list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (id.equalsIgnoreCase(str(m, "userId")) || id.equals(str(m, "memberId")) || id.equals(str(m, "mobile"))) return m;
        }
        return null;
    }

    /** The member a call acts for: the one named by its user id field, else the signed-in one. */
    public JsonObject caller(StubServer.Request r) {
        for (String k : new String[]{"userId", "username", "loginId", "userName", "memberId"}) {
            JsonObject m = member(r.get(k));
            if (m != null) return m;
        }
        return session;
    }

    /** Everyone below this member, at any depth. */
    public List<JsonObject> downline(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        List<String> parents = new ArrayList<>(List.of(str(me, "memberId")));
        for (int i = 0; i < parents.size(); i++)
            for (JsonElement e : list("members")) {
                JsonObject m = e.getAsJsonObject();
                if (parents.get(i).equals(str(m, "parent")) && !out.contains(m)) {
                    out.add(m);
                    parents.add(str(m, "memberId"));
                }
            }
        return out;
    }

    public double wallet(JsonObject m) {
        return m.get("wallet").getAsDouble();
    }

    /** Moves amount into (positive) or out of (negative) a member's wallet and writes the ledger entry. */
    public void post(JsonObject m, double amount, String remark) {
        double balance = wallet(m) + amount;
        m.addProperty("wallet", balance);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextId());
        entry.addProperty("memberId", str(m, "memberId"));
        entry.addProperty("date", today());
        entry.addProperty("remark", remark);
        entry.addProperty("credit", amount > 0 ? amount : 0);
        entry.addProperty("debit", amount < 0 ? -amount : 0);
        entry.addProperty("balance", balance);
        list("ledger").add(entry);
    }

    public synchronized String nextId() {
        return String.valueOf(++sequence);
    }

    public static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    public static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
