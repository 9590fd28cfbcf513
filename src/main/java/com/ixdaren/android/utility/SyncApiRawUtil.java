package com.ixdaren.android.utility;

import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.request.DrawResultParameters;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.ixdaren.api.model.response.ProductOneDrawResultAPIResponse;
import com.ixdaren.api.model.response.ProductResultAPIResponse;
import com.ixdaren.api.repository.LottoResultsRepository;

public class SyncApiRawUtil {
    public static ProductOneDrawResultAPIResponse queryProductOneDrawResult(final String productCode,
                                                                            final String companyCode,
                                                                            final int drawNumber) {
        if (drawNumber < 1) {//validation
            return null;
        }
        return IxdarenAPI.getLottoResultsRepository().getProductOneDrawResult(
                RequestBuilder.buildProductOneDrawRequest(productCode, companyCode, drawNumber));
    }

    public static ProductResultAPIResponse queryResults(final String productCode, final String companyCode) {
        return IxdarenAPI.getLottoResultsRepository().getLottoResults(
                RequestBuilder.buildProductDrawResultsRequest(productCode, companyCode));
    }

    public static ProductAPIResponse queryCompanyProducts(final String companyCode) {
        LotteriesProductsParameters request = RequestBuilder.buildCompanyProductsRequest(companyCode);
        return IxdarenAPI.getProductRepository().getCompanyProducts(request);
    }

    public static ProductResultAPIResponse queryLatestResults(final String productCode, final String companyCode,
                                                              final int maxDrawCount) {
        if (maxDrawCount < 1) {//validation
            return null;
        }

        LottoResultsRepository lottoResultsRepository = IxdarenAPI.getLottoResultsRepository();
        DrawResultParameters request = RequestBuilder.buildProductDrawResultsRequest(productCode, companyCode);
        request.maxDrawCount = 100;
        return lottoResultsRepository.getLottoResults(request);
    }

}
