/*
 * Static entry points that turn company codes, product codes and draw values into request objects
 * through RequestBuilder. Each hands its request straight to the lotto-results or product
 * repository obtained from IxdarenAPI and returns that response unchanged. Two of the queries
 * check their numeric argument first and return null without building any request when it is below
 * 1.
 */
package com.ixdaren.android.utility;

import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.request.DrawResultParameters;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.ixdaren.api.model.response.ProductOneDrawResultAPIResponse;
import com.ixdaren.api.model.response.ProductResultAPIResponse;
import com.ixdaren.api.repository.LottoResultsRepository;

public class SyncApiRawUtil {
    public static ProductOneDrawResultAPIResponse queryProductOneDrawResult(final String companyCode,
                                                                            final String productCode,
                                                                            final int drawNumber) {
        // Draw numbers start at 1, so 0 or a negative number returns null before any repository
        // call is made.
        if (drawNumber < 1) {//validation
            return null;
        }
        return IxdarenAPI.getLottoResultsRepository().getProductOneDrawResult(
                RequestBuilder.buildProductOneDrawRequest(companyCode, productCode, drawNumber));
    }

    public static ProductResultAPIResponse queryResults(final String companyCode, final String productCode) {
        return IxdarenAPI.getLottoResultsRepository().getLottoResults(
                RequestBuilder.buildProductDrawResultsRequest(companyCode, productCode));
    }

    public static ProductAPIResponse queryCompanyProducts(final String companyCode) {
        LotteriesProductsParameters request = RequestBuilder.buildCompanyProductsRequest(companyCode);
        return IxdarenAPI.getProductRepository().getCompanyProducts(request);
    }

    public static ProductResultAPIResponse queryLatestResults(final String companyCode, final String productCode,
                                                              final int maxDrawCount) {
        // A count of 0 or less returns null without contacting the repository, so callers must
        // handle a null result here.
        if (maxDrawCount < 1) {//validation
            return null;
        }

        LottoResultsRepository lottoResultsRepository = IxdarenAPI.getLottoResultsRepository();
        DrawResultParameters request = RequestBuilder.buildProductDrawResultsRequest(companyCode, productCode);
        request.maxDrawCount = 100;
        return lottoResultsRepository.getLottoResults(request);
    }

}
