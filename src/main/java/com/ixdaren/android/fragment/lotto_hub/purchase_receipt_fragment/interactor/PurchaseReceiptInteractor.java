/*
 * Fetches the bet details for one serial number from the lotto bet-wins repository and hands the
 * outcome to the presenter given at construction. The repository's subscriber calls
 * onLoadProductsError or onLoadProductsSuccess on that presenter. Because the result arrives
 * through these callbacks, getPurchaseList returns before any data is known. A Gson builder with
 * date adapters is also offered to subclasses.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.interactor;

import com.google.gson.GsonBuilder;
import com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.PurchaseReceiptMVP;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.json.racing.DateOnly;
import com.ixdaren.api.json.racing.DateParser;
import com.ixdaren.api.json.sports.DateTimeSerializer;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetDetailsParameters;
import com.ixdaren.api.model.response.LottoBetDetailsAPIResponse;
import com.ixdaren.api.repository.LottoBetWinsRepository;

import java.util.Date;

public class PurchaseReceiptInteractor implements PurchaseReceiptMVP.ModelOps {

    private PurchaseReceiptMVP.RequiredPresnterOps presenterOps;
    /**
     * Fixed for each instance, so every request from this interactor asks for the same bet.
     */
    private final long betSerialNumber;
    private LottoBetWinsRepository productRepo;

    public PurchaseReceiptInteractor(PurchaseReceiptMVP.RequiredPresnterOps requiredPresenterOps, long betSerialNumber) {
        this.presenterOps = requiredPresenterOps;
        this.betSerialNumber = betSerialNumber;
        productRepo = IxdarenAPI.getLottoBetWinsRepository();
    }

    /**
     * Replaces the repository taken from IxdarenAPI in the constructor. It affects only requests
     * made after this call.
     */
    public void testWithRepositories(LottoBetWinsRepository productRepo) {
        this.productRepo = productRepo;
    }

    @Override
    public void getPurchaseList() {
        LottoBetDetailsParameters parameters = new LottoBetDetailsParameters();
        parameters.serialNumber = betSerialNumber;
        // The success callback passes on only response.betDetails, so the presenter never sees the
        // rest of the response wrapper.
        productRepo.getPublicLotteriesBetWins(parameters, new ResponseSubscriber<LottoBetDetailsAPIResponse>() {
            @Override
            public void onError(final ResponseUtil.TheLottThrowable throwable) {
                presenterOps.onLoadProductsError(throwable);
            }

            @Override
            public void onSuccess(final LottoBetDetailsAPIResponse response) {
                presenterOps.onLoadProductsSuccess(response.betDetails);
            }
        });
    }

    /**
     * This class holds no resources, so there is nothing to release whether or not the
     * configuration is changing.
     */
    @Override
    public void onDestroy(boolean configChange) {

    }

    /**
     * Registers DateParser for DateOnly values and a DateTimeSerializer set to the GMT zone for
     * java.util.Date values. Subclasses can override this to change how dates are handled.
     */
    protected GsonBuilder getGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(DateOnly.class, new DateParser());
        DateTimeSerializer dateTimeSerializer = new DateTimeSerializer();
        dateTimeSerializer.theTimeZone = "GMT";
        gsonBuilder.registerTypeAdapter(Date.class, dateTimeSerializer);

        return gsonBuilder;
    }
}
