package com.ixdaren.android.widgets.lotto_balls.lotto_ball_group

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.widgets.lotto_balls.lotto_ball_size.LottoBallSize
import com.ixdaren.api.model.JurisdictionId

/**
 * ## LottoBallGroupParam
 *
 * This will guide what and how the Lotto balls will be displayed.
 *
 * ----
 *
 * User can provide a list of selected Lotto numbers, also winning numbers if applicable.
 * The param also accept the ball size, to which is context for rendering, customised layouts and dimensions.
 * In addition, for those products needed selectable powerball, there are two properties to carry/pass into.
 **/
class LottoBallGroupParam {
    internal var jurisdiction: JurisdictionId = JurisdictionId.None
    internal var product: LottoProductProvider.ProductType = LottoProductProvider.ProductType.NONE
    internal var ballSize: LottoBallSize = LottoBallSize.DetailView
    /**
     * Used as the divisor in LottoBallGroupViewBuilder.build, so it must be non-zero. Zero throws
     * ArithmeticException. With 7 and 10 numbers, the rows hold 7 and 3 balls.
     */
    internal var groupCount: Int = 7
    /**
     * Keeps the caller's order and duplicates, because one ball is drawn per entry in this order.
     */
    internal var selectedNumberList: List<Int> = arrayListOf()
    /**
     * Only checked for membership, so order and duplicates do not matter.
     */
    internal var winningNumberList: Set<Int> = hashSetOf()
    internal var supplementaryNumberList: Set<Int> = hashSetOf()
    /**
     * Zero is the default when no powerball is given.
     */
    internal var selectedPowerball: Int = 0
    internal var winningPowerball: Int = 0

    fun setJurisdiction(jurisdictionId: JurisdictionId): LottoBallGroupParam {
        this.jurisdiction = jurisdictionId
        return this
    }
    fun setProduct(productType: LottoProductProvider.ProductType): LottoBallGroupParam {
        this.product = productType
        return this
    }
    fun setBallSize(ballSize: LottoBallSize): LottoBallGroupParam {
        this.ballSize = ballSize
        return this
    }
    fun setGroupCount(groupCount: Int): LottoBallGroupParam {
        this.groupCount = groupCount
        return this
    }
    fun setSelectedNumberList(array: IntArray): LottoBallGroupParam {
        // toList copies the array, so later changes to the caller's array are not seen here.
        this.selectedNumberList = array.toList()
        return this
    }

    fun setWinningNumberList(array: IntArray): LottoBallGroupParam {
        // toHashSet drops duplicates and order. The builder only asks whether a number is
        // contained.
        this.winningNumberList = array.toHashSet()
        return this
    }
    fun setSupplementaryNumberList(array: IntArray): LottoBallGroupParam {
        this.supplementaryNumberList = array.toHashSet()
        return this
    }
    fun setSelectedPowerball(number: Int): LottoBallGroupParam {
        this.selectedPowerball = number
        return this
    }
    fun setWinningPowerball(number: Int): LottoBallGroupParam {
        this.winningPowerball = number
        return this
    }
}
