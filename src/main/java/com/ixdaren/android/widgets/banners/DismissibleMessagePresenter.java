/*
 * Colours the banner from the company theme's tint for the product. It then looks up the product's
 * entry in the play-list notification config for the current jurisdiction and pushes the message,
 * dismissibility and optional link to the view before asking it to redraw. Dismissal stores the
 * product id as dismissed through the same notification util.
 */
package com.ixdaren.android.widgets.banners;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.JurisdictionNotifictionsUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.NotificationProductConfigEntry;
import com.ixdaren.api.model.response.ConfigAPIResponse;

public class DismissibleMessagePresenter implements IDismissibleMessageMvp.Presenter.ForView {

	private final IDismissibleMessageMvp.View view;
	private JurisdictionNotifictionsUtil util;
	private String productId;

	DismissibleMessagePresenter( IDismissibleMessageMvp.View view ){
		this.view = view;
	}

	@Override public void setMessageDismissed() {
		// Needs setup to have run with a non-null config and util; otherwise util is null here.
		util.addDismissedProductId( productId );
	}

	@Override public void setup(SharedPrefRepository spr, String productId) {
		ConfigAPIResponse config = Syretra.configManager.getConfig();
		this.productId = productId;

		// One tint colour yields both values below: a translucent background and a darkened
		// foreground.
		int tintColorResId = LottoThemeProvider.getCompanyThemeFactory( LottoHelper.getCompanyId() )
				.getProductThemeColor( productId ).getTintColor();
		int backgroundTransparent = LottoHelper.createTransparentColorValue( Syretra.getAndroidHelper().getColor( tintColorResId ) );
		int foregroundDarken = LottoHelper.darkenColor( Syretra.getAndroidHelper().getColor( tintColorResId ) );

		view.setBackgroundColor( backgroundTransparent );
		view.setForegroundColor( foregroundDarken );

		// Colours are applied before this check, so with no config the view is themed but never
		// receives a message and stays hidden.
		if( config == null ) return;

		util = JurisdictionNotifictionsUtil.buildInstanceFrom( spr, config.getPlayListNotifications(), Syretra.getJurisdictionId() );

		if( util == null ) return;

		NotificationProductConfigEntry entry = util.getEntryWithLogic( productId );
		if( entry == null ) return;

		view.setMessage( entry.getMessage() );
		view.setDismissible( entry.isDismissible() );
		// A null or empty URL skips setUrl, so no link prompt is appended.
		if( entry.getUrl() != null && !entry.getUrl().equals("") ) view.setUrl( entry.getUrl() );
		view.updateUi();
	}
}
