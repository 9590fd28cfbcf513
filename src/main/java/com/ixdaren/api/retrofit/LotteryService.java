/*
 * Declares a lottery data API as a Retrofit interface: each method maps to a path relative to the
 * base URL of whichever Retrofit instance creates it. GET methods take no arguments, and each POST
 * method sends its single parameter object as the JSON request body through that instance's Gson
 * converter. Every method but one returns an unexecuted Call that the caller must execute or
 * enqueue; the draw-status method returns an RxJava Observable instead.
 */
package com.ixdaren.api.retrofit;

import com.ixdaren.api.model.request.DrawResultParameters;
import com.ixdaren.api.model.request.GetLuckyLotteriesDrawResultsRequest;
import com.ixdaren.api.model.request.GetRenewalPeriodParameters;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.request.LotteryAgencyByNameParameters;
import com.ixdaren.api.model.request.LotteryAgencyByPostcodeParameters;
import com.ixdaren.api.model.request.LottoBetDetailsParameters;
import com.ixdaren.api.model.request.LottoProductOptionsParameters;
import com.ixdaren.api.model.request.LottoResultSearchByDrawParameters;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.request.ProductOneDrawResultParameters;
import com.ixdaren.api.model.response.CompanyAPIResponse;
import com.ixdaren.api.model.response.CompanyProductsAPIResponse;
import com.ixdaren.api.model.response.GetLotteriesCardRenewPeriodsResponse;
import com.ixdaren.api.model.response.GetLuckyLotteriesResultsResponse;
import com.ixdaren.api.model.response.KenoJackpot;
import com.ixdaren.api.model.response.LotteryAgencyResponse;
import com.ixdaren.api.model.response.LottoBetDetailsAPIResponse;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;
import com.ixdaren.api.model.response.LottoResultSearchByDrawAPIResponse;
import com.ixdaren.api.model.response.LuckyCurrentDrawAPIResponse;
import com.ixdaren.api.model.response.LuckyLotteryDrawStatusResponse;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;
import com.ixdaren.api.model.response.ProductOneDrawResultAPIResponse;
import com.ixdaren.api.model.response.ProductResultAPIResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Not tied to one host: RetrofitInitializer creates this interface against both apiDataEndpoint
 * and apiAkamaiEndpoint, so the same relative paths can reach either base URL.
 */
public interface LotteryService {

    /**
     * An Observable return type only works when the Retrofit instance has an RxJava call adapter,
     * which every builder in RetrofitInitializer registers. The request is sent when the
     * Observable is subscribed to, not when this method is called.
     */
    @GET("lotto/luckylotteries/drawstatus")
    Observable<LuckyLotteryDrawStatusResponse> getLuckyLotteriesDrawStatus();

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path rather than
     * replacing it.
     */
    @GET("lotto/companies")
    Call<CompanyAPIResponse> getCompanyResponse();

    @GET("lotto/companyproducts")
    Call<CompanyProductsAPIResponse> getCompanyProductsResponse();

    @GET("lotto/keno/jackpot")
    Call<KenoJackpot> getLotteriesKenoJackpot();


    /**
     * The parameter object is written as JSON by the converter of the creating Retrofit instance,
     * which here uses a plain Gson without the DateTime adapters.
     */
    @POST("lotto/products")
    Call<ProductAPIResponse> getProductResponse(@Body LotteriesProductsParameters params);

    @POST("lotto/latestresults")
    Call<ProductResultAPIResponse> getProductDrawResults(@Body DrawResultParameters params);

    /**
     * OpenDrawParameters is also the body type of getLuckyCurrentDraws, so a change to that class
     * affects both requests.
     */
    @POST("lotto/opendraws")
    Call<ProductDrawAPIResponse> getProductOpenDraws(@Body OpenDrawParameters p);

    @POST("lotto/resultsoneproductonedraw")
    Call<ProductOneDrawResultAPIResponse> getProductOneDrawResult(@Body ProductOneDrawResultParameters p);

    @POST("lotto/bet/wins")
    Call<LottoBetDetailsAPIResponse> getPublicLotteriesBetWins(@Body LottoBetDetailsParameters p);

    @POST("lotto/results/search/drawrange")
    Call<LottoResultSearchByDrawAPIResponse> getLotteriesResultSearchByDraw(@Body LottoResultSearchByDrawParameters p);

    @POST("lotto/productoptions")
    Call<LottoProductOptionsAPIResponse> getLottoProductOptions(@Body LottoProductOptionsParameters p);

    /**
     * The postcode search and the name search both parse into LotteryAgencyResponse, so callers
     * can handle their results the same way.
     */
    @POST("lotto/agencies/bypostcode")
    Call<LotteryAgencyResponse> getLotteryAgenciesbyPostcode(@Body LotteryAgencyByPostcodeParameters search);

    @POST("lotto/agencies/byname")
    Call<LotteryAgencyResponse> getLotteryAgenciesbyName(@Body LotteryAgencyByNameParameters search);

    @POST("lotto/luckylotteries/currentdraw")
    Call<LuckyCurrentDrawAPIResponse> getLuckyCurrentDraws(@Body OpenDrawParameters p);

    @POST("lotto/luckylotteries/results")
    Call<GetLuckyLotteriesResultsResponse> getLuckyLotteriesDrawResults(@Body GetLuckyLotteriesDrawResultsRequest r);

    /**
     * Unlike the other paths, this one is capitalised, and Retrofit sends it exactly as written.
     */
    @POST("Lotto/Cards/Periods")
    Call<GetLotteriesCardRenewPeriodsResponse> getRenewPeriods(@Body GetRenewalPeriodParameters p);
}
