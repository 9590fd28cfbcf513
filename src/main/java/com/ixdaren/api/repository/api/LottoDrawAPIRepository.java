/*
 * Fetches open lottery draws, choosing per call between a newer endpoint that returns a raw list
 * of OpenDrawData and an older one that returns a ready ProductDrawAPIResponse. Each endpoint has
 * an asynchronous path that reports to a ResponseSubscriber and a blocking path that returns the
 * response or throws IOException. buildProductDrawAPIResponseFrom converts results from the newer
 * endpoint, so callers get the same ProductDrawAPIResponse shape from both endpoints.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.LuckyCurrentDrawAPIResponse;
import com.ixdaren.api.model.response.OpenDrawData;
import com.ixdaren.api.model.response.ProductData;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;
import com.ixdaren.api.repository.LottoDrawRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoDrawAPIRepository implements LottoDrawRepository {
    @Override
    public void getLottoDraws(final Boolean useNewApi, OpenDrawParameters parameters, final ResponseSubscriber subscriber) {
        // useNewApi is a boxed Boolean and is unboxed here, so it must not be null. The newer
        // endpoint receives only id and productFilter, while the older one receives the whole
        // parameters object.
        if(useNewApi) {
            getDrawsFromNewApi(parameters.id, parameters.productFilter, subscriber);
        } else {
            getDrawsFromOldApi(parameters, subscriber);
        }
    }

    @Override
    public ProductDrawAPIResponse getLottoDrawsSync(Boolean useNewApi, final OpenDrawParameters parameters) throws IOException {
        ProductDrawAPIResponse result;
        if(useNewApi) {
            result = getDrawsFromNewApiSync(parameters.id, parameters.productFilter);
        } else {
            result = getDrawsFromOldApiSync(parameters);
        }

        return result;
    }

    private ProductDrawAPIResponse getDrawsFromNewApiSync(String id, List<String> productFilter) throws IOException {
        // ProductData first joins the product filter list into a single id string, and the call is
        // built from that string.
        Call<List<OpenDrawData>> call = CallBuilder.Companion.getProductOpenDrawsCall(id,
                ProductData.Companion.productFiltersToIdString(productFilter));

        Response<List<OpenDrawData>> response = call.execute();
        // The response is checked before its body is handed to the builder.
        ResponseUtil.checkAwsResponseSync(response);
        return buildProductDrawAPIResponseFrom(response.body());
    }

    private void getDrawsFromNewApi(String id, List<String> productFilter, final ResponseSubscriber subscriber) {
        Call<List<OpenDrawData>> call = CallBuilder.Companion.getProductOpenDrawsCall(id,
                ProductData.Companion.productFiltersToIdString(productFilter));

        call.enqueue(new Callback<List<OpenDrawData>>() {
            @Override
            public void onResponse(Call<List<OpenDrawData>> call, Response<List<OpenDrawData>> response) {
                // Only a 2xx status is converted. Any other status goes to processError as a new,
                // empty Throwable, so the status code is not passed on.
                if(response.isSuccessful()){
                    ProductDrawAPIResponse productDrawAPIResponse = buildProductDrawAPIResponseFrom(response.body());
                    productDrawAPIResponse.success = true;
                    ResponseUtil.checkResponse(productDrawAPIResponse, subscriber);
                } else {
                    ResponseUtil.processError(new Throwable(), subscriber);
                }
            }

            @Override
            public void onFailure(Call<List<OpenDrawData>> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    private ProductDrawAPIResponse getDrawsFromOldApiSync(OpenDrawParameters parameters) throws IOException {
        // This call is built from the whole parameters object, and its body is already a
        // ProductDrawAPIResponse, so it needs no conversion.
        Call<ProductDrawAPIResponse> call = CallBuilder.Companion.getProductOpenDrawsResponseCaller(parameters);

        Response<ProductDrawAPIResponse> response = call.execute();
        ResponseUtil.checkResponseSync(response);
        return response.body();
    }

    private void getDrawsFromOldApi(OpenDrawParameters parameters, final ResponseSubscriber subscriber) {
        Call<ProductDrawAPIResponse> call = CallBuilder.Companion
                .getProductOpenDrawsResponseCaller(parameters);

        call.enqueue(new Callback<ProductDrawAPIResponse>() {
            @Override
            public void onResponse(Call<ProductDrawAPIResponse> call, Response<ProductDrawAPIResponse> response) {
                // Unlike the newer path, this one does not examine the status; the body, null for
                // a non-2xx status, goes straight to checkResponse.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<ProductDrawAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    @Override
    public void getLuckyCurrentDraw(OpenDrawParameters parameters, final ResponseSubscriber subscriber) {
        // Lucky current draws have no choice between endpoints and no blocking variant.
        Call<LuckyCurrentDrawAPIResponse> call = CallBuilder.Companion.
                getLuckyCurrentDrawsResponseCaller(parameters);

        call.enqueue(new Callback<LuckyCurrentDrawAPIResponse>() {
            @Override
            public void onResponse(Call<LuckyCurrentDrawAPIResponse> call, Response<LuckyCurrentDrawAPIResponse> response) {
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<LuckyCurrentDrawAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    /**
     * Maps each OpenDrawData to a Draw in list order, replacing the product id with its product
     * name from ProductData, and marks the result successful. An empty list gives a successful
     * response with no draws; the list itself must not be null because the loop iterates it.
     */
    private ProductDrawAPIResponse buildProductDrawAPIResponseFrom(List<OpenDrawData> openDrawData) {
        ProductDrawAPIResponse productDrawAPIResponse = new ProductDrawAPIResponse();
        List <Draw> draws = new ArrayList<>();

        for(OpenDrawData awsDrawData: openDrawData) {
            draws.add(new Draw(awsDrawData.getDrawNumber(), ProductData.Companion.getProductNameForId(awsDrawData.getProductId()), awsDrawData.getDrawDate(), awsDrawData.getDrawCloseUtc(),
                    awsDrawData.getDrawType(), awsDrawData.getDivOneAmount(),
                    awsDrawData.isDivOneEstimated(), awsDrawData.isDivOneUnknown()
                    ));
        }

        productDrawAPIResponse.draws = draws;
        productDrawAPIResponse.success = true;

        return productDrawAPIResponse;
    }
}
