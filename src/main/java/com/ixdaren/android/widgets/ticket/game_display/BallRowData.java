package com.ixdaren.android.widgets.ticket.game_display;

/**
 * Display data for one game row: index ball, selected balls, optional power ball and lozenge.
 */
public class BallRowData {
  public final BallData indexBall;
  /**
   * Null when no lozenge is to be shown, e.g. a cancelled ticket or no prize.
   */
  public final String[] lozengeMessages;
  /**
   * For non-standard row entry, e.g. selecting 7 out of 8
   */
  public final String rowEntryLabel;
  public final BallData[] selectedBalls;
  /**
   * Null for products without a power ball.
   */
  public final BallData selectedPowerBall;
  /** Number of items to insert a line wrap in the center column view, so that power ball
   * can be displayed on the 2nd line */
  public final int centerColumnLineWrap;

  public BallRowData(BallData indexBall, BallData[] selectedBalls, BallData selectedPowerBall, String rowEntryLabel, String[] lozengeMessages, int ballsInFirstRow) {
    this.indexBall = indexBall;
    this.selectedBalls = selectedBalls;
    this.rowEntryLabel = rowEntryLabel;
    this.lozengeMessages = lozengeMessages;
    this.selectedPowerBall = selectedPowerBall;
    // The builder passes 7 for power ball products and 0 for all others.
    centerColumnLineWrap = ballsInFirstRow;
  }
}
