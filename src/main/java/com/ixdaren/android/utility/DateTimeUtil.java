/*
 * Static helpers that convert date strings and Date or Calendar values between the API pattern,
 * yyyy-MM-dd, dd/MM/yyyy and several display patterns, and that answer questions about dates such
 * as age, same day or whether now falls in a range. Most string helpers parse with one shared
 * format and format with another. On failure they log or swallow the ParseException and return an
 * empty string, a default, 0 or null. The time-zone helpers clone a shared format before changing
 * its zone, so the shared instances keep the device's default zone. The Brisbane zone is used for
 * display, for the current date string and for the range check.
 */
package com.ixdaren.android.utility;

import com.crittercism.app.Crittercism;
import com.ixdaren.api.types.DateTime;
import com.syretra.android.common.AppConstants;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTimeUtil {

  /**
   * Pattern that API date-times follow, for example 2021-03-17T09:30:00; isDatesValid and
   * isDatesWithinRange pass it to parseCalendar.
   */
  public static final String StandardAPITime = "yyyy-MM-dd'T'HH:mm:ss";
  /**
   * All formats below are static instances shared by every caller and are lenient by default, so
   * input such as 2021-02-30 parses as 2 March rather than failing; only parseDate turns leniency
   * off.
   */
  private static DateFormat dateYyyyMmDdFormat = buildSimpleDateFormat("yyyy-MM-dd");
  private static DateFormat standardApiTimeFormat = buildSimpleDateFormat(StandardAPITime);
  private static DateFormat prettyTimeWithZoneFormat = buildSimpleDateFormat("dd MMM yyyy hh:mma zzzz");
  private static DateFormat toDayFormat = buildSimpleDateFormat("EEEE");
  private static DateFormat formatToDayShort = buildSimpleDateFormat("EEE");
  private static DateFormat formatToDayMonthYear = buildSimpleDateFormat("d MMM yyyy");
  private static DateFormat formatToDayMonthYear2 = buildSimpleDateFormat("dd MMM yyyy");
  private static DateFormat formatToDayMonthYear3 = buildSimpleDateFormat("dd MMM yyyy");
  private static DateFormat formatToDayMonthYear4 = buildSimpleDateFormat("dd/MM/yyyy");
  private static DateFormat formatToDayofWeekDayMonthYear = buildSimpleDateFormat("EEEE, dd-MM-yy");
  public static DateFormat week3CommaDay2Month3Year4Format = buildSimpleDateFormat("EEE, dd MMM yyyy");
  private static DateFormat week3Day2Month3Year4Format = buildSimpleDateFormat("EEE dd MMM yyyy");
  private static DateFormat formatToDayMonthdash = buildSimpleDateFormat("dd MMM");
  private static DateFormat formatToMonthYeardash = buildSimpleDateFormat("MMM yyyy");
  private static DateFormat formatToDayMonthYeardash = buildSimpleDateFormat("dd MMM yyyy");


  private static DateFormat formatToDayofWeekDayMonthYear2 = buildSimpleDateFormat("EEE dd MMM yy");
  private static DateFormat formatToDayofMonth = buildSimpleDateFormat("dd");
  private static DateFormat formatToMonth = buildSimpleDateFormat("MMM");
  private static DateFormat formatToYear = buildSimpleDateFormat("yyyy");
  private static DateFormat formatToMonthYear = buildSimpleDateFormat("mm/yyyy");
  private static DateFormat formatToMonthLower = buildSimpleDateFormat("mm");

  /**
   * Each format is built with the locale from I18nHelper, so month and weekday names follow that
   * locale.
   */
  public static DateFormat buildSimpleDateFormat(String format) {
    return new SimpleDateFormat(format, I18nHelper.LOCALE_DEFAULT);
  }

  /**
   * Midnight of 1 January 1900 in the default zone. It is read strictly through parseDate, which
   * builds its own format, so it does not depend on the formats declared above.
   */
  public static final Date DATE_1900 = DateTimeUtil.parseDate("yyyy-MM-dd", "1900-01-01");

  public static String getLocalDateFullString(Date date) {
    return standardApiTimeFormat.format(date);
  }

  public static String getLocalDateMonthAndYearString(Date date) {
    return formatToMonthYeardash.format(date);
  }

  /**
   * Works on a clone, so the caller's calendar is unchanged; for example, 17 Mar 2021 14:35:10.500
   * gives 1 Mar 2021 00:00:00.000 in the same zone.
   */
  public static Calendar resetToFirstDayOfMonthAndZeroTime(Calendar cal) {
    cal = (Calendar) cal.clone();
    cal.set(Calendar.DATE, 1);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal;
  }

  public static String getDay(String date) {
    return getDay(date, "");
  }

  /**
   * Gives the full weekday name, for example "2021-03-17" gives "Wednesday" in an English locale.
   * A parse failure is swallowed without logging, and defaultStr is returned.
   */
  public static String getDay(String date, String defaultStr) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return toDayFormat.format(parsed);
      }
    } catch (ParseException e) {
    }
    return defaultStr;
  }

  public static String getMonth(String date) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return formatToMonth.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getYear(String date) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return formatToYear.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getDayMonthYear(String date) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return formatToDayMonthYear.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getDayofWeekDayMonthYear(String date) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return formatToDayofWeekDayMonthYear.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getDayofWeekDayMonthYear2(String date) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return formatToDayofWeekDayMonthYear2.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Short weekday, then day, month and year in upper case, for example "2021-03-17" gives "Wed 17
   * MAR 2021".
   */
  public static String getDayofWeekDayMonthYearWithMonthCapital(String date) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return (formatToDayShort.format(parsed) + " " + formatToDayMonthYear2.format(parsed).toUpperCase());
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getDayofMonth(String date) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return formatToDayofMonth.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getDayMonthYearFormate4(String date) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return formatToDayMonthYear4.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Reverse of getDayMonthYearFormate4: "17/03/2021" gives "2021-03-17", and unparseable input
   * gives "".
   */
  public static String getYearMonthDayFormat(String date) {
    try {
      Date parsed = formatToDayMonthYear4.parse(date);
      if (parsed != null) {
        return dateYyyyMmDdFormat.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getDayMonth(String date) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return formatToDayMonthdash.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Shows the date six days after the input, for example "2021-03-17" (a Wednesday) gives "Tue 23
   * MAR 2021".
   */
  public static String getSetForLifeDrawEndDate(String date) {
    try {
      int daysToInc = 6;

      Date parsed = dateYyyyMmDdFormat.parse(date);
      Calendar c = Calendar.getInstance();
      c.setTime(parsed);
      c.add(Calendar.DATE, daysToInc);

      if (parsed != null) {
        return (formatToDayShort.format(c.getTime()) + " " + formatToDayMonthYear2.format(c.getTime()).toUpperCase());
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getDrawEndYearOnly(String date) {
    if (date == null) {
      return "";
    }
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return formatToYear.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Year of the date moved by daysToInc days, so the year can roll over: "2021-12-28" with 6 gives
   * "2022".
   */
  public static String getDrawEndYearOnly(String date, int daysToInc) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      Calendar c = Calendar.getInstance();
      c.setTime(parsed);
      c.add(Calendar.DATE, daysToInc);

      if (parsed != null) {
        return formatToYear.format(c.getTime());
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Same output as the one-argument form but for the shifted date, for example "2021-03-17" with 6
   * gives "Tue, 23 Mar 2021".
   */
  public static String getConfirmationDialogDate(String date, int daysToInc) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      Calendar c = Calendar.getInstance();
      c.setTime(parsed);
      c.add(Calendar.DATE, daysToInc);

      if (parsed != null) {
        return (formatToDayShort.format(c.getTime()) + ", " + formatToDayMonthYear3.format(c.getTime()));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String buildDisplayDateForTicketPanelFrom(String dayTimeStr) {
    return DateTimeUtil.getWeekDayAndDateStr(dayTimeStr);
  }

  public static String getConfirmationDialogDate(String date) {
    if (date == null) {
      return "";
    }
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return (formatToDayShort.format(parsed) + ", " + formatToDayMonthYear3.format(parsed));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getConfirmationDialogDateNoYear(String date) {
    try {
      Date parsed = dateYyyyMmDdFormat.parse(date);
      if (parsed != null) {
        return formatToDayShort.format(parsed) + ", " + formatToDayMonthdash.format(parsed);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * The dates are formatted in the full API pattern. The string overload still reads them with
   * yyyy-MM-dd, because DateFormat.parse(String) only needs a leading match and ignores the
   * trailing time part.
   */
  public static String buildDateRangeString(Date startDate, Date endDate) {
    String startStr = standardApiTimeFormat.format(startDate);
    String endStr = standardApiTimeFormat.format(endDate);
    return DateTimeUtil.buildDateRangeString(startStr, endStr);
  }

  // The start year is left out when both dates fall in the same year.
  public static String buildDateRangeString(String startDate, String endDate) {
    // Example: "2021-03-17" and "2021-03-23" give "Wed, 17 Mar - Tue, 23 Mar 2021", while
    // "2021-12-29" and "2022-01-03" give "Wed, 29 Dec 2021 - Mon, 03 Jan 2022".
    String startDisplayStr = getConfirmationDialogDate(startDate);
    String endDisplayStr = getConfirmationDialogDate(endDate);

    //Check if both have the same year.
    if (getDrawEndYearOnly(startDate).equals(getDrawEndYearOnly(endDate))) {
      startDisplayStr = getConfirmationDialogDateNoYear(startDate);
    }
    StringBuilder sb = new StringBuilder();
    sb.append(startDisplayStr);
    sb.append(" - ");
    sb.append(endDisplayStr);

    return sb.toString();
  }

  /**
   * The month number comes from reformatting the parsed date with formatToMonthLower; 0 is
   * returned when the input cannot be parsed.
   */
  public static int getCreditCardExpireMonth(String date) {
    try {
      Date parsed = formatToMonthYear.parse(date);
      if (parsed != null) {
        return Integer.parseInt(formatToMonthLower.format(parsed));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return 0;
  }

  public static int getCreditCardExpireYear(String date) {
    try {
      Date parsed = formatToMonthYear.parse(date);
      if (parsed != null) {
        return Integer.parseInt(formatToYear.format(parsed));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Unlike the string helpers, these parsers report a failure to Crittercism and return null, so
   * callers must check for null.
   */
  public static Date getDate(String yyyyMMdd) {
    try {
      return dateYyyyMmDdFormat.parse(yyyyMMdd);
    } catch (ParseException e) {
      Crittercism.logHandledException(e);
      return null;
    }
  }

  public static Date getDateFromApiTimeFormat(String yyyyMMddHHmmss) {
    try {
      return standardApiTimeFormat.parse(yyyyMMddHHmmss);
    } catch (ParseException e) {
      Crittercism.logHandledException(e);
      return null;
    }
  }

  public static Date getDateFromWeekDay3Day2Month3Year4FormatTimeFormat(String date) {
    try {
      return week3CommaDay2Month3Year4Format.parse(date);
    } catch (ParseException e) {
      Crittercism.logHandledException(e);
      return null;
    }
  }

  /**
   * Reads the input as UTC and writes it in Australia/Brisbane, then shortens the text:
   * "2021-03-17T09:30:00" becomes 19:30 in Brisbane, for example "17 Mar 2021 07:30pm AEST" once
   * the zone name has been replaced. Returns null if parsing fails.
   */
  public static String getDateWithZoneDisplayedInAestFromUtc(String fromDateWithT) {
    try {
      DateFormat inputDf = (DateFormat) DateTimeUtil.standardApiTimeFormat.clone();
      inputDf.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date date = inputDf.parse(fromDateWithT);

      DateFormat outputDf = (DateFormat) DateTimeUtil.prettyTimeWithZoneFormat.clone();
      outputDf.setTimeZone(TimeZone.getTimeZone("Australia/Brisbane"));

      String output = outputDf.format(date);
      output = convertAmPmIntoLowerCase(output);
      return shortenTimeZone(output);
    } catch (ParseException e) {
      Crittercism.logHandledException(e);
      return null;
    }
  }

  /**
   * Drops a leading weekday: "Wed, 17 Mar 2021" gives "17 Mar 2021". Text without ", " comes back
   * unchanged, and with several separators only the second piece is kept.
   */
  public static String removeDayInDate(String date) {
    if (date == null) {
      return "";
    }
    String[] splited = date.split(", ");
    if (splited.length > 1) {
      return splited[1];
    }
    return date;
  }

  public static String getApiFormatDateInUtcFromGivenTimeZone(String dateWithTime, TimeZone sourceZone) {
    return getDateInGivenTimeZoneFromGivenTimeZone(dateWithTime, sourceZone, TimeZone.getTimeZone("UTC"));
  }

  public static String getApiFormatDateInGivenTimeZoneFromUtc(String dateWithTime, TimeZone targeZone) {
    return getDateInGivenTimeZoneFromGivenTimeZone(dateWithTime, TimeZone.getTimeZone("UTC"), targeZone);
  }

  /**
   * One cloned format does both jobs. It parses while set to sourceZone and only then switches to
   * targetZone, so the order of these steps matters. For example, "2021-03-17T09:30:00" from UTC
   * to Brisbane gives "2021-03-17T19:30:00".
   */
  private static String getDateInGivenTimeZoneFromGivenTimeZone(String dateWithTime, TimeZone sourceZone, TimeZone targetZone) {
    try {
      DateFormat inputDf = (DateFormat) DateTimeUtil.standardApiTimeFormat.clone();
      inputDf.setTimeZone(sourceZone);
      Date date = inputDf.parse(dateWithTime);

      DateFormat outputDf = inputDf;
      outputDf.setTimeZone(targetZone);

      String output = outputDf.format(date);
      return output;
    } catch (ParseException e) {
      Crittercism.logHandledException(e);
      return null;
    }
  }

  public static String convertAmPmIntoLowerCase(String str) {
    str = str.replace("AM", "am");
    str = str.replace("PM", "pm");
    return str;
  }

  public static String shortenTimeZone(String str) {
    // Only the exact text Australian Eastern Standard Time is shortened, and the "(Queensland)"
    // suffix is removed apart from that; trim clears the space the removal leaves at the end.
    str = str.replace("Australian Eastern Standard Time", "AEST");
    str = str.replace("(Queensland)", "");
    str = str.trim();
    return str;
  }


  /**
   * Gives the comma form, for example "Wed, 17 Mar 2021", while getWeekNoCommaDayAndDateStr gives
   * "Wed 17 Mar 2021"; both return "" on empty or bad input.
   */
  public static String getWeekDayAndDateStr(String yyyyMMdd) {
    return getWeekCommaDayAndDateStr(yyyyMMdd, "");
  }

  public static String getWeekNoCommaDayAndDateStr(String yyyyMMdd) {
    return getWeekDayAndDateStr(yyyyMMdd, "");
  }

  public static String getWeekCommaDayAndDateStr(String yyyyMMdd, String defaultStr) {
    return translateDateStr(yyyyMMdd, dateYyyyMmDdFormat, week3CommaDay2Month3Year4Format, defaultStr);
  }

  public static String getWeekDayAndDateStr(String yyyyMMdd, String defaultStr) {
    return translateDateStr(yyyyMMdd, dateYyyyMmDdFormat, week3Day2Month3Year4Format, defaultStr);
  }

  /**
   * Empty input returns defaultStr without parsing. Every exception, not only ParseException, is
   * swallowed, and defaultStr is returned.
   */
  public static String translateDateStr(String inputDateStr, DateFormat inputDf, DateFormat outputDf, String defaultStr) {
    try {
      if (JavaUtil.isEmptyStr(inputDateStr)) {
        return defaultStr;
      }
      Date parsed = inputDf.parse(inputDateStr);
      if (parsed != null) {
        return outputDf.format(parsed);
      }
    } catch (Exception e) {
    }
    return defaultStr;
  }

  /**
   * Calendar.add handles month and year rollover and accepts negative counts, so -1 on 1 Mar 2021
   * gives 28 Feb 2021.
   */
  public static Date dateAfterNDays(Date startDate, int daysAfterBase) {
    Calendar c = Calendar.getInstance();
    c.setTime(startDate);
    c.add(Calendar.DATE, daysAfterBase);
    return c.getTime();
  }

  //Expecting 1988-02-12T00:00:00
  public static String extractDateMonthYearFromApiFormat(String apiFormatDateTime) {
    if (JavaUtil.isEmptyStr(apiFormatDateTime)) {
      return null;
    }
    // An index of 0 (a leading T) or -1 (no T at all) is rejected, so "1988-02-12T00:00:00" gives
    // "1988-02-12" and "T00:00" gives null.
    int index = apiFormatDateTime.indexOf("T");
    if (index <= 0) {
      return null;
    }

    return apiFormatDateTime.substring(0, index);
  }

  public static boolean isInUtcTime(DateTime myDateTime) {
    if (myDateTime == null) {
      return false;
    }
    // Only the exact ID UTC matches, in any case; IDs such as GMT or Etc/UTC give false.
    return myDateTime.getTimeZone().getID().toUpperCase().equals("UTC");
  }

  public static boolean isUnknownDrawDate(DateTime myDateTime) {
    if (myDateTime == null || JavaUtil.isEmptyStr(myDateTime.toApiFormatString())) {
      return false;
    }
    // True for any API string that starts with 2400-01-01, whatever its time part.
    return myDateTime.toApiFormatString().startsWith("2400-01-01");
  }

  public static boolean isUnknownDrawDate(String myApiDateStr) {
    return myApiDateStr.startsWith("2400-01-01");
  }


  /**
   * Current moment as day, short month and year with no separators, taken in the Brisbane zone, so
   * near midnight it can differ from the device's own date.
   */
  public static String getLastOpenDate() {
    final Calendar cal = Calendar.getInstance();
    SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMMyyyy", AppConstants.NUM_LOCALE_DEFAULT);
    dateFormat.setTimeZone(TimeZone.getTimeZone("Australia/Brisbane"));

    Date d = cal.getTime();
    return dateFormat.format(d);
  }

  /**
   * Strict parsing: "2021-02-30" or a value with trailing text such as "1900-01-01x" still needs a
   * full valid match, otherwise null is returned.
   */
  public static Date parseDate(String yearMonthDateStr, String dateStr) {
    SimpleDateFormat format = new SimpleDateFormat(yearMonthDateStr, AppConstants.NUM_LOCALE_DEFAULT);
    format.setLenient(false);
    try {
      return format.parse(dateStr);
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Years before 1900 are also rejected, so "1899-12-31" gives null, the same as unparseable text.
   */
  public static Calendar parseCalendar(String yearMonthDateStr, String dateStr) {
    Date date = parseDate(yearMonthDateStr, dateStr);
    if (date == null) {
      return null;
    }
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    if (c.get(Calendar.YEAR) < 1900) {
      return null;
    }
    return c;
  }

  public static String buildDateString(Calendar cal, String format) {
    if (cal == null || format == null) {
      return "";
    }
    SimpleDateFormat dateFormat = new SimpleDateFormat(format, AppConstants.NUM_LOCALE_DEFAULT);
    return dateFormat.format(cal.getTime());
  }

  public static String buildDateString(Date date, DateFormat df) {
    return df.format(date);
  }

  public static Calendar getTodayCalendar() {
    return Calendar.getInstance();
  }

  /**
   * Whole seconds only: 125000 ms gives minutes 2 and seconds 125 - 120 = 5, shown as "02:05";
   * 1999 ms gives "00:01", and 100 minutes shows as "100:00".
   */
  public static String buildMinuteAndSecond(long millis) {
    long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
    long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - (60 * minutes);
    return I18nHelper.formatStr("%02d:%02d", minutes, seconds);
  }

  public static boolean isBefore1901(final Date date) {
    // Compares against midnight of 1 January 1901 in the default zone, so that instant itself is
    // not before.
    return date.before(parseDate("dd/MM/yyyy", "01/01/1901"));
  }

  /**
   * True from midnight of the 18th birthday onward, including the birthday itself, because only a
   * today that is strictly earlier returns false. The +1 on the month and the -1 in set cancel
   * each other.
   */
  public static boolean is18Yo(final Date date) {
    final Calendar oldestAllowedCal = Calendar.getInstance();
    oldestAllowedCal.setTime(date);

    // Add 18 years to oldest allowed date
    final int year = oldestAllowedCal.get(Calendar.YEAR) + 18;
    final int month = oldestAllowedCal.get(Calendar.MONTH) + 1;
    final int day = oldestAllowedCal.get(Calendar.DAY_OF_MONTH);

    // Only day, month and year are set, so the result is midnight of the 18th
    // anniversary. For example, a birth date of 15/03/2002 gives 15/03/2020 00:00.
    // A 29 February birth date rolls to 1 March when the anniversary year is not a leap year.
    oldestAllowedCal.clear();
    oldestAllowedCal.set(year, month - 1, day);
    final Date oldestAllowedDate = oldestAllowedCal.getTime();
    final Date todayDate = new Date();

    return !todayDate.before(oldestAllowedDate);
  }

  public static String buildYyyymddFromDdmmyyyy(String dateStr) {
    Date date = parseDate("dd/MM/yyyy", dateStr);
    if (date == null) {
      return null;
    }
    return dateYyyyMmDdFormat.format(date);
  }

  /**
   * Compares era, year and day of year, each read in its own calendar's zone, so two instants on
   * the same day in different zones can give false.
   */
  public static boolean isSameDay(Calendar cal1, Calendar cal2) {
    if (cal1 == null || cal2 == null) {
      throw new IllegalArgumentException("The dates must not be null");
    }
    return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
        cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
  }

  /**
   * True only when both strings are non-empty, match the API pattern strictly and have a year of
   * 1900 or later.
   */
  public static boolean isDatesValid(String startDate, String endDate) {
    if (endDate == null || endDate.equals("") || startDate == null || startDate.equals("")) {
      return false;
    }

    final Calendar endCal = parseCalendar(DateTimeUtil.StandardAPITime, endDate);
    final Calendar startCal = parseCalendar(DateTimeUtil.StandardAPITime, startDate);

    if (endCal == null || startCal == null) {
      return false;
    }

    return true;
  }

  // Parse API datetime format strings and check that the current datetime is between both dates.
  public static boolean isDatesWithinRange(String startDate, String endDate) {
    if (!DateTimeUtil.isDatesValid(startDate, endDate)) {
      return false;
    }

    // The strings are parsed a second time because isDatesValid keeps no result. Both are read in
    // the device's default zone.
    final Calendar endCal = parseCalendar(DateTimeUtil.StandardAPITime, endDate);
    final Calendar startCal = parseCalendar(DateTimeUtil.StandardAPITime, startDate);

    final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Australia/Brisbane"));

    // after and before compare instants, and both ends are exclusive, so a moment exactly at
    // startDate gives false.
    return cal.after(startCal) && cal.before(endCal);
  }

}
