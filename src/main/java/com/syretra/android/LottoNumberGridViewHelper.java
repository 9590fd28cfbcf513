/*
 * Fills one lotto ticket row: a text summary of each prize the game won, the game number, and a
 * grid of picked numbers whose states depend on how they match the draw, plus an optional
 * powerball drawn either in the grid or in a separate label. The two long populateLottoNumberGrid
 * overloads run the same steps in the same order. The one taking drawNumber adds Set for Life 744
 * wording and jackpot wording for the two Lucky Lotteries products, and the short overload
 * forwards to the other with no results. formatNumber supplies the two-decimal prize amounts, and
 * each product-specific choice comes from AppConstants.getLottoProductSearch on the product code.
 */
package com.syretra.android;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.api.json.lotto.GameWin;
import com.syretra.android.LottoNumberAdapter.PickedNumberState;
import com.syretra.android.common.AppConstants;
import com.syretra.android.common.AppConstants.LottoProductSearch;
import com.syretra.android.common.Common;

import java.text.NumberFormat;
import java.util.ArrayList;

public class LottoNumberGridViewHelper {

	/**
	 * Built on the first formatNumber call and then reused; being static, one instance is shared
	 * by every caller.
	 */
	public static NumberFormat currencyFormat;
	/**
	 * Uses the default locale's number format fixed at two decimals, so 1234.5 becomes "1,234.50"
	 * in an English locale. The value goes through doubleValue, so a long above 2^53 can lose
	 * precision.
	 */
	public static String formatNumber(Number value) {
		double currentValue = value.doubleValue();
		if (currencyFormat == null) {
			currencyFormat = NumberFormat.getNumberInstance();
			currencyFormat.setMinimumFractionDigits(2);
			currencyFormat.setMaximumFractionDigits(2);
		}
		String moneyString = currencyFormat.format(currentValue);
		return moneyString;
	}


	/**
	 * Form for tickets with no results: it passes null winning numbers and null gameWins, so the
	 * division panel is hidden, the background stays normal and every number keeps its plain
	 * picked state.
	 */
	public static void populateLottoNumberGrid(Context context, View view, String syretraProductCode, long jackpotValue, int minJackpot, long gameNumber, int powerBallNumber, boolean isMissingPH, ArrayList<Integer> pickedNumbers, boolean ticketIsFuture, boolean showPowerBallLabel) {
		populateLottoNumberGrid(context, view, syretraProductCode, jackpotValue, minJackpot, gameNumber, powerBallNumber, isMissingPH, pickedNumbers, ticketIsFuture, null, 0, 0, false, null, showPowerBallLabel);
	}

	/**
	 * Runs in a fixed order: win summary, then game number, then grid. If the grid view is missing
	 * it returns after the summary and game number are already set. llDivision_Details and
	 * llBackground are used without null checks, so the layout must contain them.
	 */
	public static void populateLottoNumberGrid(Context context, View view, String syretraProductCode, long jackpotValue, int minJackpot, long gameNumber, int powerBallNumber, boolean isMissingPH, ArrayList<Integer> pickedNumbers, boolean ticketIsFuture, ArrayList<Integer> normalisedWinningNumbers, int suppCount, int powerBallWinningNumber, boolean isPerfectMatch, ArrayList<GameWin> gameWins, boolean showPowerBallLabel)
	{
		TextView txtGameNumber = (TextView) view.findViewById(R.id.text_game_number);

		LinearLayout llDivisionDetails = view.findViewById(R.id.llDivision_Details);
		LinearLayout llBackground = view.findViewById(R.id.llBackground);

		// A non-empty gameWins switches to the winning background and builds one line per win;
		// null or empty hides the panel and restores the normal colour, which matters when the row
		// view is reused.
		if (gameWins != null && gameWins.size() > 0) {
			llBackground.setBackgroundColor(context.getResources().getColor(R.color.winning_listview_lotto_background));
			TextView divisionTextView = view.findViewById(R.id.textViewDivision);
			llDivisionDetails.setVisibility(View.VISIBLE);
			StringBuilder divisionSb = new StringBuilder();
			boolean isSFL = (AppConstants.getLottoProductSearch(syretraProductCode) == LottoProductSearch.SetForLife);
			boolean isLuckyLot2 = (AppConstants.getLottoProductSearch(syretraProductCode) == LottoProductSearch.LUCKY_LOTTERIES_2);
			boolean isLuckyLot5 = (AppConstants.getLottoProductSearch(syretraProductCode) == LottoProductSearch.LUCKY_LOTTERIES_5);
			for (int i = 0; i < gameWins.size(); i++) {
				GameWin d = gameWins.get(i);
				// A DivisionType other than Cash, CashHighWin or FreeTicket adds no text, but the
				// newline separator below is still added, which leaves an empty line.
				if (d.DivisionType.equals("Cash") || d.DivisionType.equals("CashHighWin")) {
					if (isSFL) {
						// For Set for Life, division 1 is reported with no amount; other divisions
						// show the amount and the ordinal from Common.getOrdinalNumber followed by
						// "Prize Level".
						if (d.DivisionNumber == 1) {
							divisionSb.append("You've won Set for Life");
						}
						else {
							divisionSb.append(String.format("You've won $%s in %s Prize Level", formatNumber(Double.valueOf(d.PrizeValue.doubleValue())), Common.getOrdinalNumber(d.DivisionNumber)));
						}
					}
					else if (isLuckyLot2 || isLuckyLot5) {
						// For both Lucky Lotteries products the text shows only the formatted
						// amount, for example 25 becomes "You've won $25.00".
						divisionSb.append(String.format("You've won $%s", formatNumber(Double.valueOf(d.PrizeValue.doubleValue())), d.DivisionNumber));
					}
					else {
						divisionSb.append(String.format("You've won $%s in Division %d", formatNumber(Double.valueOf(d.PrizeValue.doubleValue())), d.DivisionNumber));
					}
				}
				else if (d.DivisionType.equals("FreeTicket")) {
					String winText = "Free Ticket";
					// For free tickets PrizeValue is the ticket count, truncated by intValue: 1
					// gives "Free Ticket" and 2 gives "Free Tickets".
					if (d.PrizeValue.intValue() > 1) {
						winText = "Free Tickets";
					}
					if (isSFL) {
						divisionSb.append(String.format("You've won %d %s in %s Prize Level", d.PrizeValue.intValue(), winText, Common.getOrdinalNumber(d.DivisionNumber)));
					}
					else if (isLuckyLot2 || isLuckyLot5) {
                        divisionSb.append(String.format("You've won %d %s", d.PrizeValue.intValue(), winText, d.DivisionNumber));
                    }
					else {
						divisionSb.append(String.format("You've won %d %s in Division %d", d.PrizeValue.intValue(), winText, d.DivisionNumber));
					}
				}
				// Separators go only between entries, so three wins produce two newlines and no
				// trailing one.
				if (gameWins.size() != i + 1) {
					divisionSb.append("\n");
				}
			}
			divisionTextView.setText(divisionSb.toString());
		}
		else {
			llDivisionDetails.setVisibility(View.GONE);
			llBackground.setBackgroundColor(context.getResources().getColor(R.color.normal_listview_lotto_background));
		}

		// The game number view is optional in the layout.
		if (txtGameNumber != null) {
			txtGameNumber.setText(gameNumber + "");
		}
		
		GridView lottoNumberGridView = (GridView) view.findViewById(R.id.lotto_number_gridview);		
		TextView textView_PowerBall = (TextView) view.findViewById(R.id.textview_pb);
		LinearLayout linLay_PowerBall = (LinearLayout) view.findViewById(R.id.layout_pb); // Caters for drawing the Lotto grid for Powerball games
		
		if (lottoNumberGridView == null) {
			Log.e("LottoNumberGridViewHelper", "lotto_number_gridview layout not found");
			return;
		}
		
		// Weight 16 lets the grid fill the row when there is no label, and 12 leaves room for it.
		// When the label is wanted but there is no powerball and isMissingPH is false, neither
		// branch runs and the view keeps its earlier layout params and label visibility.
		if (!showPowerBallLabel) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f); // Standard weight
		    lottoNumberGridView.setLayoutParams(params);	
		    linLay_PowerBall.setVisibility(View.GONE);
		} else if (powerBallNumber > 0 || isMissingPH) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 12.0f); // Narrower to leave room for the powerball label
		    lottoNumberGridView.setLayoutParams(params);
		    linLay_PowerBall.setVisibility(View.VISIBLE);		    
		}
		
		// A fresh adapter on each call means states from an earlier binding of this view are not
		// carried over. The third argument says whether a powerball slot is needed, using the same
		// test as the powerball block below.
		LottoNumberAdapter adapter = new LottoNumberAdapter(context, ticketIsFuture, powerBallNumber > 0 || isMissingPH, 0);
		lottoNumberGridView.setAdapter(adapter);
		
		if (pickedNumbers != null) {
			// The list index i is also the grid position given to the adapter.
			for(int i = 0; i < pickedNumbers.size(); i++) {
				int pickedNumber = pickedNumbers.get(i).intValue();
				
				LottoProductSearch lps = AppConstants.getLottoProductSearch(syretraProductCode);
				// The starting state for an unmatched number; Powerball uses its own unmatched
				// state.
				PickedNumberState pickedNumberState = lps == LottoProductSearch.POWERBALL ? PickedNumberState.PickedNumberPowerBall : PickedNumberState.PickedNumber;

				if (normalisedWinningNumbers != null) {
					// indexOf returns the first occurrence, so a repeated winning number is
					// classed by its earliest position.
					int whichWinningIndex = normalisedWinningNumbers.indexOf(pickedNumber);
					if (whichWinningIndex != -1) {

						// The last suppCount winning entries are supplementaries. With 8 winning
						// numbers and suppCount 2, indexes 6 and 7 count as supplementary, and a
						// suppCount of 0 makes none supplementary.
						boolean isSupplementary = (whichWinningIndex >= normalisedWinningNumbers.size() - suppCount);
						// False only for SUPER66, and for LOTTO_STRIKE without isPerfectMatch.
						// Those products use the positional test, so a pick of 5 at position 0
						// wins only if the winning list also starts with 5.
						boolean isCorrectlySorted = (lps != LottoProductSearch.SUPER66 && (lps != LottoProductSearch.LOTTO_STRIKE || isPerfectMatch));
						// Position-sensitive games only count a number as won when it is in the same place
						if (isCorrectlySorted || (i < normalisedWinningNumbers.size() && pickedNumber == normalisedWinningNumbers.get(i))) {
							// The supplementary check comes before the product checks, so a
							// supplementary match never gets the Powerball or Set for Life
							// main-number state.
							if (isSupplementary) {
								if (lps != LottoProductSearch.SetForLife && lps != LottoProductSearch.SetForLife744) {
									pickedNumberState = PickedNumberState.PickedNumberSupp;
								}
								else {
                                    pickedNumberState = PickedNumberState.SetForLifeBonus;
                                }
							}
							else if (lps == LottoProductSearch.POWERBALL) {
								pickedNumberState = PickedNumberState.PickedNumberPowerballWinner;
							}
							else if (lps == LottoProductSearch.SetForLife || lps == LottoProductSearch.SetForLife744) {
								pickedNumberState = PickedNumberState.SetForLifeNormal;
                            }
							else {
								pickedNumberState = PickedNumberState.PickedNumberWinner;
                            }
						}
					}
				}

				// Lucky Lotteries ignore the computed state. Every picked number gets jackpotValue
				// when it is above minJackpot and 0 otherwise, so a jackpot of 500 with a minimum
				// of 1000 passes 0.
				if (lps == LottoProductSearch.LUCKY_LOTTERIES_2 || lps == LottoProductSearch.LUCKY_LOTTERIES_5) {
					long matchedValue = 0;
					if (jackpotValue > minJackpot) {
						matchedValue = jackpotValue;
					}
					adapter.setLuckyLottoNumber(i, pickedNumber, matchedValue);
				}
				else {
					adapter.setLottoNumber(i, pickedNumber, pickedNumberState);
				}
			}

			// The powerball is handled only after the picked numbers, and only when pickedNumbers
			// is not null.
			if (powerBallNumber > 0 || isMissingPH) {

				PickedNumberState pickedNumberState = PickedNumberState.PickedPowerBall;
								
				// A winner needs winning numbers and a powerball above 0, so an isMissingPH ticket
				// with powerball 0 never counts as a winner, even if powerBallWinningNumber is 0.
				if (normalisedWinningNumbers != null && powerBallWinningNumber == powerBallNumber && powerBallNumber > 0) {
					pickedNumberState = PickedNumberState.PickedPowerBallWinner;
				}				

				int powerBallIdx = pickedNumbers.size(); // powerball goes after the picked numbers

				if (!showPowerBallLabel) { // without the label the powerball is drawn inside the grid
					adapter.setPowerBallNumber(powerBallIdx, powerBallNumber, pickedNumberState, isMissingPH);
				}
				else {
					// WE do have the powerball.. 
					if (isMissingPH) {
						// With isMissingPH the label shows the text "PH" instead of a number.
						textView_PowerBall.setText("PH");
					}
					else {
						textView_PowerBall.setText(Integer.toString(powerBallNumber));
					}
					textView_PowerBall.setTextColor(context.getResources().getColor(R.color.pickednumber_powerballball_label));
					// Setting the Draw Picked Numbers
					if (pickedNumberState == PickedNumberState.PickedPowerBall) {
						textView_PowerBall.setBackgroundResource(R.drawable.drawable_lotto_picked_number);
					}
					else {
					    // A winning powerball is shown with the grey powerball background
						textView_PowerBall.setBackgroundResource(R.drawable.drawable_lotto_picked_number_grey_powerball);
					}					
				}
			}
		}
	}

	/**
	 * Same flow as the overload above, except that drawNumber chooses which Lucky Lotteries
	 * division gets the jackpot wording and Set for Life 744 has its own cash wording.
	 */
	public static void populateLottoNumberGrid(Context context, View view, String syretraProductCode, long jackpotValue, int minJackpot, long gameNumber, int powerBallNumber, boolean isMissingPH, ArrayList<Integer> pickedNumbers, boolean ticketIsFuture, ArrayList<Integer> normalisedWinningNumbers, int suppCount, int powerBallWinningNumber, boolean isPerfectMatch, long drawNumber, ArrayList<GameWin> gameWins, boolean showPowerBallLabel)
	{
		TextView txtGameNumber = view.findViewById(R.id.text_game_number);

		LinearLayout llDivisionDetails = view.findViewById(R.id.llDivision_Details);
		LinearLayout llBackground = view.findViewById(R.id.llBackground);

		if (gameWins != null && gameWins.size() > 0) {
			llBackground.setBackgroundColor(context.getResources().getColor(R.color.winning_listview_lotto_background));
			TextView divisionTextView = view.findViewById(R.id.textViewDivision);
			llDivisionDetails.setVisibility(View.VISIBLE);
			StringBuilder divisionSb = new StringBuilder();
			boolean isSFL = (AppConstants.getLottoProductSearch(syretraProductCode) == LottoProductSearch.SetForLife);
			boolean isSFL744 = (AppConstants.getLottoProductSearch(syretraProductCode) == LottoProductSearch.SetForLife744);
			boolean isLuckyLot2 = (AppConstants.getLottoProductSearch(syretraProductCode) == LottoProductSearch.LUCKY_LOTTERIES_2);
			boolean isLuckyLot5 = (AppConstants.getLottoProductSearch(syretraProductCode) == LottoProductSearch.LUCKY_LOTTERIES_5);
			for (int i = 0; i < gameWins.size(); i++) {
				GameWin d = gameWins.get(i);
				if (d.DivisionType.equals("Cash") || d.DivisionType.equals("CashHighWin")) {
					if (isSFL) {
						if (d.DivisionNumber == 1) {
							divisionSb.append("You've won Set for Life");
						}
						else {
							divisionSb.append(String.format("You've won $%s in %s Prize Level", formatNumber(Double.valueOf(d.PrizeValue.doubleValue())), Common.getOrdinalNumber(d.DivisionNumber)));
						}
					} else if (isSFL744 && d.DivisionNumber <= 2) {
						divisionSb.append(String.format("Won Division %d", d.DivisionNumber));
					}
					else if (isSFL744) {
						divisionSb.append(String.format("Won Division %d prize of $%s", d.DivisionNumber, formatNumber(Double.valueOf(d.PrizeValue.doubleValue()))));
					}
					else if (
							// The jackpot division number depends on the draw number
							(isLuckyLot2 && (drawNumber < 9973 && d.DivisionNumber == 10)) ||
							(isLuckyLot2 && (drawNumber >= 9973 && d.DivisionNumber == 11)) ||
							(isLuckyLot5 && (drawNumber < 1009 && d.DivisionNumber == 10)) ||
							(isLuckyLot5 && (drawNumber >= 1009 && d.DivisionNumber == 11))
					) {
						// For example, Lucky Lotteries 2 at draw 9000 and division 10 gets the
						// jackpot text, but at draw 9973 division 10 falls through to the plain
						// amount text below.
						divisionSb.append(String.format("Jackpot Prize win of $%s", formatNumber(Double.valueOf(d.PrizeValue.doubleValue())), d.DivisionNumber));
					}
					else if (isLuckyLot2 || isLuckyLot5) {
						divisionSb.append(String.format("You've won $%s", formatNumber(Double.valueOf(d.PrizeValue.doubleValue())), d.DivisionNumber));
					}
					else {
						divisionSb.append(String.format("You've won $%s in Division %d", formatNumber(Double.valueOf(d.PrizeValue.doubleValue())), d.DivisionNumber));
					}
				}
				else if (d.DivisionType.equals("FreeTicket")) {
					String winText = "Free Ticket";
					if (d.PrizeValue.intValue() > 1) {
						winText = "Free Tickets";
					}
					// Only plain Set for Life uses the ordinal wording for free tickets; Set for
					// Life 744 free tickets use the generic "in Division" text.
					if (isSFL) {
						divisionSb.append(String.format("You've won %d %s in %s Prize Level", d.PrizeValue.intValue(), winText, Common.getOrdinalNumber(d.DivisionNumber)));
					}
					else if (isLuckyLot2 || isLuckyLot5) {
                        divisionSb.append(String.format("You've won %d %s", d.PrizeValue.intValue(), winText, d.DivisionNumber));
                    }
					else {
						divisionSb.append(String.format("You've won %d %s in Division %d", d.PrizeValue.intValue(), winText, d.DivisionNumber));
					}
				}
				if (gameWins.size() != i + 1) {
					divisionSb.append("\n");
				}
			}
			divisionTextView.setText(divisionSb.toString());
		}
		else {
			llDivisionDetails.setVisibility(View.GONE);
			llBackground.setBackgroundColor(context.getResources().getColor(R.color.normal_listview_lotto_background));
		}

		if (txtGameNumber != null) {
			txtGameNumber.setText(gameNumber + "");
		}

		GridView lottoNumberGridView = view.findViewById(R.id.lotto_number_gridview);
		TextView textView_PowerBall = view.findViewById(R.id.textview_pb);
		LinearLayout linLay_PowerBall = view.findViewById(R.id.layout_pb); // Caters for drawing the Lotto grid for Powerball games

		if (lottoNumberGridView == null) {
			Log.e("LottoNumberGridViewHelper", "lotto_number_gridview layout not found");
			return;
		}

		// Same weights as above: 16 with no label, 12 with a label, and no change when the label
		// is wanted but there is no powerball.
		if (!showPowerBallLabel)
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f); // Standard weight
			lottoNumberGridView.setLayoutParams(params);
			linLay_PowerBall.setVisibility(View.GONE);
		}
		else if (powerBallNumber > 0 || isMissingPH)
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 12.0f); // Narrower to leave room for the powerball label
			lottoNumberGridView.setLayoutParams(params);
			linLay_PowerBall.setVisibility(View.VISIBLE);
		}

		LottoNumberAdapter adapter = new LottoNumberAdapter(context, ticketIsFuture, powerBallNumber > 0 || isMissingPH, 0);
		lottoNumberGridView.setAdapter(adapter);

		if (pickedNumbers != null) {
			for (int i = 0; i < pickedNumbers.size(); i++) {
				int pickedNumber = pickedNumbers.get(i);

				LottoProductSearch lps = AppConstants.getLottoProductSearch(syretraProductCode);
				PickedNumberState pickedNumberState = lps == LottoProductSearch.POWERBALL ? PickedNumberState.PickedNumberPowerBall : PickedNumberState.PickedNumber;

				if (normalisedWinningNumbers != null) {
					int whichWinningIndex = normalisedWinningNumbers.indexOf(pickedNumber);
					if (whichWinningIndex != -1) {

						// Supplementaries are again the last suppCount entries of the winning
						// list.
						boolean isSupplementary = (whichWinningIndex >= normalisedWinningNumbers.size() - suppCount);
						boolean isCorrectlySorted = (lps != LottoProductSearch.SUPER66 && (lps != LottoProductSearch.LOTTO_STRIKE || isPerfectMatch));
						// Position-sensitive games only count a number as won when it is in the same place
						if (isCorrectlySorted || (i < normalisedWinningNumbers.size() && pickedNumber == normalisedWinningNumbers.get(i))) {
							if (isSupplementary) {
								if (lps != LottoProductSearch.SetForLife && lps != LottoProductSearch.SetForLife744) {
									pickedNumberState = PickedNumberState.PickedNumberSupp;
								}
								else {
									pickedNumberState = PickedNumberState.SetForLifeBonus;
								}
							}
							else if (lps == LottoProductSearch.POWERBALL) {
								pickedNumberState = PickedNumberState.PickedNumberPowerballWinner;
							}
							else if (lps == LottoProductSearch.SetForLife || lps == LottoProductSearch.SetForLife744) {
								pickedNumberState = PickedNumberState.SetForLifeNormal;
							}
							else {
								pickedNumberState = PickedNumberState.PickedNumberWinner;
							}
						}
					}
				}

				// The jackpot value goes to every Lucky Lotteries number only when it is above
				// minJackpot, otherwise 0.
				if (lps == LottoProductSearch.LUCKY_LOTTERIES_2 || lps == LottoProductSearch.LUCKY_LOTTERIES_5) {
					long matchedValue = 0;
					if (jackpotValue > minJackpot) {
						matchedValue = jackpotValue;
					}
					adapter.setLuckyLottoNumber(i, pickedNumber, matchedValue);
				}
				else {
					adapter.setLottoNumber(i, pickedNumber, pickedNumberState);
				}
			}

			if (powerBallNumber > 0 || isMissingPH) {

				PickedNumberState pickedNumberState = PickedNumberState.PickedPowerBall;

				// Same winner rule as above: winning numbers present, a powerball above 0 and an
				// equal winning powerball.
				if (normalisedWinningNumbers != null && powerBallWinningNumber == powerBallNumber && powerBallNumber > 0) {
					pickedNumberState = PickedNumberState.PickedPowerBallWinner;
				}

				int powerBallIdx = pickedNumbers.size(); // powerball goes after the picked numbers

				if (!showPowerBallLabel) { // without the label the powerball is drawn inside the grid
					adapter.setPowerBallNumber(powerBallIdx, powerBallNumber, pickedNumberState, isMissingPH);
				}
				else {
					// WE do have the powerball..
					if (isMissingPH) {
						textView_PowerBall.setText("PH");
					}
					else {
						textView_PowerBall.setText(Integer.toString(powerBallNumber));
					}
					textView_PowerBall.setTextColor(context.getResources().getColor(R.color.pickednumber_powerballball_label));
					// Setting the Draw Picked Numbers
					if (pickedNumberState == PickedNumberState.PickedPowerBall) {
						textView_PowerBall.setBackgroundResource(R.drawable.drawable_lotto_picked_number);
					}
					else {
						// A winning powerball is shown with the grey powerball background
						textView_PowerBall.setBackgroundResource(R.drawable.drawable_lotto_picked_number_grey_powerball);
					}
				}
			}
		}
	}

}
