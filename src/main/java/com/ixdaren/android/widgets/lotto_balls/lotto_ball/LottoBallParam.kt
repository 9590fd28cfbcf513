/*
 * Holds the settings for one lotto ball in mutable fields. Each setter returns the same instance,
 * so calls can be chained before LottoBallViewBuilder reads the fields.
 */
package com.ixdaren.android.widgets.lotto_balls.lotto_ball

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider
import com.ixdaren.android.widgets.lotto_balls.lotto_ball_size.LottoBallSize
import com.ixdaren.api.model.JurisdictionId

class LottoBallParam {

    enum class LottoBallViewState {
        Index, Primary, Secondary, NotWon, None
    }

    /**
     * Any setter left uncalled keeps its default: no jurisdiction, product NONE, state None, empty
     * text and DetailView size.
     */
    internal var jurisdiction = JurisdictionId.None
    internal var product: LottoProductProvider.ProductType = LottoProductProvider.ProductType.NONE
    internal var state = LottoBallViewState.None
    internal var content: String = ""
    internal var size: LottoBallSize = LottoBallSize.DetailView

    fun setJurisdiction(jurisdictionId: JurisdictionId): LottoBallParam {
        this.jurisdiction = jurisdictionId
        return this
    }

    fun setProduct(productType: LottoProductProvider.ProductType): LottoBallParam {
        this.product = productType
        return this
    }

    fun setState(ballState: LottoBallViewState): LottoBallParam {
        this.state = ballState
        return this
    }

    /**
     * Stores the decimal form, so 7 becomes "7" with no padding. The String overload below keeps
     * its text unchanged.
     */
    fun setContent(number: Int): LottoBallParam {
        this.content = number.toString()
        return this
    }

    fun setContent(contentString: String): LottoBallParam {
        this.content = contentString
        return this
    }

    fun setSize(ballSize: LottoBallSize): LottoBallParam {
        this.size = ballSize
        return this
    }
}
