/*
 * Static helpers for tests: build an int array from a range with some values left out, copy an
 * array into a growable list, format text with a fixed locale, check that an array has items, and
 * turn an integer list into an int array. The methods share no state and can be called in any
 * order.
 */
package com.ixdaren.android.test.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

/**
 * <pre>
 *  Contain just static factory or static methods, no contract(interface) needed
 * </pre>
 */
public class StringUtil {
    /**
     * Fills a FIFO queue with min..max inclusive, removes the excluded values, then polls the
     * first numberOfNumbers in ascending order. For example, 3 numbers from 1..5 excluding {2}
     * gives {1,3,4}. It returns an empty array when the count is below 1 or too few values remain.
     */
    public static int[] buildNumberArray(int numberOfNumbers, int min, int max, int[] excludedNumbers) {
        if (numberOfNumbers < 1) {
            return new int[0];
        }

        Queue<Integer> baseIntegers = new LinkedList<>();
        for (int i = min; i <= max; i++) {
            baseIntegers.add(i);
        }

        for (int excluded : excludedNumbers) {
            // Queue has no remove(int), so the int is boxed and one equal element is removed;
            // repeated or out-of-range exclusions do nothing.
            baseIntegers.remove(excluded);
        }

        if (baseIntegers.size() < numberOfNumbers) {
            return new int[0];
        }

        int[] result = new int[numberOfNumbers];

        for (int i = 0; i < numberOfNumbers; i++) {
            result[i] = baseIntegers.poll();
        }

        return result;
    }

    public static <T> List<T> createListFromArray(T[] array) {
        // The copy is resizable, unlike the fixed-size view from Arrays.asList.
        return new ArrayList<>(Arrays.asList(array));
    }

    public static String formatStr(String format, Object... params) {
        return String.format(Locale.ENGLISH, format, params);
    }

    public static boolean isValidArray(Object[] array) {
        return array != null && array.length > 0;
    }

    public static int[] listToIntArray(List<Integer> integers) {
        int count = integers.size();
        int[] result = new int[count];

        for (int i = 0; i < count; i++) {
            result[i] = integers.get(i);
        }

        return result;
    }

}
