/*
 * Holds what is needed to open the result detail screen and opens it as a new fragment in
 * navigate. It can be built from a full DrawResult or from a product id and draw number, which are
 * written into a default DrawResult.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view

import androidx.fragment.app.FragmentManager

import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.utility.ShowFragmentUtil
import com.ixdaren.api.model.DrawResult

class LottoResultDetailNavigateEvent : NavigateEvent {

    var companyId: String = ""
    var fullProductName: String = ""

    var drawResult = DrawResult()

    constructor(companyId: String, fullProductName: String, drawResult: DrawResult) {
        init(companyId, fullProductName)

        this.drawResult = drawResult
    }

    /**
     * Only productId and drawNumber are set; other draw fields keep DrawResult's defaults, and the
     * fragment receives that partial draw.
     */
    constructor(companyId: String, fullProductName: String, productId: String, drawNo: Int) {
        init(companyId, fullProductName)

        this.drawResult.productId = productId
        this.drawResult.drawNumber = drawNo
    }

    fun init(companyId: String, fullProductName: String) {
        this.companyId = companyId
        this.fullProductName = fullProductName
    }

    /**
     * Each call builds a new fragment through newInstance, using this event's animationMode and
     * addToBackStack settings.
     */
    override fun navigate(fragmentManager: FragmentManager?, containerId: Int) {
        ShowFragmentUtil.showFragment(LottoResultDetailFragment.newInstance(companyId, fullProductName, drawResult), fragmentManager, containerId, animationMode, addToBackStack)
    }
}
