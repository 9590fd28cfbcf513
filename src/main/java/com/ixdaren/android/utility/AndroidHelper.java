/*
 * Static and instance helpers for Android views, covering text and hint setting, visibility and
 * click state, typefaces, colours, drawables, the soft keyboard, screen size and unit conversions,
 * and permission checks. A small markup parser turns [b]…[/b] and [link='…' colour='…']…[/link]
 * tags into bold, coloured and clickable spans. It first collects the tags from the raw text,
 * strips them, and then re-finds each styled word in the stripped text. A location lookup maps the
 * Australian state of the device's first fix to a JurisdictionId. It falls back to AustraliaVIC
 * when there is no provider, no usable address or no fix within the timeout. Static members share
 * a lazily built state map and the context from Syretra.getContext(). Instance members use the
 * application context passed to the constructor.
 */
package com.ixdaren.android.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Annotation;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.HtmlCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.crittercism.app.Crittercism;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.AbstractApplication;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.widgets.texts.StateSelectEditText;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.JurisdictionId;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AndroidHelper {
    public static final String APP_PACK_NAME = "com.syretra.android";
    /**
     * Three capture groups give the opening tag, the bolded text and the closing tag. The lazy
     * (.*?) stops at the first [/b], so "[b]a[/b] x [b]c[/b]" yields two matches, not one.
     */
    private static String REGEX_MATCH_BOLD_SYNTAX = "(\\[b\\])(.*?)(\\[\\/b\\])";
    /**
     * Five capture groups give the whole opening tag, the link target, the colour, the link text
     * and the closing tag. The quoted values may not contain a single quote.
     */
    private static String REGEX_MATCH_LINK_SYNTAX = "(\\[link='([^']*)' colour='([^']*)'\\])(.*?)(\\[\\/link\\])";
    /**
     * Matches a {name} placeholder inside a link target and captures the name between the braces.
     */
    private static String REGEX_MATCH_LINK_SYNTAX_PARAMETER = "\\{(.*?)\\}";

    /**
     * Callback for makeWordClickable, fired when the marked word is tapped.
     */
    public interface IOnWordClickListener {
        void onWordClick();
    }
    /**
     * Returns the TextView's text, or defaultValue when the view is null or its text counts as
     * empty by JavaUtil.isEmptyStr.
     */
    public static String extractTextValue(TextView textView, String defaultValue) {
        if (textView == null) return defaultValue;
        String text = textView.getText().toString();
        return JavaUtil.isEmptyStr(text)? defaultValue: text;
    }
    /**
     * Ids of 0 or below, and a null context, give null instead of a resource lookup.
     */
    public static String getResString(Context context, int id) {
        if (context == null) return null;
        if (id>0) {
            return context.getString(id);
        }
        return null;
    }

    /**
     * Returns 0, which is fully transparent black, when the context is null or the id is not
     * positive.
     */
    public static int getResColor(Context context, int colorId) {
        if (context != null && colorId > 0) {
            return ContextCompat.getColor(context, colorId);
        }
        return 0;
    }

    /**
     * Uses the application-wide context from Syretra, so it works where no Activity is at hand.
     */
    public static String getResString(int id) {
        Context ctx = Syretra.getContext();
        return getResString(ctx, id);
    }

    public static int getResColor(int colorId) {
        Context ctx = Syretra.getContext();
        return getResColor(ctx, colorId);
    }

    /**
     * Looks the string up by name in the fixed APP_PACK_NAME package, not the running package. It
     * returns def when no such resource exists, because getIdentifier gives 0 for that.
     */
    public static String getResString(Resources res, String name, String def) {
        int resId = res.getIdentifier(name, "string", APP_PACK_NAME);
        if (resId <= 0) {
            return def;
        }
        CharSequence charSeq = res.getText(resId);
        if (charSeq == null)
            return def;
        return charSeq.toString();
    }

    /**
     * Returns 0 when no drawable of that name exists in APP_PACK_NAME.
     */
    public static int getDrawResId(Resources res, String name) {
        return res.getIdentifier(name, "drawable", APP_PACK_NAME);
    }

    /**
     * Scales each of red, green and blue by factor and keeps alpha as it is. For example, r=200
     * with factor 0.8 gives 160. Math.max only clamps negative results, so a negative factor gives
     * 0.
     */
    public static int darker (int color, float factor) {
        int a = Color.alpha( color );
        int r = Color.red( color );
        int g = Color.green( color );
        int b = Color.blue( color );

        return Color.argb( a,
                Math.max( (int)(r * factor), 0 ),
                Math.max( (int)(g * factor), 0 ),
                Math.max( (int)(b * factor), 0 ) );
    }


    /**
     * Below API 23 only the deprecated setTextAppearance(Context, int) exists. From API 23 the
     * one-argument form is used. Ids below 1 are ignored.
     */
    public static void setTextViewStyle(TextView textView, int res){
        if (textView == null || res < 1) return ;
        if (isLowerThanApi23()){
            textView.setTextAppearance(textView.getContext(),res);
        }else{
            textView.setTextAppearance(res);
        }
    }

    public static void setTextViewColor(TextView textView, int res){
        if (textView == null || res < 1) return ;
        // res must be a colour resource id, not a colour value. It is resolved through the view's
        // own Resources.
        textView.setTextColor(textView.getResources().getColor(res));
    }

    /**
     * colorRes is passed straight to setTextColor, so it must already be an ARGB colour value, not
     * a resource id.
     */
    public static void setTextViewColorValue(TextView textView, int colorRes){
        if (textView == null) return ;
        textView.setTextColor(colorRes);
    }

    public static void setTextViewBg(TextView textView, int res){
        if (textView == null || res < 1) return ;
        textView.setBackgroundResource(res);
    }

    public static Drawable getDrawable(Context context, int res){
        return ContextCompat.getDrawable(context,res);
    }

    /**
     * Joins the two parts with one space, making boldText bold and the rest normal. With "Total:"
     * and "$5", characters 0–6 are bold and 6–9 are normal, so the space takes the normal span.
     */
    public static SpannableString buildBoldAndNormalText(String boldText, String normalText) {
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        StyleSpan normal = new StyleSpan(Typeface.NORMAL);
        String out = boldText + " " + normalText;
        SpannableString sb = new SpannableString(out);
        sb.setSpan(bold, 0, boldText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(normal, boldText.length(), out.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public static boolean isLowerThanApi23(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static boolean isLowerThan21Lollipop(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static DisplayMetrics getDisplayMetrics(){
        return Resources.getSystem().getDisplayMetrics();
    }
    /**
     * Reads the metrics of the Activity's default display. Returns null when the Activity or its
     * WindowManager is missing.
     */
    public static synchronized DisplayMetrics getDisplayMetrics(Activity act){
        if(act == null)
            return null;
        WindowManager wm= act.getWindowManager();
        if(wm == null)
            return null;
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return  metrics;
    }

    /**
     * Does not check for null, unlike showOrDismissTextIf.
     */
    public static void showText(TextView textView, String errorMessage) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(errorMessage);
    }

    /**
     * An empty or null message hides the view with GONE. Any other message shows it and sets the
     * text.
     */
    public static void showOrDismissTextIf(TextView textView, String errorMessage) {
        if (textView==null) return;
        if (JavaUtil.isEmptyStr(errorMessage)) {
            dismissView(textView);
        } else {
            showText(textView,errorMessage);
        }
    }

    /**
     * With a template and a valid message list, the messages go through a SimpleStringBuilder
     * built with "\n" and are formatted into the template by I18nHelper.formatStr. Otherwise the
     * throwable's errorMessage is returned, or "" when there is no throwable.
     */
    public static String buildLinkCardErrorMessage(String defaultFormattedErrMsg,
                                             List<String> errorMessages,
                                             ResponseUtil.TheLottThrowable throwable) {
        String retVal = "";
        if (defaultFormattedErrMsg!=null && JavaUtil.isValidList(errorMessages)) {
            SimpleStringBuilder sb = new SimpleStringBuilder("\n");
            for (String msg: errorMessages) {
                sb.append(msg);
            }
            retVal = I18nHelper.formatStr(defaultFormattedErrMsg,
                    sb.toString());
        } else {
            if (throwable==null) return retVal;
            retVal = throwable.errorMessage;
        }
        return retVal;
    }

    public static void showOrDismissViewIf(View view, boolean condition) {
        if (view==null) return;
        if (condition) {
            showView(view);
        } else {
            dismissView(view);
        }
    }
    /**
     * Applies the visibility first and then hands the listener to InstrumentationCallbacks,
     * whether or not the view ends up shown.
     */
    public static void showOrDismissViewIf(View view, boolean condition, View.OnClickListener onClickListener) {
        if (view==null) return;
        showOrDismissViewIf(view, condition);
        InstrumentationCallbacks.setOnClickListenerCalled(view, onClickListener);
    }

    /**
     * When shown, clickable=false also dims the view to 30% alpha through disableClickOnView. When
     * hidden, the click state is left unchanged.
     */
    public static void showOrDismissViewIf(View view, boolean condition, boolean clickable) {
        if (view==null) return;
        if (condition) {
            showView(view);
            if (clickable) enableClickOnView(view);
            else disableClickOnView(view);
        } else {
            dismissView(view);
        }
    }

    /**
     * A null typeface becomes the default normal one. A bold or italic typeface is reset to
     * NORMAL. A typeface that is already plain is left alone to avoid a needless relayout.
     */
    public static void setTextViewTypeFaceToNormal(TextView textView) {
        if (textView==null) return;
        Typeface tp = textView.getTypeface();
        if (tp==null) {
            textView.setTypeface(null, Typeface.NORMAL);
        } else if (tp.isItalic() || tp.isBold()) {
            textView.setTypeface(tp, Typeface.NORMAL);
        }
    }

    /**
     * Skips the call when the current typeface is already bold. A null typeface is passed on as
     * is, so TextView picks its default family in bold.
     */
    public static void setTextViewTypeFaceToBold(TextView textView) {
        if (textView==null) return;
        Typeface tp = textView.getTypeface();
        if (tp!=null && tp.isBold()) {
            return;
        }
        textView.setTypeface(tp, Typeface.BOLD);
    }

    /**
     * Does nothing when the Paint has no typeface. The overload that takes a Context falls back to
     * the bundled font instead.
     */
    public static void setTextPaintTypeFaceToBold(Paint paint) {
        if (paint==null) return;
        Typeface tp = paint.getTypeface();
        if (tp==null) return;
        if (tp.isBold()) {
            return;
        }
        paint.setTypeface(Typeface.create(tp, Typeface.BOLD));
    }

    /**
     * When the Paint has no typeface, the app's bundled font family is loaded and made bold. An
     * existing typeface is only replaced when it is not already bold.
     */
    public static void setTextPaintTypeFaceToBold(Context context, Paint paint) {
        if (context==null || paint==null) return;
        Typeface tp = paint.getTypeface();
        if (tp==null) {
            tp = createDefaultFontTypeFace(context);
        } else {
            if (tp.isBold()) return;
        }
        paint.setTypeface(Typeface.create(tp, Typeface.BOLD));
    }

    /**
     * Loads the font family resource through ResourcesCompat, so it also works on API levels
     * without native font resources.
     */
    public static Typeface createDefaultFontTypeFace(Context context) {
        return ResourcesCompat.getFont(context, R.font.museosans_500_family);
    }

    public static void setTextViewValue(TextView textView, String value) {
        if (textView==null) return;
        if (JavaUtil.isEmptyStr(value)) {
            textView.setText("");
        } else {
            textView.setText(value);
        }
    }
    /**
     * colorId is an ARGB value, and -1 is the "keep current colour" sentinel. Because -1 is also
     * 0xFFFFFFFF, opaque white cannot be applied through this method.
     */
    public static void setTextViewValue(TextView textView, String value, int colorId) {
        if (textView==null) return;
        if (JavaUtil.isEmptyStr(value)) {
            textView.setText("");
        } else {
            textView.setText(value);
        }
        if (colorId!=-1) {
            textView.setTextColor(colorId);
        }
    }
    public static void setEditHint(EditText editText, String value) {
        if (editText==null) return;
        if (JavaUtil.isEmptyStr(value)) {
            editText.setHint("");
        } else {
            editText.setHint(value);
        }
    }
    /**
     * Uses the same -1 sentinel as setTextViewValue, this time for the hint colour.
     */
    public static void setEditHint(EditText editText, String value, int colorId) {
        if (editText==null) return;
        if (JavaUtil.isEmptyStr(value)) {
            editText.setHint("");
        } else {
            editText.setHint(value);
        }
        if (colorId!=-1) {
            editText.setHintTextColor(colorId);
        }
    }

    /**
     * Reading the visibility first avoids a setVisibility call, and so a layout pass, when the
     * view is already visible. A null view throws.
     */
    public static void showViewIfNotVisible(View v) {
        if (v.getVisibility()==View.VISIBLE) return;
        v.setVisibility(View.VISIBLE);
    }
    /**
     * True only when both fine and coarse location are granted, so a user who allows only
     * approximate location gets false.
     */
    public static boolean isLocationPermissionGrantedNow(final Activity activity) {
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both read and write external storage must be granted.
     */
    public static boolean isStoragePermissionGrantedNow(final Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * -1 means no colour was chosen, so the current text colour is kept.
     */
    public static void setEditColorIfValid(EditText editText, int colorId) {
        if (editText==null) return;
        if (colorId==-1) return;
        editText.setTextColor(colorId);
    }

    /**
     * Dims the view to 30% alpha as the visual cue for a disabled control. enableClickOnView
     * restores full opacity.
     */
    public static void disableClickOnView(View theView) {
        if (theView==null) return;
        theView.setAlpha(0.3f);
        theView.setClickable(false);
    }

    public static void enableClickOnView(View theView) {
        if (theView==null) return;
        theView.setAlpha(1f);
        theView.setClickable(true);
    }

    public static boolean isGreaterEqualToApi21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isGreaterEqualToApi23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Posts to the main looper with a delay of IME_CLOSING_ANIMATION_MS + 88, which is 188 ms, so
     * focus and the keyboard request happen after a previous keyboard has finished closing.
     */
    public static void requestFocusAndPopInputMethod(final EditText nextField) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                nextField.requestFocus();
                InputMethodManager imm = (InputMethodManager)nextField.getContext().
                        getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nextField, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        Handler handler = new Handler(Looper.getMainLooper());
        long delay = IME_CLOSING_ANIMATION_MS + 88;
        handler.postDelayed(runnable, delay);
    }
    /**
     * Delay in milliseconds used to let the keyboard's closing animation finish before the next
     * step runs.
     */
    public static final long IME_CLOSING_ANIMATION_MS = 100;

    /**
     * Draws a white spinner, 20 dp in radius with a 4 dp stroke, as the view's foreground.
     * View.setForeground is only available from API 23, so older devices get null and no spinner.
     * Keep the returned drawable for hideLoading.
     */
    public static CircularProgressDrawable showLoading(View button) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        if (button == null) return null;
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(Syretra.getContext());
        circularProgressDrawable.setCenterRadius(dpToPx(20));
        circularProgressDrawable.setStrokeWidth(dpToPx(4));
        circularProgressDrawable.setColorSchemeColors(Color.WHITE);
        circularProgressDrawable.start();
        button.setForeground(circularProgressDrawable);
        return circularProgressDrawable;
    }

    /**
     * Stops the spinner and clears the foreground. A null drawable, which showLoading returns
     * below API 23, means there is nothing to undo.
     */
    public static void hideLoading(View button, CircularProgressDrawable circularProgressDrawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (circularProgressDrawable == null) return;
        circularProgressDrawable.stop();
        button.setForeground(null);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Passes resId through as is, so 0 clears the image. showImageResourceIfNotNull skips 0
     * instead.
     */
    public static void setImageResIdIfNotNull(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * How long the location lookup waits for a first fix before falling back to AustraliaVIC.
     */
    private static int LOCATION_TIME_OUT_MS = 5000;

    /**
     * Reports exactly one JurisdictionId through the listener. It comes from the first fix's
     * address, from the timeout, or from the immediate fallback when neither GPS nor network
     * location is enabled. The listener is called on the thread that called this method, because
     * both the Handler and the location callbacks use that thread's Looper, so the caller must
     * have one.
     */
    public static void getJurisdictionIdBasedOnLocation(final Context context, final LocationManager lm, final JurisdictionIdByLocationListener listener) {

        List<String> providers = lm.getProviders(true);

        boolean isGpsEnabled = providers.contains(LocationManager.GPS_PROVIDER);
        boolean isWifiEnabled = providers.contains(LocationManager.NETWORK_PROVIDER);

        if(!isGpsEnabled && !isWifiEnabled) {
            // fallback to default VIC
            listener.onJurisdictionIdReceived(JurisdictionId.AustraliaVIC);
        } else {

            // Created on the calling thread's Looper, and also used to cancel the timeout once a
            // fix arrives.
            final Handler handler = new Handler();
            final LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // One listener serves both providers, so removing it stops every request. The
                    // timeout runnable is then cancelled so the fallback is not reported a second
                    // time.
                    lm.removeUpdates(this);
                    handler.removeCallbacksAndMessages(null);

                    if(Geocoder.isPresent()) {
                        try {
                            // Keeps the raw fix in the shared Syretra.geoLocation field before
                            // geocoding, so it is stored even when the state cannot be resolved.
                            Syretra.geoLocation = location;
                            Geocoder gcd = new Geocoder(context, Locale.getDefault());
                            // Asks for at most one address for the fix's coordinates.
                            List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if(addresses != null && addresses.size() > 0) {
                                Address add = addresses.get(0);
                                if("Australia".equals(add.getCountryName())) {
                                    if(jurisdictionIdHashMap == null) {
                                        initJurisdictionIdHashMap();
                                    }

                                    // Turns the admin area into a map key by lower-casing it and
                                    // removing spaces, so "New South Wales" becomes
                                    // "newsouthwales". A null admin area throws here and ends in
                                    // the catch, which leads to the VIC fallback.
                                    String key = add.getAdminArea().toLowerCase().replaceAll(" ", "");
                                    // Only a recognised state returns early. Any other country,
                                    // empty result or unknown area falls through to the default
                                    // below.
                                    if(jurisdictionIdHashMap.containsKey(key)) {
                                        listener.onJurisdictionIdReceived(jurisdictionIdHashMap.get(key));
                                        return;
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // fail-safe
                        }
                    }

                    // fallback, just to pick up VIC
                    listener.onJurisdictionIdReceived(JurisdictionId.AustraliaVIC);
                }
                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) { }
                @Override
                public void onProviderEnabled(String s) { }
                @Override
                public void onProviderDisabled(String s) { }
            };
            // Each enabled provider is asked for updates at most every 1000 ms with no minimum
            // distance. Whichever fix comes first wins.
            if (isWifiEnabled)
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            if (isGpsEnabled)
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);

            // Timeout path: if no fix arrives within LOCATION_TIME_OUT_MS, updates are removed and
            // VIC is reported. onLocationChanged cancels this runnable when it wins the race.
            handler.postDelayed(new Runnable() {
                public void run() {
                    lm.removeUpdates(locationListener);
                    // fallback to default VIC
                    listener.onJurisdictionIdReceived(JurisdictionId.AustraliaVIC);
                }
            }, LOCATION_TIME_OUT_MS);
        }
    }

    /**
     * Receives the result of getJurisdictionIdBasedOnLocation.
     */
    public interface JurisdictionIdByLocationListener {
        void onJurisdictionIdReceived(JurisdictionId jurisdictionId);
    }

    /**
     * Built lazily on the first Australian fix. Keys are lower-case state names with no spaces,
     * matching the key derivation in onLocationChanged.
     */
    private static HashMap<String, JurisdictionId> jurisdictionIdHashMap;
    private static void initJurisdictionIdHashMap() {
        jurisdictionIdHashMap = new HashMap<>();
        jurisdictionIdHashMap.put("australiancapitalterritory", JurisdictionId.AustraliaACT);
        jurisdictionIdHashMap.put("newsouthwales", JurisdictionId.AustraliaNSW);
        jurisdictionIdHashMap.put("northernterritory", JurisdictionId.AustraliaNT);
        jurisdictionIdHashMap.put("queensland", JurisdictionId.AustraliaQLD);
        jurisdictionIdHashMap.put("southaustralia", JurisdictionId.AustraliaSA);
        jurisdictionIdHashMap.put("tasmania", JurisdictionId.AustraliaTAS);
        jurisdictionIdHashMap.put("victoria", JurisdictionId.AustraliaVIC);
    }

    /**
     * Unlike getDrawResId, this searches the running package named by the context. It returns 0
     * when nothing matches.
     */
    public static int getAndroidDrawableId(Context context, String resourceName){
        return context.getResources().getIdentifier(resourceName,"drawable",context.getPackageName());
    }

    /**
     * Physical width in inches, from pixels divided by the horizontal dpi.
     */
    public static float getWidthInch(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels / dm.xdpi;
    }

    public static float getHeightInch(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels / dm.ydpi;
    }

    /**
     * Uses Pythagoras on the physical width and height. For example, 2.5 in by 5 in gives
     * sqrt(31.25), about 5.59 in.
     */
    public static double getDiagonalInch(Activity activity) {
        float width = getWidthInch(activity);
        float height = getHeightInch(activity);
        return Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
    }

    /**
     * Treats any screen with a diagonal under 6.5 inches as a phone, so the 5.59 in example above
     * counts as one.
     */
    public static boolean isDevicePhone(Activity activity) {
        double diagonalInch = getDiagonalInch(activity);
        return (diagonalInch < 6.5);
    }

    /**
     * If the file is missing, it is downloaded first with a spinner on downloadView, and the
     * install is triggered only after a successful download. A failed download just removes the
     * spinner. If the file is already present, the install is triggered at once.
     */
    public static void processInstall(final Activity activity, String file, final View downloadView) {
        final InstallUtil util = new InstallUtil(file, activity);
        if (util.isApkMissing()) {
            final CircularProgressDrawable spinner = LottoHelper.showLoading(downloadView);
            util.downloadApk(new InstallUtil.DownloadCallback() {
                @Override
                public void success() {
                    LottoHelper.hideLoading(downloadView, spinner);

                    String onboardAction = "DownloadFullApp";
                    AnalyticsUtil.trackLiteNavigation(onboardAction);

                    util.triggerInstall();
                }

                @Override
                public void failure() {
                    LottoHelper.hideLoading(downloadView, spinner);
                }
            });
        } else {
            util.triggerInstall();
        }
    }

    /**
     * Parses the string into a Uri and opens it with ACTION_VIEW, letting the system pick the
     * handling app.
     */
    public static void openUrlWithDefaultBrowser(Context context, String url) {
        openUrlWithDefaultBrowser(context, Uri.parse(url));
    }

    public static void openUrlWithDefaultBrowser(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void showImageResourceIfNotNull(ImageView imageView, int imageResource) {
        if (imageView == null || imageResource == 0) return;
        imageView.setImageResource(imageResource);
    }

    public static boolean isTeamCityBuild() {
        return false;
    }

    public static boolean isGreaterEqualToApi26() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Application context behind the instance methods. The colour and drawable getters check it
     * for null, but the screen and string getters use it directly.
     */
    private AbstractApplication context;

    public AndroidHelper(AbstractApplication context){
        this.context = context;
    }

    /**
     * Returns -1 after logging a handled exception when there is no context. -1 equals opaque
     * white as a colour, so callers cannot tell the two apart.
     */
    public int  getColor(int res) {
        if(context != null)
            return ContextCompat.getColor(context, res);
        else {
            Crittercism.logHandledException(new Exception(Log.getStackTraceString(new Exception("SDKHelper Context is null"))));
        }
        return -1;
    }

    /**
     * Returns null after logging a handled exception when there is no context.
     */
    public Drawable getDrawable(int res) {
        if(context != null)
            return ContextCompat.getDrawable(context, res);
        else
            Crittercism.logHandledException(new Exception(Log.getStackTraceString(new Exception("SDKHelper context is null"))));
        return null;
    }

    /**
     * setBackground exists from API 16. Older versions use the deprecated setBackgroundDrawable. A
     * null view is logged instead of throwing.
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundFromDrawable(View view, Drawable drawable){
        if (view!=null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                view.setBackground(drawable);
            else
                view.setBackgroundDrawable(drawable);
        }else
            Crittercism.logHandledException(new Exception(Log.getStackTraceString(new Exception("SDKHelper view is null"))));
    }

    @SuppressWarnings("deprecation")
    public static void setImageViewBackGround(ImageView imageView, Drawable drawable){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            imageView.setBackground(drawable);
        else
            imageView.setBackgroundDrawable(drawable);

    }

    /**
     * Reads the R.bool.isTablet resource. Returns false when there is no context.
     */
    public boolean isTablet(){
        if(context != null)
            return context.getResources().getBoolean(R.bool.isTablet);
        else
            return false;
    }

    public int getScreenWidthDp(){

        return context.getResources().getConfiguration().screenWidthDp;
    }

    public int getScreenHeightDp(){
        return context.getResources().getConfiguration().screenHeightDp;
    }

    public  String getStringFromResource(int resId){
        return context.getString(resId);
    }

    public String getStringFromResource(int resId, Object... formatArgs){
        return context.getString(resId, formatArgs);
    }

    public int getColorFromResource(int resColor){
        return ContextCompat.getColor(context, resColor);
    }

    /**
     * Uses the system display density and truncates the result. For example, 20 dp at density 2.75
     * gives 55 px.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int)(dp * density);
    }

    /**
     * The inverse of dpToPx, also truncated. For example, 100 px at density 3 gives 33 dp.
     */
    public static int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int)(px / density);
    }

    /**
     * Unlike dpToPx, this returns a float and takes the system font scale into account.
     */
    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Nothing is done when no view has focus. Otherwise the keyboard is hidden using the window
     * token of the decor view's root.
     */
    public static void dismissKeyboard(Activity activity) {
        if(activity == null) return;
        if(activity.getCurrentFocus() == null) return;
        IBinder iBinder = activity.getWindow().getDecorView().getRootView().getWindowToken();
        dismissKeypadByToken(activity, iBinder);
    }

    /**
     * Any exception from the input method service is logged as handled rather than rethrown.
     */
    public static  void dismissKeypadByToken(Context context, IBinder iBinder){
        try{
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(iBinder, 0);
        }catch (Exception e){
            Crittercism.logHandledException(e);
        }
    }

    /**
     * True when the input method manager reports that it is currently accepting text.
     */
    public static boolean existsSoftKeyboardPresent(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        return imm.isAcceptingText();
    }

    /**
     * Hides the keyboard and runs the runnable on decorView IME_CLOSING_ANIMATION_MS after the
     * service reports RESULT_HIDDEN. Any other result code, such as a keyboard that was already
     * hidden, means the runnable is not run. It returns true once the request has been attempted,
     * false only for null arguments.
     */
    public static boolean dismissKeyboardSync(Activity activity, final View decorView, final Runnable runnable) {
        if(activity == null || decorView == null || runnable == null)
            return false;
        Handler handler = new Handler();
        ResultReceiver receiver = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                if (resultCode == InputMethodManager.RESULT_HIDDEN){
                    decorView.postDelayed(runnable, IME_CLOSING_ANIMATION_MS);
                }
            }
        };

        try{
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0, receiver);
        }catch (Exception e){
            Crittercism.logHandledException(e);
        }
        return true;
    }

    /**
     * showForced asks for SHOW_FORCED, otherwise SHOW_IMPLICIT. A null view does nothing.
     */
    public static void showKeyboard(View view, boolean showForced) {
        if (view != null) try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, (showForced ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT));
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }


    /**
     * Asks the package manager for the camera-flash feature. A null activity or an exception gives
     * false.
     */
    public static boolean hasFlash(Activity activity){
        if(activity != null)
            try{
                Context context = activity.getApplicationContext();
                PackageManager pm = context.getPackageManager();
                if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    // Device has a flash
                    return true;
                }else {
                    // Device has no flash
                    return false;
                }

            }catch(Exception e){
                Crittercism.logHandledException(e);
                return false;
            }

        return false;
    }
    /**
     * The second argument is passed directly as the alpha component, which
     * ColorUtils.setAlphaComponent expects in the range 0–255.
     */
    public static int createTransparentColor(int color, int transparentPercent){
        return ColorUtils.setAlphaComponent(color, transparentPercent);
    }

    /**
     * SRC_ATOP paints the colour over the drawable's opaque pixels and keeps its transparent
     * areas.
     */
    public static void setColorFilter(Drawable d, int color){
        d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * wrap the drawable and tint the colour
     * @param drawable: the drawable to be tinted
     * @param color: the color
     * @return a drawable tinted with color
     */
    public static Drawable setDrawableTint(Drawable drawable, int color) {
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, color);
        return wrapDrawable;
    }

    public static void setTextIfNotNull(TextView tv, String value){
        if (tv == null) return;
        if(value == null)
            tv.setText("");
        else
            tv.setText(value);
    }

//    Unlike the above, the text is only set when it differs from the current one
    public static void setTextIfNotNullAndDifferent(EditText et, String value){
        if (et instanceof StateSelectEditText) {
            Log.d("AndroidHelper", "found a state select");
        }
        if (et == null || value == null) return;
        String savedText = (et.getText()==null)?"":et.getText().toString();
        if (value.equals(savedText)) return;
        et.setText(value);
    }

    /**
     * A null value keeps the current text. The view is always made visible, and the icon replaces
     * only the left compound drawable, with the other three slots set to null.
     */
    public static void setTextWithDrawableLeftIfNotNull(TextView tv, String value, @DrawableRes int iconId){
        if (tv == null) return;

        if (value != null) {
            tv.setText(value);
        }

        if (tv.getVisibility()!=View.VISIBLE)
            tv.setVisibility(View.VISIBLE);

        if(iconId > 0) {
            Drawable drawable = getDrawable(tv.getContext(), iconId);
            if (drawable != null)
                tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Unlike the two-argument overload, a null value is passed straight to setText. A null
     * listener skips the listener call.
     */
    public static void setTextIfNotNull(TextView tv, String value, View.OnClickListener listener){
        if (tv == null) return;
        tv.setText(value);
        if(listener==null) return;
        InstrumentationCallbacks.setOnClickListenerCalled(tv, listener);
    }

    /**
     * invisibility is the state used when the value is empty, typically GONE or INVISIBLE. Any
     * other value is shown as VISIBLE.
     */
    public static void setTextIfNotNull(TextView tv, String value, int invisibility){
        if (tv == null) return;
        if(JavaUtil.isEmptyStr(value))
            tv.setVisibility(invisibility);
        else {
            tv.setText(value);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The colour is applied only when there is text to show.
     */
    public static void setTextIfNotNull(TextView tv, String value, @ColorInt int colour, int invisibility){
        if (tv == null) return;
        if(JavaUtil.isEmptyStr(value))
            tv.setVisibility(invisibility);
        else {
            tv.setTextColor(colour);
            tv.setText(value);
            tv.setVisibility(View.VISIBLE);
        }
    }

    public static void setListener(View view, View.OnClickListener listener){
        if (view == null) return;
        InstrumentationCallbacks.setOnClickListenerCalled(view, listener);
    }

    /**
     * A null listener returns before anything happens. When visible is false, null is handed to
     * InstrumentationCallbacks in place of the listener.
     */
    public static void setListenerOnCondition(View view, View.OnClickListener listener, boolean visible){
        if (view == null) return;
        if (listener == null) return;
        if (visible) {
            InstrumentationCallbacks.setOnClickListenerCalled(view, listener);
        } else {
            InstrumentationCallbacks.setOnClickListenerCalled(view, null);
        }
    }

    /**
     * Hidden means GONE, so the view gives up its layout space.
     */
    public static void setVisibleOrGone(View v, boolean isVisible){
        setVisibility(v, isVisible, View.GONE);
    }
    public static void dismissView(View v){
        if (v == null) return;
        v.setVisibility(View.GONE);
    }

    /**
     * Only a currently VISIBLE view is changed, so an INVISIBLE view stays INVISIBLE and is not
     * made GONE.
     */
    public static void dismissViewIfVisible(View v) {
        if (v == null) return;
        if (v.getVisibility()==View.VISIBLE) {
            v.setVisibility(View.GONE);
        }
    }

    public static void showView(View v){
        if (v == null) return;
        if (v.getVisibility()==View.VISIBLE) return;
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Always sets VISIBLE, without the already-visible check used by showView(View).
     */
    public static void showView(View theView, View.OnClickListener listener) {
        if (theView == null) return;
        theView.setVisibility(View.VISIBLE);
        if (listener == null) return;
        InstrumentationCallbacks.setOnClickListenerCalled(theView, listener);
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike dismissView.
     */
    public static void hideView(View v){
        if (v == null) return;
        v.setVisibility(View.INVISIBLE);
    }

    public static void setVisibleOrInvisible(View v, boolean isVisible){
        setVisibility(v, isVisible, View.INVISIBLE);
    }

    public static void setVisibleOrInvisible(View v, View.OnClickListener listener, boolean isVisible){
        setVisibility(v, listener, isVisible, View.INVISIBLE);
    }

    public static void setVisibility(View v, boolean isVisible, int nonVisibility){
        setVisibility(v,null, isVisible, nonVisibility);
    }

    /**
     * All the visibility overloads end here. Visible views get the listener only when one is
     * given. Hidden views have null handed to InstrumentationCallbacks before nonVisibility is
     * applied.
     */
    public static void setVisibility(View v, View.OnClickListener listener, boolean isVisible, int nonVisibility){
        if (v == null) return;
        if (isVisible) {
            v.setVisibility(View.VISIBLE);
            if (listener == null) return;
            InstrumentationCallbacks.setOnClickListenerCalled(v, listener);
            return;
        }

        //it's not visible now
        InstrumentationCallbacks.setOnClickListenerCalled(v, null);
        v.setVisibility(nonVisibility);
    }

    /**
     * From API 24 the compact HTML mode is used. Older versions use the single-argument fromHtml.
     * Unlike the String overload, links here are not made tappable.
     */
    public static void setTextFromHTML(TextView tv, int resId) {
        if (tv == null) return;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(tv.getContext().getString(resId), Html.FROM_HTML_MODE_COMPACT));
        } else {
            //noinspection deprecation
            tv.setText(Html.fromHtml(tv.getContext().getString(resId)));
        }
     }

    /**
     * Applies the colour filter to every non-null compound drawable. SRC_IN replaces the
     * drawable's colour and keeps its alpha, while MULTIPLY blends the colour with the existing
     * pixels.
     */
    public static void tintTextViewDrawableColor(TextView tv, @ColorInt int colour, boolean useSRC_IN) {
        if (tv == null) return;

        Drawable[] drawables = tv.getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d != null) {
                // mutate() is needed to protect the original since ColorFilter is directly applied
                d.mutate();
                if (useSRC_IN) {
                    d.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
                } else {
                    d.setColorFilter(colour, PorterDuff.Mode.MULTIPLY);
                }
            }
        }
    }

    /**
     * The alpha byte is masked off before conversion. For example, 0xFF6A1B9A becomes "#6a1b9a".
     * Integer.toHexString does not pad with zeros.
     */
    public static String getColourHexCodeFromColourXml(Context context, @ColorRes int colourResId) {
        return "#" + Integer.toHexString(ContextCompat.getColor(context, colourResId) & 0x00ffffff);
    }

    /**
     * Uses R.color.perfect_purple as the link colour.
     */
    public static SpannableString textWithDefaultColourLearnMoreLinkSuffix(Context context, String prefix, String link) {
        return textWithCustomColourLearnMoreLinkSuffix(context, prefix, link, getColourHexCodeFromColourXml(context, R.color.perfect_purple));
    }

    /**
     * Appends a space and a [link] tag around the learn_more string, then runs the result through
     * applyStylesToText, which strips the tag and styles that text.
     */
    public static SpannableString textWithCustomColourLearnMoreLinkSuffix(Context context, String prefix, String link, String colourHexCode) {
        return applyStylesToText(context, prefix + String.format(" [link='%s' colour='%s']%s[/link]",
                link,
                colourHexCode,
                context.getString(R.string.learn_more)));
    }

    public static SpannableString applyStylesToText(Context context, String originalText) {
        return applyStylesToText(context, originalText, 0);
    }

    /**
     * Both finders scan the original text, so marker positions are never needed. The markers are
     * then removed, and bold and link spans are placed by searching for the words in the stripped
     * text, in the order they appeared.
     */
    public static SpannableString applyStylesToText(Context context, String originalText, float symbolTypefaceSize) {
        List<String> stringsToBeRemoved = new ArrayList<>();
        List<String> boldWords = new ArrayList<>();
        List<HyperlinkWord> hyperlinkWords = new ArrayList<>();

        findBoldWords(originalText, stringsToBeRemoved, boldWords);
        findHyperlinkWords(originalText, stringsToBeRemoved, hyperlinkWords);

        String textWithSyntaxRemoved = JavaUtil.removeListOfStrings(originalText, stringsToBeRemoved);

        // Symbol spans are only built when a symbol typeface size of at least 1 is given
        SpannableString styleWithSymbolTypeface = null;
        if (symbolTypefaceSize >= 1) {
            styleWithSymbolTypeface = DisclaimerBuilder.buildSymbolSpannable(textWithSyntaxRemoved, symbolTypefaceSize);
        }

        SpannableString styledText = styleWithSymbolTypeface != null ? styleWithSymbolTypeface : new SpannableString(textWithSyntaxRemoved);
        styledText = boldWords(styledText, boldWords);
        styledText = hyperlinkWords(context, styledText, hyperlinkWords);
        return styledText;
    }

    private static void findBoldWords(String originalText, List<String> stringsToBeRemoved, List<String> boldWords) {
        Pattern pattern = Pattern.compile(REGEX_MATCH_BOLD_SYNTAX);
        Matcher matcher = pattern.matcher(originalText);

        List<String> allMatches = new ArrayList<>();
        while (matcher.find()) {
            // Each match adds groupCount()+1 entries: the whole match and then each group. For the
            // bold pattern that is 4 entries per match.
            for (int idx = 0; idx <= matcher.groupCount(); idx++) {
                allMatches.add(matcher.group(idx));
            }
        }

        if (allMatches.isEmpty()) return;
        // A size that is not a multiple of 4 would misalign the fixed stride below, so nothing is
        // bolded.
        if (allMatches.size() % 4 != 0) return;

        for (int idx = 0; idx < allMatches.size(); idx+=4){
            String syntaxString = allMatches.get(idx);
            String startSyntaxString = allMatches.get(idx + 1);
            String boldWord = allMatches.get(idx + 2);
            String endSyntaxString = allMatches.get(idx + 3);

            // Only the opening and closing markers are removed, so "Pay [b]now[/b]" becomes "Pay
            // now", with "now" queued for bolding.
            stringsToBeRemoved.add(startSyntaxString);
            stringsToBeRemoved.add(endSyntaxString);
            boldWords.add(boldWord);
        }
    }

    private static void findHyperlinkWords(String originalText, List<String> stringsToBeRemoved, List<HyperlinkWord> hyperlinkWords) {
        Pattern pattern = Pattern.compile(REGEX_MATCH_LINK_SYNTAX);
        Matcher matcher = pattern.matcher(originalText);

        List<String> allMatches = new ArrayList<>();
        while (matcher.find()) {
            // Each link match adds 6 entries: the whole match and then the five groups.
            for (int idx = 0; idx <= matcher.groupCount(); idx++) {
                allMatches.add(matcher.group(idx));
            }
        }

        if (allMatches.isEmpty()) return;
        if (allMatches.size() % 6 != 0) return;

        for (int idx = 0; idx < allMatches.size(); idx+=6) {
            String syntaxString = allMatches.get(idx);
            String startSyntaxString = allMatches.get(idx + 1);
            String url = allMatches.get(idx + 2);
            // A target such as "{help}" is replaced with the configured endpoint for the key
            // "help". A target without braces is kept as written.
            url = replaceLinkParameterWithConfigValueIfPossible(url);
            String colour = allMatches.get(idx + 3);
            String hyperlinkWord = allMatches.get(idx + 4);
            String endSyntaxString = allMatches.get(idx + 5);

            // The marker texts are removed and the link text is kept. For example, "[link='{help}'
            // colour='#112233']here[/link]" leaves "here", with the target and colour stored in a
            // HyperlinkWord.
            stringsToBeRemoved.add(startSyntaxString);
            stringsToBeRemoved.add(endSyntaxString);
            hyperlinkWords.add(new HyperlinkWord(hyperlinkWord, url, colour));
        }
    }

    private static String replaceLinkParameterWithConfigValueIfPossible(String s) {
        Pattern pattern = Pattern.compile(REGEX_MATCH_LINK_SYNTAX_PARAMETER);
        Matcher matcher = pattern.matcher(s);

        List<String> allMatches = new ArrayList<>();
        while (matcher.find()) {
            for (int idx = 0; idx <= matcher.groupCount(); idx++) {
                allMatches.add(matcher.group(idx));
            }
        }
        // With no placeholder the original string is returned. With one, only the first
        // placeholder's key is used, and the whole target is replaced by the configured value.
        if (allMatches.isEmpty()) return s;

        String mustache = allMatches.get(0);
        String key = allMatches.get(1);
        String value = Syretra.configManager.getContentEndPoint(key);

        return value;
    }

    /**
     * Each word is searched for starting from where the previous bold word ended, so repeated
     * words are bolded in order. The span goes on the first occurrence at or after that point.
     */
    private static SpannableString boldWords(SpannableString text, List<String> boldWords){
        SpannableString styledText = new SpannableString(text);
        String s = styledText.toString();
        int startPosition = 0;

        for (String word: boldWords) {
            int start = s.indexOf(word, startPosition);
            int end = start + word.length();
            styledText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            startPosition = end;
        }
        return styledText;
    }

    /**
     * Works like boldWords, but entries whose target is not a valid string are skipped. Each
     * remaining word gets a click handler that opens its target and a foreground colour parsed
     * from its colour text.
     */
    private static SpannableString hyperlinkWords(Context context, SpannableString text, List<HyperlinkWord> hyperlinkWords) {
        SpannableString styledText = new SpannableString(text);
        String s = styledText.toString();
        int startPosition = 0;

        for (final HyperlinkWord hyperlinkWord: hyperlinkWords) {
            if (!JavaUtil.isValidStr(hyperlinkWord.url)) continue;
            int start = s.indexOf(hyperlinkWord.word, startPosition);
            int end = start + hyperlinkWord.word.length();
            styledText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUrlWithDefaultBrowser(context, hyperlinkWord.url);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor(hyperlinkWord.colour)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            startPosition = end;
        }
        return styledText;
    }

    /**
     * Only the first occurrence of clickableWord is used, and nothing happens when it does not
     * appear. An Annotation span marks the range, and the ClickableSpan is then placed over the
     * annotation's bounds.
     */
    public static void makeWordClickable(final TextView textView, String text, String clickableWord, String colour, final IOnWordClickListener onWordClickListener){
        if (textView == null || text == null || clickableWord == null) return;
        int start = text.indexOf(clickableWord);
        int end = start + clickableWord.length();

        if (start < 0) {
            return;
        }
        SpannableString styledText = new SpannableString(text);

        Annotation annotation = new Annotation("type", "clickable");
        styledText.setSpan(annotation, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Object[] spans = styledText.getSpans(0, styledText.length(), Annotation.class);
        final String defaultColourHexCode = textView.getContext().getString(R.color.perfect_purple_dark);
        // A null colour falls back to the default string. Either value is later passed to
        // Color.parseColor in updateDrawState.
        final String colourHexCode = (colour != null) ? colour : defaultColourHexCode;
        for (Object spanningObject: spans) {
            Annotation annot = (Annotation) spanningObject;
            if (annot.getValue().toLowerCase().equals("clickable")) {
                styledText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onWordClickListener != null) {
                            onWordClickListener.onWordClick();
                        }
                    }

                    // applies the chosen colour to the clickable text
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Calling super first keeps the standard underline. Only the text colour
                        // is then overridden.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(colourHexCode));
                    }
                }, styledText.getSpanStart(annotation), styledText.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(styledText);
        // LinkMovementMethod is what sends taps on the text to the ClickableSpan's onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Holds one parsed link from the markup: the visible text, the target and the colour text.
     */
    private static class HyperlinkWord {
        public String word = "";
        public String url = "";
        public String colour = "";

        public HyperlinkWord(String word, String url, String colour) {
            this.word = word;
            this.url = url;
            this.colour = colour;
        }
    }

    /**
     * Empty content leaves the view's current text unchanged. LinkMovementMethod makes the HTML
     * anchors tappable.
     */
    public static void setTextFromHTML(TextView tv, String content) {
        if (tv == null) return;
        if (JavaUtil.isEmptyStr(content)) return;

        tv.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT));

        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A resource id of 0 is ignored, leaving the text unchanged.
     */
    public static void setTextIfNotNull(TextView tv, int resId) {
        if (tv == null) return;
        if (resId == 0) return;
        tv.setText(resId);
    }

    /**
     * Swaps which of the two views is shown. The hidden one becomes GONE, and both helpers ignore
     * null views.
     */
    public static void showAndDismissView(final View firstView, final View secondView, boolean showFirst) {
        if (showFirst) {
            showView(firstView);
            dismissView(secondView);
        } else {
            dismissView(firstView);
            showView(secondView);
        }
    }
    /**
     * Clears the text, turns off clicking and hands null to InstrumentationCallbacks.
     */
    public static void disableTextViewButton(TextView textView) {
        if (textView == null) return;
        InstrumentationCallbacks.setOnClickListenerCalled(textView, null);
        textView.setClickable(false);
        textView.setText("");
    }

    /**
     * The text is always set. Clicking is turned on only when a listener is given, so a null
     * listener leaves the previous click state.
     */
    public static void enableTextViewButton(final TextView textView, String text, final View.OnClickListener listener) {
        if (textView==null) return;
        textView.setText(text);
        if (listener==null) return;
        textView.setClickable(true);
        InstrumentationCallbacks.setOnClickListenerCalled(textView, listener);
    }
}
