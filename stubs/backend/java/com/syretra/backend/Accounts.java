// Stand-in for the lottery backend: accounts, sessions, login (legacy and IAM token service with
// MFA), customer details, passwords, self-exclusion, pre-commitment, join-up and address lookup.
package com.syretra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.syretra.backend.StubBackend.*;

final class Accounts {

    static final long ERR_SESSION = 3001, ERR_CREDENTIALS = 3100, ERR_PASSWORD_RULES = 3130,
            ERR_USERNAME_TAKEN = 3140, ERR_RESET_DETAILS = 3150, ERR_SELF_EXCLUDED = 3160, ERR_INPUT = 3200;
    static final String TC_VERSION = "12";

    /** A stored customer; the first fields come from accounts.json, the rest is run-time state. */
    static final class Account {
        String username, password, title, firstName, lastName, dob, email, mobile, jurisdiction;
        String customerType = "Standard", acceptedTC = TC_VERSION, purgeOption = "BankAccount";
        int customerId, lotteriesAccountId;
        BigDecimal balance = BigDecimal.ZERO;
        double weeklyLimit;
        boolean mfaEnabled, passwordExpired, identityVerified = true;
        transient LocalDate selfExcludedUntil;
        JsonObject home = new JsonObject(), permissions = new JsonObject(), prefs = new JsonObject();
        JsonObject playerCard; // the account's own membership card, as Money.cards serves it
        BigDecimal precommitAmount = BigDecimal.ZERO;
        String precommitDuration = "NoLimit";
        final transient List<Bets.Ticket> tickets = new ArrayList<>();
        final transient List<JsonObject> ledger = new ArrayList<>();
        final transient Map<String, List<JsonObject>> lists = new ConcurrentHashMap<>();
        final transient Map<String, JsonObject> data = new ConcurrentHashMap<>();

        List<JsonObject> list(String name) {
            return lists.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
        }

        /** The app reads jurisdictions as its JurisdictionId names, e.g. AustraliaVIC. */
        String jurisdictionId() {
            return "Australia" + jurisdiction;
        }

        String company() {
            switch (jurisdiction == null ? "" : jurisdiction) {
                case "ACT": case "NSW": return "NSWLotteries";
                case "NT": return "NTLotteries";
                case "QLD": return "GoldenCasket";
                case "SA": return "SALotteries";
                default: return "Tattersalls";
            }
        }

        boolean selfExcluded() {
            return selfExcludedUntil != null && !selfExcludedUntil.isBefore(StubBackend.time().toLocalDate());
        }

        /** Adds a funds-history line and moves the balance; negative amounts are debits. */
        synchronized BigDecimal post(BigDecimal amount, String type, String description) {
            balance = balance.add(amount);
            ledger.add(o("SerialNumber", 500000 + ledger.size() + customerId * 1000L, "TransactionTime", now(), "Type", type,
                    "Description", description, "Amount", amount, "Balance", balance));
            return balance;
        }

        /** Sum of ledger amounts of a type since the start of this week (Monday). */
        BigDecimal thisWeek(String type) {
            String monday = StubBackend.time().toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay().format(TS);
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject l : ledger) {
                if (type.equals(str(l, "Type")) && str(l, "TransactionTime").compareTo(monday) >= 0) sum = sum.add(money(l, "Amount").abs());
            }
            return sum;
        }
    }

    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    static final Map<String, Account> SESSIONS = new ConcurrentHashMap<>();
    private static final Map<String, Object[]> MFA_TOKENS = new ConcurrentHashMap<>();   // mfa_token -> {account, scope}
    private static final Map<String, Object[]> OOB_CODES = new ConcurrentHashMap<>();    // oob_code -> {account, code, mobile}
    private static final SecureRandom RND = new SecureRandom();
    private static final byte[] SIGNING_KEY = new byte[32];
    private static JsonArray addresses;

    private Accounts() { }

    static void init() throws Exception {
        ACCOUNTS.clear();
        SESSIONS.clear();
        MFA_TOKENS.clear();
        OOB_CODES.clear();
        RND.nextBytes(SIGNING_KEY);
        for (JsonElement e : readJson("accounts.json").getAsJsonArray()) {
            Account a = GSON.fromJson(e, Account.class);
            ACCOUNTS.put(a.username.toLowerCase(), a);
        }
        addresses = readJson("addresses.json").getAsJsonArray();

        route("POST", "Login", Accounts::login);
        route("POST", "Logout", r -> { SESSIONS.remove(sessionId(r.json)); return ok(); });
        route("POST", "Details", Accounts::details);
        route("POST", "Details/Edit", Accounts::editDetails);
        route("POST", "Funds/Balance", r -> ok("Balance", balance(session(r))));
        route("POST", "TermsAndConditions/Version/Edit", r -> { session(r).acceptedTC = r.str("Version"); return ok(); });
        route("POST", "TermsAndConditions/Required", r -> ok("TCLink", root(r) + "content/termsandconditions", "RequiredTCVersion", TC_VERSION));
        route("POST", "Password/Validate", r -> { checkPasswordRules(r.str("Password")); return ok(); });
        route("POST", "Password/Edit", Accounts::editPassword);
        route("POST", "Password/Reset", Accounts::resetPassword);
        route("POST", "Username/IsAvailable", r -> ok("UsernameAvailable", usernameFree(r.str("Username"))));
        route("POST", "Register", Accounts::register);
        route("GET", "Address/Search", Accounts::searchAddress);
        route("GET", "Address/Format", Accounts::formatAddress);
        route("POST", "Lotto/SelfExclude", Accounts::selfExclude);
        route("POST", "selfexclusion", Accounts::legacySelfExclude);
        route("POST", "precommitment/get", Accounts::getPrecommitment);
        route("POST", "precommitment/set", Accounts::setPrecommitment);
        route("POST", "preference/values/set", r -> { session(r).prefs = r.obj("Preferences"); return ok(); });
        route("POST", "GreenId/Initiate", Accounts::greenId);
        route("POST", "connect/token", Accounts::token);
        route("POST", "mfa/token", Accounts::mfaToken);
        route("POST", "mfa/challenge", r -> sendCode(r, null));
        route("POST", "mfa/setup", r -> sendCode(r, r.str("oob_mobile")));
        route("POST", "mfa/confirm", Accounts::mfaConfirm);
        route("POST", "mfa/disable", Accounts::mfaDisable);
    }

    // ---- sessions ------------------------------------------------------------------------

    /** The session id a body carries: CustomerSession{SessionId|Token}, a flat SessionId or an AuthenticationToken. */
    static String sessionId(JsonObject body) {
        JsonObject cs = body.has("CustomerSession") && body.get("CustomerSession").isJsonObject() ? body.getAsJsonObject("CustomerSession") : null;
        String id = cs != null ? str(cs, "SessionId") : null;
        if (id == null && cs != null && str(cs, "Token") != null) id = str(claims(str(cs, "Token")), "session_key");
        if (id == null) id = str(body, "SessionId");
        if (id == null) id = str(body, "AuthenticationToken");
        return id;
    }

    static Account session(StubBackend.Req r) {
        String id = sessionId(r.json);
        Account a = id == null ? null : SESSIONS.get(id);
        if (a == null) throw new ApiError(ERR_SESSION, "Your session token expired or is not valid. Please log in again.");
        return a;
    }

    /** The session's account, refusing accounts that are self-excluded from lotteries. */
    static Account lottoSession(StubBackend.Req r) {
        Account a = session(r);
        if (a.selfExcluded()) throw new ApiError(ERR_SELF_EXCLUDED, "Your account is self-excluded from lotteries until " + a.selfExcludedUntil + ".");
        return a;
    }

    static String newSession(Account a) {
        String id = token(16);
        SESSIONS.put(id, a);
        return id;
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static JsonObject balance(Account a) {
        Bets.settle(a);
        BigDecimal b = a.balance;
        return o("TotalAvailableBalance", b, "LotteriesBalance", b, "WageringBalance", BigDecimal.ZERO, "SharedBalance", BigDecimal.ZERO,
                "LotteriesVoucherBalance", BigDecimal.ZERO, "LotteriesSpendableBalance", b, "WithdrawableBalance", b);
    }

    private static Account checkLogin(String username, String password) {
        Account a = username == null ? null : ACCOUNTS.get(username.toLowerCase());
        if (a == null || !a.password.equals(password)) throw new ApiError(ERR_CREDENTIALS, "The username or password you entered is incorrect.");
        return a;
    }

    // ---- legacy login and details -------------------------------------------------------------------

    private static Object login(StubBackend.Req r) {
        Account a = checkLogin(r.str("Username"), r.str("Password"));
        String sid = newSession(a);
        JsonObject company = o("CompanyId", a.company(), "CompanyDisplayName", a.company(), "CompanyLogoUrl", "", "CompanyDescription", a.company());
        JsonObject lotto = o("IsLoggedIn", true, "AttempedLogin", true, "HasSubAccount", true, "LoginDetails",
                o("Company", company, "Jurisdiction", a.jurisdictionId(), "AvailableProducts", Games.productIds(), "PlayerCardNumber",
                        String.valueOf(a.lotteriesAccountId), "IsSelfExcluded", a.selfExcluded(), "IsSelfBanned", false));
        return ok("CustomerReference", String.valueOf(a.customerId), "FirstName", a.firstName, "Balance", balance(a),
                "Wagering", o("IsLoggedIn", false, "AttempedLogin", false, "HasSubAccount", false), "Lotteries", lotto,
                "LastLogin", now(), "Jurisdiction", a.jurisdictionId(), "CustomerSession", o("SessionId", sid),
                "IxdarenOnline", o("ExternalCustomerId", String.valueOf(a.customerId), "CustomerStatus", "Active"),
                "TotalBalance", a.balance, "AcceptedTCVersion", a.acceptedTC, "RequiredTCVersion", TC_VERSION,
                "RequiredTCVersionLink", root(r) + "content/termsandconditions", "PasswordSuggestChange", false,
                "IdentityVerified", a.identityVerified, "AccountLinkingEnabled", false, "PasswordExpired", a.passwordExpired,
                "CustomerType", a.customerType, "CustomerOriginSource", "Online");
    }

    static JsonObject customerDetails(Account a) {
        JsonObject phone = o("Number", a.mobile, "CountryCode", "61", "AreaCode", "");
        return o("CustomerId", a.customerId, "Name", o("Title", a.title, "FirstName", a.firstName, "MiddleName", "", "LastName", a.lastName),
                "UserName", a.username, "DateOfBirth", a.dob + "T00:00:00", "MobilePhone", phone, "EmailAddress", a.email,
                "HomeAddress", a.home, "PostalAddress", a.home, "PostalAddressSameAsHome", true, "PurgePrizesToAccount", a.purgeOption,
                "CustomerType", a.customerType, "ContactPermissions", a.permissions, "LotteriesJurisdiction", a.jurisdictionId(),
                "IdentityVerified", a.identityVerified, "AvailableLotteriesProducts", Games.productIds(), "CustomerOriginSource", "Online",
                "LotteriesAccountId", a.lotteriesAccountId, "WageringAccountId", 0, "LotteriesPlayerCardNumber", String.valueOf(a.lotteriesAccountId),
                "LotteriesMaximumWeeklySpend", a.weeklyLimit, "LastLoginTime", now(),
                "LotteriesCompany", o("CompanyId", a.company(), "CompanyDisplayName", a.company()), "Jurisdiction", a.jurisdictionId(),
                "PasswordExpired", a.passwordExpired, "SuggestPasswordChange", false, "AcceptedTCVersion", a.acceptedTC,
                "TCVersion", TC_VERSION, "isInternational", false, "IsScratcheClubAccount", false,
                "isSelfExcluded", a.selfExcluded(), "isSelfBanned", false, "accountLinkingEnabled", false, "hasLotteryAccess", !a.selfExcluded());
    }

    private static Object details(StubBackend.Req r) {
        Account a = session(r);
        return ok("Details", customerDetails(a), "CustomerSession", o("SessionId", sessionId(r.json)));
    }

    private static Object editDetails(StubBackend.Req r) {
        Account a = session(r);
        JsonObject d = r.obj("CustomerDetails");
        JsonObject name = d.has("Name") && d.get("Name").isJsonObject() ? d.getAsJsonObject("Name") : null;
        if (name != null) {
            if (str(name, "FirstName") != null) a.firstName = str(name, "FirstName");
            if (str(name, "LastName") != null) a.lastName = str(name, "LastName");
        }
        if (str(d, "EmailAddress") != null) a.email = str(d, "EmailAddress");
        if (d.has("MobilePhone") && d.get("MobilePhone").isJsonObject() && str(d.getAsJsonObject("MobilePhone"), "Number") != null) {
            a.mobile = str(d.getAsJsonObject("MobilePhone"), "Number");
        }
        if (d.has("HomeAddress") && d.get("HomeAddress").isJsonObject()) a.home = d.getAsJsonObject("HomeAddress");
        if (d.has("ContactPermissions") && d.get("ContactPermissions").isJsonObject()) a.permissions = d.getAsJsonObject("ContactPermissions");
        if (str(d, "PurgePrizesToAccount") != null) a.purgeOption = str(d, "PurgePrizesToAccount");
        if (d.has("LotteriesMaximumWeeklySpend")) {
            double limit = d.get("LotteriesMaximumWeeklySpend").getAsDouble();
            if (limit < 0) throw new ApiError(ERR_INPUT, "The weekly spend limit cannot be negative.");
            a.weeklyLimit = limit;
        }
        return ok("JurisdictionId", a.jurisdictionId(), "CustomerSession", o("SessionId", sessionId(r.json)));
    }

    // ---- passwords, join-up ----------------------------------------------------------------

    static void checkPasswordRules(String p) {
        if (p == null || p.length() < 8 || p.length() > 20 || !p.matches(".*[A-Za-z].*") || !p.matches(".*[0-9].*")) {
            throw new ApiError(ERR_PASSWORD_RULES, "Passwords must be 8 to 20 characters long and contain letters and numbers.");
        }
    }

    private static Object editPassword(StubBackend.Req r) {
        Account a = session(r);
        if (!a.password.equals(r.str("OldPassword"))) throw new ApiError(ERR_CREDENTIALS, "Your current password is incorrect.");
        checkPasswordRules(r.str("NewPassword"));
        a.password = r.str("NewPassword");
        a.passwordExpired = false;
        return ok("CustomerSession", o("SessionId", sessionId(r.json)));
    }

    private static Object resetPassword(StubBackend.Req r) {
        Account a = r.str("Username") == null ? null : ACCOUNTS.get(r.str("Username").toLowerCase());
        LocalDate dob = parseDate(r.str("Dob"));
        if (a == null || !a.lastName.equalsIgnoreCase(String.valueOf(r.str("Surname")).trim()) || dob == null || !dob.equals(LocalDate.parse(a.dob))) {
            throw new ApiError(ERR_RESET_DETAILS, "The details you entered do not match our records.");
        }
        a.password = "Tmp" + (100000 + RND.nextInt(900000));
        a.passwordExpired = true;
        LOG.info("password reset for " + a.username + ": temporary password " + a.password + " sent to " + a.email);
        return ok();
    }

    static LocalDate parseDate(String s) {
        if (s == null) return null;
        String t = s.trim();
        for (String p : new String[]{"yyyy-MM-dd", "dd/MM/yyyy", "d/M/yyyy", "ddMMyyyy", "dd-MM-yyyy", "yyyyMMdd"}) {
            try {
                return LocalDate.parse(t.length() > 10 && t.charAt(4) == '-' ? t.substring(0, 10) : t, DateTimeFormatter.ofPattern(p, Locale.ENGLISH));
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static boolean usernameFree(String u) {
        return u != null && u.matches("[A-Za-z0-9._@-]{4,50}") && !ACCOUNTS.containsKey(u.toLowerCase());
    }

    private static Object register(StubBackend.Req r) {
        JsonObject d = r.obj("CustomerDetails");
        String user = str(d, "UserName");
        if (user == null || ACCOUNTS.containsKey(user.toLowerCase())) throw new ApiError(ERR_USERNAME_TAKEN, "That username is already taken.");
        if (!usernameFree(user)) throw new ApiError(ERR_INPUT, "Usernames are 4 to 50 letters, digits or . _ @ -.");
        checkPasswordRules(str(d, "Password"));
        JsonObject name = d.has("Name") && d.get("Name").isJsonObject() ? d.getAsJsonObject("Name") : new JsonObject();
        LocalDate dob = parseDate(str(d, "DateOfBirth"));
        if (dob == null || dob.plusYears(18).isAfter(StubBackend.time().toLocalDate())) throw new ApiError(ERR_INPUT, "You must be 18 or older to register.");
        if (str(name, "LastName") == null || str(d, "EmailAddress") == null) throw new ApiError(ERR_INPUT, "Name and email address are required.");
        Account a = new Account();
        a.username = user;
        a.password = str(d, "Password");
        a.title = str(name, "Title");
        a.firstName = str(name, "FirstName");
        a.lastName = str(name, "LastName");
        a.dob = dob.toString();
        a.email = str(d, "EmailAddress");
        a.mobile = d.has("MobilePhone") && d.get("MobilePhone").isJsonObject() ? str(d.getAsJsonObject("MobilePhone"), "Number") : null;
        a.home = d.has("HomeAddress") && d.get("HomeAddress").isJsonObject() ? d.getAsJsonObject("HomeAddress") : new JsonObject();
        a.jurisdiction = str(a.home, "State") != null ? str(a.home, "State").toUpperCase() : "VIC";
        a.acceptedTC = str(d, "TCVersion") != null ? str(d, "TCVersion") : TC_VERSION;
        a.identityVerified = false; // checked by the GreenID web flow after join up
        synchronized (ACCOUNTS) {
            a.customerId = 1000 + ACCOUNTS.size() * 7 + RND.nextInt(7);
            a.lotteriesAccountId = 70000000 + a.customerId;
            ACCOUNTS.put(user.toLowerCase(), a);
        }
        return ok("Lotteries", ok("AccountDetails", o("FailedWCColRegistration", false), "AttemptedRegistration", true),
                "Wagering", o("Success", false, "AttemptedRegistration", false));
    }

    private static Object searchAddress(StubBackend.Req r) {
        String[] words = r.tail.toLowerCase().replace(",", " ").trim().split("\\s+");
        JsonArray found = new JsonArray();
        for (int i = 0; i < addresses.size(); i++) {
            JsonObject ad = addresses.get(i).getAsJsonObject();
            String text = oneLine(ad);
            boolean all = !r.tail.trim().isEmpty();
            for (String w : words) all &= text.toLowerCase().contains(w);
            if (all) found.add(o("ItemMoniker", "ADR" + i, "ItemAddress", text));
        }
        return ok("MatchingAddresses", found);
    }

    private static Object formatAddress(StubBackend.Req r) {
        int i;
        try {
            i = Integer.parseInt(r.tail.replaceFirst("(?i)^ADR", ""));
        } catch (NumberFormatException e) {
            throw new ApiError(ERR_INPUT, "Unknown address.");
        }
        if (i < 0 || i >= addresses.size()) throw new ApiError(ERR_INPUT, "Unknown address.");
        JsonObject ad = addresses.get(i).getAsJsonObject();
        JsonArray lines = new JsonArray();
        for (String[] k : new String[][]{{"Address1", "AddressLine1"}, {"Address2", "AddressLine2"}, {"Suburb", "Locality"},
                {"State", "State"}, {"Postcode", "PostCode"}}) {
            lines.add(o("AddressLineName", k[0], "AddressLineValue", str(ad, k[1]) == null ? "" : str(ad, k[1])));
        }
        return ok("FormattedAddress", lines);
    }

    private static String oneLine(JsonObject ad) {
        String l2 = str(ad, "AddressLine2");
        return str(ad, "AddressLine1") + (l2 == null || l2.isEmpty() ? "" : ", " + l2) + ", " + str(ad, "Locality") + " "
                + str(ad, "State") + " " + str(ad, "PostCode");
    }

    // ---- self-exclusion and pre-commitment ----------------------------------------------------------

    private static Object selfExclude(StubBackend.Req r) {
        Account a = session(r);
        int days = r.num("SelfExcludeDays");
        LocalDate start = StubBackend.time().toLocalDate();
        a.selfExcludedUntil = days > 0 ? start.plusDays(days) : LocalDate.of(9999, 12, 31);
        return ok("isPermanent", days <= 0, "StartDate", start + "T00:00:00", "EndDate", a.selfExcludedUntil + "T00:00:00");
    }

    private static Object legacySelfExclude(StubBackend.Req r) {
        Account a = session(r);
        a.selfExcludedUntil = LocalDate.of(9999, 12, 31);
        return ok("AuthenticationToken", sessionId(r.json), "IsPermanent", true, "StartDate", StubBackend.time().toLocalDate() + "T00:00:00",
                "EndDate", a.selfExcludedUntil + "T00:00:00", "ErrorCode", 0, "Message", "You are now excluded from lotteries.");
    }

    private static Object getPrecommitment(StubBackend.Req r) {
        Account a = session(r);
        return ok("Amount", a.precommitAmount, "Duration", a.precommitDuration, "AuthenticationToken", sessionId(r.json), "ErrorCode", 0, "Message", "");
    }

    private static Object setPrecommitment(StubBackend.Req r) {
        Account a = session(r);
        String duration = r.str("Duration");
        BigDecimal amount = r.money("Amount");
        if (!"NoLimit".equals(duration) && amount.signum() <= 0) throw new ApiError(ERR_INPUT, "Enter an amount greater than zero.");
        a.precommitDuration = duration == null ? "NoLimit" : duration;
        a.precommitAmount = "NoLimit".equals(a.precommitDuration) ? BigDecimal.ZERO : amount;
        return ok("AuthenticationToken", sessionId(r.json), "ErrorCode", 0, "Message", "Your limit has been saved.");
    }

    private static Object greenId(StubBackend.Req r) {
        session(r);
        String ref = token(6);
        String page = root(r) + "content/greenid";
        return ok("CustomerSession", o("SessionId", sessionId(r.json)), "GreenIdTransaction", o("GreenIdToken", token(12),
                "GreenIdReferenceNumber", ref, "GreenIdReturnURL", page + "/return", "GreenIdCancelURL", page + "/cancel",
                "FrameURL", page, "GreenIdPostURL", page + "/post", "GreenIdTimeoutURL", page + "/timeout",
                "GreenIdExceptionURL", page + "/exception", "GreenIdCustomerId", ref));
    }

    /** The identity check's page (IdVerificationUrl) for the customer of the api-session cookie: name and date of
     *  birth as the account holds them verify it and send the browser to the return link; others verify nothing. */
    static StubBackend.Resp idVerification(StubBackend.Req r) {
        String cookie = String.valueOf(r.header("Cookie"));
        Account a = SESSIONS.get(cookie.replaceAll("^(.*;)?\\s*api-session=([^;]*).*$", "$2"));
        String say = a == null ? "Your session has ended: open this page from the app again." : "";
        if (a != null && r.method.equals("POST")) {
            if (a.firstName.equalsIgnoreCase(String.valueOf(r.str("FirstName")).trim()) && a.lastName.equalsIgnoreCase(String.valueOf(r.str("LastName")).trim())
                    && a.dob.equals(r.str("DateOfBirth"))) {
                a.identityVerified = true;
                StubBackend.Resp back = new StubBackend.Resp(303, "text/html; charset=utf-8", "");
                back.location = root(r) + "content/idverification/return";
                return back;
            }
            say = "These details do not match your account. Nothing was verified.";
        }
        return new StubBackend.Resp(200, "text/html; charset=utf-8", "<html><body><h1>Verify your identity</h1><p>" + say
                + "</p><form method=\"post\">First name <input name=\"FirstName\"> Last name <input name=\"LastName\"> Date of birth "
                + "<input type=\"date\" name=\"DateOfBirth\"> <button type=\"submit\">Verify</button></form></body></html>");
    }

    // ---- IAM token service and MFA ----------------------------------------------------------

    private static HttpError iamError(String error, String description) {
        return new HttpError(400, o("error", error, "error_description", description));
    }

    private static Object token(StubBackend.Req r) throws Exception {
        String grant = String.valueOf(r.str("grant_type"));
        Account a;
        String sid;
        boolean high = false;
        switch (grant) {
            case "password":
                a = r.str("username") == null ? null : ACCOUNTS.get(r.str("username").toLowerCase());
                if (a == null || !a.password.equals(r.str("password"))) throw iamError("invalid_credential", "The username or password is incorrect.");
                if (a.selfExcluded()) throw iamError("self_excluded", "This account is self-excluded.");
                sid = newSession(a);
                break;
            case "refresh_token":
                JsonObject c = verified(r.str("refresh_token"));
                sid = c == null ? null : str(c, "session_key");
                a = sid == null ? null : SESSIONS.get(sid);
                if (a == null) throw iamError("invalid_grant", "The refresh token is not valid.");
                break;
            case "mfa_oob":
                Object[] m = MFA_TOKENS.get(String.valueOf(r.str("mfa_token")));
                Object[] code = OOB_CODES.get(String.valueOf(r.str("oob_code")));
                if (m == null || code == null || code[0] != m[0]) throw iamError("invalid_grant", "The verification request is not valid.");
                if (!code[1].equals(r.str("binding_code"))) throw iamError("invalid_challenge", "The verification code is incorrect.");
                OOB_CODES.remove(r.str("oob_code"));
                a = (Account) m[0];
                sid = (String) m[2];
                high = true;
                break;
            default:
                throw iamError("unsupported_grant_type", "Unsupported grant type.");
        }
        int ttl = 3600;
        return o("access_token", jwt(a, sid, high, ttl, r.str("client_id")), "expires_in", ttl,
                "refresh_token", jwt(a, sid, false, 30 * 86400, "refresh"), "token_type", "Bearer");
    }

    static String jwt(Account a, String sid, boolean high, int ttl, String clientId) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = o("alg", "HS256", "kid", "local", "typ", "JWT", "x5t", "local");
        JsonObject payload = o("nbf", now, "exp", now + ttl, "iss", "local-iam", "aud", new String[]{"lott_api"}, "client_id", clientId,
                "sub", String.valueOf(a.customerId), "auth_time", now, "idp", "local", "session_key", sid,
                "access_level", high ? "HIGH" : "BASIC", "mfa_enabled", String.valueOf(a.mfaEnabled),
                "scope", new String[]{"lott_id", "lott_api", "offline_access"}, "amr", new String[]{high ? "mfa" : "pwd"});
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String body = enc.encodeToString(GSON.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
        return body + "." + enc.encodeToString(mac.doFinal(body.getBytes(StandardCharsets.US_ASCII)));
    }

    /** The claims of a token this server signed and that has not expired, or null. */
    static JsonObject verified(String token) {
        try {
            String[] p = token.split("\\.");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
            String sig = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal((p[0] + "." + p[1]).getBytes(StandardCharsets.US_ASCII)));
            JsonObject c = claims(token);
            return sig.equals(p[2]) && c.get("exp").getAsLong() > System.currentTimeMillis() / 1000 ? c : null;
        } catch (Exception e) {
            return null;
        }
    }

    static JsonObject claims(String token) {
        try {
            String[] p = token.split("\\.");
            return new com.google.gson.JsonParser().parse(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static Object mfaToken(StubBackend.Req r) {
        JsonObject c = verified(String.valueOf(r.str("access_token")));
        Account a = c == null ? null : SESSIONS.get(String.valueOf(str(c, "session_key")));
        if (a == null) throw iamError("expired_token", "The access token has expired.");
        String t = token(16);
        MFA_TOKENS.put(t, new Object[]{a, r.str("Scope"), str(c, "session_key")});
        String m = a.mobile == null ? "" : a.mobile;
        return o("mfa_token", t, "challenge_types", new String[]{"oob"}, "oob_channels", new String[]{"sms"},
                "masked_oob_mobile", m.length() > 3 ? "*******" + m.substring(m.length() - 3) : m);
    }

    private static Object sendCode(StubBackend.Req r, String newMobile) {
        Object[] m = MFA_TOKENS.get(String.valueOf(r.str("mfa_token")));
        if (m == null) throw iamError("invalid_token", "The MFA token is not valid.");
        Account a = (Account) m[0];
        if (newMobile != null && !"mfa_setup".equals(m[1])) throw iamError("invalid_scope", "The MFA token was not issued for setup.");
        String code = String.format("%06d", RND.nextInt(1000000));
        String oob = token(12);
        OOB_CODES.put(oob, new Object[]{a, code, newMobile});
        // No text message is sent: the code goes only to the stub's log, where the tests read it
        // back. A real SMS verification service would deliver it to the phone instead.
        LOG.info("SMS to " + (newMobile != null ? newMobile : a.mobile) + " for " + a.username + ": verification code " + code);
        return o("oob_code", oob, "binding_method", "prompt", "challenge_types", "oob");
    }

    private static Object mfaConfirm(StubBackend.Req r) {
        Object[] m = MFA_TOKENS.get(String.valueOf(r.str("mfa_token")));
        Object[] code = OOB_CODES.get(String.valueOf(r.str("oob_code")));
        if (m == null || code == null || code[0] != m[0]) throw iamError("invalid_grant", "The verification request is not valid.");
        if (!code[1].equals(r.str("binding_code"))) throw iamError("invalid_challenge", "The verification code is incorrect.");
        OOB_CODES.remove(r.str("oob_code"));
        Account a = (Account) m[0];
        if (code[2] != null) a.mobile = (String) code[2];
        a.mfaEnabled = true;
        return o("mfa_enabled", true);
    }

    private static Object mfaDisable(StubBackend.Req r) {
        JsonObject c = verified(String.valueOf(r.str("access_token")));
        Account a = c == null ? null : SESSIONS.get(String.valueOf(str(c, "session_key")));
        if (a == null || !"HIGH".equals(str(c, "access_level"))) throw iamError("insufficient_access", "Verify with an SMS code first.");
        a.mfaEnabled = false;
        return o("mfa_enabled", false);
    }
}
