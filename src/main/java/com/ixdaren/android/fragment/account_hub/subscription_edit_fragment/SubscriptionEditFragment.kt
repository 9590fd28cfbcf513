/*
 * Shows the edit screen for one lottery subscription and sends each button, cell and tab action to
 * a presenter, which is built with this fragment and can call back through the RequiredViewOps
 * methods implemented here. The SubscriptionDetailViewModel travels serialized in the arguments
 * bundle from newInstance, is read lazily and is handed to the presenter in onAttach. Click
 * listeners are wired in onViewCreated before presenter.onCreate runs. Results from the option
 * picker and the number and lucky edit screens arrive in onActivityResult, keyed by request code,
 * and go on to the presenter. The draw and jackpot option lists stored by the setters decide,
 * through setupCell, whether the subscribe cell can be tapped.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.feature.luckyPurchase.LuckyPurchaseNewFragment
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailViewModel
import com.ixdaren.android.fragment.account_hub.subscription_edit_lucky_fragment.SubscriptionEditLuckyFragment
import com.ixdaren.android.fragment.account_hub.subscription_edit_lucky_fragment.SubscriptionEditLuckyNavigateEvent
import com.ixdaren.android.fragment.account_hub.subscription_edit_number_fragment.SubscriptionEditNumberFragment
import com.ixdaren.android.fragment.account_hub.subscription_edit_number_fragment.SubscriptionEditNumberNavigateEvent
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.BottomWheelActionFragment
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.view.CustomTabBarIndicator
import com.ixdaren.android.view.SubscriptionCell
import com.ixdaren.api.model.SetupSubscriptionDetail
import com.ixdaren.api.model.SubscriptionBetDetails
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.ixdaren.model.LuckyLotteriesSubsModel
import com.syretra.android.BaseActivity
import com.syretra.android.R
import kotlinx.android.synthetic.main.subscription_edit_fragment.*

class SubscriptionEditFragment : IxdarenFragment(), SubscriptionEditMVP.RequiredViewOps {

    // Options for the by-draw and second tabs; both stay null until their setter runs. A null list
    // makes setupCell leave the cell's clickability as it was.
    private var subscribeByDrawDataModelList: List<Model<SetupSubscriptionDetail>>? = null
    private var subscribeByJackpotDataModelList: List<Model<SetupSubscriptionDetail>>? = null
    // Set in initTabBar; its mapToString text is shown as the subscribe cell's current value.
    private var selectedSubscription: Model<SetupSubscriptionDetail>? = null

    override fun getTitle(): String = "Edit Subscription"

    override fun getTopBarBackBtnAndTitleColor(): Int = R.color.WHITE

    // Looks up the product theme from the company id and the subscription's productId. Because it
    // reads subscriptionViewModel, it needs the arguments bundle from newInstance. onViewCreated
    // also uses it to tint the change-numbers button.
    override fun getTopBarColor(): Int {
        val productThemeColor = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(subscriptionViewModel.productId)
        return productThemeColor.getTintColor()
    }

    override fun hasBottomBar(): Boolean = false

    companion object {
        /**
         * Serves both as the arguments key and as the result extra key read for the numbers and
         * lucky results in onActivityResult.
         */
        const val KEY_SUBSCRIPTION_DETAIL = "subscription view model"
        /**
         * Request codes that onActivityResult dispatches on: 200 for the option picker, 201 for
         * changed numbers, 202 for changed lucky selections.
         */
        private const val SUBSCRIPTION_DIALOG_REQUEST_CODE = 200
        const val NUMBERS_CHANGED_REQUEST_CODE = 201
        const val LUCKY_CHANGED_REQUEST_CODE = 202

        fun newInstance(subscriptionViewModel: SubscriptionDetailViewModel): SubscriptionEditFragment {
            return SubscriptionEditFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SUBSCRIPTION_DETAIL, subscriptionViewModel)
                }
            }
        }
    }

    // Read on first access, in onAttach, and then cached for the fragment's lifetime.
    private val subscriptionViewModel: SubscriptionDetailViewModel by lazy {
        arguments?.getSerializable(KEY_SUBSCRIPTION_DETAIL) as SubscriptionDetailViewModel
    }

    private lateinit var presenter: SubscriptionEditMVP.PresenterOps

    override fun getClassNameTag(): String {
        return SubscriptionEditFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here, before onViewCreated, so the presenter exists when onCreate and the click
        // listeners call it.
        presenter = SubscriptionEditPresenter(this, subscriptionViewModel)
    }

    override fun onDetach() {
        super.onDetach()
        // Lets the presenter release whatever it holds once the fragment leaves its activity.
        presenter.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.subscription_edit_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subsEditSubscribeCell.setOnSubscribeClickListener(object : SubscriptionCell.SubscriptionClickListener {
            override fun onClick() {
                presenter.onClickSubscribeCell()
            }
        })

        // Uses the same product theme as the top bar, here for the circular product logo.
        subsEditProductImage.apply {
            val androidHelper = Syretra.getAndroidHelper()
            val productTheme = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(subscriptionViewModel.productId)
            val productImage = androidHelper.getDrawable(productTheme.getProductLogoInCircle())

            this.setImageDrawable(productImage);
        }

        subsEditChangeNumbersButton.setOnClickListener { presenter.onChangeNumbersClick() }
        subsEditNumberOfGamesClickableArea.setOnClickListener { presenter.onChangeNumberOfGamesClick() }
        // Runs only while a context is present. SRC_ATOP paints the top bar colour over the
        // background's drawn pixels and leaves transparent areas clear.
        context?.let {
            val btn = subsEditChangeNumbersButton
            btn.background.setColorFilter(ContextCompat.getColor(it, getTopBarColor()), PorterDuff.Mode.SRC_ATOP)
        }
        subsEditDoneButton.setOnClickListener { presenter.onDoneClick() }
        subsEditDeleteButton.setOnClickListener { presenter.onDeleteClick() }
        // Called last, so every listener is already wired when the presenter starts pushing data
        // into the views.
        presenter.onCreate()
    }

    override fun navigateBack() {
        backViaHandlerPost()
    }

    override fun navigateToChangeNumbers() {
        // The event carries the new screen together with this fragment, for the navigation
        // listener.
        val event = SubscriptionEditNumberNavigateEvent(SubscriptionEditNumberFragment.newInstance(subscriptionViewModel),
                this)
        fragmentCallbackListener.navigateTo(event)
    }

    override fun navigateToLuckyChanges(model: LuckyLotteriesSubsModel) {

        // When the lucky-lotteries restriction flag is on, the purchase screen gets only productId
        // and sequential. Otherwise the edit screen gets the whole model.
        val event = SubscriptionEditLuckyNavigateEvent(
            if (Syretra.configManager.isLuckyLotteriesRestrictionEnabled) {
                LuckyPurchaseNewFragment.newInstance(model.productId, model.sequential)
            } else {
                SubscriptionEditLuckyFragment.newInstance(model)
            },
            this
        )
        fragmentCallbackListener.navigateTo(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Any other request code is ignored. Each branch takes a serialized extra:
        // "Selected_Model" for the picker, KEY_SUBSCRIPTION_DETAIL for numbers and lucky results.
        when (requestCode) {
            SUBSCRIPTION_DIALOG_REQUEST_CODE -> {
                val result = data?.getSerializableExtra("Selected_Model") as Model<SetupSubscriptionDetail>
                presenter.onSubscribeCellSelectionChange(result)
            }
            NUMBERS_CHANGED_REQUEST_CODE -> {
                val result = data?.getSerializableExtra(KEY_SUBSCRIPTION_DETAIL) as SubscriptionBetDetails
                presenter.onNumbersUpdated(result)
            }
            LUCKY_CHANGED_REQUEST_CODE -> {
                val result = data?.getSerializableExtra(KEY_SUBSCRIPTION_DETAIL) as LuckyLotteriesSubsModel
                presenter.onLuckyUpdated(result)
            }
        }
    }

    override fun navigateBackToSubsList() {
        // Reports RESULT_OK with no data to the target fragment under its own request code, before
        // popping this screen.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        back()
    }

    override fun showLoading() {
        // Uses the MASK loading mode.
        handleShowLoading(IxdarenFragment.LoadingMode.MASK)
    }

    override fun hideLoading() {
        handleHideLoading()
    }

    // Sets both title and value. updateEditSubscribeCellValue below changes only the value.
    override fun updateEditSubscribeCell(title: String?, value: String?) {
        subsEditSubscribeCell.updateTitle(title)
        subsEditSubscribeCell.updateSelection(value)
    }

    override fun updateEditSubscribeCellValue(value: String?) {
        subsEditSubscribeCell.updateSelection(value)
    }

    override fun showRetry() {
        handleShowRetry()
    }

    override fun hideRetry() {
        handleHideRetry()
    }

    override fun initTabBar(selectedSubs: Model<SetupSubscriptionDetail>, isShown: Boolean, tintColor: Int, tabPositionIndex: Int, isIxdarenLotto: Boolean) {
        // Stored first because the cell text at the end of this method reads it.
        selectedSubscription = selectedSubs
        // The first tab is always by draw. The second tab reads by event for Ixdaren Lotto and by
        // jackpot otherwise.
        subsEditCustomTab.setup(arrayOf(getString(R.string.subscribe_tab_by_draw),
                getString(
                    if (isIxdarenLotto){
                        R.string.subscribe_tab_by_event
                    } else {
                        R.string.subscribe_tab_by_jackpot
                    })),
                tintColor, tabPositionIndex)
        // tabPositionIndex 0 picks the by-draw list and 1 picks the second tab's list.
        setupCell(tabPositionIndex)

        // The tab bar gets its click listener only when shown. It forwards the tapped tab index to
        // the presenter.
        if (isShown) {
            AndroidHelper.showView(subsEditCustomTab)
            subsEditCustomTab.setOnClickListener(
                    CustomTabBarIndicator.onTabClickListener { presenter.onTabChange(it)}
            )
        } else {
            AndroidHelper.dismissView(subsEditCustomTab)
        }

        // This runs after setupCell and overrides it. A Ixdaren Lotto subscription held by jackpot
        // is never selectable, whatever the list sizes.
        subsEditSubscribeCell.setOnClickable(!(subscriptionViewModel.isSubscribedByJackpot && isIxdarenLotto))
        subsEditSubscribeCell.setup(getString(R.string.subscribe_to_title), selectedSubscription?.mapToString())
    }

    // Example: on tab 1 with a jackpot list of one option, the cell is made unclickable because
    // there is nothing else to pick. With three options it is made clickable. Any other index, or
    // a null list, leaves the cell unchanged.
    private fun setupCell(tabPosition:Int){

        if(tabPosition==0 && subscribeByDrawDataModelList!=null){
            subsEditSubscribeCell.setOnClickable(subscribeByDrawDataModelList!!.size > 1)

        } else if (tabPosition==1 && subscribeByJackpotDataModelList!=null){
            subsEditSubscribeCell.setOnClickable(subscribeByJackpotDataModelList!!.size > 1)

        }
    }

    override fun showBottomSheet(list: List<Model<SetupSubscriptionDetail>>) {
        // Opens the wheel picker filled with the list and returns to this fragment under request
        // code 200. onActivityResult then reads the choice back.
        showDialogFragmentForResult(this, BottomWheelActionFragment<SetupSubscriptionDetail>()
                .apply {
                    setupData(list)
                }, SUBSCRIPTION_DIALOG_REQUEST_CODE)
    }

    private fun showActivateSubscriptionDialog() {
        // The decline and confirm callbacks follow the negative and positive button labels in the
        // same argument order.
        ErrorAndAlertDialogs.askQuestionAndThen(context,
                getString(R.string.ask_activate_subscription),
                getString(R.string.subscription_updated),
                getString(R.string.subs_edit_dialog_negative),
                getString(R.string.subs_edit_dialog_positive),
                BaseActivity.AndThen { presenter.onActivateDeclineClick() },
                BaseActivity.AndThen { presenter.onClickConfirmActivate() })
    }

    override fun showActivationDialog() {
        showActivateSubscriptionDialog()
    }

    override fun updateSubscriptionEditNumberOfGames(text: String?) {
        // A null text clears the number-of-games body.
        subsEditNumberOfGamesBody.text = text
    }

    override fun hideChangeNumbers() {
        // GONE also frees the button's layout space.
        subsEditChangeNumbersButton.visibility = View.GONE
    }

    override fun setSubscribeByDrawData(data: ArrayList<Model<SetupSubscriptionDetail>>?) {
        // Only stores the list. Clickability changes the next time initTabBar runs setupCell.
        subscribeByDrawDataModelList = data
    }

    override fun setSubscribeByJackpotData(data: ArrayList<Model<SetupSubscriptionDetail>>?) {
        subscribeByJackpotDataModelList = data
    }

    override fun enableDone(flag: Boolean) {
        if (flag) {
            AndroidHelper.enableClickOnView(subsEditDoneButton)
        } else {
            AndroidHelper.disableClickOnView(subsEditDoneButton)
        }
    }

    // A later initTabBar call sets clickability again and can undo this.
    override fun disableSubscriptionType() {
        subsEditSubscribeCell.setOnClickable(false)
    }

    override fun disableNumberOfGames() {
        // Hides the tap area as well, so onChangeNumberOfGamesClick can no longer be reached. The
        // body text stays visible.
        subsEditNumberOfGamesIcon.visibility = View.GONE
        subsEditNumberOfGamesClickableArea.visibility = View.GONE
    }

    override fun showDeleteDialog() {
        // Cancel goes to onDeleteCancelClick and delete to onDeleteConfirmClick, through method
        // references on the presenter.
        ErrorAndAlertDialogs.askQuestionAndThen(context,
                getString(R.string.delete_subscription_title),
                getString(R.string.delete_subscription_description),
                getString(R.string.cancel_button_text),
                getString(R.string.delete_button_text),
                BaseActivity.AndThen(presenter::onDeleteCancelClick),
                BaseActivity.AndThen(presenter::onDeleteConfirmClick))
    }
}
