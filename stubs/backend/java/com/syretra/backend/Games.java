// Stand-in for the lottery backend: products, draw calendars generated from the current date,
// draw results, dividends, odds, product options, Keno and lucky-lottery draws, random sets and
// the batch service.
package com.syretra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static com.syretra.backend.StubBackend.*;

final class Games {

    static final long ERR_NO_RESULT = 4100, ERR_PRODUCT = 4101, ERR_RANDOM = 4102;
    static final String[] COMPANIES = {"Tattersalls", "GoldenCasket", "NSWLotteries", "NTLotteries", "SALotteries"};
    private static final LocalDate ANCHOR = LocalDate.of(2020, 1, 6);

    /** A product's rules, from products.json. */
    static final class P {
        String ProductId, Name;
        int Id, Main, Max, Supp, PbMax, SystemMax, FirstDrawNo, LastDrawNo, Drawn, TicketPool; // LastDrawNo: the last draw of a game no longer sold
        int DrawHour = 20, CloseHour = 19, OpenDraws = 8, EntryDraws = 1; // EntryDraws: the draws one quick pick entry plays
        double GamePrice, CommissionRate, Div1;
        boolean Lucky, Sellable = true;
        List<String> Days = new ArrayList<>();
        List<JsonObject> Divisions = new ArrayList<>();

        boolean drawsOn(LocalDate d) {
            return Days.contains(d.getDayOfWeek().name());
        }
    }

    /** One draw of a product. */
    static final class D {
        P p;
        int no;
        LocalDateTime at, close;

        boolean open() { return close.isAfter(StubBackend.time()); }
        boolean drawn() { return !at.isAfter(StubBackend.time()) && (p.LastDrawNo == 0 || no <= p.LastDrawNo); }
        double div1() { return p.Div1 * (1 + no % 4); }
    }

    static final Map<String, P> PRODUCTS = new LinkedHashMap<>();

    private Games() { }

    static void init() throws Exception {
        PRODUCTS.clear();
        for (JsonElement e : readJson("products.json").getAsJsonArray()) {
            P p = GSON.fromJson(e, P.class);
            if (p.Drawn == 0) p.Drawn = p.Main;
            PRODUCTS.put(p.ProductId.toLowerCase(), p);
        }
        route("GET", "lotto/companies", r -> ok("Companies", companies()));
        route("POST", "lotto/products", r -> ok("Products", products(r.str("CompanyId"))));
        route("GET", "products", r -> newProducts());
        route("POST", "lotto/opendraws", Games::openDraws);
        route("GET", "products/draws", Games::newOpenDraws);
        route("POST", "lotto/productoptions", Games::options);
        route("POST", "lotto/latestresults", Games::latestResults);
        route("POST", "lotto/resultsoneproductonedraw", Games::oneResult);
        route("POST", "lotto/results/search/drawrange", Games::drawRange);
        route("POST", "lotto/odds", Games::odds);
        route("GET", "lotto/keno/jackpot", r -> {
            D d = next(product("Keno"), StubBackend.time());
            return ok("Draw", o("JackpotValue", d.div1(), "PayingDrawNo", d.no));
        });
        route("POST", "lotto/luckylotteries/currentdraw", Games::luckyCurrent);
        route("POST", "lotto/luckylotteries/results", Games::luckyResults);
        route("POST", "util/randomset", r -> randomSet(r.json));
        route("POST", "batch", Games::batch);
    }

    // ---- calendar --------------------------------------------------------------------------

    static P product(String id) {
        P p = id == null ? null : PRODUCTS.get(id.toLowerCase());
        if (p == null) throw new ApiError(ERR_PRODUCT, "Unknown product " + id + ".");
        return p;
    }

    static P productById(int id) {
        for (P p : PRODUCTS.values()) if (p.Id == id) return p;
        throw new ApiError(ERR_PRODUCT, "Unknown product " + id + ".");
    }

    static List<String> productIds() {
        List<String> ids = new ArrayList<>();
        for (P p : PRODUCTS.values()) ids.add(p.ProductId);
        return ids;
    }

    /** Draws of the product on days in [ANCHOR, d). */
    private static int count(P p, LocalDate d) {
        long weeks = ChronoUnit.DAYS.between(ANCHOR, d) / 7;
        int c = (int) weeks * p.Days.size();
        for (LocalDate x = ANCHOR.plusWeeks(weeks); x.isBefore(d); x = x.plusDays(1)) if (p.drawsOn(x)) c++;
        return c;
    }

    static D draw(P p, int no) {
        int k = no - p.FirstDrawNo;
        if (k < 0) return null;
        LocalDate x = ANCHOR.plusWeeks(k / p.Days.size());
        for (int rem = k % p.Days.size(); ; x = x.plusDays(1)) {
            if (p.drawsOn(x) && rem-- == 0) break;
        }
        D d = new D();
        d.p = p;
        d.no = no;
        d.at = x.atTime(p.DrawHour, 30);
        d.close = x.atTime(p.CloseHour, 0);
        return d;
    }

    /** The first draw still open for sale at time t. */
    static D next(P p, LocalDateTime t) {
        for (int no = p.FirstDrawNo + count(p, t.toLocalDate()); ; no++) {
            D d = draw(p, no);
            if (d.close.isAfter(t)) return d;
        }
    }

    /** The latest draw that has been drawn. */
    static D latest(P p) {
        int no = next(p, StubBackend.time()).no - 1;
        while (no >= p.FirstDrawNo && !draw(p, no).drawn()) no--;
        return draw(p, no);
    }

    static String utc(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime().format(TS);
    }

    static JsonObject drawJson(D d) {
        return o("DrawNumber", d.no, "ProductId", d.p.ProductId, "DrawDate", d.at.format(TS), "DrawCloseDateTimeUTC", utc(d.close),
                "DrawType", "Standard", "Div1Amount", d.div1(), "IsDiv1Estimated", true, "IsDiv1Unknown", false,
                "DrawLogoUrl", "", "DrawDisplayName", d.p.Name + " draw " + d.no);
    }

    // ---- results ---------------------------------------------------------------------------

    /** Result of a drawn draw: {primary, secondary}, the secondary holding the Powerball where there is one. */
    static List<List<Integer>> result(D d) {
        // Draw results here come from a Random seeded by the product id's hash and the draw
        // number, so the same draw always gives the same numbers; a live lottery backend reports
        // the numbers actually drawn.
        Random rnd = new Random(d.p.ProductId.hashCode() * 100003L + d.no);
        List<Integer> pool = new ArrayList<>();
        for (int i = 1; i <= d.p.Max; i++) pool.add(i);
        Collections.shuffle(pool, rnd);
        List<Integer> primary = new ArrayList<>(pool.subList(0, d.p.Drawn));
        List<Integer> secondary = d.p.PbMax > 0 ? Collections.singletonList(1 + rnd.nextInt(d.p.PbMax))
                : new ArrayList<>(pool.subList(d.p.Drawn, d.p.Drawn + d.p.Supp));
        List<List<Integer>> res = new ArrayList<>();
        res.add(primary);
        res.add(secondary);
        return res;
    }

    /** Lucky lotteries: the winning ticket numbers per division. */
    static Map<Integer, List<Integer>> luckyWinners(D d) {
        Random rnd = new Random(d.p.ProductId.hashCode() * 100003L + d.no);
        Map<Integer, List<Integer>> m = new LinkedHashMap<>();
        for (JsonObject div : d.p.Divisions) {
            List<Integer> nos = new ArrayList<>();
            for (int i = 0; i < num(div, "Count"); i++) nos.add(1000000 + rnd.nextInt(d.p.TicketPool));
            m.put(num(div, "Div"), nos);
        }
        return m;
    }

    static double prize(D d, int division) {
        for (JsonObject div : d.p.Divisions) {
            if (num(div, "Div") == division) return div.has("Prize") ? div.get("Prize").getAsDouble() : d.div1(); // the jackpot has none
        }
        return 0;
    }

    static JsonObject resultJson(D d, String company) {
        List<List<Integer>> res = result(d);
        JsonArray divs = new JsonArray();
        Random rnd = new Random(d.no);
        Set<Integer> seen = new HashSet<>();
        for (JsonObject div : d.p.Divisions) {
            int n = num(div, "Div");
            if (!seen.add(n)) continue;
            // These winner counts are made up from a Random seeded by the draw number, not counted
            // from entries as a live backend would.
            int winners = d.p.Lucky ? (div.has("Prize") ? num(div, "Count") : d.no % 2)
                    : n == 1 ? rnd.nextInt(3) : (int) Math.pow(n, 3) * (5 + rnd.nextInt(50));
            divs.add(o("Division", n, "CompanyId", company, "CompanyDividend", prize(d, n), "CompanyNumberOfWinners", winners,
                    "BlocDividend", prize(d, n), "BlocNumberOfWinners", winners * 3, "PoolTransferType", "None", "PoolTransferredTo", 0));
        }
        List<Integer> tickets = new ArrayList<>();
        if (d.p.Lucky) { // primary: the jackpot (last division) number; secondary: the numbers of the one-winner divisions before it
            List<List<Integer>> w = new ArrayList<>(luckyWinners(d).values());
            for (List<Integer> l : w) tickets.addAll(l);
            res.set(0, w.get(w.size() - 1));
            res.set(1, new ArrayList<Integer>());
            for (List<Integer> l : w.subList(0, w.size() - 1)) if (l.size() == 1) res.get(1).addAll(l);
        }
        return o("DrawNumber", d.no, "ProductId", d.p.ProductId, "DrawDate", d.at.format(TS), "Dividends", divs,
                "PrimaryNumbers", res.get(0), "SecondaryNumbers", res.get(1),
                "TicketNumbers", tickets, "DrawLogoUrl", "", "DrawDisplayName", d.p.Name + " draw " + d.no);
    }

    private static Object latestResults(StubBackend.Req r) {
        int max = Math.max(1, r.num("MaxDrawCountPerProduct"));
        JsonArray out = new JsonArray();
        for (P p : filter(r.arr("OptionalProductFilter"))) {
            D last = latest(p);
            for (int no = last.no; no > last.no - max && no >= p.FirstDrawNo; no--) out.add(resultJson(draw(p, no), r.str("CompanyId")));
        }
        return ok("DrawResults", out);
    }

    private static Object oneResult(StubBackend.Req r) {
        P p = product(r.str("ProductId"));
        D d = draw(p, r.num("DrawNo"));
        if (d == null || !d.drawn()) throw new ApiError(ERR_NO_RESULT, "Results for this draw are not available yet.");
        JsonObject res = resultJson(d, r.str("CompanyId"));
        JsonArray list = new JsonArray();
        list.add(res);
        return ok("DrawResult", res, "DrawResults", list);
    }

    private static Object drawRange(StubBackend.Req r) {
        P p = product(r.str("Product"));
        JsonArray out = new JsonArray();
        int max = Math.min(r.num("MaxDrawNo"), latest(p).no);
        int min = Math.max(r.num("MinDrawNo"), p.FirstDrawNo);
        for (int no = max; no >= min && out.size() < 200; no--) out.add(resultJson(draw(p, no), null)); // newest first
        return ok("Draws", out);
    }

    private static Object odds(StubBackend.Req r) {
        P p = product(r.str("ProductId"));
        JsonObject out = new JsonObject();
        double total = choose(p.Max, p.Main);
        for (JsonObject div : p.Divisions) {
            int m = num(div, "Main"), s = num(div, "Supp");
            double ways = choose(p.Main, m) * choose(p.Supp, s) * choose(p.Max - p.Main - p.Supp, p.Main - m - s);
            if (p.PbMax > 0) ways *= bool(div, "Pb") ? 1.0 / p.PbMax : (p.PbMax - 1.0) / p.PbMax;
            String key = String.valueOf(num(div, "Div"));
            double before = out.has(key) ? total / out.getAsJsonObject(key).getAsJsonObject("Odds").get("1").getAsDouble() : 0;
            long oneIn = ways + before <= 0 ? 0 : Math.round(total / (ways + before));
            out.add(key, o("Description", m + " winning numbers" + (s > 0 ? " + " + s + " supplementary" : "") + (bool(div, "Pb") ? " + Powerball" : ""),
                    "Odds", o("1", oneIn)));
        }
        return ok("DivisionOdds", out);
    }

    static double choose(int n, int k) {
        if (k < 0 || k > n) return 0;
        double c = 1;
        for (int i = 1; i <= k; i++) c = c * (n - k + i) / i;
        return c;
    }

    // ---- products, draws, options ------------------------------------------------------------

    private static JsonArray companies() {
        JsonArray a = new JsonArray();
        for (String c : COMPANIES) a.add(o("CompanyId", c, "CompanyDisplayName", c, "CompanyLogoUrl", "", "CompanyDescription", c));
        return a;
    }

    /** A company's products: Keno is sold by SA Lotteries only. */
    private static JsonArray products(String company) {
        JsonArray a = new JsonArray();
        for (P p : PRODUCTS.values()) {
            if (p.ProductId.equals("Keno") && !"SALotteries".equals(company)) continue;
            a.add(o("MicroName", p.ProductId, "ProductClass", p.Lucky ? "Lucky" : "Lotto", "ProductId", p.ProductId, "ProductLogoUrl", "",
                    "ProductStatus", "Active", "AbbreviatedName", p.Name, "ShortProductName", p.Name, "FullProductName", p.Name, "LongProductName", p.Name));
        }
        return a;
    }

    private static JsonArray newProducts() {
        JsonArray a = new JsonArray();
        for (P p : PRODUCTS.values()) a.add(o("id", p.Id, "productId", p.ProductId, "shortName", p.Name, "longName", p.Name));
        return a;
    }

    private static List<P> filter(JsonArray ids) {
        List<P> ps = new ArrayList<>();
        if (ids.size() == 0) ps.addAll(PRODUCTS.values());
        for (JsonElement e : ids) ps.add(product(e.getAsString()));
        return ps;
    }

    static List<D> openDraws(P p, int max) {
        List<D> ds = new ArrayList<>();
        D d = next(p, StubBackend.time());
        for (int i = 0; i < Math.min(max, p.OpenDraws); i++) ds.add(draw(p, d.no + i));
        return ds;
    }

    private static Object openDraws(StubBackend.Req r) {
        JsonArray out = new JsonArray();
        int max = r.json.has("MaxDrawCount") ? r.num("MaxDrawCount") : 100;
        for (P p : filter(r.arr("OptionalProductFilter"))) for (D d : openDraws(p, max)) out.add(drawJson(d));
        return ok("Draws", out);
    }

    private static Object newOpenDraws(StubBackend.Req r) {
        JsonArray out = new JsonArray();
        String ids = r.query.get("productIds");
        int max = r.query.containsKey("maxCount") ? Integer.parseInt(r.query.get("maxCount")) : 20;
        int skip = r.query.containsKey("skipCount") ? Integer.parseInt(r.query.get("skipCount")) : 0;
        List<P> ps = new ArrayList<>();
        if (ids == null || ids.trim().isEmpty()) ps.addAll(PRODUCTS.values());
        else for (String id : ids.split(",")) ps.add(productById(Integer.parseInt(id.trim())));
        for (P p : ps) {
            List<D> ds = openDraws(p, max + skip);
            for (D d : ds.subList(Math.min(skip, ds.size()), ds.size())) {
                out.add(o("drawNumber", d.no, "productId", p.Id, "drawStatus", "DrawOpen", "drawDate", d.at.format(TS),
                        "drawCloseUtc", utc(d.close), "drawSellEndUtc", utc(d.close), "drawType", "Standard", "div1Amount", d.div1(),
                        "isDiv1Estimated", true, "isDiv1Unknown", false));
            }
        }
        return out;
    }

    private static Object options(StubBackend.Req r) {
        JsonObject out = new JsonObject();
        for (P p : filter(r.arr("ProductIds"))) {
            JsonObject systems = new JsonObject(), named = new JsonObject();
            for (int s = p.Main; s <= Math.max(p.Main, p.SystemMax); s++) {
                systems.add(String.valueOf(s), o("DisplayName", s == p.Main ? "Standard" : "System " + s, "PrimarySelectionCount", s,
                        "MinGamesManual", 1, "MaxGamesManual", s == p.Main ? 50 : 1));
                JsonArray counts = new JsonArray();
                if (s == p.Main) for (int g : new int[]{6, 12, 18, 24, 36, 50}) counts.add(o("DisplayName", g + " Games", "GameCount", g));
                named.add(String.valueOf(s), counts);
            }
            JsonObject sel = o("1", o("DisplayName", "Main numbers", "Min", 1, "Max", p.Max));
            if (p.PbMax > 0) sel.add("2", o("DisplayName", "Powerball", "Min", 1, "Max", p.PbMax));
            List<String> days = new ArrayList<>();
            for (String day : p.Days) days.add(day.charAt(0) + day.substring(1).toLowerCase());
            if (days.size() == 2 && days.contains("Monday") && days.contains("Wednesday")) days.add("MondayWednesday");
            if (days.size() == 7) days = Collections.singletonList("EveryDay");
            out.add(p.ProductId, o("ProductSpecialDisplayName", p.Name, "Systems", o("Standard", systems, "Special", new JsonObject()),
                    "SelectionOptions", sel, "NamedGameCounts", o("Standard", named, "Special", new JsonObject()), "DaysOfWeek", days,
                    "OpenSalesDrawCount", p.OpenDraws, "MultiWeekOptions", new int[]{1, 2, 4, 8}, "MaxTicketInSession", 50,
                    "MaxSequential", p.Lucky ? 20 : 0, "StdSystem", p.Main));
        }
        return ok("ProductOptions", out);
    }

    private static Object luckyCurrent(StubBackend.Req r) {
        JsonArray out = new JsonArray();
        for (P p : PRODUCTS.values()) {
            if (!p.Lucky) continue;
            D d = next(p, StubBackend.time());
            JsonObject j = drawJson(d);
            j.add("DrawCaps", GSON.toJsonTree(Collections.singletonList(o("DrawNo", d.no, "DrawCap", false))));
            j.addProperty("PendingDiv1Amount", d.div1());
            j.addProperty("NearlySoldOut", false);
            out.add(j);
        }
        return ok("CurrentDraws", out);
    }

    private static Object luckyResults(StubBackend.Req r) {
        P p = product(r.str("ProductId"));
        D d = draw(p, r.num("DrawNo"));
        if (d == null || !d.drawn() || !p.Lucky) throw new ApiError(ERR_NO_RESULT, "Results for this draw are not available yet.");
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, List<Integer>> e : luckyWinners(d).entrySet()) {
            StringBuilder sb = new StringBuilder();
            for (Integer n : e.getValue()) sb.append(sb.length() > 0 ? " " : "").append(n);
            out.add(o("DivisionNo", e.getKey(), "JkptSelected", e.getKey() == 1 ? 1 : 0, "Description", "Division " + e.getKey(),
                    "WinningNumbers", sb.toString(), "Dividend", prize(d, e.getKey()), "WinnerCount", e.getValue().size()));
        }
        return ok("Results", out);
    }

    // ---- random sets and batch ---------------------------------------------------------------

    static JsonObject randomSet(JsonObject params) {
        int min = num(params, "Min"), max = num(params, "Max"), size = num(params, "SetSize");
        int sets = Math.max(1, num(params, "NumberOfSets"));
        Set<Integer> excluded = new HashSet<>();
        if (params.has("ExclusionList") && params.get("ExclusionList").isJsonArray()) {
            for (JsonElement e : params.getAsJsonArray("ExclusionList")) excluded.add(e.getAsInt());
        }
        List<Integer> pool = new ArrayList<>();
        for (int i = min; i <= max; i++) if (!excluded.contains(i)) pool.add(i);
        if (size <= 0 || max < min || pool.size() < size) throw new ApiError(ERR_RANDOM, "Not enough numbers left to pick " + size + ".");
        List<Integer> nums = new ArrayList<>();
        Random rnd = new Random();
        for (int s = 0; s < sets; s++) {
            Collections.shuffle(pool, rnd);
            List<Integer> set = new ArrayList<>(pool.subList(0, size));
            Collections.sort(set);
            nums.addAll(set);
        }
        return ok("Numbers", nums);
    }

    /** Runs each keyed operation through this server's own routes. */
    private static Object batch(StubBackend.Req r) throws Exception {
        JsonObject results = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            JsonObject op = e.getValue().getAsJsonObject();
            String path = String.valueOf(str(op, "Operation")).replaceFirst("(?i)^.*/web/(account/)?", "").toLowerCase();
            StubBackend.Handler h = ROUTES.get(String.valueOf(str(op, "Verb")).toUpperCase() + " " + path);
            StubBackend.Req sub = new StubBackend.Req();
            sub.method = "POST";
            sub.path = path;
            sub.host = r.host;
            sub.headers = r.headers;
            sub.json = op.has("Params") && op.get("Params").isJsonObject() ? op.getAsJsonObject("Params") : new JsonObject();
            JsonElement res;
            try {
                res = h == null ? error(404, "Unknown operation " + str(op, "Operation")) : (JsonElement) h.handle(sub);
            } catch (ApiError err) {
                res = error(err.no, err.getMessage());
            }
            results.add(e.getKey(), res);
        }
        return ok("Results", results);
    }

    static DayOfWeek day(String name) {
        return DayOfWeek.valueOf(name.trim().toUpperCase());
    }
}
