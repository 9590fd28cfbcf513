// Stand-in for the lottery backend: favourites (session API and the key/token-checked favourites
// service), subscriptions (autoplay) and their payment methods, and the retailer locator with its
// closed-agencies list.
package com.syretra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.syretra.backend.StubBackend.*;

/**
 * init must run first: it loads agencies.json into the static agency array that the name search,
 * the postcode search and the closed list read, then binds each request path to a handler through
 * route. Most handlers look up the caller's account with Accounts.session and read or replace JSON
 * objects in its named lists (favourites, newFavourites, subscriptions, cards) or in its data map,
 * as with the autoplay choice. New favourite ids, favourites-service item numbers and subscription
 * item numbers all come from one shared counter, so the first is 9001. Favourites are checked and
 * subscriptions are priced by passing Bets.price a copy set to one draw and stripped of
 * FirstDrawNumber; an ApiError from that check marks a favourite invalid. The postcode search
 * treats agencies with that postcode as centres and keeps every agency within Distance km (5 if
 * absent) of any centre, using the haversine formula with a 6371 km radius.
 */
final class Extras {

    static final long ERR_SUBSCRIPTION = 4301, ERR_FAVOURITE = 4302;
    static final int MAX_SUBSCRIPTIONS = 10;
    private static final AtomicInteger IDS = new AtomicInteger(9000);
    private static JsonArray agencies;

    private Extras() { }

    static void init() throws Exception {
        agencies = readJson("agencies.json").getAsJsonArray();
        route("POST", "Lotto/Favourites/All", r -> ok("Favourites", Accounts.session(r).list("favourites")));
        route("POST", "Lotto/Favourite/Edit", Extras::editFavourite);
        route("POST", "Lotto/Favourite/Remove", r -> {
            Money.remove(Accounts.session(r).list("favourites"), "FavouriteId", r.num("FavouriteId"));
            return ok("FavouriteId", r.num("FavouriteId"));
        });
        route("*", "CustomerFavourites/Details", Extras::favourites);
        route("POST", "Subscription/Subscribe", Extras::subscribe);
        route("POST", "Subscription/List", Extras::subscriptionList);
        route("POST", "Subscription", r -> {
            Accounts.Account a = Accounts.session(r);
            JsonObject s = Money.find(a.list("subscriptions"), "ItemNo", r.num("ItemNo"));
            return totals(a, ok("SubscriptionDetails", s.get("Details"), "BetDetails", s.get("Bet")));
        });
        route("POST", "Subscription/Edit", Extras::editSubscription);
        route("POST", "Subscription/Summary", Extras::summary);
        route("POST", "subscription/getautoplaydepositmethod", r -> {
            Accounts.Account a = Accounts.session(r);
            JsonObject m = a.data.get("autoplay");
            String method = m == null ? "None" : str(m, "Method");
            JsonObject card = "CreditCard".equals(method) ? Money.find(a.list("cards"), "CreditCardId", num(m, "CardId")).deepCopy() : null;
            if (card != null) card.addProperty("InternalCardId", num(m, "CardId")); // the saved card's fields, as the app reads them
            return ok("PaymentMethod", method, "CreditCard", card,
                    "Paypal", "Paypal".equals(method) ? a.data.get("paypal") : null);
        });
        route("POST", "Subscription/Nominateautoplaycard", r -> {
            Accounts.Account a = Accounts.session(r);
            Money.find(a.list("cards"), "CreditCardId", r.num("InternalCardId"));
            a.data.put("autoplay", o("Method", "CreditCard", "CardId", r.num("InternalCardId")));
            return ok();
        });
        route("POST", "subscription/nominateautoplaypaypal", r -> {
            Accounts.Account a = Accounts.session(r);
            if (a.data.get("paypal") == null) throw new ApiError(Money.ERR_NOT_FOUND, "Link a PayPal account first.");
            a.data.put("autoplay", o("Method", "Paypal"));
            return ok();
        });
        route("POST", "Subscription/CreditCardAuthorise", r -> {
            Accounts.Account a = Accounts.session(r);
            JsonObject d = r.obj("CreditCardDetails");
            Money.find(a.list("cards"), "CreditCardId", num(d, "InternalCardId"));
            if (str(d, "CVV") == null || !str(d, "CVV").matches("\\d{3,4}")) throw new ApiError(Money.ERR_CARD, "Enter the card's security code.");
            if (!chargesApproved()) throw new ApiError(Money.ERR_DECLINED, "The card could not be authorised.");
            a.data.put("autoplay", o("Method", "CreditCard", "CardId", num(d, "InternalCardId")));
            return ok();
        });
        route("POST", "lotto/agencies/bypostcode", Extras::byPostcode);
        route("POST", "lotto/agencies/byname", r -> {
            JsonArray out = new JsonArray();
            String name = String.valueOf(r.str("AgencyName")).toLowerCase();
            for (JsonElement e : agencies) {
                JsonObject ag = e.getAsJsonObject();
                if (!bool(ag, "Closed") && str(ag, "Name").toLowerCase().contains(name) && stateMatches(ag, r.str("State"))) out.add(agency(ag));
            }
            return ok("RetailAgencies", out);
        });
        route("GET", "closed", r -> {
            if (!settings.get("ClosedAgenciesApiKey").getAsString().equals(r.header("apikey"))) throw new HttpError(401, o("message", "Invalid API key"));
            JsonArray out = new JsonArray();
            for (JsonElement e : agencies) if (bool(e.getAsJsonObject(), "Closed")) out.add(o("Latitude", str(e.getAsJsonObject(), "Latitude"), "Longitude", str(e.getAsJsonObject(), "Longitude")));
            return out;
        });
    }

    // ---- favourites ------------------------------------------------------------------------

    private static boolean valid(JsonObject bet) {
        try {
            JsonObject b = bet.deepCopy();
            b.remove("FirstDrawNumber");
            b.addProperty("DrawCount", 1);
            Bets.price(b);
            return true;
        } catch (ApiError e) {
            return false;
        }
    }

    private static Object editFavourite(StubBackend.Req r) {
        return ok("FavouriteId", saveFavourite(Accounts.session(r), r.obj("Bet"), r.num("FavouriteId")));
    }

    /** Lotto/Favourite/Edit, and a bought bet that carries a FavouriteName: id 0 makes a new favourite. */
    static int saveFavourite(Accounts.Account a, JsonObject bet, int id) {
        Games.P p = Games.product(str(bet, "ProductId"));
        String name = str(bet, "FavouriteName");
        if (name == null || name.trim().isEmpty()) throw new ApiError(ERR_FAVOURITE, "Give the favourite a name.");
        List<JsonObject> favs = a.list("favourites");
        JsonObject f = id > 0 ? Money.find(favs, "FavouriteId", id) : null;
        if (f == null) {
            id = IDS.incrementAndGet();
            f = new JsonObject();
            favs.add(f);
        }
        JsonObject fresh = o("FavouriteId", id, "FavouriteName", name, "CardNumber", a.lotteriesAccountId, "Source", "Digital",
                "Valid", valid(bet), "ProductRestructure", false, "CardAccountId", a.lotteriesAccountId, "ProductId", p.ProductId,
                "DaysOfWeek", str(bet, "DaysOfWeek") != null ? str(bet, "DaysOfWeek") : Bets.daysText(p), "DrawCount", Math.max(1, num(bet, "DrawCount")),
                "GameCount", num(bet, "GameCount"), "Games", bet.has("Games") ? bet.get("Games") : new JsonArray(), "Sequential", bool(bet, "Sequential"),
                "DefaultProductLogoUrl", "");
        for (Map.Entry<String, JsonElement> e : fresh.entrySet()) f.add(e.getKey(), e.getValue());
        return id;
    }

    /** The favourites service: x-api-key must be the configured key, x-authorization-token a live access token. */
    private static Object favourites(StubBackend.Req r) {
        if (!settings.get("FavouritesApiKey").getAsString().equals(r.header("x-api-key"))) throw new HttpError(403, o("message", "Forbidden"));
        JsonObject claims = Accounts.verified(String.valueOf(r.header("x-authorization-token")));
        Accounts.Account a = claims == null ? null : Accounts.SESSIONS.get(String.valueOf(str(claims, "session_key")));
        if (a == null) throw new HttpError(401, o("message", "Unauthorized"));
        List<JsonObject> items = a.list("newFavourites");
        switch (r.method) {
            case "GET":
                if (r.query.containsKey("itemNo")) {
                    for (JsonObject it : items) if (str(it, "itemNo").equals(r.query.get("itemNo"))) return it;
                    throw new HttpError(404, o("message", "Not found"));
                }
                JsonArray all = new JsonArray();
                for (JsonObject it : items) all.add(it);
                return all;
            case "POST":
            case "PUT":
                JsonObject it = r.json.deepCopy();
                if (r.method.equals("PUT")) items.remove(find(items, num(it, "itemNo")));
                else it.addProperty("itemNo", IDS.incrementAndGet());
                it.addProperty("accountId", a.lotteriesAccountId);
                it.addProperty("changeTimeAsEpoch", System.currentTimeMillis() / 1000);
                it.addProperty("isValid", validNew(it));
                items.add(it);
                return it;
            case "DELETE":
                items.remove(find(items, num(r.json, "itemNo")));
                return new StubBackend.Resp(204, "application/json", "");
            default:
                throw new HttpError(405, o("message", "Method not allowed"));
        }
    }

    private static JsonObject find(List<JsonObject> items, int itemNo) {
        for (JsonObject it : items) if (num(it, "itemNo") == itemNo) return it;
        throw new HttpError(404, o("message", "Not found"));
    }

    private static boolean validNew(JsonObject item) {
        if (!item.has("products") || !item.get("products").isJsonArray() || item.getAsJsonArray("products").size() == 0) return false;
        for (JsonElement pe : item.getAsJsonArray("products")) {
            JsonObject p = pe.getAsJsonObject();
            JsonArray games = new JsonArray();
            for (JsonElement ge : p.has("games") ? p.getAsJsonArray("games") : new JsonArray()) {
                JsonObject g = ge.getAsJsonObject();
                games.add(o("SystemNumber", num(g, "systemNumber"), "Selections", g.get("selected"), "AutoPick", bool(g, "autoPick"),
                        "PowerBallNumber", num(g, "powerBallNumber"), "PowerHit", bool(g, "powerHit")));
            }
            try {
                if (!valid(o("ProductId", Games.productById(num(p, "productId")).ProductId, "Games", games, "GameCount", num(p, "gameCount")))) return false;
            } catch (ApiError e) {
                return false;
            }
        }
        return true;
    }

    // ---- subscriptions ---------------------------------------------------------------------

    private static JsonObject subscription(Accounts.Account a, int itemNo, JsonObject bet, JsonObject details, String status) {
        Bets.Priced pr = Bets.price(costBet(bet));
        String type = str(details, "Type") != null ? str(details, "Type") : "Indefinitely";
        JsonObject d = o("Status", status, "SetupDate", now(), "ErrorCount", 0, "PreviousDrawNo", num(details, "PreviousDrawNo"),
                "JackpotAmount", StubBackend.money(details, "JackpotAmount"), "PurchaseCount", 0, "GameCount", pr.games.size(),
                "DaysOfWeek", Bets.daysEnum(str(bet, "DaysOfWeek") != null ? str(bet, "DaysOfWeek") : Bets.daysText(pr.p)), "ProductName", pr.p.Name, "MaxDrawCount", num(details, "MaxDrawCount"), "CommissionCost", pr.commission,
                "Valid", true, "SubscriptionCost", pr.subscription, "LastPurchasedReceiptNo", null, "LastErrorMessage", null,
                "ItemNo", itemNo, "Type", type, "LastPurchasedDate", null, "ProductId", pr.p.ProductId, "ProductRestructure", false);
        JsonObject b = o("ProductId", pr.p.ProductId, "DaysOfWeek", str(bet, "DaysOfWeek") != null ? str(bet, "DaysOfWeek") : Bets.daysText(pr.p),
                "GameCount", pr.games.size(), "Sequential", bool(bet, "Sequential"), "Valid", true, "Games", GSON.toJsonTree(pr.games));
        return o("ItemNo", itemNo, "Details", d, "Bet", b);
    }

    private static JsonObject costBet(JsonObject bet) {
        JsonObject b = bet.deepCopy();
        b.remove("FirstDrawNumber");
        b.addProperty("DrawCount", 1);
        return b;
    }

    private static int active(Accounts.Account a, String productId) {
        int n = 0;
        for (JsonObject s : a.list("subscriptions")) {
            JsonObject d = s.getAsJsonObject("Details");
            if ("Active".equals(str(d, "Status")) && str(d, "ProductId").equals(productId)) n++;
        }
        return n;
    }

    private static Object subscribe(StubBackend.Req r) {
        Accounts.Account a = Accounts.lottoSession(r);
        JsonObject bet = r.obj("Bet");
        if (active(a, Games.product(str(bet, "ProductId")).ProductId) >= MAX_SUBSCRIPTIONS) {
            throw new ApiError(ERR_SUBSCRIPTION, "You already have the most subscriptions allowed for this game.");
        }
        int itemNo = IDS.incrementAndGet();
        a.list("subscriptions").add(subscription(a, itemNo, bet, r.obj("SubscriptionDetails"), "Active"));
        return ok("ItemNo", itemNo, "CustomerSession", o("SessionId", Accounts.sessionId(r.json)));
    }

    private static JsonObject totals(Accounts.Account a, JsonObject out) {
        BigDecimal sub = BigDecimal.ZERO, com = BigDecimal.ZERO;
        for (JsonObject s : a.list("subscriptions")) {
            JsonObject d = s.getAsJsonObject("Details");
            if (!"Active".equals(str(d, "Status"))) continue;
            sub = sub.add(StubBackend.money(d, "SubscriptionCost"));
            com = com.add(StubBackend.money(d, "CommissionCost"));
        }
        out.add("TotalActiveSubscriptionCost", tree(sub));
        out.add("TotalActiveCommissionCost", tree(com));
        out.addProperty("LotteriesMaximumWeeklySpend", a.weeklyLimit);
        return out;
    }

    private static Object subscriptionList(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        JsonArray list = new JsonArray();
        for (JsonObject s : a.list("subscriptions")) if (!"Deleted".equals(str(s.getAsJsonObject("Details"), "Status"))) list.add(s.get("Details"));
        return totals(a, ok("Subscriptions", list));
    }

    private static Object editSubscription(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        List<JsonObject> subs = a.list("subscriptions");
        JsonObject old = Money.find(subs, "ItemNo", r.num("ItemNo"));
        String status = r.str("Status") != null ? r.str("Status") : str(old.getAsJsonObject("Details"), "Status");
        JsonObject bet = r.json.has("BetDetails") && r.json.get("BetDetails").isJsonObject() ? r.obj("BetDetails") : old.getAsJsonObject("Bet");
        JsonObject details = r.json.has("SubscriptionDetails") ? r.obj("SubscriptionDetails") : old.getAsJsonObject("Details");
        JsonObject fresh = subscription(a, r.num("ItemNo"), bet, details, status);
        subs.set(subs.indexOf(old), fresh);
        return ok("ItemNo", r.num("ItemNo"));
    }

    private static Object summary(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        Map<Integer, Integer> counts = new TreeMap<>();
        for (Games.P p : Games.PRODUCTS.values()) if (p.Sellable) counts.put(p.Id, active(a, p.ProductId));
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) out.add(o("ProductId", e.getKey(), "ActiveSubscriptionCount", e.getValue(), "MaxActiveSubscriptions", MAX_SUBSCRIPTIONS));
        return ok("SubscriptionSummary", out);
    }

    // ---- retailers -------------------------------------------------------------------------

    private static boolean stateMatches(JsonObject ag, String state) {
        return state == null || state.isEmpty() || state.equalsIgnoreCase(str(ag, "State"));
    }

    private static JsonObject agency(JsonObject ag) {
        JsonObject out = ag.deepCopy();
        out.remove("Closed");
        out.addProperty("Address", str(ag, "AddressLine1") + ", " + str(ag, "Locality") + " " + str(ag, "State") + " " + str(ag, "Postcode"));
        return out;
    }

    /** Agencies (temporarily closed ones too: the closed list marks them) within Distance km of the postcode's agencies. */
    private static Object byPostcode(StubBackend.Req r) {
        String pc = String.valueOf(r.str("AgencyPostCode")).trim();
        double km = r.json.has("Distance") ? r.json.get("Distance").getAsDouble() : 5;
        List<JsonObject> centres = new ArrayList<>();
        for (JsonElement e : agencies) if (pc.equals(str(e.getAsJsonObject(), "Postcode"))) centres.add(e.getAsJsonObject());
        JsonArray out = new JsonArray();
        for (JsonElement e : agencies) {
            JsonObject ag = e.getAsJsonObject();
            if (!stateMatches(ag, r.str("State"))) continue;
            boolean near = false;
            for (JsonObject c : centres) near |= distance(c, ag) <= km;
            if (near) out.add(agency(ag));
        }
        return ok("RetailAgencies", out);
    }

    private static double distance(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(Double.parseDouble(str(a, "Latitude"))), la2 = Math.toRadians(Double.parseDouble(str(b, "Latitude")));
        double dLa = la2 - la1, dLo = Math.toRadians(Double.parseDouble(str(b, "Longitude")) - Double.parseDouble(str(a, "Longitude")));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
