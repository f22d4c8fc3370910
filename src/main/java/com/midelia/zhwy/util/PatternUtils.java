package com.midelia.zhwy.util;

import java.util.regex.Pattern;

/**
 * Password rules.
 */
public class PatternUtils {
    /** 6 to 16 characters holding both letters and digits, and nothing else. */
    private static final String NUMBER_AND_ALPHABET = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    public static boolean matcher(String regex, String input) {
        return input != null && Pattern.compile(regex).matcher(input).matches();
    }

    public static boolean matcherNumberAndAlphabet(String input) {
        return matcher(NUMBER_AND_ALPHABET, input);
    }
}
