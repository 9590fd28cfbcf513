// Stand-in for the lottery backend the app talks to: the HTTP server, routing, configuration and
// the shared JSON/session helpers. State is in memory; data files come from the class path.
package com.syretra.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class StubBackend {

    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** First path segment of each base the config hands out, by ServiceEndPoints name. */
    static final String[][] BASES = {
            {"IxdarenAPIData", "data"}, {"IxdarenAPIDataNew", "data"}, {"IxdarenAPIAkamai", "akamai"},
            {"IxdarenAPITransactions", "transactions"}, {"IxdarenAPIIxdarenOnline", "online"},
            {"IxdarenAPIIam", "iam"}, {"IxdarenAPIXcs", "xcs"}, {"IxdarenAPIFavourites", "favourites"},
            {"AccountTransactions", "accounttransactions"}};
    static final List<String> CONTENT = Arrays.asList("PayPalInfo", "PrizePaymentInfo", "SyndiMate",
            "ResponsibleGambling", "SmsVerificationHelp", "SmsVerificationInfo", "WinningCombinationsSaturdayLotto",
            "WinningCombinationsSaturdayLottoFrom4093", "WinningCombinationsLuckyLotteries", "WinningCombinationsSetForLife",
            "WinningCombinationsSetForLife744", "WinningCombinationsPowerball", "WinningCombinationsMonWedLotto",
            "WinningCombinationsOzLotto", "SelfExcludeLotteries", "TermsAndConditions", "FAQ");

    interface Handler { Object handle(Req r) throws Exception; }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    static JsonObject settings;
    private static volatile boolean chargesApproved;
    private static volatile Duration offset = Duration.ZERO;
    private static HttpServer server;

    private StubBackend() { }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns its base URL. */
    public static synchronized String start(int port) throws Exception {
        stop();
        settings = readJson("settings.json").getAsJsonObject();
        chargesApproved = false;
        offset = Duration.ZERO;
        ROUTES.clear();
        Accounts.init();
        Games.init();
        Bets.init();
        Money.init();
        Extras.init();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubBackend::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Changes a ReleaseToggle flag of the served configuration. */
    public static void setToggle(String name, boolean on) {
        settings.getAsJsonObject("ReleaseToggle").addProperty(name, on);
    }

    /** Changes a value of the served configuration (version numbers, tutorials). */
    public static void setConfig(String name, Object value) {
        settings.getAsJsonObject("Config").add(name, GSON.toJsonTree(value));
    }

    /** Billing switch: charges are declined unless test code approves them. */
    public static void setChargesApproved(boolean approved) {
        chargesApproved = approved;
    }

    static boolean chargesApproved() {
        return chargesApproved;
    }

    // ---- routing -------------------------------------------------------------------------

    static void route(String method, String path, Handler h) {
        ROUTES.put(method + " " + path.toLowerCase(), h);
    }

    static final class Req {
        String method, base, path, tail = "", host, body;
        Map<String, String> query = new HashMap<>();
        Map<String, List<String>> headers;
        JsonObject json = new JsonObject();

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) return e.getValue().get(0);
            }
            return null;
        }

        String str(String k) { return StubBackend.str(json, k); }
        int num(String k) { return StubBackend.num(json, k); }
        BigDecimal money(String k) { return StubBackend.money(json, k); }
        JsonObject obj(String k) { return json.has(k) && json.get(k).isJsonObject() ? json.getAsJsonObject(k) : new JsonObject(); }
        JsonArray arr(String k) { return json.has(k) && json.get(k).isJsonArray() ? json.getAsJsonArray(k) : new JsonArray(); }
    }

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        String location; // where a redirect sends the browser

        Resp(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A business error answered the way the app reads it: HTTP 200, Success false, ErrorInfo. */
    static final class ApiError extends RuntimeException {
        final long no;

        ApiError(long no, String message) {
            super(message);
            this.no = no;
        }
    }

    /** An error answered with an HTTP status and a JSON body (IAM and favourites services). */
    static final class HttpError extends RuntimeException {
        final int status;
        final JsonObject body;

        HttpError(int status, JsonObject body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    private static void serve(HttpExchange ex) {
        Resp resp;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod().toUpperCase();
            r.headers = ex.getRequestHeaders();
            r.host = r.header("Host");
            String raw = ex.getRequestURI().getRawPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) r.query = form(q);
            r.body = readAll(ex.getRequestBody());
            r.json = parseBody(r.body);
            String[] segs = raw.replaceAll("^/+|/+$", "").split("/");
            String last = segs[segs.length - 1];
            if (last.toLowerCase().matches("android[a-z]*_[0-9][^/]*")) {
                resp = json(200, config(r));
            } else {
                r.base = segs[0].toLowerCase();
                StringBuilder rest = new StringBuilder();
                for (int i = 1; i < segs.length; i++) {
                    if (i > 1) rest.append('/');
                    rest.append(URLDecoder.decode(segs[i], "UTF-8"));
                }
                r.path = rest.toString();
                resp = dispatch(r);
            }
        } catch (ApiError e) {
            resp = json(200, error(e.no, e.getMessage()));
        } catch (HttpError e) {
            resp = json(e.status, e.body);
        } catch (Exception e) {
            LOG.warning(r.method + " " + r.path + ": " + e);
            resp = json(500, error(500, "Internal error: " + e));
        }
        LOG.info(r.method + " /" + r.base + "/" + r.path + " -> " + resp.status);
        try {
            ex.getResponseHeaders().set("Content-Type", resp.type);
            if (resp.location != null) ex.getResponseHeaders().set("Location", resp.location);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            OutputStream os = ex.getResponseBody();
            os.write(resp.body);
            os.close();
        } catch (Exception e) {
            LOG.warning("write failed: " + e);
        }
    }

    private static Resp dispatch(Req r) throws Exception {
        if (r.base.equals("content") && r.path.equalsIgnoreCase("idverification")) return Accounts.idVerification(r);
        if (r.base.equals("content")) {
            return new Resp(200, "text/html; charset=utf-8", "<html><head><title>" + html(r.path) + "</title></head><body><h1>"
                    + html(r.path) + "</h1><p>Information page served by the local stand-in backend.</p></body></html>");
        }
        String p = r.path.toLowerCase();
        // try the full path, then shorter prefixes with the rest handed over as the tail (path parameters)
        for (String cut = p; ; ) {
            Handler h = ROUTES.get(r.method + " " + cut);
            if (h == null) h = ROUTES.get("* " + cut);
            if (h != null) {
                r.tail = r.path.length() > cut.length() ? r.path.substring(cut.length() + 1) : "";
                Object out = h.handle(r);
                if (out instanceof Resp) return (Resp) out;
                return json(200, (JsonElement) out);
            }
            int slash = cut.lastIndexOf('/');
            if (slash < 0) break;
            cut = cut.substring(0, slash);
        }
        return json(404, error(404, "No such service: " + r.path));
    }

    // ---- configuration -------------------------------------------------------------------

    static String root(Req r) {
        return ("http://" + (r.host != null ? r.host : "127.0.0.1") + "/").toLowerCase();
    }

    static JsonObject config(Req r) {
        String root = root(r);
        JsonObject c = settings.getAsJsonObject("Config").deepCopy();
        JsonArray eps = new JsonArray();
        for (String[] b : BASES) {
            JsonObject e = o("Name", b[0], "URL", root + b[1] + "/");
            if (b[0].equals("IxdarenAPIFavourites")) e.addProperty("APIKey", settings.get("FavouritesApiKey").getAsString());
            eps.add(e);
        }
        c.add("ServiceEndPoints", eps);
        JsonArray content = new JsonArray();
        for (String name : CONTENT) content.add(o("Name", name, "URL", root + "content/" + name.toLowerCase()));
        c.add("ContentEndPoints", content);
        c.add("ReleaseToggle", settings.getAsJsonObject("ReleaseToggle").deepCopy());
        c.addProperty("AndroidCurrentApplicationUrl", root + "content/app");
        c.addProperty("AndroidUpgradeHomePageUrl", root + "content/upgrade");
        c.addProperty("AndroidJoinupUrl", root + "content/joinup");
        c.addProperty("IdVerificationUrl", root + "content/idverification");
        c.add("tempClosedAgencies", o("url", root + "agencies/closed", "apiKey", settings.get("ClosedAgenciesApiKey").getAsString()));
        c.add("TokenizedCreditCard", o("CreditCardPageTimeout", 60, "CreditCardPageUrl", root + "content/creditcard", "MinimumDeposit", 10));
        c.add("CustomerLogoutCode", GSON.toJsonTree(new long[]{Accounts.ERR_SESSION}));
        return c;
    }

    // ---- JSON helpers --------------------------------------------------------------------

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof BigDecimal) return new JsonPrimitive(((BigDecimal) v).setScale(2, RoundingMode.HALF_UP));
        return GSON.toJsonTree(v);
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("Success", true);
        return o;
    }

    static JsonObject error(long no, String msg) {
        return o("Success", false, "ErrorInfo", errorInfo(no, msg));
    }

    static JsonObject errorInfo(long no, String msg) {
        return o("ErrorNo", no, "SystemId", 1, "DisplayMessage", msg, "ContactSupport", false, "SupportErrorReference", "");
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static int num(JsonObject o, String k) {
        String s = str(o, k);
        return s == null || s.isEmpty() ? 0 : new BigDecimal(s).intValue();
    }

    static BigDecimal money(JsonObject o, String k) {
        String s = str(o, k);
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equalsIgnoreCase(str(o, k));
    }

    static String now() {
        return time().format(TS);
    }

    /** The server's clock: local time, moved on by test code to see draws close and results come in. */
    static LocalDateTime time() {
        return LocalDateTime.now().plus(offset);
    }

    /** Moves the server's clock forward (tests only). */
    public static void advanceClock(Duration by) {
        offset = offset.plus(by);
    }

    /** The serial number printed on the newest ticket sold (tests only: the paper ticket a scanner reads). */
    public static long lastTicketSerial() {
        return Bets.lastSerial();
    }

    static Resp json(int status, JsonElement e) {
        return new Resp(status, "application/json; charset=utf-8", GSON.toJson(e));
    }

    static JsonElement readJson(String resource) throws Exception {
        InputStream in = StubBackend.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("missing data file on the class path: " + resource);
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(rd);
        }
    }

    /** JSON bodies as they are; form bodies (IAM, legacy PostParams) as an object of strings. */
    private static JsonObject parseBody(String body) throws Exception {
        String b = body.trim();
        JsonObject o = new JsonObject();
        if (b.startsWith("{")) {
            // keys as sent, with any quotes a parameter map put around them dropped
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(b).getAsJsonObject().entrySet()) o.add(e.getKey().replace("\"", ""), e.getValue());
            return o;
        }
        if (b.isEmpty() || b.startsWith("[")) return o;
        for (Map.Entry<String, String> e : form(b).entrySet()) o.addProperty(e.getKey().replace("\"", ""), e.getValue());
        return o;
    }

    static Map<String, String> form(String s) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
            m.put(k, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
