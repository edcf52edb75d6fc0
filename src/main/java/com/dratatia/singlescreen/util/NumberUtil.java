package com.dratatia.singlescreen.util;

/** Number display helpers. */
public class NumberUtil {

    /** A 10-digit number as xxx-xxx-xxxx; other text unchanged ("" for null). */
    public static String formatPhoneNumber(String phone) {
        // Delegates so that both helpers always format alike.
        return FormatUtils.formatPhoneNumber(phone);
    }
}
