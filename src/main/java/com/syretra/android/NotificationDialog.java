/*
 * Turns a push notification's extras into an alert, then hands the fields it carried to an
 * ExternalRequestHandler method chosen by typeId. onCreate runs handlePushIntent once: it parses
 * typeId and the other extras into fields, passes the bundle to AdobeCampaignUtil.notifyOpening,
 * then dispatches. For most types a dialog with View and Close buttons is shown, and the View
 * listener reads the stored fields when clicked. Types 1, 150, 6, 160 and unknown types call the
 * handler directly with no dialog from this class. Dismissing the dialog, by either button or
 * back, finishes the activity.
 */
package com.syretra.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import com.appdynamics.eumagent.runtime.BuildInfo;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.activity.SplashScreenActivity;
import com.ixdaren.android.data.analytics.AnalyticKeys;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.AdobeCampaignUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.common.ExternalRequestHandler;

import java.util.HashMap;

public class NotificationDialog extends Activity implements DialogInterface.OnDismissListener
{
    /**
     * Parsed from the "ticketSerial" extra, with "0" used when the key is missing; only type 220
     * passes it on.
     */
    private long ticketSerial;
    /**
     * Selects the branch in dispatchByTypeId; a missing "typeId" extra reads as "0", which has no
     * case and falls to the default.
     */
    int typeId;
    /**
     * These strings are raw extras and are null when their keys are absent; title and alert fill
     * the dialog.
     */
    String title;
    String alert;
    String url;
    private String drawNumber;
    private String promoCode;
    /**
     * Holds the extra after LottoProductProvider.sanitiseProductId, not the raw value.
     */
    private String productId;
    private String entryType;
    private String gamesCount;

    static {
        // Sets a BuildInfo flag once when the class loads; any Throwable is swallowed so loading
        // the class cannot fail here.
        try {
            if (!BuildInfo.appdynamicsGeneratedBuildId_c09ad243_4ef9_4586_b869_85cacd666ddd) {
                BuildInfo.appdynamicsGeneratedBuildId_c09ad243_4ef9_4586_b869_85cacd666ddd = true;
            }
        } catch (Throwable e) {}
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // The instrumentation callback comes first in this and each other lifecycle override,
        // before the super call.
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
        // Must precede super.onCreate, since window features can only be requested before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);



        // Stores the launch intent the same way a later onNewIntent would, so getIntent is current
        // when handlePushIntent reads it.
        onNewIntent(getIntent());

        // Dispatch happens only here, so an intent delivered later through onNewIntent is stored
        // but shows no new dialog.
        this.handlePushIntent();
    }

    @Override
    public void onDismiss(final DialogInterface d)
    {
        // Fires for every dialog shown by showDialogue: cancel ends in a dismiss, so View, Close
        // and back all close this activity.
        finish();
    }

    @Override
    protected void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the intent that getIntent returns; nothing here parses or dispatches it again.
        setIntent(intent);
    }

    @Override
    protected void onResume()
    {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
        // Re-stores the current intent only; resuming does not show the dialog again.
        onNewIntent(getIntent());
    }


    private void dispatchByTypeId() {
        ExternalRequestHandler handler = new ExternalRequestHandler(this);

        // A typeId of "110", for example, parses to 110 and opens a dialog whose View button
        // passes five fields to type110. Cases 1 and 150 share a path, as do 6 and 160.
        switch (this.typeId) {
            case 1:
                handler.type150(title, alert);
                break;

            case 2:
                this.notify2();
                break;

            case 105:
                this.notify105(handler);
                break;

            case 110:
                this.notify110(handler);
                break;

            case 115:
                this.notify115(handler);
                break;

            case 120:
                this.notify120(handler);
                break;

            case 125:
                this.notify125(handler);
                break;

            case 130:
                this.notify130(handler);
                break;

            case 135:
                this.notify135(handler);
                break;

            case 150:
                handler.type150(title, alert);
                break;

            case 160:
            case 6:
                handler.type160(title, url);
                break;

            case 170:
                this.notify170(handler);
                break;

            case 180:
                this.notify180(handler);
                break;

            case 100:
                this.notify100(handler);
                break;

            case 210:
                this.notify210(handler);
                break;

            case 215:
                this.notify215(handler);
                break;

            case 220:
                this.notify220(handler);
                break;

            default:
                // Unknown or unparsable ids, such as 0 from a missing extra, still show the
                // message, with a note appended.
                handler.type150(title, alert + " \n\nInvalid typeId");
                break;
        }
    }

    private void parseForParameters(Bundle bundle) {
        this.title = bundle.getString("title");
        this.alert = bundle.getString("message");
        this.url = bundle.getString("url");
        this.drawNumber = bundle.getString("drawNumber");
        this.promoCode = bundle.getString("promoCode");
        this.productId = LottoProductProvider.sanitiseProductId(bundle.getString("productId"));
        this.entryType = bundle.getString("entryType");
        this.gamesCount = bundle.getString("gamesCount");
        // Long.parseLong throws NumberFormatException if the extra holds a non-numeric string,
        // which would end onCreate.
        this.ticketSerial = Long.parseLong(bundle.getString("ticketSerial", "0"));
    }

    private void handlePushIntent() {
        // Extras are assumed present; the defaults below cover only missing keys, not a missing
        // bundle.
        Bundle bundle = getIntent().getExtras();
        String typeIdStr = bundle.getString("typeId", "0");
        int typeId = JavaUtil.parseInteger(typeIdStr, 0);
        this.typeId = typeId;

        // Fields must be filled before dispatch, since the handler calls and dialogs read them.
        this.parseForParameters(bundle);

        AdobeCampaignUtil.notifyOpening(bundle);

        this.dispatchByTypeId();
    }

    private void notify100(final ExternalRequestHandler handler)
    {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
                // cancel leads to onDismiss and finish, but finish only schedules the close, so
                // the handler call below still runs.
                dialog.cancel();
                handler.type100(NotificationDialog.this.promoCode);
            }
        });
    }

    private void notify135(final ExternalRequestHandler handler)
    {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
                dialog.cancel();
                handler.type135(NotificationDialog.this.promoCode);
            }
        });
    }

    private void notify115(final ExternalRequestHandler handler) {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
                handler.type115(
                        NotificationDialog.this.drawNumber,
                        NotificationDialog.this.promoCode,
                        NotificationDialog.this.productId
                );
            }
        });
    }

    private void notify210(final ExternalRequestHandler handler) {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
                handler.type210(NotificationDialog.this.promoCode);
            }
        });

    }

    private void notify180(final ExternalRequestHandler handler) {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
                dialog.cancel();
                handler.type180(NotificationDialog.this.promoCode);
            }
        });
    }

    private void notify120(final ExternalRequestHandler handler) {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
                handler.type120(
                        NotificationDialog.this.promoCode,
                        NotificationDialog.this.productId
                );
            }
        });
    }

    private void notify110(final ExternalRequestHandler handler) {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
                handler.type110(
                        NotificationDialog.this.drawNumber,
                        NotificationDialog.this.promoCode,
                        NotificationDialog.this.productId,
                        NotificationDialog.this.entryType,
                        NotificationDialog.this.gamesCount);
            }
        });

    }

    private void notify130(final ExternalRequestHandler handler) {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
                handler.type130JoinUpViaEmail(NotificationDialog.this.promoCode);
            }
        });
    }

    private void notify125(final ExternalRequestHandler handler) {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
                handler.type125(
                        NotificationDialog.this.promoCode,
                        NotificationDialog.this.productId
                );
            }
        });

    }

    private void notify220(final ExternalRequestHandler handler) {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
                handler.type220(NotificationDialog.this.ticketSerial);
            }
        });

    }

    private void notify215(final ExternalRequestHandler handler) {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
                handler.type215(NotificationDialog.this.promoCode);
            }
        });
    }

    /**
     * Unlike the other types this builds no handler call; View opens the splash screen instead.
     */
    private void notify2() {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();

                // Fills a map with the channel and typeId; nothing in this method reads it after
                // the puts.
                final HashMap<String, Object> data = new HashMap<String, Object>();
                data.put(AnalyticKeys.PAGE_INFO_CHANNEL_KEY, "Android App");
                data.put("pageinfo.typeId", NotificationDialog.this.typeId);

                final Intent v = new Intent(getApplicationContext(), SplashScreenActivity.class);
                startActivity(v);


            }
        });
    }

    private void notify105(final ExternalRequestHandler handler) {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
                dialog.cancel();
                handler.type105(
                        NotificationDialog.this.drawNumber,
                        NotificationDialog.this.promoCode,
                        NotificationDialog.this.productId
                );
            }
        });
    }

    private void notify170(final ExternalRequestHandler handler)
    {
        this.showDialogue(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
                dialog.cancel();
                handler.type170(NotificationDialog.this.promoCode);
            }
        });
    }

    /**
     * Every notify method shares this dialog; only the View listener differs. Title and message
     * come from the parsed fields, and Close just cancels.
     */
    private void showDialogue(final DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(this.alert);
        alertBuilder.setTitle(this.title);
        // Cancelable, so back also closes it and, through the dismiss listener, the activity.
        alertBuilder.setCancelable(true);
        alertBuilder.setIcon(R.drawable.mtp_ic_launcher);
        alertBuilder.setPositiveButton("View", listener);
        alertBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
            }
        });
        // This local dialog hides the alert field, which was already read into the message above.
        final AlertDialog alert = alertBuilder.create();

        // Ties the dialog's dismissal to finishing this activity.
        alert.setOnDismissListener(this);
        alert.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onDestroy() {
        InstrumentationCallbacks.onDestroyCalled(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        InstrumentationCallbacks.onPauseCalled(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        InstrumentationCallbacks.onRestartCalled(this);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }

}
