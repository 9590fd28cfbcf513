/*
 * Declares draw lookups: the async methods report through a ResponseSubscriber, while
 * getLottoDrawsSync returns the response directly and may throw IOException.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;

import java.io.IOException;

public interface LottoDrawRepository {

    void getLuckyCurrentDraw(OpenDrawParameters request, ResponseSubscriber subscriber);

    ProductDrawAPIResponse getLottoDrawsSync(Boolean useNewApi, OpenDrawParameters request) throws IOException;

    void getLottoDraws(Boolean useNewApi, OpenDrawParameters request, ResponseSubscriber subscriber);

}
