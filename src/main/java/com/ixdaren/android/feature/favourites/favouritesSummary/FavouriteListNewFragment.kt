/*
 * Shows the user's favourites in a list and connects FavouriteListViewModel's LiveData to the
 * adapter, the loading indicators, navigation and the cart dialogs. The layout is inflated and the
 * adapter attached in onCreateView. The divider and pull-to-refresh are added in onViewCreated,
 * and every observer is registered in onActivityCreated once the binding exists. Data reloads
 * through viewModel.refresh() on resume, on swipe and on the shared view model's
 * navigateToListEvent. Cart results arrive as events that open alert dialogs, and each dialog's
 * confirm button calls back into the view model.
 */
package com.ixdaren.android.feature.favourites.favouritesSummary

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixdaren.android.activity.BottomBarActivity
import com.ixdaren.android.feature.favourites.FavouriteNewFragment
import com.ixdaren.android.fragment.lotto_hub.progress_addtocart_fragment.ProgressAddToCartFragment
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.view.buttons.cart.AddToCartButton
import com.ixdaren.api.ResponseUtil
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.ixdaren.base_activity_refactor.FrontPageRefactor
import com.syretra.android.BaseActivity
import com.syretra.android.R
import com.syretra.android.databinding.FragmentFavListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavouriteListNewFragment : FavouriteNewFragment(), AddToCartButton.IAddCartButton,
        ProgressAddToCartFragment.IInjectToCart {
    private lateinit var binding: FragmentFavListBinding
    private val viewModel: FavouriteListViewModel by viewModel()

    /**
     * Built on first access, which happens in onCreateView, so it starts with whatever favList
     * holds then, possibly null. Later lists reach it only through setFavourites in the favList
     * observer.
     */
    private val myAdapter: FavouritesSummaryAdapter by lazy {
        FavouritesSummaryAdapter(
                viewModel.favList.value,
                sharedViewModel,
                this
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavListBinding.inflate(inflater, container, false)

        // Assigning the adapter here forces the lazy adapter to be created. The safe call skips
        // this silently if the id is not in the inflated layout.
        binding.root.findViewById<RecyclerView>(R.id.fav_list_rv)?.apply {
            adapter = myAdapter
        }
        binding.root.findViewById<TextView>(R.id.what_are_favourites_text)?.apply {
            setOnClickListener {
                onClickLinkTextButton()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val divider = DividerItemDecoration(
                context,
                RecyclerView.VERTICAL
        )
        // Replaces the divider's default drawable. Both !! throw if the fragment has no context or
        // the drawable resolves to null.
        divider.setDrawable(context!!.getDrawable(R.drawable.recyclerview_item_space_vertical)!!)
        binding.favListRv.addItemDecoration(divider)

        // The swipe only starts a refresh. The spinner is then driven by the isLoading observer
        // through showLoading(false) and hideLoading.
        binding.favListSwipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    override fun onResume() {
        // If we are linking a membership card, we don't want to refresh the data
        if (!sharedViewModel.linkingMembershipCardPending) {
            // Runs on each return to the screen, before super.onResume, so the list reloads after
            // visits to other screens unless a card link is pending.
            viewModel.refresh()
        }
        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The layout's data-bound expressions read these two view models. They use the view's
        // lifecycle owner, so their updates stop when the view is destroyed.
        binding.viewModel = viewModel
        binding.sharedViewModel = sharedViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // view!! requires the view to exist, which holds once onCreateView has returned.
        view!!.findViewById<Button>(R.id.play_all_fav_button).setOnClickListener {
            viewModel.onPlayAllClick()
        }
        //should decouple the adapter from here by making a binding.recyclerView.adapter...
        viewModel.favList.observe(viewLifecycleOwner) {
            myAdapter.setFavourites(it)
        }
        // An empty list replaces this screen with the empty-list fragment through its navigation
        // action.
        viewModel.emptyListEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_favouriteList_to_favouriteEmptyListNewFragment)
        }

        sharedViewModel.navigateToListEvent.observe(viewLifecycleOwner) {
            viewModel.refresh()
        }
        viewModel.notLoggedInEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_favouriteListNewFragment_to_favouriteNotLoggedInNewFragment)
        }
        // The message is shown only for true. False or null leave the message view as it is.
        viewModel.hasIxdarenLottoFavourite.observe(viewLifecycleOwner) { isShowIxdarenMessage ->
            if (isShowIxdarenMessage == true) {
                binding.ixdarenMsgNewFav.showMessageWithProductName(viewModel.satLottoName())
            }
        }
        viewModel.unexpectedErrorEvent.observe(viewLifecycleOwner) {
            // The alert cannot be cancelled, so the only way out is its button, which switches to
            // the HOME tab.
            ErrorAndAlertDialogs.showAlertAndThenNotCancelable(
                    activity,
                    com.syretra.android.R.string.prompt_oops,
                    com.syretra.android.R.string.sms_verification_error_general,
                    object : BaseActivity.AndThen {
                        override fun doThis() {
                            FrontPageRefactor.goToTab(activity, BottomBarActivity.BottomMenu.HOME)
                        }
                    })
        }
        viewModel.sessionExpiredEvent.observe(viewLifecycleOwner) {
            LottoHelper.promptThenLogin(activity)
        }
        viewModel.favList.observe(viewLifecycleOwner) {
            myAdapter.setFavourites(it)
        }
        // isLoading uses the swipe indicator and isFullscreenLoading uses the centred spinner.
        // When either turns false, hideLoading clears both indicators, even if the other flag is
        // still true.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            // There should only be a refresh icon for tasks handled by the view model
            if (isLoading) {
                showLoading(false)
            } else {
                hideLoading()
            }
        }
        viewModel.isFullscreenLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading(true)
            } else {
                hideLoading()
            }
        }
        viewModel.showCartSuccess.observe(viewLifecycleOwner) {
            showDialogFragmentNoResult(ProgressAddToCartFragment.newInstance(true, BottomBarActivity.BottomMenu.CART))
        }
        viewModel.showCartFullAlert.observe(viewLifecycleOwner) {
            showCartFullDialog()
        }
        viewModel.showCartRemainingCapacityAlert.observe(viewLifecycleOwner) { remainingCapacity ->
            showCartCapacityWarningDialog(remainingCapacity)
        }
        viewModel.showAddToCartError.observe(viewLifecycleOwner) { failedFavouriteNames ->
            showAddToCartErrorDialog(failedFavouriteNames)
        }
        viewModel.goToCart.observe(viewLifecycleOwner) {
            goToCart()
        }

        // This resolves to a no-argument showLoading outside this class, not to the Boolean
        // overload below.
        showLoading()
    }

    /**
     * Exactly one indicator is on. For example, showLoading(true) stops the swipe indicator and
     * shows the centred spinner, while false does the reverse. The content groups become INVISIBLE
     * rather than GONE, so they keep their layout space while loading.
     */
    fun showLoading(fullScreen: Boolean) {
        handleShowLoading(IxdarenFragment.LoadingMode.OPAQUE)

        if (fullScreen) {
            binding.favListSwipeRefreshLayout.isRefreshing = false
            binding.loadingSpinner.visibility = View.VISIBLE
        } else {
            binding.favListSwipeRefreshLayout.isRefreshing = true
            binding.loadingSpinner.visibility = View.GONE
        }
        binding.myGroup.visibility = View.INVISIBLE
        binding.playAllFavLayout.visibility = View.INVISIBLE
        binding.linkCardLayout.visibility = View.INVISIBLE
    }

    /**
     * Restores all three content groups and turns both indicators off, whichever mode showed them.
     */
    override fun hideLoading() {
        handleHideLoading()
        binding.favListSwipeRefreshLayout.isRefreshing = false
        binding.loadingSpinner.visibility = View.GONE
        binding.myGroup.visibility = View.VISIBLE
        binding.playAllFavLayout.visibility = View.VISIBLE
        binding.linkCardLayout.visibility = View.VISIBLE
    }

    override fun showRetry() {
        handleShowRetry()
    }

    override fun hideRetry() {
        handleHideRetry()
    }

    /**
     * Queued through enQueueUiChange and clears the current tab's stack before switching.
     * goToCart, by contrast, switches tabs at once.
     */
    private fun navigateToShoppingCart() {
        enQueueUiChange {
            FrontPageRefactor.goToTabWithCleanCurrentTab(
                    activity,
                    BottomBarActivity.BottomMenu.CART
            )
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun showCartFullDialog() {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.cart_full_error_title)
                .setMessage(R.string.cart_full_error_message)
                .setPositiveButton(R.string.cart_full_error_action) { _, _ -> viewModel.onCartFullDialogConfirm() }
                .setNegativeButton(R.string.back) { dialogInterface, _ -> dialogInterface.dismiss() }
                .show()
    }

    @SuppressLint("StringFormatInvalid")
    private fun showCartCapacityWarningDialog(remainingCapacity: Int) {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.cart_capacity_favourites_error_title)
                .setMessage(getString(R.string.cart_capacity_favourites_error_message, remainingCapacity))
                .setPositiveButton(getString(R.string.cart_capacity_favourites_action, remainingCapacity)) { _, _ -> viewModel.onCartCapacityAlertDialogConfirm(remainingCapacity) }
                .setNegativeButton(R.string.back) { dialogInterface, _ -> dialogInterface.dismiss() }
                .show()
    }

    /**
     * The names are joined with an empty separator, so ["A", "B"] appears as "AB". Confirming asks
     * the view model to play the cart items that are ready.
     */
    private fun showAddToCartErrorDialog(failedFavourites: List<String>) {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.cart_favourite_add_fail_title)
                .setMessage(getString(R.string.cart_favourite_add_fail_message, failedFavourites.joinToString("")))
                .setPositiveButton(R.string.cart_favourite_add_fail_confirm_action) { _, _ -> viewModel.onPlayReadyCartItems() }
                .setNegativeButton(R.string.cart_favourite_add_fail_negative_action) { dialogInterface, _ -> dialogInterface.dismiss() }
                .show()
    }

    private fun goToCart() {
        FrontPageRefactor.goToTab(activity, BottomBarActivity.BottomMenu.CART)
    }

    /**
     * This and the next two methods answer the add-to-cart button. A verification request is
     * ignored here.
     */
    override fun onRequestToVerifyCustomer() {
        //do nothing
    }

    override fun onRequestToCheckout() {
        navigateToShoppingCart()
    }

    /**
     * Add-to-cart errors go to the shared handleError, while inject errors below are ignored.
     */
    override fun onAddToCartError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
        handleError(theLottThrowable)
    }

    override fun onInjectSuccess() {
        //do nothing
    }

    override fun onInjectError(theLottThrowable: ResponseUtil.TheLottThrowable?) {
        //do nothing
    }

    /**
     * These return colour resource ids, not resolved colour values.
     */
    override fun getTopBarColor(): Int {
        return R.color.white_button_bg_colour
    }

    override fun getTopBarBackBtnAndTitleColor(): Int {
        return R.color.BLACK
    }


    companion object {
        /**
         * Takes no parameters and sets no arguments bundle on the fragment.
         */
        fun newInstance(
        ): FavouriteListNewFragment {
            return FavouriteListNewFragment()
        }
    }

}
