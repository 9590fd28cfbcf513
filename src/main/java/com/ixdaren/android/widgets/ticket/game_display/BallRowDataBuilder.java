package com.ixdaren.android.widgets.ticket.game_display;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketBetExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.TicketBet;

/**
 * Builds one game row for one bet, within the draw picked by multiBet and drawNum.
 */
public class BallRowDataBuilder {

  private final TicketBetExtended betExt;
  private final TicketDetailsExtended detailExt;
  private final TicketSummaryExtended sumExt;
  private final boolean isMultiSingle;
  private final int drawNumber;
  private final TicketWinningNumberExtended winNumExt;

  public BallRowDataBuilder(TicketSummaryExtended sumExt, TicketDetailsExtended detailExt, TicketBetExtended betExt, boolean multiBet, int drawNum) {
    this.betExt = betExt;
    this.detailExt = detailExt;
    this.sumExt = sumExt;
    isMultiSingle = multiBet;
    drawNumber = drawNum;

    // The same winning-number lookup as the smart ball builder, so both colour against the same
    // draw.
    if (isMultiSingle) {
      // uses a WinNumExt for multi-single
      winNumExt = detailExt.findWinningNumbersExtForMultiDraw(drawNum);
    } else {
      winNumExt = detailExt.findWinningNumbersExtForSingleDraw();
    }
  }

  public BallRowData build() {
    // buildFrom returns a plain BallDataBuilder; all colour choices are made in this class.
    BallDataBuilder smartBuilder = BallDataBuilder.buildFrom(sumExt, detailExt, betExt, isMultiSingle, drawNumber);
    int gameNo = betExt.getTicketBet().gameNo;
    // Array sizes follow selections.length, so an empty selection list gives an empty row.
    int numCount = obtainNumberCount();

    BallData indexBall = smartBuilder.buildTransparentBall(gameNo);
    BallData[] selectedBalls = buildPrimarySelectedBalls(smartBuilder, numCount);
    BallData selectedPowerBall = buildPowerNumberBall(smartBuilder);
    String rowEntryLabel = buildRowEntryLabel();
    String[] lozengeMessages = buildLozengeMessages(gameNo);

    int lineWrap = buildLineWrapCount();

    return new BallRowData(indexBall, selectedBalls, selectedPowerBall, rowEntryLabel, lozengeMessages, lineWrap);
  }

  private BallData[] buildBoxedProductBalls(BallDataBuilder builder, int count) {
    BallData[] dataArray = new BallData[count];
    int selectedNumber;
    TicketBet ticketBet = betExt.getTicketBet();
    for (int i = 0; i < dataArray.length; i++) {
      // selections holds Integer objects; a null element throws NullPointerException when unboxed
      // here.
      selectedNumber = ticketBet.selections[i];
      // Primary is tested before supplementary, so a number in both gets the primary colour.
      if (winNumExt.isPrimaryWinningNumber(selectedNumber)) {
        // this number IS primary, it matches one of this game's primary winning numbers
        dataArray[i] = builder.buildPrimaryColorBall(selectedNumber);

      } else if (winNumExt.isSupplementWinningNumber(selectedNumber)) {
        // Selected number is a supplementary winning number for this game
        dataArray[i] = builder.buildSecondaryColorBall(selectedNumber);

      } else {
        // Ball is plain, selected number didn't win in this game
        dataArray[i] = builder.buildPlainColorBall(selectedNumber);
      }
    }
    return dataArray;
  }

  private BallData[] buildCancelledBalls(BallDataBuilder builder, int count) {
    BallData[] data = new BallData[count];
    int selectedNumber;
    for (int i = 0; i < data.length; i++) {
      // Every ball gets the not-won colours, whatever was drawn.
      selectedNumber = betExt.getTicketBet().selections[i];
      data[i] = builder.buildPlainColorBall(selectedNumber);
    }
    return data;
  }

  /**
   * Wrap balls in the center column to accommodate the power ball on its own row,
   * so that power ball can have enough horizontal space for rendering the text
   */
  private int buildLineWrapCount() {
    if (detailExt.isPowerBallProduct()) {
      // Power ball products wrap after the first 7 items so the power ball moves to the next line.
      return 7;
    } else {
      return 0;
    }
  }

  private String[] buildLozengeDataArrayForMultiSingleDraw(int drawNum, int gameNum) {
    if (detailExt.existsPrizeForMultiDraw(gameNum, drawNum)) {
      // wrap it with an array pointer because the lozenge may tend to grow larger when more info is added
      java.util.List<String> msg = detailExt.buildWonSubMessageForMultiDrawSingle(gameNum, drawNum);
      return JavaUtil.buildStrArrayFrom(msg);
    } else {
      // return nothing to suppress lozenge display
      return null;
    }
  }

  private String[] buildLozengeDataArrayForSingleDraw(int gameNum) {
    if (detailExt.existsPrizeForSingleDraw(gameNum)) {
      // wrap it with an array pointer because the lozenge may tend to grow larger when more info is added
      java.util.List<String> msg = detailExt.buildWonSubMessageForSingleDraw(gameNum);
      return JavaUtil.buildStrArrayFrom(msg);
    } else {
      // return nothing to suppress lozenge display
      return null;
    }
  }

  private String[] buildLozengeMessages(int gameNum) {
    String[] msgArray;

    // The cancelled check comes first, so cancelled tickets never show a lozenge, even in
    // multi-draw mode.
    if (sumExt.isCancelledTicket()) {
      // No lozenge display for cancelled ticket
      msgArray = null;
    } else if (isMultiSingle) {
      msgArray = buildLozengeDataArrayForMultiSingleDraw(drawNumber, gameNum);
    } else {
      msgArray = buildLozengeDataArrayForSingleDraw(gameNum);
    }
    return msgArray;
  }

  private BallData buildOnePbPowerBall(BallDataBuilder ballBuilder) {
    int telMsgPowNo = betExt.getTicketBet().pbSelnNo;
    BallData pbBallData;

    // Cancelled is checked first, so a cancelled ticket shows no prize colour even with a winning
    // power number.
    if (sumExt.isCancelledTicket()) {
      // do not apply any color on the ticket if it is cancelled
      pbBallData = ballBuilder.buildPlainColorBall(telMsgPowNo);

    } else if (betExt.existsPowerHitBall()) {
      // power hit render option
      if (winNumExt != null && winNumExt.existsWinningNumbers()) {
        // Render a ball with secondary ball color (we are dealing with power hit sec prize)
        pbBallData = ballBuilder.buildSecondaryColorPowerHitBall();

      } else {
        // Not holding any prize on this power hit ticket, hence no color rendering, but still show text
        pbBallData = ballBuilder.buildPlainColorPowerHitBall();
      }

    } else {
      // Render a normal power ball
      if (winNumExt != null && winNumExt.isWinningPowerNumber(telMsgPowNo)) {
        // This power ball is a winning number, render a ball with secondary ball color
        pbBallData = ballBuilder.buildSecondaryColorBall(telMsgPowNo);

      } else {
        // Ball is plain, either this power number didn't win, or it is an external bet.
        pbBallData = ballBuilder.buildPlainColorBall(telMsgPowNo);
      }
    }

    return pbBallData;
  }

  private BallData[] buildPbProductPrimaryBalls(BallDataBuilder builder, int count) {
    BallData[] dataArray = new BallData[count];
    int selectedNumber;
    for (int i = 0; i < dataArray.length; i++) {
      selectedNumber = betExt.getTicketBet().selections[i];
      if (winNumExt.isPrimaryWinningNumber(selectedNumber)) {
        // this number IS primary, it matches one of this game's primary winning numbers
        dataArray[i] = builder.buildPrimaryColorBall(selectedNumber);

      } else {
        // Ball is plain, it might still win for the power number
        dataArray[i] = builder.buildPlainColorBall(selectedNumber);
      }
    }

    return dataArray;
  }

  private BallData buildPowerNumberBall(BallDataBuilder builder) {
    // Returns null for products without a power ball, leaving BallRowData.selectedPowerBall empty.
    if (isPowerBallProduct()) {
      return buildOnePbPowerBall(builder);
    } else {
      return null;
    }
  }

  /** Array of balls to display the selected numbers */
  private BallData[] buildPrimarySelectedBalls(BallDataBuilder builder, int count) {
    // The cancelled check comes first, so winNumExt is not consulted for cancelled tickets.
    if (!isCancelledTicket() && winNumExt.existsWinningNumbers()) {
      if (isUnBoxedProduct()) {
        return buildUnBoxedProductBalls(builder, count);
      } else {
        // all other products share the same algorithm
        return buildBoxedProductBalls(builder, count);
      }
    } else {
      // Cancelled ticket or no winning numbers yet. Paint the numbers in default theme color
      return buildCancelledBalls(builder, count);
    }
  }

  private String buildRowEntryLabel() {
    // Both conditions must hold; a non-standard entry on a ticket that isn't mixed gets no label.
    if (betExt.isNonStandardEntry() && detailExt.isMixedEntry()) {
      // e.g. mixed mode
      return betExt.getEntryLozengeLabel();
    } else {
      return null;
    }
  }

  private BallData[] buildUnBoxedProductBalls(BallDataBuilder builder, int count) {
    // paint each number on the ticket to the corresponding position of the winning number,
    //  this only applies to unboxed products (Super66, Lotto Strike)
    BallData[] dataArray = new BallData[count];
    int selectedNumber;
    TicketBet ticketBet = betExt.getTicketBet();
    for (int i = 0; i < dataArray.length; i++) {
      selectedNumber = ticketBet.selections[i];
      // Matching is by position. Selections {1, 2} against winning {2, 1} colour no ball.
      if (selectedNumber == winNumExt.obtainWinningNumberAt(i)) {
        // this number IS primary, it matches the number at the same position
        dataArray[i] = builder.buildPrimaryColorBall(selectedNumber);

      } else {
        // Ball is plain, this number does not match the winning number at its position
        dataArray[i] = builder.buildPlainColorBall(selectedNumber);
      }
    }
    return dataArray;
  }

  private boolean isCancelledTicket() {
    return sumExt.isCancelledTicket();
  }

  private boolean isPowerBallProduct() {
    return betExt.isPowerBallProduct();
  }

  private boolean isUnBoxedProduct() {
    boolean boxedEntry = betExt.isBoxedEntry();
    // A boxed entry always uses any-order matching, even for Super66 or Lotto Strike.
    if (boxedEntry) {
      // quick exit for Boxed entry, numbers may match in any order
      return false;

    } else {
      return betExt.isSuper66Product() || betExt.isLottoStrikeProduct();
    }
  }

  private int obtainNumberCount() {
    return betExt.getTicketBet().selections.length;
  }

}
