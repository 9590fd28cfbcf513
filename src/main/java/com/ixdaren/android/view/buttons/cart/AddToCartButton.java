/*
 * Starts an add-to-cart flow from a button click. A confirmation sheet is built from either a
 * ticket serial number or a favourite id, and the sheet calls back with the chosen data and
 * whether to check out. The button then shows a progress fragment that injects the cart item and
 * reports success or failure back here. Either report closes the progress fragment and notifies
 * the registered callback. Clicks are wired only in onFinishInflate, so the button must be
 * inflated from XML, and outside click listeners are ignored.
 */
package com.ixdaren.android.view.buttons.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.cart.ConfirmToCartDialogFragment;
import com.ixdaren.android.fragment.lotto_hub.progress_addtocart_fragment.ProgressAddToCartFragment;
import com.ixdaren.android.viewmodels.cart.ConfirmToCartData;
import com.ixdaren.android.viewmodels.cart.ConfirmToCartDataBuilder;
import com.ixdaren.android.viewmodels.cart.IConfirmToCart;
import com.ixdaren.api.ResponseUtil;

public class AddToCartButton extends AppCompatButton implements IConfirmToCart, ProgressAddToCartFragment.IInjectToCart {
	/**
	 * Only one source is used: each setter sets the other value to -1, and a positive value
	 * selects that source in showConfirmBottomSheetFragment.
	 */
	private long ticketSerialNumber = 0;
	private int favouriteId = 0;
	private ProgressAddToCartFragment addingFrag;
	private ConfirmToCartDialogFragment confirmFrag;
	private IAddCartButton callback;

	public AddToCartButton(Context context) {
		super(context);
	}

	/**
	 * Records which path started the injection, so onInjectSuccess knows whether to ask the
	 * callback to check out.
	 */
	private boolean needToCheckout;

	public AddToCartButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AddToCartButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void addToCartAndCheckout(ConfirmToCartData data) {
		injectToCartWithUiAnimation(data);
		needToCheckout = true;
	}

	@Override
	public void addToCartOnly(ConfirmToCartData data) {
		injectToCartWithUiAnimation(data);
		needToCheckout = false;
	}

	private LocalCartItem buildCartItem(ConfirmToCartData data) {
		LocalCartItem cartItem = new ConfirmToCartDataBuilder(data).buildShoppingCartItem();
		// favouriteId is nonzero once either setter has run, since setTicketNumber sets it to -1,
		// so the flag is cleared in both cases.
		if (favouriteId != 0) {
			cartItem.purchaseAsFavourite = false;
		}
		return cartItem;
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		//override to disable
	}

	private void initListener() {
		// Registers through super because this class's own setOnClickListener does nothing.
		super.setOnClickListener(view -> onClickSelf());
	}

	private void injectToCartWithUiAnimation(ConfirmToCartData data) {
		FragmentManager fragmentManager = obtainFragmentManager();
		if (fragmentManager == null) {
			return;
		}
		// A progress fragment from an earlier request that is still attached is dismissed, so only
		// one injection is shown.
		closeAddingFragment();
		addingFrag = ProgressAddToCartFragment.newInstance(buildCartItem(data), this);
		post(() -> addingFrag.showNow(fragmentManager
				, ProgressAddToCartFragment.class.getSimpleName()));

	}

	private FragmentManager obtainFragmentManager() {
		final Context context = getContext();
		if (context instanceof AppCompatActivity) {
			return ((AppCompatActivity) context).getSupportFragmentManager();
		}
		return null;
	}

	private void onClickSelf() {
		showConfirmBottomSheetFragment();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initListener();
	}

	@Override
	public void onInjectError(ResponseUtil.TheLottThrowable error) {
		closeAddingFragment();
		if (callback == null) {
			return;
		}
		callback.onAddToCartError(error);
		needToCheckout = false;
	}

	private void closeAddingFragment() {
		if (addingFrag != null && addingFrag.isAdded()) {
			addingFrag.dismiss();
		}
	}

	@Override
	public void onInjectSuccess() {
		closeAddingFragment();
		if (callback == null) {
			return;
		}

		// After an add-only request, success just closes the progress fragment without notifying
		// the callback.
		if (needToCheckout) {
			callback.onRequestToCheckout();
			needToCheckout = false;
		}
	}

	public void setTicketNumber(long ticketSerialNumber) {
		this.ticketSerialNumber = ticketSerialNumber;
		favouriteId = -1;
	}

	public void setFavouriteId(int favouriteId) {
		this.favouriteId = favouriteId;
		this.ticketSerialNumber = -1;
	}

	public void setCallback(IAddCartButton callback) {
		this.callback = callback;
	}

	private void showConfirmBottomSheetFragment() {
		final FragmentManager fragmentManager = obtainFragmentManager();
		if (fragmentManager == null) {
			return;
		}
		if (confirmFrag != null && confirmFrag.isAdded()) {
			confirmFrag.dismiss();
		}
		// For example, after setTicketNumber(42) ticketSerialNumber is 42 and favouriteId is -1,
		// so the ticket history sheet is built. If neither value has been set, no new sheet is
		// built.
		if (ticketSerialNumber > 0) {
			confirmFrag = ConfirmToCartDialogFragment.newFromTicketHistory(this, ticketSerialNumber);
		} else if (favouriteId > 0) {
			confirmFrag = ConfirmToCartDialogFragment.newFromFavourite(this, favouriteId);
		}
		post(() -> {
			// nothing to show when neither a ticket nor a favourite has been set
			if (confirmFrag != null) {
				confirmFrag.showNow(fragmentManager, ConfirmToCartDialogFragment.class.getSimpleName());
			}
		});
	}

	public interface IAddCartButton {
		void onRequestToCheckout();

		void onAddToCartError(ResponseUtil.TheLottThrowable error);

		void onRequestToVerifyCustomer();
	}

}
