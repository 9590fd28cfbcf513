/*
 * Checks the stub backend's account rules end to end. Before each test a fresh backend is started
 * and a handler is attached to its logger, and after each test both are undone. Every call is a
 * real HTTP POST made through Http, and a refusal is read from ErrorInfo.ErrorNo of a reply whose
 * Success is false. The card helpers turn card details into a payment nonce and then into a stored
 * card id, which deposits then charge. The SMS test reads its verification code from the captured
 * log, since the code reaches the test no other way.
 */
package com.syretra.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules of the stand-in backend's funds, join-up, password, self-exclusion and SMS verification, over HTTP. */
public class AccountRulesTest {

    /**
     * Content type for the IAM calls, which take form fields rather than JSON.
     */
    private static final String FORM = "application/x-www-form-urlencoded";
    /**
     * Messages published to StubBackend.LOG while a test runs, kept in order; the SMS test
     * searches them.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * Keeps only the message text. Nothing is buffered, so flush and close have no work to do.
     */
    private final Handler capture = new Handler() {
        @Override public void publish(LogRecord r) { log.add(r.getMessage()); }
        @Override public void flush() { }
        @Override public void close() { }
    };
    private Http http;

    @Before
    public void start() throws Exception {
        // The string that start returns is the prefix Http puts before every path.
        http = new Http(StubBackend.start(0));
        // The handler is attached after start, so only messages logged while the test runs are
        // captured.
        StubBackend.LOG.addHandler(capture);
    }

    @After
    public void stop() {
        // Removed before stopping, so handlers do not pile up on the shared logger from one test
        // to the next.
        StubBackend.LOG.removeHandler(capture);
        StubBackend.stop();
    }

    /**
     * Fails the test if the reply succeeded, then returns the backend's error number.
     */
    private static long errorNo(JsonObject r) {
        assertFalse(r.get("Success").getAsBoolean());
        return r.getAsJsonObject("ErrorInfo").get("ErrorNo").getAsLong();
    }

    private int addCard(String sid) throws Exception {
        // First turns the card details into a nonce, taken from the first card returned. It then
        // stores that nonce against the session's account, and the card id that comes back is the
        // one deposits name.
        String nonce = http.post("transactions/v1/payment_methods/credit_cards",
                "{\"creditCard\":{\"number\":\"4111111111111111\",\"expirationMonth\":\"12\",\"expirationYear\":\"2035\",\"cvv\":\"123\"}}")
                .getAsJsonArray("creditCards").get(0).getAsJsonObject().get("nonce").getAsString();
        return http.post("transactions/banking/creditcard/addcard", "{" + Http.session(sid) + ",\"PaymentSession\":{\"PaymentNonce\":\"" + nonce + "\"}}")
                .get("CreditCardId").getAsInt();
    }

    private JsonObject deposit(String sid, int card, int amount) throws Exception {
        return http.post("transactions/Banking/CreditCard/Deposit/V2", "{" + Http.session(sid) + ",\"CreditCardId\":" + card + ",\"DepositAmount\":" + amount + "}");
    }

    @Test
    public void cardChargesAreDeclinedUnlessTheTestApprovesThem() throws Exception {
        String sid = http.login("alice", "Passw0rd1");
        int card = addCard(sid);
        // With charges not approved, the deposit is declined with 4201. The balance checked on the
        // next line shows that the declined attempt added nothing.
        assertEquals(4201, errorNo(deposit(sid, card, 20)));
        StubBackend.setChargesApproved(true);
        // The same deposit of 20 now goes through. Alice starts with 100.00, so the balance is 100
        // + 20 = 120.
        assertEquals(120.0, deposit(sid, card, 20).get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void weeklyLimitCapsDeposits() throws Exception {
        String sid = http.login("bob", "Secret123");   // weekly limit 50
        StubBackend.setChargesApproved(true);
        int card = addCard(sid);
        // 40 of bob's weekly limit of 50 is now used.
        assertTrue(deposit(sid, card, 40).get("Success").getAsBoolean());
        JsonObject check = http.post("transactions/banking/deposit/validate", "{" + Http.session(sid) + ",\"DepositAmount\":20}");
        assertTrue(check.get("DepositOverSpendLimit").getAsBoolean());
        // Validation only checks and does not deposit: 40 + 20 = 60 exceeds 50, and 50 - 40 =
        // 10.00 remains.
        assertEquals(new BigDecimal("10.00"), check.get("RemainingWeeklySpendLimit").getAsBigDecimal());
        // A real deposit of 20 is refused with 4003 for the same reason.
        assertEquals(4003, errorNo(deposit(sid, card, 20)));
    }

    @Test
    public void registeredAccountCanLogInAndItsUsernameIsThenTaken() throws Exception {
        // The body passes every register check. carol99 fits the username pattern, Carol2024x has
        // letters and digits within 8 to 20 characters, and the holder is over 18. The State field
        // sets the jurisdiction to TAS.
        String register = "{\"WebClientId\":2,\"CustomerDetails\":{\"Name\":{\"FirstName\":\"Carol\",\"LastName\":\"Jones\"},"
                + "\"DateOfBirth\":\"1990-02-03T00:00:00\",\"EmailAddress\":\"carol@example.test\",\"UserName\":\"carol99\",\"Password\":\"Carol2024x\","
                + "\"HomeAddress\":{\"AddressLine1\":\"7 Test Avenue\",\"Locality\":\"Hobart\",\"State\":\"TAS\",\"PostCode\":\"7000\"}}}";
        assertTrue(http.post("transactions/Register", register).get("Success").getAsBoolean());
        // A new account can log in at once, and the login returns a non-empty session id.
        assertFalse(http.login("carol99", "Carol2024x").isEmpty());
        // Sending the same body again finds carol99 already stored, since keys are lower-cased,
        // and fails with 3140.
        assertEquals(3140, errorNo(http.post("transactions/Register", register)));
        assertFalse(http.post("transactions/Username/IsAvailable", "{\"Username\":\"carol99\"}").get("UsernameAvailable").getAsBoolean());
    }

    @Test
    public void passwordResetChecksSurnameAndDateOfBirth() throws Exception {
        assertEquals(3150, errorNo(http.post("transactions/Password/Reset", "{\"Username\":\"alice\",\"Surname\":\"Smith\",\"Dob\":\"1985-04-12\"}")));
        // The right surname with a date of birth one day off also gives 3150, so both details must
        // match.
        assertEquals(3150, errorNo(http.post("transactions/Password/Reset", "{\"Username\":\"alice\",\"Surname\":\"Nguyen\",\"Dob\":\"1985-04-13\"}")));
        // Surnames are compared without regard to case, and the date parser accepts several
        // layouts. So "nguyen" and 12/04/1985 match the stored 1985-04-12.
        assertTrue(http.post("transactions/Password/Reset", "{\"Username\":\"alice\",\"Surname\":\"nguyen\",\"Dob\":\"12/04/1985\"}").get("Success").getAsBoolean());
        // A successful reset replaces the password with a temporary one, so the old password now
        // fails with 3100.
        assertEquals(3100, errorNo(http.post("transactions/Login", "{\"Username\":\"alice\",\"Password\":\"Passw0rd1\"}")));
    }

    @Test
    public void selfExcludedAccountIsRefusedLotteries() throws Exception {
        String sid = http.login("alice", "Passw0rd1");
        // Excludes alice from today until 30 days ahead.
        assertTrue(http.post("transactions/Lotto/SelfExclude", "{" + Http.session(sid) + ",\"SelfExcludeDays\":\"30\"}").get("Success").getAsBoolean());
        assertEquals(3160, errorNo(http.post("transactions/lotto/bet/purchase", "{" + Http.session(sid) + ",\"Bets\":[{\"ProductId\":\"IxdarenLotto\",\"GameCount\":1}]}")));
        // The token service checks the password first and the exclusion second, so a correct
        // password is needed to get self_excluded. Its refusals come as HTTP 400 with an
        // OAuth-style error field.
        JsonObject r = http.post("iam/connect/token", "grant_type=password&username=alice&password=Passw0rd1", FORM);
        assertEquals(400, http.status);
        assertEquals("self_excluded", r.get("error").getAsString());
    }

    @Test
    public void smsCodeIsCheckedBeforeElevatedAccessIsGiven() throws Exception {
        // A password grant gives a BASIC access token. mfa/token accepts that token only while it
        // is valid and its session still exists, and returns an mfa_token.
        String access = http.post("iam/connect/token", "grant_type=password&username=alice&password=Passw0rd1", FORM).get("access_token").getAsString();
        String mfa = http.post("iam/mfa/token", "access_token=" + access, FORM).get("mfa_token").getAsString();
        // The challenge makes a six-digit code, stores it under the returned oob_code and logs it.
        String oob = http.post("iam/mfa/challenge", "mfa_token=" + mfa + "&challenge_type=oob&oob_channel=sms", FORM).get("oob_code").getAsString();
        String code = null;
        // Takes the last code logged. If none was logged, code stays null and the next statement
        // fails the test with an exception.
        for (String line : log) {
            Matcher m = Pattern.compile("verification code (\\d{6})").matcher(line);
            if (m.find()) code = m.group(1);
        }
        // A wrong guess that can never equal the real code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        String grant = "grant_type=mfa_oob&client_id=lott_android&mfa_token=" + mfa + "&oob_code=" + oob + "&binding_code=";
        // A wrong code is refused as invalid_challenge. The stored code is removed only on
        // success, so the right code still works on the next try.
        assertEquals("invalid_challenge", http.post("iam/connect/token", grant + wrong, FORM).get("error").getAsString());
        String elevated = http.post("iam/connect/token", grant + code, FORM).get("access_token").getAsString();
        // Decodes the JWT's middle segment, the payload, without checking the signature, since
        // only the claims are needed.
        JsonObject claims = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(elevated.split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        // The mfa_oob grant is the only path that marks the token as high access.
        assertEquals("HIGH", claims.get("access_level").getAsString());
    }
}
