/*
 * Runs a one-shot decode: one input buffer carries the whole sample, the caller waits for the
 * output and reads cue spans from its event times, then releases the output and the decoder.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.lormetix.adn.text.TimedCues;

import java.util.List;

/**
 * Hands a subtitle parser's work on to one of the media library's subtitle decoders: the sample is
 * decoded whole, and each span between two of its cue times that shows cues goes to the sink as one
 * CueGroup of the library's cues. The last span has no end, so its duration is unset.
 */
public final class SubtitleDecoding {
    private SubtitleDecoding() {
    }

    public static void decodeInto(SimpleSubtitleDecoder decoder, byte[] data, int offset, int length, BlockSink sink) {
        try {
            SubtitleInputBuffer input = decoder.dequeueInputBuffer();
            // Grows the buffer to fit length bytes before the put.
            input.ensureSpaceForWrite(length);
            input.data.put(data, offset, length);
            // Flip sets the read position back to the start so the decoder sees the bytes just
            // written.
            input.flip();
            // Zero times leave the cue times as the sample states them.
            input.timeUs = 0;
            input.subsampleOffsetUs = 0;
            decoder.queueInputBuffer(input);
            // The decoder works on its own thread; its output is ready once it hands one back.
            SubtitleOutputBuffer output;
            while ((output = decoder.dequeueOutputBuffer()) == null) {
                Thread.sleep(1);
            }
            try {
                int count = output.getEventTimeCount();
                for (int i = 0; i < count; i++) {
                    long startTimeUs = output.getEventTime(i);
                    List<Cue> cues = output.getCues(startTimeUs);
                    // A span with no cues is a gap between cues and gets no group.
                    if (cues.isEmpty()) {
                        continue;
                    }
                    // Event times 0, 2000000 and 5000000 give durations 2000000 and 3000000; the
                    // last span gets TIME_UNSET.
                    long durationUs = i + 1 < count ? output.getEventTime(i + 1) - startTimeUs : TimedCues.TIME_UNSET;
                    sink.accept(new CueGroup(cues, startTimeUs, durationUs));
                }
            } finally {
                output.release();
            }
        } catch (SubtitleDecoderException e) {
            // A parse failure reaches the caller as an IllegalArgumentException carrying the same
            // message.
            throw new IllegalArgumentException(e.getMessage(), e);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before failing, so callers up the stack still see it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } finally {
            decoder.release();
        }
    }
}
