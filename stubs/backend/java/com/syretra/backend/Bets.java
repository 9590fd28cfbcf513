// Stand-in for the lottery backend: bet pricing, purchase, tickets, prize checking and settlement,
// ticket history, cancellation and cart discounts.
package com.syretra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import static com.syretra.backend.StubBackend.*;

final class Bets {

    static final long ERR_BET = 4000, ERR_DRAW_CLOSED = 4001, ERR_FUNDS = 4002, ERR_WEEKLY_LIMIT = 4003, ERR_TICKET = 4004, ERR_CANCEL = 4005;
    private static final AtomicLong SERIALS = new AtomicLong();
    private static final Random RND = new Random();

    /** A bought ticket. */
    static final class Ticket {
        long serial;
        Accounts.Account owner;
        Games.P p;
        List<Integer> drawNos = new ArrayList<>();
        List<JsonObject> games = new ArrayList<>();
        String daysOfWeek, purchaseTime, method;
        BigDecimal subscription, commission, prizePaid = BigDecimal.ZERO;
        boolean cancelled, sequential;
        Integer subscriptionItemNo;
        final Set<Integer> settled = new HashSet<>();

        BigDecimal cost() { return subscription.add(commission); }
        Games.D first() { return Games.draw(p, drawNos.get(0)); }
        Games.D last() { return Games.draw(p, drawNos.get(drawNos.size() - 1)); }
    }

    /** A priced bet: product, games (numbers filled in), the draws it plays and its cost. */
    static final class Priced {
        Games.P p;
        List<JsonObject> games = new ArrayList<>();
        List<Games.D> draws = new ArrayList<>();
        BigDecimal subscription, commission;
        String days;
        boolean sequential;
    }

    private Bets() { }

    static long lastSerial() {
        return SERIALS.get();
    }

    static void init() {
        SERIALS.set(100000000L + RND.nextInt(1000) * 1000L);
        route("POST", "lotto/bet/cost", r -> {
            Priced pr = price(r.obj("Bet"));
            return ok("Subscription", pr.subscription, "Commission", pr.commission);
        });
        route("POST", "Lotto/Bet/CostBatch", Bets::costBatch);
        route("POST", "lotto/bet/purchase", r -> purchase(r, r.arr("Bets"), null));
        route("POST", "Lotto/Bet/Quick/Options", Bets::quickOptions);
        route("POST", "Lotto/Bet/Quick/Purchase", r -> {
            JsonArray bets = new JsonArray();
            bets.add(o("ProductId", r.str("ProductId"), "FirstDrawNumber", r.num("DrawNumber"), "DrawCount", Games.product(r.str("ProductId")).EntryDraws, "GameCount", r.num("GameCount")));
            return purchase(r, bets, null);
        });
        route("POST", "lotto/cart/discount", Bets::cartDiscount);
        route("POST", "lotto/discount", r -> { Accounts.session(r); return ok("Discounts", new JsonArray()); });
        route("POST", "lotto/bet/wins", Bets::betDetails);
        route("POST", "Lotto/Bet/Details", Bets::betDetails);
        route("POST", "Lotto/Bet/Cancel", Bets::cancel);
        route("POST", "History/Summary", Bets::summary);
        route("POST", "History/Details", Bets::details);
        route("POST", "History/Tickets", Bets::legacyTickets);
    }

    // ---- pricing ---------------------------------------------------------------------------

    static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    static Priced price(JsonObject bet) {
        Priced pr = new Priced();
        Games.P p = pr.p = Games.product(str(bet, "ProductId"));
        if (!p.Sellable) throw new ApiError(ERR_BET, p.Name + " cannot be bought online.");
        JsonArray games = bet.has("Games") && bet.get("Games").isJsonArray() ? bet.getAsJsonArray("Games") : new JsonArray();
        int gameCount = num(bet, "GameCount");
        if (games.size() == 0) {
            for (int i = 0; i < gameCount; i++) games.add(o("SystemNumber", p.Main, "AutoPick", true, "Selections", new JsonArray()));
        }
        // a cost request names one game (its system, PowerHit) and how many such games
        while (games.size() < gameCount) games.add(games.get(0).deepCopy());
        if (games.size() == 0) throw new ApiError(ERR_BET, "A bet needs at least one game.");
        pr.sequential = bool(bet, "Sequential");
        long units = 0;
        int gameId = 0;
        int nextTicket = 1000000 + RND.nextInt(p.TicketPool > 0 ? p.TicketPool - games.size() : 1);
        for (JsonElement ge : games) {
            JsonObject g = ge.getAsJsonObject().deepCopy();
            g.addProperty("GameId", ++gameId);
            g.addProperty("ProductId", p.ProductId);
            if (p.Lucky) {
                g.addProperty("TicketNumber", pr.sequential ? nextTicket++ : 1000000 + RND.nextInt(p.TicketPool));
                g.add("Selections", GSON.toJsonTree(new int[]{num(g, "TicketNumber")})); // a ticket's number is its selection
                units++;
                pr.games.add(g);
                continue;
            }
            int sys = num(g, "SystemNumber") <= 0 ? p.Main : num(g, "SystemNumber");
            if (sys < p.Main || sys > Math.max(p.Main, p.SystemMax)) throw new ApiError(ERR_BET, "System " + sys + " is not offered for " + p.Name + ".");
            g.addProperty("SystemNumber", sys);
            List<Integer> sel = ints(g.get("Selections"));
            boolean auto = bool(g, "AutoPick") || sel.isEmpty();
            if (auto) sel = pick(p.Max, sys);
            else checkSelections(p, sel, sys);
            g.add("Selections", GSON.toJsonTree(sel));
            g.addProperty("AutoPick", auto);
            boolean hit = bool(g, "PowerHit");
            if (p.PbMax > 0 && !hit) {
                int pb = num(g, "PowerBallNumber");
                if (pb == 0 && auto) pb = 1 + RND.nextInt(p.PbMax);
                if (pb < 1 || pb > p.PbMax) throw new ApiError(ERR_BET, "Choose a Powerball from 1 to " + p.PbMax + ".");
                g.addProperty("PowerBallNumber", pb);
            }
            units += (long) Games.choose(sys, p.Main) * (hit && p.PbMax > 0 ? p.PbMax : 1);
            pr.games.add(g);
        }
        // the draws: from the first (or next open) draw, skipping days the bet does not play
        Set<DayOfWeek> days = new HashSet<>();
        String dow = str(bet, "DaysOfWeek");
        if (dow != null) {
            for (String d : dow.split(",")) {
                try {
                    DayOfWeek day = Games.day(d);
                    if (p.Days.contains(day.name())) days.add(day);
                } catch (IllegalArgumentException ignored) {
                    // "None" and the like: all of the product's days
                }
            }
        }
        int count = Math.max(1, num(bet, "DrawCount"));
        Games.D first = num(bet, "FirstDrawNumber") > 0 ? Games.draw(p, num(bet, "FirstDrawNumber")) : Games.next(p, StubBackend.time());
        if (first == null) throw new ApiError(ERR_BET, "Unknown draw " + num(bet, "FirstDrawNumber") + ".");
        if (!first.open()) throw new ApiError(ERR_DRAW_CLOSED, "Draw " + first.no + " of " + p.Name + " has closed.");
        for (int no = first.no + Math.max(0, num(bet, "DrawOffset")); pr.draws.size() < count; no++) {
            Games.D d = Games.draw(p, no);
            if (days.isEmpty() || days.contains(d.at.getDayOfWeek())) pr.draws.add(d);
        }
        pr.days = dow;
        pr.subscription = money(p.GamePrice * units * pr.draws.size());
        pr.commission = pr.subscription.multiply(BigDecimal.valueOf(p.CommissionRate)).setScale(2, RoundingMode.HALF_UP);
        return pr;
    }

    private static void checkSelections(Games.P p, List<Integer> sel, int sys) {
        if (sel.size() != sys || new HashSet<>(sel).size() != sel.size()) throw new ApiError(ERR_BET, "Pick " + sys + " different numbers.");
        for (int n : sel) if (n < 1 || n > p.Max) throw new ApiError(ERR_BET, "Numbers must be from 1 to " + p.Max + ".");
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsInt());
        return l;
    }

    private static List<Integer> pick(int max, int n) {
        List<Integer> pool = new ArrayList<>();
        for (int i = 1; i <= max; i++) pool.add(i);
        Collections.shuffle(pool, RND);
        List<Integer> l = new ArrayList<>(pool.subList(0, n));
        Collections.sort(l);
        return l;
    }

    private static Object costBatch(StubBackend.Req r) {
        JsonArray results = new JsonArray();
        BigDecimal sub = BigDecimal.ZERO, com = BigDecimal.ZERO;
        for (JsonElement b : r.arr("Bets")) {
            try {
                Priced pr = price(b.getAsJsonObject());
                sub = sub.add(pr.subscription);
                com = com.add(pr.commission);
                results.add(o("Subscription", pr.subscription, "Commission", pr.commission, "ErrorInfo", null));
            } catch (ApiError e) {
                results.add(o("Subscription", BigDecimal.ZERO, "Commission", BigDecimal.ZERO, "ErrorInfo", errorInfo(e.no, e.getMessage())));
            }
        }
        return ok("TotalCost", sub.add(com), "TotalSubscription", sub, "TotalCommission", com, "CostResults", results);
    }

    private static Object quickOptions(StubBackend.Req r) {
        JsonArray opts = new JsonArray();
        for (int g : new int[]{6, 12, 18, 24, 36, 50}) {
            Priced pr = price(o("ProductId", r.str("ProductId"), "FirstDrawNumber", r.num("DrawNumber"), "DrawCount", Games.product(r.str("ProductId")).EntryDraws, "GameCount", g));
            opts.add(o("Name", g + " Games", "GameCount", g, "Cost", pr.subscription.add(pr.commission)));
        }
        return ok("Options", opts);
    }

    private static Object cartDiscount(StubBackend.Req r) {
        Accounts.session(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : r.arr("Items")) {
            JsonObject it = e.getAsJsonObject();
            BigDecimal cost = StubBackend.money(it, "Cost");
            out.add(o("ItemId", num(it, "ItemId"), "Discount", BigDecimal.ZERO, "Cost", cost, "DiscountedCost", cost, "Offers", new JsonArray()));
        }
        return ok("ItemResults", out);
    }

    // ---- purchase --------------------------------------------------------------------------

    /** Buys the bets for the session's account; all or nothing. */
    static JsonObject purchase(StubBackend.Req r, JsonArray bets, Integer subscriptionItemNo) {
        Accounts.Account a = Accounts.lottoSession(r);
        List<Priced> priced = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, com = BigDecimal.ZERO;
        for (JsonElement b : bets) {
            Priced pr = price(b.getAsJsonObject());
            priced.add(pr);
            total = total.add(pr.subscription).add(pr.commission);
            com = com.add(pr.commission);
        }
        if (priced.isEmpty()) throw new ApiError(ERR_BET, "There is nothing to buy.");
        JsonArray results = new JsonArray();
        BigDecimal before;
        synchronized (a) {
            settle(a);
            before = a.balance;
            if (before.compareTo(total) < 0) throw new ApiError(ERR_FUNDS, "You do not have enough funds for this purchase ($" + total + ").");
            if (a.weeklyLimit > 0 && a.thisWeek("Purchase").add(total).compareTo(BigDecimal.valueOf(a.weeklyLimit)) > 0) {
                throw new ApiError(ERR_WEEKLY_LIMIT, "This purchase would take you over your weekly spend limit of $" + money(a.weeklyLimit) + ".");
            }
            for (Priced pr : priced) {
                Ticket t = new Ticket();
                t.serial = SERIALS.incrementAndGet();
                t.owner = a;
                t.p = pr.p;
                for (Games.D d : pr.draws) t.drawNos.add(d.no);
                t.games = pr.games;
                t.daysOfWeek = pr.days != null ? pr.days : daysText(pr.p);
                t.subscription = pr.subscription;
                t.commission = pr.commission;
                t.sequential = pr.sequential;
                t.purchaseTime = now();
                t.subscriptionItemNo = subscriptionItemNo;
                t.method = subscriptionItemNo != null ? "Subscription" : bool(pr.games.get(0), "AutoPick") ? "QuickPick" : "ManualEntry";
                a.tickets.add(t);
                a.post(t.cost().negate(), "Purchase", pr.p.Name + " ticket " + t.serial);
                results.add(o("TicketMessage", "Good luck!", "Cost", t.cost(), "Commission", t.commission, "Discount", BigDecimal.ZERO,
                        "BetSerialNumber", t.serial, "ItemSerialNumber", t.serial, "DrawDate", t.first().at.format(TS),
                        "ProductId", t.p.ProductId, "PurchaseTime", t.purchaseTime, "ErrorInfo", null, "OriginalPurchasedSerialNumber", 0));
            }
        }
        for (JsonElement b : bets) { // saved as a favourite when bought under a name
            String name = str(b.getAsJsonObject(), "FavouriteName");
            if (name != null && !name.trim().isEmpty()) Extras.saveFavourite(a, b.getAsJsonObject(), 0);
        }
        return ok("TotalCost", total, "TotalCommission", com, "PurchaseResults", results, "AccountBalanceBefore", before,
                "AccountBalanceAfter", a.balance, "CustomerSession", o("SessionId", Accounts.sessionId(r.json)));
    }

    static String daysText(Games.P p) {
        StringBuilder sb = new StringBuilder();
        for (String d : p.Days) sb.append(sb.length() > 0 ? ", " : "").append(d.charAt(0)).append(d.substring(1).toLowerCase());
        return sb.toString();
    }

    // ---- prizes ----------------------------------------------------------------------------

    /** Division counts a game wins in a drawn draw: division number -> number of prizes. */
    static Map<Integer, Integer> wins(Games.P p, JsonObject game, Games.D d) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        if (p.Lucky) {
            for (Map.Entry<Integer, List<Integer>> e : Games.luckyWinners(d).entrySet()) {
                int hits = 0;
                for (int n : ints(game.get("Selections"))) hits += Collections.frequency(e.getValue(), n);
                if (hits > 0) out.put(e.getKey(), hits);
            }
            return out;
        }
        List<List<Integer>> res = Games.result(d);
        Set<Integer> primary = new HashSet<>(res.get(0)), secondary = new HashSet<>(res.get(1));
        boolean hit = bool(game, "PowerHit");
        for (List<Integer> combo : combos(ints(game.get("Selections")), p.Main)) {
            int m = 0, s = 0;
            for (int n : combo) {
                if (primary.contains(n)) m++;
                else if (p.PbMax == 0 && secondary.contains(n)) s++;
            }
            if (p.PbMax > 0 && hit) {
                add(out, division(p, m, s, true), 1);
                add(out, division(p, m, s, false), p.PbMax - 1);
            } else {
                add(out, division(p, m, s, p.PbMax > 0 && secondary.contains(num(game, "PowerBallNumber"))), 1);
            }
        }
        return out;
    }

    private static void add(Map<Integer, Integer> m, int div, int n) {
        if (div > 0) m.put(div, m.containsKey(div) ? m.get(div) + n : n);
    }

    private static int division(Games.P p, int main, int supp, boolean pb) {
        for (JsonObject rule : p.Divisions) {
            if (num(rule, "Main") == main && supp >= num(rule, "Supp") && (!bool(rule, "Pb") || pb)) return num(rule, "Div");
        }
        return 0;
    }

    private static List<List<Integer>> combos(List<Integer> from, int k) {
        List<List<Integer>> out = new ArrayList<>();
        comb(from, k, 0, new ArrayList<>(), out);
        return out;
    }

    private static void comb(List<Integer> from, int k, int start, List<Integer> cur, List<List<Integer>> out) {
        if (cur.size() == k) {
            out.add(new ArrayList<>(cur));
            return;
        }
        for (int i = start; i < from.size(); i++) {
            cur.add(from.get(i));
            comb(from, k, i + 1, cur, out);
            cur.remove(cur.size() - 1);
        }
    }

    static BigDecimal prizeOf(Ticket t, Games.D d) {
        double sum = 0;
        for (JsonObject g : t.games) for (Map.Entry<Integer, Integer> w : wins(t.p, g, d).entrySet()) sum += Games.prize(d, w.getKey()) * w.getValue();
        return money(sum);
    }

    /** Pays the prizes of draws drawn since the last look into the account. */
    static void settle(Accounts.Account a) {
        synchronized (a) {
            for (Ticket t : new ArrayList<>(a.tickets)) {
                if (t.cancelled) continue;
                for (int no : t.drawNos) {
                    Games.D d = Games.draw(t.p, no);
                    if (!d.drawn() || !t.settled.add(no)) continue;
                    BigDecimal prize = prizeOf(t, d);
                    if (prize.signum() > 0) {
                        t.prizePaid = t.prizePaid.add(prize);
                        a.post(prize, "Prize", t.p.Name + " draw " + no + " prize, ticket " + t.serial);
                    }
                }
            }
        }
    }

    // ---- tickets ---------------------------------------------------------------------------

    private static Ticket find(StubBackend.Req r, boolean mustOwn) {
        long serial = r.json.has("SerialNumber") ? r.json.get("SerialNumber").getAsLong() : 0;
        Accounts.Account me = mustOwn ? Accounts.session(r) : null;
        for (Accounts.Account a : Accounts.ACCOUNTS.values()) {
            if (me != null && a != me) continue;
            for (Ticket t : a.tickets) if (t.serial == serial) return t;
        }
        throw new ApiError(ERR_TICKET, "Ticket " + serial + " was not found.");
    }

    /** The games as the app reads them: a sequential Lucky ticket is one game whose selections are its run of ticket numbers. */
    static List<JsonObject> shown(Ticket t) {
        if (!t.p.Lucky || !t.sequential) return t.games;
        JsonObject g = t.games.get(0).deepCopy();
        JsonArray run = new JsonArray();
        for (JsonObject x : t.games) run.add(num(x, "TicketNumber"));
        g.add("Selections", run);
        return Collections.singletonList(g);
    }

    private static boolean hasSession(StubBackend.Req r) {
        return Accounts.sessionId(r.json) != null;
    }

    /** lotto/bet/wins and Lotto/Bet/Details: the customer's ticket with a session, any ticket (public check) without. */
    private static Object betDetails(StubBackend.Req r) {
        Ticket t = find(r, hasSession(r));
        settle(t.owner);
        JsonArray draws = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        boolean high = false;
        for (int no : t.drawNos) {
            Games.D d = Games.draw(t.p, no);
            JsonObject j = Games.drawJson(d);
            JsonObject gameWins = new JsonObject();
            BigDecimal prize = BigDecimal.ZERO;
            j.add("ResultWinning", new JsonArray()); // results are empty until the draw is drawn
            j.add("ResultSupplementary", new JsonArray());
            if (d.drawn()) {
                List<List<Integer>> res = Games.result(d);
                j.add("ResultWinning", GSON.toJsonTree(res.get(0)));
                j.add("ResultSupplementary", GSON.toJsonTree(t.p.PbMax > 0 ? new ArrayList<Integer>() : res.get(1)));
                j.addProperty("ResultPowerBall", t.p.PbMax > 0 ? res.get(1).get(0) : 0);
                for (JsonObject g : shown(t)) {
                    JsonArray gw = new JsonArray();
                    for (Map.Entry<Integer, Integer> w : wins(t.p, g, d).entrySet()) {
                        double value = Games.prize(d, w.getKey());
                        high |= value >= 10000;
                        prize = prize.add(money(value * w.getValue()));
                        gw.add(o("DrawDate", d.at.format(TS), "DivisionNumber", w.getKey(), "DivisionType", "Cash", "PrizeValue", value, "PrizeCount", w.getValue()));
                    }
                    if (gw.size() > 0) gameWins.add(String.valueOf(num(g, "GameId")), gw);
                }
            }
            j.addProperty("DrawStatus", d.drawn() ? 21 : d.open() ? 2 : 4); // DrawFinalised, DrawOpen, DrawClosed
            j.add("TotalPrize", tree(prize));
            j.addProperty("TotalFreeTicketCount", 0);
            j.add("GameWins", gameWins);
            draws.add(j);
            total = total.add(prize);
        }
        JsonObject b = o("IssuingCompanyId", t.owner.company(), "ReceiptNo", String.valueOf(t.serial), "ProductId", t.p.ProductId,
                "ProductName", t.p.Name, "ItemName", t.p.Name, "AccountId", t.owner.lotteriesAccountId, "PurchaseTime", t.purchaseTime,
                "TotalFreeTicketCount", 0, "DrawCount", t.drawNos.size(), "GameCount", t.games.size(),
                "FirstDrawDate", t.first().at.format(TS), "FirstDrawNumber", t.first().no, "LastDrawDate", t.last().at.format(TS),
                "LastDrawNumber", t.last().no, "isCancelled", t.cancelled, "IsCancelled", t.cancelled, "Sequential", t.sequential,
                "Subscription", t.subscription, "TotalPrize", total, "Commission", t.commission, "DaysOfWeek", t.daysOfWeek,
                "PurchaseMethod", t.method, "SubscriptionItemNo", t.subscriptionItemNo, "Draws", draws, "Games", GSON.toJsonTree(shown(t)),
                "HighWinsExist", high);
        return ok("BetDetails", b, "CustomerSession", o("SessionId", Accounts.sessionId(r.json)));
    }

    private static Object cancel(StubBackend.Req r) {
        Ticket t = find(r, true);
        Accounts.Account a = t.owner;
        synchronized (a) {
            if (t.cancelled || !t.first().open()) throw new ApiError(ERR_CANCEL, "This ticket can no longer be cancelled.");
            t.cancelled = true;
            a.post(t.cost(), "Refund", "Cancelled ticket " + t.serial);
        }
        // AssociatedSerials only for a ticket with bonus tickets (the app then cancels those first); these have none
        return ok("RefundAmount", t.cost(), "AccountBalance", a.balance);
    }

    private static String status(Ticket t) {
        if (t.cancelled) return "Cancelled";
        if (!t.last().drawn()) return "Open";
        return t.prizePaid.signum() > 0 ? "AllPay" : "Closed";
    }

    private static List<Ticket> newestFirst(Accounts.Account a) {
        settle(a);
        List<Ticket> ts = new ArrayList<>(a.tickets);
        Collections.reverse(ts);
        return ts;
    }

    /** A printed ticket number: terminal, the serial in two chunks (the last four digits apart), check digits. */
    static String ticketNumber(long serial) {
        return String.format("0100 %06d %04d %02d", serial / 10000, serial % 10000, serial % 97);
    }

    private static Object summary(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        List<Ticket> ts = newestFirst(a);
        String product = r.str("Product");
        if (product != null && !product.isEmpty() && !"None".equals(product)) ts.removeIf(t -> !t.p.ProductId.equalsIgnoreCase(product));
        String from = r.str("PurchaseDateStart"), to = r.str("PurchaseDateEnd"); // UTC, the app appends a "z"
        if (from != null) ts.removeIf(t -> Games.utc(LocalDateTime.parse(t.purchaseTime)).compareTo(from.substring(0, 19)) < 0);
        if (to != null) ts.removeIf(t -> Games.utc(LocalDateTime.parse(t.purchaseTime)).compareTo(to.substring(0, 19)) >= 0);
        int offset = Math.max(0, r.num("Offset")), max = r.num("MaxCount") > 0 ? r.num("MaxCount") : 20;
        JsonArray out = new JsonArray();
        for (Ticket t : ts.subList(Math.min(offset, ts.size()), Math.min(offset + max, ts.size()))) {
            out.add(o("AccountType", "LottoInternet", "AccountId", a.lotteriesAccountId, "FmtCardNumber", String.valueOf(a.lotteriesAccountId),
                    "ProductId", t.p.ProductId, "ProductName", t.p.Name, "TktStatus", status(t), "TicketType", "NormalTicket",
                    "TicketNumber", ticketNumber(t.serial), "OriginalTicketNumber", ticketNumber(t.serial), "TxnTime", t.purchaseTime,
                    "Cost", t.cost(), "PaymentMethod", t.prizePaid.signum() > 0 ? "PaidOnlineAccount" : "Unpaid", "Payment", t.prizePaid,
                    "UnpaidAmt", 0, "UnpaidFT", 0, "Commission", t.commission, "Subscription", t.subscription,
                    "SubscriptionItemNo", t.subscriptionItemNo, "Prize", t.prizePaid, "PrizeFT", 0, "FirstDrawNo", t.first().no,
                    "LastDrawNo", t.last().no, "FirstDrawDate", t.first().at.format(TS), "LastDrawDate", t.last().at.format(TS),
                    "CanCancel", !t.cancelled && t.first().open(), "CompanyId", a.company()));
        }
        return ok("CustomerSession", o("SessionId", Accounts.sessionId(r.json)), "MoreToCome", offset + max < ts.size(),
                "TicketHistories", out, "TotalCount", ts.size());
    }

    private static Object details(StubBackend.Req r) {
        Ticket t = find(r, true);
        settle(t.owner);
        JsonArray bets = new JsonArray(), prizes = new JsonArray(), numbers = new JsonArray();
        String days = daysEnum(t.daysOfWeek);
        for (JsonObject g : shown(t)) {
            int sys = num(g, "SystemNumber");
            bets.add(o("ProductID", t.p.ProductId, "CouponId", t.method, "BetNo", 1, "GameNo", num(g, "GameId"), "GameCount", t.games.size(),
                    "Selections", g.get("Selections"),
                    "PbSelnNo", bool(g, "PowerHit") ? null : num(g, "PowerBallNumber"), "AutoPick", bool(g, "AutoPick"),
                    "FirstDrawNo", t.first().no, "LastDrawNo", t.last().no, "DrawCount", t.drawNos.size(), "DaysOfWeek", days,
                    "AdvanceDraw", false, "SystemNo", sys, "EntryType", t.p.Lucky ? (t.sequential ? "Sequential" : "Random") : sys > t.p.Main ? "System" : "Standard",
                    "SelectionMethod", bool(g, "AutoPick") ? "QuickPick" : "Marked"));
        }
        for (int no : t.drawNos) {
            Games.D d = Games.draw(t.p, no);
            if (!d.drawn()) {
                numbers.add(o("ProductId", t.p.ProductId, "DrawNo", no, "DrawDate", d.at.format(TS), "DrawStatus", "DrawOpen"));
                continue;
            }
            List<List<Integer>> res = Games.result(d);
            numbers.add(o("ProductId", t.p.ProductId, "DrawNo", no, "DrawDate", d.at.format(TS), "DrawStatus", "DrawFinalised",
                    "WinNumbers", res.get(0), "Supplementaries", t.p.PbMax > 0 ? new ArrayList<Integer>() : res.get(1),
                    "PBWinNum", t.p.PbMax > 0 ? res.get(1).get(0) : null));
            for (JsonObject g : shown(t)) {
                for (Map.Entry<Integer, Integer> w : wins(t.p, g, d).entrySet()) {
                    prizes.add(o("ProductId", t.p.ProductId, "DrawNo", no, "GameNo", num(g, "GameId"), "DivisionNo", w.getKey(),
                            "PrizeValue", money(Games.prize(d, w.getKey())), "PrizeCount", w.getValue(), "DivisionType", "Cash"));
                }
            }
        }
        return ok("CustomerSession", o("SessionId", Accounts.sessionId(r.json)), "TicketNumber", ticketNumber(t.serial),
                "TicketBets", bets, "TicketPrizes", prizes, "TicketWinningNumbers", numbers);
    }

    static String daysEnum(String text) {
        String d = text == null ? "" : text.trim();
        switch (d) {
            case "Monday, Wednesday": return "MondayWednesday";
            case "Monday, Wednesday, Saturday": return "LottoStrikeDays";
            case "Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday":
            case "Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday": return "EveryDay";
            default: return d.matches("[A-Z][a-z]+day") ? d : "None";
        }
    }

    private static Object legacyTickets(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        List<Ticket> ts = newestFirst(a);
        int from = r.str("PageToken") == null ? 0 : Integer.parseInt(r.str("PageToken"));
        int max = r.num("MaxTickets") > 0 ? r.num("MaxTickets") : 20;
        JsonArray out = new JsonArray();
        for (Ticket t : ts.subList(Math.min(from, ts.size()), Math.min(from + max, ts.size()))) {
            String st = status(t);
            out.add(o("SerialNumber", t.serial, "Description", t.p.Name + ", " + t.games.size() + " games, " + t.drawNos.size() + " draws",
                    "TicketCost", t.cost(), "EventDate", t.first().at.format(TS), "TransactionTime", t.purchaseTime,
                    "TicketStatus", st.equals("Open") ? "TicketStatusOpen" : st.equals("Cancelled") ? "TicketStatusCancelled"
                            : st.equals("AllPay") ? "TicketStatusPaid" : "TicketStatusClosed",
                    "SequenceNumber", t.serial, "SubSystemId", 1, "SubSystemSerialNo", t.serial, "IsCancellable", !t.cancelled && t.first().open(),
                    "PayAmount", t.prizePaid, "OriginalSystem", 1, "FreeTickets", 0));
        }
        boolean more = from + max < ts.size();
        return ok("TicketDetails", out, "MoreToCome", more, "PageToken", more ? String.valueOf(from + max) : null,
                "CustomerSession", o("SessionId", Accounts.sessionId(r.json)));
    }
}
