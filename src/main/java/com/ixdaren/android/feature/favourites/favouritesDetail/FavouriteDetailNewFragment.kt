/*
 * Shows one saved favourite in detail and lets the user play or edit it. The shared view model is
 * bound and refreshed, and then its LiveData is observed. Each favDetails emission rebuilds the
 * numbers table from scratch: a header row, then one row per game of the first product. The play
 * button is wired to the favourite id, and the edit action in the options menu is wired in two
 * places. Navigation to the edit screen happens only when navigateToEditEvent emits true.
 */
package com.ixdaren.android.feature.favourites.favouritesDetail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ixdaren.android.activity.BottomBarActivity
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.feature.favourites.FavouriteNewFragment
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.utility.isProductPowerball
import com.ixdaren.android.view.buttons.cart.AddToCartButton
import com.ixdaren.android.view.lotto_ball_views.LottoBallDataProvider
import com.ixdaren.android.view.lotto_ball_views.Model
import com.ixdaren.android.widgets.ticket.game_display.BallData
import com.ixdaren.android.widgets.ticket.game_display.BallDataBuilder
import com.ixdaren.android.widgets.ticket.game_display.BallRowData
import com.ixdaren.android.widgets.ticket.game_display.GameAutopickRowView
import com.ixdaren.android.widgets.ticket.game_display.GameBallsRowView
import com.ixdaren.android.widgets.ticket.game_display.HeaderRowView
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.response.favorites.FavouriteGame
import com.ixdaren.base_activity_refactor.FrontPageRefactor
import com.syretra.android.R
import com.syretra.android.databinding.FragmentFavDetailBinding

class FavouriteDetailNewFragment : FavouriteNewFragment(), LottoBallDataProvider {
  lateinit var binding: FragmentFavDetailBinding
  /**
   * Stores whatever the LottoBallDataProvider setter receives, with no copying or checks, and
   * returns it from the getter.
   */
  private var lottoBallTableData: List<Model>? = null
  override fun getTableData(): List<Model>? = lottoBallTableData
  override fun setTableData(tableData: List<Model>?) { lottoBallTableData = tableData }

  companion object {
    fun newInstance(): FavouriteDetailNewFragment {
      return FavouriteDetailNewFragment()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = FragmentFavDetailBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this call, onCreateOptionsMenu is never invoked, and the edit action does not
    // appear.
    setHasOptionsMenu(true)
  }

  override fun onResume() {
    // The details are refreshed on every resume, before super runs, so that returning from the
    // edit screen shows updated numbers.
    sharedViewModel.refreshDetails()
    super.onResume()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    binding.sharedViewModel = sharedViewModel
    // Binding to the view lifecycle makes the layout's LiveData expressions stop updating once the
    // view is destroyed.
    binding.lifecycleOwner = viewLifecycleOwner

    sharedViewModel.refreshDetails()

    // Must run after the binding is set up, because the observers write into the binding's views.
    subscribeUi()
  }

  private fun subscribeUi() {
    sharedViewModel.navigateToEditEvent.observe(viewLifecycleOwner, Observer { navigateToEdit ->
      if (navigateToEdit) findNavController().navigate(R.id.action_favouriteDetail_to_favouriteEdit)
    })
    // A null emission is ignored, so the previously drawn table stays on screen.
    sharedViewModel.favDetails.observe(viewLifecycleOwner, Observer { favouriteDetailsModel ->
      favouriteDetailsModel?.let {
        // TODO Risk error if someone leaves screen quickly
        view!!.findViewById<LinearLayout>(R.id.table_fav_detail_numbers).removeAllViews()
        // The logo is taken from the company theme for this product and shown in its circular
        // form.
        val companyId = LottoHelper.getCompanyId()
        binding.imageFavDetailImage.setImageDrawable(
          Syretra.getAndroidHelper().getDrawable(LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(it.productId).productLogoInCircle))

        // header
        this.context.let {
          val header = HeaderRowView(it)
          header.inflateView()
          // A third header column appears only for Powerball products, which matches the extra
          // ball that build adds.
          if(favouriteDetailsModel.productId.isProductPowerball()) {
            header.showThirdColumnHead()
          }
          view!!.findViewById<LinearLayout>(R.id.table_fav_detail_numbers).addView(header)
        }
        // rows
        this.context?.let { context ->
          it.products.first().games.forEachIndexed { index, game ->
            val rowDetailView = if(true == game.autoPick) {
              val view = GameAutopickRowView(context)
              view.show(buildAutopick(index + 1))
              view
            } else {
              val view = GameBallsRowView(context)
              view.show(build(companyId, it.productId, game, index + 1))
              view
            }
            view!!.findViewById<LinearLayout>(R.id.table_fav_detail_numbers).addView(rowDetailView)
          }
        }

        // The play button needs this id to know which favourite to add to the cart.
        binding.btnFavItemPlay.setFavouriteId(it.favouriteId)
        binding.btnFavItemPlay.setCallback(object : AddToCartButton.IAddCartButton {
          override fun onRequestToCheckout() {
            enQueueUiChange( Runnable {
              FrontPageRefactor.goToTabWithCleanCurrentTab(
                getActivity(),
                BottomBarActivity.BottomMenu.CART
              )
            })
          }
          // Intentionally empty, so a verification request from the button gets no response here.
          override fun onRequestToVerifyCustomer() {
          }
          override fun onAddToCartError(theLottThrowable: ResponseUtil.TheLottThrowable) {
            handleError(theLottThrowable)
          }
        })
      }
    })
  }

  /**
   * Builds one row: a transparent label ball, then the selected balls, then an optional secondary
   * ball. For example, a powerBallNumber of 7 gives a secondary ball showing 7. A value of 0 or
   * null gives no secondary ball. If powerHit is true, the PowerHit ball replaces either case.
   */
  fun build(companyId: String, productId: String, game: FavouriteGame, gameno: Int): BallRowData {
    val ballDataBuilder = BallDataBuilder(CompanyProduct(companyId, productId))
    val header = ballDataBuilder.buildTransparentBall(gameno)
    val selectedBalls = buildProductBalls(ballDataBuilder, game)
    var powerball = game.powerBallNumber?.toInt()?.let {
      if(it != 0) {
        ballDataBuilder.buildSecondaryColorBall(it)
      }
      else {null}
    }
    if (game.powerHit == true) {
      powerball = ballDataBuilder.buildSecondaryColorPowerHitBall()
    }
    return BallRowData(header, selectedBalls, powerball, null, null, 0)
  }

  fun buildAutopick(gameno: Int): BallRowData {
    // Autopick rows draw only the label ball, so the fixed company and product passed here only
    // style that ball.
    val ballDataBuilder = BallDataBuilder(CompanyProduct("QLD", "IxdarenLotto"))
    val header = ballDataBuilder.buildTransparentBall(gameno)
    val selectedBalls = arrayOf<BallData>()
    return BallRowData(header, selectedBalls, null, null, null, 0)
  }

  private fun buildProductBalls(ballDataBuilder: BallDataBuilder, game: FavouriteGame): Array<BallData> {
    // Balls keep the order of game.selected, and each entry is converted with toInt().
    return Array(game.selected.size) { selectedIndex ->
      ballDataBuilder.buildPrimaryColorBall(game.selected[selectedIndex].toInt())
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.fav_detail_menu, menu)
    val editBtnMenuItem = menu.findItem(R.id.action_fav_edit)
    // If the menu resource lacks the edit item, binding is skipped and only an error is logged.
    if(null == editBtnMenuItem) {
      Log.e(IxdarenFragment.TAG, "no found edit-button menu-item - skip binding listener on edit - should never happen")
      return
    }
    // get textview in layout & set label
    val actionView = editBtnMenuItem.actionView
    // The edit item uses a custom action view, so taps reach its text button rather than
    // onOptionsItemSelected.
    val editBtnTxtView = actionView?.findViewById<View>(R.id.singleTextButton1) as TextView
    editBtnTxtView.setText(R.string.edit_button)
    // bind listener
    editBtnTxtView.setOnClickListener {
      sharedViewModel.editFavourite()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handles edit taps that come through the standard menu path, doing the same as the action
    // view's click listener.
    if (item.itemId == R.id.action_fav_edit) {
      sharedViewModel.editFavourite()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun getTopBarBackBtnAndTitleColor() = R.color.BLACK
  override fun getTopBarColor() = R.color.white_button_bg_colour
}
