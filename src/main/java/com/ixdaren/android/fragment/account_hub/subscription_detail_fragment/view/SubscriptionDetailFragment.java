/*
 * Renders one subscription's details and action buttons as the passive view of its presenter. The
 * item number arrives through the fragment arguments and is given to a new presenter in onAttach.
 * The presenter field itself is filled only through setPresenter. From onCreate in onViewCreated,
 * the presenter pushes a view model and toggles alerts, tables and buttons through the show and
 * hide methods. Button taps and dialog answers go back to the presenter. The last view model is
 * kept so dialogs, analytics and the edit screen can get the product id. A successful return from
 * the edit screen closes this screen.
 */
package com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment;
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.SubscriptionDetailMVP;
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.presenter.SubscriptionDetailPresenter;
import com.ixdaren.android.fragment.account_hub.subscription_edit_fragment.SubscriptionEditFragment;
import com.ixdaren.android.fragment.account_hub.subscription_edit_fragment.SubscriptionEditNavigateEvent;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.SubscriptionUtil;
import com.ixdaren.android.widgets.ticket.game_display.GamesBallsTableView;
import com.ixdaren.api.model.SubscriptionStatus;
import com.ixdaren.api.model.response.ConfigAPIResponse;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.syretra.android.BaseActivity;
import com.syretra.android.R;

import java.util.Objects;

public class SubscriptionDetailFragment extends IxdarenAccountFragment implements
        SubscriptionDetailMVP.RequiredViewOps {

    /**
     * newInstance stores the item number under this bundle key, and onAttach reads it back.
     */
    private static String ITEM_NUM_KEY = "ITEM_NUM_KEY";

    private RelativeLayout subscriptionDetailLayout;
    private ImageView productImageView;
    /**
     * Logo and tint resource ids are cached from the product theme in showSubscriptionDetail and
     * reused by the branded activate dialog; they stay 0 until then.
     */
    private int productLogoImageResId;
    private int productColorResId;

    private TextView subscriptionTypeTextView;
    private TextView subscriptionProductTextView;
    private TextView subscriptionStatusTextView;

    private TextView costValueText;
    private TextView gamesValueText;
    private TextView entryTypeValueText;

    private TextView gameLabelText;

    private TextView alertSuspended;
    private TextView alertEdit;
    private TextView alertLuckyLotteries;

    private GamesBallsTableView numberTable;
    private View luckyLotteriesTable;

    private View buttonLayoutDivider;
    private View buttonLayout;
    private Button activateButton;
    private Button pauseButton;
    private Button editButton;

    /**
     * Assigned only through setPresenter; every click and dialog callback below dereferences it.
     */
    private SubscriptionDetailMVP.PresenterOps presenter;
    /**
     * Holds the last model passed to showSubscriptionDetail and is null before that. onResume and
     * goToEditScreen check it, while showActivateDialog and sendEditSubsAnalytics read it directly
     * and need it set first.
     */
    private SubscriptionDetailViewModel viewModel;

    public SubscriptionDetailFragment() {
    }

    /**
     * The item number goes into the fragment arguments, so it is still available when the fragment
     * manager re-creates the fragment.
     */
    public static SubscriptionDetailFragment newInstance(int itemNum) {
        SubscriptionDetailFragment subscriptionDetailFragment = new SubscriptionDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ITEM_NUM_KEY, itemNum);
        subscriptionDetailFragment.setArguments(bundle);

        return subscriptionDetailFragment;
    }

    @Override
    public String getClassNameTag() {
        return null;
    }

    @Override
    public String getTitle() {
        return "Subscription Details";
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    /**
     * Without arguments, or without the key, the item number falls back to 0.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        int itemNum = 0;
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            itemNum = bundle.getInt(ITEM_NUM_KEY, 0);
        }
        // The new presenter is not stored here; the presenter field is filled only through
        // setPresenter.
        new SubscriptionDetailPresenter(this, itemNum);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mtp_subscription_detail_fragment, container, false);
    }

    /**
     * All views are bound before presenter.onCreate, so the show and hide calls it triggers find
     * their targets; buttons get listeners only after that.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.subscriptionDetailLayout = view.findViewById(R.id.subscription_detail_layout);

        this.productImageView = view.findViewById(R.id.product_icon);

        this.subscriptionTypeTextView = view.findViewById(R.id.txt_subsription_type);
        this.subscriptionProductTextView = view.findViewById(R.id.txt_subsription_product);
        this.subscriptionStatusTextView = view.findViewById(R.id.txt_subscription_status);

        this.costValueText = view.findViewById(R.id.txt_cost);
        this.gamesValueText = view.findViewById(R.id.txt_games);
        this.entryTypeValueText = view.findViewById(R.id.txt_entry_type);

        this.gameLabelText = view.findViewById(R.id.txt_game_label);

        this.alertSuspended = view.findViewById(R.id.subs_details_alert_suspended);
        this.alertEdit = view.findViewById(R.id.subs_details_alert_prod_restructure);
        this.alertLuckyLotteries = view.findViewById(R.id.subs_details_alert_lucky_lotteries);

        // This needs alertEdit already bound and an attached context, because the string lookup
        // throws through requireNonNull without one.
        makeAlertRestructureMessageClickable();

        this.numberTable = view.findViewById(R.id.subs_details_numbers);

        this.luckyLotteriesTable = view.findViewById(R.id.subs_details_lucky_table);

        this.buttonLayoutDivider = view.findViewById(R.id.bottom_layout_divider);
        this.buttonLayout = view.findViewById(R.id.bottom_button_layout);

        this.activateButton = view.findViewById(R.id.btn_subs_details_activate);
        this.pauseButton = view.findViewById(R.id.btn_subs_details_pause);
        this.editButton = view.findViewById(R.id.btn_subs_details_edit);

        presenter.onCreate();
        attachButtonListeners();
    }

    /**
     * Makes the word "edit" inside the edit alert text tappable so it opens the edit screen
     * directly, without a presenter call.
     */
    private void makeAlertRestructureMessageClickable() {

        final String clickableWord = "edit";

        AndroidHelper.makeWordClickable(
                this.alertEdit,
                Objects.requireNonNull(getContext()).getResources().getString(R.string.subs_details_edit_alert),
                clickableWord,
                null,
                this::goToEditScreen);
    }

    /**
     * Listeners are registered through the instrumentation helper, and each one only forwards the
     * tap to the presenter method for its button.
     */
    private void attachButtonListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(activateButton, view -> presenter.onActivateClick());
        InstrumentationCallbacks.setOnClickListenerCalled(pauseButton, view -> presenter.onPauseClick());
        InstrumentationCallbacks.setOnClickListenerCalled(editButton, view -> presenter.onEditClick());
    }

    /**
     * Only an OK result for the edit request closes this screen; any other result, such as a
     * cancelled edit, leaves it open, and super runs in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (SubscriptionEditNavigateEvent.EDIT_SUBSCRIPTION_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            backViaHandlerPost();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void showLoading() {
        handleShowLoading(IxdarenFragment.LoadingMode.MASK);
    }

    @Override
    public void hideLoading() {
        handleHideLoading();
    }

    @Override
    public void showRetry() {
        handleShowRetry();
    }

    @Override
    public void hideRetry() {
        handleHideRetry();
    }

    @Override
    public void setPresenter(SubscriptionDetailMVP.PresenterOps presenter) {
        this.presenter = presenter;
    }

    /**
     * View functional implementations
     */
    @Override
    public void showSubscriptionDetail(SubscriptionDetailViewModel viewModel) {
        if (subscriptionDetailLayout == null) return;
        this.viewModel = viewModel;
        // set product logo's image
        if (this.productImageView != null) {
            // The theme is found from the current company and the model's product id, and supplies
            // both the circled logo and the tint colour resource.
            LottoTheme productThemeColor = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(viewModel.getProductId());
            this.productLogoImageResId = productThemeColor.getProductLogoInCircle();
            this.productColorResId = productThemeColor.getTintColor();
            Drawable drawable = Syretra.getAndroidHelper().getDrawable(productLogoImageResId);
            this.productImageView.setImageDrawable(drawable);
        }

        AndroidHelper.setTextIfNotNull(this.subscriptionTypeTextView, viewModel.getSubscriptionFor());
        AndroidHelper.setTextIfNotNull(this.subscriptionProductTextView, viewModel.getProductName());
        // The status text styling depends on three inputs: the status, whether the product was
        // restructured, and validity.
        SubscriptionUtil.setSubscriptionStatusStyle(getContext(), this.subscriptionStatusTextView,
                viewModel.getStatus(), viewModel.isProductRestructure(), viewModel.getValid());

        AndroidHelper.setTextIfNotNull(this.costValueText, viewModel.getCostString());
        AndroidHelper.setTextIfNotNull(this.gamesValueText, viewModel.getGameString());
        AndroidHelper.setTextIfNotNull(this.entryTypeValueText, viewModel.getEntryType());

        AndroidHelper.setTextIfNotNull(this.gameLabelText, viewModel.getGameLabelString());

        // The layout becomes visible only after every field has been filled.
        this.subscriptionDetailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlertSuspended() {
        AndroidHelper.showView(alertSuspended);
    }

    @Override
    public void hideAlertSuspended() {
        AndroidHelper.dismissView(alertSuspended);
    }

    @Override
    public void showAlertEdit() {
        AndroidHelper.showView(alertEdit);
    }

    @Override
    public void hideAlertEdit() {
        AndroidHelper.dismissView(alertEdit);
    }

    @Override
    public void showAlertLuckyLotteries() {
        AndroidHelper.showView(alertLuckyLotteries);
    }

    @Override
    public void hideAlertLuckyLotteries() {
        AndroidHelper.dismissView(alertLuckyLotteries);
    }

    @Override
    public void showButtonLayout() {
        // The divider and the button row are toggled together, so neither shows alone.
        AndroidHelper.showView(buttonLayoutDivider);
        AndroidHelper.showView(buttonLayout);
    }

    @Override
    public void hideButtonLayout() {
        AndroidHelper.dismissView(buttonLayoutDivider);
        AndroidHelper.dismissView(buttonLayout);
    }

    @Override
    public void showActivateButton() {
        AndroidHelper.showView(activateButton);
    }

    @Override
    public void hideActivateButton() {
        AndroidHelper.dismissView(activateButton);
    }

    @Override
    public void showPauseButton() {
        AndroidHelper.showView(pauseButton);
    }

    @Override
    public void hidePauseButton() {
        AndroidHelper.dismissView(pauseButton);
    }

    @Override
    public void showEditButton() {
        AndroidHelper.showView(editButton);
    }

    @Override
    public void hideEditButton() {
        AndroidHelper.dismissView(editButton);
    }

    /**
     * If the model asks for activation, the activate dialog opens once. The flag is cleared either
     * way, so the next resume does not reopen it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.viewModel != null) {
            if (this.viewModel.getRequestToActivate()) {
                showActivateDialog();
            }
            this.viewModel.setRequestToActivate(false);
        }
    }

    /**
     * This needs an attached context and a stored view model, whose product id helps decide
     * between the branded and plain dialog.
     */
    @Override
    public void showActivateDialog() {
        Resources resources = getContext().getResources();
        String title = Objects.requireNonNull(getContext().getResources().getString(R.string.subs_details_activate_dialog_title));
        String body = resources.getString(R.string.subs_details_activate_dialog_body);
        String headerLine = resources.getString(R.string.satl_header_line);
        String headBodyLine = resources.getString(R.string.satl_head_body_line);

        String productId = viewModel.getProductId();

        // The product identity combines the jurisdiction name with the model's product id.
        CompanyProduct product = new CompanyProduct(LottoHelper.getJurisdiction().name(), productId);
        ConfigAPIResponse config = Syretra.configManager.getConfig();
        // The branded confirmation needs a loaded config with the message flag on, a bound image
        // view so the logo and colour ids are set, and a IxdarenLotto product. Otherwise a plain
        // question dialog is shown. Both variants send Cancel and Activate to the same presenter
        // calls.
        if (config != null && config.isShowingSaturdayLottoMessage() && this.productImageView != null && product.isIxdarenLottoProduct()) {
            // Turns the cached colour resource id into the colour int that the branded dialog
            // expects.
            @ColorInt int saturdayLottoColor = Syretra.getAndroidHelper().getColor(this.productColorResId);
            BaseActivity.AndThen actionBlockWhenDeny = () -> this.presenter.onCancelClick();
            BaseActivity.AndThen actionBlockWhenConfirm = () -> this.presenter.onClickConfirmActivate();
            ErrorAndAlertDialogs.showConfirmation(getContext(), this.productLogoImageResId, saturdayLottoColor, headerLine, headBodyLine, title, body, "Cancel", "Activate", actionBlockWhenDeny, actionBlockWhenConfirm);
        } else {
            ErrorAndAlertDialogs.askQuestionAndThen(this.getContext(), title, body, "Cancel", "Activate",
                    () -> this.presenter.onCancelClick(),
                    () -> this.presenter.onClickConfirmActivate()
            );
        }
    }

    /**
     * Same two-button pattern as the plain activate dialog: Cancel goes to onCancelClick and Pause
     * to onPauseConfirmClick.
     */
    @Override
    public void showPauseDialog() {
        String title = Objects.requireNonNull(getContext()).getResources().getString(R.string.subs_details_pause_dialog_title);
        String body = getContext().getResources().getString(R.string.subs_details_pause_dialog_body);

        ErrorAndAlertDialogs.askQuestionAndThen(this.getContext(), title, body, "Cancel", "Pause",
                () -> this.presenter.onCancelClick(),
                () -> this.presenter.onPauseConfirmClick()
        );
    }

    /**
     * Makes the table visible, then calls clean before setData on every call. The model's product
     * family flag is passed along with the rows.
     */
    @Override
    public void showNumberTable(SubscriptionDetailNumberListViewModel viewModel) {
        AndroidHelper.showView(numberTable);

        numberTable.clean();
        numberTable.setData(viewModel.getDataList(), viewModel.isPowerballFamilyProduct());
    }

    @Override
    public void hideNumberTable() {
        AndroidHelper.dismissView(numberTable);
    }

    @Override
    public void showLuckyLotteriesTable() {
        AndroidHelper.showView(luckyLotteriesTable);
    }

    @Override
    public void hideLuckyLotteriesTable() {
        AndroidHelper.dismissView(luckyLotteriesTable);
    }

    /**
     * Does nothing until a model is stored. Otherwise it opens the edit screen built from that
     * model and passes this fragment into the event, whose request code onActivityResult checks.
     */
    @Override
    public void goToEditScreen() {
        if (this.viewModel != null) {
            SubscriptionEditNavigateEvent event = new SubscriptionEditNavigateEvent(this, SubscriptionEditFragment.Companion.newInstance(this.viewModel));
            this.fragmentCallbackListener.navigateTo(event);
        }
    }

    @Override
    public void navigateBack() {
        back();
    }

    /**
     * The title is formatted with the product name, and the message with the limit and then the
     * name as arguments.
     */
    @Override
    public void showSubscriptionLimit(int subscriptionLimit, String productName) {
        String title = getString(R.string.subscription_limit_error_title, productName);
        String errorMessageWithProductName = getString(R.string.subscription_limit_error_on_activate_message, subscriptionLimit, productName);

        ErrorAndAlertDialogs.showAlert(requireContext(), title, errorMessageWithProductName);
    }

    /**
     * Cancel leaves this screen, while Retry hands control to the presenter's
     * onRetrySubscriptionSummaryError.
     */
    @Override
    public void showSubscriptionSummaryError() {
        ErrorAndAlertDialogs.askQuestionAndThen(requireContext(), R.string.error_oops_title, R.string.error_something_went_wrong,
                R.string.cancel, R.string.error_retry,
                () -> back(),
                () -> presenter.onRetrySubscriptionSummaryError());
    }

    /**
     * ACTIVE sends the reactivate event and PAUSED sends the pause event, both tagged with the
     * stored model's product id. Other statuses send nothing, and a null status throws in the
     * switch.
     */
    @Override
    public void sendEditSubsAnalytics(boolean success, SubscriptionStatus status, String errorMessage) {
        switch (status) {
            case ACTIVE:
                AnalyticsUtil.subscriptionReactivate(success, errorMessage, viewModel.getProductId());
                break;
            case PAUSED:
                AnalyticsUtil.subscriptionPause(success, errorMessage, viewModel.getProductId());
                break;
            default:
                break;
        }
    }
}
