/*
 * Fetches a company's product list over Retrofit, either asynchronously through a subscriber or
 * synchronously as a return value. The asynchronous path picks one of two endpoints: the new one
 * returns raw product data, which is converted into the response type the old endpoint returns, so
 * subscribers get one shape either way. Results and failures both end in ResponseUtil.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Product;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.response.ProductAPIResponse;
import com.ixdaren.api.model.response.ProductData;
import com.ixdaren.api.repository.ProductRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductAPIRepository implements ProductRepository {

    @Override
    public void getCompanyProducts(Boolean newApi, LotteriesProductsParameters parameters, ResponseSubscriber subscriber) {
        // newApi must not be null, since unboxing a null Boolean throws NullPointerException; the
        // new endpoint needs only the company id from the parameters.
        if (newApi) {
            getProductsFromNewApi(parameters.id, subscriber);
        }else {
            getProductsFromOldApi(parameters, subscriber);
        }
    }

    private void getProductsFromNewApi(String companyId, ResponseSubscriber subscriber) {
        CallBuilder.Companion.getCompanyProductsCall(companyId).enqueue(new Callback<List<ProductData>>() {
            @Override
            public void onResponse(Call<List<ProductData>> call, Response<List<ProductData>> response) {
                if (response.isSuccessful()) {
                    ProductAPIResponse productsResponse = productDataToProductAPIResponse(response.body());
                    ResponseUtil.checkResponse(productsResponse, subscriber);
                } else {
                    // An HTTP error status brings no Throwable of its own, so a bare one is
                    // created to send this case down the same error path as a network failure.
                    ResponseUtil.processError(new Throwable(), subscriber);
                }
            }

            @Override
            public void onFailure(Call<List<ProductData>> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    private void getProductsFromOldApi(LotteriesProductsParameters parameters, ResponseSubscriber subscriber) {
        CallBuilder.Companion.getCompanyProductsCall(parameters).enqueue(new Callback<ProductAPIResponse>() {
            @Override
            public void onResponse(Call<ProductAPIResponse> call, Response<ProductAPIResponse> response) {
                // The old endpoint already yields the response type, so the body goes straight
                // through; Retrofit leaves body() null for an HTTP error status.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<ProductAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    /**
     * execute() blocks the calling thread until the request finishes; a network IOException, a
     * null response or an error flagged in the body each give null instead of an exception.
     */
    @Override
    public ProductAPIResponse getCompanyProducts(LotteriesProductsParameters parameters) {
        Call<ProductAPIResponse> call = CallBuilder.Companion.getCompanyProductsCall(parameters);
        try {
            Response<ProductAPIResponse> response = call.execute();
            if (response == null)
                return null;
            ProductAPIResponse productsResponse = response.body();
            if (ResponseUtil.existsResponseError(productsResponse))
                return null;
            return productsResponse;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * productDataList must be non-null; an empty list gives an empty product list still marked
     * successful, since the raw list carries no status of its own.
     */
    private ProductAPIResponse productDataToProductAPIResponse(List<ProductData> productDataList) {
        ProductAPIResponse productAPIResponse = new ProductAPIResponse();
        List<Product> productList = new ArrayList<>();
        for (ProductData data: productDataList) {
            productList.add(new Product(data.getProductId(), data.getLongName(), data.getLongName()));
        }
        productAPIResponse.products = productList;
        productAPIResponse.success = true;
        return productAPIResponse;
    }
}
