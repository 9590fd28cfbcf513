package com.ixdaren.android.data;

import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.utility.CurrencyUtil;

public class SpecialEventDataBuilder
{
	private final DrawExt drawExt;
	
	public SpecialEventDataBuilder(DrawExt ext)
	{
		drawExt = ext;	
	}
	
	/**
	 * Chooses the banner text for the draw's product and draw type; returns null for any product
	 * not handled below.
	 */
	public SpecialEventDataModel build(boolean isDraw2JpUnknown, boolean isNewContent)
	{
		final SpecialEventDataModel data;
		
		if (drawExt.getProduct().isIxdarenLotto())
		{
			data = buildForIxdarenLotto(isDraw2JpUnknown, isNewContent);
		}
		else if (drawExt.getProduct().isMonWedLotto())
		{	
			// Double division is checked before Cashcade, so a draw that is both shows the Double
			// Your Win text.
			if (drawExt.getDrawType().isAnyDoubleDiv())
			{
				// New content gets a "SPECIAL EVENT" title plus a text with a trailing mark; older
				// content gets the bare text as subtitle only.
				if (isNewContent)
					data = build("SPECIAL EVENT", "Double Your Win~");
				else				
					data = build("Double Your Win");
			}
			else if (drawExt.getDrawType().isAnyCashCade())
			{	
				if (isNewContent)
					data = build("SPECIAL EVENT", "Cashcade Celebrations^");
				else				
					data = build("Cashcade Celebrations");
			}
			else
			{	
				// Only new content carries the trailing asterisk.
				data = build(isNewContent ? 
						"$1 Million for up to 4 winners*" : 
						"$1 Million for up to 4 winners");
			}
		}
		else if (drawExt.getProduct().isOzLotto() || 
				drawExt.getProduct().isPowerballFamilyMember())
		{
			String displayString;
			boolean isJackPotTBA = drawExt.isDiv1Unknown();
			
			// An unknown division one amount skips formatting entirely and shows fixed text.
			if (isJackPotTBA)
				displayString = "Jackpot announced soon";
			else 
				displayString = buildJackpotAmount(false, isDraw2JpUnknown);

			data = build(displayString);
		}
		else if (drawExt.getProduct().isSetForLife())
		{
			// The newline splits the text over two lines.
			data = build("$20,000 A MONTH\nFOR 20 YEARS*");
		}
		else
		{
			data = null;
		}
		
		return data;
	}

	/**
	 * isJackpotUnknown receives the isDraw2JpUnknown flag from build.
	 */
	private SpecialEventDataModel buildForIxdarenLotto(boolean isJackpotUnknown, boolean isNewContent)
	{	
		final SpecialEventDataModel data;

		if (drawExt.getDrawType().isMillionYeah())
		{
			data = build(DrawExt.MILLION_YEAH_UPPER, isNewContent ? "$1 Million for up to 10 winners*" : "$1 Million for up to 10 winners");
		}
		else if (drawExt.getDrawType().isSuperDraw())
		{
			data = build("SUPERDRAW", buildJackpotAmount(isNewContent, isJackpotUnknown));
		}	
		else if (drawExt.getDrawType().isMegaDraw())
		{
			data = build("MEGADRAW", buildJackpotAmount(isNewContent, isJackpotUnknown));
		}
		else
		{
			data = build(buildJackpotAmount(isNewContent, isJackpotUnknown));
		}
		
		return data;
	}

	private SpecialEventDataModel build(String title)
	{
		// The single-text form leaves the title null and places the text in the subtitle slot.
		return build(null, title);
	}
	private SpecialEventDataModel build(String title, String subTitle)
	{
		return new SpecialEventDataModel(title, subTitle);
	}
	
	/**
	 * Build a jackpot amount string in the smart format
	 * 
	 * @param useAsterix indicates if the resulting string should have an * at the end
	 * @param isJackPotUnknown indicates if the base week Tattslotto jackpot is still to be announced
	 * @return the jackpot string: e.g. $1234 million*
	 */
	private String buildJackpotAmount(boolean useAsterix, boolean isJackPotUnknown)
	{
		// the string we display up front
		String jpString = "";

		// the divisional amount
		Double value = drawExt.getDiv1Amount();

		// An amount of 1 or less, such as 0, counts as no jackpot and falls through to the
		// Tattslotto base week default.
		if (value > 1)
		{	
			// the formatted div-1 of the main (first) division in the draw type
			jpString = CurrencyUtil.formatCurrencySmart(value, 0, 0, 0, 0);

			// append an * if applicable
			if (useAsterix)
				jpString += "*";
		}
		else if (drawExt.getProduct().isIxdarenLotto() && drawExt.getDrawType().isBaseWeek())
		{
			// Edge case: If this is the Base draw type for Tattslotto, use a default value
			if (isJackPotUnknown)
				jpString = "Announced Soon";
			else
				jpString = "$4 Million*";
		}
		
		// Empty when the amount is 1 or less and the draw is not a Tattslotto base week.
		return jpString;
	}
}
