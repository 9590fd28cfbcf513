package com.ixdaren.api;

import com.ixdaren.api.model.response.BatchRandomSetResponse;
import com.ixdaren.api.model.response.GetRandomSetResponse;

public class ApiHelper {

    /**
     * A failed reply passes, so its own ErrorInfo is reported. A successful one is correct only
     * when it has results and every entry succeeded with numbers. A null reply is not correct.
     */
    public static boolean checkResultsCorrectness(BatchRandomSetResponse response) {
        if (response == null) {
            return false;
        }
        if (!response.success) {
            return true;
        }
        if (response.results == null) {
            return false;
        }
        for (GetRandomSetResponse result : response.results.values()) {
            if (result == null || !result.success || result.numbers == null) {
                return false;
            }
        }
        return true;
    }
}
