/*
 * Declares the contracts of the edit-number screen's model-view-presenter parts. The view is told
 * to initialise, to refresh after autofill and to navigate back; the presenter turns header
 * requests and clicks into model calls; and the model reports back through RequiredPresenterOps.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_number_fragment

import com.ixdaren.android.fragment.LifeCycleEvents
import com.ixdaren.android.fragment.RefreshableFragmentActions
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailViewModel
import com.ixdaren.android.view.lotto_ball_views.Model
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.model.LotteriesOptionsSelectionSet
import com.ixdaren.api.model.SubscriptionBetDetails
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse

interface SubscriptionEditNumberMVP {
    interface RequiredViewOps : RefreshableFragmentActions {
        fun init(
            selectionOptions: HashMap<String, LotteriesOptionsSelectionSet>,
            viewModel: SubscriptionDetailViewModel
        )

        fun updateAutoFill(markedEntryTableModels: List<Model>)

        fun navigateBackToSubscriptionEdit(betDetails: SubscriptionBetDetails)
    }


    /**
     * These are the callbacks the interactor invokes when a request finishes; autofill failures
     * and product-option failures arrive on separate methods.
     */
    interface RequiredPresenterOps {

        fun onInitProductOptionSuccess(lottoProductOptionsAPIResponse: LottoProductOptionsAPIResponse)

        fun onAutoFillSuccess()

        fun onAutoFillError(theLottThrowable: TheLottThrowable)

        fun onError(theLottThrowable: TheLottThrowable)

    }

    interface PresenterOps : LifeCycleEvents {
        fun getHeader(): String

        fun onAutoFillClicked(tableData: List<Model>)

        fun onDoneClicked(tableData: List<Model>)
    }

    interface ModelOps {
        fun getProductOption()
        /**
         * Results arrive asynchronously through RequiredPresenterOps, not as a return value.
         */
        fun getAutoFillData(
            markedEntryTableModels: List<Model>,
            selectionOptions: HashMap<String, LotteriesOptionsSelectionSet>,
            isPowerBall: Boolean,
            isPowerHit: Boolean
        )
    }
}
