/*
 * Drives the renew/activate card dialog. It sits between the view and an interactor, which it
 * builds itself and registers as the interactor's callback target. When created, it sets the title
 * and whether the physical-card option shows, then requests renew periods. From the response it
 * offers the view only the one-year period. Later the user picks a period, may toggle the
 * physical-card flag, and presses the button. The renew request goes out only if a period is
 * selected and the purchase pre-check on the hosting BaseActivity passes. Both the success and the
 * failure outcome are sent to analytics, and the view is then told to navigate back or to show the
 * error.
 */
package com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.presenter;

import android.app.Activity;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.RenewMembershipCardMVP;
import com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment.interactor.RenewMembershipCardInteractor;
import com.ixdaren.android.utility.LottoPurchaseHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.RenewPeriods;
import com.ixdaren.api.model.response.GetLotteriesCardRenewPeriodsResponse;
import com.ixdaren.api.repository.MembershipRepository;
import com.syretra.android.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Performs the heavy lifting of obtaining the data and formatting it for display
 * in the view.
 */
public class RenewMembershipCardPresenter implements RenewMembershipCardMVP.RequiredPresenterOps,
        RenewMembershipCardMVP.PresenterOps {

    /**
     * The string form of each constant is the verb used in the title and on the button, so
     * Activation gives the title "Activate your card".
     */
    public enum MembershipActionType {
        Activation {
            @Override
            public String toString() {
                return "Activate";
            }
        },
        Renewal {
            @Override
            public String toString() {
                return "Renew";
            }
        }
    }

    private final RenewMembershipCardMVP.RequiredViewOps fragment;
    private final RenewMembershipCardMVP.ModelOps interactor;
    /**
     * This starts false, so no physical card is requested unless the user toggles the option an
     * odd number of times.
     */
    private boolean isSendCardSelected = false;
    /**
     * This stays null until the view reports a selection, and the renew button does nothing while
     * it is null.
     */
    private RenewPeriods selectedRenewPeriods;
    private Long cardAccountId;
    private MembershipActionType membershipActionType;
    private AnalyticsUtil analyticsUtil;

    public RenewMembershipCardPresenter(RenewMembershipCardMVP.RequiredViewOps fragment,
                                        MembershipRepository membershipRepository,
                                        Long cardAccountId,
                                        MembershipActionType membershipActionType,
                                        SharedPrefRepository sharedPrefRepository) {
        this.fragment = fragment;
        this.interactor = new RenewMembershipCardInteractor(this, membershipRepository, sharedPrefRepository);
        this.cardAccountId = cardAccountId;
        this.membershipActionType = membershipActionType;
        this.analyticsUtil = AnalyticsUtil.newInstance();
    }

    @Override
    public void onCreate() {
        init();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy(boolean isChangingConfiguration) {

    }

    /**
     * Loading is shown before the period request starts, and it is hidden again by either period
     * callback.
     */
    private void init() {
        fragment.showLoading();
        fragment.updateTitle(getMembershipActionType() + " your card");
        // The physical-card option is shown only when activating and hidden only when renewing.
        if (MembershipActionType.Activation.toString() == getMembershipActionType()) {
            fragment.showSendMePhysicalCardOption();
        } else if (MembershipActionType.Renewal.toString() == getMembershipActionType()) {
            fragment.hideSendMePhysicalCardOption();
        }
        fragment.hideRetry();
        interactor.getRenewPeriods();
    }

    @Override
    public void onGetRenewPeriodsError(ResponseUtil.TheLottThrowable throwable) {
        // On failure the retry control is shown and then the view is asked to navigate back with
        // the error.
        fragment.hideLoading();
        fragment.showRetry();
        fragment.navigateBackRenewFail(throwable);
    }

    @Override
    public void onGetRenewPeriodsSuccess(GetLotteriesCardRenewPeriodsResponse response) {
        // The view is given at most one period, so the user can only renew for a single year.
        fragment.initRenewPeriods(convertToOneYearPeriodOnly(response.renewPeriods));
        fragment.hideLoading();
    }

    /**
     * This returns a new list holding only the first period whose numberOfYears is 1, and the loop
     * stops there. For example, periods for 1, 2 and 3 years give a single-item list, and a list
     * with no one-year entry gives an empty list.
     */
    private List<RenewPeriods> convertToOneYearPeriodOnly(List<RenewPeriods> renewPeriods) {
        final ArrayList<RenewPeriods> oneYearPeriods = new ArrayList<>();
        for(RenewPeriods periods : renewPeriods) {
            if(periods.numberOfYears == 1) {
                oneYearPeriods.add(periods);
                break;
            }
        }

        return oneYearPeriods;
    }

    @Override
    public void onRenewSuccess(APIResponse response) {

        // selectedRenewPeriods is not null here, because renewMembership is only reached after the
        // null check in onRenewButtonClicked. Success is tracked with an empty error message, and
        // only activation also records the physical-card choice.
        if (MembershipActionType.Activation == membershipActionType)
            analyticsUtil.trackActivateCardMembershipAction(true, selectedRenewPeriods.numberOfYears, isSendCardSelected, "");
        else if (MembershipActionType.Renewal == membershipActionType)
            analyticsUtil.trackRenewCardMembershipAction(true, selectedRenewPeriods.numberOfYears, "");

        // The button disabled at click time is enabled again before the response is handed back
        // for navigation.
        fragment.enableRenewButton(true);
        fragment.hideLoading();
        fragment.navigateBackAfterRenewSuccess(response);
    }

    @Override
    public void onRenewError(ResponseUtil.TheLottThrowable throwable) {

        // Failure is tracked with the server's error message, in the same form as success.
        if (MembershipActionType.Activation == membershipActionType)
            analyticsUtil.trackActivateCardMembershipAction(false, selectedRenewPeriods.numberOfYears, isSendCardSelected, throwable.errorMessage);
        else if (MembershipActionType.Renewal == membershipActionType)
            analyticsUtil.trackRenewCardMembershipAction(false, selectedRenewPeriods.numberOfYears, throwable.errorMessage);

        fragment.enableRenewButton(true);
        fragment.hideLoading();
        // Unlike a failed period request, a failed renewal leaves the dialog open and hands the
        // error to the view's general error handler.
        fragment.handleError(throwable);
    }

    @Override
    public void onLayoutSendCardLinked() {
        // Each tap flips the flag, and the view's image is updated to match.
        isSendCardSelected = !isSendCardSelected;
        fragment.updateSendCardLinkedImage(isSendCardSelected);
    }

    @Override
    public void onRenewButtonClicked(Activity parent) {
        // The button is disabled before the checks run, so repeated taps can't send a second
        // request. Every path below, or a later callback, enables it again.
        fragment.enableRenewButton(false);
        // The request is sent only when a period is selected, the parent is a BaseActivity, and
        // the purchase pre-check passes for the period's cost.
        if (selectedRenewPeriods != null
                && parent != null && parent instanceof BaseActivity
                && LottoPurchaseHelper.getInstance().prePurchaseCheck(((BaseActivity) parent), selectedRenewPeriods.cost, true)) {
            fragment.showLoading();
            interactor.renewMembership(selectedRenewPeriods.numberOfYears, isSendCardSelected, cardAccountId);
        } else {
            // If any check fails, nothing is sent and the button is usable again at once.
            fragment.enableRenewButton(true);
        }
    }

    @Override
    public void onRenewPeriodsSelected(RenewPeriods selectedRenewPeriods) {
        this.selectedRenewPeriods = selectedRenewPeriods;
        // The button label combines the action verb with the chosen period.
        fragment.updateRenewButton(getMembershipActionType(), this.selectedRenewPeriods);
    }

    private String getMembershipActionType() {
        return membershipActionType.toString();
    }
}
