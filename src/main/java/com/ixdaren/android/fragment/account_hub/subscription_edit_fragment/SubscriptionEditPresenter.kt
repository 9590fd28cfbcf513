/*
 * Presenter for editing an existing subscription. It reads the SubscriptionDetailViewModel to fill
 * the edit view and builds two option lists: one by draw count, and a second tab that holds
 * jackpot amounts or, for IxdarenLotto, draw events. Tab and cell choices are written back into
 * the view model's type, jackpot amount and draw count. Edits, activation and deletion go through
 * SubscriptionEditInteractor, whose outcome arrives in onEditSubscriptionSuccess or
 * onEditSubscriptionError. onCreate must run first, since it fills both lists and sets tabIndex,
 * which the later handlers read.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_fragment

import com.ixdaren.analytics.AnalyticsUtil.trackSubscriptions
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailViewModel
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SaveSubscriptionPresenter
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SubscribeByJackpotModel
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.ProductType.TATTSLOTTO
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.getLottoProduct
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.getProductType
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider.getCompanyThemeFactory
import com.ixdaren.android.utility.LottoHelper.getCompanyId
import com.ixdaren.android.utility.isProductLuckyLotteries
import com.ixdaren.android.utility.isProductSetForLife
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.model.SetupSubscriptionDetail
import com.ixdaren.api.model.SubscriptionBetDetails
import com.ixdaren.api.model.SubscriptionStatus.ACTIVE
import com.ixdaren.api.model.SubscriptionStatus.DELETED
import com.ixdaren.api.model.SubscriptionType.Indefinitely
import com.ixdaren.api.model.SubscriptionType.Jackpot
import com.ixdaren.api.model.SubscriptionType.MegaDraw
import com.ixdaren.api.model.SubscriptionType.SuperDraw
import com.ixdaren.api.model.SubscriptionType.Weekly
import com.ixdaren.model.LuckyLotteriesSubsModel
import java.math.BigDecimal

/**
 * The view model is changed in place by every handler, so it carries the pending edit. All view
 * calls go through the nullable fragment and are skipped once onDetach has cleared it.
 */
class SubscriptionEditPresenter(
    var fragment: SubscriptionEditMVP.RequiredViewOps?,
    private val subscriptionViewModel: SubscriptionDetailViewModel
) : SubscriptionEditMVP.PresenterOps,
    SubscriptionEditMVP.RequiredPresenterOps {

    /**
     * Set in initSubscriptionData from the TATTSLOTTO type check. When true, the second tab lists
     * draw events instead of jackpot amounts.
     */
    private var isIxdarenLotto: Boolean = false
    /**
     * Tab 0 is the draw-count list and tab 1 is the second list. It starts from the subscription
     * type in initTabBar and is then changed only by onTabChange.
     */
    private var tabIndex: Int = 0
    /**
     * Built with this presenter so the interactor can report the request result back to it.
     */
    private val subscriptionEditInteractor: SubscriptionEditInteractor = SubscriptionEditInteractor(this)
    /**
     * Both lists are replaced as a whole by the init methods, never appended to afterwards.
     */
    private var subsByDrawModelList = ArrayList<Model<SetupSubscriptionDetail>>()
    private var subsByJackpotModelList = ArrayList<Model<SetupSubscriptionDetail>>()
    //booleans
    private var isInteracted: Boolean = false
    /**
     * Becomes true only in onNumbersUpdated. It gates saving for restructured products with
     * hand-picked numbers.
     */
    private var isNumbersFixed: Boolean = false

    override fun onCreate() {
        initSubscriptionData()
    }

    override fun onDestroy(isConfigChange: Boolean) {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDetach() {
        fragment = null
    }

    /**
     * The order matters here. isIxdarenLotto must be set before initSubscribeByJackpotData and
     * initTabBar, because getJackpotValues reads it. Both lists must also exist before initTabBar
     * indexes into them.
     */
    private fun initSubscriptionData() {
        val subscriptionViewModel = this.subscriptionViewModel
        fragment?.updateSubscriptionEditNumberOfGames(subscriptionViewModel.gameString + " (" + subscriptionViewModel.costString + ")")

        if (subscriptionViewModel.isSubscriptionAutoPick || subscriptionViewModel.productId.isProductLuckyLotteries()) {
            fragment?.hideChangeNumbers()
        }
        // Done starts disabled only for a restructured product without auto-pick. For example,
        // restructured and not auto-pick gives enableDone(false) until onNumbersUpdated or
        // onLuckyUpdated enables it.
        fragment?.enableDone(!subscriptionViewModel.isProductRestructure || subscriptionViewModel.isSubscriptionAutoPick)

        isIxdarenLotto = TATTSLOTTO.`is`(subscriptionViewModel.productId)
        initSubscribeByDrawData()
        initSubscribeByJackpotData()
        initTabBar()

        // Only Lucky Lotteries keeps the number-of-games control editable.
        if (!subscriptionViewModel.productId.isProductLuckyLotteries()) {
            fragment?.disableNumberOfGames()
        }

        if (subscriptionViewModel.productId.isProductSetForLife()) {
            fragment?.disableSubscriptionType()
        }
    }

    private fun initSubscribeByDrawData() {
        val subsByDrawModelList = ArrayList<Model<SetupSubscriptionDetail>>()
        for (number in getLottoProduct(subscriptionViewModel.productId).subscribeByDrawValues()) {
            val subsByDrawValueModel = getLottoProduct(subscriptionViewModel.productId).createSubscribeByDrawModel(number, subscriptionViewModel.previousDrawNo, false)
            subsByDrawModelList.add(subsByDrawValueModel)
            // Pre-selects the option whose maxDrawCount equals the stored one, e.g. stored 4 marks
            // the option with 4 draws. Jackpot subscriptions get no draw-tab selection here.
            if (subscriptionViewModel.subscriptionType !== Jackpot && subsByDrawValueModel.mapToValue().maxDrawCount == subscriptionViewModel.maxDrawCount) {
                subsByDrawValueModel.setSelected(true)
            }
        }
        this.subsByDrawModelList = subsByDrawModelList
        fragment?.setSubscribeByDrawData(subsByDrawModelList)
    }

    private fun initSubscribeByJackpotData() {
        val subsByJackModelList = ArrayList<Model<SetupSubscriptionDetail>>()
        // A null result leaves the list empty, and an empty list is still passed to the view.
        val jackpotNumbers = getJackpotValues()
        if (jackpotNumbers != null) {
            for (jackpot in jackpotNumbers) {
                val subsByJackpotValueModel = SubscribeByJackpotModel(
                    jackpot,
                    subscriptionViewModel.previousDrawNo,
                    false,
                    getProductType(subscriptionViewModel.productId))

                subsByJackModelList.add(subsByJackpotValueModel)

                val selected = when (subscriptionViewModel.subscriptionType) {
                    // compareTo ignores scale, so 5000000 and 5000000.00 count as equal where
                    // equals would not.
                    Jackpot -> BigDecimal(subsByJackpotValueModel.mapToValue().jackpotAmount).compareTo(subscriptionViewModel.jackpotAmount) == 0
                    // For IxdarenLotto the jackpot tab holds SuperDraw and MegaDraw ordinals rather
                    // than amounts (see getJackpotValues), so selection compares against those
                    // ordinals.
                    SuperDraw -> subsByJackpotValueModel.getValue() == SuperDraw.ordinal.toLong()
                    MegaDraw -> subsByJackpotValueModel.getValue() == MegaDraw.ordinal.toLong()
                    else -> false
                }

                subsByJackpotValueModel.setSelected(selected)
            }
        }
        subsByJackpotModelList = subsByJackModelList
        fragment?.setSubscribeByJackpotData(subsByJackModelList)
    }

    /**
     * Fixed second-tab values for Lucky Lotteries, used instead of the product's own jackpot
     * values.
     */
    private val luckyLotteriesJackpotValues: LongArray = longArrayOf(5000000, 10000000, 15000000, 20000000, 30000000)

    /**
     * Checked in order: IxdarenLotto first, then Lucky Lotteries, then the product. A null return
     * means the product has no second tab, which initTabBar passes to the view.
     */
    private fun getJackpotValues(): LongArray? {
        return when {
            // IxdarenLotto offers draw events on the second tab, encoded as SubscriptionType
            // ordinals.
            isIxdarenLotto -> longArrayOf(SuperDraw.ordinal.toLong(), MegaDraw.ordinal.toLong())
            subscriptionViewModel.productId.isProductLuckyLotteries() -> luckyLotteriesJackpotValues
            else -> getLottoProduct(subscriptionViewModel.productId).subscribeByJackpotValues()
        }
    }

    private fun initTabBar() {
        val lottoTheme = getCompanyThemeFactory(getCompanyId()).getProductThemeColor(subscriptionViewModel.productId)
        val tintColor = lottoTheme.tintColor
        // The starting tab comes from the saved subscription type, not from earlier user input.
        tabIndex = if (isSecondTabSelected) 1 else 0
        fragment?.initTabBar(getSelectedSubscription(tabIndex), getJackpotValues() != null, tintColor, tabIndex, isIxdarenLotto)
    }

    private fun getSelectedSubscription(tabIndex: Int): Model<SetupSubscriptionDetail> {
        val subscriptionList = getSubscriptionListByTabIndex(tabIndex)
        // SaveSubscriptionPresenter.getSelectedDataPosition picks which entry of the tab's list
        // counts as selected.
        return subscriptionList[SaveSubscriptionPresenter.getSelectedDataPosition(subscriptionList)]
    }

    private fun getSubscriptionListByTabIndex(tabIndex: Int): List<Model<SetupSubscriptionDetail>> {
        // Any index other than 0 maps to the second list.
        return if (tabIndex == 0) subsByDrawModelList else subsByJackpotModelList
    }

    private fun getSubscriptionList(): List<Model<SetupSubscriptionDetail>> {
        // Follows the current subscriptionType through isSecondTabSelected rather than tabIndex,
        // so the two can differ after a tab change.
        return if (isSecondTabSelected) subsByJackpotModelList else subsByDrawModelList
    }

    /**
     * Re-evaluated on every read. Because the handlers rewrite subscriptionType, its result can
     * change during editing.
     */
    private val isSecondTabSelected: Boolean
        get() = (subscriptionViewModel.subscriptionType === Jackpot
                || subscriptionViewModel.subscriptionType === SuperDraw
                || subscriptionViewModel.subscriptionType === MegaDraw)

    override fun onClickSubscribeCell() {
        fragment?.showBottomSheet(getSubscriptionListByTabIndex(tabIndex))
    }

    /**
     * Worked case: IxdarenLotto on tab 1 sets isSubscribedByEvent, copies the selected option's
     * type (SuperDraw or MegaDraw) into the view model and zeroes maxDrawCount. Tab 0 clears both
     * flags and falls through to setMaxDrawCount.
     */
    override fun onTabChange(positionIndex: Int) {
        tabIndex = positionIndex
        isInteracted = true
        // The second tab means subscribe-by-jackpot for most products but subscribe-by-event for
        // IxdarenLotto; on tab 0 both flags are false.
        subscriptionViewModel.isSubscribedByJackpot = tabIndex == 1 && !isIxdarenLotto
        subscriptionViewModel.isSubscribedByEvent = tabIndex == 1 && isIxdarenLotto
        val selectedSubscription = getSelectedSubscription(tabIndex)
        val title = selectedSubscription.mapToString()
        fragment?.updateEditSubscribeCell("Subscribe to", title)

        when {
            subscriptionViewModel.isSubscribedByJackpot -> setJackpotAmount(selectedSubscription.mapToValue().jackpotAmount)
            subscriptionViewModel.isSubscribedByEvent -> {
                subscriptionViewModel.subscriptionType = selectedSubscription.mapToValue().type
                subscriptionViewModel.maxDrawCount = 0
            }
            else -> setMaxDrawCount(selectedSubscription.mapToValue().maxDrawCount)
        }
    }

    override fun onChangeNumberOfGamesClick() {
        // Other products ignore this click.
        if (subscriptionViewModel.productId.isProductLuckyLotteries()) {
            val luckyLotteriesSubsModel = LuckyLotteriesSubsModel()
            luckyLotteriesSubsModel.productId = subscriptionViewModel.productId
            // When betDetails is null, the model keeps only its productId.
            subscriptionViewModel.betDetails?.let { luckyLotteries ->
                luckyLotteriesSubsModel.ticketCount = luckyLotteries.gameCount
                luckyLotteriesSubsModel.sequential = luckyLotteries.sequential
            }
            fragment?.navigateToLuckyChanges(luckyLotteriesSubsModel)
        }
    }

    /**
     * Relies on the flags left by the last onTabChange. Before any tab change, they hold whatever
     * the view model already had.
     */
    override fun onSubscribeCellSelectionChange(selectedValue: Model<SetupSubscriptionDetail>) {
        isInteracted = true
        fragment?.updateEditSubscribeCellValue(selectedValue.toString())
        when {
            subscriptionViewModel.isSubscribedByJackpot -> setJackpotAmount(selectedValue.mapToValue().jackpotAmount)
            subscriptionViewModel.isSubscribedByEvent -> {
                subscriptionViewModel.subscriptionType = selectedValue.mapToValue().type
                subscriptionViewModel.maxDrawCount = 0
            }
            else -> setMaxDrawCount(selectedValue.mapToValue().maxDrawCount)
        }
    }

    private fun setJackpotAmount(jackpotAmount: Double) {
        // Going through toString keeps the decimal text, e.g. 0.1 becomes exactly 0.1 instead of
        // the binary expansion that BigDecimal(Double) would give.
        setJackpotAmount(BigDecimal(jackpotAmount.toString()))
    }

    /**
     * Zeroes the draw count so a jackpot subscription never also carries a draw limit.
     */
    private fun setJackpotAmount(jackpotAmount: BigDecimal) {
        subscriptionViewModel.jackpotAmount = jackpotAmount
        subscriptionViewModel.maxDrawCount = 0
        subscriptionViewModel.subscriptionType = Jackpot
    }

    private fun setMaxDrawCount(maxDrawCount: Int) {
        subscriptionViewModel.jackpotAmount = BigDecimal.ZERO
        // A count of 0 gives Indefinitely and 4 gives Weekly. The jackpot amount is cleared so
        // only one criterion stays set.
        subscriptionViewModel.subscriptionType = if (maxDrawCount > 0) Weekly else Indefinitely
        subscriptionViewModel.maxDrawCount = maxDrawCount
    }

    /**
     * There are three outcomes: nothing touched leaves at once, a restructured manual-pick product
     * without new numbers also leaves, and anything else is saved.
     */
    override fun onDoneClick() {
        if (!isInteracted) {
            fragment?.navigateBack()
            return
        }
        // For a restructured product that is not auto-pick, nothing is saved until new numbers
        // have been picked; other edits are dropped on Done.
        if (subscriptionViewModel.isProductRestructure && !subscriptionViewModel.isSubscriptionAutoPick && isNumbersNotFixed()) {
            fragment?.navigateBack()
            return
        }

        processApi()
    }

    override fun onNumbersUpdated(betDetails: SubscriptionBetDetails) {
        isInteracted = true
        isNumbersFixed = true
        fragment?.enableDone(true)
        // Replaces the whole betDetails object with the picked numbers.
        subscriptionViewModel.betDetails = betDetails
    }

    override fun onLuckyUpdated(model: LuckyLotteriesSubsModel) {
        isInteracted = true
        fragment?.enableDone(true)

        // Both strings are rebuilt from the product of the returned model, using its cost and
        // ticket count.
        val costString = getLottoProduct(model.productId).getSubscriptionDrawCostDescription(model.cost)
        val gameString = getLottoProduct(model.productId).getSubscriptionGameDescription(model.ticketCount)

        subscriptionViewModel.apply {
            this.gameString = gameString
            this.costString = costString
        }

        // Existing betDetails is changed in place. If it is null, only the displayed strings
        // update.
        subscriptionViewModel.betDetails?.let { betDetails ->
            betDetails.gameCount = model.ticketCount
            betDetails.sequential = model.sequential
        }
        fragment?.updateSubscriptionEditNumberOfGames("$gameString ($costString)")
    }

    private fun isNumbersNotFixed() = !isNumbersFixed

    override fun onActivateDeclineClick() {
        fragment?.navigateBackToSubsList()
    }

    override fun onDeleteClick() {
        fragment?.showDeleteDialog()
    }

    override fun onClickConfirmActivate() {
        // The status is set before the request so the interactor sends it and the result handlers
        // can branch on it.
        subscriptionViewModel.status = ACTIVE
        processApi()
    }

    override fun onDeleteConfirmClick() {
        // Same order as activation: DELETED is stored first, then the request is sent.
        subscriptionViewModel.status = DELETED
        processApi()
    }

    override fun onDeleteCancelClick() {

    }

    override fun onChangeNumbersClick() {
        fragment?.navigateToChangeNumbers()
    }

    override fun onEditSubscriptionSuccess() {
        fragment?.hideLoading()
        // A status that is neither ACTIVE nor DELETED marks the view model with requestToActivate
        // and returns to the previous screen. It skips analytics and the subscription list.
        if ((subscriptionViewModel.status != ACTIVE) && (subscriptionViewModel.status != DELETED)) {
            subscriptionViewModel.requestToActivate = true
            fragment?.navigateBack()
            return
        }
        when (subscriptionViewModel.status) {
            ACTIVE -> trackSubscriptions("SubscriptionEdit", "subscription.edit", true, subscriptionViewModel.productId)
            DELETED -> trackSubscriptions("SubscriptionDelete", "subscription.delete", true, subscriptionViewModel.productId)
            else -> {}
        }
        fragment?.hideLoading()
        // Cleared so a later screen does not re-ask for activation after a save, activation or
        // delete.
        subscriptionViewModel.requestToActivate = false
        fragment?.navigateBackToSubsList()
    }

    override fun onEditSubscriptionError(theLottThrowable: TheLottThrowable?) {
        // Any status other than DELETED is tracked as a failed edit.
        when (subscriptionViewModel.status) {
            ACTIVE -> trackSubscriptions("SubscriptionEdit", "subscription.edit", false, subscriptionViewModel.productId)
            DELETED -> trackSubscriptions("SubscriptionDelete", "subscription.delete", false, subscriptionViewModel.productId)
            else -> trackSubscriptions("SubscriptionEdit", "subscription.edit", false, subscriptionViewModel.productId)
        }
        fragment?.hideLoading()
        fragment?.handleError(theLottThrowable)
    }

    private fun processApi() {
        // The loading indicator shown here is hidden by either result callback.
        fragment?.showLoading()
        subscriptionEditInteractor.editSubscription(subscriptionViewModel)
    }
}
