package com.ixdaren.base_activity_refactor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Helpers shared by the legacy activities.
 */
public class GeneralUtilRefactor {

    /**
     * The shared link handling of the app's web views: an http or https link opens outside the app.
     *
     * @return true when the link was taken here, false to let the WebView load it
     */
    public static boolean overrideUrlLoading(WebView view, String url, Activity activity) {
        try {
            if (url != null && url.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
