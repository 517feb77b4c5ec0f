/*
 * Every suspending step here keeps its progress in its own continuation frame, with a stateFlags
 * step number, and each step resumes by calling the method again with that frame. A failure
 * travels as a returned Result.Failure value, not as a thrown exception, so each caller checks the
 * value before the next step and loadAd turns any failure into a single onAdLoadFailed. The list
 * media is shared state of the loader: prepare clears it at the start of each load and fills it as
 * files arrive.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricsReport;
import com.moloco.sdk.internal.ortb.AuctionPriceReplacer;
import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.BidExt;
import com.moloco.sdk.internal.ortb.model.BidResponse;
import com.moloco.sdk.internal.ortb.model.ResponseExt;
import com.moloco.sdk.internal.ortb.model.SeatBid;
import com.moloco.sdk.internal.publisher.AdLoadListener;
import com.moloco.sdk.publisher.MolocoAdError;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.TimeoutKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgeResult;
import unnamed.BaseContinuation;
import unnamed.DownloadSource;
import unnamed.MediaDownloader;

/**
 * Loads the native ads of one ad unit from an OpenRTB bid response: loadAd creates the ad from the
 * response's first bid (its price put in place of the price macro), fetches it within the timeout
 * (resolve reads the image assets of its OpenRTB native markup, prepare downloads them into the
 * media folder) and hands the result to the publisher's listener through the ad-info report job.
 * create, resolve, prepare and loadResult yield a result value: the value, or a failure.
 */
public final class NativeAdLoader {
    public final String adUnitId;
    public final AdLoadListener listener;
    /**
     * Does the actual file downloads for prepare.
     */
    public final MediaDownloader downloader;
    /**
     * The folder that prepare saves the asset files into.
     */
    public final File mediaDir;
    /** Where the listener hears of the loaded ad (the main thread in the app). */
    public final CoroutineContext reportContext;
    /** How long fetching an ad's media may take. */
    public final long fetchTimeoutMs;
    /** The media files of the last loaded ad, in asset order. */
    public final List<File> media = new ArrayList<>();

    /**
     * All values are kept as given; the constructor checks none of them.
     */
    public NativeAdLoader(String adUnitId, AdLoadListener listener, MediaDownloader downloader, File mediaDir,
                          long fetchTimeoutMs, CoroutineContext reportContext) {
        this.adUnitId = adUnitId;
        this.fetchTimeoutMs = fetchTimeoutMs;
        this.listener = listener;
        this.downloader = downloader;
        this.mediaDir = mediaDir;
        this.reportContext = reportContext;
    }

    /**
     * Loads the ad of the bid response, a load that started at loadStartMs; the listener hears
     * how it ended.
     */
    public static Object loadAd(NativeAdLoader loader, String bidResponseJson, long loadStartMs, Continuation completion) {
        LoadAdContinuation frame;
        // A frame whose stateFlags has the top bit set comes back as this call's own frame;
        // clearing the bit lets the switch read the step number. Any other completion gets a new
        // frame that wraps it.
        if (completion instanceof LoadAdContinuation && (((LoadAdContinuation) completion).stateFlags & Integer.MIN_VALUE) != 0) {
            frame = (LoadAdContinuation) completion;
            frame.stateFlags -= Integer.MIN_VALUE;
        } else {
            frame = new LoadAdContinuation(loader, BaseContinuation.of(completion));
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object step;
        switch (frame.stateFlags) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // Kept in the frame because the loop below reads them after any resumption.
                frame.cachedAd = loader;
                frame.adUnitId = loader.adUnitId;
                // The metrics report starts at the caller's start time, not at this call.
                frame.acmEvent = new MetricsReport("native_ad_load", loadStartMs);
                frame.stateFlags = 1;
                // stateFlags is set to 1 before the call, so a resumed create result is handled as
                // the create step.
                step = create(loader, bidResponseJson, loader.listener, frame.acmEvent, frame);
                if (step == suspended) {
                    return suspended;
                }
                break;
            case 1:
            case 2:
            case 3:
                // A failure that a step ended with arrives as the result; it fails the load below.
                step = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Each pass handles the step that just finished, picked by stateFlags, and starts the next
        // one. A step that completes without suspending loops straight on, and one that suspends
        // returns here later through the frame.
        while (true) {
            Object value = AgeResult.unbox(step);
            if (value instanceof Result.Failure) {
                // Every ending stops the report once: false here, true after the report job.
                frame.acmEvent.stop(false);
                frame.cachedAd.listener.onAdLoadFailed(new MolocoAdError(frame.adUnitId,
                        String.valueOf(((Result.Failure) value).exception.getMessage())));
                return Unit.INSTANCE;
            }
            switch (frame.stateFlags) {
                case 1:
                    // Create gave the bid, so it is fetched within the loader's timeout.
                    frame.stateFlags = 2;
                    step = frame.cachedAd.fetch((Bid) value, frame.cachedAd.fetchTimeoutMs, frame);
                    break;
                case 2: {
                    // fetch gives back the same bid once its media is ready.
                    Bid bid = (Bid) value;
                    frame.stateFlags = 3;
                    // The listener gets the load's start time, taken from the report, as its
                    // timestamp.
                    step = frame.cachedAd.loadResult(bid, bid.ext == null ? null : bid.ext.responseExt,
                            frame.cachedAd.listener, frame.acmEvent.startTimeMs, frame);
                    break;
                }
                default:
                    // Reached after loadResult, the last step, so the load succeeded.
                    frame.acmEvent.stop(true);
                    return Unit.INSTANCE;
            }
            if (step == suspended) {
                return suspended;
            }
        }
    }

    /** Creates the ad from the bid response: its first bid, with the price macro replaced. */
    public static Object create(NativeAdLoader loader, String bidResponseJson, AdLoadListener listener, MetricsReport acmEvent,
                                Continuation completion) {
        CreateContinuation frame;
        // The same frame reuse test as in loadAd.
        if (completion instanceof CreateContinuation && (((CreateContinuation) completion).stateFlags & Integer.MIN_VALUE) != 0) {
            frame = (CreateContinuation) completion;
            frame.stateFlags -= Integer.MIN_VALUE;
        } else {
            frame = new CreateContinuation(loader, BaseContinuation.of(completion));
        }
        Object parsed;
        switch (frame.stateFlags) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.pendingState = bidResponseJson;
                frame.acmEvent = acmEvent;
                frame.publisherContext = listener;
                frame.stateFlags = 1;
                // Parsing runs on the default dispatcher, off the caller's thread.
                parsed = BuildersKt.withContext(Dispatchers.getDefault(), (scope, c) -> parseBidResponse(bidResponseJson), frame);
                if (parsed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return parsed;
                }
                break;
            case 1:
                parsed = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // An unreadable response goes back to loadAd as it is.
        if (parsed instanceof Result.Failure) {
            return parsed;
        }
        // The price macro is replaced before any bid is chosen.
        BidResponse response = AuctionPriceReplacer.replaceAuctionPrice((BidResponse) parsed);
        // The first seat with at least one bid wins, and empty seats are skipped. For example,
        // seats [[], [X, Y]] give X.
        for (SeatBid seatBid : response.seatBids) {
            if (!seatBid.bids.isEmpty()) {
                return seatBid.bids.get(0);
            }
        }
        // Also reached when "seatbid" is missing, because that parses into a response with no
        // seats.
        return ResultKt.createFailure(new IllegalStateException("No bid for ad unit " + loader.adUnitId));
    }

    /** Fetches the bid's ad within the timeout: resolves its assets and prepares them. */
    public final Object fetch(Bid bid, long timeoutMs, Continuation completion) {
        FetchContinuation frame;
        if (completion instanceof FetchContinuation && (((FetchContinuation) completion).stateFlags & Integer.MIN_VALUE) != 0) {
            frame = (FetchContinuation) completion;
            frame.stateFlags -= Integer.MIN_VALUE;
        } else {
            frame = new FetchContinuation(this, BaseContinuation.of(completion));
        }
        Object prepared;
        switch (frame.stateFlags) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.stateFlags = 1;
                try {
                    // The timeout covers both resolve and prepare together, not each one
                    // separately.
                    prepared = TimeoutKt.withTimeout(timeoutMs, (scope, c) -> fetchWithinTimeout(bid, (Continuation) c), frame);
                } catch (RuntimeException e) {
                    // A runtime exception thrown by the call becomes a failure value instead of
                    // escaping to loadAd.
                    return ResultKt.createFailure(e);
                }
                if (prepared == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return prepared;
                }
                break;
            case 1:
                // A failure that arrives on resume is passed on as it is.
                if (frame.result instanceof Result.Failure) {
                    return frame.result;
                }
                prepared = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The successful value is the bid from fetchSteps.
        return AgeResult.unbox(prepared);
    }

    /** Resolves the bid's assets, then prepares them; yields the bid once its media is ready. */
    private Object fetchWithinTimeout(Bid bid, Continuation completion) {
        // A new frame for every fetch, so its label starts at 0.
        FetchSteps frame = new FetchSteps(bid, BaseContinuation.of(completion));
        return fetchSteps(frame, Unit.INSTANCE);
    }

    private Object fetchSteps(FetchSteps frame, Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                frame.label = 1;
                // The two null arguments fill parameters that resolve does not read.
                result = resolve(frame.bid, null, null, frame);
                if (result == suspended) {
                    return suspended;
                }
                // fall through: resolved at once
            case 1: {
                // The resolved URL list, or the failure that ends the fetch.
                Object urls = AgeResult.unbox(result);
                if (urls instanceof Result.Failure) {
                    return urls;
                }
                frame.label = 2;
                // Downloads go into the loader's mediaDir.
                result = prepare(this, urls, mediaDir, null, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
                // fall through: prepared at once
            default: {
                Object files = AgeResult.unbox(result);
                // The files are already kept in media, so only the bid is passed on.
                return files instanceof Result.Failure ? files : frame.bid;
            }
        }
    }

    /** The steps of one fetch within its timeout: resolve (label 1), then prepare (label 2). */
    private final class FetchSteps extends BaseContinuation {
        final Bid bid;
        int label;

        FetchSteps(Bid bid, BaseContinuation completion) {
            super(completion);
            this.bid = bid;
        }

        @Override
        protected Object invokeSuspend(Object result) {
            return fetchSteps(this, result);
        }
    }

    /** Reads the image asset URLs of the bid's OpenRTB native markup. */
    public final Object resolve(Bid bid, Object unusedFirst, Object unusedSecond, Continuation completion) {
        ResolveContinuation frame;
        if (completion instanceof ResolveContinuation && (((ResolveContinuation) completion).stateFlags & Integer.MIN_VALUE) != 0) {
            frame = (ResolveContinuation) completion;
            frame.stateFlags -= Integer.MIN_VALUE;
        } else {
            frame = new ResolveContinuation(this, BaseContinuation.of(completion));
        }
        switch (frame.stateFlags) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                frame.stateFlags = 1;
                // The markup is parsed on the default dispatcher; the result is the URL list or a
                // failure.
                return BuildersKt.withContext(Dispatchers.getDefault(), (scope, c) -> assetUrls(bid.markup), frame);
            }
            case 1:
                // The value that withContext resumed with, passed on as it is.
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Downloads each asset URL into the folder, one after the other; yields the files. */
    @SuppressWarnings("unchecked")
    public static Object prepare(NativeAdLoader loader, Object assetUrls, File dir, Object unused, Continuation completion) {
        PrepareContinuation frame;
        if (completion instanceof PrepareContinuation && (((PrepareContinuation) completion).stateFlags & Integer.MIN_VALUE) != 0) {
            frame = (PrepareContinuation) completion;
            frame.stateFlags -= Integer.MIN_VALUE;
        } else {
            frame = new PrepareContinuation(loader, BaseContinuation.of(completion));
        }
        switch (frame.stateFlags) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // The iterator and the folder are kept in the frame so the loop can go on after a
                // download suspends.
                frame.firstArg = ((List<String>) assetUrls).iterator();
                frame.secondArg = dir;
                // Cleared at the start of each load, so media holds only this load's files.
                loader.media.clear();
                break;
            case 1:
                // A failed download stops the loop; media then holds only the files downloaded
                // before it.
                if (frame.result instanceof Result.Failure) {
                    return frame.result;
                }
                // The file from the download that just resumed is added before the loop continues,
                // so the next name counts it.
                loader.media.add((File) frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Iterator<String> remaining = (Iterator<String>) frame.firstArg;
        while (remaining.hasNext()) {
            String url = remaining.next();
            // Names count the files kept so far: with ad unit "u", the first asset goes to "u-0"
            // and the second to "u-1".
            File file = new File((File) frame.secondArg, loader.adUnitId + "-" + loader.media.size());
            // Set before each download so that a resume lands in case 1.
            frame.stateFlags = 1;
            Object downloaded;
            try {
                downloaded = MediaDownloader.download(loader.downloader, new DownloadSource(url), file, frame);
            } catch (RuntimeException e) {
                return ResultKt.createFailure(e);
            }
            if (downloaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return downloaded;
            }
            // A download that finished without suspending is added here, as the resumed one is
            // above.
            loader.media.add((File) downloaded);
        }
        // A copy is returned, so later changes to media don't alter it; an empty URL list gives an
        // empty list.
        return new ArrayList<>(loader.media);
    }

    /** Hands the loaded bid to the listener through the ad-info report job, in the report context. */
    public final Object loadResult(Bid bid, ResponseExt bidResponse, AdLoadListener listener, long timestampMs,
                                   Continuation completion) {
        LoadResultContinuation frame;
        if (completion instanceof LoadResultContinuation && (((LoadResultContinuation) completion).stateFlags & Integer.MIN_VALUE) != 0) {
            frame = (LoadResultContinuation) completion;
            frame.stateFlags -= Integer.MIN_VALUE;
        } else {
            frame = new LoadResultContinuation(this, BaseContinuation.of(completion));
        }
        switch (frame.stateFlags) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                // Kept in the frame so the resumed call can still return the bid.
                frame.pendingValue = bid;
                frame.bidResponse = bidResponse;
                frame.publisherContext = listener;
                frame.stateFlags = 1;
                // The report job runs in reportContext and is given the listener, the bid and the
                // load's start time.
                Object reported = BuildersKt.withContext(reportContext,
                        new AdInfoReportJob(listener, this, bid, timestampMs, null), frame);
                if (reported == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return reported;
                }
                // Returning the bid, not the job's value, gives loadAd a non-failure value, which
                // it takes as success.
                return bid;
            }
            case 1:
                // A failure of the report job is thrown here, not returned as a value.
                ResultKt.throwOnFailure(frame.result);
                return frame.pendingValue;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** The OpenRTB bid response's seat bids and bids; a response that can't be read is a failure. */
    static Object parseBidResponse(String json) {
        try {
            // A missing "seatbid" leaves the array null, which gives a response with no seats.
            JSONArray seatBids = new JSONObject(json).optJSONArray("seatbid");
            List<SeatBid> seats = new ArrayList<>();
            // A seat without "bid" is still added, with an empty bid list.
            for (int i = 0; seatBids != null && i < seatBids.length(); i++) {
                JSONArray bids = seatBids.getJSONObject(i).optJSONArray("bid");
                List<Bid> list = new ArrayList<>();
                for (int j = 0; bids != null && j < bids.length(); j++) {
                    JSONObject bid = bids.getJSONObject(j);
                    // "adm" and "price" are required, so a bid missing either one makes the whole
                    // response a failure. "nurl" and "crid" may be absent and are then null, and
                    // every bid gets an empty ResponseExt.
                    list.add(new Bid(bid.getString("adm"), (float) bid.getDouble("price"),
                            bid.has("nurl") ? bid.getString("nurl") : null, new BidExt(new ResponseExt()),
                            bid.optString("crid", null), null));
                }
                seats.add(new SeatBid(list));
            }
            return new BidResponse(seats);
        } catch (JSONException e) {
            return ResultKt.createFailure(e);
        }
    }

    /** The image asset URLs of OpenRTB native markup, in asset order. */
    static Object assetUrls(String markup) {
        try {
            JSONObject root = new JSONObject(markup);
            // The assets may sit under a "native" object or directly at the top level.
            JSONObject nativeAd = root.has("native") ? root.getJSONObject("native") : root;
            JSONArray assets = nativeAd.optJSONArray("assets");
            List<String> urls = new ArrayList<>();
            for (int i = 0; assets != null && i < assets.length(); i++) {
                // Only assets with an img object that has a "url" count. For example, assets [img
                // A, title, img B] give [A, B].
                JSONObject img = assets.getJSONObject(i).optJSONObject("img");
                if (img != null && img.has("url")) {
                    urls.add(img.getString("url"));
                }
            }
            return urls;
        } catch (JSONException e) {
            return ResultKt.createFailure(e);
        }
    }
}
