/*
 * Runs a dialog where the user picks a renewal period for a membership card, may toggle a request
 * for a physical card, and submits. The fragment is the view half of an MVP pair: onAttach builds
 * the presenter from the arguments, onViewCreated finds the views and wires the clicks, then calls
 * presenter.onCreate. The presenter drives the screen back through the RequiredViewOps methods
 * (title, period list, button label, loading overlay, card option). The outcome goes straight to
 * the target fragment's onActivityResult before the dialog dismisses itself.
 */
package com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.ItemClickListener;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.RenewMembershipCardMVP;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.presenter.RenewMembershipCardPresenter;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.RenewPeriods;
import com.syretra.android.R;

import java.util.List;

public class RenewMembershipCardDialogFragment extends IxdarenDialogFragment implements RenewMembershipCardMVP.RequiredViewOps
{
    /**
     * Argument keys written by newInstance and read back in onAttach.
     */
    private static final String CARD_ID_KEY = "CARD_ID_KEY";
    private static final String MEMBERSHIP_ACTION_TYPE = "MEMBERSHIP_ACTION_TYPE";
    private TextView   titleText;
    private TextView balanceText;
    private Button           renewButton;
    private RecyclerView     feeListRecyclerView;
    private MembershipFeeListAdapter feeListAdapter;
    private RenewMembershipCardMVP.PresenterOps presenter;
    private View dividerTop;
    private TextView sendMeCardText;
    private LinearLayout layout_send_card;
    private ImageView image_send_card_selector;
    private View dividerBottom;
    private RelativeLayout loadingLayout;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Maps each message kind to its colour resource. The snackbar helpers below take
     * IxdarenFragment.MessageType, not this enum.
     */
    public enum MessageType
    {
        ERROR(R.color.message_red),
        MESSAGE(R.color.message_blue),
        SUCCESS(R.color.message_blue),
        WARNING(R.color.message_orange);


        public final int color;

        MessageType(int color)
        {
            this.color = color;
        }
    }

    /**
     * Key under which navigateBackAfterRenewSuccess puts the APIResponse in the result intent.
     */
    public static final String REPLACE_LOTTERIES_CARD_RESPONSE_KEY = "REPLACE_LOTTERIES_CARD_RESPONSE_KEY";

    public static RenewMembershipCardDialogFragment newInstance(Long cardId, RenewMembershipCardPresenter.MembershipActionType membershipActionType)
    {
        RenewMembershipCardDialogFragment dialogFragment = new RenewMembershipCardDialogFragment();
        Bundle bundle = new Bundle();
        // A null card id is stored as 0, so onAttach then reads 0L, not null; for example
        // newInstance(null, type) gives the presenter a cardId of 0.
        bundle.putLong(CARD_ID_KEY,cardId == null ? 0 : cardId);
        bundle.putSerializable(MEMBERSHIP_ACTION_TYPE,membershipActionType);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        //Set Animation of custom Dialog

        getDialog().getWindow().getAttributes().windowAnimations = R.style.AppTheme_Dialog;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        Long cardId = null;
        // This default is used only when there is no arguments bundle; with a bundle, the stored
        // action type replaces it, even when newInstance was given null.
        RenewMembershipCardPresenter.MembershipActionType membershipActionType = RenewMembershipCardPresenter.MembershipActionType.Renewal;
        if(this.getArguments() != null)
        {
            cardId = this.getArguments().getLong(CARD_ID_KEY);
            membershipActionType = (RenewMembershipCardPresenter.MembershipActionType) this.getArguments().getSerializable(MEMBERSHIP_ACTION_TYPE);
        }

        // Building the presenter here means it exists before onViewCreated calls
        // presenter.onCreate and before any click handler can reach it.
        presenter = new RenewMembershipCardPresenter(this, IxdarenAPI.getMembershipRepository(),cardId, membershipActionType,new SharedPrefRepositoryImpl(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, so it sits in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-enables the button and refreshes the balance each time the dialog comes back to the
        // foreground, so the shown balance follows the spendable balance held by Syretra.
        enableRenewButton(true);
        setBalanceText();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected boolean isTitleRequired() {
        // remove title dialog
        return false;
    }

    @Override
    protected boolean isBackgroundTransparent() {
        return false;
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.renew_membership_card_dialog_fragment;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        titleText = (TextView) v.findViewById(R.id.text_select_a_draw);
        balanceText = (TextView) v.findViewById(R.id.textViewCurrentBalance);
        renewButton = (Button) v.findViewById(R.id.buttonRenew);
        dividerTop = v.findViewById(R.id.divider_top);
        sendMeCardText = (TextView) v.findViewById(R.id.sendMeCardTextView);
        dividerBottom = v.findViewById(R.id.divider_bottom);
        feeListRecyclerView = (RecyclerView) v.findViewById(R.id.membership_fee_list);
        layout_send_card = (LinearLayout) v.findViewById(R.id.layout_send_card);
        image_send_card_selector = (ImageView) v.findViewById(R.id.image_send_card_selector);
        loadingLayout = (RelativeLayout) v.findViewById(R.id.loadingLayout);
        // Paints the loading overlay solid white, so content behind it does not show through while
        // it is visible.
        loadingLayout.setBackgroundColor(Color.WHITE);

        TextView cancelTextView = (TextView) v.findViewById(R.id.text_cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without any result sent to the target fragment; allowing state loss lets
                // the dismiss go through even after the state has been saved.
                dismissAllowingStateLoss();
            }
        });

        layout_send_card.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f );
                // Set the Animation duration
                fadeOut.setDuration(200);
                // The presenter hears of the tap only when the 200 ms fade-out ends, not at the
                // tap itself; the listener set just after startAnimation still gets the end
                // callback because the animation runs on later frames.
                image_send_card_selector.startAnimation(fadeOut);
                fadeOut.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {}

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        presenter.onLayoutSendCardLinked();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {}
                });
            }
        });

        renewButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the host activity to the presenter together with the submit.
                presenter.onRenewButtonClicked(getActivity());
            }
        });

        // Fills the physical-card template with the customer's full postal address, so customer
        // details and their postal address must be available when the view is created.
        sendMeCardText.setText(I18nHelper.formatStr(getString(R.string.send_me_a_physical_card_tpl),LottoHelper.getCustomerDetails().postalAddress.getFullAddress()));

        // Called last, after every view field is found, because presenter callbacks such as
        // updateTitle and showLoading use these fields without null checks.
        presenter.onCreate();
    }

    private void setBalanceText()
    {
        // Skipped before the view exists or while the fragment is detached, since getString needs
        // an attached fragment.
        if(balanceText != null && isAdded())
            balanceText.setText(getString(R.string.current_balance) + CurrencyUtil.formatCurrency(Syretra.getLotteriesSpendableBalance(), 2, 2));
    }

    @Override
    public void updateTitle(String title)
    {
        titleText.setText(title);
    }

    @Override
    public void initRenewPeriods(List<RenewPeriods> renewPeriodsList) {
        // The adapter is built once, so a later call with a different list keeps showing the first
        // list.
        if (feeListAdapter == null) {
            feeListAdapter = new MembershipFeeListAdapter(renewPeriodsList);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity().getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        if (feeListRecyclerView != null) {
            feeListRecyclerView.setLayoutManager(layoutManager);
            feeListRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                    DividerItemDecoration.VERTICAL));
            feeListRecyclerView.setAdapter(feeListAdapter);

            // Bridges row selection to the presenter; since the adapter selects row 0 on its first
            // bind, the presenter hears of the first period without a tap. The listener is set
            // right after setAdapter, before the layout pass binds any row.
            feeListAdapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onListItemClicked(RenewPeriods renewPeriods) {
                    presenter.onRenewPeriodsSelected(renewPeriods);
                }
            });
        }
    }

    @Override
    public void updateRenewButton(String actionText, RenewPeriods renewPeriods)
    {
        // Fades out over 100 ms and then, with one REVERSE repeat, back in over 100 ms, a 200 ms
        // blink during which the new label is set.
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f );
        // Set the Animation duration
        fadeOut.setDuration(100);
        fadeOut.setRepeatCount(1);
        fadeOut.setRepeatMode(Animation.REVERSE);
        renewButton.startAnimation(fadeOut);

        // Builds the label from the action, period name and formatted cost, for example actionText
        // "Renew" with displayName "12 months" gives "Renew for 12 months - " followed by the
        // formatted cost.
        renewButton.setText(actionText + " for " + renewPeriods.displayName + " - " + CurrencyUtil.formatCurrency(renewPeriods.cost.doubleValue(),2,2));
    }

    @Override
    public void enableRenewButton(boolean enable)
    {
        // Null-checked because the presenter or onResume may call this when the button has not
        // been found.
        if(renewButton != null)
            renewButton.setEnabled(enable);
    }

    @Override
    public void navigateBackAfterRenewSuccess(APIResponse apiResponse)
    {
        Intent intent = new Intent();
        intent.putExtra(REPLACE_LOTTERIES_CARD_RESPONSE_KEY, apiResponse);
        // Hands the response straight to the target fragment with RESULT_OK, so the caller must
        // have set a target fragment and request code.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismissAllowingStateLoss();
    }

    @Override
    public void navigateBackRenewFail(ResponseUtil.TheLottThrowable error)
    {
        Intent intent = new Intent();
        // The error is not forwarded; the target only receives RESULT_CANCELED with an empty
        // intent.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, intent);

        dismissAllowingStateLoss();
    }

    @Override
    public void showSendMePhysicalCardOption() {
        // The divider above, the card option row and the divider below always change visibility
        // together, so the option never shows without its dividers.
        dividerTop.setVisibility(View.VISIBLE);
        layout_send_card.setVisibility(View.VISIBLE);
        dividerBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendMePhysicalCardOption()
    {
        // GONE rather than INVISIBLE, so the hidden option takes no space in the layout.
        dividerTop.setVisibility(View.GONE);
        layout_send_card.setVisibility(View.GONE);
        dividerBottom.setVisibility(View.GONE);
    }

    @Override
    public void updateSendCardLinkedImage(boolean isChecked)
    {
        // The check state is kept by the presenter; this only swaps the selected or deselected
        // tick image.
        image_send_card_selector.setImageResource(isChecked?R.drawable.icon_tick_selected:R.drawable.icon_tick_circle_deselected);
    }

    @Override
    public void showLoading()
    {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading()
    {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void handleError(ResponseUtil.TheLottThrowable throwable)
    {
        // Combines the throwable's message and code into one text and shows it with
        // IxdarenFragment.MessageType.ERROR styling.
        String errorMsg = ResponseUtil.buildErrorMessage(throwable.errorMessage, throwable.errorCode);
        handleShowSnackBar(errorMsg, IxdarenFragment.MessageType.ERROR);
    }

    private void handleShowSnackBar(String errorMsg, IxdarenFragment.MessageType messageType)
    {
        // Shows nothing when the fragment has no activity or when JavaUtil.isValidStr rejects the
        // message; the snackbar is anchored to this fragment's view.
        if (getActivity() != null && JavaUtil.isValidStr(errorMsg))
        {
            Snackbar snackBar = Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG);
            snackBar = createSnackBar(snackBar, messageType);
            snackBar.show();
        }
    }

    private Snackbar createSnackBar(Snackbar snackBar, IxdarenFragment.MessageType messageType)
    {
        if (snackBar != null)
        {
            View view = snackBar.getView();
            // The background comes from the colour resource carried by the message type, resolved
            // through the Android helper.
            view.setBackgroundColor(Syretra.getAndroidHelper().getColor(messageType.color));

            TextView tv = (TextView) view.findViewById(com.ixdaren.library.R.id.snackbar_text);
            // Allows up to five lines so longer error texts can show in full, in white on the
            // coloured background.
            tv.setMaxLines(5);
            tv.setTextColor(Syretra.getAndroidHelper().getColor(R.color.WHITE));
        }

        return snackBar;
    }
}
