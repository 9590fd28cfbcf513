/*
 * Fetches one draw's result, with dividends, from the lotto results repository and hands the
 * outcome to the presenter. The request parameters are filled once in the constructor, and
 * getResultDetails then starts the request. The repository reports back through a
 * ResponseSubscriber, whose callbacks are forwarded to the presenter as a success or an error.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.interactor

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.LottoResultDetailMVP
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.ProductOneDrawResultParameters
import com.ixdaren.api.model.response.ProductOneDrawResultAPIResponse
import com.ixdaren.api.repository.LottoResultsRepository

/**
 * Interactor class for getting lotto results detail data
 */
class LottoResultsDetailInteractor: LottoResultDetailMVP.Interactor {

    private var presenter: LottoResultDetailMVP.RequiredPresenterOps
    private val params: ProductOneDrawResultParameters = ProductOneDrawResultParameters()
    private var repo: LottoResultsRepository = IxdarenAPI.getLottoResultsRepository()

    /**
     * getDividends is set to true so that the returned draw includes the dividend rows the
     * presenter lists.
     */
    constructor(presenter: LottoResultDetailMVP.RequiredPresenterOps, companyId: String, productId: String, drawNumber: Int) {
        this.presenter = presenter
        this.params.companyId = companyId
        this.params.productId = productId
        this.params.drawNo = drawNumber
        this.params.getDividends = true
    }

    override fun onDestroy(isConfigChange: Boolean) {

    }

    override fun getResultDetails() {

        repo.getProductOneDrawResult(params,
                object : ResponseSubscriber<ProductOneDrawResultAPIResponse> {
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                this@LottoResultsDetailInteractor.presenter.onResultDetailsError(theLottThrowable)
            }

            override fun onSuccess(response: ProductOneDrawResultAPIResponse) {

                when {
                    // A successful response that has no draw result is turned into an error, so
                    // the presenter receives either a draw result or an error.
                    response.drawResult != null -> {

                        this@LottoResultsDetailInteractor.presenter.onResultDetailsSuccess(response.drawResult)

                    }
                    else -> this@LottoResultsDetailInteractor.presenter.onResultDetailsError(ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"))
                }

            }
        })
    }
}
