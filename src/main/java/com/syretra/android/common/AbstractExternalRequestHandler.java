/*
 * Turns external requests into app navigation. Each request type logs a PromotionClick analytics
 * event, builds a list of screen names, and restarts the app from the splash screen carrying that
 * list and the promo code. navigateToList is shared state: initNavigateToForLottoHub must run
 * before a type method appends its target, and restartFromSplash reads the finished list. Every
 * launch goes through sendIntent, which subclasses can override.
 */
package com.syretra.android.common;

import android.content.Context;
import android.content.Intent;

import com.crittercism.app.Crittercism;
import com.ixdaren.analytics.Analytics;
import com.ixdaren.android.activity.RetailLocatorActivity;
import com.ixdaren.android.activity.SplashScreenActivity;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AbstractExternalRequestHandler {

	protected String DRAW_NUMBER = "drawNumber";
	protected String PROMO_CODE = "promoCode";
	protected Context context;
	protected ArrayList<String> navigateToList = new ArrayList<String>();

	public AbstractExternalRequestHandler(Context context) {
		this.context = context;
	}

	/**
	 * For the NONE product id this launches the plain splash restart and returns false, so a
	 * caller should stop its own handling when it gets false.
	 */
	protected boolean validateProductId(String productId) {
		if (LottoProductProvider.ProductType.NONE.productId.equals(productId)) {
			typeDefault();
			return false; // Not a valid product, system should perform default action.
		}
		return true;
	}

	/**
	 * Only non-null, non-empty values become pageinfo keys. Any exception from building or sending
	 * the event is logged as handled, so the navigation that follows still happens.
	 */
	protected void Analytics(String drawNumber, String promoCode, String productId, String typeId){

		try {
			HashMap<String, Object> eventRichData = new HashMap<String, Object>();
			if(drawNumber != null && !drawNumber.isEmpty()){
				eventRichData.put("pageinfo.drawNumber", drawNumber);
			}

			if(productId != null && !productId.isEmpty()){
				eventRichData.put("pageinfo.productId", productId);
			}

			if(promoCode != null && !promoCode.isEmpty()){
				eventRichData.put("pageinfo.promoCode", promoCode);
			}

			if(typeId != null && !typeId.isEmpty()){
				eventRichData.put("pageinfo.typeId", typeId);
			}
			
			Analytics.trackAction("PromotionClick", eventRichData);
		} catch (Exception e) {
			Crittercism.logHandledException(e);
		}
	}

	/**
	 * Clears first so a second request does not stack entries onto the first. The order is the
	 * chain of screens to open: splash, main, lotto hub, then any target appended afterwards.
	 */
	protected void initNavigateToForLottoHub(){
		navigateToList.clear();
		navigateToList.add("SplashScreenActivity");
		navigateToList.add("ActivityMain");
		navigateToList.add("LottoFragmentHub");
	}

	protected void restartFromSplash(String promoCode){

		Intent intent = new Intent(context, SplashScreenActivity.class);
		intent.putStringArrayListExtra("NavigateTo", navigateToList);
		// NEW_TASK with CLEAR_TASK drops the existing back stack so the splash starts a fresh
		// task. NEW_TASK is also what Android requires when context is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra(PROMO_CODE, promoCode);
		sendIntent(intent);
	}


	protected void sendIntent(Intent intent) {
		context.startActivity(intent);
	}

	protected void typeDefault() {
		Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sendIntent(intent);
	}

	public void type145StoreLocator(String promoCode) {

		Analytics(null, promoCode, null, "145");
		initNavigateToForLottoHub();
		// Example: the list ends up as SplashScreenActivity, ActivityMain, LottoFragmentHub,
		// RetailLocatorActivity.
		navigateToList.add(RetailLocatorActivity.class.getSimpleName());
		restartFromSplash(promoCode);
	}
}
