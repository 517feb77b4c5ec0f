/*
 * Immutable wrapper around the seat bid list; the list is stored as given, not copied.
 */
package com.moloco.sdk.internal.ortb.model;

import java.util.List;

/**
 * A bid response: its seat bids, in the server's order.
 */
public final class BidResponse {
    public final List<SeatBid> seatBids;

    public BidResponse(List<SeatBid> seatBids) {
        this.seatBids = seatBids;
    }
}
