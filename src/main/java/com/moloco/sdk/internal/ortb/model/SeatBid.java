/*
 * Wraps the bid list as given; the list may be empty.
 */
package com.moloco.sdk.internal.ortb.model;

import java.util.List;

/**
 * The bids of one seat, in the server's order.
 */
public final class SeatBid {
    public final List<Bid> bids;

    public SeatBid(List<Bid> bids) {
        this.bids = bids;
    }
}
