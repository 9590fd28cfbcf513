package com.ixdaren.android.usercase;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.CoordinateStringModel;
import com.ixdaren.api.model.ResponseSubscriber;

import retrofit2.Response;

/**
 * <pre>
 *     Queries attach the formatted result to model or fire the query results
 *     Data is like the domain model put the copy of data that the model need
 *          and will NOT contain and link to the repository
 *     The queries are anonymous if there is no state information
 * </pre>
 */
public class ApiDataUseCase extends AbstractApiUseCase {
    /************************ Agency ****************************/
    public Response<CoordinateStringModel[]> queryClosedAgencySync(String url, String apiKey) {
        // Returns the raw Retrofit Response, so the caller must check the status and body itself.
        // The async version gives only the parsed models.
        return IxdarenAPI.getLotteryAgencyRepository().getClosedAgencySync(url, apiKey);

    }

    public void queryClosedAgency(String url, String apiKey, final IQueryClosedAgency callback) {
        // Unwraps the subscriber result into IQueryClosedAgency so callers do not depend on
        // ResponseSubscriber.
        IxdarenAPI.getLotteryAgencyRepository().getClosedAgency(url, apiKey,
            new ResponseSubscriber<CoordinateStringModel[]>() {
                @Override
                public void onSuccess(CoordinateStringModel[] coordinateStringModels) {
                    callback.onSuccess(coordinateStringModels);
                }

                @Override
                public void onError(ResponseUtil.TheLottThrowable errorInfo) {
                    callback.onError(errorInfo);
                }
            });

    }

    /**
     * Callback used by queryClosedAgency: either the agency coordinates or the error wrapper.
     */
    public interface IQueryClosedAgency {
        void onSuccess(CoordinateStringModel[] agencies);

        void onError(ResponseUtil.TheLottThrowable errorInfo);
    }
}
