/*
 * Every access asks result.matcher afresh: get by index or by name builds a MatchGroup from the
 * group's text and range. The iterator walks the indices from 0 to size()-1 through get(int), so
 * it yields null for a group that took no part.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.regex.Matcher;

import kotlin.ranges.RangesKt;
import kotlin.text.MatchGroup;
import kotlin.text.MatchNamedGroupCollection;

/**
 * The groups of a regex match (the standard library's MatchGroupCollection): one entry per group,
 * group 0 being the whole match, null for a group that took no part in the match.
 */
public final class GroupValues extends AbstractCollection<MatchGroup> implements MatchNamedGroupCollection {
    public final MatchResultImpl result;
    public GroupValues(final MatchResultImpl result, final int kind) {
        this.result = result;
    }

    @Override
    public int size() {
        return result.matcher.groupCount() + 1;
    }

    @Override
    public Iterator<MatchGroup> iterator() {
        return new Iterator<MatchGroup>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < size();
            }

            @Override
            public MatchGroup next() {
                return get(index++);
            }
        };
    }

    @Override
    public MatchGroup get(final int index) {
        final Matcher matcher = result.matcher;
        final int start = matcher.start(index);
        if (start < 0) return null;
        // The range ends before matcher.end: "(\\d+)" on "ab12" gives "12" with the range 2 until
        // 4, that is 2..3.
        return new MatchGroup(matcher.group(index), RangesKt.until(start, matcher.end(index)));
    }

    @Override
    public MatchGroup get(final String name) {
        final Matcher matcher = result.matcher;
        // Matcher.start(name) throws IllegalArgumentException when the pattern has no group of
        // that name.
        final int start = matcher.start(name);
        if (start < 0) return null;
        return new MatchGroup(matcher.group(name), RangesKt.until(start, matcher.end(name)));
    }
}
