/*
 * RecyclerView adapter for the standard-entry purchase options of one draw. Rows come from the
 * base ProductListAdapter's model list, and every row holder is created by the product that
 * draw.productId resolves to. A tap forwards the row's navigate event to the fragment callback
 * listener, which performs the screen change.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.standard_purchase_fragment.view;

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

public class StandardEntryAdapter extends ProductListAdapter<PurchaseOptionsViewModel> {

    private Draw draw;
    private FragmentCallbackListener fragmentCallbackListener;

    public StandardEntryAdapter(Draw draw,
                                List<PurchaseOptionsViewModel> productViewModels,
                                FragmentCallbackListener fragmentCallbackListener) {
        super(productViewModels);
        this.draw = draw;
        this.fragmentCallbackListener = fragmentCallbackListener;
    }


    @Override
    protected ProductViewHolder<PurchaseOptionsViewModel> getViewHolder(ViewGroup parent,
                                                                        LottoProductProvider.ProductType productType,
                                                                        int viewType) {

        // productType and viewType are ignored: the holder depends only on the draw's product, so
        // all rows use the same product-specific layout.
        ProductViewHolder vh = LottoProductProvider.getLottoProduct(draw.productId).getPurchaseOptionsViewHolder(parent);

        return vh;
    }

    @Override
    public void setViewHolderOnClickListener(final ProductViewHolder productViewHolder) {

        InstrumentationCallbacks.setOnClickListenerCalled(productViewHolder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The model is read at click time rather than captured when the listener is set,
                // so a recycled holder navigates with whatever model is bound to it now; null
                // means nothing is bound yet and the tap is ignored.
                PurchaseOptionsViewModel viewModel = (PurchaseOptionsViewModel) productViewHolder.getData();
                if(viewModel != null) {
                    fragmentCallbackListener.navigateTo(viewModel.navigateEvent);
                }

            }
        });

    }
}
