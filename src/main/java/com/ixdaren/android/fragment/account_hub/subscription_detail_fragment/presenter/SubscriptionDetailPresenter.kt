/*
 * Shows one subscription's detail screen and runs its activate, pause and edit actions. On
 * creation the presenter asks the interactor for the detail by item number. The success callback
 * stores the response and passes it to the handlers for details, alert, number table and buttons,
 * which each show one variant on the view and hide the others. Pausing sends the edit at once,
 * while activating first fetches subscription summaries in a coroutine and checks the per-product
 * limit. The stored response, the built view model and the requested status are state that later
 * steps read, so the detail must load before any button action.
 */
package com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.presenter

import com.google.android.gms.common.util.ArrayUtils
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.SubscriptionDetailMVP.ModelOps
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.SubscriptionDetailMVP.PresenterOps
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.SubscriptionDetailMVP.RequiredPresenterOps
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.SubscriptionDetailMVP.RequiredViewOps
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.interactor.SubscriptionDetailInteractor
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailNumberListViewModel
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailViewModel
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.ProductType
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.SubscriptionUtil
import com.ixdaren.android.utility.SubscriptionUtil.SubscriptionLozengeStatus
import com.ixdaren.android.widgets.ticket.game_display.GameBallsRowData
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.model.JurisdictionId
import com.ixdaren.api.model.Subscription
import com.ixdaren.api.model.SubscriptionStatus
import com.ixdaren.api.model.SubscriptionType
import com.ixdaren.api.model.response.EditSubscriptionAPIResponse
import com.ixdaren.api.model.response.GetSubscriptionDetailAPIResponse
import com.ixdaren.domain.subscriptions.GetSubscriptionSummaryUseCase
import com.ixdaren.domain.subscriptions.ShouldShowMaxSubscriptionErrorUseCase
import com.ixdaren.domain.subscriptions.model.SubscriptionSummary

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class SubscriptionDetailPresenter(fragment: RequiredViewOps, private val itemNo: Int) : PresenterOps, RequiredPresenterOps {

    /**
     * Set only by a successful detail load; editSubscriptionStatus and buildNumberListViewModel
     * dereference it with !!, so both throw if they run before that load.
     */
    private var subscriptionDetail: GetSubscriptionDetailAPIResponse? = null
    /**
     * Built in handleDetails; handleButtons and checkSubscriptionAndEdit read productId and
     * productName from it with !!, so handleDetails must have run first, which
     * onLoadSubscriptionDetailSuccess ensures by calling it before handleButtons.
     */
    private var subscriptionDetailViewModel: SubscriptionDetailViewModel? = null
    /**
     * Holds the status sent in the latest edit so both edit callbacks can report it to analytics;
     * null until the first edit.
     */
    private var updatedStatus: SubscriptionStatus? = null

    // Interactor
    private val subscriptionDetailInteractor: ModelOps
    /**
     * Resolved from the Koin container when the presenter is constructed, so a missing definition
     * makes construction fail.
     */
    private val showMaxSubscriptionErrorUseCase: ShouldShowMaxSubscriptionErrorUseCase = KoinJavaComponent.get(
        ShouldShowMaxSubscriptionErrorUseCase::class.java
    )
    private val getSubscriptionSummaryUseCase: GetSubscriptionSummaryUseCase = KoinJavaComponent.get(
        GetSubscriptionSummaryUseCase::class.java
    )
    /**
     * Nullable view reference; each handler either returns early when it is null or asserts it
     * with !!.
     */
    private val fragment: RequiredViewOps? = fragment

    /**
     * The interactor gets this presenter as its callback target and the view receives the
     * presenter, so both are wired before onCreate starts the load.
     */
    init {
        subscriptionDetailInteractor = SubscriptionDetailInteractor(this)

        fragment.setPresenter(this)
    }

    override fun onCreate() {
        initSubscriptionDetail()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy(isConfigChange: Boolean) {

    }

    // Interface required ops
    override fun onActivateClick() {
        if (fragment == null) return
        fragment.showActivateDialog()
    }

    /**
     * Activation does not edit directly: it first loads summaries so the product's subscription
     * limit can be checked.
     */
    override fun onClickConfirmActivate() {
        querySubscriptionSummary()
    }

    override fun onCancelClick() {}

    override fun onPauseClick() {
        if (fragment == null) return
        fragment.showPauseDialog()
    }

    /**
     * Pausing skips the limit check and sends the edit straight away.
     */
    override fun onPauseConfirmClick() {
        editSubscriptionStatus(SubscriptionStatus.PAUSED)
    }

    override fun onEditClick() {
        if (fragment == null) return
        fragment.goToEditScreen()
    }

    /**
     * Retrying repeats only the summary fetch, not the detail load.
     */
    override fun onRetrySubscriptionSummaryError() {
        querySubscriptionSummary()
    }


    // Subscription detail
    private fun initSubscriptionDetail() {
        if (fragment == null) return

        // The loading state stays until one of the detail callbacks hides it.
        fragment.showLoading()
        subscriptionDetailInteractor.getSubscriptionDetail(this.itemNo)
    }
    /**
     * Order matters: subscriptionDetail is stored before handleNumberTable builds rows from it,
     * and handleDetails builds the view model that handleButtons reads.
     */
    override fun onLoadSubscriptionDetailSuccess(apiResponse: GetSubscriptionDetailAPIResponse) {
        if (fragment == null) return
        subscriptionDetail = apiResponse
        fragment.hideLoading()
        fragment.hideRetry()

        val productType = LottoProductProvider.ProductType.valueOfWithFailSafe(apiResponse.betDetail.productId)

        handleDetails(apiResponse)
        handleAlertMessage(productType, apiResponse.subscription.productRestructure, apiResponse.subscription.valid, apiResponse.subscription.status)
        handleNumberTable(productType)
        handleButtons(apiResponse.subscription, productType)
    }

    private fun handleDetails(apiResponse: GetSubscriptionDetailAPIResponse) {
        if (fragment == null) return
        subscriptionDetailViewModel = buildSubscriptionDetailViewModel(apiResponse)
        fragment.showSubscriptionDetail(subscriptionDetailViewModel)
    }

    private fun handleNumberTable(productType: ProductType) {
        if (fragment == null) return

        // Lucky-family products get their own table instead of number rows, so the number list is
        // built only for other products.
        if (productType.isLuckyFamilyMember) {
            fragment.hideNumberTable()
            fragment.showLuckyLotteriesTable()
        } else {
            fragment.hideLuckyLotteriesTable()
            fragment.showNumberTable(buildNumberListViewModel(subscriptionDetail))
        }
    }

    private fun handleAlertMessage(productType: ProductType, isProductRestructure: Boolean,
                                   isValid: Boolean, status: SubscriptionStatus)
    {
        if (fragment == null) return

        // Each branch shows one alert and hides the other two, so a reload never leaves an earlier
        // alert visible.
        when (getAlertMessageState(productType, isProductRestructure, isValid, status))
        {
            AlertMessageState.SHOW_EDIT -> {
                fragment.hideAlertSuspended()
                fragment.hideAlertLuckyLotteries()
                fragment.showAlertEdit()
            }
            AlertMessageState.SHOW_SUSPENDED -> {
                fragment.hideAlertEdit()
                fragment.hideAlertLuckyLotteries()
                fragment.showAlertSuspended()
            }
            AlertMessageState.SHOW_LUCKY_LOTTERIES -> {
                fragment.hideAlertSuspended()
                fragment.hideAlertEdit()
                fragment.showAlertLuckyLotteries()
            }
            AlertMessageState.HIDDEN -> {
                fragment.hideAlertSuspended()
                fragment.hideAlertLuckyLotteries()
                fragment.hideAlertEdit()
            }
        }
    }

    /**
     * Lucky-family products always get an alert, and a suspended status takes priority over the
     * lucky lotteries alert. Restructured products show the edit alert only when invalid and never
     * look at status. Other products show the suspended alert only. Example: a non-lucky,
     * restructured, valid, SUSPENDED subscription returns HIDDEN, because the restructure branch
     * skips the status check.
     */
    fun getAlertMessageState(productType: ProductType, isProductRestructure: Boolean,
                             isValid: Boolean, status: SubscriptionStatus): AlertMessageState
    {
        if (productType.isLuckyFamilyMember) {
            return if (status == SubscriptionStatus.SUSPENDED)
                AlertMessageState.SHOW_SUSPENDED
            else
                AlertMessageState.SHOW_LUCKY_LOTTERIES
        } else if (isProductRestructure) {
            if (!isValid) {
                return AlertMessageState.SHOW_EDIT
            }
        } else {
            if (status == SubscriptionStatus.SUSPENDED) {
                return AlertMessageState.SHOW_SUSPENDED
            }
        }
        return AlertMessageState.HIDDEN
    }

    private fun handleButtons(subscription: Subscription, productType: ProductType) {
        if (fragment == null) return

        // The lozenge status combines status, restructure flag and validity into one value that
        // drives the button choice.
        val lozengeState = SubscriptionUtil.getLozengeStatus(subscription.status,
            subscription.productRestructure, subscription.valid)

        // Whether editing is allowed is looked up per product in the config manager, using the
        // productId from the view model built earlier.
        val productSubscriptionEditEnabled = Syretra.configManager.isProductSubscriptionEditEnabled(subscriptionDetailViewModel!!.productId)
        when (getButtonState(productType, Syretra.configManager.isHideSflOptionsEnabled, productSubscriptionEditEnabled, lozengeState)) {
            ButtonState.SHOW_ACTIVATE_AND_EDIT_ONLY -> {
                fragment.showButtonLayout()
                fragment.hidePauseButton()
                fragment.showActivateButton()
                fragment.showEditButton()
            }
            ButtonState.SHOW_PAUSE_AND_EDIT_ONLY -> {
                fragment.showButtonLayout()
                fragment.showPauseButton()
                fragment.hideActivateButton()
                fragment.showEditButton()
            }
            ButtonState.SHOW_ACTIVATE_ONLY -> {
                fragment.showButtonLayout()
                fragment.hidePauseButton()
                fragment.showActivateButton()
                fragment.hideEditButton()
            }
            ButtonState.SHOW_PAUSE_ONLY -> {
                fragment.showButtonLayout()
                fragment.hideActivateButton()
                fragment.showPauseButton()
                fragment.hideEditButton()
            }
            ButtonState.SHOW_EDIT_ONLY -> {
                fragment.showButtonLayout()
                fragment.hideActivateButton()
                fragment.hidePauseButton()
                fragment.showEditButton()
            }
            ButtonState.BUTTON_LAYOUT_HIDDEN -> {
                fragment.hideButtonLayout()
            }
        }
    }

    /**
     * Example: an ACTIVE lozenge on an editable product gives SHOW_PAUSE_AND_EDIT_ONLY. An old Set
     * for Life product with options hidden and a PAUSED lozenge gives BUTTON_LAYOUT_HIDDEN,
     * although the general mapping would show Activate. A null or unlisted lozenge state reaches
     * the else branch, which shows Edit only for editable products.
     */
    fun getButtonState(productType: ProductType, isSflOptionsHidden: Boolean,
                       isEditableProduct: Boolean, lozengeState: SubscriptionLozengeStatus?): ButtonState
    {
        // Old Set for Life hides all buttons for inactive subscriptions when its options are switched off
        if (productType.isOldSetForLife && isSflOptionsHidden) {
            // The empty else lets ACTIVE and the other states fall through to the general mapping
            // below.
            when (lozengeState) {
                SubscriptionLozengeStatus.PAUSED,
                SubscriptionLozengeStatus.SUSPENDED,
                SubscriptionLozengeStatus.FINISHED -> return ButtonState.BUTTON_LAYOUT_HIDDEN
                else -> {}
            }
        }
        return when (lozengeState) {
            SubscriptionLozengeStatus.ACTIVE ->
                if (isEditableProduct) ButtonState.SHOW_PAUSE_AND_EDIT_ONLY else ButtonState.SHOW_PAUSE_ONLY
            SubscriptionLozengeStatus.PAUSED,
            SubscriptionLozengeStatus.SUSPENDED,
            SubscriptionLozengeStatus.FINISHED,
            SubscriptionLozengeStatus.ACTIVATE_TO_KEEP_PLAYING ->
                if (isEditableProduct) ButtonState.SHOW_ACTIVATE_AND_EDIT_ONLY else ButtonState.SHOW_ACTIVATE_ONLY
            // EDIT_TO_KEEP_PLAYING gets the same result as the else branch.
            SubscriptionLozengeStatus.EDIT_TO_KEEP_PLAYING ->
                if (isEditableProduct) ButtonState.SHOW_EDIT_ONLY else ButtonState.BUTTON_LAYOUT_HIDDEN
            else ->
                if (isEditableProduct) ButtonState.SHOW_EDIT_ONLY else ButtonState.BUTTON_LAYOUT_HIDDEN
        }
    }

    enum class ButtonState {
        SHOW_ACTIVATE_AND_EDIT_ONLY,
        SHOW_PAUSE_AND_EDIT_ONLY,
        SHOW_ACTIVATE_ONLY,
        SHOW_PAUSE_ONLY,
        SHOW_EDIT_ONLY,
        BUTTON_LAYOUT_HIDDEN
    }

    /**
     * On failure the screen offers a retry of the detail load and leaves error display to the
     * view.
     */
    override fun onLoadSubscriptionDetailError(theLottThrowable: TheLottThrowable) {
        if (fragment == null) return

        fragment.hideLoading()

        fragment.showRetry()
        fragment.handleError(theLottThrowable)
    }

    private fun editSubscriptionStatus(status: SubscriptionStatus) {
        if (fragment == null) return
        // Stored before the request so both callbacks report the status that was asked for.
        this.updatedStatus = status

        fragment.showLoading()
        // Sends the subscription object from the last loaded detail together with the new status.
        subscriptionDetailInteractor.editSubscription(this.itemNo, subscriptionDetail!!.subscription, status)
    }

    override fun onEditSubscriptionSuccess(apiResponse: EditSubscriptionAPIResponse) {
        if (fragment == null) return

        fragment.hideLoading()
        fragment.sendEditSubsAnalytics(true, updatedStatus, null)
        // After a successful edit the screen closes instead of reloading the detail.
        fragment.navigateBack()
    }

    override fun onEditSubscriptionError(theLottThrowable: TheLottThrowable) {
        if (fragment == null) return
        fragment.hideLoading()
        // Failure analytics carry the error message, and the screen stays open.
        fragment.sendEditSubsAnalytics(false, updatedStatus, theLottThrowable.errorMessage)
        fragment.handleError(theLottThrowable)
    }


    // Data builder
    private fun buildSubscriptionDetailViewModel(apiResponse: GetSubscriptionDetailAPIResponse): SubscriptionDetailViewModel {
        // itemNumber is always set; the other fields are filled only when the matching part of the
        // response is non-null, otherwise they keep the view model's defaults.
        val viewModel = SubscriptionDetailViewModel()
        viewModel.itemNumber = itemNo

        if (apiResponse.subscription != null) {
            viewModel.subscriptionType = apiResponse.subscription.type
            viewModel.productId = apiResponse.subscription.productId
            viewModel.productName = apiResponse.subscription.productName
            viewModel.status = apiResponse.subscription.status
            viewModel.isProductRestructure = apiResponse.subscription.productRestructure
            viewModel.valid = apiResponse.subscription.valid
            viewModel.costString = LottoHelper.getSubscriptionDrawCostDescription(apiResponse.subscription)
            viewModel.gameString = LottoHelper.getSubscriptionGameDescription(apiResponse.subscription)
            viewModel.subscriptionFor = LottoHelper.getSubscriptionDrawTitle(apiResponse.subscription)
            viewModel.gameLabelString = LottoHelper.getSubscriptionGameLabel(apiResponse.subscription)
            // Both MegaDraw and SuperDraw count as subscribing by event; the types are compared by
            // identity.
            viewModel.isSubscribedByEvent = apiResponse.subscription.type === SubscriptionType.MegaDraw || apiResponse.subscription.type === SubscriptionType.SuperDraw
            viewModel.isSubscribedByJackpot = apiResponse.subscription.type === SubscriptionType.Jackpot
            viewModel.jackpotAmount = apiResponse.subscription.jackpotAmount
            viewModel.maxDrawCount = apiResponse.subscription.maxDrawCount
            viewModel.previousDrawNo = apiResponse.subscription.previousDrawNo
        }
        if (apiResponse.betDetail != null) {
            // Removes every " Numbers" occurrence, so an entry type such as "Standard Numbers"
            // becomes "Standard".
            viewModel.entryType = LottoHelper.getSubscriptionEntryType(apiResponse.betDetail).replace(" Numbers".toRegex(), "")
            viewModel.betDetails = apiResponse.betDetail
        }

        return viewModel
    }

    private fun buildNumberListViewModel(apiResponse: GetSubscriptionDetailAPIResponse?): SubscriptionDetailNumberListViewModel {
        val listGames = ArrayList<GameBallsRowData>()

        for (game in apiResponse!!.betDetail.games) {
            val productType = ProductType.valueOfWithFailSafe(game.productId)
            // The same primitive array is passed in two argument positions of the row below.
            val numberList = ArrayUtils.toPrimitiveArray(game.selections)

            // The power ball argument is -1 when hidden. Examples: autoPick true with powerHit
            // false gives -1, and the row shows the autopick message. autoPick true with powerHit
            // true shows powerBallNumber and passes 1 in the next argument.
            listGames.add(GameBallsRowData(
                JurisdictionId.valueOfWithFailSafe(Syretra.getJurisdictionId()),
                productType,
                numberList,
                numberList,
                intArrayOf(),
                if (shouldShowPowerBall(game.autoPick, game.powerHit)) game.powerBallNumber else -1,
                if (game.powerHit) 1 else game.powerBallNumber,
                null,
                if (game.autoPick) AUTOPICK_NUMBER_MESSAGE else null))
        }

        // The flag comes from the bet's product, not from each game's product.
        val isPowerBallEnable = ProductType.valueOfWithFailSafe(apiResponse.betDetail.productId).isPowerballFamilyMember

        return SubscriptionDetailNumberListViewModel(listGames, isPowerBallEnable)
    }

    /**
     * MainScope runs the coroutine on the main dispatcher, so view calls after the suspending
     * fetch happen on the UI thread. Any exception from the fetch or from the limit check ends in
     * the summary error.
     */
    private fun querySubscriptionSummary() {
        fragment!!.showLoading()

        MainScope().launch {
            try {
                val result = getSubscriptionSummaryUseCase.getSummary()
                fragment.hideLoading()
                checkSubscriptionAndEdit(result)
            } catch (throwable: Throwable) {
                fragment.showSubscriptionSummaryError()
            }
        }
    }

    private fun checkSubscriptionAndEdit(summaries: List<SubscriptionSummary>) {
        // Only the second and third components of the use case result are used: the product's
        // maximum and whether to show the limit.
        val (_, productMaxSubs, shouldShowLimit) = showMaxSubscriptionErrorUseCase(subscriptionDetailViewModel!!.productId, summaries)

        // The limit is shown only when the use case asks for it and a maximum is known; otherwise
        // activation goes ahead as an ACTIVE edit.
        if (shouldShowLimit && productMaxSubs != null) {
            fragment!!.showSubscriptionLimit(productMaxSubs, subscriptionDetailViewModel!!.productName)
        } else {
            editSubscriptionStatus(SubscriptionStatus.ACTIVE)
        }
    }

    /**
     * Manual picks always show the power ball; auto-picks show it only with PowerHit.
     */
    private fun shouldShowPowerBall(isAutoPick: Boolean, isPowerHit: Boolean): Boolean {
        return !isAutoPick || isPowerHit
    }

    enum class AlertMessageState {
        HIDDEN,
        SHOW_SUSPENDED,
        SHOW_EDIT,
        SHOW_LUCKY_LOTTERIES
    }

    companion object {

        /**
         * Used as the row message for auto-picked games, whose numbers are not known yet.
         */
        private const val AUTOPICK_NUMBER_MESSAGE = "Your numbers will be randomly generated at purchase."
    }
}
