/*
 * Fetches the retail agencies for an area and, when the config supplies an endpoint, a list of
 * temporarily closed agency coordinates, then joins the two and hands the result to the presenter.
 * The two requests run independently and meet through the shared areaAgencies and
 * closedAgencyCoordinates fields: whichever response arrives second finds the other field already
 * set and starts the merge. A null closed list means that answer is still pending, while an empty
 * list means no agency is closed. An area error clears both fields and asks for a retry, but a
 * closed-list error still lets the area results through.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.retail_locator_fragment.interactor;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.activity_signleton_fragment.retail_locator_fragment.RetailLocatorMVP;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.CoordinateStringModel;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.RetailAgency;
import com.ixdaren.api.model.UrlAndApiKey;
import com.ixdaren.api.model.request.LotteryAgencyByPostcodeParameters;
import com.ixdaren.api.model.response.LotteryAgencyResponse;
import com.ixdaren.api.repository.LotteryAgencyRepository;

import java.util.ArrayList;
import java.util.List;

public class RetailLocatorInteractor implements RetailLocatorMVP.ModelOps {

    /**
     * Receives every success and error result; it is set once in the constructor.
     */
    private RetailLocatorMVP.RequiredPresnterOps presenterOps;

    // Current retail agencies and closed temporary agency coordinates.
    private List<RetailAgency> areaAgencies;
    /**
     * While null, an area response waits for the closed answer. Once the list is non-null, even if
     * empty, an area response goes straight to the merge.
     */
    private List<String> closedAgencyCoordinates = null;

    public RetailLocatorInteractor(RetailLocatorMVP.RequiredPresnterOps presenterOps) {
        this.presenterOps = presenterOps;
    }

    @Override
    public void onDestroy(boolean isFinish) {

    }

    /**
     * The area request is always sent. The closed-agency request is sent only when the config has
     * both a URL and a key and no non-empty list is cached from an earlier call, so a cached list
     * is reused. With no usable config, the closed list is set empty at once.
     */
    @Override
    public void getRetailLocation(String keyword, int distance, String state) {
        // This is null when the config or its temp-closed entry is missing, which turns the
        // closed-agency lookup off.
        UrlAndApiKey urlAndApiKey = obtainUrlAndApiKey();

        // Callback to receive temporary closed agencies.
        ResponseSubscriber<CoordinateStringModel[]> closedAgencyCoordinatesHandler = new ResponseSubscriber<CoordinateStringModel[]>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                onReceiveClosedAgencyError(throwable);
            }

            @Override
            public void onSuccess(CoordinateStringModel[] coordinateStringModels) {
                onReceiveClosedAgency(coordinateStringModels);
            }
        };

        // Its success stores the area list, and its error goes to the shared error path with a
        // retry.
        ResponseSubscriber<LotteryAgencyResponse> areaAgencyHandler = new ResponseSubscriber<LotteryAgencyResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                onReceiveAreaAgencyError(throwable);
            }

            @Override
            public void onSuccess(LotteryAgencyResponse lotteryAgencyResponse) {
                onReceiveAreaAgency(lotteryAgencyResponse);
            }
        };

        // The builder takes the arguments in the order keyword, state, distance.
        LotteryAgencyByPostcodeParameters lotteryAgencyByPostcodeParameters = RequestBuilder.buildLotteryAgencyByPostcodeRequest(keyword, state, distance);
        LotteryAgencyRepository lotteryAgencyRepository = IxdarenAPI.getLotteryAgencyRepository();

        // Get the retail agencies in the area.
        lotteryAgencyRepository.getLotteryAgenciesByPostcode(lotteryAgencyByPostcodeParameters, areaAgencyHandler);

        // Get the temporary closed agency coordinates.
        if (urlAndApiKey != null && urlAndApiKey.url != null && urlAndApiKey.apiKey != null) {
            // The closed agency coordinates is cached temporarily.
            if (JavaUtil.isEmptyList(closedAgencyCoordinates))
                lotteryAgencyRepository.getClosedAgency(urlAndApiKey.url, urlAndApiKey.apiKey, closedAgencyCoordinatesHandler);
        } else {
            // No closed agencies.
            initClosedAgencyToEmpty();
        }
    }

    /**
     * Returns null if the config manager, its config, or the temp-closed entry is missing, so the
     * caller's null checks cover every case.
     */
    private UrlAndApiKey obtainUrlAndApiKey() {
        // Get from config.
        if (Syretra.configManager != null && Syretra.configManager.getConfig() != null && Syretra.configManager.getConfig().getTempClosedAgencies() != null)
            return Syretra.configManager.getConfig().getTempClosedAgencies();
        else
            return null;
    }

    /**
     * isAreaError becomes the presenter's isShowRetry flag, so only an area failure offers a
     * retry. Both fields are then nulled, which drops the cached closed list, so the next request
     * fetches it again.
     */
    private void onReceiveAnyError(ResponseUtil.TheLottThrowable throwable, boolean isAreaError) {
        // Notify Presenter the error.
        presenterOps.onLoadRetailLocationsError(throwable, isAreaError);

        // Clean up.
        areaAgencies = null;
        closedAgencyCoordinates = null;
    }

    /**
     * Merges now if the closed answer is already known; otherwise onReceiveClosedAgency merges
     * later. The synchronized handlers keep the two responses from interleaving their
     * read-then-merge steps.
     */
    private synchronized void onReceiveAreaAgency(LotteryAgencyResponse lotteryAgencyResponse) {
        areaAgencies = lotteryAgencyResponse.retailAgencies;
        // Process agencies with closed agencies coordinates, when have closed agencies.
        if (closedAgencyCoordinates != null)
            onReceiveBothAreaAndClosedAgency(areaAgencies, closedAgencyCoordinates);
    }

    private void onReceiveAreaAgencyError(ResponseUtil.TheLottThrowable throwable) {
        onReceiveAnyError(throwable, true);
    }

    /**
     * If the area list is empty it returns without any callback, so the presenter hears nothing.
     * Matching compares strings made by buildCoordinate on both sides. For example, an agency at
     * latitude "10.5" and longitude "20.25" is marked only if the closed list holds exactly
     * "10.5,20.25", so the same point written with other digits does not match.
     */
    private synchronized void onReceiveBothAreaAndClosedAgency(List<RetailAgency> areaAgencies, List<String> closedAgencyCoordinates) {
        if (JavaUtil.isEmptyList(areaAgencies))
            return;

        // When have no temporary-closed agency coordinates, return retail agencies directly.
        if (JavaUtil.isEmptyList(closedAgencyCoordinates)) {
            // The list received from the repository is passed on as it is.
            presenterOps.onLoadRetailLocationsSuccess(areaAgencies);
            return;
        }

        List<RetailAgency> retailAgencies = new ArrayList<>();
        for (RetailAgency areaAgency : areaAgencies) {
            if (closedAgencyCoordinates.contains(buildCoordinate(areaAgency.latitude, areaAgency.longitude))) {
                // Append "TEMP CLOSED" for the temporary closed agencies.
                areaAgency.name = I18nHelper.formatStr("%s\nTEMP CLOSED", areaAgency.name);
            }
            retailAgencies.add(areaAgency);
        }

        presenterOps.onLoadRetailLocationsSuccess(retailAgencies);
    }

    /**
     * Rebuilds the closed list from scratch, with one "latitude,longitude" string per entry. When
     * isEmptyArray reports no entries, the list stays empty, which still counts as an answer. If
     * the area list has already arrived, the merge runs here.
     */
    private synchronized void onReceiveClosedAgency(CoordinateStringModel[] coordinateStringModels) {
        initClosedAgencyToEmpty();
        if (!JavaUtil.isEmptyArray(coordinateStringModels))
            for (CoordinateStringModel coordinate : coordinateStringModels) {
                closedAgencyCoordinates.add(buildCoordinate(coordinate.latitude, coordinate.longitude));
            }
        // Process agencies with closed agencies coordinates, when have area agencies.
        if (areaAgencies != null) {
            onReceiveBothAreaAndClosedAgency(areaAgencies, closedAgencyCoordinates);
        }
    }

    /**
     * A new empty list marks the closed answer as known and replaces any cached list.
     */
    private void initClosedAgencyToEmpty() {
        closedAgencyCoordinates = new ArrayList<>();
    }

    /**
     * Makes the matching key. Both agency and closed coordinates must go through this same format
     * for contains to find them.
     */
    private String buildCoordinate(String latitude, String longitude) {
        return I18nHelper.formatStr("%s,%s", latitude, longitude);
    }

    /**
     * The list is set empty first so that the merge shows area agencies without any mark.
     */
    private void onReceiveClosedAgencyError(ResponseUtil.TheLottThrowable throwable) {
        initClosedAgencyToEmpty();

        // Show area agencies immediately when temporary closed agencies are error.
        if (areaAgencies != null)
            onReceiveBothAreaAndClosedAgency(areaAgencies, closedAgencyCoordinates);

        // Reports the error without a retry and nulls both fields, including the empty list just
        // set, which is why the list is reset again below.
        onReceiveAnyError(throwable, false);

        // Keep the closed list known as empty, so later area results still show.
        initClosedAgencyToEmpty();
    }
}
