/*
 * Factories for ICommand objects, each of which makes one blocking lottery API request when
 * execute is called and returns the response as an Object for a command pool to collect. The
 * arguments are captured by an anonymous class, so a command can be built now and run later on a
 * worker. The first two build a Retrofit Call through RequestBuilder and CallBuilder themselves,
 * and the rest delegate to SyncApiRawUtil. Each command's toString gives it a fixed label.
 */
package com.ixdaren.android.utility;

import com.ixdaren.api.model.request.LottoProductOptionsParameters;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;
import com.ixdaren.api.model.response.ProductOneDrawResultAPIResponse;
import com.ixdaren.api.model.response.ProductResultAPIResponse;
import com.ixdaren.api.repository.api.CallBuilder;

import java.io.IOException;

import retrofit2.Call;

public class ICommandBuilder {

    public static ICommand queryOpenDraws(final String companyCode, final String productCode) {
        return new ICommand() {
            @Override
            public Object execute() {
                OpenDrawParameters requestPara = RequestBuilder.buildProductOpenDrawsRequest(companyCode, productCode);
                Call<ProductDrawAPIResponse> call = CallBuilder.Companion.getProductOpenDrawsResponseCaller(requestPara);
                try {
                    // Call.execute blocks the current thread, so this command must not run on the
                    // Android main thread. It also returns a Response even for HTTP error codes,
                    // so the consumer must still check that response.
                    return call.execute();
                } catch (IOException ex) {
                    // A network or I/O failure comes back as null rather than being thrown, so
                    // consumers must treat null as a failed query.
                    return null;
                }
            }

            @Override
            public String toString() {
                return "queryOpenDraws";
            }
        };
    }


    public static ICommand queryProductOption(final String companyCode, final String productCode) {
        return new ICommand() {
            @Override
            public Object execute() {
                LottoProductOptionsParameters requestPara = RequestBuilder.buildProductOption(companyCode, productCode);
                Call<LottoProductOptionsAPIResponse> call = CallBuilder.Companion.getProductOptionCall(requestPara);
                try {
                    return call.execute();
                } catch (IOException ex) {
                    // Uses the same null-on-IOException rule as queryOpenDraws.
                    return null;
                }

            }

            @Override
            public String toString() {
                return "queryProductOption";
            }
        };
    }

    public static ICommand queryCompanyProducts(final String companyCode) {
        return new ICommand() {
            @Override
            public Object execute() {
                return SyncApiRawUtil.queryCompanyProducts(companyCode);
            }

            @Override
            public String toString() {
                return "queryCompanyProducts";

            }
        };
    }


    public static ICommand queryResults(final String companyCode, final String productCode) {
        return new ICommand() {
            @Override
            public Object execute() {
                return SyncApiRawUtil.queryResults(companyCode, productCode);
            }

            @Override
            public String toString() {
                // This label differs from the factory's name, so anything keyed on toString sees
                // "queryProductResults".
                return "queryProductResults";
            }
        };
    }

    public static ICommand queryProductOneDraw(final String companyCode, final String productCode, final int drawNumber) {
        return new ICommand() {
            // Declares the concrete response type in place of Object, which an override may do,
            // but callers holding an ICommand still see Object.
            @Override
            public ProductOneDrawResultAPIResponse execute() {
                return SyncApiRawUtil.queryProductOneDrawResult(companyCode, productCode, drawNumber);
            }

            @Override
            public String toString() {
                return "queryProductResultOne";
            }
        };

    }

    public static ICommand queryLatestResults(final String companyCode, final String productCode, final int numberOfDrawBack) {
        return new ICommand() {
            @Override
            public ProductResultAPIResponse execute() {
                return SyncApiRawUtil.queryLatestResults(companyCode, productCode, numberOfDrawBack);
            }


            @Override
            public String toString() {
                return "queryLatestResults";
            }
        };
    }


}
