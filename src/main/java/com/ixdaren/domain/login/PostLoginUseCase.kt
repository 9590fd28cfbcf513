/*
 * Runs the checks that follow login as a resumable state machine: execute advances a stored state
 * through sign-on, customer details, customer type, password and terms checks until it reaches a
 * state the caller must handle. The details fetch and the terms-version update are asynchronous,
 * so execute returns early and their callbacks report a state to the listener. To resume, the
 * caller passes the reported state back into execute; the state and the fetched customerDetails
 * persist between calls, tying one instance to one flow.
 */
package com.ixdaren.domain.login

import android.util.Log
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.utility.RequestBuilder
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.repository.TermsAndConditionsRepository
import com.ixdaren.domain.account.CustomerSessionManager

class PostLoginUseCase(
    private val registerUserUseCase: RegisterUserUseCase,
    private val customerSessionManager: CustomerSessionManager,
    private val isPreCommitmentRequired: IsPreCommitmentRequiredUseCase,
    private val getCustomerDetailsUseCase: GetCustomerDetailsUseCase,
    private val persistLotteriesDataUseCase: PersistLotteriesDataUseCase,
    private val sharedPrefRepository: SharedPrefRepository,
    private val termsAndConditionsRepository: TermsAndConditionsRepository
) {

    private var customerDetails: CustomerDetails? = null
    var newTCVersion: Int? = null

    /**
     * Survives between execute calls; while a fetch or update is pending it stays at the state
     * that started it.
     */
    private var state: PostLoginState = PostLoginState.InitialState

    /**
     * Any state passed in first overwrites the stored one via getNextStateAfterDelegation, e.g.
     * CustomerDetailsReceived resumes at the customer-type check.
     */
    fun execute(
        listener: PostLoginListener,
        externallyHandledState: PostLoginState? = null
    ) {
        //handle provided, externally (delegated state work)
        externallyHandledState?.let { provided ->
            getNextStateAfterDelegation(provided)?.let{ nextState ->
                state = nextState
            }
        }

        // Each branch returns the next state; e.g. with details fetched, an unexpired password and
        // an accepted version equal to TCVersion, the loop goes CustomerDetailsReceived,
        // ValidCustomerType, ValidPassword, ValidTermsAndCondition, PostLoginFinished and stops.
        while (!needToDelegate(state)) {
            state = when(state) {
                PostLoginState.InitialState -> checkUserLoggedIn()
                // Returns without reporting; the fetch callback later sends
                // CustomerDetailsReceived or an error.
                PostLoginState.UserLoggedIn -> {
                    getCustomerDetails(listener)
                    return
                }
                PostLoginState.CustomerDetailsReceived -> checkCustomerType()
                PostLoginState.ValidCustomerType -> checkPassword()
                PostLoginState.ValidPassword -> checkTermsAndCondition()
                // A missing TCVersion becomes 0 and continues at once; a positive one starts the
                // update, handleAcceptTermsCondition yields null and execute returns.
                PostLoginState.AcceptLatestTermsAndConditions -> {
                    //handle accept terms and condition
                    handleAcceptTermsCondition(customerDetails?.TCVersion?.toInt() ?: 0, listener)
                        ?: return
                }
                PostLoginState.ValidTermsAndCondition -> finishPostLogin()
                else -> invalidState()
            }
        }
        // Only delegated states get here and are reported synchronously; calling execute again
        // without a state just reports the same one.
        listener.onReceivePostLoginCheckResult(state)
    }

    /**
     * States execute cannot advance on its own; they end the loop and go to the listener.
     */
    private fun needToDelegate(state: PostLoginState): Boolean {
        return when(state) {
            PostLoginState.PasswordExpired,
            PostLoginState.PreCommittedRequired,
            is PostLoginState.PostLoginFinished,
            is PostLoginState.WageringCustomer,
            is PostLoginState.PostLoginError -> true
            else -> false
        }
    }

    /**
     * Only PasswordExpired and PreCommittedRequired move on to the next check; every other state,
     * including errors, is kept as given.
     */
    private fun getNextStateAfterDelegation(state: PostLoginState): PostLoginState? {
        return when (state) {
            PostLoginState.PasswordExpired -> PostLoginState.ValidPassword
            PostLoginState.PreCommittedRequired -> PostLoginState.ValidTermsAndCondition
            else -> state
        }
    }

    /**
     * Without a signed-on flag in shared preferences the flow ends with the generic unknown error.
     */
    private fun checkUserLoggedIn(): PostLoginState {
        return if (sharedPrefRepository.isSignedOn()) {
            PostLoginState.UserLoggedIn
        } else {
            PostLoginState.PostLoginError(loginUnknownError)
        }

    }

    /**
     * Prospects are rejected with an analytics-flagged error whose message depends on origin
     * source; prospects and wagering customers have their session cleared; only the rest get
     * lotteries data saved and registration.
     */
    private fun checkCustomerType(): PostLoginState {
        return when {
            "XcsProspect" == customerDetails?.customerType -> {
                Syretra.clearSessionInfo()
                PostLoginState.PostLoginError(
                    if ("scratcheclub" == customerDetails?.customerOriginSource)
                        TheLottThrowable("It looks like you\u2019re a Scratch eClub player.  Please log into games.example to access your account")
                    else
                        TheLottThrowable("The details you entered did not match our records. Please review and try again."),
                    true
                )
            }

            customerDetails?.isWageringCustomer() == true -> {
                Syretra.clearSessionInfo()
                PostLoginState.WageringCustomer
            }

            else -> {
                // A missing session id or reference becomes an empty string; an empty session id
                // makes RegisterUserUseCase register nothing.
                persistLotteriesDataUseCase.execute(customerDetails)
                registerUserUseCase.execute(customerSessionManager.sessionId ?: "",
                    customerSessionManager.customerReference ?: "")

                PostLoginState.ValidCustomerType
            }
        }
    }

    private fun checkPassword(): PostLoginState {
        return if (customerDetails?.passwordExpired == true) {
            PostLoginState.PasswordExpired
        } else {
           PostLoginState.ValidPassword
        }
    }

    private fun checkTermsAndCondition(): PostLoginState {
        return if (checkTermsAndConditionsRequireUpdate()) {
            PostLoginState.AcceptLatestTermsAndConditions
        } else {
            PostLoginState.ValidTermsAndCondition
        }
    }

    /**
     * True when no version was accepted or it differs from TCVersion, e.g. accepted 4 and current
     * 5; null customerDetails also gives true.
     */
    private fun checkTermsAndConditionsRequireUpdate(): Boolean {
        val acceptedTerm = customerDetails?.acceptedTCVersion
        return acceptedTerm == null ||
                acceptedTerm != customerDetails?.TCVersion
    }

    private fun handleAcceptTermsCondition(tcVersion: Int?, listener: PostLoginListener): PostLoginState.ValidTermsAndCondition? {
        return if (tcVersion != null && tcVersion > 0) {
            editTermsAndConditionsVersion(tcVersion, customerSessionManager.sessionId, listener)
            null
        } else {
            PostLoginState.ValidTermsAndCondition
        }
    }

    /**
     * Success and error are handled alike, so either outcome reports the pre-commitment result.
     */
    private fun editTermsAndConditionsVersion(tcVersion: Int?, sessionId: String?, listener: PostLoginListener) {
        val subscriber = object : ResponseSubscriber<APIResponse> {
            override fun onSuccess(apiResponse: APIResponse) {
                listener.onReceivePostLoginCheckResult(onEditTermsAndConditionsVersionSuccess())
            }

            override fun onError(theLottThrowable: TheLottThrowable) {
                listener.onReceivePostLoginCheckResult(onEditTermsAndConditionsVersionSuccess())
            }
        }
        val request = RequestBuilder.buildSetTermsAndConditionsVersionRequest(tcVersion, sessionId)
        termsAndConditionsRepository.setTermsAndConditionsVersion(request, subscriber)
    }

    /**
     * Returns PreCommittedRequired if IsPreCommitmentRequiredUseCase says so for the stored
     * details, else ValidTermsAndCondition.
     */
    private fun onEditTermsAndConditionsVersionSuccess(): PostLoginState {
        return when {
            isPreCommitmentRequired.execute(customerDetails) -> {
                PostLoginState.PreCommittedRequired
            }
            else -> {
               PostLoginState.ValidTermsAndCondition
            }
        }
    }

    /**
     * customerDetails is stored before reporting success so the checks resumed by the caller can
     * read it.
     */
    private fun getCustomerDetails(listener: PostLoginListener){
        getCustomerDetailsUseCase.execute(object : ResponseSubscriber<CustomerDetails>{
            override fun onSuccess(response: CustomerDetails) {
                customerDetails = response
                listener.onReceivePostLoginCheckResult(PostLoginState.CustomerDetailsReceived)
            }

            override fun onError(error: TheLottThrowable) {
                listener.onReceivePostLoginCheckResult(PostLoginState.PostLoginError(error))
            }
        })
    }

    private fun finishPostLogin(): PostLoginState.PostLoginFinished {
        return PostLoginState.PostLoginFinished
    }

    /**
     * Logs the unexpected stored state and converts it into the generic unknown error.
     */
    private fun invalidState(): PostLoginState {
        Log.e(javaClass.simpleName, "PostLogin need to delegate this state: $state. Please check if proper PostLoginState was provided to execute function")

        return PostLoginState.PostLoginError(loginUnknownError)
    }
}
