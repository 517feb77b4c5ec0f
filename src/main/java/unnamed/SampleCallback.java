/*
 * accept switches on kind. Only kind 2 is handled, and any other kind throws
 * IllegalStateException. For kind 2, target must be a DrmSubtitleOutput and the block a TimedCues,
 * or the casts throw ClassCastException. Each cue is converted with libraryCue, and the list is
 * encoded with CueEncoder. The bytes are written through the output's scratch buffer, then one
 * sample's metadata is committed with the stored flags plus bit 1.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueEncoder;
import com.lormetix.adn.text.TimedCues;

import java.util.ArrayList;

/**
 * Takes the cue groups that a subtitle parser hands on for one sample, selected by kind. Kind 2
 * writes each group to the subtitle output's wrapped output as one key-frame sample of encoded cues,
 * at the sample's time plus the group's start (the sample's time alone when the start is unset),
 * with the sample's flags. The project's own cues (from the MP4 WebVTT parser) are encoded as the
 * media library's cues with the same text and placement.
 */
public final class SampleCallback implements BlockSink {
    public final Object target;
    public final int flags;
    public final int kind;
    public final long timeUs;

    public SampleCallback(Object target, int flags, int kind, long timeUs) {
        this.target = target;
        this.flags = flags;
        this.kind = kind;
        this.timeUs = timeUs;
    }

    /**
     * Cues already of the media library's type are returned as they are. Any other object is cast
     * to the project's own Cue, which throws for any other type.
     */
    private static Cue libraryCue(Object cue) {
        if (cue instanceof Cue) {
            return (Cue) cue;
        }
        unnamed.Cue own = (unnamed.Cue) cue;
        return new Cue.Builder()
                .setText(own.text)
                .setTextAlignment(own.textAlignment)
                .setLine(own.line, own.lineType)
                .setLineAnchor(own.lineAnchor)
                .setPosition(own.position)
                .setPositionAnchor(own.positionAnchor)
                .setSize(own.size)
                .build();
    }

    @Override
    public void accept(Object block) {
        switch (kind) {
            case 2:
                DrmSubtitleOutput subtitleOutput = (DrmSubtitleOutput) target;
                TimedCues cues = (TimedCues) block;
                ArrayList<Cue> libraryCues = new ArrayList<>();
                for (Object cue : cues.cues) {
                    libraryCues.add(libraryCue(cue));
                }
                byte[] encoded = new CueEncoder().encode(libraryCues);
                // The scratch buffer is reset to the new bytes before sampleData, so the output
                // reads exactly encoded.length bytes from its start.
                subtitleOutput.scratch.reset(encoded, encoded.length);
                subtitleOutput.output.sampleData(subtitleOutput.scratch, encoded.length, 0);
                // Example: a sample time of 2,000,000 and a group start of 500,000 give 2,500,000.
                // An unset start keeps 2,000,000.
                long sampleTimeUs = cues.startTimeUs == TimedCues.TIME_UNSET ? timeUs : timeUs + cues.startTimeUs;
                // OR-ing 1 adds that bit without clearing any stored flag. The size passed is the
                // encoded length, matching the bytes written above.
                subtitleOutput.output.sampleMetadata(sampleTimeUs, flags | 1, encoded.length, 0, null);
                break;
            default:
                throw new IllegalStateException("SampleCallback kind " + kind + " takes no blocks");
        }
    }
}
