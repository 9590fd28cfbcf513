/*
 * Connects the presenter to the banking-options repository. Each request goes to the repository
 * with a one-off subscriber, which passes the outcome unchanged to the presenter's success or
 * error callback.
 */
package com.ixdaren.android.fragment.account_hub.deposit_information_fragment.interactor

import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.IDepositInformationMVP
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.BankingOptionsRequest
import com.ixdaren.api.model.response.BankingOptionsResponse
import com.ixdaren.api.repository.IBankingOptionsRepository

class DepositInformationInteractor(val presenter: IDepositInformationMVP.IPresenter.ForInteractor) : IDepositInformationMVP.IInteractor {
    /**
     * The repository is fetched once, when the interactor is constructed, and reused for every
     * request.
     */
    val repo: IBankingOptionsRepository = IxdarenAPI.getBankingOptionsRepository()
    override fun onBankingOptionsRequest(request: BankingOptionsRequest) {
        // A new anonymous subscriber is built for each call and keeps a reference to the presenter
        // until the repository invokes it.
        val subscriber = object : ResponseSubscriber<BankingOptionsResponse> {
            override fun onSuccess(response: BankingOptionsResponse) = presenter.onGetBankingOptionsSuccess(response)
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable)
                    = presenter.onGetBankingOptionsError(theLottThrowable)
        }
        repo.getBankingOptions(request, subscriber)
    }
}
