/*
 * Models one option in the draw-count picker. A value of 0 means every draw, labelled EVERY_DRAW
 * and mapped to an Indefinitely subscription; any other value becomes a Weekly subscription capped
 * at that many draws, labelled with the count and a pluralised word. The previous draw number is
 * copied into every detail produced.
 */
package com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter;

import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.SubscriptionType;

public class SubscribeByDrawModel extends Model<SetupSubscriptionDetail> {
	public static String EVERY_DRAW = "Every Draw";
	/**
	 * Number of draws for this option; 0 is reserved for the every-draw choice.
	 */
	private int value;
	private boolean isSelected;
	private int previousDrawNo;

	public SubscribeByDrawModel(int weeklyDrawNumber, int previousDrawNo, boolean isSelected) {
		this.value = weeklyDrawNumber;
		this.isSelected = isSelected;
		this.previousDrawNo = previousDrawNo;
	}

	@Override
	public String mapToString() {
		if (value == 0) {
			return EVERY_DRAW;
		}
		// The label is the count followed by the word from JavaUtil.pluralStr for that count.
		return value + JavaUtil.pluralStr(value, " Draw", false);
	}

	@Override
	public SetupSubscriptionDetail mapToValue() {
		SetupSubscriptionDetail subscriptionDetail = new SetupSubscriptionDetail();
		if (value == 0) {
			subscriptionDetail.type = SubscriptionType.Indefinitely;
		} else {
			subscriptionDetail.type = SubscriptionType.Weekly;
			// maxDrawCount is set only for Weekly; Indefinitely leaves it at its default.
			subscriptionDetail.maxDrawCount = value;
		}
		subscriptionDetail.previousDrawNo = previousDrawNo;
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

}
