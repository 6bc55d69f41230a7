/*
 * A single null-safe length test, which FieldValidator.validateRequired uses.
 */
package com.selnovia.util;

public class StringUtils {

    /**
     * True for null or "". Blank text is not empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
