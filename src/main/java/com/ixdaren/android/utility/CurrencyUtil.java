package com.ixdaren.android.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class CurrencyUtil {

	/**
	 * Digits followed by an optional point with up to two digits: "12." and "12.5" match, while
	 * ".5" and "12.345" do not.
	 */
	public static Pattern CURRENCY_PATTERN = Pattern.compile("[0-9]+(\\.[0-9]{0,2})?");

	/**
	 * This instance is shared, so each method sets fraction digits and rounding again before
	 * formatting. The US locale gives "$" and comma grouping.
	 */
	private static NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance(Locale.US);

	/**
	 * Always divides by a million and appends " Million". With max 2, the value 2,500,000 gives
	 * "$2.50 Million" if min is 2, and 1,999,999 gives "$1.99 Million" because rounding is down.
	 */
	public static String FormatCurrencyInMillion(Double currencyValue, int min, int max) {
		if (currencyValue != null) {
			CURRENCY_FORMAT.setMinimumFractionDigits(min);
			CURRENCY_FORMAT.setMaximumFractionDigits(max);
			CURRENCY_FORMAT.setRoundingMode(RoundingMode.DOWN);

			currencyValue/= 1000000;
			double val = currencyValue.doubleValue();
			BigDecimal bigDecimalCurrency = BigDecimal.valueOf(val);
			return CURRENCY_FORMAT.format(bigDecimalCurrency) + " Million";
		}
		return null;
	}

	public static String formatCurrency(BigDecimal bigDecimal) {
		return formatCurrency(bigDecimal, 2, 2);
	}

	/**
	 * Format a Double value type  1234.567 to  currency format like $1,234.56.
	 *
	 * @param currencyDoubleValue Value
	 * @param min Minimum number ofFraction digit
	 * @param max Maximum number of Fraction digit

	 * @return the formattedValue
	 */
	public static String formatCurrency(Double currencyDoubleValue, int min, int max) {
		// Null in, null out.
		if (currencyDoubleValue != null) {
			double val = currencyDoubleValue.doubleValue();
			BigDecimal bigDecimalCurrency = BigDecimal.valueOf(val);
			return formatCurrency(bigDecimalCurrency, min, max);

		}
		return null;
	}

	/**
	 * Truncates rather than rounds: 1234.567 with max 2 gives "$1,234.56".
	 */
	public static String formatCurrency(BigDecimal bigDecimal, int min, int max) {
		CURRENCY_FORMAT.setMinimumFractionDigits(min);
		CURRENCY_FORMAT.setMaximumFractionDigits(max);
		CURRENCY_FORMAT.setRoundingMode(RoundingMode.DOWN);

		return CURRENCY_FORMAT.format(bigDecimal);
	}

	/**
	 * Format a Double value type like 1234567.567 to currency format like $1.23 Million, or 1234.567 to $1,234.56.
	 *
	 * @param currencyDoubleValue Value
	 * @param min Minimum number ofFraction digit
	 * @param max Maximum number of Fraction digit
	 * @param minMillion Minimum number of Fraction digit for millions
	 * @param maxMillion Maximum number of Fraction digit for millions
	 * @return the formattedvalue
	 */
	public static String formatCurrencySmart(Double currencyDoubleValue, int min, int max, int minMillion, int maxMillion) {
		if (currencyDoubleValue != null) {
			CURRENCY_FORMAT.setMinimumFractionDigits(min);
			CURRENCY_FORMAT.setMaximumFractionDigits(max);
			CURRENCY_FORMAT.setRoundingMode(RoundingMode.DOWN);
			// The threshold is inclusive. In the million branch, minMillion and maxMillion replace
			// min and max.
			if (currencyDoubleValue >= 1000000) {
				currencyDoubleValue /= 1000000;
				double val = currencyDoubleValue.doubleValue();
				BigDecimal bigDecimalCurrency = BigDecimal.valueOf(val);
				CURRENCY_FORMAT.setMinimumFractionDigits(minMillion);
				CURRENCY_FORMAT.setMaximumFractionDigits(maxMillion);
				return CURRENCY_FORMAT.format(bigDecimalCurrency) + " Million";
			} else {
				double val = currencyDoubleValue.doubleValue();
				BigDecimal bigDecimalCurrency = BigDecimal.valueOf(val);
				return CURRENCY_FORMAT.format(bigDecimalCurrency);
			}
		}
		return null;
	}

	/**
	 * Format a Double value type like 123456.567 to currency format like $123.45K or $1.53M
	 *
	 * @param currencyDoubleValue Value
	 * @param min Minimum number of Fraction digit
	 * @param max Maximum number of Fraction digit
	 * @return the formattedvalue
	 */
	public static String FormatCurrencySmartK(Double currencyDoubleValue, int min, int max, int shortDecimalMin, int shortDecimalMax, boolean showThousandInShortSize) {
		if (currencyDoubleValue != null) {
			CURRENCY_FORMAT.setMinimumFractionDigits(min);
			CURRENCY_FORMAT.setMaximumFractionDigits(max);
			CURRENCY_FORMAT.setRoundingMode(RoundingMode.DOWN);
			// With shortDecimalMax 2, 1,530,000 gives "$1.53M", or "$1.53 million" when the flag
			// is set, and 123,456.567 gives "$123.45K". The flag affects only the million suffix.
			if (currencyDoubleValue >= 1000000) {
				currencyDoubleValue /= 1000000;
				double val = currencyDoubleValue.doubleValue();
				BigDecimal bigDecimalCurrency = BigDecimal.valueOf(val);
				CURRENCY_FORMAT.setMinimumFractionDigits(shortDecimalMin);
				CURRENCY_FORMAT.setMaximumFractionDigits(shortDecimalMax);
				return CURRENCY_FORMAT.format(bigDecimalCurrency) + (showThousandInShortSize ? " million" : "M");
			} else if(currencyDoubleValue >= 1000) {
				currencyDoubleValue /= 1000;
				double val = currencyDoubleValue.doubleValue();
				BigDecimal bigDecimalCurrency = BigDecimal.valueOf(val);
				CURRENCY_FORMAT.setMinimumFractionDigits(shortDecimalMin);
				CURRENCY_FORMAT.setMaximumFractionDigits(shortDecimalMax);
				return CURRENCY_FORMAT.format(bigDecimalCurrency) + "K";
			} else {
				double val = currencyDoubleValue.doubleValue();
				BigDecimal bigDecimalCurrency = BigDecimal.valueOf(val);
				return CURRENCY_FORMAT.format(bigDecimalCurrency);
			}
		}
		return null;
	}

	public static String format2DecimalOrNoDecimalIfZeroCent(double amount) {
		BigDecimal bigDecimal = new BigDecimal(amount);
		// Whole amounts drop the cents: 5.0 gives "5", while 5.5 gives "5.50".
		String formatString = bigDecimal.compareTo(bigDecimal.setScale(0,RoundingMode.DOWN)) == 0 ? "%.0f" : "%.2f";
		return I18nHelper.formatStr(formatString, bigDecimal);
	}

	// $123 or $123.45
	public static String formatCurrency2dpOrRemoveCentsIfZero(double amount) {
		BigDecimal bigDecimal = new BigDecimal(amount);
		String formatString = bigDecimal.compareTo(bigDecimal.setScale(0,RoundingMode.DOWN)) == 0 ? "$%.0f": "$%.2f";
		return I18nHelper.formatStr(formatString, bigDecimal);
	}

	// $3,000 or $3,000.50
	public static String formatCurrency2dpOrRemoveCentsIfZeroWithFraction(double amount) {
		BigDecimal bigDecimal = new BigDecimal(amount);
		String formatString = bigDecimal.compareTo(bigDecimal.setScale(0,RoundingMode.DOWN)) == 0 ? "$%,.0f": "$%,.2f";
		return I18nHelper.formatStr(formatString, bigDecimal);
	}

	public static String formatDecimal(BigDecimal dec) {
		// The "#.00" pattern writes no leading zero, so 0.5 gives ".50". Unlike the methods above
		// it rounds half up, so 2.345 gives "2.35".
		DecimalFormat twoPlaces = new DecimalFormat("#.00");
		twoPlaces.setRoundingMode(RoundingMode.HALF_UP);
		return twoPlaces.format(dec);
	}
}
