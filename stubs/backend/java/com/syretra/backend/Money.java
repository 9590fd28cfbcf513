// Stand-in for the lottery backend: deposits (card and PayPal charges, declined unless test code
// approves them), the payment gateway's client token, configuration, card tokenising and PayPal approval, stored
// cards, bank accounts, withdrawals, funds history, pay-in-store tokens, prize accounts and
// membership cards.
package com.syretra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.syretra.backend.StubBackend.*;

final class Money {

    static final long ERR_DECLINED = 4201, ERR_AMOUNT = 4202, ERR_NOT_FOUND = 4203, ERR_BANK = 4204, ERR_CARD = 4205, ERR_ACCESS = 4206;
    /** Card details behind each nonce the gateway stand-in handed out. */
    private static final Map<String, JsonObject> NONCES = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(10000);

    private Money() { }

    static void init() {
        NONCES.clear();
        route("POST", "banking/deposit/validate", Money::validateDeposit);
        route("POST", "banking/creditCard/deposit", r -> cardDeposit(r, r.num("CreditCardId")));
        route("POST", "Banking/CreditCard/Deposit/V2", r -> cardDeposit(r, r.num("CreditCardId")));
        route("POST", "Banking/CreditCard", r -> ok("CreditCards", Accounts.session(r).list("cards")));
        route("POST", "Banking/CreditCard/Remove", r -> { remove(Accounts.session(r).list("cards"), "CreditCardId", r.num("CreditCardId")); return ok(); });
        route("POST", "banking/creditcard/addcard", r -> {
            Accounts.Account a = Accounts.session(r);
            int id = addCard(a, r.obj("PaymentSession"));
            if (bool(r.json, "NominateAutoPlay")) a.data.put("autoplay", o("Method", "CreditCard", "CardId", id));
            return ok("CreditCardId", id);
        });
        route("POST", "banking/creditcard/addcarddeposit", Money::addCardDeposit);
        route("POST", "banking/creditcard/editcard", Money::editCard);
        route("POST", "banking/paypal/getaccount", r -> ok("Paypal", Accounts.session(r).data.get("paypal")));
        route("POST", "banking/paypal/addaccount", r -> { addPaypal(Accounts.session(r), r.obj("PaypalSessionDetails")); return ok(); });
        route("POST", "banking/paypal/removeaccount", r -> { Accounts.session(r).data.remove("paypal"); return ok(); });
        route("POST", "banking/paypal/deposit", r -> paypalDeposit(r, Accounts.session(r)));
        route("POST", "banking/paypal/adddeposit", r -> {
            Accounts.Account a = Accounts.session(r);
            JsonObject before = a.data.get("paypal");
            addPaypal(a, r.obj("PaypalSessionDetails"));
            try {
                return paypalDeposit(r, a);
            } catch (ApiError e) {
                if (before == null) a.data.remove("paypal");
                else a.data.put("paypal", before);
                throw e;
            }
        });
        route("POST", "banking/paypal/withdraw", r -> {
            Accounts.Account a = Accounts.session(r);
            if (a.data.get("paypal") == null) throw new ApiError(ERR_NOT_FOUND, "Link a PayPal account first.");
            return withdraw(a, r.money("Amount"), "Withdrawal to PayPal");
        });
        route("POST", "banking/paypal/braintree/clienttoken", r -> ok("Token", clientToken(r)));
        route("POST", "banking/paypal/braintree/clienttokengetbysession", r -> { Accounts.session(r); return ok("Token", clientToken(r)); });
        route("GET", "config", Money::gatewayConfig);
        route("POST", "v1/payment_methods/credit_cards", Money::tokenizeCard);
        route("POST", "payment_methods/credit_cards", Money::tokenizeCard);
        // PayPal billing agreement: the approval page is the browser's part; its return link is tokenized here
        route("POST", "v1/paypal_hermes/setup_billing_agreement", r -> o("agreementSetup",
                o("approvalUrl", root(r) + "content/paypal-approval?ba_token=BA-" + Accounts.token(12))));
        route("POST", "v1/payment_methods/paypal_accounts", Money::tokenizePaypal);
        route("POST", "Banking/Options", r -> {
            Accounts.Account a = Accounts.session(r);
            return ok("BankAccountDetails", a.list("banks"), "BPayCustomerReference", "8" + a.lotteriesAccountId, "ChequeReferenceNumber", "C" + a.customerId);
        });
        route("POST", "Banking/Bank/AddAccount", Money::addBank);
        route("POST", "Banking/Bank/RemoveAccount", r -> { remove(Accounts.session(r).list("banks"), "BankAccountId", r.num("BankAccountId")); return ok(); });
        route("POST", "Funds/Withdraw/Bank", r -> {
            Accounts.Account a = Accounts.session(r);
            find(a.list("banks"), "BankAccountId", r.num("BankAccountId"));
            return withdraw(a, r.money("Amount"), "Withdrawal to bank account");
        });
        route("POST", "History/LinkedFunds", Money::fundsHistory);
        route("POST", "Funds/PayToken", r -> {
            Accounts.session(r);
            return ok("Id", 100000000L + IDS.incrementAndGet() * 7919L % 900000000L, "ExpirySeconds", 300,
                    "ExpiryTimeUtc", StubBackend.time().atZone(java.time.ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime().plusSeconds(300).format(TS));
        });
        route("POST", "lotto/bet/Getlotteriespurgeaccount", r -> {
            JsonObject p = Accounts.session(r).data.get("purge");
            if (p == null) throw new ApiError(ERR_NOT_FOUND, "No prize payment account is set up.");
            return ok("AccountName", p.get("AccountName"), "BSBNumber", p.get("BSBNumber"), "AccountNumber", p.get("AccountNumber"), "AccountType", p.get("AccountType"));
        });
        route("POST", "lotto/bet/addlotteriespurgeaccount", r -> {
            Accounts.Account a = Accounts.session(r);
            checkBank(r.str("BSBNumber"), r.str("AccountNumber"), r.str("AccountName"));
            a.data.put("purge", o("AccountName", r.str("AccountName"), "BSBNumber", r.str("BSBNumber"), "AccountNumber", r.str("AccountNumber"),
                    "AccountType", r.str("AccountType")));
            a.purgeOption = "BankAccount";
            return ok();
        });
        route("POST", "Lotto/Cards/Link", r -> { link(Accounts.session(r), r.str("FmtCardNumber")); return ok("CustomerSession", o("SessionId", Accounts.sessionId(r.json))); });
        route("POST", "Lotto/Cards/MultiLink", Money::multiLink);
        route("POST", "Lotto/Cards/Linked", r -> ok("AccountCards", cards(Accounts.session(r)), "CustomerSession", o("SessionId", Accounts.sessionId(r.json))));
        route("POST", "Lotto/Cards/Cancel", r -> {
            JsonObject c = find(cards(Accounts.session(r)), "AccountId", r.num("CardAccountId"));
            c.addProperty("CardStatus", "Cancelled");
            return ok("CustomerSession", o("SessionId", Accounts.sessionId(r.json)));
        });
        route("POST", "Lotto/Cards/Refund", Money::refundCard);
        route("POST", "Lotto/Cards/Periods", r -> ok("CompanyId", r.str("CompanyId"), "CompanyPath", String.valueOf(r.str("CompanyId")).toLowerCase(),
                "RenewPeriods", periods()));
        route("POST", "Lotto/Cards/RenewByOpt", Money::renew);
    }

    // ---- charges ---------------------------------------------------------------------------

    private static Object validateDeposit(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        BigDecimal amount = r.money("DepositAmount");
        if (a.weeklyLimit <= 0) return ok("DepositOverSpendLimit", false, "RemainingWeeklySpendLimit", 0, "Message", "");
        BigDecimal remaining = BigDecimal.valueOf(a.weeklyLimit).subtract(a.thisWeek("Deposit")).max(BigDecimal.ZERO);
        boolean over = amount.compareTo(remaining) > 0;
        return ok("DepositOverSpendLimit", over, "RemainingWeeklySpendLimit", remaining,
                "Message", over ? "You can deposit up to $" + remaining + " more this week under your weekly limit." : "");
    }

    /** Takes a payment into the account: amount and weekly limit checked, then declined unless approved. */
    static BigDecimal charge(Accounts.Account a, BigDecimal amount, String source) {
        if (amount.signum() <= 0) throw new ApiError(ERR_AMOUNT, "Enter an amount greater than zero.");
        synchronized (a) {
            if (a.weeklyLimit > 0 && a.thisWeek("Deposit").add(amount).compareTo(BigDecimal.valueOf(a.weeklyLimit)) > 0) {
                throw new ApiError(Bets.ERR_WEEKLY_LIMIT, "This deposit would take you over your weekly limit of $" + Bets.money(a.weeklyLimit) + ".");
            }
            if (!chargesApproved()) throw new ApiError(ERR_DECLINED, "Your payment was declined. No money has been taken.");
            return a.post(amount, "Deposit", "Deposit from " + source);
        }
    }

    private static Object cardDeposit(StubBackend.Req r, int cardId) {
        Accounts.Account a = Accounts.session(r);
        JsonObject card = find(a.list("cards"), "CreditCardId", cardId);
        return ok("Balance", charge(a, r.money("DepositAmount"), str(card, "CardType") + " card " + str(card, "CardNumber")).doubleValue());
    }

    private static Object addCardDeposit(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        int id = addCard(a, r.obj("PaymentSession"));
        try {
            return ok("Balance", charge(a, r.money("DepositAmount"), "new card").doubleValue(), "CreditCardId", id);
        } catch (ApiError e) {
            remove(a.list("cards"), "CreditCardId", id);
            throw e;
        }
    }

    private static JsonObject nonce(JsonObject session, boolean newCard) {
        JsonObject card = NONCES.get(String.valueOf(str(session, "PaymentNonce")));
        if (card == null || newCard && str(card, "last4").isEmpty()) throw new ApiError(ERR_CARD, "The card details could not be read. Please enter them again.");
        return card;
    }

    static int addCard(Accounts.Account a, JsonObject session) {
        JsonObject card = nonce(session, true);
        int id = IDS.incrementAndGet();
        a.list("cards").add(o("CreditCardId", id, "AutoDepositTime", null, "CardNumber", "**** **** **** " + str(card, "last4"),
                "CardType", str(card, "type"), "ExpiryMonth", num(card, "month"), "ExpiryYear", num(card, "year"), "NotificationEmailSent", false,
                "verificationAttemptsLeft", 3, "Authorised", true, "IsActive", true, "IsUsedBefore", false, "IsTrusted", true,
                "IsConfirmationDepositAllowed", false, "IsConfirmationInitiated", false, "IsVerificationAllowed", false,
                "IsInProgressOfAutoTrust", false, "UpdateRequired", false));
        return id;
    }

    private static Object editCard(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        JsonObject stored = find(a.list("cards"), "CreditCardId", r.num("CreditCardId"));
        JsonObject card = nonce(r.obj("PaymentSession"), false);
        stored.addProperty("ExpiryMonth", num(card, "month"));
        stored.addProperty("ExpiryYear", num(card, "year"));
        stored.addProperty("UpdateRequired", false);
        return ok();
    }

    private static void addPaypal(Accounts.Account a, JsonObject session) {
        String payload = str(session, "TokenizePaymentPayloadJson");
        String email = null;
        try {
            JsonObject p = new com.google.gson.JsonParser().parse(payload).getAsJsonObject();
            JsonObject details = p.has("details") ? p.getAsJsonObject("details") : p;
            email = str(details, "email");
        } catch (Exception ignored) {
            // no payload: the nonce alone
        }
        if (str(session, "PaymentNonce") == null) throw new ApiError(ERR_CARD, "PayPal did not return an authorisation.");
        a.data.put("paypal", o("PaypalEmail", email != null ? email : a.email, "PayerId", "P" + a.customerId));
    }

    private static Object paypalDeposit(StubBackend.Req r, Accounts.Account a) {
        if (a.data.get("paypal") == null) throw new ApiError(ERR_NOT_FOUND, "Link a PayPal account first.");
        BigDecimal amount = StubBackend.money(r.obj("PaypalDepositDetails"), "Amount");
        BigDecimal balance = charge(a, amount, "PayPal " + str(a.data.get("paypal"), "PaypalEmail"));
        return ok("Amount", amount.doubleValue(), "AccountBalance", balance.doubleValue());
    }

    private static Object withdraw(Accounts.Account a, BigDecimal amount, String what) {
        if (amount.signum() <= 0) throw new ApiError(ERR_AMOUNT, "Enter an amount greater than zero.");
        synchronized (a) {
            Bets.settle(a);
            BigDecimal before = a.balance;
            if (before.compareTo(amount) < 0) throw new ApiError(Bets.ERR_FUNDS, "You can withdraw at most $" + before + ".");
            a.post(amount.negate(), "Withdrawal", what);
            return ok("AccountBalanceBefore", before.doubleValue(), "AccountBalanceAfter", a.balance.doubleValue(), "Amount", amount.doubleValue());
        }
    }

    // ---- payment gateway stand-in (client token, configuration, card tokenising) -----------------------

    private static String clientToken(StubBackend.Req r) {
        JsonObject t = o("version", 2, "configUrl", root(r) + "transactions/config", "authorizationFingerprint", Accounts.token(16),
                "environment", "development", "merchantId", "local");
        return Base64.getEncoder().encodeToString(GSON.toJson(t).getBytes(StandardCharsets.UTF_8));
    }

    private static Object gatewayConfig(StubBackend.Req r) {
        return o("clientApiUrl", root(r) + "transactions", "assetsUrl", root(r) + "content", "environment", "development", "merchantId", "local",
                "challenges", new JsonArray(), "paypalEnabled", true, "threeDSecureEnabled", false,
                "paypal", o("displayName", "Local", "clientId", "local", "environment", "offline", "currencyIsoCode", "AUD", "privacyUrl",
                        root(r) + "content/privacy", "userAgreementUrl", root(r) + "content/agreement"),
                "creditCards", o("supportedCardTypes", new String[]{"Visa", "MasterCard"}), "analytics", new JsonObject());
    }

    private static Object tokenizeCard(StubBackend.Req r) {
        JsonObject c = r.json.has("creditCard") ? r.obj("creditCard") : r.obj("credit_card");
        String number = String.valueOf(str(c, "number")).replaceAll("\\D", "");
        int month = num(c, "expirationMonth"), year = num(c, "expirationYear");
        boolean cvvOnly = number.isEmpty() && month == 0 && year == 0;
        if (year < 100) year += 2000;
        if (!cvvOnly && (!(number.isEmpty() || luhn(number)) || month < 1 || month > 12 || LocalDate.of(year, month, 1).plusMonths(1).isBefore(StubBackend.time().toLocalDate().withDayOfMonth(1).plusDays(1)))) {
            throw new HttpError(422, o("error", o("message", "Credit card is invalid"), "fieldErrors", new JsonArray()));
        }
        // Only the first digit sets the card type here (4 gives Visa, 5 gives MasterCard, anything
        // else "None"). Real card schemes are wider than this: MasterCard also issues numbers
        // starting with 2, and numbers starting with 34 or 37 are American Express.
        String type = number.startsWith("4") ? "Visa" : number.startsWith("5") ? "MasterCard" : "None";
        String nonce = "nonce-" + Accounts.token(12);
        String last4 = number.substring(Math.max(0, number.length() - 4)), lastTwo = number.substring(Math.max(0, number.length() - 2));
        NONCES.put(nonce, o("last4", last4, "type", type, "month", month, "year", year));
        JsonObject cc = o("nonce", nonce, "type", "CreditCard", "description", "ending in " + lastTwo, "isDefault", false,
                "details", o("cardType", type, "lastTwo", lastTwo, "lastFour", last4));
        JsonArray list = new JsonArray();
        list.add(cc);
        return o("creditCards", list);
    }

    private static Object tokenizePaypal(StubBackend.Req r) {
        JsonObject web = r.obj("paypalAccount").getAsJsonObject("response");
        String url = web == null ? null : str(web, "webURL");
        // Approval here is read only from the return link's text, with no call to PayPal. A real
        // PayPal billing agreement is confirmed with PayPal itself.
        if (url == null || !url.contains("/success") || !url.contains("ba_token=BA-")) {
            throw new HttpError(422, o("error", o("message", "PayPal approval was not given"), "fieldErrors", new JsonArray()));
        }
        JsonArray list = new JsonArray();
        list.add(o("nonce", "nonce-" + Accounts.token(12), "type", "PayPalAccount", "description", "PayPal", "isDefault", false,
                "details", new JsonObject()));
        return o("paypalAccounts", list);
    }

    static boolean luhn(String digits) {
        if (digits.length() < 12 || digits.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    // ---- bank accounts and history -----------------------------------------------------------

    private static void checkBank(String bsb, String number, String name) {
        if (bsb == null || !bsb.replace("-", "").matches("\\d{6}")) throw new ApiError(ERR_BANK, "A BSB has 6 digits.");
        if (number == null || !number.matches("\\d{4,10}")) throw new ApiError(ERR_BANK, "An account number has 4 to 10 digits.");
        if (name == null || name.trim().isEmpty()) throw new ApiError(ERR_BANK, "Enter the account name.");
    }

    private static Object addBank(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        String token = str(r.obj("CustomerSession"), "Token");
        if (token != null) {
            JsonObject c = Accounts.verified(token);
            if (c == null || !"HIGH".equals(str(c, "access_level"))) throw new ApiError(ERR_ACCESS, "Verify with an SMS code first.");
        }
        checkBank(r.str("BsbNumber"), r.str("AccountNumber"), r.str("AccountName"));
        int id = IDS.incrementAndGet();
        a.list("banks").add(o("BankAccountId", id, "AccountName", r.str("AccountName"), "AccountNumber", r.str("AccountNumber"),
                "BSBNumber", r.str("BsbNumber").replace("-", "")));
        return ok("BankAccountId", id);
    }

    private static Object fundsHistory(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        Bets.settle(a);
        List<JsonObject> ledger = new ArrayList<>(a.ledger);
        Collections.reverse(ledger);
        long from = r.json.has("FromSerialNumber") && !r.json.get("FromSerialNumber").isJsonNull() ? r.json.get("FromSerialNumber").getAsLong() : Long.MAX_VALUE;
        int max = r.num("MaxAdjustments") > 0 ? r.num("MaxAdjustments") : 20;
        JsonArray out = new JsonArray();
        boolean more = false;
        for (JsonObject l : ledger) {
            if (l.get("SerialNumber").getAsLong() >= from) continue;
            int sign = l.get("Amount").getAsBigDecimal().signum();
            if ("AllCredits".equals(r.str("AdjustmentType")) && sign < 0 || "AllDebits".equals(r.str("AdjustmentType")) && sign > 0) continue;
            if (out.size() == max) {
                more = true;
                break;
            }
            out.add(o("SerialNumber", l.get("SerialNumber"), "TransactionTime", l.get("TransactionTime"), "Description", l.get("Description"),
                    "Balance", l.get("Balance"), "Amount", l.get("Amount")));
        }
        return ok("MoreToCome", more, "FirstSerialNumber", out.size() > 0 ? out.get(0).getAsJsonObject().get("SerialNumber") : null,
                "LastSerialNumber", out.size() > 0 ? out.get(out.size() - 1).getAsJsonObject().get("SerialNumber") : null,
                "AccountHistoryDetails", out, "CustomerSession", o("SessionId", Accounts.sessionId(r.json)));
    }

    // ---- membership cards ------------------------------------------------------------------

    /** The account's membership cards: its own player card (from accounts.json) first, then the ones linked to it. */
    static List<JsonObject> cards(Accounts.Account a) {
        List<JsonObject> list = a.list("membership");
        synchronized (list) {
            if (a.playerCard != null && list.isEmpty() && a.data.putIfAbsent("playerCard", a.playerCard) == null) {
                JsonObject card = a.playerCard.deepCopy();
                card.addProperty("AccountId", (long) a.lotteriesAccountId);
                card.addProperty("ExpiryDate", StubBackend.time().toLocalDate().plusYears(1).atStartOfDay().format(TS));
                card.addProperty("CustomerName", a.firstName + " " + a.lastName);
                list.add(card);
            }
        }
        return list;
    }

    private static JsonObject link(Accounts.Account a, String fmt) {
        String digits = fmt == null ? "" : fmt.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{10,16}") || !luhn(digits)) throw new ApiError(ERR_CARD, "That is not a valid card number.");
        for (Accounts.Account other : Accounts.ACCOUNTS.values()) {
            for (JsonObject c : cards(other)) {
                if (digits.equals(str(c, "CardNumber")) && !"Cancelled".equals(str(c, "CardStatus"))) {
                    throw new ApiError(ERR_CARD, "That card is already linked to an account.");
                }
            }
        }
        JsonObject card = o("AccountId", (long) IDS.incrementAndGet(), "CardNumber", digits, "FmtCardNumber", fmt, "CardStatus", "Active",
                "RefundAmount", BigDecimal.ZERO, "ExpiryDate", StubBackend.time().toLocalDate().plusYears(2).atStartOfDay().format(TS),
                "CustomerName", a.firstName + " " + a.lastName);
        cards(a).add(card);
        return card;
    }

    private static Object multiLink(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        JsonArray results = new JsonArray();
        for (JsonElement e : r.arr("FmtCardNumbers")) {
            try {
                link(a, e.getAsString());
                results.add(ok("FmtCardNumber", e.getAsString()));
            } catch (ApiError err) {
                JsonObject res = error(err.no, err.getMessage());
                res.addProperty("FmtCardNumber", e.getAsString());
                results.add(res);
            }
        }
        return ok("Results", results);
    }

    private static Object refundCard(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        JsonObject c = find(cards(a), "AccountId", r.num("CardAccountId"));
        BigDecimal amount = StubBackend.money(c, "RefundAmount");
        if (amount.signum() > 0) a.post(amount, "Refund", "Refund of card " + str(c, "FmtCardNumber"));
        c.addProperty("RefundAmount", 0);
        return ok("RefundAmount", amount, "CardAccountId", r.num("CardAccountId"));
    }

    private static JsonArray periods() {
        JsonArray a = new JsonArray();
        for (int y = 1; y <= 3; y++) {
            a.add(o("Key", y + "Y", "DisplayName", y + (y == 1 ? " year" : " years"), "DisplayText", "Renew for " + y + (y == 1 ? " year" : " years"),
                    "Cost", Bets.money(5.0 * y - (y - 1)), "NumberOfYears", y));
        }
        return a;
    }

    private static Object renew(StubBackend.Req r) {
        Accounts.Account a = Accounts.session(r);
        // CardAccountId 0: no physical card is sent, the account's own card is renewed
        JsonObject c = find(cards(a), "AccountId", r.num("CardAccountId") == 0 ? a.lotteriesAccountId : r.num("CardAccountId"));
        JsonObject period = null;
        for (JsonElement p : periods()) if (num(p.getAsJsonObject(), "NumberOfYears") == r.num("Years")) period = p.getAsJsonObject();
        if (period == null) throw new ApiError(ERR_AMOUNT, "Choose a renewal period.");
        BigDecimal cost = StubBackend.money(period, "Cost");
        BigDecimal before;
        synchronized (a) {
            before = a.balance;
            if (before.compareTo(cost) < 0) throw new ApiError(Bets.ERR_FUNDS, "You do not have enough funds to renew this card.");
            a.post(cost.negate(), "Purchase", "Card renewal " + str(c, "FmtCardNumber"));
        }
        LocalDate expiry = LocalDate.parse(str(c, "ExpiryDate").substring(0, 10));
        c.addProperty("ExpiryDate", expiry.plusYears(r.num("Years")).atStartOfDay().format(TS));
        c.addProperty("CardStatus", "Active");
        return ok("ReplaceLotteriesCardResponse", ok(), "RenewLotteriesCardsResponse", ok("PurchaseTime", now(), "TotalCost", cost,
                "TotalCommission", BigDecimal.ZERO, "AccountBalanceBefore", before, "AccountBalanceAfter", a.balance));
    }

    // ---- lists -----------------------------------------------------------------------------

    static JsonObject find(List<JsonObject> list, String key, long id) {
        for (JsonObject o : list) if (o.get(key).getAsLong() == id) return o;
        throw new ApiError(ERR_NOT_FOUND, "That item was not found.");
    }

    static void remove(List<JsonObject> list, String key, long id) {
        list.remove(find(list, key, id));
    }
}
