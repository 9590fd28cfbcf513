/*
 * Defines the contracts for a subscription detail screen split into view, presenter and model
 * roles. The presenter receives lifecycle events and user clicks. It drives the view through
 * paired show and hide calls and dialogs, and asks the model to load or edit a subscription by
 * item number. The model answers asynchronously through the RequiredPresenterOps callbacks, with
 * one success and one error method for each of the two requests.
 */
package com.ixdaren.android.fragment.account_hub.subscription_detail_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailNumberListViewModel;
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailViewModel;
import com.ixdaren.android.utility.BaseViewOps;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Subscription;
import com.ixdaren.api.model.SubscriptionStatus;
import com.ixdaren.api.model.response.EditSubscriptionAPIResponse;
import com.ixdaren.api.model.response.GetSubscriptionDetailAPIResponse;

public interface SubscriptionDetailMVP {
    /**
     * The detail fragment implements this view contract and receives its presenter through
     * setPresenter from BaseViewOps.
     */
    interface RequiredViewOps extends RefreshableFragmentActions, BaseViewOps<PresenterOps> {
        /**
         * manage subscription detail view
         */
        void showSubscriptionDetail(SubscriptionDetailViewModel viewModel);

        void showAlertSuspended();

        void hideAlertSuspended();

        void showAlertEdit();

        void hideAlertEdit();

        void showAlertLuckyLotteries();

        void hideAlertLuckyLotteries();

        void showButtonLayout();

        void hideButtonLayout();

        void showActivateButton();

        void hideActivateButton();

        void showPauseButton();

        void hidePauseButton();

        void showEditButton();

        void hideEditButton();

        void showActivateDialog();

        void showPauseDialog();

        void showNumberTable(SubscriptionDetailNumberListViewModel viewModel);

        void hideNumberTable();

        void showLuckyLotteriesTable();

        void hideLuckyLotteriesTable();

        void goToEditScreen();

        void navigateBack();

        void showSubscriptionLimit(int subscriptionLimit, String productName);

        void showSubscriptionSummaryError();

        /**
         * status is the status that was requested, and errorMessage is passed through to
         * analytics unchanged.
         */
        void sendEditSubsAnalytics(boolean success, SubscriptionStatus status, String errorMessage);
    }

    /**
     * These are the entry points the view calls: lifecycle events, plus one method per button or
     * dialog choice. The fragment calls onClickConfirmActivate and onPauseConfirmClick from the
     * confirm action of the activate and pause dialogs.
     */
    interface PresenterOps extends LifeCycleEvents {
        void onActivateClick();

        void onPauseClick();

        void onEditClick();

        void onCancelClick();

        void onClickConfirmActivate();

        void onPauseConfirmClick();

        void onRetrySubscriptionSummaryError();
    }

    interface ModelOps {
        /**
         * isChangeConfig says whether teardown comes from a configuration change; the shown
         * interactor leaves this method empty.
         */
        void onDestroy(boolean isChangeConfig);
        /**
         * The result arrives later through onLoadSubscriptionDetailSuccess or
         * onLoadSubscriptionDetailError, not as a return value.
         */
        void getSubscriptionDetail(int itemNo);
        /**
         * status is the state requested for the subscription; the outcome arrives through
         * onEditSubscriptionSuccess or onEditSubscriptionError.
         */
        void editSubscription(int itemNo, final Subscription subscription, final SubscriptionStatus status);
    }

    interface RequiredPresenterOps {
        /**
         * The shown interactor calls this only with a non-null response.
         */
        void onLoadSubscriptionDetailSuccess(GetSubscriptionDetailAPIResponse response);

        void onLoadSubscriptionDetailError(ResponseUtil.TheLottThrowable throwable);

        void onEditSubscriptionSuccess(EditSubscriptionAPIResponse response);

        void onEditSubscriptionError(ResponseUtil.TheLottThrowable throwable);
    }
}
