/*
 * Shows the confirmation screen for a lottery entry. It is built from a product name, draw, cost
 * and PurchaseOptions that newInstance stores and onAttach reads back. Lifecycle events go to a
 * ConfirmationPresenter, which calls back through the RequiredViewOps methods to fill the game
 * text, the disclaimer, the favourite and subscription cells and the verify-now banner. Favourite,
 * subscription, edit/remove and add-to-cart actions open dialogs or screens under request codes.
 * onActivityResult routes their results into the cells, the presenter and the PurchaseOptions
 * object that the presenter shares. onAttach must run before onCreate and onViewCreated, because
 * both use draw and the presenter.
 */
package com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.activity.identity_verification.IdentityVerificationActivity;
import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.ConfirmationFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.presenter.ConfirmationPresenter;
import com.ixdaren.android.fragment.lotto_hub.progress_addtocart_fragment.ProgressAddToCartFragment;
import com.ixdaren.android.fragment.lotto_hub.save_favourite_fragment.SaveFavouriteFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.SaveSubscriptionFragment;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.SaveSubscriptionNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.CallbackUtil;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.LottoPurchaseHelper;
import com.ixdaren.android.view.ConfirmationFragmentCell;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.syretra.android.BaseActivity;
import com.syretra.android.LottoViewFavouriteNumbersActivity;
import com.syretra.android.R;

import java.math.BigDecimal;

public class ConfirmationFragment extends IxdarenFragment implements ConfirmationFragmentMVP.RequiredViewOps {

    private TextView gameDetailTextView;
    private TextView viewFavouriteNumber;
    private ConfirmationFragmentCell saveFavouriteLayout;
    private Button addToCartButton;
    private ConfirmationFragmentCell saveSubscriptionLayout;
    private TextView disclaimerTextView;
    private TextView verifyButton;
    private RelativeLayout verifyNowView;
    /**
     * Both are taken from the product theme in onAttach and reused whenever a favourite or
     * subscription cell is redrawn, in its init or ready state.
     */
    private Drawable favouritesOptionBackground;
    private Drawable subscriptionOptionBackground;

    /**
     * Stays null until onCreateOptionsMenu runs, so expandDisclaimerPanel and
     * collapseDisclaimerPanel do nothing before the menu exists.
     */
    private MenuItem infoMenuItem;


    private double cost;
    private String productName;
    private Draw draw;
    private PurchaseOptions purchaseOptions;
    /**
     * Null means no subscription is set. It is filled from the request 333 result, cleared on a
     * remove, and passed back into SaveSubscriptionFragment when that screen is reopened.
     */
    private Model<SetupSubscriptionDetail> subscriptionModel;


    private FragmentCallbackListener fragmentCallbackListener;

    private ConfirmationFragmentMVP.PresenterOps presenter;

    /**
     * The values go into the arguments Bundle so they survive re-creation of the fragment. The
     * keys must match the ones read in onAttach, and Draw and PurchaseOptions must be
     * Serializable.
     */
    public static ConfirmationFragment newInstance(String productName, Draw draw, double cost, PurchaseOptions purchaseOptions) {
        ConfirmationFragment fragment = new ConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productName", productName);
        bundle.putDouble("productCost", cost);
        bundle.putSerializable("productDraw", draw);
        bundle.putSerializable("PurchaseOptions", purchaseOptions);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // The fragment is meant to come from newInstance. onCreate, onViewCreated and
        // getTopBarColor all dereference draw, and onViewCreated also dereferences
        // purchaseOptions.
        if (arguments != null) {
            cost = arguments.getDouble("productCost");
            productName = arguments.getString("productName");
            draw = (Draw) arguments.getSerializable("productDraw");
            purchaseOptions = (PurchaseOptions) arguments.getSerializable("PurchaseOptions");

            LottoTheme theme = LottoHelper.getCompanyThemeFactory().getProductThemeColor(draw.productId);
            favouritesOptionBackground = theme.getFavouritesOptionBackground();
            subscriptionOptionBackground = theme.getSubscriptionIconBackground();
        }
        // Kept for showSaveSubscriptionDialog, which navigates through this listener instead of
        // showing a dialog.
        fragmentCallbackListener = CallbackUtil.getCallback(FragmentCallbackListener.class, this);
        // The presenter is created here, before onCreate and onViewCreated, which both use it. It
        // holds the same draw and purchaseOptions objects that this fragment later changes.
        presenter = new ConfirmationPresenter(this, draw, purchaseOptions, new SharedPrefRepositoryImpl(getContext()));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onCreateOptionsMenu add the info icon. setDisclaimerText can switch this off again
        // when there is no disclaimer.
        setHasOptionsMenu(true);
        AnalyticsUtil.confirmYourEntry(draw.productId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtp_confirmation_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gameDetailTextView = (TextView) view.findViewById(R.id.game_detail);
        viewFavouriteNumber = (TextView) view.findViewById(R.id.view_favourite_number);
        saveFavouriteLayout = (ConfirmationFragmentCell) view.findViewById(R.id.save_favourite_layout);
        saveSubscriptionLayout = (ConfirmationFragmentCell) view.findViewById(R.id.subscription_layout);
        addToCartButton = (Button) view.findViewById(R.id.btn_add_to_cart);
        verifyNowView = (RelativeLayout) view.findViewById(R.id.viewVerifyNow);

        TextView favouriteDisplayNameTextView = (TextView) view.findViewById(R.id.favourite_display_name);
        ImageView productIconImageView = (ImageView) view.findViewById(R.id.product_icon);

        String createdFromDrawDisplayName = purchaseOptions.getDrawDisplayName();
        // Without a display name, the text view keeps whatever visibility the layout gives it.
        if (createdFromDrawDisplayName != null) {
            favouriteDisplayNameTextView.setText(createdFromDrawDisplayName);
            favouriteDisplayNameTextView.setVisibility(View.VISIBLE);
        }

        // On tablets the button gets a fixed width of 350 dp instead of its layout width.
        if (Syretra.getAndroidHelper().isTablet()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AndroidHelper.dpToPx(350), ViewGroup.LayoutParams.MATCH_PARENT);
            addToCartButton.setLayoutParams(layoutParams);
        }

        productIconImageView.setImageResource(LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId).getProductLogoInCircle());
        AndroidHelper.setTextIfNotNull((TextView) view.findViewById(R.id.productTitleTv), productName);

        // The label is a fixed prefix plus the cost formatted with the arguments 2 and 2. The same
        // prefix string is passed to the bold helper to mark that section.
        String buttonText = "Add to Cart - " + CurrencyUtil.formatCurrency(cost, 2, 2);
        addToCartButton.setText(JavaUtil.makeSectionOfTextBold(buttonText, "Add to Cart"));

        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAddToCart(v);
            }
        });
        verifyButton = (TextView) view.findViewById(R.id.buttonVerifyNow);
        // The layout may lack this button. The activity is started under request code 666, which
        // onActivityResult has no branch for.
        if (verifyButton != null) {
            verifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), IdentityVerificationActivity.class);
                    startActivityForResult(intent, 666);
                }
            });
        }

        // The disclaimer view is looked up in the host activity's layout, not in this fragment's
        // view. It may be null, which the expand and collapse methods allow for.
        disclaimerTextView = (TextView) getActivity().findViewById(R.id.disclaimerTextView);

        // Called last, after every view field is bound, because the presenter responds through
        // displayText, setDisclaimerText and the show methods.
        presenter.onCreate();
    }

    private void onClickAddToCart(View v) {
        // The button is disabled so that a second tap cannot queue another add. handleError
        // enables it again when the progress dialog reports an error.
        addToCartButton.setEnabled(false);
        showProgressFragment();
    }

    private void showProgressFragment() {

        CartTicketViewModel cartTicketViewModel = new CartTicketViewModel();

        // The cart item is assembled entirely from the current purchaseOptions. Any subscription
        // set or removed through onActivityResult is therefore included at this point.
        LocalCartItem item = new LocalCartItem(draw,
                purchaseOptions.getBetsDetail(),
                cost,
                purchaseOptions.getSubscriptionOptions(),
                purchaseOptions.buildCartTicketViewModel(cartTicketViewModel),
                purchaseOptions.getPurchaseType(),
                purchaseOptions.favouriteConfigurable(),
                purchaseOptions.purchaseAsFavourite());

        ProgressAddToCartFragment dialogFragment = ProgressAddToCartFragment.newInstance(item, BottomBarActivity.BottomMenu.CART);
        // The progress dialog reports back under request code 566. A RESULT_OK there carries a
        // purchase error.
        showDialogFragmentForResult(this, dialogFragment, 566, ConfirmationFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null checks are needed here because onDestroy clears the presenter.
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The disclaimer view belongs to the activity and outlives this fragment's view, so the
        // presenter is asked to hide it here.
        presenter.hideDisclaimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Passes the activity's isChangingConfigurations flag so the presenter can treat a
            // configuration change differently from a final teardown. The reference is then
            // dropped, which is why the other callbacks check for null.
            presenter.onDestroy(getActivity().isChangingConfigurations());
            presenter = null;
        }
    }


    @Override
    public String getClassNameTag() {
        return ConfirmationFragment.class.getSimpleName();
    }

    @Override
    public int getTopBarColor() {
        return LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(draw.productId).getTintColor();
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.action_bar_back_and_title_general_color;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.mtp_infor_menu_item, menu);
        infoMenuItem = menu.findItem(R.id.info_menu_item);
        // When the menu is rebuilt while the presenter still reports the icon as pressed, the
        // active icon and the title "pressed" are restored. This keeps the icon matching the
        // disclaimer panel.
        if (presenter.isInfoIconPressedDown()) {
            infoMenuItem.setIcon(Syretra.getAndroidHelper().getDrawable(R.drawable.mtp_uinavbaritem_info_whiteactive));
            infoMenuItem.setTitle("pressed");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.info_menu_item) {
            if (presenter != null) {
                presenter.onClickInfoIcon();
            }
        }
        // The superclass result is returned even after the info icon has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleError(ResponseUtil.TheLottThrowable errorThrowable) {
        super.handleError(errorThrowable);
        // The button can be null if an error arrives before onViewCreated has bound it.
        if (addToCartButton != null) {
            addToCartButton.setEnabled(true);
        }

    }

    @Override
    public void displayText(String text) {
        if (gameDetailTextView == null || text == null) {
            return;
        }
        gameDetailTextView.setText(text);
    }

    @Override
    public void expandDisclaimerPanel() {
        // The panel expands only from GONE. If it is already VISIBLE or INVISIBLE, the call does
        // nothing, so repeated expand calls are harmless.
        if (infoMenuItem == null || disclaimerTextView == null || disclaimerTextView.getVisibility() != View.GONE) {
            return;
        }
        infoMenuItem.setIcon(Syretra.getAndroidHelper().getDrawable(R.drawable.mtp_uinavbaritem_info_whiteactive));
        infoMenuItem.setTitle("pressed");
        disclaimerTextView.setVisibility(View.VISIBLE);
        AnimationUtil.expand(disclaimerTextView);
    }

    @Override
    public void collapseDisclaimerPanel() {
        // The panel collapses only from VISIBLE, which mirrors the expand guard and makes repeated
        // collapse calls do nothing.
        if (infoMenuItem == null || disclaimerTextView == null || disclaimerTextView.getVisibility() != View.VISIBLE) {
            return;
        }
        infoMenuItem.setIcon(Syretra.getAndroidHelper().getDrawable(R.drawable.mtp_uinavbaritem_info_whiteinactive));
        infoMenuItem.setTitle("unpressed");
        disclaimerTextView.setVisibility(View.GONE);
        AnimationUtil.collapse(disclaimerTextView);
    }

    @Override
    public void setDisclaimerText(String disclaimerText) {
        setHasOptionsMenu(JavaUtil.isValidStr(disclaimerText));   //hide the 'i' icon when there is no disclaimer text
        disclaimerTextView.setText(disclaimerText);
    }

    @Override
    public void showViewFavouritesButton(final Draw destDraw, final LotteriesFavourite lotteriesFavourite) {
        // A null or missing view leaves the button hidden. A click opens the favourite numbers
        // screen only when both objects are present, and passes each one as a JSON string.
        if (viewFavouriteNumber != null) {
            viewFavouriteNumber.setVisibility(View.VISIBLE);
            viewFavouriteNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (destDraw != null && lotteriesFavourite != null) {
                        String dataJSON_draw = BaseActivity.toJSON(destDraw);
                        String dataJSON_favourite = BaseActivity.toJSON(lotteriesFavourite);

                        Intent intent = new Intent(getActivity(), LottoViewFavouriteNumbersActivity.class);
                        intent.putExtra("dataJSON_draw", dataJSON_draw);
                        intent.putExtra("dataJSON_favourite", dataJSON_favourite);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void showSaveFavourites(String favouriteName) {
        if (saveFavouriteLayout != null) {
            saveFavouriteLayout.setVisibility(View.VISIBLE);
            // A null or invalid name shows the invitation cell. Any valid name shows the ready
            // cell with the name in quotes. The click listener is reset on every call.
            if (!JavaUtil.isValidStr(favouriteName)) {
                showFavouriteCellInitState();
            } else {
                showFavouriteCellReadyState(favouriteName);
            }

            saveFavouriteLayout.setOnCellClickListener(new ConfirmationFragmentCell.IClicks() {
                @Override
                public void onClickAddButton() {
                    showSaveFavouriteDialog();
                }

                @Override
                public void onClickEditButton() {
                    showEditFavouriteNameDialog();
                }
            });
        }
    }

    @Override
    public void showSubscription(boolean show) {
        if (saveSubscriptionLayout != null) {
            saveSubscriptionLayout.setVisibility(show ? View.VISIBLE : View.GONE);

            // If a subscription was already chosen before this call, for example when returning
            // from the subscription screen, the ready state is redrawn from it. Otherwise the
            // invitation state is shown.
            if (subscriptionModel != null) {
                showSubscriptionCellReadyState(subscriptionModel);
            } else {
                showSubscriptionCellInitSate();
            }

            saveSubscriptionLayout.setOnCellClickListener(new ConfirmationFragmentCell.IClicks() {
                @Override
                public void onClickAddButton() {
                    LottoPurchaseHelper purchaseHelper = LottoPurchaseHelper.getInstance();
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    // The cost is converted with BigDecimal.valueOf, which uses the double's
                    // shortest decimal string, so 12.5 becomes 12.5 exactly. The subscription
                    // screen opens only if the pre-purchase check passes.
                    if (purchaseHelper.prePurchaseCheck(baseActivity, BigDecimal.valueOf(cost), false)) {
                        showSaveSubscriptionDialog();
                    }
                }

                @Override
                public void onClickEditButton() {
                    ConfirmationEditFragment confirmationEditFragment = new ConfirmationEditFragment();
                    confirmationEditFragment.setUpText("Edit Subscription", "Remove Subscription");
                    // Request code 150 marks this chooser as the subscription chooser. The
                    // favourite chooser uses 140.
                    showDialogFragmentForResult(ConfirmationFragment.this, confirmationEditFragment, 150);
                }
            });
        }
    }

    @Override
    public void disableSubscription() {
        if (saveSubscriptionLayout != null) {
            saveSubscriptionLayout.setEnabled(false);
            // A disabled cell is drawn at 40% opacity. enableSubscription restores full opacity.
            saveSubscriptionLayout.setAlpha(0.4f);
        }

    }

    @Override
    public void enableSubscription() {
        if (saveSubscriptionLayout != null) {
            saveSubscriptionLayout.setEnabled(true);
            saveSubscriptionLayout.setAlpha(1.0f);
        }
    }

    @Override
    public void showVerifyNowButton() {
        AndroidHelper.showView(verifyNowView);
    }

    @Override
    public void hideVerifyNowButton() {
        AndroidHelper.dismissView(verifyNowView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled dialog leaves the cells and purchase options
        // unchanged. Codes: 566 add to cart, 330 save favourite, 333 save subscription, 140 and
        // 150 the favourite and subscription edit choosers.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 566) {
                // The error is passed to handleError, which also enables the add-to-cart button
                // again.
                ResponseUtil.TheLottThrowable purchaseError = (ResponseUtil.TheLottThrowable) data.getSerializableExtra(ProgressAddToCartFragment.PURCHASE_ERROR);
                handleError(purchaseError);
            } else if (requestCode == 330) {
                final String favouriteName = data.getStringExtra(SaveFavouriteFragment.FAVOURITE_NAME);
                // A null or empty name is ignored, so the cell and the presenter keep their
                // previous favourite.
                if (favouriteName != null && !favouriteName.isEmpty()) {
                    showFavouriteCellReadyState(favouriteName);
                    presenter.addFavouriteToPurchase(favouriteName);
                }
            } else if (requestCode == 333) {
                // The extra is cast without a check to the subscription model. A null result
                // leaves every part of the current state as it was.
                subscriptionModel = (Model<SetupSubscriptionDetail>) data.getSerializableExtra(SaveSubscriptionFragment.SUBSCRIPTION_DATA);
                if (subscriptionModel != null) {
                    showSubscriptionCellReadyState(subscriptionModel);
                    // Writes the subscription options into the PurchaseOptions that the presenter
                    // shares and that the next add-to-cart item is built from.
                    setupSubscriptionPurchaseOptions(purchaseOptions, subscriptionModel);
                }
            } else if (requestCode == 140 || requestCode == 150) {

                // True for 140, the favourite chooser, and false for 150, the subscription
                // chooser.
                boolean FavouriteEditSelected = requestCode == 140; // otherwise is SUBSCRIPTION

                String selectionString = data.getStringExtra(ConfirmationEditFragment.CONFIRMATION_EDIT_SELECTION);
                if (!JavaUtil.isValidStr(selectionString)) {
                    return;
                }

                // EDIT reopens the matching save screen and REMOVE resets the matching cell. The
                // two checks are independent, so at most the branch matching the selection runs.
                if (ConfirmationEditFragment.Selection.EDIT.equalsTo(selectionString)) {
                    if (FavouriteEditSelected) {
                        showSaveFavouriteDialog();
                    } else {
                        showSaveSubscriptionDialog();
                    }
                }
                if (ConfirmationEditFragment.Selection.REMOVE.equalsTo(selectionString)) {
                    if (FavouriteEditSelected) {
                        showFavouriteCellInitState();
                        presenter.removeFavouriteToPurchase();
                    } else {
                        showSubscriptionCellInitSate();
                        // Clearing both the model and the purchase options means a later
                        // add-to-cart carries no subscription, and reopening the screen starts
                        // empty.
                        subscriptionModel = null;
                        if (purchaseOptions != null) {
                            purchaseOptions.setSubscriptionOptions(null);
                        }
                    }
                }

            }
        }
    }

    private void showEditFavouriteNameDialog() {
        ConfirmationEditFragment confirmationEditFragment = new ConfirmationEditFragment();
        confirmationEditFragment.setUpText("Edit Favourite", "Remove Favourite");
        showDialogFragmentForResult(this, confirmationEditFragment, 140);
    }

    private void showSaveFavouriteDialog() {
        // Passes the presenter's current favourite name so the dialog can start from it. Its
        // result returns as request 330.
        SaveFavouriteFragment dialogFragment = SaveFavouriteFragment.newInstance(draw.productId, presenter.getFavouriteName());
        showDialogFragmentForResult(this, dialogFragment, 330, "SaveFavouriteFragment");
    }

    private void showSaveSubscriptionDialog() {
        SaveSubscriptionFragment dialogFragment = SaveSubscriptionFragment.newInstance(productName, draw, subscriptionModel);
        // The subscription screen is pushed through the navigation listener rather than shown as a
        // dialog. The target fragment and request code 333 route its result back to
        // onActivityResult.
        dialogFragment.setTargetFragment(this, 333);
        SaveSubscriptionNavigateEvent saveSubscriptionFragmentNavigateEvent = new SaveSubscriptionNavigateEvent(dialogFragment);
        fragmentCallbackListener.navigateTo(saveSubscriptionFragmentNavigateEvent);
    }

    private void showFavouriteCellInitState() {
        if (saveFavouriteLayout != null) {
            // The init and ready favourite cells share the background and icon; only the texts and
            // the state differ.
            saveFavouriteLayout.setupSubOrFavCell(
                    "Make this a favourite",
                    "Save this entry as a Favourite for faster play next time!",
                    favouritesOptionBackground,
                    R.drawable.mtp_standard_favourites,
                    ConfirmationFragmentCell.State.INIT);
        }
    }

    private void showFavouriteCellReadyState(String favouriteName) {
        if (saveFavouriteLayout != null) {
            saveFavouriteLayout.setupSubOrFavCell(
                    "Favourite named",
                    "\"" + favouriteName + "\"",
                    favouritesOptionBackground,
                    R.drawable.mtp_standard_favourites,
                    ConfirmationFragmentCell.State.READY);
        }
    }

    private void showSubscriptionCellInitSate() {
        if (saveSubscriptionLayout != null) {
            saveSubscriptionLayout.setupSubOrFavCell(
                    "Make this a subscription",
                    "Subscribe to this entry and never miss your chance to win!",
                    subscriptionOptionBackground,
                    R.drawable.mtp_subscriptions_icon_ticketslarge,
                    ConfirmationFragmentCell.State.INIT);
        }
    }

    private void showSubscriptionCellReadyState(Model<SetupSubscriptionDetail> subscriptionModel) {
        // Returns early when the cell is not bound or there is no model to describe.
        if (saveSubscriptionLayout == null || subscriptionModel == null) {
            return;
        }
        // The title and the description of the chosen subscription both come from the presenter.
        String description = presenter.getDescription(subscriptionModel);
        String title = presenter.getTitle();
        saveSubscriptionLayout.setupSubOrFavCell(
                title,
                description,
                subscriptionOptionBackground,
                R.drawable.mtp_subscriptions_icon_ticketslarge,
                ConfirmationFragmentCell.State.READY);
    }

    private void setupSubscriptionPurchaseOptions(PurchaseOptions options, Model<SetupSubscriptionDetail> model) {
        // Asks the product for this draw to build subscription options from the current purchase
        // options, the model and the session key. In its only call, options and the
        // purchaseOptions field are the same object.
        options.setSubscriptionOptions(LottoProductProvider.getLottoProduct(draw.productId).getSubscriptionPurchaseOptions(purchaseOptions, model, Syretra.getSessionKey()));
    }

    @Override
    public String getTitle() {
        return "Confirm your entry";
    }

    @Override
    public String getSubtitle() {
        // This screen has no subtitle and, from hasBottomBar, no bottom bar.
        return null;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

}
