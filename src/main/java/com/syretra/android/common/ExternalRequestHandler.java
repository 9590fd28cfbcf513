/*
 * Turns numbered deep-link requests into an Intent that restarts the app at SplashScreenActivity,
 * carrying a route of screen names plus request-specific extras. Most typeNNN methods pass their
 * arguments and type code to the inherited Analytics call, rebuild the inherited navigateToList,
 * append the target screen names and hand the finished intent to sendIntent. navigateToList is
 * shared by every method of one handler, so each method starts it afresh through an init helper or
 * clear() before adding to it. The route must be complete before the intent is built. The
 * product-based types do nothing at all unless validateProductId returns true.
 */
package com.syretra.android.common;

import android.content.Context;
import android.content.Intent;

import com.ixdaren.android.activity.SplashScreenActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.TutorialDialogFragment;
import com.ixdaren.android.fragment.base_view_pager_fragment.BaseViewPagerFragment;
import com.ixdaren.android.fragment.hub_fragments.CartFragmentHub;
import com.ixdaren.android.fragment.hub_fragments.FavouriteFragmentHub;
import com.ixdaren.android.utility.DeepLinkEnum;

public class ExternalRequestHandler extends AbstractExternalRequestHandler {

    /**
     * Route entries. ACCOUNT_HUB and ACTIVITY_MAIN are literals, while the next four come from
     * class simple names, so renaming those classes changes the strings written into the route.
     */
    public static final String ACCOUNT_HUB = "AccountFragmentHub";
    public static final String ACTIVITY_MAIN = "ActivityMain";
    public static final String BASE_FRAGMENT = BaseViewPagerFragment.class.getSimpleName();
    public static final String CART_HUB = CartFragmentHub.class.getSimpleName();
    public static final String FAV_HUB = FavouriteFragmentHub.class.getSimpleName();
    public static final String TUTORIAL = TutorialDialogFragment.class.getSimpleName();
    /**
     * NEW_TASK with CLEAR_TASK starts the splash as the root of a fresh task and discards
     * activities already in that task, so the route is replayed from the start; NO_ANIMATION
     * suppresses the transition. Callers use setFlags, which replaces any flags already on the
     * intent.
     */
    private static final int deepLinkNavigationFlag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION;

    public ExternalRequestHandler(Context context) {
        super(context);
    }

    /**
     * Reads navigateToList when called, so callers must finish filling the route first. The int
     * typeId extra is what separates the buildIntentFor-based types from the ones that build their
     * own intent without it.
     */
    private Intent buildIntentFor(int typeId) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(deepLinkNavigationFlag);
        intent.putStringArrayListExtra("NavigateTo", navigateToList);
        intent.putExtra("typeId", typeId);
        return intent;
    }

    /**
     * Produces four entries: the base-fragment route followed by "AccountFragmentHub". The caller
     * then appends the account screen it targets.
     */
    private void initNavigateToForAccountHub() {

        initNavigateToForBaseFragment();
        navigateToList.add(ACCOUNT_HUB);
    }

    private void initNavigateToForBaseFragment() {

        // The clear is what stops entries from an earlier request on the same handler leaking into
        // this route. After it the list is exactly SplashScreenActivity, ActivityMain and the
        // BaseViewPagerFragment simple name.
        navigateToList.clear();
        navigateToList.add("SplashScreenActivity");
        navigateToList.add("ActivityMain");
        navigateToList.add(BaseViewPagerFragment.class.getSimpleName());
    }

    private void intentToSplash(int typeId) {
        sendIntent(buildIntentFor(typeId));
    }

    // region webpage type

    public void type100(String refId) {
        // Absent fields go to Analytics as null, with the type code as a string.
        Analytics(null, refId, null, "100");
        typeDefault();
    }

    /**
     * @param drawNumber must not be null
     * @param refId  may be null
     */
    public void type105(String drawNumber, String refId, String productId) {
        // When validateProductId returns false, the whole request is dropped, including the
        // Analytics call. Unlike the buildIntentFor path, no typeId extra is added.
        if (validateProductId(productId)) {
            Analytics(drawNumber, refId, productId, "105");

            initNavigateToForLottoHub();
            navigateToList.add("LottoOpenDrawsMenuActivity");
            navigateToList.add("LottoQuickPicksActivity");

            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.setFlags(deepLinkNavigationFlag);
            intent.putStringArrayListExtra("NavigateTo", navigateToList);
            intent.putExtra(DRAW_NUMBER, drawNumber);
            intent.putExtra(PROMO_CODE, refId);
            intent.putExtra("productId", productId);
            sendIntent(intent);
        }
    }

    /**
     * @param drawNumber must not be null
     * @param refId  may be null
     */
    public void type110(String drawNumber, String refId, String productId, String entryType, String gamesCount) {
        if (validateProductId(productId)) {
            Analytics(drawNumber, refId, productId, "110");
            // The route is built by hand here rather than through an init helper. clear() keeps
            // earlier entries out, giving exactly four entries ending in
            // LottoOpenDrawsMenuActivity.
            navigateToList.clear();
            navigateToList.add("SplashScreenActivity");
            navigateToList.add("ActivityMain");
            navigateToList.add("LottoFragmentHub");
            navigateToList.add("LottoOpenDrawsMenuActivity");

            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.setFlags(deepLinkNavigationFlag);
            intent.putStringArrayListExtra("NavigateTo", navigateToList);
            intent.putExtra(DRAW_NUMBER, drawNumber);
            intent.putExtra(PROMO_CODE, refId);
            intent.putExtra("productId", productId);
            // The two optional extras are added only when non-null, so an absent argument leaves
            // no key in the intent rather than a null-valued one.
            if (entryType != null) {
                intent.putExtra("entryType", entryType);
            }
            if (gamesCount != null) {
                intent.putExtra("gamesCount", gamesCount);
            }
            sendIntent(intent);
        }
    }

    /**
     * @param drawNumber must not be null
     * @param refId  may be null
     */
    public void type115(String drawNumber, String refId, String productId) {
        if (validateProductId(productId)) {
            Analytics(drawNumber, refId, productId, "115");

            initNavigateToForLottoHub();
            navigateToList.add("LottoResultDetailActivity");

            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.setFlags(deepLinkNavigationFlag);
            intent.putStringArrayListExtra("NavigateTo", navigateToList);
            intent.putExtra(DRAW_NUMBER, drawNumber);
            intent.putExtra(PROMO_CODE, refId);
            intent.putExtra("productId", productId);
            // The boolean isResultMode flag is the only extra besides the route that separates
            // this request from type105. type125 sets the same flag.
            intent.putExtra("isResultMode", true);
            sendIntent(intent);
        }
    }

    /**
     * @param refId   may be null
     * @param productId must not be null
     */
    public void type120(String refId, String productId) {
        if (validateProductId(productId)) {
            Analytics(null, refId, productId, "120");
            initNavigateToForLottoHub();

            Intent intent = new Intent(context, SplashScreenActivity.class);
            // Extras and flags are set in a different order from type105, which has no effect
            // because setFlags and the put calls touch separate parts of the intent.
            intent.putStringArrayListExtra("NavigateTo", navigateToList);
            intent.setFlags(deepLinkNavigationFlag);
            intent.putExtra(PROMO_CODE, refId);
            intent.putExtra("productId", productId);
            sendIntent(intent);
        }
    }

    /**
     * @param refId   may be null
     * @param productId must not be null
     */
    public void type125(String refId, String productId) {
        if (validateProductId(productId)) {
            Analytics(null, refId, productId, "125");

            initNavigateToForLottoHub();

            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.putStringArrayListExtra("NavigateTo", navigateToList);
            intent.setFlags(deepLinkNavigationFlag);
            intent.putExtra(PROMO_CODE, refId);
            intent.putExtra("productId", productId);
            intent.putExtra("isResultMode", true);
            sendIntent(intent);
        }
    }

    /**
     * @param refId may be null
     */
    public void type130JoinUpViaEmail(String refId) {
        // Analytics runs before the sign-on check, so it is recorded even when a signed-on user
        // gets no navigation.
        Analytics(null, refId, null, "130");
        if (Syretra.getIsSignedOn()) {
            return;
        }
        initNavigateToForLottoHub();
        navigateToList.add("JoinUpActivity");
        restartFromSplash(refId);
    }

    /**
     * @param code  may be null
     */
    public void type131JoinUpBenefit(String code) {
        Analytics(null, code, null, "131");
        // Same early return as type130JoinUpViaEmail. Here the code argument is what goes to
        // Analytics and restartFromSplash.
        if (Syretra.getIsSignedOn()) { return; }
        initNavigateToForLottoHub();
        navigateToList.add("OnBoardActivity");
        restartFromSplash(code);
    }

    /**
     * @param refId may be null
     */
    public void type135(String refId) {
        Analytics(null, refId, null, "135");
        // The route is the three base entries plus the FavouriteFragmentHub simple name, which is
        // the same string as FAV_HUB. The typeId comes from DeepLinkEnum.
        initNavigateToForBaseFragment();
        navigateToList.add(FavouriteFragmentHub.class.getSimpleName());
        intentToSplash(DeepLinkEnum.FavouriteListScreen.typeId);
    }

    /**
     * @param title   must not be null
     * @param message must not be null
     */
    public void type150(String title, String message) {
        Analytics(null, null, null, "150");
        initNavigateToForLottoHub();
        navigateToList.add("MessageDialog");

        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.putStringArrayListExtra("NavigateTo", navigateToList);
        intent.setFlags(deepLinkNavigationFlag);
        // The typeId is the literal 150 rather than a DeepLinkEnum value. type160 and type170 do
        // the same with their own codes.
        intent.putExtra("typeId", 150);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        sendIntent(intent);
    }

    /**
     * @param title must not be null
     * @param url   must not be null
     */
    public void type160(String title, String url) {
        Analytics(null, null, null, "160");

        initNavigateToForLottoHub();
        navigateToList.add("Webview");

        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(deepLinkNavigationFlag);
        intent.putStringArrayListExtra("NavigateTo", navigateToList);
        intent.putExtra("typeId", 160);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        sendIntent(intent);
    }

    /**
     *
     * @param refId may be null
     */
    public void type170(String refId) {
        // refId reaches only Analytics; the intent carries just the route and typeId 170.
        Analytics(null, refId, null, "170");

        initNavigateToForLottoHub();
        navigateToList.add("Login");

        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(deepLinkNavigationFlag);
        intent.putStringArrayListExtra("NavigateTo", navigateToList);
        intent.putExtra("typeId", 170);
        sendIntent(intent);
    }

    /**
     *
     * @param refId may be null
     */
    public void type180(String refId) {
        Analytics(null, refId, null, "180");

        initNavigateToForBaseFragment();
        navigateToList.add(CART_HUB);

        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(deepLinkNavigationFlag);
        intent.putStringArrayListExtra("NavigateTo", navigateToList);
        // Unlike the other web-page types that use the base route, the promo code travels as an
        // extra alongside typeId 180.
        intent.putExtra(PROMO_CODE, refId);
        intent.putExtra("typeId", 180);
        sendIntent(intent);
    }

    // endregion

    // region account type

    /**
     * @param refId may be null
     */
    public void type210(String refId) {
        // Account types share one pattern. For example, the route here becomes
        // SplashScreenActivity, ActivityMain, the BaseViewPagerFragment name, AccountFragmentHub
        // and TicketHistory, with typeId taken from DeepLinkEnum.
        Analytics(null, refId, null, "210");
        initNavigateToForAccountHub();
        navigateToList.add("TicketHistory");
        intentToSplash(DeepLinkEnum.TicketHistoryScreen.typeId);
    }

    /**
     * No refId
     */
    public void type250() {
        Analytics(null, null, null, "250");
        initNavigateToForAccountHub();
        navigateToList.add("SubscriptionList");
        intentToSplash(DeepLinkEnum.SubscriptionListScreen.typeId);
    }

    /**
     * @param refId may be null
     */
    public void type215(String refId) {
        Analytics(null, refId, null, "215");
        initNavigateToForAccountHub();
        navigateToList.add("DepositFunds");
        intentToSplash(DeepLinkEnum.DepositFundsScreen.typeId);
    }

    /**
     * No refId
     */
    public void type245() {
        Analytics(null, null, null, "245");
        initNavigateToForAccountHub();
        navigateToList.add("SmsVerificationSettings");
        intentToSplash(DeepLinkEnum.SmsVerificationScreen.typeId);
    }

    /**
     * No refId
     */
    public void type255() {
        Analytics(null, null, null, "255");
        initNavigateToForAccountHub();
        navigateToList.add("PayPal");
        intentToSplash(DeepLinkEnum.PayPalConnectionScreen.typeId);
    }

    /**
     * No refId
     */
    public void type260() {
        initNavigateToForAccountHub();
        navigateToList.add("ManageCreditCards");
        intentToSplash(DeepLinkEnum.ManageCreditCardsScreen.typeId);
    }

    public void type220(long ticketId) {
        Analytics(null, null, null, "220");
        int typeId = DeepLinkEnum.TicketDetailScreen.typeId;
        initNavigateToForAccountHub();
        navigateToList.add("TicketDetail");

        // ticketId goes in as a long extra under "ticketSerial", so the receiving side has to read
        // it back as a long for the value to be found.
        Intent intent = buildIntentFor(typeId)
                .putExtra("ticketSerial", ticketId);
        sendIntent(intent);
    }

    /**
     * No refId
     */
    public void type225() {
        Analytics(null, null, null, "225");
        int typeId = DeepLinkEnum.ChangePasswordScreen.typeId;
        initNavigateToForAccountHub();
        navigateToList.add("UsernamePassword");
        // Two target entries give a six-entry route ending in UsernamePassword, then
        // ChangePassword.
        navigateToList.add("ChangePassword");

        Intent intent = buildIntentFor(typeId);
        sendIntent(intent);
    }

    /**
     * No refId
     */
    public void type235SetSpendLimit() {
        Analytics(null, null, null, "235");
        int typeId = DeepLinkEnum.SetSpendLimitScreen.typeId;
        initNavigateToForAccountHub();
        // The spend-limit screen sits two levels below the account hub, so both the settings menu
        // and the spend fragment are appended in that order.
        navigateToList.add("SettingsMenuFragment");
        navigateToList.add("MaximumWeeklySpendFragment");

        Intent intent = buildIntentFor(typeId);
        sendIntent(intent);
    }

    /**
     * @param tutorialTypeString must not be null
     */
    public void type240(String tutorialTypeString) {
        Analytics(null, null, null, "240");

        initNavigateToForLottoHub();
        navigateToList.add(TutorialDialogFragment.class.getSimpleName());

        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(deepLinkNavigationFlag);
        intent.putStringArrayListExtra("NavigateTo", navigateToList);
        intent.putExtra("typeId", DeepLinkEnum.TutorialScreen.typeId);
        // The tutorial type travels as a plain string; its typeId comes from
        // DeepLinkEnum.TutorialScreen, not a literal.
        intent.putExtra("tutorialType", tutorialTypeString);
        sendIntent(intent);
    }
}
