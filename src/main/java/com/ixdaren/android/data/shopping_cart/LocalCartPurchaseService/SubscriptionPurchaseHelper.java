/*
 * Sets up each subscription option on a cart item one at a time, then reports the result.
 * makeSubscriptionCalls starts at index 0, and each option's response tracks analytics and
 * recurses with the next index, so no call starts before the previous one answers. Once the index
 * passes the array end, or the array is null, the completion callback receives
 * isSubscriptionSuccess. Every option's call is passed the same bet serial number from the
 * purchase response.
 */
package com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.SubscriptionOptions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;
import com.ixdaren.api.model.response.LottoSetupSubscriptionAPIResponse;

public class SubscriptionPurchaseHelper {
    /**
     * Each response overwrites this flag, so it holds the result of the last option answered:
     * success then failure gives false. It is never reset, so reusing the helper starts from the
     * previous value.
     */
    public boolean isSubscriptionSuccess = false;
    private LocalCartCheckoutHelper cartHelper = LocalCartCheckoutHelper.newInstance();
    private SharedPreferenceWrapper shardPreferenceWrapper = SharedPreferenceWrapper.getInstance();

    public void makeSubscriptionCalls(LocalCartItem localCartItem, LottoPurchaseAPIResponse purchaseAPIResponse, SubscriptionCompleteCallBack subscriptionCompleteCallBack) {
        subscribeNextOption(localCartItem, purchaseAPIResponse, subscriptionCompleteCallBack, 0);
    }

    private void subscribeNextOption(final LocalCartItem cartItem, final LottoPurchaseAPIResponse lottoPurchaseAPIResponse, final SubscriptionCompleteCallBack subscriptionCompleteCallBack, final int index) {
        final SubscriptionOptions[] subscriptionOptions = cartItem.subscriptionOptions;
        long serialNumber = lottoPurchaseAPIResponse.getBetSerialNumber();
        // A null or empty options array goes straight to the completion callback with the current
        // flag.
        if(subscriptionOptions!= null && index < subscriptionOptions.length) {
            final SubscriptionOptions option = subscriptionOptions[index];
            option.execute(shardPreferenceWrapper.getSessionId(), new ResponseSubscriber<LottoSetupSubscriptionAPIResponse>() {
                @Override
                public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                    // Only a non-null error advances to the next option; a null one ends the chain
                    // here without calling the completion callback.
                    if(theLottThrowable != null) {
                        isSubscriptionSuccess = false;
                        cartHelper.trackSubscriptionFail(option, theLottThrowable.errorMessage);
                        subscribeNextOption(cartItem, lottoPurchaseAPIResponse, subscriptionCompleteCallBack, index + 1);
                    }
                }

                @Override
                public void onSuccess(LottoSetupSubscriptionAPIResponse lottoSetupSubscriptionAPIResponse) {
                    isSubscriptionSuccess = true;
                    cartHelper.trackSubscriptionSuccess(option);
                    // If option 0 fails and option 1 succeeds, this event is never sent.
                    if(index == 0){
                        //this is done track only first subscription from multiple subs
                        cartHelper.trackSubscriptionSuccessNew(cartItem, lottoPurchaseAPIResponse);
                    }
                    subscribeNextOption(cartItem, lottoPurchaseAPIResponse, subscriptionCompleteCallBack, index + 1);
                }
            }, serialNumber);
        }else{
            // Reached after the last option answers, which makes this the only place the
            // completion callback fires.
            subscriptionCompleteCallBack.subscriptionFinished(isSubscriptionSuccess);
        }
    }
}
