/*
 * Models one option in the jackpot picker, with two meanings of value chosen by product type. For
 * TATTSLOTTO, value holds a SubscriptionType ordinal that selects superdraws, megadraws or both,
 * each with a fixed label. For any other product, value is a jackpot threshold, labelled as a
 * formatted amount followed by " and over" and mapped to a Jackpot subscription carrying that
 * amount.
 */
package com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.SubscriptionType;

public class SubscribeByJackpotModel extends Model<SetupSubscriptionDetail> {
	/**
	 * Either a SubscriptionType ordinal or a jackpot amount, depending on productType.
	 */
	private long value;
	private boolean isSelected;
	private int previousDrawNo;
	private LottoProductProvider.ProductType productType;
	private String SUPERDRAWS = "Superdraws";
	private String MEGADRAWS = "Megadraws";
	private String SUPER_AND_MEGA = "Superdraw and Megadraw";

	public SubscribeByJackpotModel(long value, int previousDrawNo, boolean isSelected, LottoProductProvider.ProductType productType) {
		this.value = value;
		this.isSelected = isSelected;
		this.previousDrawNo = previousDrawNo;
		this.productType = productType;
	}

	@Override
	public String mapToString() {
		if (isIxdarenLotto()) {
			// Any value other than the SuperDraw or MegaDraw ordinal falls through to the combined
			// option.
			if (value == SubscriptionType.SuperDraw.ordinal()) {
				return SUPERDRAWS;
			} else if (value == SubscriptionType.MegaDraw.ordinal()) {
				return MEGADRAWS;
			} else {
				return SUPER_AND_MEGA;
			}
		} else {
			return createJackpotText(value);
		}
	}

	@Override
	public SetupSubscriptionDetail mapToValue() {
		SetupSubscriptionDetail subscriptionDetail = new SetupSubscriptionDetail();
		// Copied for both product kinds before the type is chosen.
		subscriptionDetail.previousDrawNo = previousDrawNo;
		if (isIxdarenLotto()) {
			if (value == SubscriptionType.SuperDraw.ordinal()) {
				subscriptionDetail.type = SubscriptionType.SuperDraw;
			} else if (value == SubscriptionType.MegaDraw.ordinal()) {
				subscriptionDetail.type = SubscriptionType.MegaDraw;
			} else {
				// Same fall-through rule as mapToString, so the label and the produced type always
				// agree.
				subscriptionDetail.type = SubscriptionType.SuperdrawAndMegadraw;
			}
		} else {
			subscriptionDetail.type = SubscriptionType.Jackpot;
			// jackpotAmount is filled only for the Jackpot type.
			subscriptionDetail.jackpotAmount = value;
		}
		return subscriptionDetail;
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	private boolean isIxdarenLotto() {
		return productType == LottoProductProvider.ProductType.TATTSLOTTO;
	}

	public long getValue() {
		return value;
	}

	/**
	 * Formats the amount with CurrencyUtil.FormatCurrencySmartK using the fixed arguments shown;
	 * the long value is widened to double when passed in.
	 */
	public static String createJackpotText(double amount) {
		return CurrencyUtil.FormatCurrencySmartK(
				amount, 0, 0, 0, 0, true) + " and over";
	}
}
