/*
 * Serves lottery draw results from JSON fixtures. The result-list lookup uses a static preset
 * response or JSON asset, in both a callback form and a direct-return form. The single-draw lookup
 * loads a file named by product id and overwrites its draw number with the requested one. The
 * search by draw answers only Keno with a first company filter of SALotteries, trimming the canned
 * list to the requested draw range.
 */
package com.ixdaren.api.repository.mock;

import com.google.gson.Gson;
import com.ixdaren.android.test.utils.StringUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.DrawResultParameters;
import com.ixdaren.api.model.request.LottoResultSearchByDrawParameters;
import com.ixdaren.api.model.request.ProductOneDrawResultParameters;
import com.ixdaren.api.model.response.LottoResultSearchByDrawAPIResponse;
import com.ixdaren.api.model.response.ProductOneDrawResultAPIResponse;
import com.ixdaren.api.model.response.ProductResultAPIResponse;
import com.ixdaren.api.repository.LottoResultsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LottoResultsMockRepository implements LottoResultsRepository {
    private static String resultListJson;
    private static ProductResultAPIResponse resultListResponse;

    /**
     * The two setters clear each other, so both getLottoResults overloads use only the source set
     * most recently.
     */
    public static void setResultListResponse(ProductResultAPIResponse resultListResponse) {
        LottoResultsMockRepository.resultListResponse = resultListResponse;
        LottoResultsMockRepository.resultListJson = null;
    }

    public static void setResultListJson(String resultListJson) {
        LottoResultsMockRepository.resultListJson = resultListJson;
        LottoResultsMockRepository.resultListResponse = null;
    }

    @Override
    public void getLottoResults(DrawResultParameters drawResultParameters, ResponseSubscriber responseSubscriber) {
        // A preset response takes precedence here; otherwise the JSON asset is parsed on every
        // call.
        ProductResultAPIResponse response = resultListResponse;
        if (resultListResponse == null) {
            response = TestUtil.parseJson(resultListJson, ProductResultAPIResponse.class);
        }

        ResponseUtil.checkResponse(response, responseSubscriber);
    }

    @Override
    public void getLotteriesResultSearchByDraw(LottoResultSearchByDrawParameters lottoResultSearchByDrawParameters, ResponseSubscriber responseSubscriber) {

        // Any other product or company leaves the subscriber without a callback. product must be
        // non-null and companyFilter must hold at least one element for this check to run.
        if(lottoResultSearchByDrawParameters.product.equals("Keno") && lottoResultSearchByDrawParameters.companyFilter[0].equals("SALotteries")){
            // Canned Keno results, filtered to the requested draw range
            String KENOResultMock =  new TestUtil().loadJSONFromAsset("KenoResultMock.json");

            LottoResultSearchByDrawAPIResponse searchResponse = new Gson().fromJson(KENOResultMock,LottoResultSearchByDrawAPIResponse.class);

            // The range is inclusive on both ends, and the parsed response is trimmed in place.
            searchResponse =  getLotteriesResultBetweenMinandMax(lottoResultSearchByDrawParameters.minDrawNo,
                    lottoResultSearchByDrawParameters.maxDrawNo,
                    searchResponse);

            LottoResultSearchByDrawAPIResponse response = searchResponse;

            ResponseUtil.checkResponse(response, responseSubscriber);
        }

    }

    @Override
    public void getProductOneDrawResult(ProductOneDrawResultParameters resultParameters, ResponseSubscriber responseSubscriber) {
        ProductOneDrawResultAPIResponse response = getProductOneDrawResult(resultParameters);
        ResponseUtil.checkResponse(response, responseSubscriber);
    }

    @Override
    public ProductOneDrawResultAPIResponse getProductOneDrawResult(ProductOneDrawResultParameters resultParameters) {
        // The mock file is chosen by product id; the draw number is stamped onto the result
        int drawNo = resultParameters.drawNo;

        // E.g. productId "XYZ" gives "results/xyz1result.json"; the id is lowercased, so the
        // lookup ignores its case.
        String resultPath = StringUtil.formatStr("results/%s1result.json", resultParameters.productId.toLowerCase());
        Logger.getAnonymousLogger().log(Level.INFO,resultPath);
        String savedalign = TestUtil.loadJSONFromAsset(resultPath);

        Logger.getAnonymousLogger().log(Level.INFO, "json body size:" +String.valueOf(savedalign.length()));
        Logger.getAnonymousLogger().log(Level.INFO, savedalign);


        ProductOneDrawResultAPIResponse response = new Gson().fromJson(savedalign, ProductOneDrawResultAPIResponse.class);
        // Every request for a product gets the same stored draw, relabelled with the requested
        // number, e.g. drawNo 1234 shows as draw 1234 whatever number the file holds.
        response.drawResult.drawNumber = drawNo;
        return response;
    }

    @Override
    public ProductResultAPIResponse getLottoResults(DrawResultParameters drawResultParameters){
        // This overload checks the JSON first and returns null when neither source is set, while
        // the callback overload checks the preset response first.
        if (resultListJson != null) {
            return TestUtil.parseJson(resultListJson, ProductResultAPIResponse.class);
        }
        else{
            if(resultListResponse != null)
                return resultListResponse;
        }
        return null;
    }


    /**
     * Keeps results whose drawNumber lies within [minDrawNo, maxDrawNo], e.g. min 100 and max 102
     * over draws 99, 100, 102 and 103 keep 100 and 102. The passed response's list is replaced
     * with the filtered one and that same object is returned.
     */
    public LottoResultSearchByDrawAPIResponse getLotteriesResultBetweenMinandMax(long minDrawNo, long maxDrawNo, LottoResultSearchByDrawAPIResponse lottoResultSearchByDrawAPIResponse){

        List<DrawResult> new_results = new ArrayList<>();

        for(DrawResult result :lottoResultSearchByDrawAPIResponse.lotteryDrawResults){
            if(result.drawNumber >= minDrawNo && result.drawNumber <= maxDrawNo){
                new_results.add(result);
            }
        }

        lottoResultSearchByDrawAPIResponse.lotteryDrawResults = new_results;

        return lottoResultSearchByDrawAPIResponse;

    }

}
