/*
 * Shows the detail screen for one lotto draw result, with a draw panel, a ball panel, three table
 * headers and a list of rows. In onAttach the fragment reads the arguments written by newInstance,
 * rebuilds the draw from JSON and gives it, with the company id, to a LottoResultDetailPresenter.
 * The presenter then fills the screen through the update callbacks. The presenter also decides
 * whether the info menu item appears and what opens when it is tapped.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdaren.android.fragment.IFragmentBuilder
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.LottoResultDetailMVP
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.WinningCombinationsWebviewNavigationEvent
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.presenter.LottoResultDetailPresenter
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.android.widgets.draws.DrawPanelView
import com.ixdaren.android.widgets.lotto_balls.lotto_ball_panel.LottoBallPanelView
import com.ixdaren.api.model.DrawResult
import com.ixdaren.api.model.JurisdictionId
import com.syretra.android.BaseActivity
import com.syretra.android.R

class LottoResultDetailFragment : IxdarenFragment(), LottoResultDetailMVP.RequiredViewOps {

    /**
     * These stay empty strings until onAttach finds arguments; productId is taken from the parsed
     * draw rather than from its own argument.
     */
    var companyId = ""
    var productId = ""
    var fullProductName = ""
    /**
     * Both lateinit fields are assigned only when arguments exist; without arguments their first
     * use in onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: LottoResultDetailMVP.PresenterOps
    lateinit var resultDetailListAdapter: LottoResultDetailListAdapter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            companyId = it.getString(ARG_PARAM_COMPANY_ID) ?: ""
            fullProductName = it.getString(ARG_PARAM_FULL_PRODUCT_NAME) ?: ""
            // The draw is passed as a JSON string built by BaseActivity.toJSON in newInstance and
            // is parsed back here.
            val drawResult = BaseActivity.fromJSON(it.getString(ARG_PARAM_DRAW), DrawResult::class.java)
            productId = drawResult.productId

            presenter = LottoResultDetailPresenter(this, companyId, drawResult)
            // The adapter starts empty; rows are filled later through updateListData.
            resultDetailListAdapter = LottoResultDetailListAdapter(ArrayList())

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required, or onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
        return inflater.inflate(R.layout.lotto_result_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each line looks up the same RecyclerView, adding row dividers, the adapter and a
        // vertical layout manager.
        view.findViewById<RecyclerView>(R.id.draw_result_list).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        view.findViewById<RecyclerView>(R.id.draw_result_list).adapter = resultDetailListAdapter
        view.findViewById<RecyclerView>(R.id.draw_result_list).layoutManager = LinearLayoutManager(context)

        // The list is wired to its adapter before the presenter starts, so any rows it pushes have
        // a list to land in.
        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The info item is added only when the presenter allows it.
        if (presenter.shouldShowInfoIcon())
            inflater.inflate(R.menu.mtp_infor_menu_item, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The tap is forwarded to the presenter, but the return value still comes from the base
        // class.
        if (item.itemId == R.id.info_menu_item)
            presenter.onInfoClick()
        return super.onOptionsItemSelected(item)
    }

    override fun showWinningCombinations(colour: Int, url: String) {
        // Wraps a new webview fragment for the given colour and url in a navigation event; with no
        // listener attached, the event is dropped.
        val event = WinningCombinationsWebviewNavigationEvent(WinningCombinationsWebviewFragment.newInstance(colour, url))
        fragmentCallbackListener?.navigateTo(event)
    }

    override fun updateResultDetailDrawPanel(jurisdictionId: JurisdictionId, productType: LottoProductProvider.ProductType, drawResult: DrawResult?) {
        // The layout may lack this panel, so the update is skipped rather than failing.
        if (requireView().findViewById<DrawPanelView?>(R.id.resultDetailDrawPanel) != null) {
            requireView().findViewById<DrawPanelView>(R.id.resultDetailDrawPanel).obtainBuilder()
                    .setDraw(drawResult)
                    .setJurisdiction(jurisdictionId)
                    .setProduct(productType)
                    .update()
        }
    }

    override fun updateResultDetailBallPanel(jurisdictionId: JurisdictionId, productType: LottoProductProvider.ProductType, primaryBalls: IntArray, secondaryBalls: IntArray) {
        // Returns early when the layout has no ball panel.
        if (requireView().findViewById<LottoBallPanelView?>(R.id.resultDetailBallPanel) == null)
            return

        requireView().findViewById<LottoBallPanelView>(R.id.resultDetailBallPanel)
                .updatePrimaryTitle(jurisdictionId, productType)
                .updatePrimaryBallGroup(jurisdictionId, productType, primaryBalls)

        // The secondary title and balls are updated only for a non-empty array; an empty one
        // leaves that part of the panel untouched.
        if (secondaryBalls.isNotEmpty()) {
            requireView().findViewById<LottoBallPanelView>(R.id.resultDetailBallPanel)
                    .updateSecondaryTitle(jurisdictionId, productType)
                    .updateSecondaryBallGroup(jurisdictionId, productType, secondaryBalls)
        }
    }

    override fun updateHeaders(header1: String?, header2: String?, header3: String?) {
        // Each missing header view is skipped on its own; a null header shows no text.
        requireView().findViewById<TextView?>(R.id.tableHeader1)?.text = header1
        requireView().findViewById<TextView?>(R.id.tableHeader2)?.text = header2
        requireView().findViewById<TextView?>(R.id.tableHeader3)?.text = header3
    }

    override fun updateListData(rows: MutableList<DrawResultDetailRow>?) {
        // The adapter is re-initialised only when JavaUtil.isValidList accepts the rows; otherwise
        // the current rows stay.
        if (JavaUtil.isValidList(rows)) {
            resultDetailListAdapter.initialize(rows)
        }
    }


    override fun getClassNameTag(): String {
        return LottoResultDetailFragment::class.java.simpleName
    }

    override fun getTitle(): String {
        return fullProductName
    }

    override fun getTopBarColor(): Int {
        // Uses the company id from LottoHelper, not the companyId argument, together with this
        // draw's productId.
        val factory = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
        return factory.getProductThemeColor(productId).tintColor
    }

    override fun getTopBarBackBtnAndTitleColor(): Int {
        return R.color.WHITE
    }

    override fun navigateBack() {
        backViaHandlerPost()
    }



    companion object {
        val ARG_PARAM_COMPANY_ID = "ARG_PARAM_COMPANY_ID"
        val ARG_PARAM_FULL_PRODUCT_NAME = "ARG_PARAM_FULL_PRODUCT_NAME"
        val ARG_PARAM_DRAW = "ARG_PARAM_DRAW"

        /**
         * Writes the three keys that onAttach reads back, storing the draw as JSON.
         */
        fun newInstance(companyId: String, fullProductName: String, drawResult: DrawResult): LottoResultDetailFragment {
            val args = Bundle()
            args.putString(ARG_PARAM_COMPANY_ID, companyId)
            args.putString(ARG_PARAM_FULL_PRODUCT_NAME, fullProductName)
            args.putString(ARG_PARAM_DRAW, BaseActivity.toJSON(drawResult))

            val fragment = LottoResultDetailFragment()
            fragment.arguments = args
            return fragment
        }

        fun obtainBuilder(): IFragmentBuilder<LottoResultDetailFragment> {
            return LottoResultDetailFragmentBuilder() as IFragmentBuilder<LottoResultDetailFragment>
        }
    }


}
