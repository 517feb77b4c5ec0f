/*
 * Immutable; each field holds what it was given, and NativeAdLoader reads the markup, the price
 * and the extension.
 */
package com.moloco.sdk.internal.ortb.model;

/**
 * One bid of a seat bid: the ad markup, its price, the win notice URL, its extension, the creative
 * and the tracking label.
 */
public final class Bid {
    public final String markup;
    /**
     * A float, so the double in the JSON is narrowed when the bid is built.
     */
    public final float price;
    /**
     * May be null when the bid has no notice URL.
     */
    public final String noticeUrl;
    public final BidExt ext;
    public final String creativeId;
    /**
     * NativeAdLoader's parser always leaves this null.
     */
    public final String trackingLabel;

    public Bid(String markup, float price, String noticeUrl, BidExt ext, String creativeId, String trackingLabel) {
        this.markup = markup;
        this.price = price;
        this.noticeUrl = noticeUrl;
        this.ext = ext;
        this.creativeId = creativeId;
        this.trackingLabel = trackingLabel;
    }
}
