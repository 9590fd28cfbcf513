package com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment;

import android.app.Activity;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.RenewPeriods;
import com.ixdaren.api.model.response.GetLotteriesCardRenewPeriodsResponse;

import java.util.List;

/**
 * This interface defines the below elements:
 * <p>
 * 1. RequiredPresenterOps - used by Model:
 * To define logic for called methods in the presenter from model
 * <p>
 * 2. PresenterOps - used by View:
 * To define presenter's public interfaces to open to the view
 * <p>
 * 3. RequiredViewOps - used by Presenter:
 * To define view's operations as needed for the presenter
 * <p>
 * 4. ModelOps - used by Presenter:
 * To define data model's operations as needed for the presenter
 */
public interface RenewMembershipCardMVP {
    /**
     * Required Presenter Operations (Operations in the presenter provided to the Model to communicate with the Presenter)
     */
    interface RequiredPresenterOps {

        void onGetRenewPeriodsError(ResponseUtil.TheLottThrowable throwable);

        void onGetRenewPeriodsSuccess(GetLotteriesCardRenewPeriodsResponse response);

        /**
         * The presenter receives the replace-card part of the combined renew response, not the
         * renew result itself.
         */
        void onRenewSuccess(APIResponse apiResponse);

        void onRenewError(ResponseUtil.TheLottThrowable throwable);
    }

    /**
     * Operations exposed to the View
     */
    interface PresenterOps extends LifeCycleEvents {
        void onLayoutSendCardLinked();

        void onRenewButtonClicked(Activity parent);

        void onRenewPeriodsSelected(RenewPeriods renew);
    }

    /**
     * Required View Operations (Operations in the View provided to the Presenter to communicate with the View)
     */
    interface RequiredViewOps extends RefreshableFragmentActions {

        void showSendMePhysicalCardOption();

        void hideSendMePhysicalCardOption();

        void updateSendCardLinkedImage(boolean isChecked);

        /**
         * Reached after the renew call succeeded and its nested renew response also passed its
         * check.
         */
        void navigateBackAfterRenewSuccess(APIResponse response);

        /**
         * Used when loading the renew periods fails; a failed renewal goes through handleError
         * instead.
         */
        void navigateBackRenewFail(ResponseUtil.TheLottThrowable throwable);

        /**
         * The presenter passes at most one entry: the first period whose numberOfYears is 1.
         */
        void initRenewPeriods(List<RenewPeriods> renewPeriods);

        /**
         * Disabled when the renew button is clicked and enabled again once the renewal succeeds or
         * fails.
         */
        void enableRenewButton(boolean isTrue);

        void updateTitle(String title);

        /**
         * membershipActionType is the display text, "Activate" or "Renew", not the enum.
         */
        void updateRenewButton(String membershipActionType, RenewPeriods periods);
    }

    /**
     * Operations offered from the Data Model located in the Model to the Presenter
     */
    interface ModelOps {

        void getRenewPeriods();

        /**
         * cardAccountId is sent only when isSendCardEnabled is true; otherwise 0 is sent.
         */
        void renewMembership(int numberOfYears, boolean isSendCardEnabled, Long cardAccountId);
    }
}
