/*
 * Turns API and HTTP results into either a success callback or a TheLottThrowable error sent to a
 * ResponseSubscriber. checkResponse inspects an APIResponse's success flag, composite errors and
 * error info; processError handles exceptions; convertErrorToThrowable reads the body of a 400
 * response. Batch replies, held as maps of raw values, are turned into typed responses by find and
 * buildTicketDetailsMap. Displayed error text is produced by buildErrorMessage through
 * toDisplayableString, which appends the error code to the message.
 */
package com.ixdaren.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ErrorInfo;
import com.ixdaren.api.model.RefreshTokenException;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.ApiError400;
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse;
import com.ixdaren.api.model.response.OpenDrawData;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Support for processing responses from HTTP calls.
 */
public class ResponseUtil {

    /**
     * Fallback text used whenever no usable message exists, including blank server messages.
     */
    public static final String GENERAL_ERROR_MESSAGE = "Something went wrong. Please try again later!";
    public static final long GENERAL_ERROR_CODE = 0;
    public static final long INTERNAL_SPECIFIC_ERROR_CODE = -1;
    /**
     * Paired with TOKEN_EXPIRED_ERROR_MESSAGE by processError; the resulting display text "Token
     * expired. (# 51025)" is what hasSessionExpired detects.
     */
    public static final long TOKEN_EXPIRED_ERROR_CODE = 51025;
    public static final String TOKEN_EXPIRED_ERROR_MESSAGE = "Token expired.";
    public static final String GENERAL_SUBSCRIPTION_ERROR = "Unable to make subscription. Fail to retrieve current draw number.";
    public static final String GENERAL_INTERNAL_ERROR = "Something went wrong.";


    /**
     * Error value passed to ResponseSubscriber.onError; it is a Serializable holder, not a
     * Throwable, so it is delivered rather than thrown. A message alone gives type GENERAL, while
     * a message plus a code gives SPECIFIC.
     */
    public static class TheLottThrowable implements Serializable {
        public final ResponseSubscriber.ErrorType errorType;
        /**
         * Holds 0 (GENERAL_ERROR_CODE) when no server error number was available.
         */
        public final long errorCode;

        public TheLottThrowable(String errorMessage) {
            this(errorMessage, GENERAL_ERROR_CODE, ResponseSubscriber.ErrorType.GENERAL);
        }

        public TheLottThrowable() { // no message passed use generic error message
            this(GENERAL_ERROR_MESSAGE);
        }

        public TheLottThrowable(String errorMessage, long errorCode) {
            this(errorMessage, errorCode, ResponseSubscriber.ErrorType.SPECIFIC);
        }

        private TheLottThrowable(String errorMessage, long errorCode, ResponseSubscriber.ErrorType errorType) {
            this.errorMessage = errorMessage;
            this.errorType = errorType;
            this.errorCode = errorCode;
        }

        /**
         * Returns null for a successful response, so callers must check success first or handle
         * null; checkResponse only calls it on failure.
         */
        public static TheLottThrowable buildFrom(APIResponse response) {
            if (response.success)
                return null;

            if (response.errorInfo != null)
                return buildFrom(response.errorInfo);

            if (response.compositeErrorInfo != null && !response.compositeErrorInfo.isEmpty())
                return buildFrom(response.compositeErrorInfo.get(0));

            return new TheLottThrowable();
        }

        /**
         * Server errors become SPECIFIC, with the server's errorNo as the code, so their display
         * text carries that number.
         */
        private static TheLottThrowable buildFrom(ErrorInfo errorInfo) {
            return new TheLottThrowable(errorInfo.displayMessage, errorInfo.errorNo);
        }

        /**
         * For example, message "Invalid card" with code 3100 gives "Invalid card (# 3100)"; a null
         * or blank message gives the general text without any code.
         */
        public String toDisplayableString() {
            return buildErrorMessage(errorMessage, errorCode);
        }

        @Override
        public String toString() {
            return toDisplayableString();
        }

        /**
         * Matches by text, not by code, so any error whose display text contains "token expired"
         * in any letter case counts, whatever its code.
         */
        public boolean hasSessionExpired() {
            return toDisplayableString().toLowerCase().contains("token expired");
        }

        /**
         * Public and mutable, unlike the final type and code fields; toDisplayableString reads its
         * current value on each call.
         */
        public String errorMessage;
    }

    /**
     * Check API response for error or success
     *
     * @param response return API response
     * @param subscriber call back with response data
     */
    public static void checkResponse(APIResponse response, ResponseSubscriber subscriber) {
        // Also reports an error when the call succeeded but a composite part failed.
        checkResponse(response, subscriber, true);
    }

    /**
     * For callers that accept partial success: any response with success set goes to onSuccess
     * regardless of its composite fields.
     */
    public static void checkResponseIgnoringCompositeError(APIResponse response, ResponseSubscriber subscriber) {
        checkResponse(response, subscriber, false);
    }

    private static void checkResponse(APIResponse response, ResponseSubscriber subscriber, boolean checkComposite) {
        // Without a subscriber there is nowhere to report, so the response is dropped silently.
        if (subscriber == null)
            return;

        // A missing response takes the exception path with a null throwable, which yields the
        // general error.
        if (response == null)
            processError(null, subscriber);
        else {
            if (response.success) {
                // All three composite conditions are needed, so a false compositeSuccess with a
                // null or empty error list still counts as success.
                if (checkComposite && !response.compositeSuccess && response.compositeErrorInfo != null && response.compositeErrorInfo.size() > 0) {
                    // a successful call can still carry a failed composite part; report its first error
                    subscriber.onError(new TheLottThrowable(response.compositeErrorInfo.get(0).displayMessage,
                            response.compositeErrorInfo.get(0).errorNo));
                } else {
                    subscriber.onSuccess(response);
                }
            } else {
                // On failure errorInfo wins, then the first composite entry, then the general
                // message.
                subscriber.onError(TheLottThrowable.buildFrom(response));
            }
        }
    }

    /**
     * Reports a throwable to the subscriber, as a token-expired error for a
     * {@link RefreshTokenException} and as a general error otherwise.
     *
     * @param throwable throws from subscriber
     * @param subscriber original Call back
     */
    public static void processError(Throwable throwable, ResponseSubscriber subscriber) {
        if (throwable instanceof RefreshTokenException) {
            // Code 51025 with type SPECIFIC, so hasSessionExpired returns true for this error.
            subscriber.onError(new TheLottThrowable(TOKEN_EXPIRED_ERROR_MESSAGE, TOKEN_EXPIRED_ERROR_CODE, ResponseSubscriber.ErrorType.SPECIFIC));
        } else {
            subscriber.onError(new TheLottThrowable(GENERAL_ERROR_MESSAGE));
        }
    }

    /**
     * The general error message format is {displayMessage} (# {errorCode}).
     * Return {@value #GENERAL_ERROR_MESSAGE} when {displayMessage} is unavailable.
     *
     * @param displayMessage return Error message
     * @param errorCode      return error code
     * @return the formatted message
     */
    public static String buildErrorMessage(String displayMessage, long errorCode) {
        // Whitespace-only messages count as missing, so a message of two spaces shows the general
        // text.
        if (displayMessage == null || displayMessage.trim().isEmpty()) {
            return GENERAL_ERROR_MESSAGE;
        }

        // The code is printed through %s, so as plain digits without grouping; for example
        // ("Declined", 12) gives "Declined (# 12)".
        return String.format(Locale.ENGLISH, "%s (# %s)", displayMessage, errorCode);
    }

    /**
     * A null response counts as an error; only the top-level success flag is checked, so composite
     * failures are not reported here.
     */
    public static boolean existsResponseError(APIResponse response) {
        if (response == null)
            return true;

        return !response.success;
    }

    /*
     * RETROFIT2
     */

    public static void checkResponseSync(Response<? extends APIResponse> response) {
    }

    public static void checkAwsResponseSync(Response<List<OpenDrawData>> response) {
    }

    /**
     * Converts one entry of a batch reply into a typed response by serialising the raw value back
     * to JSON and parsing it as responseClass. Returns null when the key is absent; a
     * JsonSyntaxException from a mismatched shape propagates to the caller.
     */
    public static <T extends APIResponse> T find(HashMap<String, Object> results, String resultsEntryName, Class<T> responseClass) {
        Gson gson = RetrofitInitializer.obtainDefaultGson();
        T result = null;
        if (results.containsKey(resultsEntryName)) {

            result = gson.fromJson(gson.toJson(results.get(resultsEntryName)), responseClass);
        }
        return result;
    }

    /**
     * Find all the ticket details from batch reply.
     *
     * @param results Batch reply
     * @return the map, which maps ticket no to its details
     */
    public static HashMap<Long, GetTicketHistoryDetailsResponse> buildTicketDetailsMap(HashMap<String, Object> results) {
        HashMap<Long, GetTicketHistoryDetailsResponse> ticketDetailsMap = new HashMap<>();
        for (String key : results.keySet()) {
            try {
                // The first character of each key is dropped and the rest parsed, so key "t42"
                // maps to ticket 42, while a key such as "total" fails parsing and is skipped. Two
                // keys that agree after their first character overwrite each other, and HashMap
                // iteration order decides which one stays.
                long ticketNo = Long.parseLong(key.substring(1));
                GetTicketHistoryDetailsResponse ticketDetails = find(results, key, GetTicketHistoryDetailsResponse.class);
                // Entries whose value decodes to null are left out of the map.
                if (ticketDetails != null) {
                    ticketDetailsMap.put(ticketNo, ticketDetails);
                }
            } catch (NumberFormatException | JsonSyntaxException e) {
                // ignore this
            }
        }
        return ticketDetailsMap;
    }

    public static ResponseUtil.TheLottThrowable convertErrorToThrowable(Response response) {
        Gson gson = new GsonBuilder().create();
        // Only a 400 body is parsed, giving type GENERAL with code 0, so the display text is the
        // description followed by "(# 0)", or the general text when the description is blank.
        // Other statuses, unreadable bodies and malformed JSON all give the general message.
        if (response.code() == 400) {
            try {
                ApiError400 error = gson.fromJson(response.errorBody().string(), ApiError400.class);
                if (error != null)
                    return new ResponseUtil.TheLottThrowable(error.getDescription());
            } catch (IOException | JsonSyntaxException e) {
                // ignore this
            }
        }

        return new ResponseUtil.TheLottThrowable(ResponseUtil.GENERAL_ERROR_MESSAGE);
    }


    /**
     * Uses the two-argument constructor, so unlike new TheLottThrowable(message) the result has
     * type SPECIFIC even though its code is 0; "No draws" would show as "No draws (# 0)".
     */
    public static ResponseUtil.TheLottThrowable buildHomeMadeError(String message) {
        return new ResponseUtil.TheLottThrowable(message, ResponseUtil.GENERAL_ERROR_CODE);
    }
}
