package com.dratatia.singlescreen.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/** Number, money and text formats used on the screens and receipts. */
public class FormatUtils {
    /** Two decimals, e.g. 1,234.50 */
    public static final DecimalFormat df2 = new DecimalFormat("#,##0.00");
    /** Up to two decimals, e.g. 10 or 12.5 */
    public static final DecimalFormat df2max = new DecimalFormat("#,##0.##");
    /** Money, e.g. $1,234.50 */
    public static final DecimalFormat dfCurrency = new DecimalFormat("$#,##0.00");
    /** First row of a report column, with the dollar sign, e.g. $1,234.50 */
    public static final DecimalFormat dfReport = new DecimalFormat("$#,##0.00");

    /** Rounds half up to the given decimals; null stays null. */
    public static Double round(Double value, int places) {
        if (value == null) return null;
        // BigDecimal.valueOf goes through the double's shortest decimal text. So 2.675 gives 2.68,
        // where new BigDecimal(2.675) would give 2.67.
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** The text cut to at most max characters ("" for null). */
    public static String cutLineWithMaxLength(String text, int max) {
        if (text == null) return "";
        // A negative max makes substring throw.
        return text.length() > max ? text.substring(0, max) : text;
    }

    /** A 10-digit number as xxx-xxx-xxxx; other text unchanged ("" for null). */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) return "";
        // Exactly ten digits, so "5551234567" becomes "555-123-4567". "(555) 123-4567" and
        // 11-digit numbers come back unchanged.
        if (!phone.matches("\\d{10}")) return phone;
        return phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6);
    }
}
