/*
 * Holds a helper that formats how much lower one decimal price string is than another, as a plain
 * string for display.
 */
package com.vallania.sdk.flow.components.video.template;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PriceUtils {
    public static final AtomicInteger counter=new AtomicInteger(100+58);
    public static final Random random=new Random();

    // Amount by which p1 is below p2, or null when it is not lower
    public static String priceDifference(String p1, String p2) {
        try {
            if (p1 == null || p2 == null || p1.equals(p2)) {
                return null;
            }
            // Signs are dropped before comparing; unparseable text throws and the catch returns
            // null.
            BigDecimal bg1 = (new BigDecimal(p1)).abs();
            BigDecimal bg2 = (new BigDecimal(p2)).abs();
            if (bg1.compareTo(bg2) >= 0) {
                return null;
            }
            BigDecimal result = bg2.subtract(bg1);
            // Rounds to two places, then drops trailing zeros: 19.99 minus 9.99 gives 10.00 and
            // prints as 10, while a gap of 0.001 rounds to 0.00 and is rebuilt at scale 0 so it
            // prints as 0.
            result = result.setScale(2, RoundingMode.HALF_UP);
            if (result.signum() == 0) {
                result = new BigDecimal(BigInteger.ZERO, 0);
            } else {
                result = result.stripTrailingZeros();
            }
            return result.toPlainString();
        } catch (Exception e) {
        }
        return null;

    }

}
