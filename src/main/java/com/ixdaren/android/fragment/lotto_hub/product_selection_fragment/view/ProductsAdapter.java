/*
 * Adapts the product grid, mixing real lotto products with pseudo entries for scanning, SyndiMate
 * and the responsibility banner. onGetItemViewType turns each pseudo entry's position into a
 * special view type and stores it in a field. getViewHolder then compares incoming types against
 * those fields to pick a layout, so a type must be computed before its holder is created. Tile
 * height is computed once from the list view's size and applied to the holders the presenter
 * selects. Clicks are forwarded to the presenter with the product's id and full name.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.ProductSelectionMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

import java.util.List;

public class ProductsAdapter extends ProductListAdapter<Product> {
    private final Context context;
    private final ProductSelectionMVP.PresenterOps presenter;

    /**
     * Written by onGetItemViewType and read by getViewHolder. Each field holds the type last
     * produced for its pseudo entry.
     */
    private int viewType_scan;
    private int viewTypeSyndiMate;
    private int viewType_playResponsibly;

    private int heightProductDivider;
    private int productTileHeight;
    private int heightRespBanner;
    private int heightScan;
    /**
     * The most recently created SyndiMate holder, kept so onResume and onPause can start and stop
     * its avatar cycling.
     */
    private SyndiMateProductViewHolder syndiMateProductViewHolder;
    /**
     * Must be set before the first tuneViewHolder call, because the tile height reads this view's
     * width and height.
     */
    private RecyclerView mProductView;

    private static final double GRID_COLUMN_PER_SCREEN = 2.0;
    private static final int NUM_OF_FIXED_HEIGHT_TILES = 2;
    private static final int GRID_MIN_HEIGHT = 130; // in DPs

    public ProductsAdapter(Context context, ProductSelectionMVP.PresenterOps presenter, List<Product> products) {
        super(products);
        this.context = context;
        this.presenter = presenter;

        heightScan = (int) context.getResources().getDimension(R.dimen.scan_height);
        heightRespBanner = (int) context.getResources().getDimension(R.dimen.responsibility_banner_height);
        heightProductDivider = (int) context.getResources().getDimension(R.dimen.product_divider_height);
    }

    public void setmProductView(RecyclerView mProductView) {
        this.mProductView = mProductView;
    }

    public void onResume() {
        if (syndiMateProductViewHolder != null) {
            syndiMateProductViewHolder.playAvatarAnimation();
        }
    }

    public void onPause() {
        if (syndiMateProductViewHolder != null) {
            syndiMateProductViewHolder.stopAvatarAnimation();
        }
    }

    @Override
    protected ProductViewHolder<Product> getViewHolder(ViewGroup parent, LottoProductProvider.ProductType productType, int viewType) {
        ProductViewHolder holder;
        if(viewType == viewType_scan){

            View view = LayoutInflater.from(context).inflate(R.layout.scan_your_ticket, parent, false);
            holder = new ScanProductViewHolder(view);
        } else if(viewType == viewTypeSyndiMate){

            View view = LayoutInflater.from(context).inflate(R.layout.syndi_mate_product_grid, parent, false);
            holder = new SyndiMateProductViewHolder(view);
            syndiMateProductViewHolder = (SyndiMateProductViewHolder) holder;
        } else if(viewType == viewType_playResponsibly){

            View view = LayoutInflater.from(context).inflate(R.layout.version_responsibility_banner, parent, false);
            holder = new PlayResponsiblyPseudoProductViewHolder(view);
        }  else if (productType == null) {
            holder = getProductsViewHolder(parent);
        } else {
            holder = LottoProductProvider
                    .getLottoProduct(productType)
                    .getProductsViewHolder(parent);
        }
        return holder;
    }


    @Override
    public void setViewHolderOnClickListener(final ProductViewHolder viewHolder) {
        InstrumentationCallbacks.setOnClickListenerCalled(viewHolder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Product product = (Product) viewHolder.getData();

                presenter.onListItemClick(product.id, product.fullProductName);
            }
        });
    }

    @Override
    protected int onGetItemViewType(int position) {
        if(data.get(position).id.equals(LottoProductProvider.PseudoProductType.SCAN.id)){
            viewType_scan = LottoProductProvider.createSpecialProductTypeAtPosition(position);
            return viewType_scan;
        } else if(data.get(position).id.equals(LottoProductProvider.PseudoProductType.SYNDIMATE.id)){
            viewTypeSyndiMate = LottoProductProvider.createSpecialProductTypeAtPosition(position);
            return viewTypeSyndiMate;
        } else if(data.get(position).id.equals(LottoProductProvider.PseudoProductType.RESPONSIBILITYBANNER.id)){
            viewType_playResponsibly = LottoProductProvider.createSpecialProductTypeAtPosition(position);
            return viewType_playResponsibly;
        } else {
            return LottoProductProvider.getProductTypeAtOrdinal(data.get(position).id);
        }

    }

    @Override
    protected void tuneViewHolder(ProductViewHolder holder) {
        if(productTileHeight == 0){
            productTileHeight = getProductTileHeight();
        }
        if(presenter.isSetHeightRequired(((Product)holder.getData()).id)){
            setViewHolderHeight(holder);
        }
    }

    private void setViewHolderHeight(ProductViewHolder holder) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                productTileHeight);

        holder.itemView.setLayoutParams(params);
    }

    /**
     * Banner and scan heights are subtracted from the list height. Rows count the entries beyond
     * the two fixed-height tiles, two per row, rounded half up. For example, 7 entries give
     * (7-2)/2.0+0.5 = 3 rows, and 2 or fewer entries give 1 row. The bound is the smaller of the
     * list width and GRID_MIN_HEIGHT converted to pixels. A row share taller than the bound loses
     * one divider height; otherwise the bound itself is used.
     */
    private int getProductTileHeight() {
        int availableHeight = mProductView.getHeight() - (heightRespBanner + heightScan);
        int screenWidth = mProductView.getWidth();
        int productTileHeight = 0;

        int numRows = data.size() > NUM_OF_FIXED_HEIGHT_TILES? (int)((data.size() - NUM_OF_FIXED_HEIGHT_TILES)/GRID_COLUMN_PER_SCREEN + 0.5): 1;
        productTileHeight = availableHeight/numRows;
        int maxTileHeight = Syretra.getAndroidHelper().dpToPx(GRID_MIN_HEIGHT);
        if(maxTileHeight < screenWidth){
            screenWidth = maxTileHeight;
        }

        if(productTileHeight > screenWidth){
            productTileHeight = productTileHeight - heightProductDivider;
        } else {
            productTileHeight = screenWidth;
        }

        return productTileHeight;
    }


    /**
     * Inflates the no-jackpot grid layout, sets its icon's content description through I18nHelper,
     * and wraps it in a holder whose bind does nothing.
     */
    private ProductViewHolder getProductsViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.mtp_products_grid_no_jackpot, parent, false);
        ((ImageView)itemView.findViewById(R.id.image_lotto_icon)).setContentDescription(I18nHelper.getContentDesc("scan your ticket"));
        return new ScanProductViewHolder(itemView);
    }

}
