/*
 * Produces BallData for one product, taking text and ball colours from the product's theme. Every
 * ball gets the detail-view margin and diameter, which are read once when the builder is made. The
 * caller picks the colour role (plain, primary, secondary or transparent), and each call returns a
 * new BallData.
 */
package com.ixdaren.android.widgets.ticket.game_display;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketBetExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.widgets.lotto_balls.lotto_ball_size.LottoBallSize;
import com.syretra.android.R;

public class BallDataBuilder {
  private final int ballDiameterDp;
  private final int ballMarginDp;
  protected final CompanyProduct product;

  public BallDataBuilder(CompanyProduct product) {
    this.product = product;
    // Size is fixed for the builder's lifetime, so balls for another view size need a different
    // source.
    ballMarginDp = LottoBallSize.DetailView.getBallMargin();
    ballDiameterDp = LottoBallSize.DetailView.getBallDiameter();
  }

  /**
   * Reads only the company id from the summary and the product id from the bet. The details, the
   * draw flag and the draw number are not read here, so colouring against winning numbers is left
   * to the caller.
   */
  public static BallDataBuilder buildFrom(TicketSummaryExtended sumExt, TicketDetailsExtended detailExt, TicketBetExtended betExt, boolean isMultiSingleDraw, int drawNum) {
    CompanyProduct product = new CompanyProduct(sumExt.getTicketSummary().companyId, betExt.getTicketBet().productID);
    return new BallDataBuilder(product);
  }

  /**
   * Protected so that subclasses can choose colours themselves. Text colour comes before ball
   * colour, matching BallData's short constructor.
   */
  protected BallData buildBall(int intValue, int textColorResId, int ballColorResId) {
    return new BallData(intValue, ballMarginDp, ballDiameterDp, textColorResId, ballColorResId);
  }

  public BallData buildPlainColorBall(int intValue) {
    return buildBall(intValue, product.getProductTheme().getNotWonBallTextColour(), product.getProductTheme().getNotWonBallColour());
  }

  /**
   * A power-hit ball shows the fixed label "PH" with value 0 instead of a selected number, in the
   * not-won colours.
   */
  public BallData buildPlainColorPowerHitBall() {
    final LottoTheme thm = product.getProductTheme();
    return new BallData(0, "PH", ballMarginDp, ballDiameterDp, thm.getNotWonBallTextColour(), thm.getNotWonBallColour());
  }

  public BallData buildPrimaryColorBall(int intValue) {
    return buildBall(intValue, product.getProductTheme().getPrimaryBallTextColour(), product.getProductTheme().getPrimaryBallColor());
  }

  public BallData buildSecondaryColorBall(int intValue) {
    final LottoTheme thm = product.getProductTheme();
    return buildBall(intValue, thm.getSecondaryBallTextColour(), thm.getSecondaryBallColor());
  }

  public BallData buildSecondaryColorPowerHitBall() {
    final LottoTheme thm = product.getProductTheme();
    return new BallData(0, "PH", ballMarginDp, ballDiameterDp, thm.getSecondaryBallTextColour(), thm.getSecondaryBallColor());
  }

  /**
   * Uses fixed black text on a transparent ball instead of theme colours, so the number reads as
   * plain text, as for a row's game number.
   */
  public BallData buildTransparentBall(int intValue) {
    return buildBall(intValue, R.color.black, R.color.transparent);
  }
}
