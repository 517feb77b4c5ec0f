/*
 * Builds a new bid response in which every `${AUCTION_PRICE}` token in each bid's markup and
 * notice URL is replaced by that bid's price as text. It walks seat bids and then their bids,
 * rebuilding each level into fresh lists and fresh model objects. The input response's lists are
 * not modified by this code. The shared static regex is the only state.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.BidResponse;
import com.moloco.sdk.internal.ortb.model.SeatBid;

import java.util.ArrayList;

import kotlin.text.Regex;

import unnamed.CollectionUtils;

public abstract class AuctionPriceReplacer {
    /**
     * The backslashes make `$` and the braces match literally; unescaped, they are regex
     * metacharacters and the token text would not match.
     */
    public static final Regex auctionPriceRegex = new Regex("\\$\\{AUCTION_PRICE\\}");

    // Returns a copy of the response with each bid's price put in place of the auction price macro.
    public static final BidResponse replaceAuctionPrice(BidResponse response) {
        // The size helper is given 10 as its fallback and is used only to pre-size the output
        // list; the loop below decides the actual contents.
        ArrayList seatBids = new ArrayList(CollectionUtils.collectionSizeOrDefault(response.seatBids, 10));
        for (SeatBid seatBid : (Iterable<SeatBid>) response.seatBids) {
            ArrayList bids = new ArrayList(CollectionUtils.collectionSizeOrDefault(seatBid.bids, 10));
            for (Bid bid : (Iterable<Bid>) seatBid.bids) {
                String markup = bid.markup;
                float price = bid.price;
                // Java float formatting gives the replacement text, so a price of 1.5f becomes
                // "1.5" and 2f becomes "2.0".
                String priceText = String.valueOf(price);
                String urlPriceText = "";
                if (priceText == null) {
                    priceText = "";
                }
                String replacedMarkup = auctionPriceRegex.replace(markup, priceText);
                String noticeUrl = bid.noticeUrl;
                String replacedUrl;
                // A bid without a notice URL keeps null rather than gaining an empty string.
                if (noticeUrl != null) {
                    String urlPrice = String.valueOf(price);
                    if (urlPrice != null) {
                        urlPriceText = urlPrice;
                    }
                    replacedUrl = auctionPriceRegex.replace(noticeUrl, urlPriceText);
                } else {
                    replacedUrl = null;
                }
                // Price, ext, creative id and tracking label are passed through as they are; only
                // the markup and the notice URL can differ from the input bid.
                bids.add(new Bid(replacedMarkup, price, replacedUrl, bid.ext, bid.creativeId, bid.trackingLabel));
            }
            seatBids.add(new SeatBid(bids));
        }
        return new BidResponse(seatBids);
    }
}
