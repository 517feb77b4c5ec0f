/*
 * A Kotlin MatchResult backed by a java.util.regex Matcher and the input it scanned. The range and
 * the value come straight from the matcher's current match, so the matcher must not be advanced
 * after construction. next() builds a fresh matcher over the same input, starting after this
 * match, which yields a chain of independent results until no match remains.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;

public final class MatchResultImpl implements MatchResult {
    public final Matcher matcher;
    public final CharSequence input;
    public final GroupValues groupValues;
    public GroupList groups;

    public MatchResultImpl(final Matcher matcher, final CharSequence input) {
        Objects.requireNonNull(matcher);

        Objects.requireNonNull(input);

        this.matcher = matcher;
        this.input = input;

        // The group collection is built eagerly, while the list of group values is created on
        // first request and then cached in groups.
        this.groupValues = new GroupValues(this, 1);
    }

    @Override
    public final IntRange getRange() {
        // until makes the range end-exclusive: a match that starts at 3 and ends at 6 gives 3..5,
        // and an empty match at 4 gives an empty range.
        return RangesKt.until(matcher.start(), matcher.end());
    }

    @Override
    public final String getValue() {
        return matcher.group();
    }

    @Override
    public final MatchGroupCollection getGroups() {
        return groupValues;
    }

    @Override
    public final MatchResult.Destructured getDestructured() {
        return MatchResult.DefaultImpls.getDestructured(this);
    }

    @Override
    public final List getGroupValues() {
        if (this.groups == null)
            this.groups = new GroupList(this);

        final GroupList groups = this.groups;

        Objects.requireNonNull(groups);

        return groups;
    }

    @Override
    public final MatchResultImpl next() {
        // An empty match advances by one character so the search makes progress.
        final int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // Example: with input length 5 and an empty match at 5, nextIndex is 6, so the search
        // stops instead of matching the same spot forever.
        if (nextIndex > input.length()) {
            return null;
        } else {
            // A new matcher leaves this result's match intact. find(int) resets that matcher and
            // searches from nextIndex.
            final Matcher nextMatcher = matcher.pattern().matcher(input);

            Objects.requireNonNull(nextMatcher);

            if (nextMatcher.find(nextIndex)) {
                final MatchResultImpl result = new MatchResultImpl(nextMatcher, input);

                return result;
            } else {
                return null;
            }
        }
    }
}
