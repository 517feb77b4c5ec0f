/*
 * size and get read the matcher on every call, so the list follows whatever state result.matcher
 * is in.
 */
package unnamed;

import java.util.AbstractList;

/**
 * The values of a regex match's groups (the standard library's MatchResult.groupValues): group 0
 * is the whole match, and a group that took no part in the match gives "".
 */
public final class GroupList extends AbstractList<String> {
    public final MatchResultImpl result;

    public GroupList(final MatchResultImpl result) {
        this.result = result;
    }

    @Override
    public int size() {
        return result.matcher.groupCount() + 1;
    }

    @Override
    public String get(final int index) {
        final String value = result.matcher.group(index);
        // For "(a)|(b)" matching "b", group 1 gives "" rather than null.
        return value == null ? "" : value;
    }
}
