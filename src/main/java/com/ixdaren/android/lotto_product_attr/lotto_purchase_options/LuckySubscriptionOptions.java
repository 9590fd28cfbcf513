/*
 * Sets up a subscription for a lucky ticket in two requests: it looks up bet wins for the ticket's
 * serial number, takes the first returned draw's number as the previous draw number, then calls
 * setupSubscription with the processed parameters. A zero serial number, an empty draw list or
 * missing subscription details all end in the same error with code -1; a failed lookup passes its
 * own error through.
 */
package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.request.GetLotteriesBetWinsParameters;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;
import com.ixdaren.api.model.response.GetLotteriesBetWinsAPIResponse;

import java.io.Serializable;

public class LuckySubscriptionOptions extends SubscriptionOptions implements Serializable {
    public LuckySubscriptionOptions(LottoSetupSubscriptionParameters para, SetupSubscriptionDetail detail) {
        super(para, detail);
    }

    @Override
    public void execute(String sessionId, final ResponseSubscriber responseSubscriber, long serialNumber) {

        // A serial number of 0 means there is no ticket to look up, so no request is made.
        if (serialNumber != 0) {
            // Prepared before the lookup so the callback can write the previous draw number onto
            // this same object.
            final LottoSetupSubscriptionParameters para = processParameter(sessionId);

            IxdarenAPI.getLottoBetWinsRepository().getLotteriesBetWins(setupGetLotteriesBetWinsParameters(serialNumber), new ResponseSubscriber<GetLotteriesBetWinsAPIResponse>() {
                @Override
                public void onError(ResponseUtil.TheLottThrowable throwable) {
                    responseSubscriber.onError(throwable);
                }

                @Override
                public void onSuccess(GetLotteriesBetWinsAPIResponse response) {
                    if (response.betDetails != null && response.betDetails.draws != null && response.betDetails.draws.length > 0 ) {
                        if (para != null && para.subscriptionDetails != null) {
                            // Only draws[0] is used; a reply whose first draw is numbered 4100
                            // sends the setup with previousDrawNo 4100.
                            para.subscriptionDetails.previousDrawNo = response.betDetails.draws[0].drawNumber;
                            IxdarenAPI.getSubscriptionRepository().setupSubscription(para, responseSubscriber);
                            return;
                        }
                    }

                    responseSubscriber.onError(new ResponseUtil.TheLottThrowable("Unable to make subscription. Fail to retrieve current draw number.", -1l));
                }
            });
        } else {
            responseSubscriber.onError(new ResponseUtil.TheLottThrowable("Unable to make subscription. Fail to retrieve current draw number.", -1l));
        }
    }

    private GetLotteriesBetWinsParameters setupGetLotteriesBetWinsParameters(long serialNumber) {
        GetLotteriesBetWinsParameters para = new GetLotteriesBetWinsParameters();
        // The session here comes from the application's stored key, not from the sessionId given
        // to execute.
        para.customerSession.sessionId = Syretra.getSessionKey();
        para.serialNumber = serialNumber;

        return para;
    }
}
