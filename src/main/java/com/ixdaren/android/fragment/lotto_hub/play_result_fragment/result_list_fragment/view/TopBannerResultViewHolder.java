/*
 * Binds the top banner: the newest draw's date, a "DRAW" label, and its balls, with a background
 * and ball colours taken from the company theme for that draw's product. It does not share the
 * ResultListViewHolder base, so it resolves colours itself through LottoThemeProvider. Each bind
 * first refreshes companyId, which every theme getter reads. The getters are protected so that a
 * subclass can swap any single colour or background.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.lotto_ball_views.LottoBalls;
import com.ixdaren.api.model.DrawResult;
import com.syretra.android.R;

public class TopBannerResultViewHolder extends ProductViewHolder<DrawResult> {

    private final TextView resultDay;
    private final TextView resultMonth;
    private final TextView resultYear;
    private final TextView resultDrawNumber;
    private final LinearLayout layoutLottoBalls;
    private final LinearLayout bannerLayout;
    private LottoBalls primaryBalls;
    private LottoBalls secondaryBalls;
    /**
     * Set at the start of each bind and read by every theme getter below; it stays null until
     * doBindView has run.
     */
    private String companyId;

    public TopBannerResultViewHolder(View itemView) {
        super(itemView);
        resultDay = (TextView) itemView.findViewById(R.id.text_topbanner_result_day);
        resultMonth = (TextView) itemView.findViewById(R.id.text_topbanner_result_month);
        resultYear = (TextView) itemView.findViewById(R.id.text_topbanner_result_year);
        resultDrawNumber = (TextView) itemView.findViewById(R.id.text_topbanner_result_drawnumber);
        layoutLottoBalls = (LinearLayout) itemView.findViewById(R.id.layout_topbanner_lotto_balls);
        primaryBalls = (LottoBalls)itemView.findViewById(R.id.primary);
        secondaryBalls = (LottoBalls)itemView.findViewById(R.id.secondary);
        bannerLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout_banner);
    }
    @Override
    protected void doBindView(DrawResult item) {
        // This must come before the banner and ball colour lookups, because each of them builds
        // the theme factory from companyId.
        companyId = LottoHelper.getCompanyId();

        DrawResult drawResult = item;
        if(resultDay != null)
        resultDay.setText(DateTimeUtil.getDayofMonth(drawResult.drawDate));
        if(resultDrawNumber != null)
        resultDrawNumber.setText("DRAW " + drawResult.drawNumber);
        if(resultMonth != null)
        resultMonth.setText(DateTimeUtil.getMonth(drawResult.drawDate).toUpperCase());
        if(resultYear != null)
            resultYear.setText(DateTimeUtil.getYear(drawResult.drawDate));
        // The banner background depends on the draw's own productId, so the same holder can show
        // the theme of whichever product's draw it is given.
        if(bannerLayout != null)
            bannerLayout.setBackgroundResource(getBannerImageBackground(drawResult.productId));

        // The ball views are drawn only when the ball container exists in this layout. The primary
        // and secondary rows each take a text colour and then a fill colour, resolved through
        // getColor.
        if(layoutLottoBalls != null) {
            primaryBalls.setBalls(drawResult.primaryNumbers, Syretra.getAndroidHelper().getColor(getPrimaryBallTextColor(drawResult.productId)), Syretra.getAndroidHelper().getColor(getPrimaryBallColor(drawResult.productId)), 20);
            secondaryBalls.setBalls(drawResult.secondaryNumbers, Syretra.getAndroidHelper().getColor(getSeconderyBallTextColor(drawResult.productId)), Syretra.getAndroidHelper().getColor(getSeconderyBallColor(drawResult.productId)), 20);

        }
    }
    /**
     * Returns the theme's hero-section resource for the product, which bindView passes to
     * setBackgroundResource.
     */
    protected int getBannerImageBackground(String productId){
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getHeroSection();
    }

    /**
     * Each colour getter follows the same chain: company theme factory, then the product's theme,
     * then one attribute. The value is a resource that getColor resolves before setBalls receives
     * it.
     */
    protected int getPrimaryBallTextColor(String productId){
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getPrimaryBallTextColour();

    }

    protected int getPrimaryBallColor(String productId){
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getPrimaryBallColor();
    }

    protected int getSeconderyBallTextColor(String productId){
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getSecondaryBallTextColour();

    }

    protected int getSeconderyBallColor(String productId){
        return LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getSecondaryBallColor();
    }
}
