/*
 * Static helpers for the lotto screens. They turn draw, ticket and subscription models into
 * display text. They style the action bar and snackbars, and place a spinner over views while work
 * runs. They also drive company, jurisdiction and logout changes through the app-wide Syretra
 * state. Several calls expect a set order: showLoading hands back a drawable that hideLoading
 * later stops. updateTitleAndImage installs the custom action-bar view that updateSubTitle reuses.
 * A company change must follow the jurisdiction change, because the company change restarts the
 * app. Most methods read global state (company id, jurisdiction, config) rather than taking it as
 * arguments.
 */
package com.ixdaren.android.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.gridlayout.widget.GridLayout;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.snackbar.Snackbar;
import com.ixdaren.android.activity.RetailLocatorActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.hub_fragments.BaseHubFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.CreditCardSelectionModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SubscribeByDrawModel;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.CompanyThemeFactory;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.services.shoppingCartService.LocalShoppingCardService;
import com.ixdaren.android.widgets.products.TileSize;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.config.IxdarenConfig;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.LotteriesBetDrawWins;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.LotteriesProduct;
import com.ixdaren.api.model.LuckyDraw;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.Subscription;
import com.ixdaren.api.model.SubscriptionBetDetails;
import com.ixdaren.api.model.TicketSummary;
import com.ixdaren.api.model.response.Paypal;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.ixdaren.library.R;
import com.syretra.android.AutoResizeTextView;
import com.syretra.android.BaseActivity;
import com.syretra.android.LogoutThread;

import java.util.ArrayList;
import java.util.List;

public class LottoHelper {
    public static final String SET_FOR_LIFE_1ST_PRIZE = "Set for Life 1st Prize";
    public static final String SET_FOR_LIFE_1ST_PRIZE_SHORT = "1st Prize";
    public static final String SET_FOR_LIFE_744_1ST_PRIZE_SHORT = "Division 1";
    public static final String SET_FOR_LIFE_744_2ND_PRIZE_SHORT = "Division 2";

    /**
     * Builds a plain explicit intent with no extra flags, so callers should pass an Activity
     * context; Android rejects starting an activity from a non-Activity context unless a new-task
     * flag is set.
     */
    public static void startStoreLocatorActivity(final Context context) {
        Intent intent = new Intent(context, RetailLocatorActivity.class);
        context.startActivity(intent);
    }

    /**
     * Determines the parameters (specification) for a Main/SummaryBet tile.
     *
     * @param index    tile index,
     *                 example 0=upper left, 1 = upper right, 2=lower left, 3=lower right.
     * @param tileSize area on the screen (width and height in pixels).
     *                 describing how much space can be allocated to each ProductTileView.
     * @return Layout Parameters Specification that will be used to configure tile features.
     */
    public static GridLayout.LayoutParams buildGridTileLayoutParameter(int index, TileSize tileSize) {
        // The threshold is 140dp converted to pixels. Tile dimensions at or below it fall back to
        // WRAP_CONTENT, so very small measured sizes let the content decide the size instead.
        final int MIN_GRID_TILE_SIZE_DP = AndroidHelper.dpToPx(140);

        // Both specs use an undefined start, span 1, FILL alignment and weight 1, so GridLayout
        // places tiles in order and shares spare space evenly across rows and columns.
        GridLayout.Spec rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL, 1f);
        GridLayout.Spec columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL, 1f);

        GridLayout.LayoutParams result = new GridLayout.LayoutParams();
        // Example: with 140dp equal to 420px, a heightPx of 500 is used as-is, while 420 or 300
        // becomes WRAP_CONTENT; width follows the same rule independently.
        result.height = (tileSize.heightPx > MIN_GRID_TILE_SIZE_DP) ? tileSize.heightPx : GridLayout.LayoutParams.WRAP_CONTENT;
        result.width = (tileSize.widthPx > MIN_GRID_TILE_SIZE_DP) ? tileSize.widthPx : GridLayout.LayoutParams.WRAP_CONTENT;

        result.columnSpec = columnSpec;
        result.rowSpec = rowSpec;

        // Margins draw 1dp dividers on a two-column grid. Odd indices (right column) get a right
        // margin, and indices 2 and up (below the first row) get a top margin. Index 0 gets none,
        // 1 gets right only, 2 gets top only, and 3 gets both.
        result.rightMargin = (index % 2 == 0) ? AndroidHelper.dpToPx(0) : AndroidHelper.dpToPx(1);
        result.topMargin = (index < 2) ? AndroidHelper.dpToPx(0) : AndroidHelper.dpToPx(1);

        return result;
    }


    /**
     * Returns the cart items that no longer match a current draw. An item stays valid when
     * detailedDrawList holds a draw of the same product whose number is at or below the item's
     * draw number. Lucky lotto items are skipped and never returned. Example: an item for draw 100
     * is valid if the list holds that product's draw 98 or 100, and invalid if it holds only draw
     * 102. An empty detailed list makes every non-lucky item invalid. Each item's draw and
     * productId must be non-null, since equals is called on them.
     */
    public static List<LocalCartItem> buildListOfInvalidDraws(List<LocalCartItem> localCartItems, List<Draw> detailedDrawList) {
        List<LocalCartItem> result = new ArrayList<LocalCartItem>();
        for (LocalCartItem i : localCartItems) {

            //lucky lotto draws are never treated as invalid
            if (i.draw.productId.equals(LottoProductProvider.ProductType.LUCKYLOTTO2.productId) || i.draw.productId.equals(LottoProductProvider.ProductType.LUCKYLOTTO5.productId)) {
                continue;
            }

            // Reset for every item; the inner loop stops at the first matching draw because one
            // match is enough.
            boolean isValidItem = false;
            for (Draw d : detailedDrawList) {
                if (i.draw.productId.equals(d.productId) && i.draw.drawNumber >= d.drawNumber) {
                    isValidItem = true;
                    break;
                }
            }
            if (!isValidItem) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * Maps the jurisdiction string to its membership card club name, with several jurisdictions
     * sharing one name. Any value that resolves to a jurisdiction outside these cases yields an
     * empty string.
     */
    public static String buildMemberShipCardClubName(String jurisdiction) {
        JurisdictionId jurisdictionId = JurisdictionId.valueOfWithFailSafe(jurisdiction);

        switch (jurisdictionId) {
            case AustraliaSA:
                return "EASIPLAY";
            case AustraliaTAS:
            case AustraliaNT:
            case AustraliaVIC:
                return "IXDAREN CARD";
            case AustraliaNSW:
            case AustraliaACT:
                return "PLAYERS CLUB";
            case AustraliaQLD:
                return "WINNERS CIRCLE";
            default:
                return "";
        }
    }

    /**
     * Builds the disclaimer for one draw in up to three layers. The product disclaimer comes
     * first, built without odds here so odds are not added twice. A special-draw line follows for
     * special draw types. The SA odds line goes last. An Undefined draw type returns only the
     * product disclaimer, with no odds line.
     */
    public static String buildPerDrawDisclaimer(String productId, String company, String drawTypeStr) {
        String result = composeDisclaimerWithoutDrawType(productId, company, false);

        LottoProductProvider.DrawType drawType = LottoProductProvider.DrawType.checkDrawType(drawTypeStr);

        if (LottoProductProvider.DrawType.Undefined == drawType) {
            return result;
        }

        if (LottoProductProvider.DrawType.isSpecialDrawType(drawType, productId)) {
            String str = LottoProductProvider.DrawType.buildPerDrawSpecialDisclaimer(drawType, productId);
            // The special line is skipped when it is empty or the disclaimer text already contains
            // it, which keeps a product disclaimer from repeating the same wording.
            if (JavaUtil.isValidStr(str) && !result.contains(str)) {
                result = JavaUtil.addLine(result, str);
            }
        }

        boolean isSaLotteries = LottoProductProvider.CompanyType.SALOTTERIES.is(company);
        String oddsOfWinning = LottoProductProvider.getLottoProduct(productId).getOddsOfWinningSA();

        // Odds text is kept only for the SA Lotteries company and only when the product supplies a
        // valid odds string; otherwise an empty string is passed to addLine.
        String oddsSAText = (!isSaLotteries || !JavaUtil.isValidStr(oddsOfWinning)) ? "" : oddsOfWinning;
        return JavaUtil.addLine(result, oddsSAText);
    }

    public static String buildSpecialTextForDrawListFrom(Draw draw) {
        return buildSpecialTextForDrawListFrom(draw, false);
    }

    /**
     * Returns the short label shown next to a draw in draw lists, or null when the draw needs
     * none. Super and mega draws show their division 1 amount followed by an asterisk. Other
     * special draw types use the provider's special text. Non-special draw types return null.
     */
    public static String buildSpecialTextForDrawListFrom(Draw draw, boolean useSimpleCurrency) {
        String result = null;
        LottoProductProvider.DrawType drawType = LottoProductProvider.DrawType.checkDrawType(draw.drawType);
        DrawExt draw_ext = DrawExt.buildInstanceFrom(draw);

        if (LottoProductProvider.DrawType.isSpecialListDrawType(drawType, draw.productId)) {
            if ((draw_ext.getDrawType().isSuperDraw() || draw_ext.getDrawType().isMegaDraw())) {
                // useSimpleCurrency picks the compact currency formatter over the standard one
                // with zero decimals; both add the same trailing asterisk.
                if (useSimpleCurrency) {
                    result = CurrencyUtil.formatCurrencySmart(draw.div1Amount, 0, 0, 0, 0) + "*";
                } else {
                    result = CurrencyUtil.formatCurrency(draw.div1Amount, 0, 0) + "*";
                }
            } else {
                result = LottoProductProvider.DrawType.buildSpecialDrawText(drawType, draw.productId);
                // Turns an invalid string from the provider into null, so callers only need a null
                // check to decide whether to show the label.
                if (!JavaUtil.isValidStr(result)) {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Shows the deep link's fragments in list order, each added to the back stack without
     * animation. A null list shows nothing, and the loop stops at the first null entry, so
     * fragments after it are not shown.
     */
    public static void buildToShowFragments(DeepLinkEnum deepLinkEnum, Bundle args, FragmentManager fragmentManager) {
        DeepLinkFragmentSequenceBuilder builder = new DeepLinkFragmentSequenceBuilder();
        List<IxdarenFragment> fragmentList = builder.buildFragmentList(deepLinkEnum, args);
        if (fragmentList == null) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment == null) {
                break;
            }
            ShowFragmentUtil.showFragmentNoAniWithStack(fragment, fragmentManager);
        }

    }

    /**
     * Switches the active company. The cart is emptied first so no items from the old company
     * survive. Then the company id is set and the cached product options are cleared. Last, the
     * app restarts to the home screen. context must be an Activity because it is cast for the
     * restart.
     */
    public static void commenceChangeCompanyOnly(Context context, JurisdictionId toJurisdictionId) {
        //commence Company Change
        LocalShoppingCardService.emptyLocalShoppingCart(); //cart is discarded

        // change up Company ID and clear product options
        Syretra.setCompanyId(toJurisdictionId.company.name());
        Syretra.getProductOptionsManager().clear();

        //restart the app
        FrontPageRefactor.restartToHome((Activity) context);
    }

    /**
     * Stores only the new jurisdiction id. It does not restart or clear anything, which is why
     * promptToChangeCompany follows it with commenceChangeCompanyOnly.
     */
    public static void commenceChangeJurisdictionOnly(Context context, JurisdictionId toJurisdictionId) {

        //change Jurisdiction
        Syretra.setJurisdictionId(toJurisdictionId.name());
    }

    /**
     * Two-argument form that always appends the SA odds line where it applies.
     */
    public static String composeDisclaimerWithoutDrawType(String productId, String company) {
        return composeDisclaimerWithoutDrawType(productId, company, true);
    }

    /**
     * Returns the product's disclaimer, followed by the SA odds line when addOdds is set, the
     * company is SA Lotteries and the product has valid odds text; otherwise an empty string is
     * passed to addLine.
     */
    public static String composeDisclaimerWithoutDrawType(String productId, String company, boolean addOdds) {
        String result = LottoProductProvider.getLottoProduct(productId).getProductDisclaimer();

        String oddsSAText = "";

        if (addOdds) {
            boolean isSaLotteries = LottoProductProvider.CompanyType.SALOTTERIES.is(company);
            String oddsOfWinning = LottoProductProvider.getLottoProduct(productId).getOddsOfWinningSA();

            if (isSaLotteries && JavaUtil.isValidStr(oddsOfWinning)) {
                oddsSAText = oddsOfWinning;
            }
        }

        return JavaUtil.addLine(result, oddsSAText);
    }

    public static List<Model<CreditCardSelectionModel>> createCreditCardOptionsModel(RegisteredCreditCardDetails[] existingCards) {
        return createCreditCardOptionsModel(existingCards, null);
    }

    /**
     * Builds the payment choices in a fixed order. A PayPal entry comes first when PayPal is
     * enabled in config, then one entry per registered card in array order, then an "add a card"
     * entry that is always last. Example: PayPal enabled with two cards gives four entries; PayPal
     * disabled with a null array gives only the add-card entry.
     */
    public static List<Model<CreditCardSelectionModel>> createCreditCardOptionsModel(RegisteredCreditCardDetails[] existingCards, Paypal configuredCardData) {
        List<Model<CreditCardSelectionModel>> list = new ArrayList<Model<CreditCardSelectionModel>>();

        if (Syretra.configManager.isPayPalEnabled()) {
            list.add(new CreditCardSelectionModel(CreditCardSelectionModel.SelectionType.payWithPayPal, configuredCardData));
        }

        if (existingCards != null && existingCards.length > 0) {
            CreditCardSelectionModel o;
            for (RegisteredCreditCardDetails card : existingCards) {
                o = new CreditCardSelectionModel(CreditCardSelectionModel.SelectionType.creditCard, card);
                list.add(o);
            }
        }
        list.add(new CreditCardSelectionModel(CreditCardSelectionModel.SelectionType.addACard, null));
        return list;
    }

    /**
     * Builds a snackbar coloured by the message type, with white text of up to five lines. It
     * lasts the four-second duration by default. When both a valid action label and a listener are
     * given, it switches to the long duration and adds a white action button that calls the
     * listener. The caller is responsible for showing it.
     */
    public static Snackbar createSnackBar(View view, String strMessage, IxdarenFragment.MessageType messageType, String actionText, ISnackBarActionListener action) {
        Snackbar snackbar = Snackbar.make(view, strMessage, Snackbar.LENGTH_LONG);
        if (snackbar == null) {
            return null;
        }
        //extra customization
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Syretra.getAndroidHelper().getColor(messageType.color));
        // The message TextView is found by the material library's snackbar_text id, since Snackbar
        // does not expose it directly.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text); //inner View
        textView.setMaxLines(5);
        textView.setTextColor(Syretra.getAndroidHelper().getColor(com.syretra.android.R.color.WHITE));
        // This custom duration replaces LENGTH_LONG from make; it is overridden again below when
        // an action is attached.
        snackbar.setDuration(TOAST_DURATION_FOUR_SECONDS);

        if (JavaUtil.isValidStr(actionText) && action != null) {
            snackbar.setDuration(TOAST_LONG_DURATION);
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.setAction(actionText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    action.onActionClick();
                }
            });
        }
        return snackbar;
    }

    /**
     * TRANSPARENT_VALUE evaluates to (100 * 30) / 100 = 30, which is passed unchanged with the
     * colour to AndroidHelper.createTransparentColor.
     */
    public static int createTransparentColorValue(int rgbColorValue) {
        final int TRANSPARENT_VALUE = (100 * 30) / 100;
        return AndroidHelper.createTransparentColor(rgbColorValue, TRANSPARENT_VALUE);
    }

    /**
     * Tints the shared back-arrow drawable with the given colour and installs it as the action
     * bar's up indicator with a content description. A colorId of 0 is treated as no colour, and
     * the method returns without changing anything.
     */
    public static void customBackButton(Context context, ActionBar actionBar, int colorId) {
        if (colorId == 0) {
            return;
        }
        // APPLY TO ACTION BAR BACK BUTTON
        //get the pointer to the default back image,
        final Drawable backDrawable = Syretra.getAndroidHelper().getDrawable(com.syretra.android.R.drawable.back_arrow_button);
        // ... and then apply custom filter to it!
        if (backDrawable != null) {
            // SRC_ATOP keeps the arrow's alpha shape and replaces its colours with the tint, so
            // only the arrow's visible pixels take the new colour.
            backDrawable.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_ATOP);
        }

        if (actionBar != null) {
            //use the tinted back arrow as the home icon
            actionBar.setHomeAsUpIndicator(backDrawable);
            actionBar.setHomeActionContentDescription("navigate up");
        }
    }

    /**
     * Darkens a colour by scaling its HSV value (brightness) by 0.8 while keeping hue and
     * saturation. Example: a value of 0.5 becomes 0.4.
     */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // value component
        float dk = 0.8f;
        hsv[2] *= dk;
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * Dismisses only a snackbar that is showing or queued; null or already finished snackbars are
     * ignored.
     */
    public static void dismissSnackBar(Snackbar snackBar) {
        if (snackBar != null && snackBar.isShownOrQueued()) {
            snackBar.dismiss();
        }
    }

    /**
     * True only for a positive subscription item number; a null number returns false. summary
     * itself must be non-null.
     */
    public static boolean existsSubscription(TicketSummary summary) {
        if (summary.subscriptionItemNo == null) {
            return false;
        }
        return (summary.subscriptionItemNo.intValue() > 0);
    }

    /**
     * Prints a stack trace for a new Error carrying the message; nothing is thrown, so execution
     * continues after the call.
     */
    public static void fatalError(String message) {
        new Error(message).printStackTrace();
    }

    /**
     * Picks, for each supported lucky lotto product, the raw draw with the lowest draw number.
     * Draws are added in the order the supported products are listed. Example: raw draws L2 #12,
     * L2 #10 and L5 #7, with supported products [L5, L2], give [L5 #7, L2 #10]. A supported
     * product with no raw draw adds nothing.
     */
    public static List<LuckyDraw> filterLuckyLottoDraws(List<LuckyDraw> rawDrawList, SharedPrefRepository sharedPrefRepository) {
        ArrayList<LuckyDraw> result = new ArrayList<LuckyDraw>();

        // Placeholder draws set to Integer.MAX_VALUE act as "not found yet": any real draw number
        // is lower and replaces them, and a placeholder still at MAX_VALUE is never added.
        LuckyDraw currentInLoopLucky2 = new LuckyDraw();
        LuckyDraw currentInLoopLucky5 = new LuckyDraw();

        currentInLoopLucky2.drawNumber = Integer.MAX_VALUE;
        currentInLoopLucky5.drawNumber = Integer.MAX_VALUE;

        ArrayList<String> supportedProductList = new ArrayList<String>();
        // Only lucky lotto product ids are kept from the supported list; other products play no
        // part in this filter.
        for (String i : sharedPrefRepository.getSupportedProducts()) {
            if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(i) ||
                    LottoProductProvider.ProductType.LUCKYLOTTO5.is(i))
                supportedProductList.add(i);
        }

        for (LuckyDraw currentLoopDraw : rawDrawList) {
            if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(currentLoopDraw.productId)) {
                currentInLoopLucky2 = (currentLoopDraw.drawNumber < currentInLoopLucky2.drawNumber) ? currentLoopDraw : currentInLoopLucky2;
            } else if (LottoProductProvider.ProductType.LUCKYLOTTO5.is(currentLoopDraw.productId)) {
                currentInLoopLucky5 = (currentLoopDraw.drawNumber < currentInLoopLucky5.drawNumber) ? currentLoopDraw : currentInLoopLucky5;
            }
        }

        // Each matching entry in the supported list adds its product's draw once.
        for (String productId : supportedProductList) {
            if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(productId)) {
                if (currentInLoopLucky2.drawNumber < Integer.MAX_VALUE) {
                    result.add(currentInLoopLucky2);
                }
            }
            if (LottoProductProvider.ProductType.LUCKYLOTTO5.is(productId)) {
                if (currentInLoopLucky5.drawNumber < Integer.MAX_VALUE) {
                    result.add(currentInLoopLucky5);
                }
            }
        }
        return result;
    }

    /**
     * Prefers the live company display name and falls back to the temp copy held on Syretra when
     * it is null.
     */
    public static String getCompanyDisplayName() {
        String value = Syretra.getCompanyDisplayName();
        return (value != null) ? value : Syretra.tempCompanyDisplayName;
    }

    /**
     * Returns the live provider id and copies it into Syretra.tempCompanyId, so the last known id
     * is still returned when the live value is later null.
     */
    public static String getCompanyId() {
        String value = Syretra.getLottoProviderId();
        if (value != null) {
            Syretra.tempCompanyId = value;
            return value;
        }
        return Syretra.tempCompanyId;
    }

    /**
     * Prefers the live company logo URL and falls back to the temp copy on Syretra when it is
     * null.
     */
    public static String getCompanyImageURL() {
        String value = Syretra.getCompanyLogoUrl();
        return (value != null) ? value : Syretra.tempCompanyLogoURL;
    }

    /**
     * Resolves the theme factory from getCompanyId, so it uses the cached company id when the live
     * one is unavailable.
     */
    public static CompanyThemeFactory getCompanyThemeFactory() {
        return LottoThemeProvider.getCompanyThemeFactory(getCompanyId());
    }

    public static CustomerDetails getCustomerDetails() {
        return Syretra.getCustomerSessionManager().getCustomerDetails();
    }

    /**
     * Builds the draw date text for a ticket. Lucky products with an unknown first draw date get a
     * placeholder sentence. Tickets covering a single draw show that draw's date. Everything else
     * shows a range from the first to the last draw date. A null summary gives an empty string.
     */
    public static String getDrawDate(TicketSummary summary) {
        String result = "";
        if (summary == null) {
            return result;
        }

        if (isLuckyProduct(summary.productId) && DateTimeUtil.isUnknownDrawDate(summary.firstDrawDate)) {
            result = "Draw date to be confirmed";
        } else {
            if (isSingleDraw(summary.firstDrawNo, summary.lastDrawNo)) {
                result = LottoStrUtil.buildDrawDateDisplayStr(summary.firstDrawDate);
            } else {
                // This branch also runs when either draw number fails isSingleDraw's validity
                // check, so both firstDrawDate and lastDrawDate must be set here.
                result = DateTimeUtil.buildDateRangeString(summary.firstDrawDate.toApiFormatString(),
                        summary.lastDrawDate.toApiFormatString());
            }
        }
        return result;
    }

    /**
     * Example: first and last draw numbers 100 and 100 give "100"; 100 and 103 give "100 - 103". A
     * null summary gives an empty string.
     */
    public static String getDrawNumber(TicketSummary summary) {
        String result = "";
        if (summary == null) {
            return result;
        }

        if (isSingleDraw(summary.firstDrawNo, summary.lastDrawNo)) {
            result = summary.firstDrawNo.toString();
        } else {
            result = summary.firstDrawNo + " - " + summary.lastDrawNo;
        }
        return result;
    }

    public static String getDrawSubtitle(Draw draw) {
        return DrawExt.buildInstanceFrom(draw).buildDrawSubTitle();
    }

    /**
     * Uses the stored favourite name when it is a valid string. Otherwise it builds a name from
     * the product's full name, a space and the favourite id. A null favourite returns null.
     */
    public static String getFavouriteName(LotteriesFavourite favourite) {
        String result = null;
        if (favourite != null) {
            result = (JavaUtil.isValidStr(favourite.favouriteName)) ? favourite.favouriteName :
                    Syretra.getProductFullName(favourite.productId) + " " + favourite.favouriteId;
        }
        return result;
    }

    /**
     * Returns the manager's current fragment list directly, so callers see whatever
     * FragmentManager returns.
     */
    public static List<Fragment> getFragmentsFrom(FragmentManager manager) {
        return manager.getFragments();
    }

    /**
     * Reads the stored jurisdiction id and converts it with the fail-safe lookup.
     */
    public static JurisdictionId getJurisdiction() {
        return JurisdictionId.valueOfWithFailSafe(Syretra.getJurisdictionId());
    }

    /**
     * Returns the jackpot title for the two lucky lotto products, and an empty string for any
     * other product id.
     */
    public static String getLuckyLottoProductTitle(String productId) {
        String title = "";
        if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(productId))
            title = "Super Jackpot";
        else if (LottoProductProvider.ProductType.LUCKYLOTTO5.is(productId))
            title = "Mega Jackpot";
        return title;
    }

    /**
     * In production this returns "v" plus the version name. Otherwise it returns the version name,
     * the build string resource in parentheses, a newline and the config server environment name.
     * f supplies the resources for that build string.
     */
    public static String getProductVersionText(PackageInfo packageInfo, Fragment f) {
        // version text; non-prod builds also show the build number and environment
        final String ENVIRONMENT = Syretra.getConfigServerEnvironment();
        String result = Syretra.isProdEnvironment() ? "v" + packageInfo.versionName :
                packageInfo.versionName + "(" + f.getResources().getString(com.syretra.android.R.string.teamcity_build) + ")\n" + ENVIRONMENT;

        return result;
    }

    /**
     * Returns the product's formatted subscription cost. The per-draw amount is subscriptionCost
     * plus commissionCost, added as decimals and then converted to double; for example 10.50 plus
     * 0.55 gives 11.05. An empty string is returned when the subscription or any of gameCount,
     * productId, subscriptionCost or commissionCost is null.
     */
    public static String getSubscriptionCost(Subscription subscription) {
        if (subscription == null || subscription.gameCount == null || subscription.productId == null ||
                subscription.subscriptionCost == null || subscription.commissionCost == null) {
            return "";
        }
        LottoProduct lottoProduct = LottoProductProvider.getLottoProduct(subscription.productId);
        double costOfEachSubscriptionPerDraw = subscription.subscriptionCost.add(subscription.commissionCost).doubleValue();

        String result = lottoProduct.getSubscriptionCost(costOfEachSubscriptionPerDraw);
        return result;
    }

    /**
     * Same input rules and per-draw sum as getSubscriptionCost, but the sum is passed to the
     * product's draw cost description formatter instead.
     */
    public static String getSubscriptionDrawCostDescription(Subscription subscription) {
        if (subscription == null || subscription.gameCount == null || subscription.productId == null ||
                subscription.subscriptionCost == null || subscription.commissionCost == null) {
            return "";
        }
        LottoProduct lottoProduct = LottoProductProvider.getLottoProduct(subscription.productId);
        double costOfEachSubscriptionPerDraw = subscription.subscriptionCost.add(subscription.commissionCost).doubleValue();

        String result = lottoProduct.getSubscriptionDrawCostDescription(costOfEachSubscriptionPerDraw);
        return result;
    }

    /**
     * Returns a short label for the subscription's schedule type. Weekly shows the draw count
     * followed by the pluralised word "Draw". Jackpot shows the threshold in compact currency
     * form. SuperDraw, MegaDraw and None show fixed words, and any other type returns an empty
     * string. type, maxDrawCount and jackpotAmount must all be non-null, even for types that use
     * neither number, or an empty string is returned.
     */
    public static String getSubscriptionDrawTitle(Subscription subscription) {
        if (subscription == null || subscription.type == null || subscription.maxDrawCount == null || subscription.jackpotAmount == null) {
            return "";
        }

        String result = "";
        switch (subscription.type) {
            case Indefinitely:
                result = SubscribeByDrawModel.EVERY_DRAW;
                break;
            case Weekly:
                result = subscription.maxDrawCount + JavaUtil.pluralStr(subscription.maxDrawCount.intValue(), " Draw", false);
                break;
            case Jackpot:
                result = "Jackpots over " + CurrencyUtil.FormatCurrencySmartK(subscription.jackpotAmount.doubleValue(), 0, 0, 0, 0, false);
                break;

            case SuperDraw:
                result = "Superdraws";
                break;

            case MegaDraw:
                result = "Megadraws";
                break;
            case None:
                result = "None";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Lucky lotto products take their entry type from the subscription's sequential flag. Other
     * products take it from the first game's autoPick flag, and return an empty string when there
     * are no games. subscriptionBetDetails must be non-null.
     */
    public static String getSubscriptionEntryType(SubscriptionBetDetails subscriptionBetDetails) {
        String result = "";

        if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(subscriptionBetDetails.productId) ||
                LottoProductProvider.ProductType.LUCKYLOTTO5.is(subscriptionBetDetails.productId)) {
            result = LottoProductProvider.getLottoProduct(subscriptionBetDetails.productId).getSubscriptionEntryType(subscriptionBetDetails.sequential);
        } else {
            if (subscriptionBetDetails.games != null && subscriptionBetDetails.games.size() > 0) {
                result = LottoProductProvider.getLottoProduct(subscriptionBetDetails.productId).getSubscriptionEntryType(subscriptionBetDetails.games.get(0).autoPick);
            }
        }
        return result;
    }

    /**
     * Returns the product's game description for gameCount. The subscription, gameCount, productId
     * and subscriptionCost must all be non-null, or an empty string is returned.
     */
    public static String getSubscriptionGameDescription(Subscription subscription) {
        if (subscription == null || subscription.gameCount == null || subscription.productId == null || subscription.subscriptionCost == null) {
            return "";
        }
        LottoProduct lottoProduct = LottoProductProvider.getLottoProduct(subscription.productId);

        String result = lottoProduct.getSubscriptionGameDescription(subscription.gameCount.intValue());
        return result;
    }

    /**
     * Maps the subscription's product id through its product type and returns that type's
     * productId, or an empty string for a null subscription or product id.
     */
    public static String getSubscriptionProduct(Subscription subscription) {
        if (subscription == null || subscription.productId == null) {
            return "";
        }
        return LottoProductProvider.getProductType(subscription.productId).productId;
    }

    /**
     * Returns the product's label for the game count, or an empty string when the subscription,
     * gameCount or productId is null.
     */
    public static String getSubscriptionGameLabel(Subscription subscription) {
        if (subscription == null || subscription.gameCount == null || subscription.productId == null) {
            return "";
        }
        LottoProduct lottoProduct = LottoProductProvider.getLottoProduct(subscription.productId);
        return lottoProduct.getProductGameStr(subscription.gameCount);
    }

    /**
     * @param listOfRegisteredCC registered credit cards, may be null or empty
     * @return the first card marked as authorised, or null if there is none
     */
    public static RegisteredCreditCardDetails hasAuthorisedCreditCards(RegisteredCreditCardDetails[] listOfRegisteredCC) {
        if (listOfRegisteredCC != null && listOfRegisteredCC.length > 0) {
            for (RegisteredCreditCardDetails temp : listOfRegisteredCC) {
                if (temp.authorised) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * Reverses showLoading. It stops the spinner, removes the foreground and enables the view and
     * its direct children. Nested descendants are not touched. Every direct child is enabled,
     * whatever state it had before showLoading. Below API 23 (M), or with a null drawable, it does
     * nothing, which matches the null that showLoading returns in those cases.
     */
    public static void hideLoading(View view, CircularProgressDrawable circular) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (circular == null) {
            return;
        }

        circular.stop();
        view.setForeground(null);
        view.setEnabled(true);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;

            for (int i = 0; i < vg.getChildCount(); i++) {
                vg.getChildAt(i).setEnabled(true);
            }
        }

    }

    /**
     * True only when the fragment is a hub fragment whose class-name tag equals the account hub
     * tag; any other listener type is false.
     */
    public static boolean isAtAccountHub(FragmentCallbackListener currentFragment) {
        if (currentFragment instanceof BaseHubFragment) {
            return ((BaseHubFragment) currentFragment).getClassNameTag().equals("AccountFragmentHub");
        }
        return false;
    }

    /**
     * True only for a non-null SPECIFIC API error whose code Syretra lists as a logout code.
     */
    public static boolean isLogoutError(ResponseUtil.TheLottThrowable error) {
        //specific api error whose code is one of the logout error codes
        return (error != null && error.errorType == ResponseSubscriber.ErrorType.SPECIFIC && Syretra.isLogoutErrorCode(error.errorCode));
    }

    public static boolean isLuckyProduct(LotteriesProduct productId) {
        if (productId == null) {
            return false;
        }
        return (productId == LotteriesProduct.LuckyLotteries2 || productId == LotteriesProduct.LuckyLotteries5);
    }

    /**
     * True when both numbers pass JavaUtil.isValidInteger and are equal. Compare intValue rather
     * than with == on the Integer objects, because boxed values outside the small-integer cache
     * are distinct objects. Example: 5 and 5 give true, and 5 and 6 give false.
     */
    public static boolean isSingleDraw(Integer firstDrawNo, Integer lastDrawNo) {
        if (!JavaUtil.isValidInteger(firstDrawNo) ||
                !JavaUtil.isValidInteger(lastDrawNo) ||
                firstDrawNo.intValue() != lastDrawNo.intValue()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A ticket counts as a syndicate ticket only when its syndicate id is present and positive.
     */
    public static boolean isSyndicate(TicketSummary summary) {
        if (summary == null || summary.syndicateId == null || summary.syndicateId <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Copies five service endpoints from the config manager into static IxdarenConfig fields,
     * passing an empty string as each lookup's second argument. Code that reads these fields sees
     * the config as it was when this last ran, so it should run again after the config changes.
     */
    public static void loadEndPointValues() {
        //loads service end point values from the config manager into static config fields
        IxdarenConfig.apiDataEndpointNew = Syretra.configManager.getServiceEndPoint("IxdarenAPIDataNew", "");
        IxdarenConfig.apiDataEndpoint = Syretra.configManager.getServiceEndPoint("IxdarenAPIData", "");
        IxdarenConfig.apiAkamaiEndpoint = Syretra.configManager.getServiceEndPoint("IxdarenAPIAkamai", "");
        IxdarenConfig.apiAccountEndpoint = Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions", "");
        IxdarenConfig.apiTheLottEndpoint = Syretra.configManager.getServiceEndPoint("IxdarenAPIIxdarenOnline", "");
    }

    /**
     * Starts a LogoutThread for the activity with an empty argument array; callDeleteToken is
     * passed to the thread unchanged.
     */
    public static void logout(Activity activity, boolean callDeleteToken) {
        new LogoutThread(activity, callDeleteToken).execute(new String[0]);
    }

    /**
     * Converts a bet draw result into a minimal Draw. A null draw number becomes 0. The division 1
     * amount is marked unknown and cleared, and surpriseGame is set. A null input returns a new
     * Draw with none of these fields set.
     */
    public static Draw mapFromLottoBetDrawToDraw(LotteriesBetDrawWins lottoBetDraw) {
        Draw draw = new Draw();
        if (lottoBetDraw != null) {
            draw.productId = lottoBetDraw.productId;
            draw.drawDisplayName = lottoBetDraw.drawDisplayName;
            draw.drawDate = lottoBetDraw.drawDate;
            draw.drawNumber = (lottoBetDraw.drawNumber == null) ? 0 : lottoBetDraw.drawNumber.intValue();
            draw.drawLogoUrl = lottoBetDraw.drawLogoUrl;
            draw.isDiv1Unknown = true;
            draw.div1Amount = null;
            draw.surpriseGame = true;
        }
        return draw;
    }

    /**
     * Acts only for logout errors, and ignores a null activity. startLogoutSession chooses a
     * non-cancellable alert that logs out, instead of a question that lets the user log in again.
     */
    public static void proceedLogoutCheck(Activity activity, ResponseUtil.TheLottThrowable error, boolean startLogoutSession) {
        if (activity == null) {
            return;
        }

        if (isLogoutError(error)) {
            if (startLogoutSession) {
                promptThenLogout(activity);
            } else {
                promptThenLogin(activity);
            }
        }
    }

    /**
     * Asks the user to log in again. The first callback, listed with the cancel label, logs out
     * and deletes the token. The second, listed with the login label, opens the login screen.
     */
    public static void promptThenLogin(final Activity activity) {
        ErrorAndAlertDialogs.askQuestionAndThen(activity,
                com.syretra.android.R.string.need_login_prompt_title,
                com.syretra.android.R.string.need_login_prompt_message,
                com.syretra.android.R.string.cancel,
                com.syretra.android.R.string.login,
                new BaseActivity.AndThen() {
                    @Override
                    public void doThis() {
                        logout(activity, true);
                    }
                },
                new BaseActivity.AndThen() {
                    @Override
                    public void doThis() {
                        showLoginActivity(activity);
                    }
                });
    }

    /**
     * Shows a non-cancellable alert whose only outcome is logging out with token deletion, so the
     * user cannot dismiss it and stay signed in.
     */
    public static void promptThenLogout(final Activity activity) {
        ErrorAndAlertDialogs.showAlertAndThenNotCancelable(activity,
                com.syretra.android.R.string.need_login_prompt_title,
                com.syretra.android.R.string.need_login_prompt_message,
                () -> logout(activity, true)
        );
    }


    /**
     * Confirms a jurisdiction change; cancelling does nothing because its callback is null.
     */
    public static void promptToChangeCompany(final Context context, final JurisdictionId toJurisdictionId) {
        ErrorAndAlertDialogs.askQuestionAndThen(context,
                com.syretra.android.R.string.change_jurisdiction_prompt_title,
                com.syretra.android.R.string.change_jurisdiction_prompt_message,
                com.syretra.android.R.string.cancel,
                com.syretra.android.R.string.ok,
                null,
                new BaseActivity.AndThen() {
                    @Override
                    public void doThis() {
                        // The jurisdiction is stored first because the company change that follows
                        // restarts the app, and the new jurisdiction must already be saved when
                        // the app starts again.
                        LottoHelper.commenceChangeJurisdictionOnly(context, toJurisdictionId);
                        LottoHelper.commenceChangeCompanyOnly(context, toJurisdictionId);
                    }
                }
        );
    }

    /**
     * Copies the view's current layout params into LinearLayout params and sets the weight, so vw
     * must already have layout params. The int weight is stored as a float.
     */
    public static void setLayoutWeight(int weight, View vw) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(vw.getLayoutParams());
        params.weight = weight;
        vw.setLayoutParams(params);
    }

    /**
     * Overlays a white spinning progress drawable (20dp radius, 4dp stroke) as the view's
     * foreground and disables the view and its direct children. It returns the drawable so the
     * caller can later pass it to hideLoading. It returns null and changes nothing below API 23
     * (M), where View.setForeground is not available, or when view is null.
     */
    public static CircularProgressDrawable showLoading(View view) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        if (view == null) {
            return null;
        }

        CircularProgressDrawable circular = new CircularProgressDrawable(Syretra.getContext());
        circular.setCenterRadius(AndroidHelper.dpToPx(20));
        circular.setStrokeWidth(AndroidHelper.dpToPx(4));
        circular.setColorSchemeColors(Color.WHITE);
        circular.start();

        view.setForeground(circular);
        view.setEnabled(false);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;

            for (int i = 0; i < vg.getChildCount(); i++) {
                vg.getChildAt(i).setEnabled(false);
            }
        }

        return circular;
    }

    public static void showLoginActivity(final Context context) {
        showLoginActivity(context, false);
    }

    /**
     * Opens the login screen and passes launchJoinUpRequest under the LAUNCH_JOINUP_REQUEST_KEY
     * extra.
     */
    public static void showLoginActivity(final Context context, boolean launchJoinUpRequest) {
        Intent loginActivity = new Intent(context, LoginActivity.class);
        loginActivity.putExtra("LAUNCH_JOINUP_REQUEST_KEY", launchJoinUpRequest);
        context.startActivity(loginActivity);
    }

    public static void showLoginActivity(IxdarenFragment ixdarenFragment, final Context context, int requestCode) {
        showLoginActivity(ixdarenFragment, context, requestCode, false);
    }

    /**
     * Same intent as the context-only form, but started through the fragment with requestCode, so
     * the result is delivered to that fragment's onActivityResult.
     */
    public static void showLoginActivity(IxdarenFragment ixdarenFragment, final Context context, int requestCode, boolean launchJoinUpRequest) {
        Intent loginActivity = new Intent(context, LoginActivity.class);
        loginActivity.putExtra("LAUNCH_JOINUP_REQUEST_KEY", launchJoinUpRequest);
        ixdarenFragment.startActivityForResult(loginActivity, requestCode);
    }

    /**
     * Updates the subtitle in the custom action bar view that updateTitleAndImage installed, so
     * that method must run first. An invalid subtitle hides the subtitle view; otherwise it is
     * shown with the given colour resource. A missing support action bar leaves everything
     * unchanged.
     */
    public static void updateSubTitle(AppCompatActivity activityContainingActionBar, String subTitle, int color) {
        if (activityContainingActionBar.getSupportActionBar() == null) {
            return;
        }
        View customViewWrapper = activityContainingActionBar.getSupportActionBar().getCustomView();
        AutoResizeTextView txtView = (AutoResizeTextView) customViewWrapper.findViewById(com.syretra.android.R.id.action_bar_sub_title);

        if (!JavaUtil.isValidStr(subTitle)) {
            txtView.setVisibility(View.GONE);
            return;
        }

        txtView.setVisibility(View.VISIBLE);
        txtView.setText(subTitle);
        txtView.setMinTextSize(0.17f);
        txtView.setTextColor(Syretra.getAndroidHelper().getColor(color));

        activityContainingActionBar.getSupportActionBar().setCustomView(customViewWrapper);
    }

    public static void updateTitleAndImage(AppCompatActivity activityContainingActionBar, String title) {
        updateTitleAndImage(activityContainingActionBar, title, com.syretra.android.R.color.perfect_purple);
    }

    /**
     * Replaces the action bar's default title with a newly inflated centred custom layout. It sets
     * the title text when one is given, colours it and hides the layout's subtitle. Nothing
     * changes when there is no support action bar or textColor is 0. A null title leaves the
     * layout's own text in place.
     */
    public static void updateTitleAndImage(AppCompatActivity activityContainingActionBar, String title, int textColor) {
        if (activityContainingActionBar.getSupportActionBar() == null) {
            return;
        }

        if (textColor == 0) {
            return;
        }

        // Custom view display is switched on before the title is switched off. These flags stay
        // set even if the inflater lookup below returns early.
        activityContainingActionBar.getSupportActionBar().setDisplayShowCustomEnabled(true);
        activityContainingActionBar.getSupportActionBar().setDisplayShowTitleEnabled(false);

        //creates what will be the replacement titlebar
        LayoutInflater inflater = (LayoutInflater) activityContainingActionBar.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) {
            return;
        }

        int layout = com.syretra.android.R.layout.actionbar_custom_title_view_centered;

        View customViewWrapper = inflater.inflate(layout, null);

        AutoResizeTextView txtView = (AutoResizeTextView) customViewWrapper.findViewById(com.facebook.R.id.action_bar_title);

        if (title != null) {
            txtView.setText(title);
            txtView.setMinTextSize(0.17f);
        }

        txtView.setTextColor(Syretra.getAndroidHelper().getColor(textColor));

        // The subtitle starts hidden so a new title never shows stale subtitle text;
        // updateSubTitle makes it visible again.
        txtView = (AutoResizeTextView) customViewWrapper.findViewById(com.syretra.android.R.id.action_bar_sub_title);
        txtView.setVisibility(View.GONE);

        //attach the newly made title into the actionbar
        activityContainingActionBar.getSupportActionBar().setCustomView(customViewWrapper);
    }

    /**
     * Returns the maximum sequential number count. Companies that are not SA get 2000. For SA,
     * lucky lotto 2 gets 454 and lucky lotto 5 gets 181, and any other product gets 0.
     */
    public static int getMaxSequentialNumberCount(String companyStr, String productId) {
        LottoProductProvider.CompanyType companyType = LottoProductProvider.CompanyType.checkValueOf(companyStr);


        // SA Lotteries cap the sequential number count per lucky lotto product
        if (companyType.isSa()) {
            LottoProductProvider.ProductType pType = LottoProductProvider.ProductType.valueOfWithFailSafe(productId);

            if (pType.isLuckyLotteries2()) {
                return 454;
            } else if (pType.isLuckyLotteries5()) {
                return 181;
            } else {
                return 0;
            }
        } else {
            return 2000;
        }
    }


    /**
     * Returns the ball diameter, or the gap when isBall is false, in dp for a row of balls. Rows
     * of 1 to 6 balls get 40 and 8. Rows of 7 get 35 and 7, 8 get 30 and 7, and 9 get 28 and 5.
     * Ten or more, and zero or negative counts, get 26 and 5. Example: 8 balls need 8*30 + 7*7 =
     * 289dp if the gap is used between balls.
     */
    public static int getBallOrGapSizeDP(int ballCount, boolean isBall) {
        switch (ballCount) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return (isBall) ? 40 : 8;
            case 7:
                return (isBall) ? 35 : 7;
            case 8:
                return (isBall) ? 30 : 7;
            case 9:
                return (isBall) ? 28 : 5;
            case 10:
                return (isBall) ? 26 : 5;
            default:
                return (isBall) ? 26 : 5;
        }
    }

    /**
     * Maps the sequential flag to the lucky game type label, "Sequential" or "Random".
     */
    public static String getLuckyGameType(boolean isSequential) {
        return (isSequential) ? "Sequential" : "Random";
    }

    public static enum AuthorisationRequester {
        AUTHORISATION_SCREEN
    }

    /**
     * Callback for the action button that createSnackBar adds; onActionClick runs on each click of
     * that button.
     */
    public interface ISnackBarActionListener {
        void onActionClick();
    }


    /**
     * Default snackbar duration in milliseconds, set in createSnackBar when there is no action.
     */
    private static int TOAST_DURATION_FOUR_SECONDS = 4000;
    /**
     * Snackbar duration in milliseconds, used instead of the default when an action button is
     * attached.
     */
    private static int TOAST_LONG_DURATION = 40000;
}
