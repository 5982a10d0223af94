package com.melreria.melreria.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class ConstUtils {
    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * An 18-digit number, as a diploma number is.
     */
    public static boolean isEighteenStr(String s) {
        return s != null && s.matches("\\d{18}");
    }

    /**
     * 12 or 16 letters or digits, as an education check code is.
     */
    public static boolean isTwelveOrSixteenStr(String s) {
        return s != null && s.matches("[0-9A-Za-z]{12}|[0-9A-Za-z]{16}");
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
