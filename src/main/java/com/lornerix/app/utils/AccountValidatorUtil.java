package com.lornerix.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a mobile number (11 digits starting with 1) inside a text, e.g. a courier's in a
 * logistics line.
 */
public class AccountValidatorUtil {

    private static final Pattern MOBILE = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");

    public static boolean isExistMobile(String text) {
        return text != null && MOBILE.matcher(text).find();
    }

    /**
     * The matcher is already positioned on the first number: start(), end() and group() are ready.
     */
    public static Matcher mobileMatcher(String text) {
        Matcher matcher = MOBILE.matcher(text);
        matcher.find();
        return matcher;
    }
}
