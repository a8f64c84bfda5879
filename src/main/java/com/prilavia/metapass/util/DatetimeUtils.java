package com.prilavia.metapass.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The timestampTo* methods take epoch milliseconds as text. Text that is not a number (a
 * placeholder such as "-") is returned unchanged.
 */
public class DatetimeUtils {

    public static String timestampToDate(String millis) {
        return format(millis, "yyyy.MM.dd");
    }

    public static String timestampToDatetime(String millis) {
        return format(millis, "yyyy.MM.dd HH:mm");
    }

    public static String timestampToDatetimeWithSecond(String millis) {
        return format(millis, "yyyy.MM.dd HH:mm:ss");
    }

    /**
     * A card SDK time "yyyyMMddHHmmss" as "yyyy.MM.dd".
     */
    public static String getCardUsageTime(String time) throws ParseException {
        Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).parse(time);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(date);
    }

    private static String format(String millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
