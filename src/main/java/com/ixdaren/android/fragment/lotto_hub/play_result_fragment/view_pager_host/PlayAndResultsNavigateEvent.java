package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

/**
 * Navigate to {@link PlayAndResultsFragment}.
 */
public class PlayAndResultsNavigateEvent extends NavigateEvent {

    private final String productId;
    private final String productName;
    private  boolean resultMode;

    public PlayAndResultsNavigateEvent(String productId, String productName) {
        // By default the Play tab opens first.
        this(productId, productName, false);
    }

    /**
     * Constructor.
     *
     * @param productId    The product id of event.
     * @param productName  The product name of the product.
     * @param isResultMode Whether the results tab is shown first.
     */
    public PlayAndResultsNavigateEvent(String productId, String productName, boolean isResultMode) {
        this.productId = productId;
        this.productName = productName;
        this.resultMode=isResultMode;

    }

    @Override
    public void navigate(FragmentManager fm, int containerId) {

        PlayAndResultsFragment fragment = PlayAndResultsFragment.newInstance(productId, productName, resultMode);

        // animationMode and addToBackStack are inherited from NavigateEvent and control how the
        // fragment is shown.
        ShowFragmentUtil.showFragment(fragment, fm, containerId, this.animationMode, this.addToBackStack);
    }
}
