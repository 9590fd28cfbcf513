/*
 * Holds what one purchase option row shows and where it leads. Each constructor fills one of two
 * title and description forms: string resource ids, or the deprecated plain strings. Both also set
 * the image resource, the background drawable and the NavigateEvent for a tap.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment;

import android.graphics.drawable.Drawable;

import com.ixdaren.android.fragment.NavigateEvent;

public class PurchaseOptionsViewModel {
	/**
	 * Both ids stay 0 when the String constructor is used, and title and description stay null
	 * when the id constructor is used.
	 */
	public int titleRes = 0;
	public int descriptionRes = 0;

	@Deprecated
	public String title;
	public int imageResource;
	@Deprecated
	public String description;

	public Drawable backgroundDrawable;
	public NavigateEvent navigateEvent;

	public PurchaseOptionsViewModel(int titleRes, int descriptionRes, Drawable backgroundDrawable, int imageResource,
			NavigateEvent navigateEvent) {
		this.titleRes = titleRes;
		this.descriptionRes = descriptionRes;
		this.backgroundDrawable = backgroundDrawable;
		this.navigateEvent = navigateEvent;
		this.imageResource = imageResource;
	}

	public PurchaseOptionsViewModel(String title, String description, Drawable backgroundDrawable, int imageResource,
			NavigateEvent navigateEvent) {
		this.title = title;
		this.description = description;
		this.backgroundDrawable = backgroundDrawable;
		this.navigateEvent = navigateEvent;
		this.imageResource = imageResource;
	}
}
