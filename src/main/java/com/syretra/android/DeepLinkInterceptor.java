/*
 * Receives a deep-link URI, reads its typeId query parameter, and dispatches to the matching
 * ExternalRequestHandler method with the other query parameters that method needs, then closes
 * itself. onCreate runs the dispatch synchronously and then calls finish, so the activity never
 * stays on screen. A missing intent, URI or typeId, a typeId below 1, or a typeId with no case
 * ends the dispatch without any action. Every lifecycle and touch callback first reports to
 * InstrumentationCallbacks and then defers to the Activity superclass.
 */
package com.syretra.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.appdynamics.eumagent.runtime.BuildInfo;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.common.ExternalRequestHandler;

/***
 * Point of interception for launching the app from a deep link.
 *
 * This activity will launch when a deep link URI is opened.
 * Its job is to just grab the "typeId" parameter and match the launch to the correct function of the ExternalRequestHandler.
 * If the typeId is not correct, it will be ignored.
 */
public class DeepLinkInterceptor extends Activity {

    public static final String TAG;

    static {
        // Sets the instrumentation library's generated build flag once per class load. Any
        // Throwable from touching it is swallowed, so the class still loads and TAG below is still
        // assigned.
        try {
            if (!BuildInfo.appdynamicsGeneratedBuildId_c09ad243_4ef9_4586_b869_85cacd666ddd) {
                BuildInfo.appdynamicsGeneratedBuildId_c09ad243_4ef9_4586_b869_85cacd666ddd = true;
            }
        } catch (Throwable e) {
        }
        TAG = DeepLinkInterceptor.class.getSimpleName();
    }

    /**
     * Each early return leaves the rest to onCreate, which still calls finish, so a malformed link
     * just opens and closes this activity.
     */
    private void handleDeepLinkIntent() {
        Intent intent = this.getIntent();
        if(intent == null) return;
        Uri uri = intent.getData();
        if (uri == null) return;
        String      typeIdStr   = uri.getQueryParameter("typeId");
        if (typeIdStr == null) return;
        // Any of these parameters may be absent from the URI and is then passed on as null. Only
        // productId is run through LottoProductProvider.sanitiseProductId first.
        String      drawNumber  = uri.getQueryParameter("drawNumber"),
                    promoCode   = uri.getQueryParameter("promoCode"),
                    entryType   = uri.getQueryParameter("entryType"),
                    gamesCount  = uri.getQueryParameter("gamesCount"),
                    productId   = LottoProductProvider.sanitiseProductId(uri.getQueryParameter("productId"))
                    ;
        // The url parameter is carried as target and the type parameter as campaignId. These four
        // values feed only cases 150, 160 and 240.
        String      msg         = uri.getQueryParameter("message"),
                    title       = uri.getQueryParameter("title"),
                    target      = uri.getQueryParameter("url"),
                    campaignId  = uri.getQueryParameter("type");

        ExternalRequestHandler request = new ExternalRequestHandler(this);
        //parse the typeId to an integer.
        //have a default value of 0, so it is not a valid typeId if it does not parse correctly
        int typeId = JavaUtil.parseInteger(typeIdStr, 0);

        // Because 0 is the parse fallback, a non-numeric value such as typeId=abc gives 0 and
        // returns here. Zero and negative values return here too.
        if (typeId < 1) {
            return;
        }
        try {
            // Each typeId maps to one handler call with a fixed set of arguments. For example,
            // typeId=110&drawNumber=4200 calls type110 with "4200", a null promoCode, the
            // sanitised productId, and whatever entryType and gamesCount were given. A value with
            // no case, such as 101, falls out of the switch and does nothing.
            switch (typeId){
                case 100:
                    request.type100(promoCode);
                    break;
                case 105:
                    request.type105(drawNumber, promoCode, productId);
                    break;
                case 110:
                    request.type110(drawNumber, promoCode, productId, entryType, gamesCount);
                    break;
                case 115:
                    request.type115(drawNumber, promoCode, productId);
                    break;
                case 120:
                    request.type120(promoCode, productId);
                    break;
                case 125:
                    request.type125(promoCode, productId);
                    break;
                case 130:
                    request.type130JoinUpViaEmail(promoCode);
                    break;
                case 131:
                    request.type131JoinUpBenefit(promoCode);
                    break;
                case 135:
                    request.type135(promoCode);
                    break;
                case 145:
                    request.type145StoreLocator(promoCode);
                    break;
                case 150:
                    request.type150(title, msg);
                    break;
                case 160:
                    request.type160(title, target);
                    break;
                case 170:
                    request.type170(promoCode);
                    break;
                case 180:
                    request.type180(promoCode);
                    break;
                case 210:
                    request.type210(promoCode);
                    break;
                case 215:
                    request.type215(promoCode);
                    break;
                case 220:
                    // ticketSerial is parsed to a long with 0L as the fallback, so a missing or
                    // non-numeric serial reaches type220 as 0.
                    request.type220(JavaUtil.parseLong(uri.getQueryParameter("ticketSerial"), 0L));
                    break;
                case 225:
                    request.type225();
                    break;
                case 235:
                    request.type235SetSpendLimit();
                    break;
                case 240:
                    request.type240(campaignId);
                    break;
                case 245:
                    request.type245();
                    break;
                case 250:
                    request.type250();
                    break;
                case 255:
                    request.type255();
                    break;
                case 260:
                    request.type260();
                    break;
            }
        }
        catch(NullPointerException except) {
            // Only NullPointerException is caught from the handler calls; any other exception
            // propagates out of onCreate.
            Log.d(TAG, "Deep linking failed");
            Toast.makeText(this, "Failed to retrieve lottery data.", Toast.LENGTH_SHORT).show();
            finish(); //shouldn't continue to execute natural app flow.
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Instrumentation is notified before super.onCreate, which is the same order every other
        // override below uses.
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        // The dispatch completes before onCreate returns, and finish follows whether or not a
        // handler was called.
        this.handleDeepLinkIntent();

        // this activity only dispatches the deep link, so close it right away
        finish();
    }

    /**
     * Touch events are reported to instrumentation and then handled normally, and the superclass's
     * return value is passed back.
     */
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
    protected void onResume() {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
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
