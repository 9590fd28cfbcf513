/*
 * A web-view screen that shows prize payment information. The base web-view fragment reads the
 * page URL, cookie, title and top-bar colours from the getters this class overrides. One boolean
 * argument records whether the screen was opened from the account area. When it was not, the
 * bottom bar is switched off each time the fragment starts.
 */
package com.ixdaren.android.fragment.account_hub.prize_payment_info_webview_fragment;

import android.os.Bundle;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.base_webview_fragment.view.BaseWebViewFragment;
import com.syretra.android.R;
import com.syretra.android.common.AppConstants;

public class PrizePaymentInfoWebviewFragment extends BaseWebViewFragment {

    /**
     * Android re-creates fragments through a public no-argument constructor and then restores
     * their saved arguments. This constructor must therefore stay, even though it sets no
     * arguments itself.
     */
    public PrizePaymentInfoWebviewFragment() {
    }

    /**
     * The flag is kept in the arguments bundle rather than in a field, so it survives re-creation
     * of the fragment.
     */
    public PrizePaymentInfoWebviewFragment(boolean isFromAccount) {
        Bundle args = new Bundle();
        args.putBoolean(AppConstants.IntentKey.IS_FROM_ACCOUNT, isFromAccount);
        setArguments(args);
    }

    public static PrizePaymentInfoWebviewFragment newInstance(boolean isFromAccount) {
        return new PrizePaymentInfoWebviewFragment(isFromAccount);
    }
    @Override
    public void onStart() {
        super.onStart();
        // requireArguments throws if no bundle was ever set. If the key is missing, getBoolean
        // returns false, and the bottom bar is then hidden.
        if (!requireArguments().getBoolean(AppConstants.IntentKey.IS_FROM_ACCOUNT)) {
            setBottomBar(false);
        }
    }

    @Override
    public String getClassNameTag() {
        return getClass().getSimpleName();
    }

    @Override
    public String getUrl() {
        // The URL is looked up from configuration under a content-endpoint key, not built in code.
        return Syretra.configManager.getContentEndPoint("PrizePaymentInfo");
    }

    @Override
    public String getCookie() {
        return null;
    }

    @Override
    public String getTitle() {
        // The title is a fixed English literal, not a string resource, so it is not localised.
        return "Payment Information";
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.default_account_fg_color;
    }
    @Override
    public int getTopBarColor() {
        return R.color.default_account_bg_color;
    }

}
