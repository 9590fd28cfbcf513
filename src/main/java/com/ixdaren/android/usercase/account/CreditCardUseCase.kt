/*
 * Wraps the account API's credit card and auto-play deposit calls in callback form. Each public
 * method builds a session-scoped request with RequestBuilder and hands it to a repository from
 * IxdarenAPI, along with an anonymous ResponseSubscriber. That subscriber turns the reply into a
 * call on the caller's listener interface. Transport errors are passed on unchanged. Replies that
 * arrive but fail the method's own check become a TheLottThrowable built by
 * ApiAccountUseCase.buildError. Card removal also sends a delete analytics event after the
 * listener is told.
 */
package com.ixdaren.android.usercase.account

import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardDelete
import com.ixdaren.android.usercase.ApiAccountUseCase
import com.ixdaren.android.utility.RequestBuilder
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse
import com.ixdaren.api.model.response.BraintreeAddCreditCardResponse
import com.ixdaren.api.model.response.BraintreeUpdateCreditCardResponse
import com.ixdaren.api.model.response.GetCreditCardsAPIResponse

class CreditCardUseCase(private val sessionId: String?) : ApiAccountUseCase(sessionId) {

    fun getAutoPlayDepositMethod(callback: IAutoPlayDepositMethod) {
        IxdarenAPI.getSubscriptionRepository().getAutoPlayDepositMethod(
                RequestBuilder.buildSessionApiRequest(obtainSessionId()), object : ResponseSubscriber<AutoPlayDepositApiResponse> {
            override fun onError(theLottThrowable: TheLottThrowable) {
                callback.onError(theLottThrowable)
            }

            override fun onSuccess(response: AutoPlayDepositApiResponse?) {
                // A reply counts only when it is present and its success flag is set. A null reply
                // reaches buildError with a null errorInfo.
                if (response != null && response.success) {
                    callback.onSuccess(response)
                } else {
                    callback.onError(ApiAccountUseCase.buildError(response?.errorInfo))
                }
            }
        })
    }

    fun getCreditCardList(callback: IGetCreditCardList) {
        val creditCardRepository = IxdarenAPI.getCreditCardRepository()
        creditCardRepository.getCreditCards(RequestBuilder.buildGetCreditCards(obtainSessionId()),
                object : ResponseSubscriber<GetCreditCardsAPIResponse> {
                    override fun onError(theLottThrowable: TheLottThrowable) {
                        callback.onError(theLottThrowable)
                    }

                    override fun onSuccess(response: GetCreditCardsAPIResponse?) {
                        if (response != null) {
                            // Both conditions must hold, so a reply marked success that still
                            // carries errorInfo goes to onError. The card array is wrapped as a
                            // List for the listener.
                            if (response.success && response.errorInfo == null) {
                                callback.onSuccess(response.creditCards.asList())
                            } else {
                                callback.onError(ApiAccountUseCase.buildError(response.errorInfo))
                            }
                        }
                    }
                })
    }

    fun addNewCreditCard(callback: IAddCreditCard, nonce: String?, deviceData: String?, nominateAutoPlay: Boolean?) {
        val creditCardRepository = IxdarenAPI.getCreditCardRepository()
        // The nonce and deviceData go into the request as given, along with whether the new card
        // should be nominated for auto-play.
        creditCardRepository.addCreditCard(RequestBuilder.buildAddCreditCardRequest(obtainSessionId(), nonce, deviceData, nominateAutoPlay),
                object : ResponseSubscriber<BraintreeAddCreditCardResponse> {
                    override fun onError(theLottThrowable: TheLottThrowable) {
                        callback.onError(theLottThrowable)
                    }

                    override fun onSuccess(response: BraintreeAddCreditCardResponse?) {
                        // A null reply and a null id both leave cardId null, so either case ends
                        // in onError.
                        val cardId = response?.creditCardId?.toInt()
                        if (cardId != null) {
                            // checkResponse sends only a successful response here. The listener
                            // hears of success only when it carries a card id; otherwise it gets
                            // onError.
                            callback.onSuccess(cardId)
                        } else {
                            callback.onError(ApiAccountUseCase.buildError(response?.errorInfo))
                        }
                    }
                })
    }

    fun removeCreditCard(callback: IRemoveCreditCard, creditCardId: Int) {
        val creditCardRepository = IxdarenAPI.getCreditCardRepository()
        creditCardRepository.removeCreditCard(RequestBuilder.buildRemoveCreditCardRequest(obtainSessionId(), creditCardId),
                object : ResponseSubscriber<APIResponse> {
                    override fun onError(error: TheLottThrowable) {
                        // The listener is told first, and then a failed delete event carrying the
                        // error text and code is sent.
                        callback.onError(error)
                        trackRemoveCardError(error)
                    }

                    override fun onSuccess(response: APIResponse?) {
                        // The reply is not inspected here. The listener is told of success, and
                        // then a successful delete event is sent.
                        callback.onSuccess()
                        trackRemoveCardSuccess()
                    }
                })
    }

    fun updateCreditCard(callback: IUpdateCreditCard, nonce: String?, deviceData: String?, creditCardId: Int) {
        val creditCardRepository = IxdarenAPI.getCreditCardRepository()
        creditCardRepository.updateCreditCard(RequestBuilder.buildUpdateCreditCardRequest(obtainSessionId(), nonce, deviceData, creditCardId),
                object : ResponseSubscriber<BraintreeUpdateCreditCardResponse> {
                    override fun onError(theLottThrowable: TheLottThrowable) {
                        callback.onError(theLottThrowable)
                    }

                    override fun onSuccess(response: BraintreeUpdateCreditCardResponse?) {
                        // Success is reported without reading the reply, so the listener gets no
                        // card data back.
                        callback.onSuccess()
                    }
                })
    }


    /**
     * Returns the value passed to this class's constructor, the same one handed to the base use
     * case.
     */
    fun getSessionId(): String? {
        return sessionId
    }

    /**
     * Listener for getCreditCardList. The other interfaces below pair one onSuccess with one
     * onError in the same way for their own operation.
     */
    interface IGetCreditCardList {
        fun onSuccess(cards: List<RegisteredCreditCardDetails>)

        fun onError(error: TheLottThrowable)
    }

    interface IAddCreditCard {
        fun onSuccess(creditCardId: Int)

        fun onError(error: TheLottThrowable)
    }

    interface IRemoveCreditCard {
        fun onSuccess()

        fun onError(error: TheLottThrowable)
    }

    interface IUpdateCreditCard {
        fun onSuccess()

        fun onError(error: TheLottThrowable)
    }

    interface IAutoPlayDepositMethod {
        fun onSuccess(cardDetails: AutoPlayDepositApiResponse)

        fun onError(error: TheLottThrowable)
    }

    // Reads the session id held by the base use case.
    private fun obtainSessionId(): String? {
        return super.sessionId
    }

    /**
     * Sends a delete event marked successful. It is called only after removeCreditCard gets a
     * reply through onSuccess.
     */
    private fun trackRemoveCardSuccess() {
        AnalyticCardDelete().apply {
            this.success = true
        }.sendAnalytics()
    }

    private fun trackRemoveCardError(theLottThrowable: TheLottThrowable) {
        AnalyticCardDelete().apply {
            this.success = false
            // The analytics error code is a single string that ResponseUtil builds from the
            // throwable's message and code.
            this.errorCode = ResponseUtil.buildErrorMessage(theLottThrowable.errorMessage, theLottThrowable.errorCode)
        }.sendAnalytics()
    }

}
