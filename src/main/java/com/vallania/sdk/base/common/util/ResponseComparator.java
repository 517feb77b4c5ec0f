package com.vallania.sdk.base.common.util;

/** Orders cached ads as the recovery does: by price, highest first. */
public class ResponseComparator extends PriceComparator {
}
