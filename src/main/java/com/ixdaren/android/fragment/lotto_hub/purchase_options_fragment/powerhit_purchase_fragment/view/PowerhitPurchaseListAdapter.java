/*
 * Recycler adapter for the Powerhit purchase options. It passes the option list to
 * ProductListAdapter and asks the product registered for the draw's productId for each view
 * holder. Every row has view type 0. A tap on a row reads the model bound to that holder and
 * forwards its NavigateEvent to the fragment callback listener.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.powerhit_purchase_fragment.view;

import android.view.View;
import android.view.ViewGroup;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.PurchaseOptionsViewModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Draw;

import java.util.List;

public class PowerhitPurchaseListAdapter extends ProductListAdapter<PurchaseOptionsViewModel> {
	private FragmentCallbackListener fragmentCallbackListener;
	private Draw draw;

	public PowerhitPurchaseListAdapter(Draw draw, List<PurchaseOptionsViewModel> purchaseOptions,
			FragmentCallbackListener fragmentCallbackListener) {
		super(purchaseOptions);
		this.draw = draw;
		this.fragmentCallbackListener = fragmentCallbackListener;
	}

	@Override
	protected ProductViewHolder<PurchaseOptionsViewModel> getViewHolder(ViewGroup parent,
			LottoProductProvider.ProductType productType, int viewType) {
		// productType and viewType are not consulted; the holder always comes from the product of
		// the draw given at construction.
		return LottoProductProvider.getLottoProduct(draw.productId).getPurchaseOptionsViewHolder(parent);
	}

	@Override
	public void setViewHolderOnClickListener(final ProductViewHolder productViewHolder) {
		InstrumentationCallbacks.setOnClickListenerCalled(productViewHolder.itemView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The model is read at tap time, so a recycled holder navigates for the row it
				// currently shows; a null model makes the tap do nothing.
				PurchaseOptionsViewModel data = ((PurchaseOptionsViewModel) productViewHolder.getData());
				if (data != null) {
					fragmentCallbackListener.navigateTo(data.navigateEvent);
				}
			}
		});
	}

	@Override
	protected int onGetItemViewType(int position) {
		// Every row shares one view type, so holders of any row can be recycled for any other.
		return 0;
	}
}
