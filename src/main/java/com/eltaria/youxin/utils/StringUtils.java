/*
 * Tells whether a string is null, empty or only whitespace.
 */
package com.eltaria.youxin.utils;

public class StringUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
