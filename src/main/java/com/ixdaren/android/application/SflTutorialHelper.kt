/*
 * Fetches the customer's subscriptions and then their favourites, and if any entry has
 * productRestructure set, shows a matching tutorial variant on the fragment. handleSflTutorial
 * starts a chain: the subscription callback stores its flag and only then requests favourites, and
 * the favourites callback stores its flag and decides what to show. The two flags are the state
 * shared across these asynchronous steps. If either request fails, loading is hidden and the error
 * goes to the fragment, so the counter and session flag stay untouched.
 */
package com.ixdaren.android.application

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.ProductSelectionMVP
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.LotteriesFavourite
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.Subscription
import com.ixdaren.api.model.request.GetSubscriptionListParameters
import com.ixdaren.api.model.request.LottoGetFavouritesParameters
import com.ixdaren.api.model.response.GetSubscriptionListApiResponse
import com.ixdaren.api.model.response.LottoGetFavouritesAPIResponse
import com.ixdaren.api.repository.LottoGetFavouritesRepository
import com.ixdaren.api.repository.LottoSubscriptionRepository

import org.koin.java.KoinJavaComponent

class SflTutorialHelper(val fragment: ProductSelectionMVP.ForView,
                        val sharedPref: SharedPrefRepository) {
    companion object {
        val tutorialHelper: Lazy<TutorialHelper> = KoinJavaComponent.inject(TutorialHelper::class.java)

        /**
         * Returns true only when the user is signed on, the tutorial was not handled this session,
         * and the stored count is below 3. For example, a count of 2 gives true and a count of 3
         * gives false.
         */
        fun needToProcess(): Boolean {
            return Syretra.getIsSignedOn()
                    && !tutorialHelper.value.isLoginTutorialHandledForThisSession()
                    && Syretra.applicationPreferences.getSflTutorialCount() < 3
        }
    }
    enum class SflTutorialType { Subs, Favs, Both }

    private val subscriptionRepository : LottoSubscriptionRepository = IxdarenAPI.getSubscriptionRepository()
    private val lottoGetFavouritesRepository : LottoGetFavouritesRepository = IxdarenAPI.getLottoFavouriteRepository()
    /**
     * Both flags are overwritten by each successful response, so values from an earlier run do not
     * carry into a complete new run.
     */
    private var isSubsTutorialRequired = false
    private var isFavsTutorialRequired = false

    fun handleSflTutorial() {
        fragment.showLoading()
        getSubscriptionsList()
    }

    /**
     * Public but does not call showLoading itself, yet both completion paths call hideLoading.
     */
    fun getSubscriptionsList() {
        subscriptionRepository.getSubscriptionList(buildGetSubscriptionListParam(), object : ResponseSubscriber<GetSubscriptionListApiResponse> {
            override fun onSuccess(response: GetSubscriptionListApiResponse) {
                onReceiveSubscriptions(response.subscriptions)
            }
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                onReceiveError(theLottThrowable)
            }
        })
    }

    private fun onReceiveSubscriptions(subscriptions: List<Subscription>?) {
        // A null list or one with no restructured entries gives false. The favourites request
        // starts only after this, so the two calls run one after the other.
        isSubsTutorialRequired = subscriptions?.any{ it.productRestructure } ?: false
        getFavList()
    }

    private fun onReceiveError(theLottThrowable: ResponseUtil.TheLottThrowable) {
        fragment.hideLoading()
        fragment.handleError(theLottThrowable)
    }

    private fun buildGetSubscriptionListParam(): GetSubscriptionListParameters {
        val getSubscriptionListParameters = GetSubscriptionListParameters()
        getSubscriptionListParameters.customerSession.sessionId = Syretra.getCustomerSessionManager().sessionId
        return getSubscriptionListParameters
    }

    /**
     * When called directly, the subscriptions flag keeps whatever value it last had, false at
     * first.
     */
    fun getFavList() {
        lottoGetFavouritesRepository.getLottoFavourites(buildFavouritesParams(), object: ResponseSubscriber<LottoGetFavouritesAPIResponse> {
            override fun onSuccess(response: LottoGetFavouritesAPIResponse) {
                onReceiveFavourites(response.favourites)
            }

            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                onReceiveError(theLottThrowable)
            }
        })
    }

    private fun onReceiveFavourites(favourites: ArrayList<LotteriesFavourite>?) {
        // On success, loading ends only here, after both responses have arrived.
        fragment.hideLoading()
        isFavsTutorialRequired = favourites?.any{ it.productRestructure } ?: false
        showTutorialIfRequired()
    }

    private fun buildFavouritesParams(): LottoGetFavouritesParameters {
        return LottoGetFavouritesParameters(Syretra.getCustomerSessionManager().sessionId, sharedPref.companyId)
    }

    private fun showTutorialIfRequired() {
        // Incremented on every run where both requests succeed, whether or not a tutorial is
        // shown. With the below-3 check in needToProcess, this limits how often the tutorial is
        // offered.
        Syretra.applicationPreferences.setSflTutorialCount(Syretra.applicationPreferences.getSflTutorialCount() + 1)
        tutorialHelper.value.setLoginTutorialHandledForThisSession(true)
        if (isSubsTutorialRequired && isFavsTutorialRequired) {
            // With both flags set, the first callback opens favourites and the second opens
            // subscriptions. The single-type branches pass null as the second callback.
            fragment.showSflTutorial(SflTutorialType.Both,  {
                fragment.navigateToFavourites()
            },  {
                fragment.navigateToSubscriptions()
            })
        }
        else if (isFavsTutorialRequired){            fragment.showSflTutorial(SflTutorialType.Favs, {
                fragment.navigateToFavourites()
            }, null)
        }
        else if(isSubsTutorialRequired){
            fragment.showSflTutorial(SflTutorialType.Subs,  {
                fragment.navigateToSubscriptions()
            }, null)
        }
        else {
            // Nothing to show: stop offering the tutorial from now on
            Syretra.applicationPreferences.setSflTutorialCount(3)
            // Clears the session mark set above. The count of 3 alone is enough to make
            // needToProcess return false afterwards.
            tutorialHelper.value.setLoginTutorialHandledForThisSession(false)
        }
    }
}
