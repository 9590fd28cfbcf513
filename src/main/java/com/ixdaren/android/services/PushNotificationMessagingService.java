/*
 * Handles incoming Firebase messages that come from the campaign sender and carry data. Each
 * accepted message is first reported to the campaign utility. It is then shown as a system
 * notification when the app is in the background or the notification title is "background";
 * otherwise it opens NotificationDialog directly. Both paths use the same intent, which copies
 * every data entry into extras and maps "_msg" to "message".
 */
package com.ixdaren.android.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.AdobeCampaignUtil;
import com.syretra.android.NotificationDialog;
import com.syretra.android.R;

import java.util.Map;

public class PushNotificationMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Drops messages from any other sender ID; the sender ID is read first, so a null
        // from-field simply fails the match.
        if (!AdobeCampaignUtil.getSenderId().equals(remoteMessage.getFrom())) return;
        Map<String, String> data = remoteMessage.getData();
        // Messages without a data payload have nothing to show and are not reported.
        if (data == null || data.size() == 0) return;

        AdobeCampaignUtil.notifyReceive(data);

        if (Syretra.isAppInBackground()) {
            showNotification(data);
            return;
        }

        RemoteMessage.Notification note = remoteMessage.getNotification();
        // In the foreground a notification titled "background" is still sent to the tray instead
        // of opening the dialog; the check ignores case.
        if (note != null && "background".equalsIgnoreCase(note.getTitle())) {
            showNotification(data);
            return;
        }

        showDialog(data);
    }

    private void showDialog(Map<String,String> data){
        Intent intent = buildNotificationIntent(data);
        // FLAG_ACTIVITY_NEW_TASK, set in buildNotificationIntent, is needed to start an activity
        // from a service context.
        startActivity(intent);
    }

    private void showNotification(Map<String, String> data) {
        Context ctx = getApplicationContext();
        NotificationManager nm = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx);
        // Below API 21 the launcher icon is used; from 21 a separate notification icon is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.mtp_ic_launcher);
        } else {
            mBuilder.setSmallIcon(R.drawable.mtp_ic_notification_api21);
        }
        mBuilder.setWhen(System.currentTimeMillis())
                .setTicker(data.get("message"))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true);

        Intent intent = buildNotificationIntent(data);
        // Read from the built intent rather than the map, so a "_msg" value has already replaced
        // "message".
        mBuilder.setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"));

        mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = mBuilder.build();

        // Uses the campaign message ID when the data has one, so a repeat of that message replaces
        // its notification; otherwise a random ID from 0 to 999999 is used, so two messages can
        // collide only by chance.
        int mId = AdobeCampaignUtil.isMessageId(data) ? AdobeCampaignUtil.getMessageId(data) : (int)(Math.random() * 1000000);
        nm.notify(mId, notification);
    }

    private Intent buildNotificationIntent(Map<String, String> data) {
        Intent intent = new Intent(getApplicationContext(), NotificationDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (String key : data.keySet()) {
            String value = data.get(key);
            intent.putExtra(key, value);
        }

        // Checks the copied extra, so this runs only when the data held a non-null "_msg". The
        // value then overwrites any "message" entry.
        if (intent.getStringExtra("_msg") != null) {
            intent.putExtra("message", data.get("_msg"));
        }

        return intent;
    }
}
