/*
 * Fills in the screen-specific hooks of the abstract product-selection fragment. It toggles the
 * logout row and its divider inside the base's menu view, and starts the onboarding and membership
 * card activities. It also appends a SyndiMate tile to the base's product grid layout.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.activity.MembershipCardActivity;
import com.ixdaren.android.activity.OnBoardActivity;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.widgets.products.SyndimateGridTileView;
import com.ixdaren.android.widgets.products.TileSize;
import com.syretra.android.R;

public class ProductSelectionFragment extends AbstractProductSelectionFragment {
    @Override
    public void showLogoutButton() {
        // The row and its divider are looked up and toggled together so they always share one
        // visibility.
        final LinearLayout layout = (LinearLayout) menuView.findViewById(R.id.homeLogoutLayout);
        final View divider = menuView.findViewById(R.id.homeLogoutDivider);

        AndroidHelper.showView(layout);
        AndroidHelper.showView(divider);
    }

    @Override
    public void hideLogoutButton() {
        final LinearLayout layout = (LinearLayout) menuView.findViewById(R.id.homeLogoutLayout);
        final View divider = menuView.findViewById(R.id.homeLogoutDivider);

        AndroidHelper.dismissView(layout);
        AndroidHelper.dismissView(divider);
    }

    @Override
    public void showOnBoardSlide() {
        Intent intent = new Intent(getContext(), OnBoardActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean isOnBoardSlideSupported() {
        return true;
    }

    @Override
    public void addSyndiMate(final Context context, TileSize tileSize, int currPos) {
        SyndimateGridTileView syndimate = new SyndimateGridTileView(context, currPos, tileSize);
        InstrumentationCallbacks.setOnClickListenerCalled(syndimate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSyndiMateGridTile();
            }
        });

        productGridLayout.addView(syndimate);
    }

    @Override
    public void navigateToMembershipCardScreen() {
        Intent intent = new Intent(getContext(), MembershipCardActivity.class);
        startActivityForResult(intent, IS_GET_LINKED_CARDS_API_FAILED);
        AnalyticsUtil.trackNavigation("QuickAccessMembership", "tapped");
    }
}
