/*
 * Tracks a player's media periods for its analytics: which are queued, playing, being read and
 * current, with a timeline kept for each. findCurrent looks up the player's current period uid in
 * the queue and falls back to the playing period. updatePeriodQueue rebuilds the timeline map from
 * the tracked ids, taking the new timeline where it has the period and otherwise the timeline kept
 * before. It reads queue, playing, reading and current as they stand when it is called, so they
 * must be set first.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Tracks a player's queue of media periods for its analytics: the queue, the periods playing and
 * being read, the period that the player reports as current, and the timeline of each period that
 * one of those names.
 */
public final class PeriodQueueTracker {
    public List queue = BufferFactory.of();
    public Object playing;
    public Object reading;
    public Object current;
    /**
     * A reusable holder that can be passed to findCurrentPeriod or findCurrentWindow, which
     * overwrite its uid on every call.
     */
    public WindowHolder period = new PeriodHolder();
    /**
     * Insertion-ordered, so entries follow the order in which updatePeriodQueue adds ids; each
     * update replaces the whole map.
     */
    public Map<Object, Timeline> timelines = new LinkedHashMap<>();

    /** The period of the queue that the player plays now, or null when the queue has none. */
    public static Object findCurrentPeriod(PlaybackPlayer player, ImmutableSequence queue, PeriodId playing, PeriodHolder period) {
        return findCurrent(player, queue, playing, period);
    }

    /** The period of the queue that the player plays now, or null when the queue has none. */
    public static Object findCurrentWindow(Player player, ImmutableSequence queue, WindowId playing, WindowHolder period) {
        return findCurrent(player, queue, playing, period);
    }

    private static Object findCurrent(Player player, List queue, Object playing, WindowHolder period) {
        Timeline timeline = player.getCurrentTimeline();
        // An empty timeline gives a null uid, so no period is current. The uid stays on the holder
        // for the caller to read.
        period.uid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
        if (period.uid == null) {
            return null;
        }
        // The first queued id with a matching uid wins, so of two entries for the same period the
        // earlier one is returned.
        for (Object id : queue) {
            if (period.uid.equals(uidOf(id))) {
                return id;
            }
        }
        // With an empty queue, the playing period is still the current one when the player is in it.
        if (queue.isEmpty() && playing != null && period.uid.equals(uidOf(playing))) {
            return playing;
        }
        return null;
    }

    /** Keeps the timeline of each tracked period: the given one where it has the period, else the one kept before. */
    public void updatePeriodQueue(Timeline preferred) {
        // The new map is built apart and swapped in at the end, so add can still read the old
        // timelines while ids drop out.
        Map<Object, Timeline> updated = new LinkedHashMap<>();
        if (queue.isEmpty()) {
            // With no queue, the playing, reading and current ids are added with repeats skipped.
            // For example, when reading equals playing, only playing is added.
            add(updated, playing, preferred);
            if (!Objects.equals(reading, playing)) {
                add(updated, reading, preferred);
            }
            if (!Objects.equals(current, playing) && !Objects.equals(current, reading)) {
                add(updated, current, preferred);
            }
        } else {
            for (Object id : queue) {
                add(updated, id, preferred);
            }
            // current is also added when it is not a queued id, so its timeline is kept while it
            // lies outside the queue.
            if (!queue.contains(current)) {
                add(updated, current, preferred);
            }
        }
        timelines = updated;
    }

    /** The same as updatePeriodQueue, for the second playback library's periods. */
    public void updateWindowQueue(Timeline preferred) {
        // Uses the same logic, because uidOf reads ids of both libraries.
        updatePeriodQueue(preferred);
    }

    private void add(Map<Object, Timeline> updated, Object id, Timeline preferred) {
        // A null id, such as when nothing is being read, adds nothing.
        if (id == null) {
            return;
        }
        // A result of -1 means the preferred timeline does not hold this period's uid.
        if (preferred.getIndexOfPeriod(uidOf(id)) != -1) {
            updated.put(id, preferred);
        } else {
            Timeline kept = timelines.get(id);
            // An id found in neither timeline is left out of the new map.
            if (kept != null) {
                updated.put(id, kept);
            }
        }
    }

    private static Object uidOf(Object id) {
        // Any id that is not a PeriodId is cast to WindowId, so an id of another type throws
        // ClassCastException.
        return id instanceof PeriodId ? ((PeriodId) id).getPeriodUid() : ((WindowId) id).getPeriodUid();
    }
}
