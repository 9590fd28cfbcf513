/*
 * Stateless static helpers that turn QAS address results into arrays and maps, parse JSON with the
 * shared Gson from RetrofitInitializer, parse dates strictly and strip a bracketed section from
 * text.
 */
package com.ixdaren.api.util;

import com.ixdaren.api.model.QASItem;
import com.ixdaren.api.model.QASItemDetail;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StringUtil {
    /**
     * Returns each item's address text in input order; null or empty input gives null, not an
     * empty array.
     */
    public static String[] buildQasItemArrayFrom(QASItem[] qasItems) {
        if (qasItems == null || qasItems.length < 1) return null;
        String[] results = new String[qasItems.length];
        for (int i = 0; i < qasItems.length; i++) {
            results[i] = qasItems[i].itemAddress;
        }
        return results;
    }

    /**
     * Copies every item into a new array one slot longer and puts a copy of newItem last, so 2
     * items give 3. Null or empty input returns null rather than a one-element array.
     */
    public static QASItem[] buildQasItemArrayFrom(QASItem[] qasItems, QASItem newItem) {
        if (qasItems == null || qasItems.length < 1) return null;
        QASItem[] results = new QASItem[qasItems.length + 1];
        int i = 0;
        for (int count = qasItems.length; i < count; i++) {
            results[i] = new QASItem();
            results[i].itemAddress = qasItems[i].itemAddress;
            results[i].itemMoniker = qasItems[i].itemMoniker;
        }
        // After the loop, i equals qasItems.length, which is the extra last slot.
        results[i] = new QASItem();
        results[i].itemAddress = newItem.itemAddress;
        results[i].itemMoniker = newItem.itemMoniker;
        return results;
    }

    /**
     * Keys by line name, so when a name repeats, the later value wins.
     */
    public static Map<String, String> buildQasDetailMapFrom(QASItemDetail[] qasItemDetails) {
        Map<String, String> results = new HashMap<>();
        for (QASItemDetail qasItemDetail : qasItemDetails) {
            results.put(qasItemDetail.addressLineName, qasItemDetail.addressLineValue);
        }
        return results;
    }

    public static <T> T parseJsonStr(String jsonStr, Class<T> clazz) {
        return RetrofitInitializer.obtainDefaultGson().fromJson(jsonStr, clazz);
    }

    /**
     * Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
     * over, and any failure yields null. The English locale keeps month and day names parsing the
     * same on every device locale.
     */
    public static Date parseDate(String dateFmtStr, String dateTimeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFmtStr, Locale.ENGLISH);
        sdf.setLenient(false);
        try {
            return sdf.parse(dateTimeStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Uses the first '(' and the first ')'; if that ')' comes before the '(', the text is
     * unchanged. Every copy of the found section is removed, then each pair of spaces becomes one,
     * e.g. "12 (Unit) Main St" becomes "12  Main St" and then "12 Main St".
     */
    public static String removeFirstBracketContent(String originStr) {
        if (originStr.isEmpty()) return originStr;
        int bracketStartPos = originStr.indexOf('(');
        int bracketEndPos = originStr.indexOf(')');

        if (bracketStartPos >= 0 && bracketEndPos > bracketStartPos) {
            String strToFind = originStr.substring(bracketStartPos, bracketEndPos + 1);
            originStr = originStr.replace(strToFind, "").replace("  ", " ");
        }
        return originStr;
    }
}
