/*
 * Stand-in for the recharge portal's web API, which can't be had here. The app names the portal
 * under several hosts and paths and reaches this server through Java's HTTP proxy setting
 * (http.proxyHost and http.proxyPort); the last path segment names the call. It is seeded from
 * seed.json beside it (read from the project folder, where Maven runs) and keeps its state in memory for the run.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PortalStub implements HttpHandler {
    private final HttpServer server;
    private final JSONObject accounts, operators, numbers;
    private final Random random = new Random();
    private int next_id = 1001;

    private PortalStub(int port) throws IOException, JSONException {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/portal/seed.json")), StandardCharsets.UTF_8));
        accounts = seed.getJSONObject("accounts");
        operators = seed.getJSONObject("operators");
        numbers = seed.getJSONObject("numbers");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the portal on this machine's loopback, on the port that the app's proxy setting names. */
    public static PortalStub start() throws IOException, JSONException {
        return new PortalStub(Integer.getInteger("http.proxyPort"));
    }

    public void stop() {
        server.stop(0);
    }

    /** An account's state (password, RpId, mobile, balance, recharges, refunds), or null. */
    public synchronized JSONObject account(String username) {
        return accounts.optJSONObject(username);
    }

    /** What an operator knows of a number (a DTH card, or the bills due), or null. */
    public synchronized JSONObject number(String operatorcode, String number) {
        return numbers.optJSONObject(operatorcode + ":" + number);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        JSONObject answer;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), q);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer == null ? "Not Found".getBytes(StandardCharsets.UTF_8) : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private JSONObject answer(String call, Map<String, String> q) throws JSONException {
        switch (call) {
            case "appregister": return register(q.getOrDefault("businessname", ""), q.get("mobilenumber"), q.get("email"));
            case "authentication": return authenticate(q.get("username"), q.get("pwd"), q.get("rpin"));
            case "resetPw": return reset(q.get("username"), q.get("mobileno"), "password", "New Password: ", 6);
            case "resetPin": return reset(q.get("username"), q.get("mobileno"), "RpId", "New RpId: ", 4);
            case "balance": return balance(q.get("username"), q.get("pwd"));
            case "api": return recharge(q);
            case "getTransaction": return transactions(q.get("username"), q.get("pwd"));
            case "addBalance": return transfer(q.get("username"), q.get("pwd"), q.get("OthersId"), q.get("amount"));
            case "changePin": return changePin(q.get("username"), q.get("pwd"), q.getOrDefault("pin", ""));
            case "refund_report": return refund(q.get("username"), q.get("pwd"), q.get("date"));
            case "plancheck": return plans(q.get("companyid"), q.get("mobilenumber"));
            case "heavyrefresh": return heavyRefresh(q.get("username"), q.get("pwd"), q.get("companyid"), q.get("mobilenumber"));
            default: return null;
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "true");
    }

    private static JSONObject fail(String field, String why) throws JSONException {
        return new JSONObject().put("status", "false").put(field, why);
    }

    private JSONObject login(String username, String pwd) {
        JSONObject account = username == null ? null : accounts.optJSONObject(username);
        return account != null && account.optString("password").equals(pwd) ? account : null;
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text).setScale(2);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        }
        return sb.toString();
    }

    private JSONObject register(String businessname, String mobile, String email) throws JSONException {
        if (businessname.isEmpty() || accounts.has(businessname)) {
            return fail("message", "User Name Already Exists");
        }
        accounts.put(businessname, new JSONObject().put("password", digits(6)).put("RpId", digits(4))
                .put("mobile", mobile).put("email", email).put("balance", "0.00"));
        return ok().put("message", "Registered: your password and RpId are sent to " + mobile);
    }

    private JSONObject authenticate(String username, String pwd, String rpin) throws JSONException {
        if (username == null || !accounts.has(username)) {
            return fail("value1", "Invalid User Name");
        }
        JSONObject account = login(username, pwd);
        if (account == null) {
            return fail("value1", "Invalid Password");
        }
        return account.optString("RpId").equals(rpin) ? ok().put("value1", "Login Success") : fail("value1", "Invalid RpId");
    }

    private JSONObject reset(String username, String mobile, String field, String label, int length) throws JSONException {
        JSONObject account = username == null ? null : accounts.optJSONObject(username);
        if (account == null) {
            return fail("value1", "Invalid User Name");
        }
        if (!account.optString("mobile").equals(mobile)) {
            return fail("value1", "Mobile Number Not Registered");
        }
        String value = digits(length);
        account.put(field, value);
        return ok().put("value1", label + value);
    }

    private JSONObject balance(String username, String pwd) throws JSONException {
        JSONObject account = login(username, pwd);
        return account == null ? fail("message", "Invalid Login") : ok().put("balance", account.getString("balance"));
    }

    private JSONObject recharge(Map<String, String> q) throws JSONException {
        JSONObject account = login(q.get("username"), q.get("pwd"));
        if (account == null) {
            return fail("status2", "Invalid Login");
        }
        if (!account.optString("RpId").equals(q.get("rpin"))) {
            return fail("status2", "Invalid RpId");
        }
        String code = q.getOrDefault("operatorcode", "");
        JSONObject operator = operators.optJSONObject(code);
        if (operator == null) {
            return fail("status2", "Invalid Operator");
        }
        BigDecimal amount = amount(q.get("amount"));
        BigDecimal balance = new BigDecimal(account.getString("balance"));
        if (amount.signum() <= 0) {
            return fail("status2", "Invalid Amount");
        }
        if (amount.compareTo(balance) > 0) {
            return fail("status2", "Insufficient Balance");
        }
        String number = q.getOrDefault("number", "");
        balance = balance.subtract(amount);
        String id = "R" + next_id++;
        JSONObject record = new JSONObject().put("recharge_id", id).put("company", operator.getString("name"))
                .put("Number", number).put("amount", amount.toPlainString()).put("Date", today("dd-MM-yyyy HH:mm"))
                .put("recharge_status", "Success").put("balance", balance.toPlainString());
        account.put("balance", balance.toPlainString());
        account.append("recharges", record);

        String kind = operator.getString("kind");
        JSONObject known = numbers.optJSONObject(code + ":" + number);
        if (!kind.equals("prepaid") && known == null) {
            record.put("recharge_status", "Failed");
            balance = balance.add(amount);
            account.put("balance", balance.toPlainString());
            account.append("refunds", new JSONObject().put("payment_id", "P" + next_id++).put("recharge_id", id)
                    .put("transaction_type", "Credit").put("payment_type", "Refund")
                    .put("description", "Refund of failed recharge to " + number)
                    .put("credit_amount", amount.toPlainString()).put("debit_amount", "0.00")
                    .put("balance", balance.toPlainString()).put("date", today("dd-MM-yyyy")));
            return fail("status2", "Recharge Failed: " + number + " is not known to " + operator.getString("name") + ", amount refunded");
        }
        if (kind.equals("dth")) {
            known.put("Balance", new BigDecimal(known.getString("Balance")).add(amount).toPlainString());
        } else if (known != null) {
            known.put("bills", new JSONArray());
        }
        return ok().put("status2", "Success").put("recharge_id", id).put("balance", balance.toPlainString());
    }

    private JSONObject transactions(String username, String pwd) throws JSONException {
        JSONObject account = login(username, pwd);
        if (account == null) {
            return fail("message", "Invalid Login");
        }
        JSONArray recharges = account.optJSONArray("recharges");
        JSONArray newest_first = new JSONArray();
        for (int i = recharges == null ? -1 : recharges.length() - 1; i >= 0; i--) {
            newest_first.put(recharges.get(i));
        }
        return ok().put("dashboard_content", newest_first);
    }

    private JSONObject transfer(String username, String pwd, String others_id, String text) throws JSONException {
        JSONObject account = login(username, pwd);
        JSONObject receiver = others_id == null ? null : accounts.optJSONObject(others_id);
        if (account == null || receiver == null) {
            return fail("message", "Invalid User");
        }
        BigDecimal amount = amount(text);
        BigDecimal balance = new BigDecimal(account.getString("balance"));
        if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
            return fail("message", "Invalid Amount");
        }
        account.put("balance", balance.subtract(amount).toPlainString());
        receiver.put("balance", new BigDecimal(receiver.getString("balance")).add(amount).toPlainString());
        return ok().put("message", "Balance Transferred");
    }

    private JSONObject changePin(String username, String pwd, String pin) throws JSONException {
        JSONObject account = login(username, pwd);
        if (account == null || pin.isEmpty()) {
            return fail("message", "RpId Not Changed");
        }
        account.put("RpId", pin);
        return ok().put("message", "RpId Changed");
    }

    private JSONObject refund(String username, String pwd, String date) throws JSONException {
        JSONObject account = login(username, pwd);
        JSONArray refunds = account == null ? null : account.optJSONArray("refunds");
        for (int i = refunds == null ? -1 : refunds.length() - 1; i >= 0; i--) {
            JSONObject refund = refunds.getJSONObject(i);
            if (refund.getString("date").equals(date)) {
                return new JSONObject(refund.toString()).put("status", "true");
            }
        }
        return fail("message", "No Refund Found");
    }

    private JSONObject plans(String code, String number) throws JSONException {
        JSONObject operator = code == null ? null : operators.optJSONObject(code);
        JSONObject known = numbers.optJSONObject(code + ":" + number);
        JSONArray records = new JSONArray();
        if (operator != null && operator.getString("kind").equals("prepaid")) {
            records = operator.getJSONArray("plans");
        } else if (operator != null && operator.getString("kind").equals("dth") && known != null) {
            records.put(known);
        } else if (known != null) {
            records = known.getJSONArray("bills");
        }
        return ok().put("records", records);
    }

    private JSONObject heavyRefresh(String username, String pwd, String code, String number) throws JSONException {
        JSONObject card = numbers.optJSONObject(code + ":" + number);
        if (login(username, pwd) == null || card == null || !card.has("customerName")) {
            return fail("message", "Card Not Found");
        }
        return ok().put("records", new JSONObject().put("customerName", card.getString("customerName"))
                .put("desc", "Refresh sent to card " + number));
    }
}
