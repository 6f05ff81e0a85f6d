/*
 * StubBackend: a small stand-in for the app's web service ".../mobile/webservices/final.php",
 * which cannot be had here. Tests and the start command run it in-process on a loopback port.
 *
 * It answers the app's form POSTs (field "function" names the call) with JSON computed from
 * stub/backend/data.json, which is loaded fresh on every start(); changes stay in memory until stop().
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubBackend {
    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, Integer> visits = new HashMap<>();

    private StubBackend(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /** Binds 127.0.0.1 on a free port, loads data.json and starts serving. */
    public static StubBackend start() throws IOException {
        JSONObject data;
        try (InputStream in = StubBackend.class.getResourceAsStream("/stub/backend/data.json")) {
            if (in == null) throw new IOException("resource /stub/backend/data.json not found");
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad data.json: " + e.getMessage(), e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StubBackend stub = new StubBackend(server, data);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many heatmap visits were counted for that external_link. */
    public synchronized int visits(String link) {
        return visits.getOrDefault(link, 0);
    }

    /** A copy of the user record whose "role" is "customer" or "admin" (null if none). */
    public synchronized JSONObject user(String role) {
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (u != null && role.equals(u.optString("role"))) {
                try {
                    return copy(u);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        JSONObject reply;
        try {
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
            synchronized (this) {
                reply = answer(form);
            }
        } catch (Exception e) {
            reply = fail("Stub backend error: " + e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- calls ----

    private JSONObject answer(Map<String, String> f) throws JSONException {
        String userId = f.getOrDefault("user_id", "");
        JSONObject user = findUser(userId);
        if (user == null) return fail("Unknown user '" + userId + "'.");
        if (!user.optString("auth_token").equals(f.getOrDefault("auth_token", "")))
            return fail("Invalid auth token for user " + userId + ".");
        String fn = f.getOrDefault("function", "");
        if (fn.startsWith("admin") && !"admin".equals(user.optString("role")))
            return fail("Function " + fn + " needs an admin user.");
        switch (fn) {
            case "dashboard": {
                JSONObject r = copy(user.optJSONObject("dashboard"));
                r.put("loyaltycash_total", sum(arr(user, "loyaltycash")));
                return ok(r, "Dashboard for " + user.optString("name") + ".");
            }
            case "adminhome": {
                JSONObject dealer = dealer(user);
                if (dealer == null) return fail("User " + userId + " has no dealer.");
                JSONObject r = copy(dealer.optJSONObject("home"));
                r.put("pendingvideo_count", String.valueOf(arr(dealer, "pending_jobs").length()));
                return ok(r, "Dealer " + r.optString("DealerTitle") + ".");
            }
            case "adminentercode": return redeem(user, f.getOrDefault("RedeemCode", "").trim());
            case "heatmap": {
                String link = f.getOrDefault("external_link", "");
                visits.merge(link, 1, Integer::sum);
                return ok(new JSONObject(), "Visit recorded.");
            }
            case "customerglovie": {
                JSONObject r = new JSONObject();
                JSONArray list = copy(arr(user, "glovie"));
                r.put("glovie_list", list);
                r.put("glovie_message", user.optString("glovie_message"));
                return ok(r, count(list.length(), "item") + ".");
            }
            case "customergloviedelete": {
                String id = f.getOrDefault("glovie_id", "");
                JSONArray old = arr(user, "glovie"), kept = new JSONArray();
                for (int i = 0; i < old.length(); i++)
                    if (!id.equals(old.getJSONObject(i).optString("glovie_id"))) kept.put(old.get(i));
                if (kept.length() == old.length()) return fail("Glovie not found.");
                user.put("glovie", kept);
                return ok(new JSONObject(), "Glovie deleted.");
            }
            case "wallet":
            case "loyaltycash": {
                JSONArray list = copy(arr(user, fn));
                JSONObject r = new JSONObject();
                r.put("redeemlist", list);
                r.put("balance", sum(list));
                return ok(r, list.length() == 0 ? "No history yet." : count(list.length(), "entry") + ".");
            }
            case "motorvin": {
                String vin = f.getOrDefault("VIN", "").trim();
                JSONObject v = vehicle(vin);
                if (v == null) return noVehicle(vin);
                JSONObject r = new JSONObject();
                for (String k : new String[] {"Make", "Model", "Year", "Services", "Systems"}) r.put(k, v.get(k));
                return ok(copy(r), v.getString("Year") + " " + v.getString("Make") + " " + v.getString("Model") + ".");
            }
            case "motorservicebymileage": return byMileage(f.getOrDefault("VIN", "").trim(), f.getOrDefault("Mileage", "").trim());
            case "motorservicebysystemid": return bySystem(f.getOrDefault("VIN", "").trim(), f.getOrDefault("SystemID", "").trim());
            default:
                return fail(fn.isEmpty() ? "No function given." : "Unknown function '" + fn + "'.");
        }
    }

    private JSONObject redeem(JSONObject user, String code) throws JSONException {
        if (code.isEmpty()) return fail("Please enter a redeem code.");
        JSONObject dealer = dealer(user);
        JSONArray codes = dealer == null ? new JSONArray() : arr(dealer, "redeem_codes");
        for (int i = 0; i < codes.length(); i++) {
            JSONObject c = codes.getJSONObject(i);
            if (!c.optString("code").equalsIgnoreCase(code)) continue;
            if (c.optBoolean("used")) return fail("Code " + c.optString("code") + " has already been redeemed.");
            c.put("used", true);
            return ok(new JSONObject(), "Code " + c.optString("code") + " redeemed.");
        }
        return fail("Invalid redeem code.");
    }

    private JSONObject byMileage(String vin, String mileageText) throws JSONException {
        BigDecimal mileage;
        try {
            mileage = new BigDecimal(mileageText);
        } catch (NumberFormatException e) {
            return fail("Mileage must be a number.");
        }
        JSONObject v = vehicle(vin);
        if (v == null) return noVehicle(vin);
        double miles = mileage.doubleValue();
        if (Math.abs(miles) > 1e9) return fail("Mileage is out of range.");
        TreeMap<Long, JSONArray> due = new TreeMap<>();
        JSONArray schedule = arr(v, "schedule");
        for (int i = 0; i < schedule.length(); i++) {
            JSONObject item = schedule.getJSONObject(i);
            long interval = item.getLong("interval");
            if (interval <= 0) continue;
            long first = Math.max(1, (long) Math.ceil((miles - 10000) / interval));
            for (long n = first; n * interval <= miles + 10000; n++) {
                JSONObject entry = new JSONObject();
                entry.put("DisplayName", item.getString("DisplayName"));
                entry.putOpt("SystemName", item.opt("SystemName"));
                due.computeIfAbsent(n * interval, k -> new JSONArray()).put(entry);
            }
        }
        JSONObject apps = new JSONObject();
        for (Map.Entry<Long, JSONArray> e : due.entrySet()) apps.put(String.valueOf(e.getKey()), e.getValue());
        JSONObject r = new JSONObject();
        r.put("Applications", apps);
        return ok(r, count(due.size(), "mileage") + " with services due.");
    }

    private JSONObject bySystem(String vin, String systemId) throws JSONException {
        JSONObject v = vehicle(vin);
        if (v == null) return noVehicle(vin);
        TreeMap<Long, JSONArray> byInterval = new TreeMap<>();
        JSONArray schedule = arr(v, "schedule");
        for (int i = 0; i < schedule.length(); i++) {
            JSONObject item = schedule.getJSONObject(i);
            if (systemId.isEmpty() || !systemId.equals(item.optString("SystemID"))) continue;
            JSONObject entry = new JSONObject();
            entry.put("DisplayName", item.getString("DisplayName"));
            byInterval.computeIfAbsent(item.getLong("interval"), k -> new JSONArray()).put(entry);
        }
        if (byInterval.isEmpty()) return fail("No services for this system.");
        JSONObject apps = new JSONObject();
        for (Map.Entry<Long, JSONArray> e : byInterval.entrySet())
            apps.put(String.format(Locale.US, "Every %,d mi", e.getKey()), e.getValue());
        JSONObject r = new JSONObject();
        r.put("Applications", apps);
        return ok(r, count(byInterval.size(), "interval") + ".");
    }

    // ---- data helpers ----

    private JSONObject findUser(String userId) {
        JSONArray users = arr(data, "users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (u != null && !userId.isEmpty() && userId.equals(u.optString("user_id"))) return u;
        }
        return null;
    }

    private JSONObject dealer(JSONObject user) {
        JSONObject dealers = data.optJSONObject("dealers");
        return dealers == null ? null : dealers.optJSONObject(user.optString("dealer_id"));
    }

    private JSONObject vehicle(String vin) {
        JSONObject vehicles = data.optJSONObject("vehicles");
        return vehicles == null || vin.isEmpty() ? null : vehicles.optJSONObject(vin);
    }

    private JSONObject noVehicle(String vin) throws JSONException {
        JSONObject r = fail(vin.isEmpty() ? "Please enter a VIN." : "No vehicle found for VIN " + vin + ".");
        r.put("Make", "").put("Model", "").put("Year", "");
        return r;
    }

    private static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** Sum of the entries' xp_point values as a plain number string ("35", "12.5"). */
    private static String sum(JSONArray entries) throws JSONException {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < entries.length(); i++)
            total = total.add(new BigDecimal(entries.getJSONObject(i).optString("xp_point", "0").trim()));
        return total.signum() == 0 ? "0" : total.stripTrailingZeros().toPlainString();
    }

    private static String count(int n, String noun) {
        String plural = noun.endsWith("y") ? noun.substring(0, noun.length() - 1) + "ies" : noun + "s";
        return n + " " + (n == 1 ? noun : plural);
    }

    private static JSONObject copy(JSONObject o) throws JSONException {
        return o == null ? new JSONObject() : new JSONObject(o.toString());
    }

    private static JSONArray copy(JSONArray a) throws JSONException {
        return new JSONArray(a.toString());
    }

    private static JSONObject ok(JSONObject r, String message) throws JSONException {
        r.put("success", 1);
        r.put("message", message);
        return r;
    }

    private static JSONObject fail(String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", 0);
        r.put("message", message);
        return new JSONObject(r);
    }
}
