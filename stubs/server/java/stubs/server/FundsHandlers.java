// Part of the server stand-in: wallet and funds calls (UPI top-up settings, top-ups and their history, the downline
// members a transfer can go to, transfers between two wallets, fund requests and their report, the ledger that every
// wallet change writes, commission slabs), answered from funds.json, the members and what these calls record.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.AccountHandlers.answer;
import static stubs.server.AccountHandlers.expired;
import static stubs.server.AccountHandlers.withList;
import static stubs.server.State.str;

final class FundsHandlers {
    private FundsHandlers() {}

    static void register(Map<String, Function<StubServer.Request, Object>> h, State s) {
        // UPI top-up
        h.put("getUpiConfig", r -> {
            JsonObject me = signedIn(s, r);
            if (me == null) return expired();
            JsonObject upi = s.data.getAsJsonObject("upi");
            if (!upi.get("enabled").getAsBoolean()) return answer(0, "UPI top-up is not available right now");
            return answer(1, "Add from " + money(upi.get("minAmount").getAsDouble()) + " to " + money(upi.get("maxAmount").getAsDouble()));
        });
        h.put("getUpiHistory", r -> {
            JsonObject me = signedIn(s, r);
            return Map.of("Data", me == null ? new JsonArray() : mine(s, "upiTopups", me));
        });
        h.put("addMoneyUpi", r -> {
            JsonObject me = signedIn(s, r);
            if (me == null) return expired();
            JsonObject upi = s.data.getAsJsonObject("upi");
            double amount = amount(r.get("amount"));
            String error = null;
            if (!upi.get("enabled").getAsBoolean()) error = "UPI top-up is not available right now";
            else if (amount < upi.get("minAmount").getAsDouble() || amount > upi.get("maxAmount").getAsDouble())
                error = "Amount must be from " + money(upi.get("minAmount").getAsDouble()) + " to " + money(upi.get("maxAmount").getAsDouble());
            else if (!r.get("upiId").matches("[\\w.\\-]{2,}@[A-Za-z]{2,}")) error = "Invalid UPI ID " + r.get("upiId");
            if (error != null) return balance(s, me, 0, error);
            // The stand-in's payer approves the collect request at once.
            JsonObject t = new JsonObject();
            t.addProperty("memberId", str(me, "memberId"));
            t.addProperty("CollectionID", "UPI" + s.nextId());
            t.addProperty("Date", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date()));
            t.addProperty("ClientUPI", r.get("upiId"));
            t.addProperty("UpiRefId", String.valueOf(500000000000L + Long.parseLong(s.nextId())));
            t.addProperty("Amount", String.format(Locale.US, "%.2f", amount));
            t.addProperty("Status", "Success");
            s.list("upiTopups").add(t);
            s.post(me, amount, "Wallet top-up by UPI " + r.get("upiId"));
            return balance(s, me, 1, money(amount) + " added to your wallet from " + r.get("upiId"));
        });

        // Fund transfer
        h.put("getMemberReport", r -> {
            JsonObject me = signedIn(s, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (me != null) for (JsonObject m : s.downline(me)) rows.add(report(s, m));
            return rows;
        });
        h.put("searchMember", r -> {
            // No session fields: it searches the downline of the member signed in last.
            List<Map<String, Object>> rows = new ArrayList<>();
            JsonObject m = s.member(r.get("memberId").isEmpty() ? r.get("mobile") : r.get("memberId"));
            if (s.session != null && m != null && s.downline(s.session).contains(m)) rows.add(report(s, m));
            return rows;
        });
        h.put("transferFund", r -> {
            JsonObject me = signedIn(s, r);
            if (me == null) return expired();
            JsonObject to = s.member(r.get("toMemberId"));
            double amount = amount(r.get("amount"));
            String error = null;
            if (to == null || !s.downline(me).contains(to)) error = "No member " + r.get("toMemberId") + " in your downline";
            else if (!r.get("pin").equals(str(s.data.getAsJsonObject("transactionPins"), str(me, "memberId")))) error = "Wrong transaction PIN";
            else if (amount <= 0) error = "Enter a valid amount";
            else if (amount > s.wallet(me)) error = "Insufficient wallet balance";
            if (error != null) {
                Map<String, Object> a = answer(0, error);
                a.put("Remark", "Transfer failed:");
                return a;
            }
            s.post(me, -amount, "Fund transfer to " + str(to, "name") + " (" + str(to, "memberId") + ")");
            s.post(to, amount, "Fund received from " + str(me, "name") + " (" + str(me, "memberId") + ")");
            return answer(1, money(amount) + " transferred to " + str(to, "name") + " (" + str(to, "memberId") + ")");
        });

        // Fund request: banks of the payee, the request, the report
        h.put("getRequestFundBanks", r -> banks(s, r, "Distributor"));
        h.put("requestFund", r -> banks(s, r, "Admin"));
        h.put("submitFundRequest", r -> submitFundRequest(s, r));
        h.put("getFundReport", r -> {
            JsonObject me = signedIn(s, r);
            if (me == null) return expired();
            return withList(mine(s, "fundRequests", me));
        });

        // Ledger and commission
        h.put("getLedger", r -> {
            JsonObject me = signedIn(s, r);
            if (me == null) return expired();
            Date from = parse("MM/dd/yyyy", r.get("fromDate")), to = parse("MM/dd/yyyy", r.get("toDate"));
            if (from == null || to == null || from.after(to)) return answer(0, "Invalid date range");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : mine(s, "ledger", me)) {
                JsonObject l = e.getAsJsonObject();
                Date d = parse("dd-MM-yyyy", str(l, "date"));
                if (d == null || d.before(from) || d.after(to)) continue;
                double credit = l.get("credit").getAsDouble();
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("Date", str(l, "date"));
                o.put("Description", str(l, "remark"));
                o.put("Type", credit > 0 ? "Credit" : "Debit");
                o.put("Amount", credit > 0 ? credit : l.get("debit").getAsDouble());
                o.put("Balance", l.get("balance").getAsDouble());
                rows.add(o);
            }
            return withList(rows);
        });
        h.put("getCommissionSlab", r -> {
            JsonObject me = signedIn(s, r);
            if (me == null) return expired();
            JsonObject slabs = s.data.getAsJsonObject("commissionSlabs");
            return withList(slabs.has(str(me, "userType")) ? slabs.get(str(me, "userType")) : new JsonArray());
        });
    }

    /** The member whose token (from its last sign-in) the call carries, else null. */
    private static JsonObject signedIn(State s, StubServer.Request r) {
        if (r.get("token").isEmpty()) return null;
        for (JsonElement e : s.list("members"))
            if (r.get("token").equals(str(e.getAsJsonObject(), "token"))) return e.getAsJsonObject();
        return null;
    }

    /**
     * The banks of the payee: the caller's parent for a Distributor, else the company. With an empty requestTo the
     * list to pick from (Text, Value); otherwise the details of the bank whose Value it is.
     */
    private static Object banks(State s, StubServer.Request r, String payee) {
        JsonObject me = signedIn(s, r);
        if (me == null) return expired();
        JsonArray banks = payeeBanks(s, me, payee);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : banks) {
            JsonObject b = e.getAsJsonObject();
            Map<String, Object> o = new LinkedHashMap<>();
            if (r.get("requestTo").isEmpty()) {
                o.put("Text", str(b, "Text"));
                o.put("Value", str(b, "Value"));
            } else if (r.get("requestTo").equals(str(b, "Value"))) {
                o.put("BankName", str(b, "BankName"));
                o.put("BranchAddress", str(b, "BranchAddress"));
                o.put("AccountNo", str(b, "AccountNo"));
            } else continue;
            rows.add(o);
        }
        return withList(rows);
    }

    private static JsonArray payeeBanks(State s, JsonObject me, String payee) {
        JsonObject all = s.data.getAsJsonObject("fundBanks");
        String key = payee.equals("Distributor") ? str(me, "parent") : "ADMIN";
        return all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
    }

    private static Object submitFundRequest(State s, StubServer.Request r) {
        JsonObject me = signedIn(s, r);
        if (me == null) return expired();
        String payee = r.get("requestTo");
        if (!List.of("Distributor", "MasterDistributor", "Admin").contains(payee)) return answer(0, "Please select whom to request");
        if (!List.of("Cash", "Bank Transfer", "UPI", "Cheque").contains(r.get("paymentMode"))) return answer(0, "Please select payment mode");
        JsonArray banks = payeeBanks(s, me, payee);
        String bankName = r.get("bankName"), account = r.get("accountNo");
        if (banks.size() > 0) {
            JsonObject bank = null;
            for (JsonElement e : banks) if (str(e.getAsJsonObject(), "Value").equals(r.get("bankId"))) bank = e.getAsJsonObject();
            if (bank == null) return answer(0, "Please select bank");
            bankName = str(bank, "BankName");
            account = str(bank, "AccountNo");
        } else {
            if (bankName.isEmpty() || r.get("bankBranch").isEmpty() || r.get("payerAccount").isEmpty()) return answer(0, "Please enter the bank details");
            account = r.get("payerAccount");
        }
        double amount = amount(r.get("amount"));
        if (amount <= 0) return answer(0, "Enter a valid amount");
        Date deposit = parse("dd/MM/yyyy", r.get("depositDate"));
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.DAY_OF_YEAR, -s.data.getAsJsonObject("fundRules").get("requestDays").getAsInt() - 1);
        if (deposit == null || deposit.after(new Date()) || deposit.before(earliest.getTime())) return answer(0, "Deposit date must be within the last 15 days");
        if (r.get("refNo").isEmpty()) return answer(0, "Enter reference number");
        for (JsonElement e : mine(s, "fundRequests", me))
            if (r.get("refNo").equalsIgnoreCase(str(e.getAsJsonObject(), "RefNo"))) return answer(0, "Reference number " + r.get("refNo") + " was already used");
        JsonObject parent = s.member(str(me, "parent"));
        JsonObject q = new JsonObject();
        q.addProperty("memberId", str(me, "memberId"));
        q.addProperty("ReceiptID", Integer.parseInt(s.nextId()));
        q.addProperty("Payer", payee.equals("Distributor") && parent != null ? str(parent, "name") + " (Distributor)" : payee.replace("rD", "r D"));
        q.addProperty("Bank", bankName);
        q.addProperty("ACNo", account);
        q.addProperty("DepositType", r.get("paymentMode"));
        q.addProperty("DepositDate", r.get("depositDate"));
        q.addProperty("RequestDate", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        q.addProperty("ActionDate", "");
        q.addProperty("PayerRemark", r.get("remark"));
        q.addProperty("RefNo", r.get("refNo"));
        q.addProperty("Status", "Pending");
        q.addProperty("Amount", amount);
        s.list("fundRequests").add(q);
        return answer(1, "Fund request of " + money(amount) + " sent to " + str(q, "Payer") + ", receipt id " + str(q, "ReceiptID"));
    }

    /** The entries of list key that belong to me, newest first. */
    private static JsonArray mine(State s, String key, JsonObject me) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : s.list(key)) if (str(e.getAsJsonObject(), "memberId").equals(str(me, "memberId"))) out.add(e);
        Collections.reverse(out);
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    /** The member fields the fund transfer screen reads (MemberReport). */
    private static Map<String, Object> report(State s, JsonObject m) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("Name", str(m, "name"));
        o.put("MemID", str(m, "memberId"));
        o.put("Mobile", str(m, "mobile"));
        o.put("UserId", str(m, "userId"));
        o.put("Status", str(m, "status"));
        o.put("Post", str(m, "role").replaceAll("([a-z])([A-Z])", "$1 $2"));
        o.put("Balance", s.wallet(m));
        return o;
    }

    private static Map<String, Object> balance(State s, JsonObject me, int status, String msg) {
        Map<String, Object> a = answer(status, msg);
        a.put("Balance", String.format(Locale.US, "INR %.2f", s.wallet(me)));
        return a;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double amount) {
        return String.format(Locale.US, "Rs %.2f", amount);
    }

    private static Date parse(String pattern, String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
