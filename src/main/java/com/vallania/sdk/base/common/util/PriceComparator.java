/*
 * Sorts ads by descending price.
 */
package com.vallania.sdk.base.common.util;

import com.vallania.sdk.base.network.AdResponse;

import java.util.Comparator;

/** Orders ads by price, highest first. */
public class PriceComparator implements Comparator<AdResponse> {
    @Override
    public int compare(AdResponse first, AdResponse second) {
        // The arguments are swapped. For example, first at 1.0 and second at 2.5 gives a positive
        // result, which puts the 2.5 ad ahead.
        return Double.compare(second.getPrice(), first.getPrice());
    }
}
