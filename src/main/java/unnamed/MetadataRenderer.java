/*
 * Renders metadata tracks. render() reads one sample at a time and decodes it with the decoder
 * made for the current stream. decodeEntries flattens nested entries, and the result waits in
 * pendingMetadata until the playback position reaches its time. Due metadata is posted to the
 * output Handler when a Looper was given, otherwise it is dispatched inline. dispatchMetadata
 * merges it into the player's media metadata and queues listener events. Times are kept relative
 * to streamOffsetUs, which onStreamChanged must set before render() converts any time.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.Metadata;

import java.util.ArrayList;

public final class MetadataRenderer extends RendererBase implements Handler.Callback {
    /**
     * Null when no output Looper was given; render() then dispatches on its own thread.
     */
    public final Handler handler;
    public final CbzVolumeSelectActivity_Factory decoderFactory;
    public final PlayerComponentListener playerHolder;
    /**
     * One input buffer is shared by render() and decodeEntries(); decodeEntries() clears and
     * refills it, so it runs only after the sample in it has been decoded.
     */
    public final MetadataInputBuffer buffer;
    public ErrorFactory decoder;
    public long streamOffsetUs;
    public long subsampleOffsetUs;
    public Metadata pendingMetadata;
    public boolean inputEnded;
    public boolean outputEnded;

    public MetadataRenderer(PlayerComponentListener output, Looper outputLooper) {
        super(5);
        Handler loopHandlerVar;
        this.playerHolder = output;
        if (outputLooper == null) {
            loopHandlerVar = null;
        } else {
            loopHandlerVar = new Handler(outputLooper, this);
        }
        this.handler = loopHandlerVar;
        this.decoderFactory = CbzVolumeSelectActivity_Factory.DEFAULT;
        this.buffer = new MetadataInputBuffer(1);
        // -9223372036854775807 marks the offset as unset; toRendererTime() rejects it and
        // onDisabled() restores it.
        this.streamOffsetUs = -9223372036854775807L;
    }

    /**
     * For each entry whose k() gives a format the factory supports, the bytes from l() are decoded
     * with a fresh decoder and the result is flattened again recursively. Every other entry is
     * copied into arrayList unchanged. An entry that decodes to null contributes nothing.
     */
    public final void decodeEntries(Metadata metadata, ArrayList arrayList) {
        int numEntries = metadata.b.length;
        for (int i = 0; i < numEntries; i++) {
            androidx.media3.common.b wrappedMetadataFormat = metadata.b[i].k();
            if (wrappedMetadataFormat == null || !this.decoderFactory.supportsFormat(wrappedMetadataFormat)) {
                arrayList.add(metadata.b[i]);
            } else {
                ErrorFactory wrappedMetadataDecoder = this.decoderFactory.createDecoder(wrappedMetadataFormat);
                byte[] wrappedMetadataBytes = metadata.b[i].l();
                wrappedMetadataBytes.getClass();
                this.buffer.clear();
                this.buffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
                this.buffer.data.put(wrappedMetadataBytes);
                this.buffer.flip();
                Metadata inPlaceMetadata = wrappedMetadataDecoder.decode(this.buffer);
                if (inPlaceMetadata != null) {
                    decodeEntries(inPlaceMetadata, arrayList);
                }
            }
        }
    }

    public final void dispatchMetadata(Metadata metadata) {
        PlayerComponentListener loopPlayerHolder = this.playerHolder;
        PlayerImpl player = loopPlayerHolder.player;
        PlayerMetadata previousMediaMetadata = player.staticAndDynamicMediaMetadata;
        EventListenerSet listeners = player.listeners;
        // Each entry applies itself through n(), in array order, to a builder seeded from the
        // player's current static and dynamic metadata.
        androidx.media3.common.c mediaMetadataBuilder = previousMediaMetadata.buildUpon();
        int i = 0;
        while (true) {
            Metadata.Entry[] entryArr = metadata.b;
            if (i >= entryArr.length) {
                break;
            }
            entryArr[i].n(mediaMetadataBuilder);
            i++;
        }
        player.staticAndDynamicMediaMetadata = new PlayerMetadata(mediaMetadataBuilder);
        PlayerMetadata mediaMetadata = player.buildUpdatedMediaMetadata();
        // Event 14 is queued only when the combined metadata changed; event 28, carrying the raw
        // metadata, is queued on every call, and the queue is then flushed.
        if (!mediaMetadata.equals(player.mediaMetadata)) {
            player.mediaMetadata = mediaMetadata;
            listeners.queueEvent(14, new BlockWriter(loopPlayerHolder, 9));
        }
        listeners.queueEvent(28, new BlockWriter(metadata, 11));
        listeners.flushEvents();
    }

    public final long toRendererTime(long presentationTimeUs) {
        // Both times must be set; for example, presentationTimeUs 5000 with streamOffsetUs 1000
        // gives 4000.
        Assertions.checkState(presentationTimeUs != -9223372036854775807L);
        Assertions.checkState(this.streamOffsetUs != -9223372036854775807L);
        return presentationTimeUs - this.streamOffsetUs;
    }

    @Override
    public final void onDisabled() {
        this.pendingMetadata = null;
        this.decoder = null;
        this.streamOffsetUs = -9223372036854775807L;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // What 1 is the only message render() posts; anything else is reported and left unhandled.
        if (message.what == 1) {
            dispatchMetadata((Metadata) message.obj);
            return true;
        }
        ErrorReporter.reportUnexpected();
        return false;
    }

    @Override
    public final boolean isEnded() {
        return this.outputEnded;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        // Pending metadata is dropped and both end flags are cleared, so reading restarts from the
        // new position.
        this.pendingMetadata = null;
        this.inputEnded = false;
        this.outputEnded = false;
    }

    @Override
    public final void onStreamChanged(androidx.media3.common.b[] formats, long startPositionUs, long offsetUs) {
        androidx.media3.common.b format = formats[0];
        this.decoder = this.decoderFactory.createDecoder(format);
        Metadata metadata = this.pendingMetadata;
        if (metadata != null) {
            long presentationTimeUs = metadata.c;
            // Rebases pending metadata from the old offset to the new one, keeping its absolute
            // time: with old offset 1000, new offset 1200 and time 500, absolute 1500 becomes 300.
            long adjustedPresentationTimeUs = (this.streamOffsetUs + presentationTimeUs) - offsetUs;
            if (presentationTimeUs != adjustedPresentationTimeUs) {
                metadata = new Metadata(adjustedPresentationTimeUs, metadata.b);
            }
            this.pendingMetadata = metadata;
        }
        this.streamOffsetUs = offsetUs;
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        boolean readingPositionAtMetadataPresentationTime = true;
        // Each pass reads a sample only when nothing is pending and input has not ended, then
        // dispatches the pending metadata if it is due. The loop repeats only after a dispatch, so
        // one call can emit several due items but stops at the first one in the future.
        while (readingPositionAtMetadataPresentationTime) {
            if (!this.inputEnded && this.pendingMetadata == null) {
                MetadataInputBuffer buffer = this.buffer;
                buffer.clear();
                MultiRoleDelegate formatHolder = this.formatHolder;
                formatHolder.clear();
                int result = readSource(formatHolder, buffer, 0);
                // -4 means a sample was read into the buffer and -5 means a format was read into
                // formatHolder; any other result leaves state unchanged.
                if (result == -4) {
                    if (buffer.getFlag(4)) {
                        this.inputEnded = true;
                    } else if (buffer.timeUs >= lastResetPositionUs) {
                        buffer.subsampleOffsetUs = this.subsampleOffsetUs;
                        buffer.flip();
                        ErrorFactory errorFactory = this.decoder;
                        int i = BuildVersion.SDK_INT;
                        Metadata mWrappedMetadata = errorFactory.decode(buffer);
                        if (mWrappedMetadata != null) {
                            ArrayList arrayList = new ArrayList(mWrappedMetadata.b.length);
                            decodeEntries(mWrappedMetadata, arrayList);
                            // If flattening leaves no entries, nothing becomes pending, the loop
                            // ends and the next render() call reads on.
                            if (!arrayList.isEmpty()) {
                                this.pendingMetadata = new Metadata(toRendererTime(buffer.timeUs), (Metadata.Entry[]) arrayList.toArray(new Metadata.Entry[0]));
                            }
                        }
                    }
                } else if (result == -5) {
                    androidx.media3.common.b mFormat = (androidx.media3.common.b) formatHolder.format;
                    mFormat.getClass();
                    this.subsampleOffsetUs = mFormat.r;
                }
            }
            Metadata metadata = this.pendingMetadata;
            // Example: positionUs 5000 and streamOffsetUs 1000 give renderer time 4000, so
            // metadata at 3500 is dispatched and metadata at 4500 stays pending.
            if (metadata == null || metadata.c > toRendererTime(positionUs)) {
                readingPositionAtMetadataPresentationTime = false;
            } else {
                Metadata metadata2 = this.pendingMetadata;
                Handler handler = this.handler;
                if (handler != null) {
                    handler.obtainMessage(1, metadata2).sendToTarget();
                } else {
                    dispatchMetadata(metadata2);
                }
                this.pendingMetadata = null;
                readingPositionAtMetadataPresentationTime = true;
            }
            // Output ends only once input has ended and no metadata is left pending.
            if (this.inputEnded && this.pendingMetadata == null) {
                this.outputEnded = true;
            }
        }
    }

    @Override
    public final int supportsFormat(androidx.media3.common.b format) {
        if (this.decoderFactory.supportsFormat(format)) {
            // A supported format reports 4 when its J field is 0 and 2 otherwise; an unsupported
            // format reports 0.
            return RendererBase.capabilities(format.J == 0 ? 4 : 2, 0, 0, 0);
        }
        return RendererBase.capabilities(0, 0, 0, 0);
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }
}
