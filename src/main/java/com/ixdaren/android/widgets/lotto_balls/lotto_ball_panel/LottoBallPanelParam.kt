package com.ixdaren.android.widgets.lotto_balls.lotto_ball_panel

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.widgets.lotto_balls.lotto_ball_size.LottoBallSize
import com.ixdaren.api.model.JurisdictionId

/**
 * ## LottoBallPanelParam
 *
 * Param class that injects into node-end view `LottoBallPanelView`.
 *
 * ----
 *
 * - It carries the core configuration of jurisdiction and product.
 * - Lotto ball size can be optional and defaulted to `DetailView`.
 * - Primary and secondary group of Lotto balls, end users can choose to provide selected game numbers.
 * */
class LottoBallPanelParam {
    internal var jurisdictionId: JurisdictionId = JurisdictionId.None
    internal var productId: LottoProductProvider.ProductType = LottoProductProvider.ProductType.NONE
    internal var ballSize: LottoBallSize = LottoBallSize.DetailView
    /**
     * The array is stored as given, not copied, so later changes by the caller are visible through
     * this param.
     */
    internal var primaryBallList: IntArray = intArrayOf()
    /**
     * An empty array is the default, which means no balls are drawn for this group.
     */
    internal var secondaryBallList: IntArray = intArrayOf()

    fun setJurisdiction(jurisdictionId: JurisdictionId): LottoBallPanelParam {
        this.jurisdictionId = jurisdictionId
        return this
    }
    fun setProduct(productType: LottoProductProvider.ProductType): LottoBallPanelParam {
        this.productId = productType
        return this
    }
    fun setBallSize(ballSize: LottoBallSize): LottoBallPanelParam {
        this.ballSize = ballSize
        return this
    }
    fun setPrimaryBallList(list: IntArray): LottoBallPanelParam {
        this.primaryBallList = list
        return this
    }
    fun setSecondaryBallList(list: IntArray): LottoBallPanelParam {
        this.secondaryBallList = list
        return this
    }
}
