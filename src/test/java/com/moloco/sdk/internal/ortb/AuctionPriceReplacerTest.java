/*
 * Checks that AuctionPriceReplacer.replaceAuctionPrice returns a new response in which every
 * ${AUCTION_PRICE} in each bid's markup and notice URL becomes that bid's price. Other fields are
 * kept, and the input bids are left unchanged.
 */
package com.moloco.sdk.internal.ortb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.BidResponse;
import com.moloco.sdk.internal.ortb.model.SeatBid;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AuctionPriceReplacerTest {
    @Test
    public void everyMacroInMarkupAndNoticeUrlGetsTheBidPrice() {
        // Two macros in one markup show that every occurrence is replaced, not only the first; the
        // price 1.5f prints as "1.5".
        Bid first = new Bid("<a>${AUCTION_PRICE}</a><b>${AUCTION_PRICE}</b>", 1.5f,
                "http://127.0.0.1/win?p=${AUCTION_PRICE}", null, "cr1", "t1");
        // A macro without braces and a null notice URL.
        Bid second = new Bid("<x>$AUCTION_PRICE</x>", 2f, null, null, "cr2", null);
        BidResponse response = new BidResponse(Collections.singletonList(
                new SeatBid(Arrays.asList(first, second))));

        BidResponse replaced = AuctionPriceReplacer.replaceAuctionPrice(response);

        Bid a = replaced.seatBids.get(0).bids.get(0);
        Bid b = replaced.seatBids.get(0).bids.get(1);
        assertEquals("<a>1.5</a><b>1.5</b>", a.markup);
        assertEquals("http://127.0.0.1/win?p=1.5", a.noticeUrl);
        assertEquals("cr1", a.creativeId);
        // Only the braced macro is swapped; a missing notice URL stays missing.
        assertEquals("<x>$AUCTION_PRICE</x>", b.markup);
        assertNull(b.noticeUrl);
        // The input bid still holds the macro, so the replacement builds new bids instead of
        // editing these.
        assertEquals("<a>${AUCTION_PRICE}</a><b>${AUCTION_PRICE}</b>", first.markup);
    }

    @Test
    public void emptySeatBidsGiveAnEmptyResponse() {
        // An empty seat-bid list comes back as an empty list.
        assertEquals(0, AuctionPriceReplacer.replaceAuctionPrice(
                new BidResponse(Collections.emptyList())).seatBids.size());
    }
}
