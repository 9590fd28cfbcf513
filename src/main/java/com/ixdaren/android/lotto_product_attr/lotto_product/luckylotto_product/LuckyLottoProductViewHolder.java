/*
 * Drives the Lucky Lotteries tile on the product selection screen. Each bind first runs the parent
 * bind, then asks the draw repository for the company's current lucky draws. The returned draws
 * are filtered using shared preferences and walked one by one. A LUCKYLOTTO2 draw fills the super
 * jackpot text and a LUCKYLOTTO5 draw fills the mega jackpot text, each faded in together with its
 * image. On a request error, or on any exception while handling the response, only the two images
 * fade in and the jackpot texts keep whatever they held before.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto_product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdaren.android.animation.AnimationUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.ProductSelectionViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.CompanyThemeFactory;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.LuckyDraw;
import com.ixdaren.api.model.Product;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.LuckyCurrentDrawAPIResponse;
import com.syretra.android.R;

import java.util.List;

/**
 * View holder for {@link LuckyLottoProduct} within the product selection screen.
 */

public class LuckyLottoProductViewHolder extends ProductSelectionViewHolder {

    private final TextView luckySuperDrawText;
    private final TextView luckyMegaDrawText;
    private final ImageView superDrawImage;
    private final ImageView megaDrawImage;
    /**
     * Built from the item view's context and handed to filterLuckyLottoDraws to decide which draws
     * remain.
     */
    private SharedPrefRepository sharedPrefRepository;


    public LuckyLottoProductViewHolder(View itemView) {
        super(itemView);
        luckySuperDrawText = (TextView) itemView.findViewById(R.id.text_lucky_super);
        luckyMegaDrawText = (TextView) itemView.findViewById(R.id.text_lucky_mega);
        superDrawImage = (ImageView) itemView.findViewById(R.id.image_lucky_super);
        megaDrawImage = (ImageView) itemView.findViewById(R.id.image_lucky_mega);
        sharedPrefRepository = new SharedPrefRepositoryImpl(itemView.getContext());

    }

    @Override
    protected void doBindView(Product item) {
        super.doBindView(item);
        // This is set after super.doBindView so it replaces any description the parent may have
        // applied.
        productImage.setContentDescription("Lucky Lotteries");


        // A fresh request is issued on every bind, and the views are updated later inside the
        // subscriber callbacks.
        IxdarenAPI.getLottoDrawRepository().getLuckyCurrentDraw(constractLuckyOpenDrawParameter(), new ResponseSubscriber<LuckyCurrentDrawAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable theLottThrowable) {
                // On error the images still appear, so the tile is not left blank, but no jackpot
                // text is written.
                AnimationUtil.fadeInEaseOutBack(superDrawImage);
                AnimationUtil.fadeInEaseOutBack(megaDrawImage);
            }

            @Override
            public void onSuccess(LuckyCurrentDrawAPIResponse response) {
                try {
                    // Only the draws returned by this filter are considered in the loop below.
                    List<LuckyDraw> drawResponse = LottoHelper.filterLuckyLottoDraws(response.currentDraws, sharedPrefRepository);

                    CompanyThemeFactory companyThemeFactory = LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId());
                    // The default LUCKYLOTTO2 and LUCKYLOTTO5 products decide only whether an
                    // asterisk is appended. Amount lookup and formatting use the per-draw product.
                    LottoProduct defaultLottoProduct = LottoProductProvider.getLottoProduct(LottoProductProvider.ProductType.LUCKYLOTTO2);
                    LottoProduct defaultLottoProduct5 = LottoProductProvider.getLottoProduct(LottoProductProvider.ProductType.LUCKYLOTTO5);
                    for (LuckyDraw luckyDraw : drawResponse) {

                        LottoProduct lottoProduct = LottoProductProvider.getLottoProduct(luckyDraw.productId);
                        LottoTheme lottoTheme = companyThemeFactory.getProductThemeColor(luckyDraw.productId);
                        final int color = Syretra.getAndroidHelper().getColor(lottoTheme.getTintColor());

                        // Draws of any other product id are ignored. If several draws share a
                        // type, the last one in the list wins the text.
                        if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(luckyDraw.productId)) {
                            Double jAmount = lottoProduct.getDivisionOneAmount(luckyDraw);
                            // In this branch the amount is formatted before it is checked, so
                            // homeScreenJackpotFormat may receive null. The text is displayed only
                            // when the check below passes.
                            String jackpotAmount = lottoProduct.homeScreenJackpotFormat(jAmount);
                            if (defaultLottoProduct.shouldShowDisclaimerAsterisk()) {
                                jackpotAmount = jackpotAmount + "*";
                            }
                            // The amount must exceed 1. For example, 0, 1 or null leave the super
                            // text and image untouched.
                            if (jAmount != null && jAmount > 1 && luckySuperDrawText != null) {
                                luckySuperDrawText.setText(jackpotAmount);
                                AnimationUtil.fadeInEaseOutBack(luckySuperDrawText);
                                AnimationUtil.fadeInEaseOutBack(superDrawImage);
                            }
                        } else if (LottoProductProvider.ProductType.LUCKYLOTTO5.is(luckyDraw.productId)) {
                            Double jAmount = lottoProduct.getDivisionOneAmount(luckyDraw);
                            // The mega branch applies the same rule, but checks the amount before
                            // it formats anything.
                            if (jAmount != null && jAmount > 1) {
                                String jackpotAmount = lottoProduct.homeScreenJackpotFormat(jAmount);
                                if (defaultLottoProduct5.shouldShowDisclaimerAsterisk()) {
                                    jackpotAmount = jackpotAmount + "*";
                                }
                                if (luckyMegaDrawText != null) {
                                    luckyMegaDrawText.setText(jackpotAmount);
                                    AnimationUtil.fadeInEaseOutBack(luckyMegaDrawText);
                                    AnimationUtil.fadeInEaseOutBack(megaDrawImage);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised during success handling is turned into the error path,
                    // so the images still fade in. The exception message becomes the throwable's
                    // message.
                    onError(new ResponseUtil.TheLottThrowable(e.getMessage()));
                }
            }
        });

    }

    /**
     * The request parameters carry only the current company id.
     */
    private OpenDrawParameters constractLuckyOpenDrawParameter() {

        OpenDrawParameters params = new OpenDrawParameters();
        params.id = LottoHelper.getCompanyId();
        return params;
    }

}
