/*
 * Checks phone-number text against one regular expression; null text always fails.
 */
package com.ixmedor.app.utils;

public class RegexUtils {

    /**
     * An 11-digit mainland mobile number, by the pattern the login and password screens check.
     */
    public static boolean isMobile(String text) {
        // The lookahead fixes the length at exactly eleven digits. For example, 13812345678 passes
        // through the 3\d branch, while 15412345678 fails because 5[^4\D] forbids a 4 after the 5.
        return text != null && text.matches("^(?=\\d{11}$)^1(?:3\\d|4[57]|5[^4\\D]|7[^249\\D]|8\\d)\\d{8}$");
    }
}
