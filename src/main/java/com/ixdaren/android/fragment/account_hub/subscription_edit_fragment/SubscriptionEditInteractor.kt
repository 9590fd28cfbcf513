/*
 * Sends a subscription edit to the server for the edit presenter. editSubscription turns the
 * detail view model into EditSubscriptionParameters and passes them to the subscription
 * repository. It then forwards the outcome to the presenter: an error goes with its throwable, and
 * a success goes without the response body.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_fragment

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailViewModel
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.SetupSubscriptionDetail
import com.ixdaren.api.model.request.EditSubscriptionParameters
import com.ixdaren.api.model.response.EditSubscriptionAPIResponse
import com.ixdaren.api.repository.LottoSubscriptionRepository

class SubscriptionEditInteractor(private val presenter: SubscriptionEditMVP.RequiredPresenterOps):SubscriptionEditMVP.ModelOps {

    private val subscriptionRepository: LottoSubscriptionRepository = IxdarenAPI.getSubscriptionRepository()
    private val sharedPreferenceWrapper: SharedPreferenceWrapper = SharedPreferenceWrapper.getInstance()

    override fun onDestroy(isConfigChange: Boolean) {

    }

    override fun editSubscription(viewModel: SubscriptionDetailViewModel) {
        val editSubscriptionParameters: EditSubscriptionParameters = buildEditSubscriptionParameter(viewModel)
        // The presenter hears about the result only through this callback. The response, which may
        // be null, is dropped, so the presenter only learns that the edit succeeded.
        subscriptionRepository.editSubscription(editSubscriptionParameters, object : ResponseSubscriber<EditSubscriptionAPIResponse>{
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                presenter.onEditSubscriptionError(theLottThrowable)
            }
            override fun onSuccess(editSubscriptionAPIResponse: EditSubscriptionAPIResponse?) {
                presenter.onEditSubscriptionSuccess()
            }
        })

    }

    /**
     * Copies fields from the view model one to one, together with the stored session id. Status is
     * sent as whatever the view model holds at the moment of the call.
     */
    private fun buildEditSubscriptionParameter(vm: SubscriptionDetailViewModel): EditSubscriptionParameters {
        val editSubscriptionParameters = EditSubscriptionParameters()
        editSubscriptionParameters.customerSession.sessionId = sharedPreferenceWrapper.getSessionId()
        editSubscriptionParameters.itemNo = vm.itemNumber
        editSubscriptionParameters.status = vm.status

        val setupDetail = SetupSubscriptionDetail()
        setupDetail.type = vm.subscriptionType

        val jackpotAmount = vm.jackpotAmount
        // A null jackpot leaves the setup detail's own default in place. Otherwise the BigDecimal
        // becomes a Double, so 2000000.50 is sent as 2000000.5, and a value with very many digits
        // can lose precision.
        if (jackpotAmount != null) {
            setupDetail.jackpotAmount = jackpotAmount.toDouble()
        }

        val maxDrawCount = vm.maxDrawCount
        // A missing draw count is sent as 0, not as null.
        setupDetail.maxDrawCount = (maxDrawCount ?: 0).toInt()
        setupDetail.previousDrawNo = vm.previousDrawNo
        editSubscriptionParameters.subscriptionDetails = setupDetail

        editSubscriptionParameters.betDetails = vm.betDetails

        return editSubscriptionParameters
    }
}
