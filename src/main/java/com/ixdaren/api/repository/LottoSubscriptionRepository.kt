/*
 * Contract for lotto AutoPlay subscriptions: choosing how AutoPlay is paid for, authorising a
 * card, and setting up, editing, listing and reading subscriptions. Only getSubscriptionSummary is
 * a suspend call that returns its response, which may be null. Every other method returns nothing
 * and reports through a ResponseSubscriber typed to its response.
 */
package com.ixdaren.api.repository

import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.EditSubscriptionParameters
import com.ixdaren.api.model.request.GetSubscriptionDetailParameters
import com.ixdaren.api.model.request.GetSubscriptionListParameters
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters
import com.ixdaren.api.model.request.NominateAutoPlayCardParameters
import com.ixdaren.api.model.request.SessionAPIRequest
import com.ixdaren.api.model.request.SubscriptionCreditCardAuthoriseParameters
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse
import com.ixdaren.api.model.response.EditSubscriptionAPIResponse
import com.ixdaren.api.model.response.GetSubscriptionDetailAPIResponse
import com.ixdaren.api.model.response.GetSubscriptionListApiResponse
import com.ixdaren.api.model.response.LottoSetupSubscriptionAPIResponse
import com.ixdaren.api.model.response.SubscriptionSummaryResponse

interface LottoSubscriptionRepository {
    /**
     * Reads the AutoPlay deposit method from a SessionAPIRequest alone and reports it as an
     * AutoPlayDepositApiResponse.
     */
    fun getAutoPlayDepositMethod(param: SessionAPIRequest
                                 , subscriber: ResponseSubscriber<AutoPlayDepositApiResponse>)
    suspend fun getSubscriptionSummary(param: SessionAPIRequest): SubscriptionSummaryResponse?

    /**
     * Nominate a card for AutoPlay.
     */
    fun  nominateAutoPlayCard(param: NominateAutoPlayCardParameters
                              , subscriber:ResponseSubscriber<APIResponse>)
    /**
     * Nominate PayPal for AutoPlay.
     */
    fun nominateAutoPlayPayPal(param: SessionAPIRequest, subscriber: ResponseSubscriber<APIResponse>)
    /**
     * Credit card authorisation for subscription.
     */
    fun authoriseCreditCard(param: SubscriptionCreditCardAuthoriseParameters,
                            subscriber: ResponseSubscriber<APIResponse>)
    /**
     * Reads the detail of one subscription chosen by GetSubscriptionDetailParameters;
     * getSubscriptionList below returns the list instead.
     */
    fun getSubscriptionDetail(param: GetSubscriptionDetailParameters
                              ,subscriber:ResponseSubscriber<GetSubscriptionDetailAPIResponse>)
    /**
     * Setup and edit take separate parameter types and report separate responses,
     * LottoSetupSubscriptionAPIResponse and EditSubscriptionAPIResponse.
     */
    fun setupSubscription(param:LottoSetupSubscriptionParameters
                    ,subscriber: ResponseSubscriber<LottoSetupSubscriptionAPIResponse>)
    fun editSubscription(param: EditSubscriptionParameters
                         ,subscriber: ResponseSubscriber<EditSubscriptionAPIResponse>)
    /**
     * Returns nothing; the list arrives only as a GetSubscriptionListApiResponse on the
     * subscriber.
     */
    fun getSubscriptionList(param: GetSubscriptionListParameters
                            ,subscriber:ResponseSubscriber<GetSubscriptionListApiResponse>)
}
