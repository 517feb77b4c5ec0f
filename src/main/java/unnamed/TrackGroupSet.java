package unnamed;

/**
 * Holds a list of track groups.
 */
public final class TrackGroupSet implements MediaInfoProvider {

  /** An empty set of tracks. */
  public static final TrackGroupSet EMPTY = new TrackGroupSet(RegularList.EMPTY);

  /** The contained groups. */
  public final BufferFactory groups;

  /**
   * @param groups The groups contained in the set.
   */
  public TrackGroupSet(BufferFactory groups) {
    this.groups = BufferFactory.copyOf(groups);
  }

  /** Returns whether the set contains at least one {@code TrackGroup} of the given type. */
  public boolean containsType(int trackType) {
    for (int i = 0; i < groups.size(); ++i) {
      IndexedTrackKey trackGroupInfo = (IndexedTrackKey) groups.get(i);
      // Only the first supported track decides the group's type. Groups with no supported track
      // are skipped.
      for (boolean trackSupport : trackGroupInfo.selected) {
        if (trackSupport) {
          if (trackGroupInfo.group.type == trackType) {
            return true;
          }
          // Supported tracks of this group are all of the same type. Go to next group.
          break;
        }
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // An exact class match is required.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackGroupSet other = (TrackGroupSet) obj;
    // Equality and the hash both depend only on the group list, so the two stay consistent.
    return groups.equals(other.groups);
  }

  @Override
  public int hashCode() {
    return groups.hashCode();
  }
}
