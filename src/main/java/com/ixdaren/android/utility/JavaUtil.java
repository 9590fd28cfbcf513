/*
 * Stateless static helpers used across the app: null-or-blank checks on strings, lists and arrays,
 * conversions between arrays, lists and sets, BigDecimal comparisons that treat null as false,
 * text formatting (plurals, ordinals, padding, digit grouping, masking, bold spans), date
 * differences, payment-card field checks, deep copy by Java serialization and Gson JSON output.
 * The methods share no state, so they can be called in any order. A few build on each other, such
 * as buildIntArrayFrom(String) relying on parseInteger and appendDisclaimerIndicators combining
 * appendToString with repeatString.
 */
package com.ixdaren.android.utility;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixdaren.api.json.racing.DateOnly;
import com.ixdaren.api.json.racing.DateParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class JavaUtil{
	
	public static boolean isValidStr(String aStr){
		// Whitespace-only strings count as invalid because the check trims first; isEmptyStr below
		// is its exact negation.
		return ((aStr != null) && !aStr.trim().isEmpty()) ;
	}
	
	public static boolean isEmptyStr(String aStr){
		return ((aStr == null) || aStr.trim().isEmpty()) ;
	}
	
	public static boolean isValidList(List<?> list){
		return (list != null) && (list.size() > 0);
	}
	
	public static boolean isValidArray(Object[] array){
		return ( (array != null) && (array.length > 0));
	}
	
	public static boolean isEmptyList(List<?> list){
		return ((list == null) || list.isEmpty());
	}
	
	public static boolean isEmptyArray(Object[] array){
		return ((array == null) || (array.length < 1));
	}
	
	public static boolean isValidInteger(Integer anInt){
		return anInt != null;
	}
	
	public static boolean isInvalidInteger(Integer anInt){
		return anInt == null;
	}
	
	/**
	 * Returns a new array one slot longer with aStr at the end, leaving aArr as it was; aArr must
	 * not be null because its length is read first.
	 */
	public static String[] appendStringToStrArray(String aStr, String[] aArr){
		
		String[] rtnVal = new String[aArr.length + 1];
		
		System.arraycopy(aArr, 0, rtnVal, 0, aArr.length);
		
		rtnVal[aArr.length] = aStr;
		
		return rtnVal;	
	}
	
	/**
	 * The suffix is added only for values above 1, so 0 and negatives keep the singular;
	 * isClipping picks an upper-case S, e.g. (2, "race", false) gives "races". A null or blank
	 * word yields an empty string.
	 */
	public static String pluralStr(int value, String word, boolean isClipping){
		if (isValidStr(word)){
			return (value > 1) ? word + ((isClipping) ? "S" : "s") : word;
		}else{
			return "";
		}
	}
	
	public static int countLines(String text){
        if(!isValidStr(text)) {
            return 0;
        }
        // String.split drops trailing empty strings, so "a\nb\n" counts 2 lines, while null or
        // blank text returns 0 before reaching this.
        String lines[] = text.split("\r\n|\r|\n");
        return  lines.length;
    }
	
	/**
	 * Unlike the three-argument overload, the number itself is placed in front of the word through
	 * I18nHelper.formatStr, and the s suffix is chosen only when value exceeds 1.
	 */
	public static String pluralStr(int value, String word){
		
		if (value > 1){
			return I18nHelper.formatStr("%d%ss", value, word);
		}else{
			return I18nHelper.formatStr("%d%s", value, word);
		}
	}
	
	/**
	 * A newline is inserted only when both lines are non-blank; when line1 is blank, line2 is
	 * returned as it is, even if null or blank.
	 */
	public static String addLine(String line1, String line2){
        String rtnStr = "";
        if (isValidStr(line1)){
            rtnStr = line1 + ((isValidStr(line2)) ? "\n" + line2 :"");
        } else {
            rtnStr = line2;
        }
        return rtnStr;
    }
	
	public static String upperCaseFirstLetter(String aStr){

		if (isValidStr(aStr)) {
			// The whole string is lower-cased before the first char is upper-cased, so "hELLO"
			// becomes "Hello"; null or blank input is returned unchanged.
			StringBuilder processedStr = new StringBuilder(aStr.toLowerCase());
			processedStr.setCharAt(0,Character.toUpperCase(processedStr.charAt(0)));
			aStr = processedStr.toString(); 
		}

		return aStr;
	}
	
	public static String trimSpaces(String string) {
		if (isValidStr(string)) {
			// Removes every whitespace run, not just the ends, so " 12 34 " becomes "1234".
			return string.replaceAll("\\s+", "");
		}
		return string;
	}
	
	public static SpannableStringBuilder makeSectionOfTextBold(String text, String sectionToBold){

        // The span is built before the checks, so a blank section still returns the text as an
        // unstyled span.
        SpannableStringBuilder span= new SpannableStringBuilder(text);
        
        if (isValidStr(text) && isValidStr(sectionToBold)){
        	
        	String lText = text.toLowerCase(Locale.US);
        	String lSectionToBold = sectionToBold.toLowerCase(Locale.US);
        	// The match is looked up in lower-cased copies and its indices are applied to the
        	// original text, so only the first case-insensitive occurrence is bolded.
        	int iStart = lText.indexOf(lSectionToBold);
        	int iEnd = iStart + lSectionToBold.length();
        	
        	 // indexOf returns -1 when the section is absent, so the iStart test is what skips
        	 // styling.
        	 if(iStart >= 0 && iEnd >= 0){
        		 span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),iStart,iEnd, 0);
        	 }
        	
        }

        return span;
    }
	
	public static String ordinal(int value) {

	   int hundredRemainder = value % 100;
	   int tenRemainder = value % 10;
	   String[] sufixArray = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th" };
	   
	   // Numbers ending in 11 to 13 take "th": for 112 the hundred remainder 12 minus the ten
	   // remainder 2 is 10, giving "112th". For 23 it is 23 - 3 = 20, so the last digit 3 indexes
	   // "rd", giving "23rd".
	   if (hundredRemainder - tenRemainder == 10) {
		   return String.valueOf(value) + sufixArray[0];
	   } else {
		   return String.valueOf(value) + sufixArray[tenRemainder];
	   }
	}
	
	 public static String truncateStringToLength(String string, int maxLength){       
	        // Longer strings are cut to maxLength - 3 chars plus "...", so the result is exactly
	        // maxLength long, e.g. ("Randwick", 6) gives "Ran...".
	        if(string.length() > maxLength){
	            return(string.substring(0,(maxLength-3)) + "...");
	        }
	        return string;
	    }
	 
	 public static boolean compareArray(List<String> arr1, List<String> arr2){
	        // Order-sensitive element-by-element equals; both lists and every element of arr1 must
	        // be non-null, since size and equals are called on them.
	        if(arr1.size() == arr2.size()){
	            for (int i = 0; i < arr1.size(); i++){
	                if(!(arr1.get(i)).equals(arr2.get(i))){
	                    return false;
	                }
	            }
	            return true;
	        }
	        return false;
	    }
	 
	 public static <T> List<T> createListFromArray(T[] arr){
		 // Copying into a new ArrayList gives a list that can grow, unlike the fixed-size view
		 // from buildArrayListFrom(String[]).
		 return new ArrayList<T>(Arrays.asList(arr));
	 }
	 
	 public static List<String> buildArrayListFrom(String[] arr){
         // Arrays.asList returns a fixed-size list backed by arr: add or remove throws, and set
         // writes through to the array.
         return Arrays.asList(arr);
     }
	 
	 public static List<String> buildArrayListFrom(int[] arr){

		 List<String> rtnArrayList = new ArrayList<>();
		 
		 for (int i : arr) {
			 rtnArrayList.add(String.valueOf(i));
		 }
		 
		 return rtnArrayList;
     }
	 
	 /**
	  * Both bounds are inclusive and values in withoutValues are skipped, e.g. (1, 5, [3]) gives
	  * "1", "2", "4", "5"; a start above the end gives an empty list.
	  */
	 public static List<String> buildArrayList(int startValue, int endValue, List<Integer> withoutValues){

        List<String> returnArray = new ArrayList<>();

        for (int i = startValue; i <= endValue; i++) {
        	
        	if ((withoutValues == null) || !withoutValues.contains(Integer.valueOf(i))){
        		returnArray.add(String.valueOf(i));
        	}
        }

        return returnArray;
     }
	 
	 public static List<String> buildArrayList(int startValue, int endValue){

	        return buildArrayList(startValue, endValue, null);
	 }
	 
	 public static int[] buildIntArrayFrom(List<Integer> arrList){
		 
		 int[] arr = new int[arrList.size()];
		 for (int i = 0; i < arr.length; i++){
			 // Each element is auto-unboxed, so a null entry throws NullPointerException.
			 arr[i] = arrList.get(i);
		 }
		 return arr;
	 }
	 
	 public static int[] buildIntArrayFrom(Integer[] arr) {
		 
		 int[] returnArr = new int[arr.length];
		 for (int i = 0; i < returnArr.length; i++){
			 returnArr[i] = arr[i];
		 }
		 return returnArr;
	 }
	 
	 public static int[] buildIntArrayFrom(String str) {
		 
		 // Splits on single spaces; any token that is not an integer, including the empty tokens
		 // from doubled spaces, becomes 0 through parseInteger, e.g. "3  7" gives {3, 0, 7}.
		 String[] arrStr = str.split(" ");
		 int[] returnArr = new int[arrStr.length];
		 for (int i = 0; i < returnArr.length; i++){
			 returnArr[i] = parseInteger(arrStr[i], 0);
		 }
		 return returnArr;
	 }
	 
	 public static Set<Integer> buildIntegerSetFrom(int[] arr){
		 
		 // Duplicates collapse and order is lost, as a HashSet is used.
		 Set<Integer> set = new HashSet<Integer>();
		 for (int i : arr) {
			 set.add(i); 
		 }	
		 return set;
	 }
	 
	 public static boolean greaterThan(BigDecimal bd1, BigDecimal bd2){
		 if (null == bd1 || null == bd2) {
        	 return false;
         }
		 // BigDecimal.compareTo returns -1, 0 or 1, so >= 1 means strictly greater; scale is
		 // ignored, so 2.0 and 2.00 are not greater than each other.
		 return bd1.compareTo(bd2) >= 1;
	 }

	 public static boolean greaterThanZero(BigDecimal bd){	 
		 return JavaUtil.greaterThan(bd, BigDecimal.ZERO);
	 }
	 
	 public static boolean greaterEqualTo1Cent(BigDecimal bd){	 
		 // BigDecimal.valueOf goes through Double.toString, giving exactly 0.01, so a value of
		 // 0.01 itself passes.
		 return JavaUtil.greaterEqualTo(bd, BigDecimal.valueOf(.01));
	 }
	 
	 public static boolean greaterEqualTo(BigDecimal bd1, BigDecimal bd2){
         if (null == bd1 || null == bd2) {
        	 return false;
         }
  	     return bd1.compareTo(bd2) >= 0;
  	 }
	 
	 public static boolean equalsToZero(BigDecimal bd){	 
		 return equalsTo(bd, BigDecimal.ZERO);
	 }
	    
    public static boolean equalsTo(BigDecimal bd1, BigDecimal bd2) {
         if (null == bd1 || null == bd2) {
        	 return false;
         }
         // compareTo rather than equals makes 0 and 0.00 equal; a null on either side gives false
         // instead of throwing.
         return bd1.compareTo(bd2) == 0;
    }	 

	 /**
	  * Scales by 10 to the power of places, rounds with Math.round, then divides back: 1.256 with
	  * 2 places becomes 125.6, then 126, then 1.26.
	  */
	 public static double roundDouble(double value, int places) {
		    long factor = (int) Math.pow(10, places);
		    value = value * factor;
		    long tmp = Math.round(value);
		    return (double) tmp / factor;
		 }
	 
	 public static BigDecimal doubleAdd(double value1, double value2){
		 // The addition happens in double before wrapping, so binary rounding from the sum is
		 // kept, e.g. 0.1 + 0.2 gives 0.30000000000000004.
		 return BigDecimal.valueOf(value1+value2);
	 }
	 
	 public static BigDecimal subtractValueFromValue(double value1, double value2){
		 // new BigDecimal(double) keeps the exact binary value of each double, unlike
		 // BigDecimal.valueOf used in doubleAdd.
		 return subtractValueFromValue(new BigDecimal(value1), new BigDecimal(value2));
	 }
	 
	 public static BigDecimal subtractValueFromValue(double value1, BigDecimal aBigDecimal2){
		 return subtractValueFromValue(new BigDecimal(value1), aBigDecimal2);
	 }
	 
	 public static BigDecimal subtractValueFromValue(BigDecimal aBigDecimal1, double value2){
		 return subtractValueFromValue(aBigDecimal1, new BigDecimal(value2));
	 }
	 
	 public static BigDecimal subtractValueFromValue(BigDecimal aBigDecimal1, BigDecimal aBigDecimal2){
		 
		 // Every overload funnels here; a null operand throws.
		 return aBigDecimal1.subtract(aBigDecimal2);
	 }
	 
	 /**
	  * Null, blank, non-numeric text, surrounding spaces and numbers outside the int range all
	  * return defaultVal, the last three through NumberFormatException.
	  */
	 public static int parseInteger(String aStr, int defaultVal){
		 
		 int rtnVal = 0;
		 if (aStr == null){
			 return defaultVal;
		 }
		 
		 try{
			 rtnVal = Integer.parseInt(aStr);
		 }catch(NumberFormatException e){
			 return defaultVal;
		 }
		 return rtnVal;
	 }
	 
	 public static long parseLong(String aStr, long defaultVal){
		 
		 long rtnVal = 0;
		 if (aStr == null){
			 return defaultVal;
		 }
		 
		 try{
			 rtnVal = Long.parseLong(aStr);
		 }catch(NumberFormatException e){
			 return defaultVal;
		 }
		 return rtnVal;
	 }
	 
	 public static long calTimeDifference(TimeUnit timeUnit, Date dateFrom, Date dateTo){
		 // Defaults to the absolute difference, so argument order does not matter.
		 return calTimeDifference(timeUnit, dateFrom, dateTo, true);		 
	 }
	 
	 /**
	  * The millisecond gap is converted with TimeUnit, which truncates, so 90 minutes gives 1 for
	  * HOURS; with isAbs false, a dateTo before dateFrom gives a negative count.
	  */
	 public static long calTimeDifference(TimeUnit timeUnit, Date dateFrom, Date dateTo, boolean isAbs){
		 	
		 long mills;
		 if (isAbs){
			 mills = Math.abs(dateTo.getTime() - dateFrom.getTime());
		 } else {
			 mills = dateTo.getTime() - dateFrom.getTime();
		 }
		 
		 switch (timeUnit){
		 
		 	case MILLISECONDS:
		 		return TimeUnit.MILLISECONDS.toMillis(mills);
		 	case MINUTES:
		 		return TimeUnit.MILLISECONDS.toMinutes(mills);
		 	case HOURS:
		 		return TimeUnit.MILLISECONDS.toHours(mills);
		 	case DAYS:
		 		return TimeUnit.MILLISECONDS.toDays(mills);
		 	case SECONDS:
		 		return TimeUnit.MILLISECONDS.toSeconds(mills);
		 	case MICROSECONDS:
		 		return TimeUnit.MILLISECONDS.toMicros(mills);
		 	case NANOSECONDS:
		 		return TimeUnit.MILLISECONDS.toNanos(mills);
		 }
		 
		 return 0;
	 }
	
	 public static <T extends Serializable> T cloneSerializable(T object, Class<T> clazz){
	      // Deep copy through copyObject, so the result is null whenever serializing or reading
	      // back fails.
	      return (T) copyObject(object);
	 }
	 
	 /**
	  * Deep-copies by writing obj with Java serialization into an in-memory byte buffer and
	  * reading it back, so every object in its graph must be Serializable; any failure is logged
	  * through LogUtil and null is returned.
	  */
	 public static Object copyObject(Object obj) {
	        ObjectOutputStream out = null;
	        ObjectInputStream in = null;
	        try {
	            ByteArrayOutputStream bos = new ByteArrayOutputStream();
	            out = new ObjectOutputStream(bos);
	            out.writeObject(obj);
	            // Flushing pushes buffered object data into bos before its bytes are taken.
	            out.flush();
	            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
	            in = new ObjectInputStream(bis);
	            return in.readObject();
	        } catch(Exception ex) {
	        	LogUtil.logHandledException(ex);
	        } finally {
	            // Streams are closed in finally so they are released after both the successful
	            // return and a failure.
	            if (out != null) {
	                try {
	                    out.close();
	                } catch (IOException e) {
	                   //사용되지 않는 catch 헤더입니다. 
	                }
	            }
	            if (in != null) {
	                try {
	                    in.close();
	                } catch (IOException e) {
	                   //사용되지 않는 catch 헤더입니다. 
	                }
	            }
	        }
	        return  null;
	    }
	 
	 public static <T> List<T> shallowCopy(List<T> list) {
	        // The new list holds the same element references; null in gives null out.
	        return list == null ? null : new ArrayList<T>(list);
	 }
	 
	 public static boolean isValidCardNumber(String cardNumber) {

	        // credit card number is 16 digits numeric value
	        if (cardNumber != null && cardNumber.matches("^[0-9]{16}$")){
	            return true;
	        }

	        return false;
	    }

	    public static boolean isValidCardCVV(String cvv) {

	        // cvv is 3 digits values
	        if (cvv != null && cvv.length() == 3){
	            return true;
	        }

	        return false;
	    }

	    public static boolean isValidCardExpireDate(String expireDate) {

	        // expireDate is  number as per format, 01/[2015]
	        if (expireDate != null && expireDate.matches("^((0[1-9])|(1[0-2]))\\/(\\d{4})$")){
	            return true;
	        }
	        return false;
	    }

	    public static List<String> getCreditCardMonthList() {

	        // Arrays.asList returns a fixed-size list, so callers cannot add or remove months.
	        List<String> months = Arrays.asList("01", "02", "03", "04", "05",
	                "06", "07", "08", "09", "10", "11", "12");
	        return months;
	    }

	    public static List<String> getCreditCardYearList(int year) {

	        List<String> yearList = new ArrayList<String>();


	        // The <= bound yields 11 entries, from year through year + 10.
	        for(int i=0 ; i<= 10; i++) {
	            yearList.add(String.valueOf(year +i));
	        }

	        return yearList;
	    }

	    public static boolean isAsciiChar(char c) {
	        // Printable ASCII only, from space (32) to tilde (126); control chars and DEL are
	        // excluded.
	        return c >= 32 && c < 127;
	    }

	    public static String filterOnlyAsciiChar(String text) {
	        StringBuilder sb = new StringBuilder();
	        // Drops every char outside that range, including tabs, line breaks and all non-ASCII
	        // letters; null text throws.
	        for (int i=0; i<text.length(); i++) {
	            char c = text.charAt(i);
	            if (isAsciiChar(c)) {
	                sb.append(c);
	            }
	        }
	        return sb.toString();
	    }

	    public static boolean isNumber(char c) {
	        // Only the ASCII digits '0' (48) to '9' (57) match; other Unicode digits do not.
	        return c >= 48 && c <= 57;
	    }

	    public static boolean isSymbol(char c) {
	        // Together the four ranges cover every printable ASCII char that is not a letter,
	        // digit or space.
	        if( isSymbol33to47(c) ){
	            return true;
	        }
	        if( isSymbol58To64(c) ) {
	            return true;
	        }
	        if( isSymbol91To96(c) ) {
	            return true;
	        }
	        if (isSymbol123To126(c)) {
	            return true;
	        }
	        return false;
	    }

	    public static boolean isSymbol33to47(char c){
	        return c >= 33 && c <= 47;
	    }

	    public static boolean isSymbol58To64(char c){
	        return c >= 58 && c <= 64;
	    }

	    public static boolean isSymbol91To96(char c) {
	        return c >= 91 && c <= 96;
	    }

	    public static boolean isSymbol123To126(char c) {
	        return c >= 123 && c <= 126;
	    }

	    public static boolean isUpper(char c) {
	        return c >= 65 && c <= 90;
	    }

	    public static boolean isLower(char c) {
	        return c >= 97 && c <= 122;
	    }

	    public static String formatAddSpaceToText(String text, int groupCount) {
	        if (text == null){
	            return "";
	        }
	        try {
	            // Whitespace is stripped first, then a space goes before every groupCount-th char
	            // from the left: ("123456789", 4) gives "1234 5678 9". A groupCount of 0 throws
	            // ArithmeticException in the modulo, which is caught so the original text comes
	            // back.
	            String rawText = text.replaceAll("\\s", "");
	            StringBuilder str = new StringBuilder();

	            for (int i = 0; i < rawText.length(); i++) {
	                if (i % groupCount == 0 && i != 0) {
	                    str.append(" ");
	                }
	                str.append(rawText.charAt(i));
	            }
	            return str.toString();
	        }catch (Exception e){
	        	LogUtil.logHandledException(e);
	            return text;
	        }
	    }

	    public static String formatAddSpaceToTextReverse(String text, int groupCount) {
	        if (text == null){
	            return "";
	        }
	        try {
	            String rawText = text.replaceAll("\\s", "");
	            StringBuilder str = new StringBuilder();

	            // Groups from the right instead: i counts the chars still to emit, so a space goes
	            // in whenever that count is a multiple of groupCount, e.g. ("1234567", 3) gives "1
	            // 234 567".
	            for (int i = rawText.length(); i > 0 ; i--) {
	                // The i != length check stops a leading space when the whole length is a
	                // multiple of groupCount.
	                if (i % groupCount == 0 && i != rawText.length()) {
	                    str.append(" ");
	                }
	                str.append(rawText.charAt(rawText.length()-i));
	            }
	            return str.toString();

	        }catch (Exception e){
	        	LogUtil.logHandledException(e);
	            return text;
	        }
	    }

	    public static String maskNumberWithSpecialChar(String sc, String rawText, int availableCount) {

	        if (rawText== null){
	            return "";
	        }

	        StringBuilder str = new StringBuilder();

	        // All but the last availableCount chars are replaced by sc, e.g. ("*", a 16-digit
	        // number, 4) gives twelve stars and the last four digits; when availableCount is at
	        // least the length nothing is masked.
	        for (int i = 0; i < rawText.length(); i++) {
	            if (i < rawText.length() - availableCount) {
	            	str.append(sc);
	            } else {
	            	str.append(rawText.charAt(i));
	            }
	        }
	        return str.toString();
	    }

	    public static String maskAllNumberWithSpecialChar(String sc, String rawText) {
	        if (rawText== null){
	            return "";
	        }

	        StringBuilder str = new StringBuilder();

	        for (int i = 0; i < rawText.length(); i++) {
	            int c = rawText.charAt(i);
	            // Masks only the ASCII digits and keeps every other char, so "12-34" with "*"
	            // becomes "**-**".
	            if(c >= 48 && c <= 57) {
	                str.append(sc);
	            }else{
	                str.append(rawText.charAt(i));
	            }
	        }
	        return str.toString();
	    }

	    public static Set<String> buildSetFrom(String[] arr){
	        return buildSetFrom(Arrays.asList(arr));
	    }

	    public static Set<String> buildSetFrom(List<String> arrList){
	        // Duplicates collapse and order is lost in the HashSet.
	        return new HashSet<String>(arrList);
	    }

	    public static String repeatString(String text, int count) {
	        if (text == null){
	            return "";
	        }
	        StringBuilder str = new StringBuilder();
	        // A zero or negative count gives an empty string.
	        for (int i = 0; i < count; i++) {
	            str.append(text);
	        }
	        return str.toString();

	    }

	    public static String insertToString(String text1, String text2) {
	        // Concatenates with no separator; StringBuffer appends a null argument as the text
	        // "null".
	        StringBuffer text = new StringBuffer();
	        text.append(text1);
	        text.append(text2);
	        return text.toString();

	    }

	    /**
	     * Same as insertToString, but with one space between the two parts.
	     */
	    public static String appendToString(String text1, String text2) {
	        StringBuffer text = new StringBuffer();
	        text.append(text1);
	        text.append(" ");
	        text.append(text2);
	        return text.toString();

	    }

	    /**
	     * Gives the i-th string i + 1 copies of the marker after a space, unless it already ends
	     * with the marker: ["A", "B*"] with "*" gives ["A *", "B*"]. Null or empty input returns
	     * null, and a blank marker returns the input list itself rather than a copy.
	     */
	    public static List<String> appendDisclaimerIndicators (List<String> input,String appendedElement) {

	        if(input == null || input.isEmpty()){
	            return null;
	        }

	        if (appendedElement == null || appendedElement.trim().length() < 1) {
	            return input;
	        }

	        List<String> returnedValues = new ArrayList<String>();

	        for(int i = 0 ; i < input.size(); i++){
	            String text = input.get(i);
	            if(!text.endsWith(appendedElement)) {
	                returnedValues.add(appendToString(text, repeatString(appendedElement, i + 1)));
	            } else {
	                returnedValues.add(input.get(i));
	            }
	        }
	        return returnedValues;
	    }

	    public static String removeListOfStrings(String text, List<String> list) {
	        
	    	// String.replace is literal, not regex, so entries containing dots or brackets are
	    	// removed as written, one entry at a time in list order.
	    	for (String r : list) {
	        	text = text.replace(r, "");
	    	}
	    	
	    	return text;
	    }

	    /**
	     * Inserts a space at three kinds of boundary: before the capital that starts a word after
	     * an acronym, before any capital that follows a non-capital, and between a letter and a
	     * non-letter. So "lowerCase" gives "lower Case", "HTMLParser" gives "HTML Parser" and
	     * "Race10" gives "Race 10".
	     */
	    public static String splitCamelCase(String s) {
	        String regex = String.format("%s|%s|%s",
	                "(?<=[A-Z])(?=[A-Z][a-z])",
	                "(?<=[^A-Z])(?=[A-Z])",
	                "(?<=[A-Za-z])(?=[^A-Za-z])"
	        );
	        return s.replaceAll(regex, " ");
	    }

	    public static int randInt(int min, int max) {
	        SecureRandom rand = new SecureRandom();
	        rand.setSeed(new Date().getTime());
	        // nextInt(max - min + 1) gives 0 to max - min, and adding min makes both bounds
	        // inclusive; max must be at least min, since nextInt rejects a bound of zero or less.
	        int randomNum = rand.nextInt((max - min) + 1) + min;
	        return randomNum;
	    }

	    /**
	     * This method is to reverse an array in Java
	     * @param arr
	     * @return It will return the reversed Array
	     */

	    public static <T>  T[] reverseArray(T[] arr){

	        // Works on a clone so the caller's array is not reordered; pairs i and length - 1 - i
	        // are swapped up to the midpoint, so the middle element of an odd length stays put.
	        T[] rtnArr = arr.clone();

	        if(JavaUtil.isValidArray(rtnArr)){
	            T temp;
	            int arrLength = rtnArr.length;
	            for (int i = 0; i < arrLength/2; i++ ){
	                temp = rtnArr[i];
	                rtnArr[i] = rtnArr[(arrLength -1) - i] ;
	                rtnArr[(arrLength -1) - i] = temp;

	            }
	        }
	        return rtnArr;

	    }


	    /**
	     * Formats the value as US currency with two fraction digits,
	     * or returns an empty string if it cannot be formatted
	     * @param value
	     * @return
	     */
	    public static String formatCurrency(Number value){
	    	
	    	// Any failure, including a null value, is caught and yields an empty string; 1234.5
	    	// gives "$1,234.50".
	    	try{

	    		double aDouble = value.doubleValue();
	        	NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
	        	nf.setMinimumFractionDigits(2);
	        	nf.setMaximumFractionDigits(2);
	    	    return nf.format(aDouble);
	        	    	
	    	}catch(Exception e) {
	    		return "";
	    	}
	    }

	    public static String trimLeadingZero(String str){
	        
	    	// Removes every leading zero, so "000" becomes an empty string, not "0".
	    	return str.replaceFirst("^0*","");
	    }
	    
	    public static String[] buildArrayFrom(Set<String> set){
	        
	        // A null or empty set gives null instead of an empty array; element order follows the
	        // set's iterator.
	        if (set == null || set.size() < 1){
	            return null;
	        }
	        
	        String[] arr = new String[set.size()];
	        set.toArray(arr);
	        return arr;
	    }

	    public static String[] buildStrArrayFrom(List<String> arrList){

	        String[] arr = new String[arrList.size()];
	        for (int i = 0; i < arrList.size(); i++){
	            arr[i] = arrList.get(i);
	        }
	        return arr;
	    }

	    public static long[] buildLongArrayFromList(List<Long> arrList){

	        long[] arr = new long[arrList.size()];
	        for (int i = 0; i < arrList.size(); i++){
	            // Each element is auto-unboxed, so a null entry throws NullPointerException.
	            arr[i] = arrList.get(i);
	        }
	        return arr;
	    }
	    
	    /**
         * padLeft("2", "0",  6);         => "000002"
         * padLeft("15.75", "*",  7);     => "**15.75"
         * padLeft("156789", "0", 6)      => "156789" 
         * padLeft("abcdef", "*", 8)      => "**abcdef"
         * 
         * @param str: string
         * @param padChar: string to left
         * @param padStrLen: Padding length
         * @return
         */
        public static String padLeft(String str,String padChar, int padStrLen) {

            // Pads only when str is shorter than padStrLen; the pad string is repeated until it
            // covers the shortfall, so a multi-char padChar can exceed the target: ("7", "ab", 4)
            // gives "abab7".
            int addStrLen = padStrLen - str.length();
            if (addStrLen <= 0) {
            	return str;
            }

            int toAppendLen = 0;
            int lengthOfPadStr = padChar.length();
            SimpleStringBuilder sbPadStr = new SimpleStringBuilder("");
            // padStrLen bounds the loop, but with a non-empty padChar the break is reached first,
            // because the shortfall never exceeds padStrLen.
            for (int idx = 0; idx < padStrLen; idx++) {

                sbPadStr.append(padChar);
                toAppendLen = toAppendLen + lengthOfPadStr;
                if (toAppendLen >= addStrLen)
                    break;
            }

            sbPadStr.append(str);
            return sbPadStr.toString();
        }

        /**
         * Describes the method that parses input strings into dates and returned
         * value is non null for valid rtnVal as date and alwasy null in an invalid case
         *
         * @param format
         * @param rawInputs
         * @return
         */
        public static Date parseDate(String format, String... rawInputs) {

            // Tries each input in order with the same format and returns the first one
            // DateTimeUtil.parseDate turns into a non-null Date; no inputs, or all failing, gives
            // null.
            for(String x : rawInputs) {
                Date d = DateTimeUtil.parseDate(x, format);
                if(d != null) {
                    return d;
                }
            }
            return null;
        }
        
        public static int countAlphabetic(CharSequence str) {
            
        	if (str == null) {
                return 0;
            }
            int count = 0;
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                // Only ASCII A to Z and a to z are counted; accented letters are not.
                if (isLower(c) || isUpper(c)) {
                    count++;
                }
            }
            return count;
        }

        public static String toJSON(Object object) {
    	    // A new Gson is built on each call with DateParser registered for DateOnly, so those
    	    // fields use that adapter and everything else uses Gson defaults, such as leaving out
    	    // null fields.
    	    GsonBuilder builder = new GsonBuilder();
    	    builder.registerTypeAdapter(DateOnly.class,  new DateParser());
    	    Gson gson = builder.create();
    	    
    	    String ret = gson.toJson(object);
    	    return ret;
    	}
        
        public static boolean containsMondayOrWednesdayOnlyStr(String aStr){
         	
        	if (JavaUtil.isEmptyStr(aStr)){
        		return false;
        	}
        	
        	// Matching is case-sensitive, so "monday" is not found.
        	boolean containsMonday = true == aStr.contains("Monday");
        	boolean containsWednesday = true == aStr.contains("Wednesday");
        	
        	// Both days present counts as false, so the method is true only when exactly one
        	// appears; null or blank input is false.
        	if (containsMonday && containsWednesday){
        		return false;
        	}
        	
        	return containsMonday || containsWednesday;
        }
        
        public static boolean containsMondayAndWednesdayBothStr(String aStr){
        	// Unlike containsMondayOrWednesdayOnlyStr, these helpers call contains directly, so a
        	// null string throws.
        	return containsMondayStr(aStr) && containsWednesdayStr(aStr);
        }
        
        public static boolean containsMondayStr(String aStr){
        	return true == aStr.contains("Monday");
        }
        
        public static boolean containsWednesdayStr(String aStr){
        	return true == aStr.contains("Wednesday");
        }
        
        public static <T> List<T> subListByLimit(List<T> fullList, int limit) {
			// Returns fullList itself when it already fits, otherwise a subList view of the first
			// limit elements: size 8 with limit 5 gives diff 3 and subList(0, 5). Writes through
			// the view reach fullList, and structural changes to fullList invalidate the view.
			List<T> returnedList = fullList;
			int diff = fullList.size() - limit;
			if (diff > 0) {
				returnedList = fullList.subList(0, fullList.size() - diff);
			}

			return returnedList;
		}
        
        public static String notEmptyStr(String value, String defaultValue){
            // Unlike isValidStr, a whitespace-only value counts as present here; a null default
            // becomes an empty string.
            if(value != null && !value.isEmpty()){
                return value;
            }
            return (defaultValue == null) ? "" : defaultValue;
        }

    }
