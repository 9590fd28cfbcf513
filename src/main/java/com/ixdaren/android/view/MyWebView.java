/*
 * WebView that fires a one-time callback once the user scrolls to within 10px of the bottom of its
 * content. The listener is cleared after firing, so it must be set again to be told a second time.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {
    private MyWebViewCallbackListener myWebViewCallbackListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // Compares the scaled content height with the visible bottom edge. Content 1000 at density
        // 2 gives 2000, and height 800 with top 1195 leaves 5, which is within 10, so it fires.
        if (getScaledContentHeight() - (getHeight() + t) <= 10) {
            if (myWebViewCallbackListener != null) {
                myWebViewCallbackListener.onScrollBottom();
                // Cleared after the first call so later scroll events in the bottom zone do not
                // repeat the callback.
                myWebViewCallbackListener = null;
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface MyWebViewCallbackListener {
        void onScrollBottom();
    }

    public void setMyWebViewCallbackListener(MyWebViewCallbackListener myWebViewCallbackListener) {
        this.myWebViewCallbackListener = myWebViewCallbackListener;
    }

    public float getScaledContentHeight() {

        // getContentHeight is in unscaled units, so it is multiplied by the display density to
        // compare with view pixels.
        return getContentHeight() * getResources().getDisplayMetrics().density;
    }

}
