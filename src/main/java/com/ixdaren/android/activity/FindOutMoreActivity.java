/*
 * Shows the FindoutMoreFragment for a product and purchase type passed as string extras through
 * newIntent, and records an analytics entry for the product when the screen is created.
 */
package com.ixdaren.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.fragment.activity_signleton_fragment.findout_more_fragment.FindoutMoreFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;

public class FindOutMoreActivity extends ActivityBase {
    private static final String PRODUCT_ID = "product_id";
    private static final String PURCHASE_TYPE = "purchase_type";

    /**
     * Both values are stored as string extras; if a key is absent, onCreate reads null.
     */
    public static Intent newIntent(Context context, String productId, String purchaseType){
        Intent intent = new Intent(context, FindOutMoreActivity.class);
        intent.putExtra(PRODUCT_ID, productId);
        intent.putExtra(PURCHASE_TYPE, purchaseType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String productId = getIntent().getStringExtra(PRODUCT_ID);
        String purchaseType = getIntent().getStringExtra(PURCHASE_TYPE);
        showDefaultFragment(productId, purchaseType);
        AnalyticsUtil.aboutSystemEntries(productId);
    }

    private void showDefaultFragment(String productId, String purchaseType) {
        // The fragment is placed into containerContent with no animation.
        ShowFragmentUtil.showFragment(FindoutMoreFragment.newInstance(productId, purchaseType),
                                        getSupportFragmentManager(),
                                        R.id.containerContent,
                                        FragmentAnimationUtil.AnimationMode.NONE,
                                        false);
    }
}
