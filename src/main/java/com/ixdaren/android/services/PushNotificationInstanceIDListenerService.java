/*
 * Sends each refreshed Firebase instance token to the campaign utility so the device stays
 * registered for push messages.
 */
package com.ixdaren.android.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.ixdaren.android.utility.AdobeCampaignUtil;

public class PushNotificationInstanceIDListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // The empty second argument is passed as given; the service itself is the context.
        AdobeCampaignUtil.registerDevice(refreshedToken, "", this);
    }
}
