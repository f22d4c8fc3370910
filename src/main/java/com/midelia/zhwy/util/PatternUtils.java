package com.midelia.zhwy.util;

import java.util.regex.Pattern;

/**
 * Password rules.
 */
public class PatternUtils {
    /** Letters and digits only (the length is checked on its own). */
    private static final String NUMBER_AND_ALPHABET = "^[0-9A-Za-z]+$";

    public static boolean matcher(String regex, String input) {
        // matches() needs the whole input to fit. Null gives false, and the empty string fails the
        // + of NUMBER_AND_ALPHABET.
        return input != null && Pattern.compile(regex).matcher(input).matches();
    }

    public static boolean matcherNumberAndAlphabet(String input) {
        return matcher(NUMBER_AND_ALPHABET, input);
    }
}
