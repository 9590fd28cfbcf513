/*
 * Wraps a Bundle to store and read a MembershipCardModel under one fixed key. putCardModel returns
 * the wrapper for chaining, and toBundle returns the wrapped instance itself.
 */
package com.ixdaren.android.utility;

import android.os.Bundle;

import com.ixdaren.android.data.membership.MembershipCardModel;

public class BundleUtility {

	private final Bundle bundle;

	//default constructor, create a default bundle
	public BundleUtility() {
		this.bundle = new Bundle();
	}

	// wraps an existing bundle
	public BundleUtility(Bundle bundle) {
		this.bundle = bundle;
	}

	public static BundleUtility buildInstance(Bundle bundle) {
		return new BundleUtility(bundle);
	}


	public BundleUtility putCardModel(MembershipCardModel model) {
		//"membership-card-model" is a tag
		bundle.putSerializable("membership-card-model", model);
		return this;
	}

	public Bundle toBundle() {
		return bundle;
	}

	public MembershipCardModel getCardModel() {
		// Returns null if nothing was stored under the key.
		return (MembershipCardModel) bundle.getSerializable("membership-card-model");
	}

}
