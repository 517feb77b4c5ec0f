/*
 * Shares four untyped slots (source, callbacks, scale, spans) among unrelated jobs. Each
 * constructor fills them for one job, and each method casts them back to the types that job uses,
 * so a method only works on an instance built for it. The jobs are: splitting annotated text into
 * paragraphs with per-paragraph intrinsics; forwarding child media load events with the window,
 * period and times remapped; reading and writing SystemIdInfo rows in a work database; building a
 * SessionComponent from providers; tearing down objects held in FailureHolders; and cancelling a
 * view animation.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SpannedLayoutHolder implements StreamListener, DrmEventListener, TextIntrinsics, InstanceFactory, CancellationListener, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.l {
    public final Object source;
    /**
     * source is final; callbacks and scale are replaced by maybeUpdateEventDispatchers when the
     * mapped window or period changes.
     */
    public Object callbacks;
    public Object scale;
    public Object spans;

    /**
     * Keeps the flags array itself in callbacks, not a copy, and gives scale and spans fresh
     * all-false arrays, one slot per owner.valueCount.
     */
    public SpannedLayoutHolder(CacheEntry owner, boolean[] flags) {
        this.source = owner;
        this.callbacks = flags;
        this.scale = new boolean[owner.valueCount];
        this.spans = new boolean[owner.valueCount];
    }

    /**
     * Builds the paragraph list in spans, one ParagraphInfo per range with that range's start and
     * end. scale keeps the lazy value that getIntrinsicWidth reads, and callbacks holds the
     * placeholder list, which the loop reads for each paragraph.
     */
    public SpannedLayoutHolder(AnnotatedText annotatedText, TextStyle state, List callbacks, Density layoutContext, FontFamilyResolver resolver) {
        List<Range> annotations;
        ParagraphStyle baseStyle;
        this.source = annotatedText;
        this.callbacks = callbacks;
        LazyMode mode = LazyMode.NONE;
        LazyFactory.lazy(mode, new LazyComputation(this, 1));
        this.scale = LazyFactory.lazy(mode, new LazyComputation(this, 0));
        baseStyle = state.paragraphStyle;
        int defaultIndex = RangeUtils.DEFAULT_INDEX;
        String str = annotatedText.text;
        String text = str;
        int length = str.length();
        annotations = annotatedText.paragraphStyles;
        if (annotations == null) {
            annotations = CollectionsKt.emptyList();
        }
        // Cover the whole text: gaps between paragraph styles get the base style.
        ArrayList arrayList = new ArrayList();
        int start = 0;
        int size = annotations.size();
        int current = 0;
        // Ranges are taken in list order, and each gap before one is filled with the base style.
        // E.g. length 10 with styles at [2,5) and [5,8) gives base [0,2), then [2,5) and [5,8),
        // and after the loop base [8,10).
        while (current < size) {
            Range annotated = (Range) annotations.get(current);
            ParagraphStyle style = (ParagraphStyle) annotated.item;
            int currentEnd = annotated.start;
            if (currentEnd != start) {
                arrayList.add(new Range(baseStyle, start, currentEnd));
            }

            ParagraphStyle merged = baseStyle.merge(style);
            arrayList.add(new Range(merged, currentEnd, annotated.end));
            current++;
            start = annotated.end;
        }

        if (start != length) {
            arrayList.add(new Range(baseStyle, start, length));
        }

        // Only empty text with no paragraph styles gets here, since any other input adds a range
        // above; so there is always at least one paragraph, here an empty one at [0,0).
        if (arrayList.isEmpty()) {
            arrayList.add(new Range(baseStyle, 0, 0));
        }

        ArrayList paragraphIntrinsics = new ArrayList(arrayList.size());
        List mappedSpanStyles = arrayList;
        int spanCount = mappedSpanStyles.size();
        int k = 0;
        while (k < spanCount) {
            Range spanStyle = (Range) mappedSpanStyles.get(k);
            int spanStart = spanStyle.start;
            int spanEnd = spanStyle.end;
            // Empty paragraphs get empty text and end with an empty span list, because the span
            // block below is skipped for them.
            String paragraphText = spanStart != spanEnd ? text.substring(spanStart, spanEnd) : "";
            List placeholders = null;
            if (spanStart != spanEnd) {
                List placeholdersAnnotations = (List) annotatedText.spanStyles;
                if (placeholdersAnnotations != null) {
                    placeholders = placeholdersAnnotations;
                    // A paragraph spanning the whole text reuses the span list as is. Otherwise
                    // spans are filtered to those intersecting the paragraph, clamped to it and
                    // shifted to paragraph offsets. E.g. paragraph [5,8) and span [3,6): coerceIn
                    // gives 5 and 6, and subtracting 5 gives [0,1).
                    if (spanStart != 0 || spanEnd < text.length()) {
                        int partitionedSize = placeholdersAnnotations.size();
                        ArrayList overlappingPlaceholders = new ArrayList(partitionedSize);
                        List sourceList = annotatedText.spanStyles;
                        int m = 0;
                        int sourceSize = sourceList.size();
                        while (m < sourceSize) {
                            Object item = sourceList.get(m);
                            Range placeholder = (Range) item;
                            if (RangeUtils.intersects(spanStart, spanEnd, placeholder.start, placeholder.end)) {
                                overlappingPlaceholders.add(item);
                            }
                            m++;
                        }

                        int adjustedSize = overlappingPlaceholders.size();
                        ArrayList<Range> adjusted = new ArrayList(adjustedSize);

                        int n = 0;
                        int adjSize = overlappingPlaceholders.size();
                        while (n < adjSize) {
                            Range placeholder = (Range) overlappingPlaceholders.get(n);
                            Object item = placeholder.item;
                            int adjStart = placeholder.start;
                            int adjEnd = placeholder.end;
                            adjusted.add(new Range(item, MathUtils.coerceIn(adjStart, spanStart, spanEnd) - spanStart, MathUtils.coerceIn(adjEnd, spanStart, spanEnd) - spanStart));
                            n++;
                        }
                        placeholders = adjusted;
                    }
                }
            }

            ParagraphStyle baseSpanStyle = (ParagraphStyle) spanStyle.item;
            // An unset direction falls back to the base style's direction.
            if (baseSpanStyle.textDirection == Integer.MIN_VALUE) {
                int spanIndex = baseStyle.textDirection;
                baseSpanStyle = new ParagraphStyle(baseSpanStyle.textAlign, spanIndex, baseSpanStyle.lineHeight, baseSpanStyle.textIndent, baseSpanStyle.platformStyle, baseSpanStyle.lineBreak, baseSpanStyle.hyphens, baseSpanStyle.textMotion);
            }

            ParagraphStyle mergedSpanStyle = baseStyle.merge(baseSpanStyle);
            TextStyle textStyle = new TextStyle(state.spanStyle, mergedSpanStyle);
            if (placeholders == null) {
                placeholders = CollectionsKt.emptyList();
            }
            // Placeholders in callbacks must lie fully inside the paragraph, because they are
            // filtered by intersection and shifted but not clamped. E.g. for paragraph [5,8),
            // placeholder [6,7) becomes [1,2), while [4,6) intersects but shifts to start -1 and
            // fails.
            List placeholders2 = (List) this.callbacks;

            ArrayList placeholders3;

            int size3 = placeholders2.size();
            ArrayList filteredPlaceholders = new ArrayList(size3);
            int q = 0;
            int size2 = placeholders2.size();
            while (q < size2) {
                Object item = placeholders2.get(q);
                Range placeholder2 = (Range) item;
                if (RangeUtils.intersects(spanStart, spanEnd, placeholder2.start, placeholder2.end)) {
                    filteredPlaceholders.add(item);
                }
                q++;
            }

            int size5 = filteredPlaceholders.size();
            placeholders3 = new ArrayList(size5);

            ArrayList dummySpans = placeholders3;
            int u = 0;
            int size4 = filteredPlaceholders.size();
            while (u < size4) {
                Range placeholder2 = (Range) filteredPlaceholders.get(u);
                Object item = placeholder2.item;
                int shiftedStart = placeholder2.start - spanStart;
                int shiftedEnd = placeholder2.end - spanStart;
                if (shiftedStart < 0 || shiftedEnd > spanEnd - spanStart) {
                    PreconditionHelper.fail("placeholder can not overlap with paragraph.");
                    throw null;
                }

                dummySpans.add(new Range(item, shiftedStart, shiftedEnd));
                u++;
            }

            // The clipped span styles go in third and the shifted placeholders fourth.
            TextParagraphIntrinsics paragraphInfo = new TextParagraphIntrinsics(paragraphText, textStyle, placeholders, dummySpans, resolver, layoutContext);
            paragraphIntrinsics.add(new ParagraphInfo(paragraphInfo, spanStart, spanEnd));
            k++;
        }

        this.spans = paragraphIntrinsics;
    }

    /**
     * Returns true as soon as any paragraph reports stale resolved fonts, and false only after all
     * were checked.
     */
    @Override
    public boolean hasStaleResolvedFonts() {
        int i = 0;

        int count = ((ArrayList) this.spans).size();
        while (i < count) {
            if (((ParagraphInfo) ((ArrayList) this.spans).get(i)).intrinsics.hasStaleResolvedFonts()) {
                return true;
            }
            ++i;
        }
        return false;
    }

    /**
     * Forwards only when maybeUpdateEventDispatchers accepts the child's period, and then with
     * times remapped by maybeUpdateMediaLoadData. The load error, completed, canceled and
     * format-change callbacks follow the same pattern.
     */
    @Override
    public void onLoadStarted(int index, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (maybeUpdateEventDispatchers(index, mediaPeriodId)) {
            ((EventDispatcher) this.callbacks).loadStarted(loadEventInfo, maybeUpdateMediaLoadData(mediaLoadData));
        }
    }

    /**
     * Needs the annotated-text constructor, which stores the lazy value in scale; the number it
     * holds is unboxed to float.
     */
    @Override
    public float getIntrinsicWidth() {
        return ((Number) ((LazyValue) this.scale).getValue()).floatValue();
    }

    /**
     * The exception and the wasCanceled flag pass through unchanged; only the period, window and
     * times are mapped.
     */
    @Override
    public void onLoadError(int index, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean wasCanceled) {
        if (maybeUpdateEventDispatchers(index, mediaPeriodId)) {
            ((EventDispatcher) this.callbacks).loadError(loadEventInfo, maybeUpdateMediaLoadData(mediaLoadData), exception, wasCanceled);
        }
    }

    /**
     * Tears down in order: removes the id in source from the static a0.a when one is present,
     * destroys the object in callbacks' holder, then the one in scale's, then cancels the
     * coroutine scope in spans'. Each holder is cleared after its step, so a repeated call skips
     * the destroy and cancel steps.
     */
    @Override
    public void destroy() {
        FailureHolder localFailureStatus = (FailureHolder) this.spans;
        FailureHolder localBannerGuard = (FailureHolder) this.scale;
        FailureHolder localVisibilityGuard = (FailureHolder) this.callbacks;
        Integer localBannerId = (Integer) this.source;

        if (localBannerId != null) {
            int localVisibilityView = localBannerId.intValue();
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0.a.remove(Integer.valueOf(localVisibilityView));
        }

        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.k localMraidBridgeJob = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.s) localVisibilityGuard.value;
        if (localMraidBridgeJob != null) {
            localMraidBridgeJob.destroy();
        }
        localVisibilityGuard.value = null;

        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0 localBannerAdapter = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0) localBannerGuard.value;
        if (localBannerAdapter != null) {
            localBannerAdapter.destroy();
        }
        localBannerGuard.value = null;

        CoroutineScope coroutineScope = (CoroutineScope) localFailureStatus.value;
        if (coroutineScope != null) {
            CoroutineScopeKt.cancel(coroutineScope, null);
        }
        localFailureStatus.value = null;
    }

    /**
     * Looks up the row for one work spec id and generation. It returns null when no row exists and
     * reads only the first row when several match. It must run off the main thread, which
     * assertNotMainThread checks first. The cursor is closed and the statement released in
     * finally, even when a column lookup throws.
     */
    public SystemIdInfo getSystemIdInfo(WorkGenerationalId id) {
        id.getClass();
        String workSpecId = id.workSpecId;
        int generation = id.generation;
        SqlQuery statement = SqlQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        statement.bindString(1, workSpecId);
        statement.bindLong(2, generation);
        RoomDatabase roomDatabase = (WorkDatabase_Impl) this.source;
        roomDatabase.assertNotMainThread();
        Cursor query = roomDatabase.query(statement);
        SystemIdInfo systemIdInfo;
        try {
            int workSpecIdIndex = BundleHelper.getColumnIndexOrThrow(query, "work_spec_id");
            int generationIndex = BundleHelper.getColumnIndexOrThrow(query, "generation");
            int systemIdIndex = BundleHelper.getColumnIndexOrThrow(query, "system_id");
            SystemIdInfo result = null;
            if (query.moveToFirst()) {
                String cursorId = query.getString(workSpecIdIndex);
                int cursorGeneration = query.getInt(generationIndex);
                int cursorSystemId = query.getInt(systemIdIndex);
                result = new SystemIdInfo(cursorId, cursorGeneration, cursorSystemId);
            }
            systemIdInfo = result;
        } finally {
            query.close();
            statement.release();
        }

        return systemIdInfo;
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        if (maybeUpdateEventDispatchers(windowIndex, mediaPeriodId)) {
            ((EventDispatcher) this.callbacks).downstreamFormatChanged(maybeUpdateMediaLoadData(mediaLoadData));
        }
    }

    /**
     * Each call resolves the three providers again and builds a new SessionComponent around the
     * app held in source.
     */
    @Override
    public Object get() {
        FirebaseApp app = (FirebaseApp) ((InstanceHolder) this.source).value;
        AppInfo appInfo = (AppInfo) ((ValueProvider) this.callbacks).get();
        CoroutineContext backgroundDispatcher = (CoroutineContext) ((ValueProvider) this.scale).get();
        LocalSettings blockingDispatcher = (LocalSettings) ((ValueProvider) this.spans).get();
        SessionComponent instance = new SessionComponent(app, appInfo, backgroundDispatcher, blockingDispatcher);
        return instance;
    }

    /**
     * Inserts inside a transaction: if insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls the insert back. Like the query, it must run off the main thread.
     */
    public void insertSystemIdInfo(SystemIdInfo workSpecId) {
        RoomDatabase db = (WorkDatabase_Impl) this.source;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            InsertionAdapter insertAdapter = (InsertionAdapter) this.callbacks;
            insertAdapter.insert(workSpecId);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Maps the child's window and period to this source's and refreshes the dispatchers when they changed.
    public boolean maybeUpdateEventDispatchers(int childWindowIndex, MediaPeriodId childMediaPeriodId) {
        CompositeMediaSource mediaSource = (CompositeMediaSource) this.spans;
        Object state = this.source;
        MediaPeriodId mediaPeriodId;
        if (childMediaPeriodId != null) {
            mediaPeriodId = mediaSource.mapMediaPeriodId(state, childMediaPeriodId);
            // A child period with no mapping in this source drops the event, and the caller
            // forwards nothing.
            if (mediaPeriodId == null) {
                return false;
            }
        } else {
            // Events without a period are still forwarded, with only the window index mapped.
            mediaPeriodId = null;
        }
        int windowIndex = mediaSource.mapWindowIndex(state, childWindowIndex);
        EventDispatcher eventDispatcher = (EventDispatcher) this.callbacks;
        // A dispatcher is rebuilt with the composite source's listeners only when its window or
        // period differs from the mapped ones, so repeat events from the same child period reuse
        // it. The DRM dispatcher in scale follows the same rule.
        if (eventDispatcher.windowIndex != windowIndex || !ObjectUtils.areEqual(eventDispatcher.mediaPeriodId, mediaPeriodId)) {
            EventDispatcher sourceDispatcher = mediaSource.eventDispatcher;
            this.callbacks = new EventDispatcher(sourceDispatcher.listeners, windowIndex, mediaPeriodId);
        }
        EventDispatcher drmDispatcher = (EventDispatcher) this.scale;
        if (drmDispatcher.windowIndex != windowIndex || !ObjectUtils.areEqual(drmDispatcher.mediaPeriodId, mediaPeriodId)) {
            EventDispatcher sourceDrmDispatcher = mediaSource.drmEventDispatcher;
            this.scale = new EventDispatcher(sourceDrmDispatcher.listeners, windowIndex, mediaPeriodId);
        }
        return true;
    }

    /**
     * Passes the start and end times through mapMediaTime and returns the same instance when
     * neither changes. E.g. if the mapping turned 0 and 5000 into 1000 and 6000, a new
     * MediaLoadData with those times and the same data type, track type and format would be
     * returned.
     */
    public MediaLoadData maybeUpdateMediaLoadData(MediaLoadData l) {
        CompositeMediaSource mediaSource = (CompositeMediaSource) this.spans;
        long startTime = l.startTimeMs;
        Object state = this.source;
        long mappedStart = mediaSource.mapMediaTime(state, startTime);
        long endTime = l.endTimeMs;
        long mappedEnd = mediaSource.mapMediaTime(state, endTime);
        if (mappedStart == startTime && mappedEnd == endTime) {
            return l;
        }
        return new MediaLoadData(l.dataType, l.trackType, l.trackFormat, mappedStart, mappedEnd);
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (maybeUpdateEventDispatchers(windowIndex, mediaPeriodId)) {
            ((EventDispatcher) this.callbacks).loadCompleted(loadEventInfo, maybeUpdateMediaLoadData(mediaLoadData));
        }
    }

    /**
     * Stops the view's animation and ends the parent's transition on it before calling a() on the
     * object in scale; the verbose log text is built only when s.G(2) returns true.
     */
    @Override
    public void onCancel() {
        View view = (View) this.source;
        view.clearAnimation();
        ((ViewGroup) this.callbacks).endViewTransition(view);
        ((androidx.fragment.app.d) this.scale).a();
        if (androidx.fragment.app.s.G(2)) {
            Log.v("FragmentManager", "Animation from operation " + (androidx.fragment.app.w) this.spans + " has been cancelled.");
        }
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (maybeUpdateEventDispatchers(windowIndex, mediaPeriodId)) {
            ((EventDispatcher) this.callbacks).loadCanceled(loadEventInfo, maybeUpdateMediaLoadData(mediaLoadData));
        }
    }

    /**
     * eventData must not be null: getClass throws on null before any field is set.
     */
    public SpannedLayoutHolder(com.velsavio.madsandroidsdk.events.models.e eventData, com.facebook.f0 sdkHandle) {
        eventData.getClass();
        this.source = eventData;
        this.callbacks = sdkHandle;
        this.spans = "";
    }

    /**
     * Starts with empty containers: SimpleMaps in source and spans, a SparseArray in callbacks and
     * a SparseCache in scale.
     */
    public SpannedLayoutHolder() {
        this.source = new SimpleMap(0);
        this.callbacks = new SparseArray();
        this.scale = new SparseCache(null);
        this.spans = new SimpleMap(0);
    }

    /**
     * All four slots work on one database. source is the database used by getSystemIdInfo and
     * insertSystemIdInfo, callbacks is the insertion adapter, and scale and spans are two
     * SystemIdStatements built with 0 and 1.
     */
    public SpannedLayoutHolder(WorkDatabase_Impl workDatabase_Impl) {
        this.source = workDatabase_Impl;
        this.callbacks = new InsertionAdapter(workDatabase_Impl, 2);
        this.scale = new SystemIdStatement(workDatabase_Impl, 0);
        this.spans = new SystemIdStatement(workDatabase_Impl, 1);
    }

    /**
     * Stores the four values in slot order, with no checks; destroy, get and onCancel need the
     * slots to hold the types they cast to.
     */
    public SpannedLayoutHolder(Object o, Object o2, Object o3, Object o4) {
        this.source = o;
        this.callbacks = o2;
        this.scale = o3;
        this.spans = o4;
    }

    /**
     * Dispatchers start at window 0 with no period and share the composite source's listeners. The
     * first child event with another window, or with any period, makes maybeUpdateEventDispatchers
     * replace them.
     */
    public SpannedLayoutHolder(CompositeMediaSource localMediaPeriodQueue, Object object) {
        this.spans = localMediaPeriodQueue;
        this.callbacks = new EventDispatcher(((CompositeMediaSource) localMediaPeriodQueue).eventDispatcher.listeners, 0, null);
        this.scale = new EventDispatcher(((CompositeMediaSource) localMediaPeriodQueue).drmEventDispatcher.listeners, 0, null);
        this.source = object;
    }
}
