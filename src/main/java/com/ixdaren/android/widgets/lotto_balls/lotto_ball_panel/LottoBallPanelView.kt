package com.ixdaren.android.widgets.lotto_balls.lotto_ball_panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.widgets.lotto_balls.lotto_ball.LottoBallParam
import com.ixdaren.android.widgets.lotto_balls.lotto_ball.LottoBallViewBuilder
import com.ixdaren.android.widgets.lotto_balls.lotto_ball_group.LottoBallGroupView
import com.ixdaren.android.widgets.lotto_balls.lotto_ball_size.LottoBallSize
import com.ixdaren.api.model.JurisdictionId
import com.syretra.android.R

/**
 * ## LottoBallPanelView
 *
 * A wrapping panel that holds a group of Lotto ball/number views whilst it offers two Lotto ball group views, in which
 * either can be primary or secondary.
 *
 * ----
 *
 * - The primary or secondary group of views doesn't mean to have its own purpose, as it can always serve as secondary,
 * such as supplementary in Powerball, and vice versa.
 * - It also has a title text label for each group of lotto numbers.
 * - This panel view will use `LottoBallGroupView` & `LottoBallViewBuilder` for populating lotto number results.
 **/
class LottoBallPanelView : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Inflation runs in every constructor, so the header and group ids below can be found
        // however the view is created.
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateView()
    }

    private fun inflateView() {
        val resId: Int = R.layout.lotto_ball_panel_view
        // attachToRoot is true, so the layout's children become children of this panel. Every
        // findViewById below depends on that layout holding those ids.
        LayoutInflater.from(context).inflate(resId, this, true)
    }

    // Primary title
    /**
     * Update the primary group of Lotto ball view's title by using resource ID
     *
     * | Note                                                    |
     * | ------------------------------------------------------- |
     * | This is useful when only title resource ID is available |
     *
     * @param titleResId The resource ID of view's title
     * @return LottoBallPanelView this with the title text updated (or remain just the same if error happens)
     */
    fun updatePrimaryTitle(titleResId: Int): LottoBallPanelView {
        // If the header is missing, the safe call leaves things unchanged. An unknown titleResId
        // still throws Resources.NotFoundException from getText.
        findViewById<TextView>(R.id.lottoBallPanelPrimaryHeader)?.text = resources.getText(titleResId)
        return this
    }

    /**
     * Update the primary group of Lotto ball view's title by using resource text string
     *
     * | Note                                                 |
     * | ---------------------------------------------------- |
     * | This is useful when localised text string is accessible |
     *
     * @param title The localised string of view's title
     * @return LottoBallPanelView this with the title text updated (or remain just the same if error happens)
     */
    fun updatePrimaryTitle(title: String): LottoBallPanelView {
        findViewById<TextView>(R.id.lottoBallPanelPrimaryHeader)?.text = title
        return this
    }

    /**
     * Update the primary group of Lotto ball view's title, with jurisdiction and product identifiers passed in.
     *
     * | Note                                                           |
     * | -------------------------------------------------------------- |
     * | The view will then retrieve the title's text through use of titles in resources, by matching with the given identifiers. |
     *
     * @param jurisdictionId The jurisdiction
     * @param productId The product
     */
    fun updatePrimaryTitle(jurisdictionId: JurisdictionId, productId: LottoProductProvider.ProductType): LottoBallPanelView {
        // The title comes from getPrimarySuppTitleResId of the CompanyProduct matched to this
        // jurisdiction and product.
        return updatePrimaryTitle(getCompanyProduct(jurisdictionId, productId).getPrimarySuppTitleResId())
    }

    // Secondary title
    /** See `updatePrimaryTitle` above for further details */
    fun updateSecondaryTitle(titleResId: Int): LottoBallPanelView {
        findViewById<TextView>(R.id.lottoBallPanelSecondaryHeader)?.text = resources.getText(titleResId)
        return this
    }
    /** See `updatePrimaryTitle` above for further details */
    fun updateSecondaryTitle(title: String): LottoBallPanelView {
        findViewById<TextView>(R.id.lottoBallPanelSecondaryHeader)?.text = title
        return this
    }
    /** See `updatePrimaryTitle(JurisdictionId, LottoProductProvider.ProductType)` above for further details */
    fun updateSecondaryTitle(jurisdictionId: JurisdictionId, productId: LottoProductProvider.ProductType): LottoBallPanelView {
        // Same lookup as the primary title, but it reads getSecondarySuppTitleResId.
        return updateSecondaryTitle(getCompanyProduct(jurisdictionId, productId).getSecondarySuppTitleResId())
    }

    private fun getCompanyProduct(jurisdictionId: JurisdictionId, productId: LottoProductProvider.ProductType): CompanyProduct {
        // The company type is looked up by the enum constant name of the jurisdiction's company,
        // so both must use the same names.
        val company: LottoProductProvider.CompanyType
                = LottoProductProvider.CompanyType
            .checkValueOf(jurisdictionId.company.name)
        // The product is matched by productId.productId, not by the ProductType itself.
        return company.getCompanyProduct(productId.productId)
    }


    // Lotto balls group view
    fun cleanNumbers(): LottoBallPanelView {
        // The update methods only append. Call this first when redrawing, or the old balls stay
        // and the new ones are added after them.
        findViewById<LottoBallGroupView>(R.id.lottoBallPanelPrimaryGroup)?.removeAllViews()
        findViewById<LottoBallGroupView>(R.id.lottoBallPanelSecondaryGroup)?.removeAllViews()
        return this
    }


    /**
     * Populate and update the panel's Lotto ball (or number) with given jurisdiction, product and list of numbers. It's for primary
     * group of numbers.
     *
     * | Note                                                                       |
     * | -------------------------------------------------------------------------- |
     * | The view will then properly rendered visual effects with size as the ball  |
     * | size states.                                                               |
     *
     * @param jurisdictionId The jurisdiction
     * @param productId The product
     * @param list Primary integer list of numbers
     * @param ballSize The size of ball view, by default is `Detail View`
     * @return LottoBallPanelView this with the Lotto numbers updated (or remain just the same if error happens)
     */
    fun updatePrimaryBallGroup(jurisdictionId: JurisdictionId, productId: LottoProductProvider.ProductType, list: IntArray, ballSize: LottoBallSize = LottoBallSize.DetailView): LottoBallPanelView {

        // Balls are appended in array order, and an empty array changes nothing. If the group id
        // is missing, each ball is built and then dropped.
        list.forEach {
            val lottoBallView = createPrimaryLottoBallView(jurisdictionId, productId, it, ballSize)
            val ballGroup: LottoBallGroupView? = findViewById(R.id.lottoBallPanelPrimaryGroup)
            ballGroup?.appendLottoBallView(lottoBallView)
        }
        return this
    }

    /** See `updatePrimaryBallGroup` above for further details */
    fun updateSecondaryBallGroup(jurisdictionId: JurisdictionId, productId: LottoProductProvider.ProductType, list: IntArray, ballSize: LottoBallSize = LottoBallSize.DetailView): LottoBallPanelView {
        // Same append-only behaviour as the primary group: calling twice with the same list shows
        // each number twice.
        list.forEach {
            val lottoBallView = createSecondaryLottoBallView(jurisdictionId, productId, it, ballSize)
            val ballGroup: LottoBallGroupView? = findViewById(R.id.lottoBallPanelSecondaryGroup)
            ballGroup?.appendLottoBallView(lottoBallView)
        }
        return this
    }

    private fun createPrimaryLottoBallView(jurisdictionId: JurisdictionId = JurisdictionId.None, productId: LottoProductProvider.ProductType, number: Int, ballSize: LottoBallSize = LottoBallSize.DetailView): View {
        // The state is always Primary here, whatever the number. Winning status is not checked,
        // unlike LottoBallGroupViewBuilder.getLottoBallViewState.
        val param = createCommonLottoBallViewParam(jurisdictionId, productId, number, ballSize).setState(LottoBallParam.LottoBallViewState.Primary)
        val lottoBallViewBuilder = LottoBallViewBuilder(context, param).build()
        return lottoBallViewBuilder
    }

    private fun createSecondaryLottoBallView(jurisdictionId: JurisdictionId = JurisdictionId.None, productId: LottoProductProvider.ProductType, number: Int, ballSize: LottoBallSize = LottoBallSize.DetailView): View {
        // The state is always Secondary, so the styling depends only on which group a number was
        // passed to.
        val param = createCommonLottoBallViewParam(jurisdictionId, productId, number, ballSize).setState(LottoBallParam.LottoBallViewState.Secondary)
        val lottoBallViewBuilder = LottoBallViewBuilder(context, param).build()
        return lottoBallViewBuilder
    }

    private fun createCommonLottoBallViewParam(jurisdictionId: JurisdictionId = JurisdictionId.None, productId: LottoProductProvider.ProductType, number: Int, ballSize: LottoBallSize = LottoBallSize.DetailView): LottoBallParam {
        // Holds only the fields shared by both groups. The callers add the state, so the builder
        // always gets it set.
        return LottoBallParam()
                .setJurisdiction(jurisdictionId)
                .setProduct(productId)
                .setContent(number)
                .setSize(ballSize)
    }

}
