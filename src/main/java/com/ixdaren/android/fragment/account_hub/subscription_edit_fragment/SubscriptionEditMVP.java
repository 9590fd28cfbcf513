package com.ixdaren.android.fragment.account_hub.subscription_edit_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailViewModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.SubscriptionBetDetails;
import com.ixdaren.model.LuckyLotteriesSubsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the four contracts of the subscription edit screen. The presenter implements PresenterOps
 * and RequiredPresenterOps, the model implements ModelOps and the view implements RequiredViewOps.
 */
public interface SubscriptionEditMVP {
    /**
     * Required presenter operations to be performed to
     * the Presenter in the hosting Activity.
     */
    public interface RequiredPresenterOps {
        void onEditSubscriptionSuccess();

        /**
         * Receives the failure of editSubscription. It is the only error path this screen's model
         * reports.
         */
        void onEditSubscriptionError(ResponseUtil.TheLottThrowable error);
    }

    /**
     * Operations offered from the Model layer to the Presenter
     * layer.  An instance that implements this interface is
     * created within the Presenter and provides the Model with
     * a reference.
     */
    public interface ModelOps {
        void onDestroy(boolean isChangingConfig);

        /**
         * Sends the edited subscription. The outcome comes back through onEditSubscriptionSuccess
         * or onEditSubscriptionError, not as a return value.
         */
        void editSubscription(SubscriptionDetailViewModel viewModel);
    }

    /**
     * Required view operations to be performed to
     * the View in the hosting Activity.
     */
    public interface RequiredViewOps extends RefreshableFragmentActions {
        void setSubscribeByDrawData(ArrayList<Model<SetupSubscriptionDetail>> items);

        void setSubscribeByJackpotData(ArrayList<Model<SetupSubscriptionDetail>> items);

        void initTabBar(Model<SetupSubscriptionDetail> selectedModel, boolean isShown, int tintColor, int tabPositionIndex, boolean isIxdarenLotto);

        void navigateToChangeNumbers();

        void navigateBack();

        void navigateBackToSubsList();

        void navigateToLuckyChanges(LuckyLotteriesSubsModel model);

        void hideChangeNumbers();

        void disableSubscriptionType();

        void disableNumberOfGames();

        void updateSubscriptionEditNumberOfGames(String numberOfGames);

        void updateEditSubscribeCell(String aboveText, String belowText);

        void updateEditSubscribeCellValue(String belowText);

        void showBottomSheet(List<Model<SetupSubscriptionDetail>> data);

        void enableDone(boolean enable);

        void showDeleteDialog();

        void showActivationDialog();
    }

    /**
     * Operations offered from the Presenter layer to the
     * View layer and Model layer.  An instance that implements
     * this interface is created within the Presenter and
     * provides the View and Model with a reference.
     */
    public interface PresenterOps extends LifeCycleEvents {

        /**
         * Declared again from LifeCycleEvents so that it appears in this contract alongside the
         * other screen events.
         */
        @Override
        void onCreate();

        void onDetach();

        void onTabChange(int newIndex);

        void onNumbersUpdated(SubscriptionBetDetails selectedNumbers);

        void onLuckyUpdated(LuckyLotteriesSubsModel selectedModel);

        /**
         * Confirm and decline handlers that pair with the dialog shown by showActivationDialog.
         */
        void onClickConfirmActivate();

        void onActivateDeclineClick();

        /**
         * Delete starts a three-step flow: this click, then showDeleteDialog, then
         * onDeleteCancelClick or onDeleteConfirmClick.
         */
        void onDeleteClick();

        void onDeleteCancelClick();

        void onDeleteConfirmClick();

        void onDoneClick();

        void onChangeNumbersClick();

        void onChangeNumberOfGamesClick();

        /**
         * Records the choice from the list passed to showBottomSheet. The view is then updated
         * through updateEditSubscribeCellValue.
         */
        void onSubscribeCellSelectionChange(Model<SetupSubscriptionDetail> selectedModel);

        void onClickSubscribeCell();
    }
}
