// Stands in for the card SDK's HeaderUtil: the request time of a message header.
package mcard.sdk.internal.module.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class HeaderUtil {
    private HeaderUtil() {}

    /** The current local time as yyyyMMddHHmmss. */
    public static String getHeaderValue() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
