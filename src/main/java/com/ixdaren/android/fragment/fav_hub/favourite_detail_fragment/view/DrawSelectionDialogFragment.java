/*
 * Shows a non-cancelable dialog that lists a product's draws from a ProductDrawListModel passed as
 * a serialized argument. The tapped draw goes back to the target fragment through onActivityResult
 * under the extra "drawSelected". The inner presenter receives list clicks from DrawListAdapter
 * and reward disclaimer changes from the RewardBanner; it attaches its listener on resume and
 * clears it on pause. onViewCreated must run before onResume, because it builds the adapter, the
 * suppression footer and the banner header that onResume then feeds with the draw list. An info
 * icon toggles a header pane that shows the draw list disclaimer joined with the reward
 * disclaimer.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.PlayListFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.ixdaren.android.viewmodels.draws.ProductDrawListModel;
import com.ixdaren.android.widgets.reward.IRewardBannerMVP;
import com.ixdaren.android.widgets.reward.RewardBanner;
import com.ixdaren.android.widgets.texts.SuperScriptTextView;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

import java.util.List;

public class DrawSelectionDialogFragment extends IxdarenDialogFragment {

    // <editor-fold desc="Local member variables">

    private Context context;
    /**
     * Colour resource id taken from the product theme; 0 means no tint was found, and the top bar
     * then keeps its layout colour.
     */
    int tintColor;
    private LinearLayout headerLayout;
    private ProductDrawListModel drawListModel;
    private DrawListAdapter drawListAdapter;
        /**
         * Draw list disclaimer built in populateDisclaimerInfoText; onDestroyView resets it to
         * empty.
         */
        private String headerDisclaimerStr = "";
    /**
     * Last non-empty reward disclaimer; together with headerDisclaimerStr it decides whether the
     * info icon is shown.
     */
    private String rewardDisclaimerStr = "";
    /**
     * True while the disclaimer pane is expanded; each tap on the icon flips it.
     */
    private boolean isDisclaimerIconPressedDown;
    private ImageView headerDisclaimerIcon;
    private SuperScriptTextView headerDisclaimerTextView;
    private RewardBanner rewardBanner;
    /**
     * Created in processRewardBanner and attached to the banner by presenter.onResume.
     */
    private IRewardBannerMVP.Listener rewardDisclaimerChangeListener;
    private TextView cancelTextView;
    // </editor-fold>

    private PlayListFragmentMVP.Presenter.ForView presenter = new PlayListFragmentMVP.Presenter.ForView() {

        // Placed in front of the rewards disclaimer in setRewardsDisclaimerStr.
        private String specialDrawDisclaimerStr = "";
        private String rewardsDisclaimerStr = "";

        @Override
        public void onCreate() {}

        @Override
        public void onResume() {
            // rewardBanner is built in onViewCreated, which runs before onResume.
            rewardBanner.addDisclaimerChangeListener(rewardDisclaimerChangeListener);
        }

        @Override
        public void onPause() {
            rewardBanner.clearDisclaimerChangeListeners();
        }

        @Override
        public void onListItemClick(Draw draw) {
            Intent intent = new Intent();
            intent.putExtra("drawSelected", draw);
            // Needs a target fragment set by whoever opened the dialog; the result is passed
            // straight to its onActivityResult with the target request code and RESULT_OK.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

            // Allowing state loss lets the dismiss go through even when the host state has already
            // been saved.
            dismissAllowingStateLoss();
        }

        @Override
        public void onDestroy(boolean isViewDestroyed) {}

        @Override
        public void onSwipeRefresh() {

        }

        @Override
        public void onRetryClick() {

        }

        @Override
        public void onChangeDisclaimer(List<String> disclaimer) {

            // Lines are joined with a newline separator; a null list appends nothing.
            SimpleStringBuilder disclaimerBuilder = new SimpleStringBuilder("\n");
            if (disclaimer != null) {
                for (String string : disclaimer) {
                    disclaimerBuilder.append(string);
                }
            }

            setRewardsDisclaimerStr(disclaimerBuilder.toString());
        }

        private void setRewardsDisclaimerStr(String disclaimer) {
            rewardsDisclaimerStr = disclaimer;
            // Guards against a null disclaimer so the concatenation below never contains "null".
            rewardsDisclaimerStr = rewardsDisclaimerStr == null ? "" : rewardsDisclaimerStr;
            String rewardDisclaimer = specialDrawDisclaimerStr + rewardsDisclaimerStr;
            // appendRewardDisclaimer returns early on an empty string, so an empty disclaimer list
            // leaves the pane text unchanged.
            appendRewardDisclaimer(rewardDisclaimer);
        }
    };

    // <editor-fold desc="Static builder">

    public static DrawSelectionDialogFragment newInstance(ProductDrawListModel drawListModel) {

        DrawSelectionDialogFragment drawSelectionDialogFragment = new DrawSelectionDialogFragment();

        Bundle bundle = new Bundle();
        // The model travels as a Serializable argument, so it is available again when the fragment
        // is recreated.
        bundle.putSerializable("drawList", drawListModel);

        drawSelectionDialogFragment.setArguments(bundle);
        return drawSelectionDialogFragment;
    }

    // </editor-fold>

    // <editor-fold desc="Overrides/Inherit interfaces">

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Sets the animation style on the dialog window's layout attributes.
        wlp.windowAnimations = R.style.AppTheme_Dialog;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Get the bundle data, draw list and other
        Bundle bundleData = getArguments();

        if (bundleData != null) {

            // newInstance must be used so the model is present; onViewCreated and onResume read
            // drawListModel without a null check.
            drawListModel = (ProductDrawListModel) bundleData.getSerializable("drawList");

            if (drawListModel != null) {

                // Retrieve theme color
                if (drawListModel.hasNonEmptyDrawList()) {
                    // Only a model with a non-empty draw list supplies a tint; otherwise tintColor
                    // stays 0.
                    tintColor = drawListModel.getCompanyProductViewModel().getProductTheme().getTintColor();
                }
            }
        }

        // give the dialog a style
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Reset the disclaimer icon flag, because it will be always collapsed by default
        isDisclaimerIconPressedDown = false;

        // Cancel button
        cancelTextView = view.findViewById(R.id.text_cancel);
        RelativeLayout bar = view.findViewById(R.id.layout_top_bar);
        // A tint of 0 skips the colour lookup, which needs a real resource id.
        if (tintColor != 0) {
            int color = getResources().getColor(tintColor);
            bar.setBackgroundColor(color);
        }
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        headerDisclaimerIcon = view.findViewById(R.id.disclaimerIconImageView);
        headerDisclaimerTextView = view.findViewById(R.id.disclaimerTextView);
        // A link movement method makes any links in the disclaimer text clickable.
        headerDisclaimerTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Runs after headerDisclaimerTextView is found, because it writes the header disclaimer
        // into that view.
        populateDisclaimerInfoText();
        headerDisclaimerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDisclaimerIcon();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.draw_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter outlives the view, so a recreated view reuses the same adapter and its data.
        if (drawListAdapter == null) {
            drawListAdapter = new DrawListAdapter(drawListModel.getProductId(), presenter, drawListModel.getDrawList());
        }
        recyclerView.setAdapter(drawListAdapter);

        // Both steps add rows to drawListAdapter, so they must come after it is built.
        processDrawSuppressionMessage();
        processRewardBanner();
    }

    private void onClickDisclaimerIcon() {

        isDisclaimerIconPressedDown = !isDisclaimerIconPressedDown;

        // The flag is flipped first, so the first tap expands the pane and the second collapses
        // it.
        if (isDisclaimerIconPressedDown) {
            expandDisclaimerPane();
        } else {
            collapseDisclaimerPane();
        }
    }

    private void processRewardBanner() {

        // When the fragment is not added, no banner is created and rewardBanner stays null.
        if (isAdded()) {
            headerLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.mtp_list_header, null);
            rewardBanner = headerLayout.findViewById(R.id.reward_banner);
            // The header was inflated without a parent and has not been laid out yet, so its width
            // here is 0.
            rewardBanner.setParentWidth(headerLayout.getWidth());
            rewardBanner.setNeedDisclaimer(true);
            rewardBanner.setDisclaimerMessageTemplate(getString(R.string.reward_disclaimer_line_tpl));
            rewardBanner.setDisclaimerExtraInfoMessage(getString(R.string.reward_disclaimer_extra_info));

            rewardDisclaimerChangeListener = new IRewardBannerMVP.Listener() {
                @Override
                public void onChangeDisclaimer(List<String> disclaimer) {
                    // Banner disclaimers go through the presenter, which merges them and refreshes
                    // the header pane.
                    presenter.onChangeDisclaimer(disclaimer);
                }
            };

            AndroidHelper.dismissView(headerLayout.findViewById(R.id.text_more_draws));
            // The banner becomes the adapter's header row, shown above the draws.
            drawListAdapter.addHeader(headerLayout);
        }
    }

    private void processDrawSuppressionMessage() {

        LottoProduct lottoProduct = drawListModel.getLottoProduct();

        if (lottoProduct.shouldShowDrawSuppressionMessage()) {

            String suppressionMessage = lottoProduct.getSuppressionMessage();
            // A product that wants the suppression message but has none adds no footer and keeps
            // its old footers.
            if (suppressionMessage != null) {
                // Clear old footers before adding the message panel
                drawListAdapter.emptyFooters();
                View suppressModeTextPane = getActivity().getLayoutInflater().inflate(R.layout.less_draw_message_panel, null);
                ((TextView)suppressModeTextPane.findViewById(R.id.less_draw_message_text)).setText(suppressionMessage);
                drawListAdapter.addFooter(suppressModeTextPane);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.onResume();
        }

        SharedPrefRepository sharedPrefRepository = getSharedPref();

        String productId = drawListModel.getProductId();
        // The company product is resolved for this product id through the company type stored in
        // shared preferences.
        CompanyProduct companyProduct =  sharedPrefRepository.getCompanyEnumType().getCompanyProduct(productId);

        // presenter.onResume has already run, so the disclaimer listener is attached before the
        // banner receives the draw list.
        rewardBanner.setProductDrawList(sharedPrefRepository, companyProduct, drawListModel.getDrawList());
        // The icon is checked again here, after the banner may have changed the reward disclaimer.
        configInfoIconVisibility();

    }

      @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected boolean isTitleRequired() {
        return true;
    }

    @Override
    protected boolean isBackgroundTransparent() {
        return false;
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.mtp_draw_selection_dialog;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (presenter != null) {
            presenter.onPause();
        }
    }

    private void configInfoIconVisibility() {
        if (headerDisclaimerIcon != null) {
            // Either disclaimer being non-empty shows the icon; for example, an empty header
            // disclaimer with a reward line still shows it.
            boolean showIcon = JavaUtil.isValidStr(headerDisclaimerStr) || JavaUtil.isValidStr(rewardDisclaimerStr);
            headerDisclaimerIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        }
    }

    public void expandDisclaimerPane() {

        if (headerDisclaimerIcon != null && headerDisclaimerTextView != null) {
            // Acts only when the pane is not already visible, so repeated expand calls do nothing.
            if (View.VISIBLE != headerDisclaimerTextView.getVisibility()) {
                Drawable defaultDrawable = Syretra.getAndroidHelper().getDrawable(R.drawable.mtp_uinavbaritem_info_whiteactive);
                headerDisclaimerIcon.setImageDrawable(defaultDrawable);
                // The pane is made visible before the expand animation starts, so the animation
                // has a visible view to work on.
                headerDisclaimerTextView.setVisibility(View.VISIBLE);
                AnimationUtil.expand(headerDisclaimerTextView);
            }
        }
    }

    public void collapseDisclaimerPane() {

        if (headerDisclaimerIcon != null && headerDisclaimerTextView != null) {
            // Acts only when the pane is not already gone, so repeated collapse calls do nothing.
            if (View.GONE != headerDisclaimerTextView.getVisibility()) {
                Drawable defaultDrawable = Syretra.getAndroidHelper().getDrawable(R.drawable.mtp_uinavbaritem_info_whiteinactive);
                headerDisclaimerIcon.setImageDrawable(defaultDrawable);
                headerDisclaimerTextView.setVisibility(View.GONE);
                AnimationUtil.collapse(headerDisclaimerTextView);
            }
        }
    }

    public void populateDisclaimerInfoText() {

        // The division-amount flag changes both how the disclaimer is built and which setter shows
        // it: setTextValue on the superscript view when on, plain setText when off.
        boolean divDisplay = Syretra.configManager.isSLRDivisionAmountEnabled();
        headerDisclaimerStr = drawListModel.buildDrawListDisclaimer(divDisplay);

        // An empty disclaimer leaves the text view untouched.
        if (JavaUtil.isEmptyStr(headerDisclaimerStr)) {
            return;
        }

        if (divDisplay) {
            headerDisclaimerTextView.setTextValue(headerDisclaimerStr);
        } else {
            headerDisclaimerTextView.setText(headerDisclaimerStr);
        }
    }

    public void appendRewardDisclaimer(String disclaimer) {

        if (JavaUtil.isEmptyStr(disclaimer)) {
            return;
        }

        // Stored so configInfoIconVisibility and later joins see the latest reward text.
        rewardDisclaimerStr = disclaimer;

        // The header and reward parts are joined with a newline, header first.
        String joinedDisclaimers = new SimpleStringBuilder("\n", "")
                .append(headerDisclaimerStr)
                .append(rewardDisclaimerStr)
                .toString();

        // Styles are applied at the text view's current text size, so the styled text matches the
        // view.
        SpannableString spannableString =
                AndroidHelper.applyStylesToText(
                        context,
                        joinedDisclaimers,
                        headerDisclaimerTextView.getTextSize());
        headerDisclaimerTextView.setText(spannableString);
        // Shows the icon now that a non-empty reward disclaimer exists.
        configInfoIconVisibility();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resets the pane state so a recreated view starts collapsed and builds a fresh header
        // disclaimer.
        isDisclaimerIconPressedDown = false;
        headerDisclaimerStr = "";
        collapseDisclaimerPane();
        // Cleared here; onViewCreated builds a new banner before onResume uses it again.
        rewardBanner = null;
        headerLayout.removeAllViews();
        // The header is detached from the retained adapter so the next onViewCreated can add a new
        // one without a duplicate.
        drawListAdapter.removeHeader(headerLayout);
    }

    // </editor-fold>

}
