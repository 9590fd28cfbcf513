/*
 * Drives the app's Retrofit repositories end to end against a StubBackend on a free port. connect
 * sets the app's environment to the backend, downloads the configuration and loads its endpoints.
 * The tests then log in, list products, fetch a draw, price and buy a bet, read ticket history,
 * and register a new customer. Every repository call goes through call, which passes a
 * ResponseSubscriber and pumps the main looper until onSuccess or onError fills a one-slot array.
 * The backend and Koin are stopped after each test.
 */
package com.syretra.android.start;

import android.content.Context;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.usercase.JoinUpDataModel;
import com.ixdaren.android.utility.DebugEnvironmentUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.Product;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetTicketHistorySummaryRequest;
import com.ixdaren.api.model.request.LoginParameters;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.request.LottoBetCostParameters;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.GetTicketHistorySummaryResponse;
import com.ixdaren.api.model.response.LogonAPIResponse;
import com.ixdaren.api.model.response.LottoBetCostResponse;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;
import com.ixdaren.api.model.response.RegisterCustomerResponse;
import com.syretra.backend.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's own repositories against the stand-in backend, at the endpoints of the configuration the app downloads
 * after its environment setting names the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRepositoriesTest {

    /**
     * The company id sent with the product, draw and cost requests is the name of one
     * jurisdiction's company enum value.
     */
    private static final String COMPANY = JurisdictionId.AustraliaVIC.company.name();

    @Before
    public void connect() throws Exception {
        // Must run before any Retrofit class loads, so callbacks are delivered on the main looper
        // that waitFor drives.
        AppStartTest.asOnDevice();
        Context context = RuntimeEnvironment.getApplication();
        // Port 0 picks a free port; the trailing slash is cut before the address becomes the app's
        // environment.
        DebugEnvironmentUtil.INSTANCE.changeEnvironment(context, StubBackend.start(0).replaceAll("/$", ""));
        // Endpoints are loaded only from the success callback, after the configuration has
        // arrived.
        Syretra.configManager.updateLocalConfigFromServer(context, LottoHelper::loadEndPointValues);
        // Gives the download at most 100 steps of 100 ms device time.
        assertTrue(AppStartTest.waitFor(Syretra.configManager::isConfigAvailable, 100));
        Syretra.configManager.restoreConfiguration();
    }

    @After
    public void tearDown() {
        StubBackend.stop();
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void logInBuyATicketAndSeeItInHistory() throws Exception {
        // The session id of this logon is what the bet and the history request carry later.
        LogonAPIResponse logon = call(s -> IxdarenAPI.getLoginRepository().loginUser(new LoginParameters("alice", "Passw0rd1"), s));
        String session = logon.customerSession.sessionId;

        // The configuration's new-products flag goes with the request, so the call follows the
        // downloaded configuration.
        ProductAPIResponse products = call(s -> IxdarenAPI.getProductRepository().getCompanyProducts(
                Syretra.configManager.isNewProductsAPIEnabled(), new LotteriesProductsParameters(COMPANY), s));
        List<String> names = new ArrayList<>();
        for (Product p : products.products) names.add(p.fullProductName);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Saturday Lotto", "Oz Lotto", "Powerball")));

        // Asks for at most one open draw, filtered to a single product, so the first draw returned
        // belongs to that product.
        OpenDrawParameters open = new OpenDrawParameters();
        open.id = COMPANY;
        open.maxDrawCount = 1;
        open.productFilter.add("IxdarenLotto");
        ProductDrawAPIResponse draws = call(s -> IxdarenAPI.getLottoDrawRepository().getLottoDraws(
                Syretra.configManager.isNewDrawsAPIEnabled(), open, s));
        Draw draw = draws.draws.get(0);

        // two quick-pick games, built the way the app builds a bet
        LottoProduct product = LottoProductProvider.getLottoProduct(draw.productId);
        // Two new BallSelectionModel objects give two games with no chosen numbers.
        LottoBetPurchaseParameters bet = product.buildLottoBetPurchaseParameter(session, draw,
                Arrays.asList(new BallSelectionModel(), new BallSelectionModel()), product.standardSystemNumber(), true);
        // Only the first bet entry is priced, and its price must equal the whole purchase total.
        LottoBetCostResponse cost = call(s -> IxdarenAPI.getLottoBetCostRepository().getOneLottoBetCost(
                new LottoBetCostParameters(bet.bets.get(0), COMPANY), s));
        LottoPurchaseAPIResponse bought = call(s -> IxdarenAPI.getLottoBetPurchaseRepository().doLottoBetPurchase(bet, s));
        assertEquals(cost.getTotalPrice().doubleValue(), bought.totalCost, 0.001);
        // Balance rule with a worked case: before 50.00 minus total 2.40 must leave 47.60 after,
        // within 0.001.
        assertEquals(bought.accountBalanceBefore.doubleValue() - bought.totalCost, bought.accountBalanceAfter.doubleValue(), 0.001);

        GetTicketHistorySummaryRequest history = new GetTicketHistorySummaryRequest();
        history.customerSession = new CustomerSession(session);
        // First page of at most ten tickets; the test expects exactly the one just bought.
        history.maxCount = 10;
        history.offset = 0;
        GetTicketHistorySummaryResponse tickets = call(s -> IxdarenAPI.getLoginRepository().getTicketHistorySummary(history, s));
        assertEquals(1, tickets.ticketHistories.size());
        // Links history to the purchase: the ticket's first draw number must be the draw it was
        // bought for.
        assertEquals(draw.drawNumber, (int) tickets.ticketHistories.get(0).firstDrawNo);
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        // Arguments follow JoinUpDataModel's constructor order; the user name and password here
        // are the ones the logon below uses.
        JoinUpDataModel joiner = new JoinUpDataModel("carol@example.com", "Ms", "Carol", "Tester", "1990-04-21",
                "61", "04", "12345678", true, "carol_t", "Passw0rd7", "Australia",
                "1 Test Street", "", "Melbourne", "VIC", "3000");
        // The explicit type argument is needed because the result is not assigned; a failed
        // registration throws from call.
        BackendRepositoriesTest.<RegisterCustomerResponse>call(s -> IxdarenAPI.getJoinUpRepository().registerCustomer(s, RequestBuilder.buildForRegistration(joiner)));
        LogonAPIResponse logon = call(s -> IxdarenAPI.getLoginRepository().loginUser(new LoginParameters("carol_t", "Passw0rd7"), s));
        // The registered first name coming back on logon shows the backend stored the new account.
        assertEquals("Carol", logon.firstName);
    }

    /** Starts a call of the app's repository and runs the main looper until its answer arrives there. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<ResponseSubscriber<T>> request) throws InterruptedException {
        // A one-slot array, because the anonymous subscriber can only write through an effectively
        // final local; null means no answer yet.
        Object[] answer = new Object[1];
        request.accept(new ResponseSubscriber<T>() {
            @Override
            public void onSuccess(T response) {
                answer[0] = response;
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                // Errors go into the same slot and are told apart by type below.
                answer[0] = error;
            }
        });
        // The callbacks are delivered on the main looper, which waitFor runs for at most 100 steps
        // of 100 ms.
        assertTrue("no answer", AppStartTest.waitFor(() -> answer[0] != null, 100));
        if (answer[0] instanceof ResponseUtil.TheLottThrowable) {
            // A backend error fails the test with the error's own message.
            throw new AssertionError(((ResponseUtil.TheLottThrowable) answer[0]).errorMessage);
        }
        // Unchecked cast: any answer that is not an error came through onSuccess, so it has type
        // T.
        return (T) answer[0];
    }
}
