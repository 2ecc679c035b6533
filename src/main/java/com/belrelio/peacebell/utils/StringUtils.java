/*
 * Text checks: emptiness, blankness, and regex matches against precompiled patterns for mobile
 * numbers, landlines and two-letter suffixes. isEmpty and isBlank treat null as empty, while the
 * pattern checks return false for null.
 */
package com.belrelio.peacebell.utils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * An optional area code, made of 0 plus two or three digits and an optional hyphen, then seven
     * or eight digits; "010-12345678" and "1234567" both match.
     */
    private static final Pattern LANDLINE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
    private static final Pattern LETTERS = Pattern.compile("^[A-Za-z]{2}$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        // Unlike isEmpty, whitespace-only text such as "  " counts as blank.
        return text == null || text.trim().isEmpty();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /** A landline number, with or without its area code. */
    public static boolean isPhoneNumber(String text) {
        return text != null && LANDLINE.matcher(text).matches();
    }

    /** A box number ending in two letters marks a model that needs the set-up notice. */
    public static boolean isSpecialSuffix(String lastTwo) {
        // Exactly two ASCII letters: "AB" matches, while "A1" or a three-letter string does not.
        return lastTwo != null && LETTERS.matcher(lastTwo).matches();
    }
}
