package com.quaratra.praise.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Price texts with thousands separators.
 */
public final class PicSeparaUtils {

    private PicSeparaUtils() {
    }

    /** 1234.5 gives "1,234.50": two decimals, rounded half up. */
    public static String formatToSeparas(BigDecimal price) {
        DecimalFormat format = new DecimalFormat("#,##0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(price);
    }

    /** The same separated, two-decimal text (callers of the card prices use this name). */
    public static String formatSeparas(BigDecimal price) {
        return formatToSeparas(price);
    }

    /** The same text from an amount given as text ("1234.5"). */
    public static String formatToSepara(String price) {
        return formatToSeparas(new BigDecimal(price));
    }
}
