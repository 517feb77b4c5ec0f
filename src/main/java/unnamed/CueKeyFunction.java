/*
 * Maps a cue group to its sort key through ListCueIndex: kind 20 gives the start key and every
 * other kind gives the time key. A value that is not TimedCues throws ClassCastException.
 */
package unnamed;

import com.lormetix.adn.cue.ListCueIndex;
import com.lormetix.adn.text.TimedCues;

import java.util.function.Function;

/**
 * A cue group's sort key: kind 20 its start time, 21 its duration.
 */
public final class CueKeyFunction implements Function<Object, Object> {
    public final int kind;

    public CueKeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object cue) {
        return kind == 20 ? ListCueIndex.getStartKey((TimedCues) cue) : ListCueIndex.getTimeKey((TimedCues) cue);
    }
}
