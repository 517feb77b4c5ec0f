/*
 * Sits between a subtitle decoder and a cue sink. feed decodes chunks into the index. render,
 * called as playback advances, queries the index, notifies the sink when the cues change, then
 * prunes old cues.
 */
package com.lormetix.adn.cue;

import com.lormetix.adn.caption.Cues;
import com.lormetix.adn.text.CueDecoder;
import com.lormetix.adn.text.CueSubtitle;
import com.lormetix.adn.text.TimedCues;

import java.util.List;

/**
 * Feeds decoded subtitle chunks into a cue index and tells the sink whenever the cues to show
 * change as playback moves on; cues already over are dropped.
 */
public final class CueRenderer {
    public final CueDecoder decoder;
    public final CueIndex index;
    public final CueSink sink;
    public List shown;

    public CueRenderer(CueDecoder decoder, CueIndex index, CueSink sink) {
        this.decoder = decoder;
        this.index = index;
        this.sink = sink;
    }

    /** A chunk of the track; a new stream (after a seek) resets the decoder first. */
    public void feed(byte[] chunk, boolean newStream, long positionUs) {
        if (newStream) {
            // Clearing the index before decoding drops the cues from before a seek.
            index.clear();
        }
        CueSubtitle subtitle = decoder.decode(chunk, chunk.length, newStream);
        for (TimedCues group : subtitle.groups) {
            // Every group of the chunk is stored with the position at which the chunk arrived.
            index.addCue(group, positionUs);
        }
    }

    public void render(long positionUs) {
        List cues = index.getCuesAtTime(positionUs);
        // The list is compared by equals with the last one shown; shown starts null, so the first
        // render always notifies.
        if (!cues.equals(shown)) {
            shown = cues;
            sink.onCue(new Cues(cues, positionUs));
            sink.onCueList(cues);
        }
        // Pruning comes after the lookup, so the cues for this position are taken first.
        index.discardBefore(positionUs);
    }
}
