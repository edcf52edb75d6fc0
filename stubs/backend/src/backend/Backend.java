// Stand-in for the salon's back-end server (not part of the app): the REST endpoints the app's jobs
// call, answered from the in-memory data loaded from stubs/backend/data.json, plus the STOMP
// websocket (StompServer). Tests start it in-process; main() runs it on its own.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Backend {
    // Ports named by src/main/assets/config.properties (rest.service.uri, ws.end.point).
    public static final int REST_PORT = 18080;
    public static final int WS_PORT = 18081;
    public static final String BASE = "http://127.0.0.1:" + REST_PORT;
    public static final String WS_PATH = "/websocket";
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final Pattern DAY_AT = Pattern.compile("@(-?\\d+) (\\d\\d):(\\d\\d)");
    private static final Pattern NOW_PLUS = Pattern.compile("@now([+-]\\d+)");
    // Customer fields a check-in may change on the stored customer.
    private static final List<String> PERSONAL = Arrays.asList("phone", "firstName", "lastName",
            "middleName", "email", "socialNetwork", "preference", "birthday", "lastModifiedDate");

    static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static HttpServer http;
    private static ExecutorService pool;
    private static StompServer ws;
    private static JsonObject data;
    private static long nextId = 10000;

    private Backend() {
    }

    /** Starts the REST server and the websocket (no-op when running); loads data.json on a fresh start. */
    public static synchronized void start() throws IOException, InterruptedException {
        if (http != null) return;
        reload();
        pool = Executors.newCachedThreadPool();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", REST_PORT), 0);
        http.createContext("/", Backend::handle);
        http.setExecutor(pool);
        http.start();
        ws = new StompServer(WS_PORT);
        ws.start();
        if (!ws.started.await(10, TimeUnit.SECONDS)) throw new IOException("websocket did not start");
    }

    public static synchronized void stop() throws InterruptedException {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        ws.stop(1000);
        http = null;
        ws = null;
        tokens.clear();
    }

    /** The live in-memory data (same layout as data.json, dates filled); tests may change it. */
    public static synchronized JsonObject data() {
        return data;
    }

    /** Reloads data.json (path from -Dbackend.data, default stubs/backend/data.json), dating records from today. */
    public static synchronized void reload() throws IOException {
        String file = System.getProperty("backend.data", "stubs/backend/data.json");
        JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        dated(d, Calendar.getInstance());
        for (JsonElement ad : d.getAsJsonArray("advertisements")) absolute(ad.getAsJsonObject(), "url");
        absolute(d.getAsJsonObject("station"), "uriCurrent");
        for (JsonElement e : d.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            o.add("customer", byId(d.getAsJsonArray("customers"), o.remove("customerId").getAsLong()));
            o.add("tech", byId(d.getAsJsonArray("techs"), o.remove("techId").getAsLong()));
        }
        data = d;
    }

    /** Sends a STOMP MESSAGE with this body to every subscriber of the destination. */
    public static void publish(String destination, String body) {
        ws.publish(destination, body);
    }

    /** Subscriptions currently held on a destination (to wait for the app before publishing). */
    public static int subscriptions(String destination) {
        return ws.subscriptions(destination);
    }

    /** Closes every websocket connection from the server side, as a restart of the server would. */
    public static void dropConnections() {
        ws.dropAll();
    }

    /** Forgets every issued access token, as a server restart would; the accounts stay. */
    public static void forgetTokens() {
        tokens.clear();
    }

    /** A DownSyncPayload body: {"type": type, "payload": "<payload as a JSON string>"}. */
    public static String downSync(String type, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("payload", payload.toString());
        return o.toString();
    }

    public static void main(String[] args) throws Exception {
        start();
        JsonObject st = data.getAsJsonObject("station");
        JsonObject acc = data.getAsJsonArray("accounts").get(0).getAsJsonObject();
        System.out.println("Back-end stand-in: REST " + BASE + ", STOMP ws://127.0.0.1:" + WS_PORT + WS_PATH
                + "\n  account " + acc.get("username").getAsString() + " / " + acc.get("password").getAsString()
                + ", client id " + st.get("clientId").getAsString() + ", secret " + st.get("secret").getAsString()
                + ", serial " + st.get("serialNumber").getAsString() + ", posId " + st.get("posId").getAsLong());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply json(int code, JsonElement e) {
        return new Reply(code, "application/json;charset=UTF-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(JsonElement e) {
        return e == null ? empty(200) : json(200, e);
    }

    private static Reply empty(int code) {
        return new Reply(code, null, new byte[0]);
    }

    private static Reply error(int code, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return json(code, o);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (Backend.class) {
                r = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), params(ex.getRequestURI().getRawQuery()), body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = error(400, "bad_request", String.valueOf(e));
        }
        if (r.type != null) ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private static Reply route(String method, String path, Map<String, String> q, String body) {
        boolean get = method.equals("GET"), post = method.equals("POST"), put = method.equals("PUT");
        String[] v;
        if (get && path.equals("/api/serer/check")) return new Reply(200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
        if (get && (v = match(path, "/media/*")) != null) return image(v[0]);
        if (get && (v = match(path, "/apk/*")) != null) return apk(v[0]);
        if (post && path.equals("/oauth/token")) return token(params(body));
        if (!path.startsWith("/api/")) return error(404, "not_found", path);
        if (!tokens.contains(String.valueOf(q.get("access_token"))))
            return error(401, "invalid_token", "Invalid access token: " + q.get("access_token"));

        JsonObject st = data.getAsJsonObject("station");
        String text = body.trim();
        JsonElement in = text.startsWith("{") || text.startsWith("[") ? JsonParser.parseString(text) : JsonNull.INSTANCE;
        if (get && path.equals("/api/pos-machines/station/info")) {
            // Found by client id and secret; the serial in the answer is the registered one.
            if (!st.get("clientId").getAsString().equals(q.get("clientId")) || !st.get("secret").getAsString().equals(q.get("secretKey")))
                return empty(404);
            JsonObject s = st.deepCopy();
            s.remove("secret");
            return json(s);
        }
        if (get && (v = match(path, "/api/pos-machines/meta/*")) != null) {
            JsonObject m = new JsonObject();
            for (String k : new String[]{"serviceCategorys", "drinkCategorys", "services", "drinks"})
                m.add(k, byPos(k, v[0]));
            return json(m);
        }
        if (post && (v = match(path, "/api/generalsetting/meta/*")) != null)
            return ours(v[0]) ? json(data.get("settings")) : empty(404);
        if (get && (v = match(path, "/api/teches/pos/*")) != null) return json(byPos("techs", v[0]));
        if (get && (v = match(path, "/api/service-categories/pos/*")) != null) return json(byPos("serviceCategorys", v[0]));
        if (post && (v = match(path, "/api/tech-dailys/pos/*")) != null) {
            // Range from the body (fromDate..toDate), else yesterday and the day in the date param.
            long day = day(q.get("date"), false);
            long from = time(field(in, "fromDate")), to = time(field(in, "toDate"));
            return json(within(byPos("techDailys", v[0]), "date",
                    from != Long.MIN_VALUE ? from : day - 86400000L, to != Long.MIN_VALUE ? to : day + 86399999L));
        }
        if (post && (v = match(path, "/api/timelogs/salon/detail/*")) != null)
            return json(within(byPos("timeLogs", v[0]), "startTime", time(field(in, "startTime")), time(field(in, "endTime"))));
        if (get && path.equals("/api/advertisements/level/COMPANY")) return json(data.get("advertisements"));
        if (get && (v = match(path, "/api/advertisements/level/*")) != null) return json(new JsonArray());
        if (get && (v = match(path, "/api/promotion/special/*")) != null)
            return ours(v[0]) ? json(data.get("promotionSpecial")) : empty(200);
        if (get && (v = match(path, "/api/orders/getbyphone/*/*")) != null) return json(orderByPhone(v[0], v[1]));
        if (get && (v = match(path, "/api/customers/getbyphone/*/*")) != null) return json(customerByPhone(v[0], v[1]));
        if (post && path.equals("/api/orders")) {
            JsonObject o = in.getAsJsonObject();
            o.addProperty("id", ++nextId);
            linkCustomer(o);
            data.getAsJsonArray("orders").add(o);
            return json(o);
        }
        if (put && path.equals("/api/orders")) {
            JsonObject o = in.getAsJsonObject();
            JsonArray orders = data.getAsJsonArray("orders");
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getAsJsonObject().get("id").getAsLong() == o.get("id").getAsLong()) {
                    linkCustomer(o);
                    orders.set(i, o);
                    return json(o);
                }
            }
            return error(404, "not_found", "order " + o.get("id"));
        }
        if (get && (v = match(path, "/api/orders/appointment/tech/*")) != null)
            return json(orders(Long.parseLong(v[0]), "APPT", Long.MIN_VALUE, Long.MAX_VALUE));
        if (post && (v = match(path, "/api/orders/date/tech/*")) != null)
            return json(orders(Long.parseLong(v[0]), q.getOrDefault("status", "APPT"), day(q.get("from"), false), day(q.get("to"), true)));
        if (post && (v = match(path, "/api/report/customerbill/*/*")) != null)
            return json(billReport(Long.parseLong(v[1]), day(q.get("fromDate"), false), day(q.get("toDate"), true)));
        if (get && (v = match(path, "/api/customer-bills/*")) != null) {
            JsonObject b = byId(data.getAsJsonArray("customerBills"), Long.parseLong(v[0]));
            if (b == null) return empty(404);
            b = b.deepCopy();
            b.add("customer", byId(data.getAsJsonArray("customers"), b.get("customerId").getAsLong()));
            return json(b);
        }
        return error(404, "not_found", method + " " + path);
    }

    // ---------------------------------------------------------------- answers

    private static Reply token(Map<String, String> f) {
        JsonObject st = data.getAsJsonObject("station");
        if (!st.get("clientId").getAsString().equals(f.get("client_id")) || !st.get("secret").getAsString().equals(f.get("client_secret")))
            return error(401, "invalid_client", "Bad client credentials");
        boolean known = false;
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            JsonObject o = a.getAsJsonObject();
            known |= o.get("username").getAsString().equals(f.get("username")) && o.get("password").getAsString().equals(f.get("password"));
        }
        if (!"password".equals(f.get("grant_type")) || !known) return error(400, "invalid_grant", "Bad credentials");
        String t = UUID.randomUUID().toString();
        tokens.add(t);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t);
        o.addProperty("token_type", "bearer");
        // An OAuth 2 server lets a refresh_token grant trade this value for a new access token;
        // here the value is never stored, any grant type but password fails with invalid_grant,
        // and the access token stays valid whatever expires_in says until stop() or
        // forgetTokens().
        o.addProperty("refresh_token", UUID.randomUUID().toString());
        o.addProperty("expires_in", 43199);
        o.addProperty("scope", "read write trust");
        return json(o);
    }

    /** The latest open (APPT/WI/TURN) order of that phone; else the customer alone; else nothing. */
    private static JsonElement orderByPhone(String posId, String phone) {
        JsonArray orders = data.getAsJsonArray("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            String status = str(o, "status");
            if (posId.equals(str(o, "posId")) && o.get("customer").isJsonObject() && digits(str(o.getAsJsonObject("customer"), "phone")).equals(digits(phone))
                    && Arrays.asList("APPT", "WI", "TURN").contains(status)) return o;
        }
        JsonObject c = customerByPhone(posId, phone);
        if (c == null) return null;
        JsonObject o = new JsonObject();
        o.add("customer", c);
        return o;
    }

    private static JsonObject customerByPhone(String posId, String phone) {
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (posId.equals(str(c, "posId")) && !digits(phone).isEmpty() && digits(str(c, "phone")).equals(digits(phone))) return c;
        }
        return null;
    }

    /** Puts the stored customer on the order: found by id or phone (personal fields updated), else created. */
    private static void linkCustomer(JsonObject o) {
        JsonObject c = o.get("customer") != null && o.get("customer").isJsonObject() ? o.getAsJsonObject("customer") : new JsonObject();
        JsonArray customers = data.getAsJsonArray("customers");
        JsonObject stored = c.has("id") && !c.get("id").isJsonNull() ? byId(customers, c.get("id").getAsLong()) : null;
        if (stored == null) stored = customerByPhone(str(o, "posId"), str(c, "phone"));
        if (stored == null) {
            stored = c.deepCopy();
            stored.addProperty("id", ++nextId);
            stored.addProperty("posId", o.get("posId").getAsLong());
            customers.add(stored);
        } else {
            for (String k : PERSONAL) if (c.has(k) && !c.get(k).isJsonNull()) stored.add(k, c.get(k));
        }
        o.add("customer", stored);
    }

    private static JsonArray orders(long techId, String status, long from, long to) {
        JsonArray r = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            long at = time(o.get("date"));
            if (o.get("tech") != null && o.get("tech").isJsonObject() && techId == o.getAsJsonObject("tech").get("id").getAsLong()
                    && status.equals(str(o, "status")) && (from == Long.MIN_VALUE || (at >= from && at <= to))) r.add(o);
        }
        return r;
    }

    private static JsonObject billReport(long customerId, long from, long to) {
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("customerBills")) {
            JsonObject b = e.getAsJsonObject();
            long at = time(b.getAsJsonObject("bill").get("date"));
            if (b.get("customerId").getAsLong() == customerId && at >= from && at <= to) bills.add(b);
        }
        bills.sort((a, b) -> Long.compare(time(b.getAsJsonObject("bill").get("date")), time(a.getAsJsonObject("bill").get("date"))));
        JsonArray rows = new JsonArray();
        double subTotal = 0, total = 0, promotion = 0, discount = 0, tip = 0;
        for (JsonObject b : bills) {
            JsonObject bill = b.getAsJsonObject("bill"), row = new JsonObject();
            row.addProperty("customerBillId", b.get("id").getAsLong());
            row.addProperty("billType", b.get("billType").getAsInt());
            row.addProperty("index", rows.size() + 1);
            row.add("transDate", bill.get("date"));
            row.add("billNo", bill.get("billNo"));
            row.add("total", bill.get("totalPayment"));
            row.add("remarks", b.get("remarks"));
            row.add("bankStatus", bill.get("bankStatus"));
            rows.add(row);
            subTotal += b.get("subTotal").getAsDouble();
            total += bill.get("totalPayment").getAsDouble();
            promotion += b.get("promotion").getAsDouble();
            discount += b.get("discount").getAsDouble();
            tip += bill.get("tip").getAsDouble();
        }
        JsonObject r = new JsonObject();
        r.addProperty("subTotalSum", subTotal);
        r.addProperty("totalSum", total);
        r.addProperty("paymentSum", total);
        r.addProperty("promotionSum", promotion);
        r.addProperty("discountSum", discount);
        r.addProperty("tipSum", tip);
        r.add("customer", byId(data.getAsJsonArray("customers"), customerId));
        r.add("customerBillDetails", rows);
        return r;
    }

    /** A solid-colour PNG for the advertisement with that file name. */
    private static Reply image(String fileName) {
        for (JsonElement e : data.getAsJsonArray("advertisements")) {
            JsonObject ad = e.getAsJsonObject();
            if (!fileName.equals(str(ad, "fileName"))) continue;
            BufferedImage img = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(Color.decode(str(ad, "color")));
            g.fillRect(0, 0, 640, 360);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException x) {
                throw new IllegalStateException(x);
            }
            return new Reply(200, "image/png", out.toByteArray());
        }
        return empty(404);
    }

    /** SingleScreen-{versionRegisterTablet}.apk: a small placeholder archive. */
    private static Reply apk(String name) {
        if (!name.equals("SingleScreen-" + str(data.getAsJsonObject("station"), "versionRegisterTablet") + ".apk")) return empty(404);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // Unlike a real Android package, this zip holds one text entry and no
            // AndroidManifest.xml or signature, so an installer would reject it; UpgradeTest only
            // checks that a non-empty file arrives and that the install intent is started.
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            zip.write("Placeholder package served by the back-end stand-in.\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException x) {
            throw new IllegalStateException(x);
        }
        return new Reply(200, "application/vnd.android.package-archive", out.toByteArray());
    }

    // ---------------------------------------------------------------- helpers

    private static String[] match(String path, String pattern) {
        String[] a = path.split("/"), b = pattern.split("/");
        if (a.length != b.length) return null;
        List<String> w = new ArrayList<>();
        for (int i = 0; i < a.length; i++) {
            if (b[i].equals("*")) w.add(a[i]);
            else if (!b[i].equals(a[i])) return null;
        }
        return w.toArray(new String[0]);
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static boolean ours(String posId) {
        return posId.equals(str(data.getAsJsonObject("station"), "posId"));
    }

    private static JsonArray byPos(String key, String posId) {
        JsonArray r = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) if (posId.equals(str(e.getAsJsonObject(), "posId"))) r.add(e);
        return r;
    }

    private static JsonObject byId(JsonArray a, long id) {
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** Records whose date field lies in from..to (either bound may be Long.MIN_VALUE = open). */
    private static JsonArray within(JsonArray a, String field, long from, long to) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) {
            long at = time(e.getAsJsonObject().get(field));
            if ((from == Long.MIN_VALUE || at >= from) && (to == Long.MIN_VALUE || at <= to)) r.add(e);
        }
        return r;
    }

    private static JsonElement field(JsonElement in, String name) {
        return in.isJsonObject() ? in.getAsJsonObject().get(name) : null;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

    /** Millis of an ISO date string; Long.MIN_VALUE when absent. */
    private static long time(JsonElement e) {
        if (e == null || e.isJsonNull()) return Long.MIN_VALUE;
        try {
            return new SimpleDateFormat(ISO).parse(e.getAsString()).getTime();
        } catch (ParseException x) {
            throw new IllegalArgumentException(x);
        }
    }

    /** Start (or end) of a MM/dd/yyyy day in millis; Long.MIN_VALUE when absent. */
    private static long day(String mmddyyyy, boolean end) {
        if (mmddyyyy == null) return Long.MIN_VALUE;
        try {
            return new SimpleDateFormat("MM/dd/yyyy").parse(mmddyyyy).getTime() + (end ? 86399999L : 0);
        } catch (ParseException x) {
            throw new IllegalArgumentException(x);
        }
    }

    private static void absolute(JsonObject o, String k) {
        if (str(o, k).startsWith("/")) o.addProperty(k, BASE + str(o, k));
    }

    /** Replaces "@D HH:mm" and "@now+M" strings by ISO dates counted from the start day. */
    private static JsonElement dated(JsonElement e, Calendar start) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(dated(en.getValue(), start));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, dated(a.get(i), start));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Calendar c = (Calendar) start.clone();
            Matcher m = DAY_AT.matcher(e.getAsString()), n = NOW_PLUS.matcher(e.getAsString());
            if (m.matches()) {
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
                c.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
            } else if (n.matches()) {
                c.add(Calendar.MINUTE, Integer.parseInt(n.group(1)));
            } else {
                return e;
            }
            return new JsonPrimitive(new SimpleDateFormat(ISO).format(c.getTime()));
        }
        return e;
    }
}
