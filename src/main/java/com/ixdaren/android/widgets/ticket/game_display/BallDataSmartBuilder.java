package com.ixdaren.android.widgets.ticket.game_display;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketBetExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;

/** Intelligent builder of ball data */
class BallDataSmartBuilder extends BallDataBuilder {
  private final TicketBetExtended betExt;
  private final TicketDetailsExtended detailExt;
  private final TicketWinningNumberExtended winNumExt;

  BallDataSmartBuilder(TicketSummaryExtended sumExt, TicketDetailsExtended detailExt, TicketBetExtended betExt, boolean multi, int drawNum) {
    super(new CompanyProduct(sumExt.getTicketSummary().companyId, betExt.getTicketBet().productID));
    this.betExt = betExt;
    this.detailExt = detailExt;
    // A multi-draw ticket looks up the winning numbers of drawNum; otherwise the single-draw
    // numbers are used.
    if (multi) {
      this.winNumExt = detailExt.findWinningNumbersExtForMultiDraw(drawNum);
    } else {
      this.winNumExt = detailExt.findWinningNumbersExtForSingleDraw();
    }
  }

  /** This smart method detects what kind of ball to be built */
  BallData buildBall(int telMessageNum) {
    int textColorResId;
    int ballColorResId;
    final LottoTheme thm = product.getProductTheme();

    // Primary is tested first, so a number that is both primary and supplementary gets the primary
    // colours.
    if (winNumExt.isPrimaryWinningNumber(telMessageNum)) {
      // this number IS primary, ie a major prize of this game
      textColorResId = thm.getPrimaryBallTextColour();
      ballColorResId = thm.getPrimaryBallColor();

    } else if (winNumExt.isSupplementWinningNumber(telMessageNum)) {
      // ball is secondary, not a major prize, but with a minor prize of this game
      textColorResId = thm.getSecondaryBallTextColour();
      ballColorResId = thm.getSecondaryBallColor();

    } else {
      // Ball is plain, no prize won
      textColorResId = thm.getNotWonBallTextColour();
      ballColorResId = thm.getNotWonBallColour();
    }

    // Calls the protected three-argument overload, not this method.
    return buildBall(telMessageNum, textColorResId, ballColorResId);
  }
}
