/*
 * Drives the deposit information dialog. On creation it shows a loader and requests banking
 * options with the stored session id. On success it picks BPAY or direct deposit output by its
 * fixed type, combining the response with app config and the stored customer's surname. On failure
 * it hides the loader, passes the error to the view and closes the dialog. It builds its own
 * interactor in the constructor, so each presenter has exactly one interactor.
 */
package com.ixdaren.android.fragment.account_hub.deposit_information_fragment.presenter

import com.ixdaren.android.application.SharedPreferenceWrapper
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.IDepositInformationMVP
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.interactor.DepositInformationInteractor
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.view.DepositInformationFragmentDialog
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.request.BankingOptionsRequest
import com.ixdaren.api.model.response.BankingOptionsResponse

class DepositInformationPresenter(val view: IDepositInformationMVP.IView,
                                  val sharedPrefWrapper: SharedPreferenceWrapper,
                                  val sharedPrefRepo: SharedPrefRepository,
                                  val type: DepositInformationFragmentDialog.DepositInformationType) : IDepositInformationMVP.IPresenter.ForView, IDepositInformationMVP.IPresenter.ForInteractor
{
    var interactor: IDepositInformationMVP.IInteractor

    init
    {
        // Passing this makes the presenter the interactor's callback target; the fragment builds
        // the presenter in onAttach.
        interactor = DepositInformationInteractor(this)
    }

    override fun onCreate()
    {
        view.showLoading()
        val sessionId = sharedPrefWrapper.sessionId
        val request = BankingOptionsRequest(sessionId)
        interactor.onBankingOptionsRequest(request)
    }
    override fun onDestroy(isConfigChange: Boolean)
    {
    }
    override fun onResume()
    {

    }
    override fun onPause()
    {

    }
    override fun onGetBankingOptionsSuccess(response: BankingOptionsResponse?)
    {
        // Biller code and account details come from app config, not from the response; if the
        // config is missing, each becomes null and the view receives nulls.
        val depositInformation = Syretra.configManager.config?.depositInformation

        if(type == DepositInformationFragmentDialog.DepositInformationType.Bpay)
        {
            val customerRefNum = response?.bpayCustomerReference
            view.showBpayDetails(depositInformation?.billerCode, customerRefNum)
        }
        else
        {
            val lastName = sharedPrefRepo.customerDetails.name.lastName
            val reference = getDirectDepositDescription(response?.chequeReferenceNumber, lastName)

            view.showDirectDepositDetails(depositInformation?.accountName,
                    depositInformation?.bsbNumber, depositInformation?.accountNumber, reference)
        }

        view.hideLoading()
    }
    override fun onGetBankingOptionsError(theLottThrowable: ResponseUtil.TheLottThrowable)
    {
        // The spinner is hidden and the error handed to the view before the dialog is dismissed,
        // so the error is handled while the view still exists.
        view.hideLoading()
        view.handleError(theLottThrowable)
        view.dismiss()
    }

    // Builds the direct deposit reference as the reference number followed by the upper-cased
    // surname, cut to 18 characters. For example, "123456789" and "Montgomery" give
    // "123456789MONTGOMER", and two nulls give an empty string.
    fun getDirectDepositDescription(refNum: String?, lastName: String?): String
    {
        val description = "${refNum.orEmpty()}${lastName?.toUpperCase().orEmpty()}"
        return description.take(18)
    }


}
