/*
 * Binds a real lotto product tile and can load its next open draw to fill in the draw day and the
 * top-division jackpot. doBindView sets the logo from the company theme for the product id.
 * updateProductDetails is given the jackpot TextView and fetches at most one draw for this product
 * only. On success, the first draw is handed to the product's rules for day and amount. Any
 * failure, including an empty or missing draw list, resets both texts to their default wording.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.Product;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;
import com.syretra.android.R;

import java.util.ArrayList;

public class ProductSelectionViewHolder extends ProductViewHolder<Product> {
    protected final ImageView productImage;
    /**
     * May be null if the layout has no text_next_draw, so each setter checks it first.
     */
    protected TextView nextDrawTextView;
    protected String productId;

    public ProductSelectionViewHolder(View itemView) {
        super(itemView);
        nextDrawTextView = (TextView) itemView.findViewById(R.id.text_next_draw);
        productImage = (ImageView) itemView.findViewById(R.id.image_lotto_icon);
    }

    @Override
    protected void doBindView(Product product) {
        productImage.setContentDescription(product.fullProductName);

        String companyId = LottoHelper.getCompanyId();
        productId = getProductId();
        itemView.setBackgroundResource(getProductTileBackgroundRes());
        productImage.setImageResource(getProductImageRes(companyId, productId));
    }

    /**
     * Reads the id from the base class's data field. Overriding this also changes the product
     * filter of the draw request.
     */
    protected String getProductId() {
        return data.id;
    }

    /**
     * Goes from the company theme factory to this product's theme colours, then returns their
     * round logo drawable id.
     */
    private int getProductImageRes(String companyId, String productId) {
        return LottoThemeProvider.getCompanyThemeFactory(companyId)
                .getProductThemeColor(productId)
                .getProductRoundLogoDrawRes();
    }

    /**
     * The response arrives later through the subscriber. The same TextView is passed into both
     * callbacks so the result lands on the view that asked for it.
     */
    protected void updateProductDetails(final TextView drawAmountTextView) {
        IxdarenAPI.getLottoDrawRepository().getLottoDraws(Syretra.configManager.isNewDrawsAPIEnabled(), constructOpenDrawParameter(), new ResponseSubscriber<ProductDrawAPIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable throwable) {
                        onErrorReceivingProductDetails(drawAmountTextView);
                    }

                    @Override
                    public void onSuccess(ProductDrawAPIResponse response) {
                        onReceiveGetLottoDrawsResponse(response, drawAmountTextView);
                    }
                });
    }

    private void onReceiveGetLottoDrawsResponse(ProductDrawAPIResponse response, TextView drawAmountTextView) {
        // Any exception here, such as get(0) on an empty draws list, is logged as handled and then
        // treated like an API error.
        try{
            final Draw draw = response.draws.get(0);

            onReceiveLottoProductFirstDraw(drawAmountTextView, draw);
        } catch (Exception e) {
            Crittercism.logHandledException(e);
            onErrorReceivingProductDetails(drawAmountTextView);
        }
    }

    /**
     * The product is resolved from the draw's own product id, and its rules then format both the
     * day and the amount.
     */
    protected void onReceiveLottoProductFirstDraw(TextView drawAmountTextView, Draw draw) {
        LottoProduct lottoProduct = LottoProductProvider.getLottoProduct(draw.productId);

        setNextDrawDay(draw, lottoProduct);
        setDiv1Amount(draw, lottoProduct, drawAmountTextView);
    }

    protected void onErrorReceivingProductDetails(TextView drawAmountTextView) {
        setNextDrawTextToDefaultStates();
        setDrawAmountTextToDefaultStates(drawAmountTextView);
    }

    /**
     * Only amounts above 1 are shown. The formatted amount gets a trailing asterisk if the product
     * wants a disclaimer. Null, 0 or exactly 1 fall back to the announced-soon text. A null
     * TextView with a valid amount does nothing.
     */
    protected void setDiv1Amount(final Draw draw, LottoProduct lottoProduct, final TextView drawAmountTextView) {
        final Double drawAmount = lottoProduct.getDivisionOneAmount(draw);

        if (null != drawAmount && drawAmount > 1) {
            if (drawAmountTextView != null) {
                String curTextAmount = lottoProduct.homeScreenJackpotFormat(drawAmount);

                // jackpot amount
                if (lottoProduct.shouldShowDisclaimerAsterisk()) {
                    curTextAmount = curTextAmount + "*";
                }

                drawAmountTextView.setText(curTextAmount);

                AnimationUtil.fadeInEaseOutBack(drawAmountTextView);
            }
        } else { // for empty jackpot
            setDrawAmountTextToDefaultStates(drawAmountTextView);
        }
    }

    private void setNextDrawDay(Draw draw, LottoProduct lottoProduct) {
        final String nextDrawDay = lottoProduct.getProductDaysOfWeek(draw);

        // If JavaUtil rejects the day string, the generic next-draw label is shown instead.
        if (JavaUtil.isValidStr(nextDrawDay)) {
            setNextDrawDayText(nextDrawDay);
        } else {
            setNextDrawTextToDefaultStates();
        }
    }

    protected void setNextDrawDayText(String nextDrawDay) {
        if (nextDrawTextView != null) {
            nextDrawTextView.setVisibility(View.VISIBLE);
            nextDrawTextView.setText(nextDrawDay);
        }
    }

    private void setDrawAmountTextToDefaultStates(TextView drawAmountTextView) {
        if (drawAmountTextView != null) {
            drawAmountTextView.setText(R.string.announced_soon_text);

            AnimationUtil.fadeInEaseOutBack(drawAmountTextView);
        }
    }

    private void setNextDrawTextToDefaultStates() {
        if (nextDrawTextView != null) {
            nextDrawTextView.setVisibility(View.VISIBLE);
            nextDrawTextView.setText(R.string.next_draw_text);
        }
    }

    /**
     * Asks for at most one open draw, filtered to this tile's product under the current company
     * id. This is why the success path reads only index 0.
     */
    public OpenDrawParameters constructOpenDrawParameter() {
        OpenDrawParameters openDrawParameters = new OpenDrawParameters();
        openDrawParameters.id = LottoHelper.getCompanyId();
        openDrawParameters.maxDrawCount = 1;
        openDrawParameters.productFilter = new ArrayList<String>();
        openDrawParameters.productFilter.add(getProductId());
        return openDrawParameters;
    }

    private int getProductTileBackgroundRes() {
        return R.drawable.white_bg;
    }

}
