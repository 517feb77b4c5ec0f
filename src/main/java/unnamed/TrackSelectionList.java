package unnamed;

import java.util.List;

/**
 * The unchanging list that a list builder gives.
 */
public interface TrackSelectionList extends List {
}
