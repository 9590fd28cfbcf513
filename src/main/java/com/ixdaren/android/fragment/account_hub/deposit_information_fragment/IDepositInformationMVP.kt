/*
 * Declares the contract for a screen that shows BPAY or direct deposit details. The view starts
 * the presenter, the presenter asks the interactor for banking options, and the interactor answers
 * through ForInteractor's success or error callback.
 */
package com.ixdaren.android.fragment.account_hub.deposit_information_fragment

import com.ixdaren.android.fragment.LifeCycleEvents
import com.ixdaren.android.fragment.RefreshableFragmentActions
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.request.BankingOptionsRequest
import com.ixdaren.api.model.response.BankingOptionsResponse

interface IDepositInformationMVP{



    interface  IView:RefreshableFragmentActions{
        fun showBpayDetails(billerCode: String?, customerRefNum: String?)
        fun showDirectDepositDetails(accountName: String?, bsbNumber: String?, accountNumber: String?, description: String?)
        fun dismiss()
    }
    interface IInteractor{
        fun onBankingOptionsRequest(request: BankingOptionsRequest)
    }
    interface  IPresenter{
        /**
         * The presenter gets onCreate, onDestroy, onResume and onPause through this interface,
         * since ForInteractor adds only the two banking callbacks.
         */
        interface ForView: LifeCycleEvents
        interface  ForInteractor{
            fun onGetBankingOptionsError(theLottThrowable: ResponseUtil.TheLottThrowable)
            /**
             * The response is nullable, so implementations must cope with a missing body.
             */
            fun onGetBankingOptionsSuccess(response: BankingOptionsResponse?)
        }
    }
}
