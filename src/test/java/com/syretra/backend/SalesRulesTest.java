/*
 * Checks the stub backend's sales rules over HTTP, with a fresh backend for each test. Prices are
 * checked against worked totals, and purchases against the account balance and history. Draw
 * closing and prize checking are tested by moving the stub's clock with advanceClock. The win test
 * looks ahead to a draw's result, rewinds the clock, buys games built from that result, then moves
 * forward again so the prize is settled into the balance.
 */
package com.syretra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules of the stand-in backend's login, pricing, purchase and prize checking, over HTTP. */
public class SalesRulesTest {

    private Http http;

    @Before
    public void start() throws Exception {
        http = new Http(StubBackend.start(0));
    }

    @After
    public void stop() {
        StubBackend.stop();
    }

    /**
     * Fails the test if the reply succeeded, then returns its error number.
     */
    private static long errorNo(JsonObject r) {
        assertFalse(r.get("Success").getAsBoolean());
        return r.getAsJsonObject("ErrorInfo").get("ErrorNo").getAsLong();
    }

    /**
     * Asks for a single open draw of the product and returns its number.
     */
    private int nextDraw(String product) throws Exception {
        return http.post("akamai/lotto/opendraws", "{\"MaxDrawCount\":1,\"OptionalProductFilter\":[\"" + product + "\"]}")
                .getAsJsonArray("Draws").get(0).getAsJsonObject().get("DrawNumber").getAsInt();
    }

    /**
     * Wraps one bet object in the Bets array of a purchase request.
     */
    private JsonObject buy(String sid, String bet) throws Exception {
        return http.post("transactions/lotto/bet/purchase", "{" + Http.session(sid) + ",\"Bets\":[" + bet + "]}");
    }

    @Test
    public void wrongPasswordAndUnknownUserAreRefusedWithHttp200AndErrorInfo() throws Exception {
        // A wrong password gives error 3100 in the body, while the HTTP status is still 200.
        assertEquals(3100, errorNo(http.post("transactions/Login", "{\"Username\":\"alice\",\"Password\":\"wrong\"}")));
        assertEquals(200, http.status);
        // An unknown user gets the same 3100, so the reply does not reveal which part was wrong.
        assertEquals(3100, errorNo(http.post("transactions/Login", "{\"Username\":\"nobody\",\"Password\":\"Passw0rd1\"}")));
    }

    @Test
    public void costIsGamePriceTimesGamesTimesDrawsPlusCommission() throws Exception {
        // Saturday Lotto at 0.75: a standard game (1) and a System 7 (7 games) over 2 draws = 12.00, commission 10 %
        JsonObject r = http.post("transactions/lotto/bet/cost", "{\"Bet\":{\"ProductId\":\"IxdarenLotto\",\"DrawCount\":2,\"Games\":["
                + "{\"SystemNumber\":6,\"Selections\":[1,2,3,4,5,6]},{\"SystemNumber\":7,\"Selections\":[1,2,3,4,5,6,7]}]}}");
        // 8 games x 0.75 = 6.00 per draw, and 6.00 x 2 draws = 12.00.
        assertEquals(new BigDecimal("12.00"), r.get("Subscription").getAsBigDecimal());
        // 10 % of 12.00.
        assertEquals(new BigDecimal("1.20"), r.get("Commission").getAsBigDecimal());
        // PowerHit plays all 20 Powerballs: 20 x 1.35
        r = http.post("transactions/lotto/bet/cost", "{\"Bet\":{\"ProductId\":\"Powerball\",\"Games\":[{\"SystemNumber\":7,"
                + "\"Selections\":[1,2,3,4,5,6,7],\"PowerHit\":true}]}}");
        // No DrawCount is sent, and the total equals the price of a single draw.
        assertEquals(new BigDecimal("27.00"), r.get("Subscription").getAsBigDecimal());
    }

    @Test
    public void purchaseDebitsTheBalanceAndRefusesShortFunds() throws Exception {
        String sid = http.login("alice", "Passw0rd1");
        // 10 games x 0.75 = 7.50, plus 10 % commission of 0.75, gives 8.25.
        JsonObject r = buy(sid, "{\"ProductId\":\"IxdarenLotto\",\"GameCount\":10}");
        assertEquals(new BigDecimal("8.25"), r.get("TotalCost").getAsBigDecimal());
        // 100.00 - 8.25 = 91.75, which shows that alice starts with 100.00.
        assertEquals(new BigDecimal("91.75"), r.get("AccountBalanceAfter").getAsBigDecimal());
        JsonObject history = http.post("transactions/History/Summary", "{" + Http.session(sid) + ",\"MaxCount\":10}");
        // The history's first ticket carries the number that Bets derives from the purchase's
        // serial.
        assertEquals(Bets.ticketNumber(r.getAsJsonArray("PurchaseResults").get(0).getAsJsonObject().get("BetSerialNumber").getAsLong()),
                history.getAsJsonArray("TicketHistories").get(0).getAsJsonObject().get("TicketNumber").getAsString());

        String bob = http.login("bob", "Secret123");   // 5.00 in the account
        // 8.25 exceeds bob's 5.00, so the purchase fails with 4002.
        assertEquals(4002, errorNo(buy(bob, "{\"ProductId\":\"IxdarenLotto\",\"GameCount\":10}")));
        JsonObject balance = http.post("transactions/Funds/Balance", "{" + Http.session(bob) + "}").getAsJsonObject("Balance");
        // The refused purchase took nothing from the balance.
        assertEquals(new BigDecimal("5.00"), balance.get("LotteriesSpendableBalance").getAsBigDecimal());
    }

    @Test
    public void closedDrawIsRefused() throws Exception {
        String sid = http.login("alice", "Passw0rd1");
        int open = nextDraw("IxdarenLotto");
        // The draw before the open one has already closed.
        assertEquals(4001, errorNo(buy(sid, "{\"ProductId\":\"IxdarenLotto\",\"GameCount\":1,\"FirstDrawNumber\":" + (open - 1) + "}")));
        // After seven days of stub time, the draw that was open is refused as well.
        StubBackend.advanceClock(Duration.ofDays(7));
        assertEquals(4001, errorNo(buy(sid, "{\"ProductId\":\"IxdarenLotto\",\"GameCount\":1,\"FirstDrawNumber\":" + open + "}")));
    }

    @Test
    public void winsComeFromComparingTheTicketWithTheDrawResultAndArePaidIn() throws Exception {
        String sid = http.login("alice", "Passw0rd1");
        int draw = nextDraw("IxdarenLotto");
        // The result exists only once the draw time has passed.
        StubBackend.advanceClock(Duration.ofDays(8));     // peek at the coming result, then go back and play it
        JsonObject result = http.post("data/lotto/resultsoneproductonedraw", "{\"ProductId\":\"IxdarenLotto\",\"DrawNo\":" + draw + "}")
                .getAsJsonObject("DrawResult");
        // Back to the present, where the draw is still open for sale.
        StubBackend.advanceClock(Duration.ofDays(-8));
        List<Integer> win = ints(result.getAsJsonArray("PrimaryNumbers")), supp = ints(result.getAsJsonArray("SecondaryNumbers"));
        // Five winning numbers plus the first supplementary, which the test expects to win
        // division 2.
        List<Integer> second = new ArrayList<>(win.subList(0, 5));
        second.add(supp.get(0));
        List<Integer> none = new ArrayList<>();
        // The lowest six numbers that are neither winning nor supplementary, so this game wins
        // nothing.
        for (int n = 1; none.size() < 6; n++) if (!win.contains(n) && !supp.contains(n)) none.add(n);
        // A List's toString, such as [3, 9, 14], is also a valid JSON array.
        JsonObject bought = buy(sid, "{\"ProductId\":\"IxdarenLotto\",\"FirstDrawNumber\":" + draw + ",\"Games\":[{\"Selections\":" + win
                + "},{\"Selections\":" + second + "},{\"Selections\":" + none + "}]}");
        long serial = bought.getAsJsonArray("PurchaseResults").get(0).getAsJsonObject().get("BetSerialNumber").getAsLong();

        // Moves past the draw again so the bet can be checked for wins.
        StubBackend.advanceClock(Duration.ofDays(8));
        JsonObject bet = http.post("transactions/lotto/bet/wins", "{" + Http.session(sid) + ",\"SerialNumber\":" + serial + "}")
                .getAsJsonObject("BetDetails");
        JsonObject gameWins = bet.getAsJsonArray("Draws").get(0).getAsJsonObject().getAsJsonObject("GameWins");
        // GameWins is keyed by the game's 1-based position, as a string.
        assertEquals(1, gameWins.getAsJsonArray("1").get(0).getAsJsonObject().get("DivisionNumber").getAsInt());
        assertEquals(2, gameWins.getAsJsonArray("2").get(0).getAsJsonObject().get("DivisionNumber").getAsInt());
        // The game with no matching numbers has no entry.
        assertFalse(gameWins.has("3"));
        BigDecimal div1 = result.getAsJsonArray("Dividends").get(0).getAsJsonObject().get("CompanyDividend").getAsBigDecimal();
        BigDecimal prize = bet.get("TotalPrize").getAsBigDecimal();
        // compareTo ignores scale, so 8000 and 8000.00 count as equal.
        assertEquals(0, div1.add(new BigDecimal("8000")).compareTo(prize));
        // Passes a flat SessionId, the second form the backend accepts for a session.
        JsonObject balance = http.post("transactions/Funds/Balance", "{\"SessionId\":\"" + sid + "\"}").getAsJsonObject("Balance");
        // The balance call settles the account's bets first, so the prize appears in the balance.
        // The new balance equals the balance after purchase plus the prize.
        assertEquals(0, bought.get("AccountBalanceAfter").getAsBigDecimal().add(prize).compareTo(balance.get("TotalAvailableBalance").getAsBigDecimal()));
        assertTrue(prize.signum() > 0);
    }

    /**
     * Reads each element of a JSON array as an int.
     */
    private static List<Integer> ints(JsonArray a) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsInt());
        return l;
    }
}
