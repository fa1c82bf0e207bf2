// Part of the server stand-in: AEPS calls (the AePS tile's KYC routing, banks, balance enquiry, cash withdrawal and
// mini statement against the customers' accounts in the seed, eKYC with its OTP, manual KYC, the settlement bank,
// the AEPS report and its settlements), answered from the seed and what these calls record.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

import static stubs.server.AccountHandlers.answer;
import static stubs.server.State.str;

final class AepsHandlers {
    private AepsHandlers() {}

    static void register(Map<String, Function<StubServer.Request, Object>> h, State s) {
        h.put("fetchAepsBanks", r -> {
            JsonObject m = member(s, r);
            if (m == null) return appOut();
            JsonObject kyc = kyc(s, m);
            if (kyc.get("kyc").getAsInt() != 1) return answer(3, "Complete your KYC to use AEPS");
            if (!kyc.get("ekyc").getAsBoolean()) {
                Map<String, Object> a = answer(2, "Complete your eKYC to use AEPS");
                a.put("DataList", Map.of("TextHeader", "Dear " + str(m, "name") + ", complete your AEPS eKYC with your fingerprint to start AEPS services."));
                return a;
            }
            Map<String, Object> a = answer(1, "");
            a.put("DataList", s.list("aepsBanks"));
            return a;
        });
        h.put("getAepsBankList", r -> Map.of("Status", true, "AepsBanks", s.list("aepsBanks")));
        h.put("aepsTransaction", r -> transaction(s, r));
        h.put("generateEKycOtp", r -> {
            JsonObject m = member(s, r);
            if (m == null) return appOut();
            JsonObject kyc = kyc(s, m);
            if (kyc.get("ekyc").getAsBoolean()) return answer(0, "eKYC is already completed");
            if (!captured(StubServer.parse(r.body))) return answer(0, "Fingerprint capture failed. Please try again.");
            kyc.addProperty("otp", String.valueOf(100000 + Integer.parseInt(s.nextId()) * 7919 % 900000));
            return answer(1, "Enter the OTP sent to your mobile XXXXXX" + last(str(m, "mobile"), 4));
        });
        h.put("validateEKycOtp", r -> {
            JsonObject m = member(s, r);
            if (m == null) return appOut();
            JsonObject kyc = kyc(s, m);
            String otp = str(StubServer.parse(r.body), "otp");
            if (otp.isEmpty() || !otp.equals(str(kyc, "otp"))) return answer(0, "Invalid OTP");
            kyc.remove("otp");
            kyc.addProperty("ekyc", true);
            return answer(1, "eKYC completed successfully. You can now use AEPS.");
        });
        h.put("checkKyc", r -> {
            JsonObject m = member(s, r);
            if (m == null) return appOut();
            JsonObject kyc = kyc(s, m);
            if (r.get("request").equals("1") && kyc.get("kyc").getAsInt() == 3) kyc.addProperty("kyc", 0);
            int state = kyc.get("kyc").getAsInt();
            Map<String, Object> a = answer(1, new String[]{"Submit your KYC", "Your KYC is approved", "Your KYC is under review", "Your KYC was rejected"}[state]);
            a.put("IsKYC", state);
            a.put("Mobile", str(m, "mobile"));
            a.put("Pancard", str(kyc, "pan"));
            a.put("Retailer", str(m, "name"));
            a.put("Alert", str(kyc, "alert"));
            return a;
        });
        h.put("userKycMsg", r -> {
            JsonObject m = member(s, r);
            if (m == null) return appOut();
            int state = kyc(s, m).get("kyc").getAsInt();
            return answer(1, state == 0 || state == 3 ? str(s.data, "aepsKycMessage") : "");
        });
        h.put("userKyc", r -> {
            JsonObject m = member(s, r);
            if (m == null) return appOut();
            JsonObject kyc = kyc(s, m);
            if (kyc.get("kyc").getAsInt() != 0) return answer(0, "KYC is already submitted");
            if (r.get("fullName").isEmpty() || !r.get("mobile").matches("[6-9][0-9]{9}") || !r.get("pin").matches("[0-9]{6}")
                    || r.get("address").length() < 10 || !r.get("aadhaarNumber").matches("[0-9]{12}")
                    || !r.get("panNumber").matches("[A-Z]{5}[0-9]{4}[A-Z]")) return answer(0, "Please fill all the details correctly");
            if (!r.get("aadhaar").startsWith("file:") || !r.get("pan").startsWith("file:")) return answer(0, "Please upload both the documents");
            if (!r.get("latitude").matches("-?[0-9.]+")) return answer(0, "Location is required");
            for (String k : new String[]{"fullName", "pin", "address", "aadhaarNumber", "latitude", "longitude"}) kyc.addProperty(k, r.get(k));
            kyc.addProperty("kyc", 2);
            return answer(1, "KYC submitted successfully. It will be verified within 48 hours.");
        });
        h.put("getBankDetails", r -> {
            JsonObject m = member(s, r);
            if (m == null) return appOut();
            Map<String, Object> a = answer(1, "");
            JsonArray banks = new JsonArray();
            JsonObject bank = bank(s, m);
            if (bank != null) banks.add(bank);
            a.put("DataList", banks);
            return a;
        });
        h.put("addRetailerBank", r -> {
            JsonObject m = member(s, r);
            if (m == null) return appOut();
            if (bank(s, m) != null) return answer(0, "Settlement bank is already added");
            if (r.get("bankName").isEmpty() || r.get("accountNumber").length() <= 10 || r.get("accountName").length() < 4
                    || !r.get("ifscCode").matches("[A-Za-z]{4}[a-zA-Z0-9]{7}")) return answer(0, "Please enter valid bank details");
            JsonObject bank = new JsonObject();
            bank.addProperty("memberId", str(m, "memberId"));
            bank.addProperty("BankName", r.get("bankName"));
            bank.addProperty("AccountNo", r.get("accountNumber"));
            bank.addProperty("IFSC", r.get("ifscCode").toUpperCase());
            bank.addProperty("AccountName", r.get("accountName"));
            bank.addProperty("AccountType", r.get("accountType"));
            s.list("settlementBanks").add(bank);
            return answer(1, "Settlement bank added successfully");
        });
        h.put("getAepsReport", r -> {
            JsonObject m = member(s, r);
            if (m == null) return appOut();
            JsonArray rows = new JsonArray(), all = s.list("aepsTransactions");
            for (int i = all.size() - 1; i >= 0; i--)
                if (str(all.get(i).getAsJsonObject(), "memberId").equals(str(m, "memberId"))) rows.add(all.get(i));
            Map<String, Object> a = answer(1, "");
            a.put("DataList", rows);
            return a;
        });
        h.put("aepsSettlement", r -> settle(s, r));
    }

    private static Object transaction(State s, StubServer.Request r) {
        JsonObject body = StubServer.parse(r.body);
        JsonObject m = s.member(str(body, "username"));
        if (m == null) m = member(s, r);
        if (m == null) return appOut();
        JsonObject kyc = kyc(s, m);
        if (kyc.get("kyc").getAsInt() != 1 || !kyc.get("ekyc").getAsBoolean()) return answer(0, "Complete your KYC and eKYC to use AEPS");
        if (!captured(body)) return answer(0, "Fingerprint capture failed. Please try again.");
        int type = body.get("type").getAsInt();
        double amount = type == 2 ? body.get("amount").getAsDouble() : 0;
        if (type < 1 || type > 3) return answer(0, "Invalid transaction type");
        if (type == 2 && (amount < 50 || amount > 10000)) return answer(0, "Amount should be between 50 and 10000");
        String aadhaar = str(body, "aadhaar"), bank = str(body, "bank");
        JsonObject customer = null;
        for (JsonElement e : s.list("aepsCustomers")) {
            JsonObject c = e.getAsJsonObject();
            if (aadhaar.equals(str(c, "aadhaar")) && bank.equals(str(c, "bank"))) customer = c;
        }
        String refNo = "RRN" + s.nextId();
        String status = "Success";
        String msg = new String[]{"", "Balance enquiry successful", "Cash withdrawal successful", "Mini statement fetched"}[type];
        if (customer == null) {
            status = "Failure";
            msg = "Aadhaar number is not linked with the selected bank";
        } else if (amount > customer.get("balance").getAsDouble()) {
            status = "Failure";
            msg = "Insufficient balance in customer account";
        }
        JsonObject row = new JsonObject();
        row.addProperty("memberId", str(m, "memberId"));
        row.addProperty("OrderId", "AE" + s.nextId());
        row.addProperty("Date", State.today());
        row.addProperty("Mobile", str(body, "mobile"));
        row.addProperty("AadhaarNo", "XXXXXXXX" + last(aadhaar, 4));
        row.addProperty("Amount", amount);
        row.addProperty("RCR", status.equals("Success") ? amount + Math.round(amount * s.data.get("aepsCommissionPercent").getAsDouble()) / 100.0 : 0);
        row.addProperty("Status", status);
        row.addProperty("RefNo", refNo);
        row.addProperty("IsAgentSettled", 0);
        row.addProperty("AgentSettleType", 0);
        s.list("aepsTransactions").add(row);
        if (customer == null || status.equals("Failure")) return answer(0, msg);
        JsonArray statement = customer.getAsJsonArray("statement");
        if (type == 2) {
            customer.addProperty("balance", customer.get("balance").getAsDouble() - amount);
            JsonObject entry = new JsonObject();
            entry.addProperty("Date", State.today());
            entry.addProperty("TxnType", "Dr");
            entry.addProperty("Amount", String.format(java.util.Locale.US, "%.2f", amount));
            entry.addProperty("Narration", "AEPS cash withdrawal " + refNo);
            statement.add(entry);
        }
        Map<String, Object> a = answer(1, msg);
        a.put("Balance", customer.get("balance").getAsDouble());
        a.put("RefNo", refNo);
        JsonArray recent = new JsonArray();
        for (int i = Math.max(0, statement.size() - 10); i < statement.size(); i++) recent.add(statement.get(i));
        a.put("ArrData", type == 3 ? recent.toString() : "");
        return a;
    }

    private static Object settle(State s, StubServer.Request r) {
        JsonObject m = member(s, r);
        if (m == null) return appOut();
        JsonObject row = null;
        for (JsonElement e : s.list("aepsTransactions")) {
            JsonObject t = e.getAsJsonObject();
            if (r.get("orderId").equals(str(t, "OrderId")) && str(t, "memberId").equals(str(m, "memberId"))) row = t;
        }
        if (row == null || !str(row, "Status").equals("Success")) return answer(0, "Transaction not found");
        if (row.get("AgentSettleType").getAsInt() != 0) return answer(0, "Transaction is already settled");
        double credit = row.get("RCR").getAsDouble();
        if (credit <= 0) return answer(0, "Nothing to settle for this transaction");
        String type = r.get("settleType"), orderId = str(row, "OrderId"), msg;
        if (type.equals("1")) {
            s.post(m, credit, "AEPS settlement " + orderId);
            msg = String.format(java.util.Locale.US, "%.2f settled to your wallet", credit);
        } else if (type.equals("2")) {
            JsonObject bank = bank(s, m);
            if (bank == null) return answer(0, "Please add your settlement bank first");
            msg = String.format(java.util.Locale.US, "%.2f settled to %s A/c XXXX%s", credit, str(bank, "BankName"), last(str(bank, "AccountNo"), 4));
        } else {
            return answer(0, "Invalid settlement type");
        }
        JsonObject settlement = new JsonObject();
        settlement.addProperty("orderId", orderId);
        settlement.addProperty("memberId", str(m, "memberId"));
        settlement.addProperty("settleType", Integer.parseInt(type));
        settlement.addProperty("amount", credit);
        settlement.addProperty("date", State.today());
        s.list("aepsSettlements").add(settlement);
        row.addProperty("IsAgentSettled", 1);
        row.addProperty("AgentSettleType", Integer.parseInt(type));
        return answer(1, msg);
    }

    /** The member a call acts for: by its token or user id header, else as State.caller. */
    private static JsonObject member(State s, StubServer.Request r) {
        String token = r.headers.getOrDefault("token", "");
        for (JsonElement e : s.list("members"))
            if (!token.isEmpty() && token.equals(str(e.getAsJsonObject(), "token"))) return e.getAsJsonObject();
        JsonObject m = s.member(r.headers.get("userid"));
        return m != null ? m : s.caller(r);
    }

    /** The member's KYC record (kyc: 0 not submitted, 1 approved, 2 under review, 3 rejected; ekyc done), made on first use. */
    private static JsonObject kyc(State s, JsonObject m) {
        if (!s.data.has("aepsKyc")) s.data.add("aepsKyc", new JsonObject());
        JsonObject all = s.data.getAsJsonObject("aepsKyc");
        if (!all.has(str(m, "userId"))) {
            JsonObject k = new JsonObject();
            k.addProperty("kyc", 0);
            k.addProperty("ekyc", false);
            all.add(str(m, "userId"), k);
        }
        return all.getAsJsonObject(str(m, "userId"));
    }

    private static JsonObject bank(State s, JsonObject m) {
        for (JsonElement e : s.list("settlementBanks"))
            if (str(e.getAsJsonObject(), "memberId").equals(str(m, "memberId"))) return e.getAsJsonObject();
        return null;
    }

    /** A capture the RD service reported as done (errCode 0) with its PID data. */
    private static boolean captured(JsonObject body) {
        JsonElement c = body.get("captureResponse");
        return c != null && c.isJsonObject() && str(c.getAsJsonObject(), "errCode").equals("0") && !str(c.getAsJsonObject(), "piddata").isEmpty();
    }

    private static String last(String value, int n) {
        return value.substring(Math.max(0, value.length() - n));
    }

    private static Map<String, Object> appOut() {
        Map<String, Object> a = answer(0, "Session expired. Please login again.");
        a.put("IsAppOut", true);
        return a;
    }
}
