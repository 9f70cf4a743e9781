package com.quaratra.praise.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Formats prices for display.
 */
public class PicSeparaUtils {

    /** Two decimals with thousands separators: 12345.6 becomes "12,345.60". */
    public static String formatToSeparas(BigDecimal price) {
        return new DecimalFormat("#,##0.00").format(price);
    }
}
