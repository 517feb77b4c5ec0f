package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.android.exoplayer2.decoder.CryptoConfig;
import com.google.android.exoplayer2.extractor.TrackOutput.CryptoData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one payload whose type depends on kind. Each callback casts payload to the type it needs,
 * so calling a method on a holder built for another kind throws ClassCastException.
 */
public final class TaggedHolder implements FrameListener, ValueFunction, MediaViewListener, OnCompleteListener, DiagnosticsCallback, InstanceFactory, DownloadRequestHandler, ResultListener, ElementProcessor, EventSink {
    public Object payload;
    public final int kind;
    
    public TaggedHolder(byte tag, int kind) {
        this.kind = kind;
        // Kinds 11, 12, 15 and 26 get a fixed payload: none, a buffer, a map or a flag set. Every
        // other kind gets an empty NodeSortedSet ordered by NodeComparator(9), which addNode,
        // removeNode and toString with kind 1 expect.
        switch (kind) {
            case 11:
                payload = null;
                return;
            case 12:
                payload = new ParsableBuffer(10);
                return;
            case 15:
                payload = new LinkedHashMap<>();
                return;
            case 26:
                payload = new FlagSet(1);
                return;
            default: {
                LazyFactory.create(LazyMode.NONE, LambdaInstances.DEFAULT_INITIALIZER);
                NodeComparator comparator = new NodeComparator(9);
                payload = new NodeSortedSet(comparator);
                return;
            }
        }
    }
    
    /**
     * The caller must pass a payload of the type that the methods used with this kind will cast
     * to.
     */
    public TaggedHolder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
    
    public TaggedHolder(TextView view) {
        kind = 4;
        payload = new TextViewHelper(view);
    }
    
    /**
     * Builds a two-element array: the given object first, then a "templatePayload" object whose
     * definitions come from the list. toString for kind 0 returns this array's JSON text.
     */
    public TaggedHolder(ArrayList list, JSONObject object) throws JSONException {
        kind = 0;
        JSONArray array = new JSONArray();
        array.put(object);
        JSONObject templatePayload = new JSONObject();
        templatePayload.put("type", "templatePayload");
        JsonUtilsKt.putLazy(templatePayload, "definitions", new DefinitionsBuilder(0, list));
        array.put(templatePayload);
        payload = array;
    }
    
    public TaggedHolder(int capacity) {
        kind = 13;
        payload = new androidx.core.util.Pools.SimplePool(capacity);
    }
    
    public TaggedHolder(UUID uuid, int index, byte[] bytes) {
        kind = 29;
        payload = uuid;
    }
    
    /**
     * Payload stays null, so any method that dereferences it throws NullPointerException.
     */
    public TaggedHolder(int kind, char dummy) {
        this.kind = kind;
    }
    
    public TaggedHolder(EditText text) {
        kind = 3;
        payload = new MultiRoleDelegate(text);
    }
    
    public DrmError getPayload() {
        return (DrmError) payload;
    }
    
    public UUID getDrmUuid() {
        return UuidConstants.DEFAULT_UUID;
    }
    
    /**
     * A first frame can only be reported once an output surface exists, so a null surface fails
     * the check before anything is posted.
     */
    @Override
    public void notifyFirstFrameRendered() {
        VideoCodecRenderer owner = (VideoCodecRenderer) payload;
        Assertions.checkNotNull(owner.outputSurface);
        DataMigrationRepository dataMigrationRepository = owner.eventDispatcher;
        Surface surface = owner.outputSurface;
        Handler handler = (Handler) dataMigrationRepository.handler;
        if (handler != null) {
            // The time is taken here, before posting, so the listener sees when the frame was
            // rendered, not when the task ran.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new ErrorDispatchTask(dataMigrationRepository, surface, elapsedRealtime, 5));
        }
        
        // Set even when there is no handler and no event is sent.
        owner.renderedFirstFrame = true;
    }
    
    public TaggedHolder(MapSource source) {
        kind = 25;
        payload = MapUtilsKt.toMutableMap(source.map);
    }
    
    /**
     * A null or blank URL returns a NO_IMAGE result with time -1 without downloading. Both paths
     * go through finalizeResult with the request's fallback flag and context.
     */
    @Override
    public ImageResult handleDownloadRequest(DownloadRequest request) {
        EventLogger.log("handling bitmap download request in NotificationBitmapDownloadRequestHandler....");
        String url = request.url;
        boolean fallbackEnabled = request.fallbackEnabled;
        Context context = request.context;
        ImageResult result;
        if (url != null && !StringsKt.isBlank(url)) {
            result = ((CanvasHolder) payload).handleDownloadRequest(request);
        } else {
            ResultType resultType = ResultType.NO_IMAGE;
            result = new ImageResult(null, resultType, -1L, null, null);
        }
        
        return Patterns.finalizeResult(fallbackEnabled, context, result);
    }
    
    @Override
    public Object apply(Object input) {
        Void ignored = (Void) input;
        return (TaskResult) payload;
    }
    
    public CryptoConfig getCryptoConfig() {
        return null;
    }
    
    public int getPriority() {
        return 1;
    }
    
    @Override
    public void onVolumeChange(MediaView view, float volume) {
    }
    
    @Override
    public void onSuccess(Object result) {
        // The result must be a non-null Boolean; null fails on unboxing.
        boolean succeeded = ((Boolean) result).booleanValue();
        RemoteConfigManager manager = (RemoteConfigManager) payload;
        CleverTapInstanceConfig config = (CleverTapInstanceConfig) manager.config;
        StringBuilder message;
        if (succeeded) {
            EventLogger logger = config.getLogger();
            String tag = ProxyFactory.logTag(config);
            message = new StringBuilder();
            message.append("Product Config settings: writing Success ");
            message.append(manager.store);
            // Works only as a null check on the logger; the message goes through the static
            // verbose call.
            logger.getClass();
            EventLogger.verbose(tag, message.toString());
        } else {
            EventLogger logger = config.getLogger();
            String tag = ProxyFactory.logTag(config);
            logger.getClass();
            EventLogger.verbose(tag, "Product Config settings: writing Failed");
        }
    }
    
    @Override
    public void onReady() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
    
    public void onEventOne(DrmEventDispatcher dispatcher) {
    }
    
    public void onEventTwo(DrmEventDispatcher dispatcher) {
    }
    
    /**
     * Maps a result code to its name for logging. Code 9 and any code above 11 or below 1 log an
     * empty message.
     */
    @Override
    public void onEvent(int code, Object extra) {
        String message;
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            if (code != 6) {
                                if (code != 7) {
                                    if (code != 8) {
                                        if (code != 10) {
                                            if (code != 11) {
                                                message = "";
                                            } else {
                                                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                                            }
                                        } else {
                                            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                                        }
                                    } else {
                                        message = "RESULT_PARSE_EXCEPTION";
                                    }
                                } else {
                                    message = "RESULT_IO_EXCEPTION";
                                }
                            } else {
                                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                            }
                        } else {
                            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        }
                    } else {
                        message = "RESULT_NOT_WRITABLE";
                    }
                } else {
                    message = "RESULT_UNSUPPORTED_ART_VERSION";
                }
            } else {
                message = "RESULT_ALREADY_INSTALLED";
            }
        } else {
            message = "RESULT_INSTALL_SUCCESS";
        }
        
        // Only codes 6, 7 and 8 log at error level, and for them extra must be a Throwable or
        // null. Every other code ignores extra.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) extra);
        }
        
        ((ProfileInstallReceiver) payload).setResultCode(code);
    }
    
    public void setEnabledFlag(int index, boolean enabled) {
        // Needs a FlagSet payload, as built for kind 26.
        FlagSet flags = (FlagSet) payload;
        if (enabled) {
            flags.add(index);
        } else {
            flags.getClass();
        }
    }
    
    @Override
    public void onComplete(MediaView view) {
        MediationNativeAdCallback callback = ((NativeAdMapper) payload).nativeAdCallback;
        if (callback != null) {
            callback.onVideoComplete();
        }
    }
    
    /**
     * If the context has no package name, failNullProvision is called; null is returned only if
     * that call does not throw.
     */
    @Override
    public Object get() {
        Context context = (Context) ((ContextProvider) payload).get();
        String packageName = context.getPackageName();
        if (packageName != null) {
            return packageName;
        } else {
            ErrorReporter.failNullProvision("Cannot return null from a non-@Nullable @Provides method");
            return null;
        }
    }
    
    /**
     * Only attached nodes may enter the set; an unattached one goes to checkFailed and is not
     * added.
     */
    public void addNode(androidx.compose.ui.node.LayoutNode node) {
        if (node.isAttached()) {
            ((NodeSortedSet) payload).add(node);
        } else {
            Assertions2.failState("DepthSortedSet.add called on an unattached node");
        }
    }
    
    @Override
    public void onFrameDropped() {
        ((VideoCodecRenderer) payload).updateDroppedFrameCounters(0, 1);
    }
    
    /**
     * The error is always logged. It is posted to listeners only when the dispatcher has a primary
     * handler.
     */
    public void onAudioSinkError(Exception exception) {
        CommonUtils.logErrorWithThrowable("MediaCodecAudioRenderer", "Audio sink error", exception);
        AudioRenderer renderer = (AudioRenderer) payload;
        MultiRoleDelegate dispatcher = renderer.eventDispatcher;
        Handler handler = (Handler) dispatcher.primary;
        if (handler != null) {
            handler.post(new ErrorDispatchTask(dispatcher, exception, 4));
        }
    }
    
    @Override
    public void onPlay(MediaView view) {
    }
    
    @Override
    public void onEnterFullscreen(MediaView view) {
    }
    
    @Override
    public void onExitFullscreen(MediaView view) {
    }
    
    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return ((NodeSortedSet) payload).toString();
            case 0:
                String text = ((JSONArray) payload).toString();
                text.getClass();
                return text;
            default:
                return super.toString();
        }
    }
    
    @Override
    public void onFullscreenBackground(MediaView view) {
    }
    
    @Override
    public void onFullscreenForeground(MediaView view) {
    }
    
    @Override
    public void onPause(MediaView view) {
    }
    
    /**
     * Returns false for an unattached node only if checkFailed returns instead of throwing.
     */
    public boolean removeNode(androidx.compose.ui.node.LayoutNode node) {
        if (node.isAttached()) {
            return ((NodeSortedSet) payload).remove(node);
        } else {
            Assertions2.failState("DepthSortedSet.remove called on an unattached node");
            return false;
        }
    }
    
    /**
     * Handles EBML integer elements by id. Track ids require an open track entry, and
     * assertInTrackEntry throws otherwise. The (int) casts keep only the low 32 bits of larger
     * values.
     */
    public void parseIntegerElement(int id, long value) throws MediaParseException {
        MatroskaExtractor extractor = (MatroskaExtractor) payload;
        
        switch (id) {
            case 131: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.type = (int) value;
                return;
            }
            case 136: {
                extractor.assertInTrackEntry(id);
                // Only exactly 1 counts as set; 0 and any other value give false.
                extractor.currentTrack.flagDefault = (value == 1L);
                return;
            }
            case 155: {
                extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                return;
            }
            case 159: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.channelCount = (int) value;
                return;
            }
            case 176: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.width = (int) value;
                return;
            }
            case 179: {
                extractor.assertInCues(id);
                extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value));
                return;
            }
            case 186: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.height = (int) value;
                return;
            }
            case 215: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.number = (int) value;
                return;
            }
            case 231: {
                extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                return;
            }
            case 238: {
                extractor.blockAdditionalId = (int) value;
                return;
            }
            case 241: {
                // Only the first cluster position of a cue point is kept. Later ones are ignored
                // until seenClusterPositionForCuePoint is cleared.
                if (!extractor.seenClusterPositionForCuePoint) {
                    extractor.assertInCues(id);
                    extractor.cueClusterPositions.add(value);
                    extractor.seenClusterPositionForCuePoint = true;
                }
                return;
            }
            case 251: {
                extractor.blockHasReferenceBlock = true;
                return;
            }
            case 16871: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.blockAddIdType = (int) value;
                return;
            }
            case 18401: {
                // Only value 5 is accepted; any other encryption algorithm stops parsing.
                if (value != 5L) {
                    throw MediaParseException.create(null, "ContentEncAlgo " + value + " not supported");
                }
                return;
            }
            case 18408: {
                if (value != 1L) {
                    throw MediaParseException.create(null, "AESSettingsCipherMode " + value + " not supported");
                }
                return;
            }
            case 21420: {
                // Seek positions in the file are relative to the segment content. For example,
                // content starting at byte 40 with value 100 gives 140.
                extractor.seekEntryPosition = value + extractor.segmentContentPosition;
                return;
            }
            case 21432: {
                // File values 0, 1, 3 and 15 map to 0, 2, 1 and 3. Any other value leaves
                // stereoMode unchanged.
                int stereoMode = (int) value;
                extractor.assertInTrackEntry(id);
                if (stereoMode != 0) {
                    if (stereoMode != 1) {
                        if (stereoMode != 3) {
                            if (stereoMode == 15) {
                                extractor.currentTrack.stereoMode = 3;
                            }
                        } else {
                            extractor.currentTrack.stereoMode = 1;
                        }
                    } else {
                        extractor.currentTrack.stereoMode = 2;
                    }
                } else {
                    extractor.currentTrack.stereoMode = 0;
                }
                return;
            }
            case 21680: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayWidth = (int) value;
                return;
            }
            case 21682: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayUnit = (int) value;
                return;
            }
            case 21690: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayHeight = (int) value;
                return;
            }
            case 21930: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.flagForced = (value == 1L);
                return;
            }
            case 21998: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxBlockAdditionId = (int) value;
                return;
            }
            case 22186: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.codecDelayNs = value;
                return;
            }
            case 22203: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.seekPreRollNs = value;
                return;
            }
            case 25188: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.audioBitDepth = (int) value;
                return;
            }
            case 30114: {
                extractor.blockGroupDiscardPaddingNs = value;
                return;
            }
            case 30321: {
                extractor.assertInTrackEntry(id);
                int projectionType = (int) value;
                
                // Values 0 to 3 are copied unchanged; any other value keeps the previous
                // projectionType.
                if (projectionType != 0) {
                    if (projectionType != 1) {
                        if (projectionType != 2) {
                            if (projectionType == 3) {
                                extractor.currentTrack.projectionType = 3;
                            }
                        } else {
                            extractor.currentTrack.projectionType = 2;
                        }
                    } else {
                        extractor.currentTrack.projectionType = 1;
                    }
                } else {
                    extractor.currentTrack.projectionType = 0;
                }
                return;
            }
            case 2352003: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.defaultSampleDurationNs = (int) value;
                return;
            }
            case 2807729: {
                // Later timecodes are converted by scaleTimecodeToUs, so they depend on the scale
                // stored here.
                extractor.timecodeScale = value;
                return;
            }
            default:
                break;
        }
        
        // Reached only by ids the first switch did not return for. These ids are checked, not
        // stored, and an unsupported value throws.
        switch (id) {
            case 17029: {
                // Both 1 and 2 are accepted here; the other version checks allow exactly one
                // value.
                if (value < 1L || value > 2L) {
                    throw MediaParseException.create(null, "DocTypeReadVersion " + value + " not supported");
                }
                break;
            }
            case 17143: {
                if (value != 1L) {
                    throw MediaParseException.create(null, "EBMLReadVersion " + value + " not supported");
                }
                break;
            }
            case 16980:
                if (value != 3L) {
                    throw MediaParseException.create(null, "ContentCompAlgo " + value + " not supported");
                }
                break;
            case 20530:
                if (value != 1L) {
                    throw MediaParseException.create(null, "ContentEncodingScope " + value + " not supported");
                }
                break;
            case 20529:
                if (value != 0L) {
                    throw MediaParseException.create(null, "ContentEncodingOrder " + value + " not supported");
                }
                break;
            default:
                break;
        }
        
        switch (id) {
            case 21945: {
                extractor.assertInTrackEntry(id);
                int colorRange = (int) value;
                
                // 1 is stored as 2 and 2 as 1; any other value leaves colorRange unchanged.
                if (colorRange != 1) {
                    if (colorRange == 2) {
                        extractor.currentTrack.colorRange = 1;
                    }
                } else {
                    extractor.currentTrack.colorRange = 2;
                }
                return;
            }
            case 21946: {
                extractor.assertInTrackEntry(id);
                int colorTransfer = (int) value;
                
                // 1, 6 and 7 map to 3, 16 to 6 and 18 to 7. Anything else becomes -1 and is not
                // stored.
                if (colorTransfer != 1) {
                    if (colorTransfer != 16) {
                        if (colorTransfer != 18) {
                            if (colorTransfer != 6 && colorTransfer != 7) {
                                colorTransfer = -1;
                            } else {
                                colorTransfer = 3;
                            }
                        } else {
                            colorTransfer = 7;
                        }
                    } else {
                        colorTransfer = 6;
                    }
                } else {
                    colorTransfer = 3;
                }
                
                if (colorTransfer != -1) {
                    extractor.currentTrack.colorTransfer = colorTransfer;
                }
                break;
            }
            case 21947: {
                extractor.assertInTrackEntry(id);
                // Set before the mapping, so even primaries with no color space mark the track as
                // having color info.
                extractor.currentTrack.hasColorInfo = true;
                int colorSpace = com.google.android.exoplayer2.video.ColorInfo.isoColorPrimariesToColorSpace((int) value);
                
                if (colorSpace != -1) {
                    extractor.currentTrack.colorSpace = colorSpace;
                }
                break;
            }
            case 21948: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxContentLuminance = (int) value;
                break;
            }
            case 21949: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * Handles binary elements. For ids 161 and 163, progress is kept in extractor.blockState, so a
     * repeated call for the same block skips finished steps. State 0 reads the track number, 1 the
     * header and lace sizes, and 2 the samples.
     */
    public void readBlock(int id, int size, ExtractorInput input) throws MediaParseException {
        MatroskaExtractor extractor = (MatroskaExtractor) payload;
        ParsableBuffer varintReader = extractor.varintReader;
        SparseArray tracks = extractor.tracks;
        ParsableBuffer seekEntryIdBytes = extractor.seekEntryIdBytes;
        ParsableBuffer scratch = extractor.scratch;
        if (id == 161 || id == 163) {
            if (extractor.blockState == 0) {
                extractor.blockTrackNumber = (int) varintReader.readVarint(input, false, true, 8);
                extractor.blockTrackNumberLength = varintReader.lastLength;
                // Reset so a duration from an earlier block does not carry over.
                extractor.blockDurationUs = -9223372036854775807L;
                extractor.blockState = 1;
                scratch.reset(0);
            }
            
            MatroskaTrack track = (MatroskaTrack) tracks.get(extractor.blockTrackNumber);
            if (track == null) {
                // A block for an unknown track is skipped. The track number bytes were already
                // read, so only the rest is skipped.
                input.skipFully(size - extractor.blockTrackNumberLength);
                extractor.blockState = 0;
                return;
            }
            
            track.output.getClass();
            if (extractor.blockState == 1) {
                extractor.readScratch(input, 3);
                // The lacing type is bits 1 and 2 of the flags byte. 0x02 gives 1 (Xiph), 0x04
                // gives 2 (fixed) and 0x06 gives 3 (EBML).
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    extractor.blockSampleCount = 1;
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        // The sizes array is reused across blocks and grows by doubling, so
                        // entries past blockSampleCount may hold old values.
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    
                    extractor.blockSampleSizes = sizes;
                    // No lacing: one sample filling the block after the track number and 3 header
                    // bytes (two timecode, one flags). For example, size 100 with a 1-byte track
                    // number gives 96.
                    sizes[0] = size - extractor.blockTrackNumberLength - 3;
                } else {
                    extractor.readScratch(input, 4);
                    // The byte stores count minus one, so 0x03 means 4 samples.
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    extractor.blockSampleCount = sampleCount;
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    
                    extractor.blockSampleSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            int[] sampleSizes;
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                sampleSizes = extractor.blockSampleSizes;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                sampleSizes[sampleIndex] = 0;
                                while (true) {
                                    int nextHeaderSize = headerSize + 1;
                                    extractor.readScratch(input, nextHeaderSize);
                                    int laceByte = scratch.data[headerSize] & 0xff;
                                    // Lace bytes add up until one is below 255. For example, 255,
                                    // 255, 10 gives 520.
                                    int sampleSize = extractor.blockSampleSizes[sampleIndex] += laceByte;
                                    if (laceByte != 255) {
                                        totalSize += sampleSize;
                                        sampleIndex++;
                                        headerSize = nextHeaderSize;
                                        break;
                                    }
                                    headerSize = nextHeaderSize;
                                }
                            }
                            
                            // The last size is not stored. It is whatever remains after the header
                            // and the other samples: size 1000, track number 1, header 7 and sizes
                            // 520 leave 472.
                            sampleSizes[lastIndex] = size - extractor.blockTrackNumberLength - headerSize - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw MediaParseException.create(null, "Unexpected lacing value: " + lacing);
                            }
                            
                            // EBML lacing: the first size is a varint, the rest are signed varint differences
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            int[] sampleSizes;
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                sampleSizes = extractor.blockSampleSizes;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                sampleSizes[sampleIndex] = 0;
                                int readPosition = headerSize + 1;
                                extractor.readScratch(input, readPosition);
                                if (scratch.data[headerSize] == 0) {
                                    throw MediaParseException.create(null, "No valid varint length mask found");
                                }
                                
                                int lengthIndex = 0;
                                int endPosition;
                                long readValue;
                                while (true) {
                                    if (lengthIndex >= 8) {
                                        readValue = 0L;
                                        endPosition = readPosition;
                                        break;
                                    }
                                    // The first set bit of the leading byte gives the length. Mask
                                    // 0x80 means one byte, and 0x40 means one more byte follows.
                                    int lengthMask = 1 << 7 - lengthIndex;
                                    if ((scratch.data[headerSize] & lengthMask) == 0) {
                                        lengthIndex++;
                                        continue;
                                    }
                                    endPosition = readPosition + lengthIndex;
                                    extractor.readScratch(input, endPosition);
                                    // Clears the length marker bit so only value bits remain.
                                    readValue = ~lengthMask & (scratch.data[headerSize] & 0xff);
                                    for (; readPosition < endPosition; readPosition++) {
                                        readValue = readValue << 8 | scratch.data[readPosition] & 0xff;
                                    }
                                    if (sampleIndex > 0) {
                                        // Later sizes are signed differences stored with a bias of
                                        // 2^(7n-1)-1 for n bytes. For one byte the bias is 63, so
                                        // raw 1 means -62.
                                        readValue -= (1L << lengthIndex * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                
                                // Checked before the int cast so an oversized value cannot wrap.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw MediaParseException.create(null, "EBML lacing sample size out of range.");
                                }
                                int sampleSize = (int) readValue;
                                int[] currentSizes = extractor.blockSampleSizes;
                                if (sampleIndex != 0) {
                                    // Adds the difference to the previous size. For example,
                                    // previous 500 and difference -62 give 438.
                                    sampleSize += currentSizes[sampleIndex - 1];
                                }
                                currentSizes[sampleIndex] = sampleSize;
                                totalSize += sampleSize;
                                sampleIndex++;
                                headerSize = endPosition;
                            }
                            
                            sampleSizes[lastIndex] = size - extractor.blockTrackNumberLength - headerSize - totalSize;
                        }
                    } else {
                        // Fixed-size lacing
                        int dataSize = size - extractor.blockTrackNumberLength - 4;
                        int count = extractor.blockSampleCount;
                        Arrays.fill(sizes, 0, count, dataSize / count);
                    }
                }
                
                byte[] header = scratch.data;
                // The timecode is a signed 16-bit offset from the cluster time. The sign comes
                // from the signed first byte, so bytes 0xFF 0xFE give -2.
                int timecodeHigh = header[0] << 8;
                int timecode = header[1] & 0xff | timecodeHigh;
                long clusterTimecodeUs = extractor.clusterTimecodeUs;
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
                // Every sample of a track with type 2 is a key frame. Otherwise only id 163 with
                // bit 0x80 of the flags byte set is marked; id 161 always gets 0 here.
                extractor.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                extractor.blockState = 2;
                extractor.blockSampleIndex = 0;
            }
            
            if (id == 163) {
                while (true) {
                    int sampleIndex = extractor.blockSampleIndex;
                    if (sampleIndex >= extractor.blockSampleCount) {
                        break;
                    }
                    int sampleSize = extractor.writeSampleData(input, track, extractor.blockSampleSizes[sampleIndex], false);
                    long blockTimeUs = extractor.blockTimeUs;
                    // Laced samples are spaced by the track's default duration, converted from ns
                    // to µs. Index 2 with 20,000,000 ns gives block time plus 40,000.
                    extractor.commitSampleToOutput(track, extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, extractor.blockFlags, sampleSize, 0);
                    extractor.blockSampleIndex++;
                }
                
                extractor.blockState = 0;
                return;
            }
            
            // For id 161 the samples are written but not committed here. The byte counts actually
            // written replace the laced sizes.
            while (true) {
                int sampleIndex = extractor.blockSampleIndex;
                if (sampleIndex >= extractor.blockSampleCount) {
                    return;
                }
                int[] sampleSizes = extractor.blockSampleSizes;
                sampleSizes[sampleIndex] = extractor.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                extractor.blockSampleIndex++;
            }
        }
        
        if (id == 165) {
            if (extractor.blockState == 2) {
                MatroskaTrack track = (MatroskaTrack) tracks.get(extractor.blockTrackNumber);
                int additionalId = extractor.blockAdditionalId;
                ParsableBuffer additionalData = extractor.blockAdditionalData;
                // The data is kept only for additional id 4 on a V_VP9 track. It replaces the
                // buffer contents, and any other additional is skipped.
                if (additionalId == 4 && "V_VP9".equals(track.codecId)) {
                    additionalData.reset(size);
                    input.readFully(additionalData.data, 0, size);
                    return;
                }
                input.skipFully(size);
            }
            return;
        }
        
        if (id == 16877) {
            extractor.assertInTrackEntry(id);
            MatroskaTrack currentTrack = extractor.currentTrack;
            int blockAddIdType = currentTrack.blockAddIdType;
            // Only these two block-add types keep the configuration bytes; others are skipped
            // unread.
            if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                input.skipFully(size);
                return;
            }
            input.readFully(currentTrack.dolbyVisionConfigBytes = new byte[size], 0, size);
            return;
        }
        
        if (id == 16981) {
            extractor.assertInTrackEntry(id);
            input.readFully(extractor.currentTrack.sampleStrippedBytes = new byte[size], 0, size);
            return;
        }
        
        if (id == 18402) {
            byte[] keyId = new byte[size];
            input.readFully(keyId, 0, size);
            extractor.assertInTrackEntry(id);
            extractor.currentTrack.cryptoData = new CryptoData(1, keyId, 0, 0);
            return;
        }
        
        if (id == 21419) {
            // The id is right-aligned into four zeroed bytes, so a shorter id reads as an unsigned
            // value with leading zeros. Size must be 4 or less.
            Arrays.fill(seekEntryIdBytes.data, (byte) 0);
            input.readFully(seekEntryIdBytes.data, 4 - size, size);
            seekEntryIdBytes.setPosition(0);
            extractor.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
            return;
        }
        
        if (id == 25506) {
            extractor.assertInTrackEntry(id);
            input.readFully(extractor.currentTrack.codecPrivate = new byte[size], 0, size);
            return;
        }
        
        if (id == 30322) {
            extractor.assertInTrackEntry(id);
            input.readFully(extractor.currentTrack.projectionData = new byte[size], 0, size);
            return;
        }
        
        // Any binary id not handled above is treated as malformed input.
        throw MediaParseException.create(null, "Unexpected id: " + id);
    }
    
    @Override
    public void onComplete(Task task) {
        CountDownLatch signal = (CountDownLatch) payload;
        InstanceIdStore store = FirebaseInstanceId.i;
        // Releases the waiting thread once the task finishes. Success or failure is not checked.
        signal.countDown();
    }
}
