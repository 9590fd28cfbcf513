/*
 * Drives the login screen. It accepts typed credentials, a fingerprint result or a join-up login,
 * and runs DoLoginUseCase with itself as the listener. On success it feeds PostLoginUseCase the
 * last PostLoginState it received, pausing for screen steps such as password reset, precommitment
 * limits or new terms, which resume through continuePostLogin. After the checks it may show a
 * limited-access dialog. It then fetches linked cards and compares the stored company id with the
 * one read at construction, so it either finishes or asks to clear the cart. Dialogs, navigation
 * and errors go out through SingleLiveEvent streams, while loading and hideLoginForm are plain
 * LiveData state.
 */
package com.ixdaren.android.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.crittercism.app.Crittercism
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.data.membership.MembershipCardModel
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.android.data.shopping_cart.LocalCart
import com.ixdaren.android.feature.login.LoginNavigation.FingerprintLoginEvent
import com.ixdaren.android.feature.login.LoginNavigation.FinishLoginScreenEvent
import com.ixdaren.android.feature.login.LoginNavigation.ForgotPasswordEvent
import com.ixdaren.android.feature.login.LoginNavigation.JoinUpEvent
import com.ixdaren.android.feature.login.LoginNavigation.LotteryPrecommitmentEvent
import com.ixdaren.android.feature.login.LoginNavigation.SetPasswordEvent
import com.ixdaren.android.feature.login.LoginNavigation.VerifyIdentityInfoEvent
import com.ixdaren.android.fragment.activity_signleton_fragment.login_fragments.fingerprint_login_fragment.FingerprintManager
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.services.membership.MembershipCardService
import com.ixdaren.android.services.shoppingCartService.LocalShoppingCardService
import com.ixdaren.android.services.shoppingCartService.ShoppingCartService
import com.ixdaren.android.usercase.ApiCustPrefsUseCase
import com.ixdaren.android.usercase.ApiGreenIdUseCase
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LogUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.map
import com.ixdaren.android.utility.valueOrDefault
import com.ixdaren.api.IxdarenErrorCode
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.api.model.JurisdictionId.AustraliaSA
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.response.Api400Exception
import com.ixdaren.api.model.response.ConfigAPIResponse
import com.ixdaren.api.retrofit.RetrofitInitializer
import com.ixdaren.api.retrofit.XcsService
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.login.DoLoginListener
import com.ixdaren.domain.login.DoLoginUseCase
import com.ixdaren.domain.login.LoginError
import com.ixdaren.domain.login.PostLoginListener
import com.ixdaren.domain.login.PostLoginState
import com.ixdaren.domain.login.PostLoginUseCase
import com.syretra.android.R

import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * doLoginIn and continuePostLogin pass `this`, so every use-case result comes back through
 * onLoginSuccess, the two onLoginError overloads and onReceivePostLoginCheckResult.
 */
class LoginViewModel(private val customerSessionManager: CustomerSessionManager,
                     private val doLoginUseCase: DoLoginUseCase,
                     private val postLoginUseCase: PostLoginUseCase,
                     private val shoppingCartService: ShoppingCartService,
                     private val sharedPrefRepository: SharedPrefRepository,
                     private val androidHelper: AndroidHelper,
                     private val analyticsUtil: AnalyticsUtil,
                     private val configManager: ConfigManager,
                     private val fingerprintManager: FingerprintManager)
    : ViewModel(), DoLoginListener, PostLoginListener {

    // Public

    val userName = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    /**
     * Evaluated once at construction; nothing in this class updates it afterwards.
     */
    val showFingerprintForm = MutableLiveData(isFingerprintAvailable())
    /**
     * Starts from the stored preference; every later change goes through onFingerprintStateChange
     * via the forever observer registered in init.
     */
    val isFingerprintCheckboxEnable = MutableLiveData(sharedPrefRepository.hasFingerprintEnabled())
    val loading: LiveData<Boolean>
        get() = _loading
    /**
     * Assigned in init by combining _isFingerPrintLogin and isLoginFromJoinUp; true when either is
     * true, so fingerprint false with join-up true still hides the form.
     */
    val hideLoginForm: LiveData<Boolean>
    val showDialog: LiveData<LoginDialogEvent>
        get() = showDialogEvent
    val navigationEvents: LiveData<LoginNavigation>
        get() = _navigationEvents
    val errorMessage: LiveData<String>
        get() = _errorMessage
    val logoutError: LiveData<ResponseUtil.TheLottThrowable>
        get() = _logoutError

    /**
     * Set by the caller before a join-up login; read only when setCustomerPreferences sends the
     * promotional opt-in.
     */
    var isPromoOptedIn = false
    /**
     * Written with needWelcome by configureWelcomeSpendLimitDialogueForJoinUpLogin; at most one of
     * the two is ever true, and both stay false for a normal login.
     */
    var needSetSpendLimit = false
    var needWelcome = false

    // Private

    private val _loading = MutableLiveData(false)
    /**
     * Set to true only when init auto-launches fingerprint login; every failure path resets it. It
     * feeds hideLoginForm and both analytics calls.
     */
    private val _isFingerPrintLogin = MutableLiveData(false)
    /**
     * Set only by doLoginInFromJoinUp and never reset here; it selects the GreenId and preference
     * calls and the welcome or spend-limit flags.
     */
    private val isLoginFromJoinUp = MutableLiveData(false)

    private val showDialogEvent = SingleLiveEvent<LoginDialogEvent>()
    private val _navigationEvents = SingleLiveEvent<LoginNavigation>()
    private val _errorMessage = SingleLiveEvent<String>()
    private val _logoutError = SingleLiveEvent<ResponseUtil.TheLottThrowable>()

    /**
     * The last state the post-login use case reported. continuePostLogin resumes from it, and
     * clear sets it to null.
     */
    private var currentPostLoginState: PostLoginState? = null
    /**
     * Cart fetched when the jurisdiction changes; onJurisdictionChangedAccepted clears it only if
     * it is still held.
     */
    private var localCart: LocalCart? = null
    /**
     * Company id captured before any login, so handleJurisdictionChanged can detect that the login
     * switched company.
     */
    private val prevCompanyId: String?

    private val onFingerprintStateChangeObserver = Observer<Boolean> { onFingerprintStateChange(it) }

    init {
        // observeForever delivers the current value immediately. If the preference is off,
        // disableFingerprint runs during construction and wipes the saved password. If it is on,
        // the preference check skips the alert.
        isFingerprintCheckboxEnable.observeForever(onFingerprintStateChangeObserver)
        prevCompanyId = sharedPrefRepository.companyId
        hideLoginForm = map(_isFingerPrintLogin, isLoginFromJoinUp) { isFingerPrintLogin, isFromJoinUp ->
            isFingerPrintLogin == true || isFromJoinUp == true
        }
        setupSavedUserName()
        // Fingerprint login is auto-launched only when every check in shouldLaunchFingerPrintLogin
        // passes; flagging it hides the form until onFingerprintResult or an error clears the
        // flag.
        if (shouldLaunchFingerPrintLogin()) {
            _navigationEvents.value = FingerprintLoginEvent
            _isFingerPrintLogin.value = true
        } else {
            sharedPrefRepository.setSaveUserNameDefault()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // A forever observer is not tied to a lifecycle, so it has to be removed explicitly.
        isFingerprintCheckboxEnable.removeObserver(onFingerprintStateChangeObserver)
    }

    /**
     * Only SUCCESS logs in; any other result, null included, ends fingerprint mode so the login
     * form is shown again.
     */
    fun onFingerprintResult(username: String, password: String, result: FingerprintResult?) {
        if (result == FingerprintResult.SUCCESS) {
            doLoginIn(username, password)
        } else {
            _isFingerPrintLogin.value = false
        }
    }

    // If customer originated from join up screen
    fun doLoginInFromJoinUp(username: String, password: String) {
        // Must be set before doLoginIn, because onLoginSuccess and the post-login flag logic read
        // it.
        isLoginFromJoinUp.value = true
        doLoginIn(username, password)
    }

    /**
     * Loading stays true until an error handler, the wagering dialog or the linked-cards callback
     * turns it off; the checkbox value tells the use case whether fingerprint is wanted.
     */
    private fun doLoginIn(username: String, password: String) {
        _loading.value = true
        doLoginUseCase.execute(this, username, password, isFingerprintCheckboxEnable.valueOrDefault())
    }

    /**
     * Success is tracked before anything else. Join-up logins also fire GreenId and, if enabled,
     * preference calls without awaiting them, and then post-login checks start from InitialState.
     */
    override fun onLoginSuccess() {
        trackLoginSuccess()
        if (isLoginFromJoinUp.valueOrDefault()) {
            initiateGreenId()
            if (configManager.isPromotionalMaterialEnabled) {
                setCustomerPreferences()
            }
        }
        postLoginUseCase.execute(this, PostLoginState.InitialState)
    }

    private fun initiateGreenId() {
        ApiGreenIdUseCase(
            customerSessionManager.sessionId,
            RetrofitInitializer.getAccountService()
        ).initiateGreenIdAsync()
    }

    private fun setCustomerPreferences() {
        val xcsService: XcsService = RetrofitInitializer.getXcsService()
        val acpuc = ApiCustPrefsUseCase(customerSessionManager.sessionId, xcsService)
        // The empty handler ignores any exception from the preference call, so a failure there
        // cannot stop or crash the login flow.
        viewModelScope.launch(CoroutineExceptionHandler {
                _, _ ->
        }) {
            acpuc.initiateCustPrefsAsync(isPromoOptedIn)
        }
    }

    override fun onLoginError(throwable: ResponseUtil.TheLottThrowable) {
        // Lock and suspend codes get a titled dialog, invalid credentials an inline message, and
        // anything else the throwable's own text; all paths then stop loading and end fingerprint
        // mode.
        when (throwable.errorCode) {
            IxdarenErrorCode.ACCOUNT_LOCKED_LOKI, IxdarenErrorCode.ACCOUNT_LOCKED_TAGS -> showErrorDialog(LoginError.AccountLockedOut)
            IxdarenErrorCode.ACCOUNT_SUSPENDED_LOKI, IxdarenErrorCode.ACCOUNT_SUSPENDED_TAGS -> showErrorDialog(LoginError.AccountSuspended)
            IxdarenErrorCode.INVALID_CREDENTIALS.toLong() -> handleInvalidCredentialError()
            else -> handleGeneralError(throwable)
        }
        _loading.value = false
        _isFingerPrintLogin.value = false
    }

    override fun onLoginError(exception: Api400Exception) {
        val error = exception.error
        // The error string is matched against LoginError entries. A string that matches none gives
        // null, which showErrorDialog turns into the generic oops dialog and tracks as an empty
        // string. Unverified suspension goes to identity verification with no dialog.
        when {
            error == LoginError.InvalidCredential.error -> handleInvalidCredentialError()
            error == LoginError.AccountSuspendedUnverified.error -> showVerificationScreen()
            else -> showErrorDialog(LoginError.values().firstOrNull { it.error == error })
        }
        _loading.value = false
        _isFingerPrintLogin.value = false
    }

    private fun showVerificationScreen() {
        _navigationEvents.value = VerifyIdentityInfoEvent
    }

    override fun onReceivePostLoginCheckResult(postLoginState: PostLoginState) {
        // The state is stored first so a later continuePostLogin resumes from it. Password expiry
        // and precommitment navigate away with loading still on, and resume through
        // onNewPasswordSet or onPrecommitmentLimitReturned. Valid terms and received details
        // continue at once. Any state not listed, such as InitialState, does nothing.
        currentPostLoginState = postLoginState
        when {
            postLoginState == PostLoginState.PasswordExpired -> _navigationEvents.value = SetPasswordEvent
            postLoginState == PostLoginState.ValidTermsAndCondition || postLoginState == PostLoginState.CustomerDetailsReceived -> {
                continuePostLogin()
            }
            postLoginState == PostLoginState.PreCommittedRequired -> _navigationEvents.value = LotteryPrecommitmentEvent
            postLoginState is PostLoginState.PostLoginFinished -> onFinishPostLoginCheck()
            postLoginState is PostLoginState.PostLoginError -> onPostLoginError(postLoginState)
            postLoginState is PostLoginState.WageringCustomer -> onWageringCustomer()
        }
    }

    fun onLoginClick() {
        // Both fields must pass JavaUtil.isValidStr, so orEmpty below only guards the nullable
        // type.
        if (validateUserInput())
            doLoginIn(
                    userName.value.orEmpty(),
                    password.value.orEmpty()
            )
        else
            _errorMessage.value = androidHelper.getStringFromResource(R.string.login_error_invalid_input)
    }

    fun onForgotPasswordClick() {
        _navigationEvents.value = ForgotPasswordEvent
    }

    fun onJoinUpClick() {
        AnalyticsUtil.trackNavigation("JoinUp", "tapped")
        _navigationEvents.value = JoinUpEvent
    }

    fun setUsername(userName: String?) {
        // Values that fail isValidStr are ignored, leaving the current userName unchanged.
        if (JavaUtil.isValidStr(userName)) {
            this.userName.value = userName
        }
    }

    fun onJurisdictionChangedAccepted() {
        // Navigation is set right after clearCart is requested, without waiting for its callback.
        removeCartItemsOnJurisdictionChange(localCart)
        _navigationEvents.value = FinishLoginScreenEvent(true)
    }

    fun onNewPasswordSet() {
        continuePostLogin()
    }

    fun onPrecommitmentLimitReturned() {
        continuePostLogin()
    }

    fun onLimitedAccessAccepted() {
        // Goes straight to linked cards, so on this path the welcome and spend-limit flags are not
        // recalculated and keep their earlier values.
        queryLinkedCards()
    }

    fun onNewTermsAndConditions(taCVersion: Int) {
        // The new version must be on the use case before resuming, so the next execute sees it.
        postLoginUseCase.newTCVersion = taCVersion
        continuePostLogin()
    }

    private fun continuePostLogin() {
        // After clear, currentPostLoginState is null and that null is passed on as is.
        postLoginUseCase.execute(this, currentPostLoginState)
    }

    private fun onPostLoginError(errorState: PostLoginState.PostLoginError) {
        // logoutError is emitted for every post-login error. Errors that LottoHelper counts as
        // logout show the session-timeout dialog, others an inline message, and analytics are sent
        // only when the state asks for it.
        val error = errorState.error
        _logoutError.value = error
        _loading.value = false
        _isFingerPrintLogin.value = false
        if (LottoHelper.isLogoutError(error)) {
            LogUtil.logHandledException(Throwable("session timeout exception"))
            showDialogEvent.value = LoginDialogEvent.SessionTimeoutDialog
        } else {
            _errorMessage.value = error.toDisplayableString()
        }
        if (errorState.sendAnalytics) {
            trackLoginFailure(error.errorMessage)
        }
    }

    private fun onWageringCustomer() {
        // Stops loading and fingerprint mode first, so the form is usable behind the dialog.
        _loading.value = false
        _isFingerPrintLogin.value = false
        showDialogEvent.value = LoginDialogEvent.WageringCustomerDialog
    }

    fun enableFingerprint() {
        // Only writes the preference; isFingerprintCheckboxEnable is not touched here.
        sharedPrefRepository.setFingerprintEnabled(true)
    }

    fun showLoadingSpinner(showLoading: Boolean) {
        _loading.value = showLoading
    }

    fun clear() {
        // Resets the state used to resume post-login checks and the cart kept for a jurisdiction
        // change.
        Syretra.clearSessionInfo()
        currentPostLoginState = null
        localCart = null
    }

    //region Error Handling

    private fun handleInvalidCredentialError() {
        val errorMessage = androidHelper.getStringFromResource(R.string.msg_details_not_match)
        // The shown message carries InvalidCredential's error code, while analytics get the plain
        // text without it.
        _errorMessage.value = ResponseUtil.buildErrorMessage(errorMessage, LoginError.InvalidCredential.errorCode!!)
        trackLoginFailure(errorMessage)
    }

    private fun showErrorDialog(loginError: LoginError?) {
        // Only the five listed errors get their own texts; null or any other value falls back to
        // the oops pair. The tracked name is the lowercased enum name, so AccountLockedOut is sent
        // as "accountlockedout", and null is sent as "".
        val (title, message) = when (loginError) {
            LoginError.AccountClosed -> Pair(
                    R.string.login_error_acc_closed_title,
                    R.string.login_error_acc_closed_msg)
            LoginError.AccountLockedOut -> Pair(
                    R.string.login_error_acc_locked_title,
                    R.string.login_error_acc_locked_msg)
            LoginError.AccountSuspended -> Pair(
                    R.string.login_error_acc_suspended_title,
                    R.string.login_error_acc_suspended_msg)
            LoginError.SelfExcluded -> Pair(
                    R.string.login_error_acc_self_excluded_title,
                    R.string.login_error_acc_self_excluded_msg)
            LoginError.SelfExcludedSA -> Pair(
                    R.string.login_error_acc_self_excluded_sa_title,
                    R.string.login_error_acc_self_excluded_sa_msg)
            else -> Pair(R.string.prompt_oops, R.string.sms_verification_error_general)
        }.let { (titleRes, messageRes) ->
            androidHelper.run {
                val titleText: String = getStringFromResource(titleRes)
                val messageText: String = getStringFromResource(messageRes)
                titleText to messageText
            }
        }
        showDialogEvent.value = LoginDialogEvent.GeneralErrorDialog(title, message)
        trackLoginFailure(loginError?.name?.lowercase(Locale.getDefault()).orEmpty())
    }

    private fun handleGeneralError(throwable: ResponseUtil.TheLottThrowable) {
        _errorMessage.value = throwable.toDisplayableString()
        trackLoginFailure(throwable.errorMessage)
    }

    //endregion

    //region Customer service check

    private fun onFinishPostLoginCheck() {
        // A non-null message stops the flow at the limited-access dialog, and accepting it resumes
        // through onLimitedAccessAccepted. Loading is turned off later, in the linked-cards
        // callback.
        getLimitedAccessMessage()?.let {
            showLimitedAccessError(it)
        } ?: run {
            onPostLoginCheckSucceed()
        }
    }

    private fun onPostLoginCheckSucceed() {
        configureWelcomeSpendLimitDialogueForJoinUpLogin()
        queryLinkedCards()
    }

    private fun configureWelcomeSpendLimitDialogueForJoinUpLogin() {
        // Only join-up logins set a flag. The jurisdiction comes from customer details unless it
        // is null or empty, in which case the logon response is used. AustraliaSA asks for a spend
        // limit, and every other value asks for a welcome.
        if (isLoginFromJoinUp.valueOrDefault()) {
            val customerDetails = customerSessionManager.customerDetails
            val jurisdictionId: String? = customerDetails?.jurisdiction ?.takeIf { it.isNotEmpty() }
                    ?:  customerSessionManager.logonAPIResponse?.jurisdiction
            if (JurisdictionId.valueOfWithFailSafe(jurisdictionId) == AustraliaSA) {
                needSetSpendLimit = true
                needWelcome = false
            } else {
                needSetSpendLimit = false
                needWelcome = true
            }
        } else {
            needSetSpendLimit = false
            needWelcome = false
        }
    }

    private fun getLimitedAccessMessage(): String? {
        // Missing details, missing config or a disabled no-lotto flag all mean no restriction.
        val customerDetails = customerSessionManager.customerDetails ?: return null
        val config = configManager.config ?: return null
        if (!config.isNoLottoMessageEnabled) {
            return null
        }
        // Checked in priority order: self-exclusion, ban, disabled jurisdiction, then missing
        // lottery access. The first two fall back to built-in text when the config has none.
        return when {
            customerDetails.isSelfExcluded -> {
                config.lottoExcludedMessage
                    ?: "You have excluded yourself from lotto. You will not be able to purchase lotto tickets."
            }
            customerDetails.isSelfBanned -> {
                config.lottoBannedMessage ?: "You have been banned from lotto. You will not be able to purchase lotto tickets."
            }
            isDisabledJurisdiction(config) -> {
                config.noLottoAccountDueToJurisdiction
            }
            // A non-null hasLotteryAccess decides on its own; only when it is null does a missing
            // lotteriesAccountId count as no access. For example, true gives false and this branch
            // is skipped.
            customerDetails.hasLotteryAccess?.not() ?: (customerDetails.lotteriesAccountId == null) -> {
                config.noLottoAccount
            }
            else -> null
        }
    }

    private fun isDisabledJurisdiction(config: ConfigAPIResponse): Boolean {
        // Missing details check an empty string, and a missing list counts as not disabled.
        return config.lottoDisabledJurisdiction?.contains(customerSessionManager.customerDetails?.jurisdiction.orEmpty()) == true
    }

    private fun showLimitedAccessError(error: String) {
        showDialogEvent.value = LoginDialogEvent.LimitedAccessError(error)
    }

    //endregion

    //region Helpers

    private fun isFingerprintAvailable(): Boolean {
        return fingerprintManager.isFingerPrintAvailable(sharedPrefRepository.context)
    }

    private fun shouldLaunchFingerPrintLogin(): Boolean {
        // All four must hold. A missing saved password or an unchecked preference keeps the manual
        // form.
        return (isFingerprintAvailable()
                && hasSavedUserName()
                && sharedPrefRepository.hasSavedPassword()
                && sharedPrefRepository.hasFingerprintEnabled())
    }

    private fun hasSavedUserName(): Boolean {
        return sharedPrefRepository.saveUserNameEnabled() && JavaUtil.isValidStr(sharedPrefRepository.savedUserName)
    }

    private fun onFingerprintStateChange(isFingerprintEnabled: Boolean) {
        // Unchecking wipes the saved password straight away. Checking only shows FingerprintAlert
        // when the preference is not yet on; the preference itself is set only by
        // enableFingerprint.
        if (!isFingerprintEnabled) {
            disableFingerprint()
        } else if (!sharedPrefRepository.hasFingerprintEnabled()) {
            showDialogEvent.value = LoginDialogEvent.FingerprintAlert
        }
    }

    private fun disableFingerprint() {
        sharedPrefRepository.setFingerprintEnabled(false)
        sharedPrefRepository.clearUserPassword()
        sharedPrefRepository.setHasSavedPassword(false)
    }

    private fun setupSavedUserName() {
        if (sharedPrefRepository.saveUserNameEnabled()) {
            setUsername(sharedPrefRepository.savedUserName)
        }
    }

    private fun validateUserInput(): Boolean {
        return JavaUtil.isValidStr(userName.value) && JavaUtil.isValidStr(password.value)
    }

    private fun trackLoginSuccess() {
        // Device capability is re-queried on each call rather than taken from showFingerprintForm.
        AnalyticsUtil.trackLoginSuccess(isFingerprintAvailable(),
                _isFingerPrintLogin.valueOrDefault(),
                customerSessionManager.sessionId)
    }

    private fun trackLoginFailure(error: String) {
        AnalyticsUtil.trackLoginFailure(isFingerprintAvailable(),
                _isFingerPrintLogin.valueOrDefault(),
                error)
    }

    private fun queryLinkedCards() {
        // The card list is ignored; success, error and conflict all continue identically to the
        // jurisdiction check.
        Syretra.getDataRepository().membershipCardService.getRemoteCards(object: MembershipCardService.IGetCardList{

            override fun onSuccess(cardList: List<MembershipCardModel>) {
                postGetLinkedCards()
            }

            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                postGetLinkedCards()
            }

            override fun onConflict(cardList: List<MembershipCardModel>) {
                postGetLinkedCards()
            }

            private fun postGetLinkedCards(){
                _loading.value = false
                handleJurisdictionChanged()
            }

        })
    }

    private fun handleJurisdictionChanged() {
        // Reads the company id again after login. For example, a stored id of "A" before login and
        // "B" after triggers the cart prompt, while matching ids finish without going home.
        val companyId = sharedPrefRepository.companyId
        if (needToSwitchJurisdiction(companyId)) {
            emptyLocalShoppingCart(companyId)
        } else {
            _navigationEvents.value = FinishLoginScreenEvent(false)
        }
    }

    private fun needToSwitchJurisdiction(currentCompanyId: String): Boolean {
        // A null previous id, as on a first login, never counts as a switch.
        return prevCompanyId != null && prevCompanyId != currentCompanyId
    }

    private fun emptyLocalShoppingCart(currentCompanyId: String) {
        // Either result shows the dialog; only a successful fetch keeps the cart for
        // onJurisdictionChangedAccepted.
        shoppingCartService.getCart(object : ResponseSubscriber<LocalCart> {
            override fun onSuccess(cart: LocalCart) {
                localCart = cart
                showDialogEvent.value = LoginDialogEvent.JurisdictionChanged(getJurisdictionChangeText(cart, currentCompanyId))
            }

            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                localCart = null
                showDialogEvent.value = LoginDialogEvent.JurisdictionChanged(getJurisdictionChangeText(null, currentCompanyId))
            }
        })
    }

    private fun removeCartItemsOnJurisdictionChange(localCart: LocalCart?) {
        // Clearing is skipped when no cart was fetched or it has no items. A tracking failure
        // after clearing is logged as a handled exception, and clear errors are ignored.
        if (localCart != null && JavaUtil.isValidList(localCart.items)) {
            shoppingCartService.clearCart(object : ResponseSubscriber<LocalCart> {
                override fun onSuccess(clearedCart: LocalCart) {
                    try {
                        LocalShoppingCardService.trackEmptyLocalShoppingCart(analyticsUtil, localCart)
                    } catch (e: Exception) {
                        Crittercism.logHandledException(e)
                    }
                }

                override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) = Unit
            })
        }
    }

    private fun getJurisdictionChangeText(localCart: LocalCart?, currentCompanyId: String): String {
        // The wording depends only on whether the cart has items: with items it ends "your
        // Shopping Cart.", and with no cart or an empty one "any Ticket selections."
        val suffix = if (localCart != null && JavaUtil.isValidList(localCart.items))
            "your Shopping Cart."
        else
            "any Ticket selections."
        return "As your account is with $currentCompanyId we need to change your jurisdiction and clear $suffix"
    }

    //endregion
}
