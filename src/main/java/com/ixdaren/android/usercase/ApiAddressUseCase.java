/*
 * Address lookup and registration. A partial search cleans the typed text, queries the address
 * repository, and filters PO box and parcel locker results. Fetching by moniker turns the returned
 * detail array into a key map and then into a QasFormatAddress. Registration builds a request from
 * a JoinUpDataModel and sends it to the join-up repository. Async methods relay results through
 * callbacks; the sync variants return them directly.
 */
package com.ixdaren.android.usercase;

import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.QASItem;
import com.ixdaren.api.model.QASItemDetail;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.RegisterCustomerRequest;
import com.ixdaren.api.model.response.AddressFormatResponse;
import com.ixdaren.api.model.response.AddressSearchResponse;
import com.ixdaren.api.model.response.RegisterCustomerResponse;
import com.ixdaren.api.util.ApiConst;
import com.ixdaren.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     Address related query and formatting logic
 * </pre>
 */
public class ApiAddressUseCase extends ApiDataUseCase {

    /**
     * Asynchronous: the conversion to QasFormatAddress happens inside the success handler before
     * the caller is notified.
     */
    public void getAddress(final IGenericCallBack<QasFormatAddress> callBack, String qasConfirmAddressMoniker) {
        ResponseSubscriber<AddressFormatResponse> subscriber = new ResponseSubscriber<AddressFormatResponse>() {
            @Override
            public void onSuccess(AddressFormatResponse addressFormatResponse) {
                QasFormatAddress result = convertQasDetailArrayToQasFormatAddress(addressFormatResponse.formattedAddress);
                callBack.onReceiveResponse(result);
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable errorInfo) {
                callBack.onReceiveError(errorInfo);
            }
        };

        IxdarenAPI.getAddressRepository().getAddress(subscriber, qasConfirmAddressMoniker);
    }

    /**
     * Blocking variant that converts the repository's response directly, so call it off the main
     * thread.
     */
    public QasFormatAddress getAddressSync(String qasConfirmAddressMoniker) {
        AddressFormatResponse response =
            IxdarenAPI.getAddressRepository().getAddressSync(qasConfirmAddressMoniker);
        return convertQasDetailArrayToQasFormatAddress(response.formattedAddress);
    }

    private static QasFormatAddress convertQasDetailArrayToQasFormatAddress(QASItemDetail[] qasItemDetails) {
        // Detail items are keyed by the ApiConst names that buildQasFormatAddress reads.
        Map<String, String> details = StringUtil.buildQasDetailMapFrom(qasItemDetails);
        return buildQasFormatAddress(details);
    }

    private static QasFormatAddress buildQasFormatAddress(Map<String, String> details) {
        // Map.get returns null for absent keys, so any address part the server omits becomes a
        // null field.
        String addressLine1 = details.get(ApiConst.KEY_ADDRESS1),
            addressLine2 = details.get(ApiConst.KEY_ADDRESS2),
            suburb = details.get(ApiConst.KEY_SUBURB),
            stateAbbr = details.get(ApiConst.KEY_STATE_ABBR),
            postcodeStr = details.get(ApiConst.KEY_POST_CODE);

        return new QasFormatAddress(addressLine1, addressLine2, suburb, stateAbbr, postcodeStr);
    }

    public void searchPartialAddress(final IGenericCallBack<QASItem[]> callBack, String address) {
        IxdarenAPI.getAddressRepository().searchPartialAddress(new ResponseSubscriber<AddressSearchResponse>() {
            @Override
            public void onSuccess(AddressSearchResponse addressSearchResponse) {
                // This can pass null to the callback when the server returns no matches.
                QASItem[] customizedMatchingAddresses = removePoBoxParcel(addressSearchResponse.matchingAddresses);
                callBack.onReceiveResponse(customizedMatchingAddresses);
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable errorInfo) {
                callBack.onReceiveError(errorInfo);
            }
        }, removeInvalidCharFrom(address));
    }

    /**
     * Success carries no data; only completion or the error reaches the callback.
     */
    public void registerCustomer(final IGenericSimpleCallBack callBack, JoinUpDataModel joinUpDataModel) {
        RegisterCustomerRequest registrationRequest = RequestBuilder.buildForRegistration(joinUpDataModel);
        IxdarenAPI.getJoinUpRepository().registerCustomer(new ResponseSubscriber<RegisterCustomerResponse>() {
            @Override
            public void onSuccess(RegisterCustomerResponse registerCustomerResponse) {
                callBack.onReceiveSuccess();
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable errorInfo) {
                callBack.onReceiveError(errorInfo);
            }
        }, registrationRequest);
    }

    /**
     * A callback for calls whose success returns no payload.
     */
    public interface IGenericSimpleCallBack {
        void onReceiveError(ResponseUtil.TheLottThrowable errorInfo);

        void onReceiveSuccess();
    }

    /**
     * Slashes become spaces, and each pass halves runs of spaces. So "a/ b" becomes "a  b" and
     * then "a b"; runs of up to four spaces end as one.
     */
    static String removeInvalidCharFrom(String originalStr) {
        return originalStr.replaceAll("/", " ") // slash
            .replaceAll(" {2}", " ") // two spaces
            .replaceAll(" {2}", " "); // two spaces
    }

    static QASItem[] removePoBoxParcel(QASItem[] from) {
        // Null or empty input returns null, not an empty array.
        if (from == null || from.length < 1) {
            return null;
        }
        List<QASItem> customized = new ArrayList<>();
        for (QASItem qasItem : from) {
            // The match is on the display text of each item, so an item is dropped whenever its
            // text mentions a PO box or parcel locker.
            if (!isPoBoxOrParcelLocker(qasItem.itemAddress)) {
                customized.add(qasItem);
            }
        }
        // The target array is sized exactly, so toArray fills it rather than allocating a new one.
        QASItem[] result = new QASItem[customized.size()];
        customized.toArray(result);
        return result;
    }

    static boolean isPoBoxOrParcelLocker(String itemDisplay) {
        // Case-insensitive substring test: "PO Box 7" and "Parcel Locker 3" match, so only exact
        // spacing of those phrases counts.
        String lowerCaseAddress = itemDisplay.toLowerCase();
        return lowerCaseAddress.contains("po box") || lowerCaseAddress.contains("parcel locker");
    }

    /**
     * Read-only value of the five address parts, built only by buildQasFormatAddress here.
     */
    public static class QasFormatAddress {
        public final String addressLine1, addressLine2, suburb, stateAbbr, postcodeStr;

        public QasFormatAddress(String addressLine1, String addressLine2, String suburb, String stateAbbr, String postcodeStr) {
            this.addressLine1 = addressLine1;
            this.addressLine2 = addressLine2;
            this.suburb = suburb;
            this.stateAbbr = stateAbbr;
            this.postcodeStr = postcodeStr;
        }
    }

    public QASItem[] searchPartialAddressSync(String address) {
        // The same cleaning and filtering as the async search, so this also returns null for no
        // matches.
        return removePoBoxParcel(IxdarenAPI.getAddressRepository().searchPartialAddressSync(removeInvalidCharFrom(address)).matchingAddresses);
    }

}
