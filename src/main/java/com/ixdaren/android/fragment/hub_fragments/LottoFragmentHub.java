/*
 * Turns a deep-link request carried in this fragment's arguments into the screens shown inside its
 * child container, or shows the product list when there is none. The "NavigateTo" list selects a
 * destination, and each destination pushes child fragments, shows a dialog or starts an activity.
 * Several destinations need network data, so a chain of inner subscriber classes fetches company
 * products, then draws or results, and each success callback builds the child fragment stack from
 * the reply. Most paths first show product selection without a back-stack entry, then push deeper
 * screens with back-stack entries, so Back unwinds to selection; error callbacks show selection
 * alone.
 */
package com.ixdaren.android.fragment.hub_fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.activity.RetailLocatorActivity;
import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.application.TutorialHelper;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.feature.luckyPurchase.LuckyPurchaseNewFragment;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.view.KenoResultListNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_purchase_fragment.view.LuckyPurchaseFragment;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyResultDetailFragment;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host.LuckyPlayAndResultsFragment;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view.LottoResultDetailFragment;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host.PlayAndResultsFragment;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.AbstractProductSelectionFragment;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.ProductsListNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.purchase_options_fragment.PurchaseOptionsFragment;
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.view.StandardQuickPickFragment;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.DeepLinkEnum;
import com.ixdaren.android.utility.DeepLinkFragmentSequenceBuilder;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.LuckyDraw;
import com.ixdaren.api.model.Product;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.DrawResultParameters;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.LuckyCurrentDrawAPIResponse;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;
import com.ixdaren.api.model.response.ProductResultAPIResponse;
import com.syretra.android.R;
import com.syretra.android.common.ExternalRequestHandler;
import com.syretra.android.common.FlavourUtil;
import com.syretra.android.common.Utility;
import com.syretra.android.webViewActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class LottoFragmentHub extends BaseHubFragment {

    /**
     * Destination names compared against the value returned by Utility.NextDestination when
     * choosing which deep-link branch to follow.
     */
    public static final String LOTTO_OPEN_DRAWS_MENU_ACTIVITY = "LottoOpenDrawsMenuActivity";
    public static final String LOTTO_QUICK_PICKS_ACTIVITY = "LottoQuickPicksActivity";
    public static final String LOTTO_RESULT_DETAIL_ACTIVITY = "LottoResultDetailActivity";
    /**
     * Message for the error raised locally when the product list holds no entry for the requested
     * productId.
     */
    public static final String NO_MATCHING_PRODUCT_ID = "No matching productId";

    /**
     * Resolved through Koin only on first getValue(), which happens in navigateToTutorial.
     */
    private Lazy<TutorialHelper> tutorialHelper = KoinJavaComponent.inject(TutorialHelper.class);

    @Override
    public String getClassNameTag() {
        return LottoFragmentHub.class.getSimpleName();
    }

    @Override
    protected void goToNextScreen() {
        Bundle arguments = getArguments();

        if (arguments == null) {
            showChild(Direction.DASHBOARD);
            return;
        }

        ArrayList<String> navigateToStack = arguments.getStringArrayList("NavigateTo");

        if (JavaUtil.isEmptyList(navigateToStack)) {
            showChild(Direction.DASHBOARD);
        } else {
            // The list is removed before handling so the same arguments do not replay this deep
            // link on a later call.
            getArguments().remove("NavigateTo");
            handleNavigateToStack(navigateToStack);
        }
    }

    private void handleNavigateToStack(ArrayList<String> navigateToStack) {
        // NextDestination is given the list and this class's simple name; the name it returns
        // picks exactly one branch below, and any name not matched, including unknown ones, ends
        // in product selection.
        String activityName = Utility.NextDestination(navigateToStack, this.getClass().getSimpleName());
        if (activityName.equals(LOTTO_OPEN_DRAWS_MENU_ACTIVITY)) {
            navigateToLottoOpenDrawsMenuActivity(navigateToStack);
        } else if (activityName.equals(LOTTO_RESULT_DETAIL_ACTIVITY)) {
            navigateToLottoResultDetailFragment();
        } else if (activityName.equals("MessageDialog")) {
            navigateToMessageDialogue();
        } else if (activityName.equals("Webview")) {
            navigateToUrl();
        } else if (activityName.equals("JoinUpActivity")) {
            navigateToJoinUpActivity();
        } else if (activityName.equals("OnBoardActivity")) {
            navigateToOnBoardActivity();
        } else if (RetailLocatorActivity.class.getSimpleName().equals(activityName)) {
            navigateToStoreLocatorActivity();
        } else if (activityName.equals("Login")) {
            navigateToLogin();
        } else if (activityName.equals(ExternalRequestHandler.TUTORIAL)) {
            navigateToTutorial();
        } else {
            navigateToProductSelection();
        }
    }


    /**
     * Clearing the "already displayed" flag for the given tutorial type lets the tutorial show
     * again; the type is also handed to the deep-link selection fragment.
     */
    private void navigateToTutorial() {
        String tutorialType = getArguments().getString("tutorialType");
        tutorialHelper.getValue().setTutorialAlreadyDisplayed(tutorialType, false);
        showFragNoBackStack(AbstractProductSelectionFragment.newDeepLinkInstance(true, tutorialType));
    }

    /**
     * Selection is shown first so it sits behind the started activity; a signed-on user only sees
     * selection.
     */
    private void navigateToJoinUpActivity() {

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

        if (Syretra.getIsSignedOn()) {
            return;
        }

        FlavourUtil.startJoinUpActivityNoAni(getContext(), getArguments());
    }

    private void navigateToOnBoardActivity() {

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

        if (Syretra.getIsSignedOn()) {
            return;
        }

        FlavourUtil.startOnBoardActivityNoAni(getContext(), getArguments());
    }

    /**
     * Unlike the join-up, onboarding and login branches, this one starts the store locator whether
     * or not the user is signed on.
     */
    private void navigateToStoreLocatorActivity() {

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

        LottoHelper.startStoreLocatorActivity(getContext());
    }

    private void navigateToLogin() {

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

        if (Syretra.getIsSignedOn()) {
            return;
        }

        startLoginActivity();
    }

    /**
     * Lucky lotteries products use a single current-draw request; every other product first loads
     * company products, then the open draws, and builds screens from both replies.
     */
    private void navigateToLottoOpenDrawsMenuActivity(ArrayList<String> navigateToStack) {
        String productId = getArguments().getString("productId");
        String drawNumber;

        LottoProductProvider.ProductType productType = LottoProductProvider.ProductType.valueOfWithFailSafe(productId);

        if (productType.isLuckyLotteriesProduct()) {

            navigateToLuckyOpenDrawsMenuActivity(productId);

        } else {

            OpenDrawParameters request = new OpenDrawParameters();
            request.productFilter.add(productId);
            // Caps the open draws returned; the draw named by "drawNumber" gets purchase options
            // only when it is among the draws in the reply.
            request.maxDrawCount = 50;
            // The draw request takes its id from the "CompanyId" argument, while the company
            // products request takes LottoHelper.getCompanyId().
            request.id = getArguments().getString("CompanyId");

            drawNumber = getArguments().getString("drawNumber");

            LotteriesProductsParameters getCompanyProductsRequest = new LotteriesProductsParameters(LottoHelper.getCompanyId());
            // The subscriber carries the ready-made draw request, productId, drawNumber and the
            // remaining stack so the second request can be made once the product arrives.
            CompanyProductsSubscriberForLottoOpenDraws companyProductsSubscriberForLottoOpenDraws =
                    new CompanyProductsSubscriberForLottoOpenDraws(productId, drawNumber, navigateToStack, request);

            // Asynchronous: nothing is shown until the subscriber's onSuccess or onError runs.
            IxdarenAPI.getProductRepository().
                    getCompanyProducts(Syretra.configManager.isNewProductsAPIEnabled(), getCompanyProductsRequest, companyProductsSubscriberForLottoOpenDraws);
        }
    }

    /**
     * Builds the whole screen sequence from the arguments through DeepLinkFragmentSequenceBuilder
     * and pushes each entry with a back-stack entry, in list order.
     */
    private void navigateToLottoResultDetailFragment() {
        List<IxdarenFragment> fragmentStack;

        DeepLinkFragmentSequenceBuilder fragmentSequenceBuilder = new DeepLinkFragmentSequenceBuilder();
        Bundle arguments = getArguments();

        String productId = arguments.getString("productId");
        final LottoProductProvider.ProductType productType = LottoProductProvider.ProductType.valueOfWithFailSafe(productId);

        // Lucky family products use the lucky result detail sequence; everything else uses the
        // standard result detail sequence.
        if (productType.isLuckyFamilyMember()) {
            fragmentStack = fragmentSequenceBuilder.buildFragmentList(DeepLinkEnum.LuckyResultDetailScreen, arguments);
        } else {
            fragmentStack = fragmentSequenceBuilder.buildFragmentList(DeepLinkEnum.ResultDetailScreen, arguments);
        }

        // A null list shows nothing; a null entry stops the loop, leaving fragments pushed before
        // it in place and skipping the rest.
        if (fragmentStack == null) return;

        for (Fragment nextFragment : fragmentStack) {
            if (nextFragment == null) return;
            showFragWithBackStack(nextFragment);
        }
    }

    /**
     * Skips the company product lookup; only the company id is set on the request, and the
     * productId is kept to pick a draw from the reply.
     */
    private void navigateToLuckyOpenDrawsMenuActivity(String productId) {
        OpenDrawParameters request = new OpenDrawParameters();
        request.id = getArguments().getString("CompanyId");

        CompanyProductsSubscriberForLuckyOpenDraws companyProductsSubscriberForLuckyOpenDraws =
                new CompanyProductsSubscriberForLuckyOpenDraws(productId);

        IxdarenAPI.getLottoDrawRepository().
                getLuckyCurrentDraw(request, companyProductsSubscriberForLuckyOpenDraws);

    }

    private void navigateToMessageDialogue() {

        // Selection is shown underneath so the user lands on it after the dialog closes.
        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

        // Set the Dialog message and title
        alertDialogBuilder.setMessage(getArguments().getString("message"));
        alertDialogBuilder.setTitle(getArguments().getString("title"));

        // Cancelable lets Back or a tap outside dismiss the dialog as well as the OK button.
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setIcon(R.drawable.mtp_ic_launcher);

        alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //do nothing and close dialog
                dialog.cancel();
            }
        });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Lucky family products are shown straight away without a request; other products need the
     * company product list to find the display name.
     */
    private void navigateToProductSelection() {
        String productId = getArguments().getString("productId");
        final LottoProductProvider.ProductType productType = LottoProductProvider.ProductType.valueOfWithFailSafe(productId);

        if (productType.isLuckyFamilyMember()) {
            // Opens the lucky host with the fixed title "Lucky Lotteries", pushed above selection.
            showProductSelectionFragmentForLuckyProduct();
        } else {
            showProductSelectionFragment(productId);
        }
    }

    private void navigateToUrl() {

        // Selection is shown first, and the dialog only offers to open the URL rather than opening
        // it directly.
        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

        // Set the Dialog title
        alertDialogBuilder.setTitle(getArguments().getString("title"));

        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setIcon(R.drawable.mtp_ic_launcher);

        alertDialogBuilder.setPositiveButton("View", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // start web view
                Intent i = new Intent(getContext(), webViewActivity.class);
                // The url and title are read from the arguments at click time, not when the dialog
                // is built.
                i.putExtra("url", getArguments().getString("url"));
                i.putExtra("title", getArguments().getString("title"));
                startActivity(i);
            }
        });

        alertDialogBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //do nothing and close dialog
                dialog.cancel();
            }
        });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Error path for the plain product-selection request: only selection is shown, with no
     * back-stack entry.
     */
    private void onGetCompanyProductsErrorForGeneralBallProduct() {

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

    }

    /**
     * The loop does not stop at the first match, so every product with that id re-shows selection
     * and pushes another host; with no match the container is left unchanged.
     */
    private void onGetCompanyProductsForGeneralBallProduct(ProductAPIResponse getCompanyProductsResult, String productId) {

        // Find a product that matches the productId
        for (Product product : getCompanyProductsResult.products) {

            if (product.id.equals(productId)) {

                showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));
                // show lotto activity with the deep link fragment
                showFragWithBackStack(PlayAndResultsFragment.newDeepLinkInstance(getArguments(), product.fullProductName));
            }
        }
    }

    /**
     * Shared by both open-draws subscribers, including the locally raised no-matching-product
     * error.
     */
    private void onGetCompanyProductsErrorForLottoOpenDrawsMenu() {

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

    }

    /**
     * Always shows selection then the play-and-results host; purchase screens are added only for
     * draws whose number matches.
     */
    private void onGetLottoDraws(ProductDrawAPIResponse getLottoDrawsResult, Product product, String drawNumber, ArrayList<String> navigateToStack) {

        // A missing or non-numeric drawNumber becomes 0, so only a draw numbered 0 would match;
        // for example "1234" matches a draw with drawNumber 1234.
        int drawNumberInt = JavaUtil.parseInteger(drawNumber, 0);

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));
        showFragWithBackStack(PlayAndResultsFragment.newDeepLinkInstance(getArguments(), product.fullProductName));

        // find a result that matches the drawNumber
        for (Draw draw : getLottoDrawsResult.draws) {
            if (draw.drawNumber == drawNumberInt) {
                // show purchase options
                showFragWithBackStack(PurchaseOptionsFragment.newInstance(product.fullProductName, draw));

                // Reads the step after the open draws menu from the same stack; only
                // LottoQuickPicksActivity adds a further screen on top of purchase options.
                String targetActivity = Utility.NextDestination(navigateToStack, LOTTO_OPEN_DRAWS_MENU_ACTIVITY);

                if (targetActivity.equals(LOTTO_QUICK_PICKS_ACTIVITY)) {
                    showFragWithBackStack(StandardQuickPickFragment.newInstance(product.fullProductName, draw));
                }
            }
        }
    }

    /**
     * Error path for the draws request: selection only, with no back-stack entry.
     */
    private void onGetLottoDrawsError() {

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

    }

    private void onGetCompanyProductsErrorForLottoResultDetail() {

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

    }

    /**
     * Picks the lucky or standard host for the product, pushes it above selection, then adds the
     * result detail for the requested draw if the reply contains it.
     */
    private void onGetLottoResultsForLottoResultDetail(ProductResultAPIResponse getLottoResultsResult, Product product, String drawNumber) {

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

        LottoProductProvider.ProductType productType = LottoProductProvider.ProductType.checkValueOf(product);

        Bundle arguments = getArguments();
        String productName = product.fullProductName;
        Fragment playAndResultsDeepLinkFragment = productType.isLuckyFamilyMember()
                ? LuckyPlayAndResultsFragment.newDeepLinkInstance(arguments, productName)
                : PlayAndResultsFragment.newDeepLinkInstance(arguments, productName);

        showFragWithBackStack(playAndResultsDeepLinkFragment);

        // Missing or non-numeric drawNumber parses to 0; when no result carries that number the
        // method stops after the host fragment.
        int intDrawNumber = JavaUtil.parseInteger(drawNumber, 0);

        // Find a result that matches the drawNumber
        DrawResult drawResult = findDrawResult(getLottoResultsResult.drawResults, intDrawNumber);

        if (drawResult == null) return;

        IxdarenFragment resultFragment;
        if (productType.isLuckyFamilyMember()) {
            resultFragment = LuckyResultDetailFragment.newInstance(drawResult);
        } else {
            String companyId = arguments.getString("CompanyId");
            // The standard detail screen also needs the company id from the arguments and the
            // product's full name.
            resultFragment = LottoResultDetailFragment.Companion.newInstance(companyId, product.fullProductName, drawResult);
        }
        showFragWithBackStack(resultFragment);
    }

    /**
     * Error path for the results request: selection only, with no back-stack entry.
     */
    private void onGetLottoResultsError() {

        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));

    }

    @Override
    public void onResume() {
        // The cast assumes the host activity is ActivityMain; HOME is marked selected on every
        // resume, not just the first.
        super.onResume();

        // Make a note of the menu entry
        ((ActivityMain) getActivity()).setSelectedMenu(BottomBarActivity.BottomMenu.HOME);
    }

    /**
     * DASHBOARD leads to the product list and KENO to the Keno result list, both through navigate
     * events rather than the child container helpers.
     */
    public void showChild(Direction direction) {

        switch (direction) {
            case DASHBOARD:
                showProducts();
                break;
            case KENO:
                showKeno();
                break;
        }
    }

    /**
     * Every child change here uses the child fragment manager, the containerContent view and no
     * animation; addToBackStack decides whether Back can return to the previous screen.
     */
    private void showFragNoAni(Fragment fragment, boolean addToBackStack) {
        ShowFragmentUtil.showFragment(fragment, getChildFragmentManager(), R.id.containerContent, FragmentAnimationUtil.AnimationMode.NONE, addToBackStack);
    }

    private void showFragNoBackStack(Fragment fragment) {
        showFragNoAni(fragment, false);
    }

    private void showFragWithBackStack(Fragment fragment) {
        showFragNoAni(fragment, true);
    }

    private void showKeno() {
        // Not added to the back stack, so this root screen replaces rather than stacks.
        NavigateEvent navigateEvent = new KenoResultListNavigateEvent();
        navigateEvent.setAddToBackStack(false);
        navigateTo(navigateEvent);
    }

    private void showProducts() {
        ProductsListNavigateEvent navigateEvent = new ProductsListNavigateEvent();
        navigateEvent.setAddToBackStack(false);
        navigateTo(navigateEvent);
    }

    /**
     * The reply is handled by onGetCompanyProductsForGeneralBallProduct, which looks up the
     * product's display name for the host fragment.
     */
    private void showProductSelectionFragment(String productId) {
        LotteriesProductsParameters getCompanyProductsRequest = new LotteriesProductsParameters(LottoHelper.getCompanyId());
        CompanyProductsSubscriberForProductSelection companyProductsSubscriber =
                new CompanyProductsSubscriberForProductSelection(productId);

        IxdarenAPI.getProductRepository().getCompanyProducts(
                Syretra.configManager.isNewProductsAPIEnabled(), getCompanyProductsRequest, companyProductsSubscriber);
    }

    /**
     * Same screens as the lucky branch of the open-draws path but without fetching current draws
     * or adding purchase screens.
     */
    private void showProductSelectionFragmentForLuckyProduct() {
        showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));
        showFragWithBackStack(LuckyPlayAndResultsFragment.newDeepLinkInstance(getArguments(), "Lucky Lotteries"));
    }

    /**
     * Every argument is copied into the intent extras so the login activity receives the same
     * deep-link data; no transition animation is played.
     */
    private void startLoginActivity() {
        Intent displayActivity = new Intent();
        displayActivity.putExtras(getArguments());
        displayActivity.setClass(getContext(), LoginActivity.class);
        displayActivity.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(displayActivity);
    }

    /**
     * Linear scan returning the first result whose drawNumber equals the given number, or null
     * when none matches or the list is empty.
     */
    private static DrawResult findDrawResult(List<DrawResult> drawResults, int drawNumber) {
        DrawResult foundItem = null;
        for (DrawResult item : drawResults) {
            if (item.drawNumber == drawNumber) {
                foundItem = item;
                break;
            }
        }
        return foundItem;
    }

    /**
     * Linear scan returning the first product whose id equals productId, or null when none
     * matches.
     */
    private static Product findFirstProduct(List<Product> products, String productId) {
        Product foundItem = null;
        for (Product item : products) {
            if (item.id.equals(productId)) {
                foundItem = item;
                break;
            }
        }
        return foundItem;
    }

    /**
     * Root screens this hub can show when there is no deep link to follow.
     */
    private enum Direction {
        DASHBOARD, KENO
    }

    /**
     * Inner class, so the callbacks reach this fragment's arguments and child fragment manager;
     * handles company products for the plain product-selection path.
     */
    private class CompanyProductsSubscriberForProductSelection implements ResponseSubscriber<ProductAPIResponse> {

        private final String productId;

        public CompanyProductsSubscriberForProductSelection(String productId) {
            this.productId = productId;
        }

        @Override
        public void onError(ResponseUtil.TheLottThrowable exception) {
            onGetCompanyProductsErrorForGeneralBallProduct();
        }

        @Override
        public void onSuccess(ProductAPIResponse response) {
            onGetCompanyProductsForGeneralBallProduct(response, productId);
        }
    }

    /**
     * First stage of the open-draws path; on success it starts the draws request it was built
     * with.
     */
    private class CompanyProductsSubscriberForLottoOpenDraws implements ResponseSubscriber<ProductAPIResponse> {

        private final ArrayList<String> navigateToStack;
        private final String productId;
        private final String drawNumber;
        private final OpenDrawParameters getLottoDrawsRequest;

        public CompanyProductsSubscriberForLottoOpenDraws(String productId, String drawNumber,
                                                          ArrayList<String> navigateToStack,
                                                          OpenDrawParameters getLottoDrawsRequest) {
            this.productId = productId;
            this.drawNumber = drawNumber;
            this.navigateToStack = navigateToStack;
            this.getLottoDrawsRequest = getLottoDrawsRequest;
        }

        @Override
        public void onError(ResponseUtil.TheLottThrowable exception) {
            onGetCompanyProductsErrorForLottoOpenDrawsMenu();
        }

        @Override
        public void onSuccess(ProductAPIResponse response) {
            onGetCompanyProducts(response);
        }


        private void onGetCompanyProducts(ProductAPIResponse getCompanyProductsResult) {
            // Find a product that matches the productId
            Product product = findFirstProduct(getCompanyProductsResult.products, productId);
            // A missing product is reported as an error with code -1 and routed through onError,
            // so the user sees the same selection screen as after a network failure.
            if (product == null) {
                ResponseUtil.TheLottThrowable exception = new ResponseUtil.TheLottThrowable(NO_MATCHING_PRODUCT_ID, -1);
                onError(exception);
            } else {

                LottoDrawsSubscriber lottoDrawsResponse = new LottoDrawsSubscriber(product, drawNumber, navigateToStack);
                // The draws config flag is passed on with the request prepared in
                // navigateToLottoOpenDrawsMenuActivity.
                IxdarenAPI.getLottoDrawRepository().getLottoDraws(
                        Syretra.configManager.isNewDrawsAPIEnabled(), getLottoDrawsRequest, lottoDrawsResponse);
            }
        }
    }

    /**
     * Second stage of the open-draws path; passes the chosen product, drawNumber and remaining
     * stack to onGetLottoDraws.
     */
    private class LottoDrawsSubscriber implements ResponseSubscriber<ProductDrawAPIResponse> {

        private final Product product;
        private String drawNumber;
        private ArrayList<String> navigateToStack;

        public LottoDrawsSubscriber(Product product, String drawNumber, ArrayList<String> navigateToStack) {
            this.product = product;
            this.drawNumber = drawNumber;
            this.navigateToStack = navigateToStack;
        }

        @Override
        public void onError(ResponseUtil.TheLottThrowable exception) {
            onGetLottoDrawsError();
        }

        @Override
        public void onSuccess(ProductDrawAPIResponse response) {
            onGetLottoDraws(response, product, drawNumber, navigateToStack);
        }
    }

    /**
     * First stage of a result-detail lookup by product: finds the product, then requests results
     * with the stored request.
     */
    private class CompanyProductsSubscriberForLottoResultDetail implements ResponseSubscriber<ProductAPIResponse> {

        private final String productId;
        private final String drawNumber;
        private final DrawResultParameters lottoResultsRequest;

        public CompanyProductsSubscriberForLottoResultDetail(String productId, String drawNumber,
                                                             DrawResultParameters lottoResultsRequest) {
            this.productId = productId;
            this.drawNumber = drawNumber;
            this.lottoResultsRequest = lottoResultsRequest;
        }

        @Override
        public void onError(ResponseUtil.TheLottThrowable exception) {
            onGetCompanyProductsErrorForLottoResultDetail();
        }

        @Override
        public void onSuccess(ProductAPIResponse response) {
            onGetCompanyProductsForLottoResultDetail(response);
        }

        private void onGetCompanyProductsForLottoResultDetail(ProductAPIResponse getCompanyProductsResult) {

            // Find the requested productId
            Product product = findFirstProduct(getCompanyProductsResult.products, productId);
            // As in the open-draws path, a missing product becomes a locally raised error code -1
            // handled by onError.
            if (product == null) {
                ResponseUtil.TheLottThrowable exception = new ResponseUtil.TheLottThrowable(NO_MATCHING_PRODUCT_ID, -1);
                onError(exception);
                return;
            }

            LottoResultsSubscriberForLottoResultDetail getLottoResultsCallback = new LottoResultsSubscriberForLottoResultDetail(product, drawNumber);
            IxdarenAPI.getLottoResultsRepository().getLottoResults(lottoResultsRequest, getLottoResultsCallback);
        }
    }

    /**
     * Second stage of the result-detail lookup; hands the results, product and drawNumber to
     * onGetLottoResultsForLottoResultDetail.
     */
    private class LottoResultsSubscriberForLottoResultDetail implements ResponseSubscriber<ProductResultAPIResponse> {

        private final Product product;
        private final String drawNumber;

        public LottoResultsSubscriberForLottoResultDetail(Product product, String drawNumber) {
            this.product = product;
            this.drawNumber = drawNumber;
        }

        @Override
        public void onError(ResponseUtil.TheLottThrowable exception) {
            onGetLottoResultsError();
        }

        @Override
        public void onSuccess(ProductResultAPIResponse response) {
            onGetLottoResultsForLottoResultDetail(response, product, drawNumber);
        }
    }

    /**
     * Handles the lucky current-draw reply for the open-draws deep link, despite taking draws
     * rather than company products.
     */
    private class CompanyProductsSubscriberForLuckyOpenDraws implements ResponseSubscriber<LuckyCurrentDrawAPIResponse> {

        private final String productId;

        public CompanyProductsSubscriberForLuckyOpenDraws(String productId) {
            this.productId = productId;
        }

        @Override
        public void onError(ResponseUtil.TheLottThrowable exception) {
            onGetCompanyProductsErrorForLottoOpenDrawsMenu();
        }

        @Override
        public void onSuccess(LuckyCurrentDrawAPIResponse response) {
            onGetCompanyProducts(response);
        }

        private void onGetCompanyProducts(LuckyCurrentDrawAPIResponse getCompanyProductsResult) {
            // A null reply or null draw list returns silently, so the container keeps whatever it
            // showed before.
            if (getCompanyProductsResult == null || getCompanyProductsResult.currentDraws == null) {
                return;
            }

            Bundle arguments = getArguments();

            // show lotto activity with the deep link fragment
            showFragNoBackStack(AbstractProductSelectionFragment.newInstance(true));
            showFragWithBackStack(LuckyPlayAndResultsFragment.newDeepLinkInstance(arguments, "Lucky Lotteries"));

            // show purchase options
            int index = LottoProductProvider.ProductType.LUCKYLOTTO2.is(productId) ? 0 : 1;
            LuckyDraw draw = getCompanyProductsResult.currentDraws.get(index);
            String entryType = arguments.getString("entryType");
            // Only the exact value "Sequential" sets sequential entry; a missing or different
            // entryType gives false.
            boolean isSequential = (entryType != null && entryType.equals("Sequential"));
            // A missing or non-numeric gamesCount becomes 0; the count is only passed to the older
            // purchase fragment.
            int numberOfGamesEnter = JavaUtil.parseInteger(arguments.getString("gamesCount"), 0);

            // With the restriction flag on, the newer purchase fragment is used and it takes no
            // games count.
            if (Syretra.configManager.isLuckyLotteriesRestrictionEnabled()) {
                LuckyPurchaseNewFragment fragment = LuckyPurchaseNewFragment.Companion.newInstance(draw, isSequential);
                showFragWithBackStack(fragment);

            } else {

                LuckyPurchaseFragment fragment = LuckyPurchaseFragment.newInstance(draw, numberOfGamesEnter, isSequential);
                showFragWithBackStack(fragment);
            }
        }
    }
}
