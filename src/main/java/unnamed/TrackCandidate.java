/*
 * Scores one text track format against the selection parameters and a preferred language. The
 * constructor derives a language match, a role-flag overlap, the default and forced flags, and a
 * selection result of 1 or 0 that getGroupIndex returns. compareTo ranks candidates on these
 * fields in a fixed priority order.
 */
package unnamed;

/**
 * A text track candidate, scored against the selection parameters.
 */
public final class TrackCandidate extends TrackHolder implements Comparable<TrackCandidate> {
    public final int languageScore;
    public final int labelScore;
    public final int maskScore;
    public final int preferredLanguageIndex;
    public final int selected;
    public final boolean isDefault;
    public final boolean isForced;
    public final boolean isHdr;
    public final boolean withinCapabilities;

    public TrackCandidate(int trackGroupIndex,
        TrackGroup trackGroup,
        int formatIndex,
        FormatInfo parameters,
        int formatSupport, String preferredLanguage) {
      super(trackGroupIndex, trackGroup, formatIndex);
      this.withinCapabilities = FormatSupport.isSupported(formatSupport, false);
      int selectionFlags = this.format.selectionFlags;
      BufferFactory selectedLanguages = parameters.preferredLanguages;
      this.isDefault = (selectionFlags & 1) != 0;
      this.isForced = (selectionFlags & 2) != 0;
      // An empty preference list is replaced by a single empty string, so the loop still runs once
      // and scores the format against it.
      BufferFactory preferredLanguages = selectedLanguages.isEmpty() ? BufferFactory.of("") : selectedLanguages;
      int bestIndex = Integer.MAX_VALUE;
      int bestScore = 0;
      // Stops at the first language with a positive score. If none matches, the index stays at
      // Integer.MAX_VALUE and the score stays at 0.
      for (int index = 0; index < preferredLanguages.size(); ++index) {
        int score = TrackSelectionUtil.getLanguageScore(this.format, (String) preferredLanguages.get(index), false);
        if (score > 0) {
          bestIndex = index;
          bestScore = score;
          break;
        }
      }

      this.preferredLanguageIndex = bestIndex;
      this.languageScore = bestScore;
      int roleFlags = this.format.roleFlags;
      int preferredRoleFlags = parameters.preferredRoleFlags;
      // Counts overlapping role bits, but an exact nonzero match scores Integer.MAX_VALUE. For
      // example, roleFlags 3 with preferred 1 gives bitCount(1) = 1, roleFlags 3 with preferred 3
      // gives MAX_VALUE, and roleFlags 0 always gives 0.
      this.maskScore = roleFlags == 0 || roleFlags != preferredRoleFlags
          ? Integer.bitCount(roleFlags & preferredRoleFlags) : Integer.MAX_VALUE;
      this.isHdr = (this.format.roleFlags & 1088) != 0;
      // When the given language normalizes to null, getLanguageScore is called with true as its
      // last argument.
      boolean soloTrack = TrackSelectionUtil.normalizeLanguage(preferredLanguage) == null;
      this.labelScore = TrackSelectionUtil.getLanguageScore(this.format, preferredLanguage, soloTrack);
      // A track is eligible if a preferred language matched, if no languages were preferred and
      // role flags overlap, if it is the default, or if it is forced and matches the given
      // language.
      boolean eligible = languageScore > 0
          || (selectedLanguages.isEmpty() && maskScore > 0)
          || isDefault
          || (isForced && labelScore > 0);
      this.selected = (FormatSupport.isSupported(formatSupport, parameters.exceedCapabilities) && eligible) ? 1 : 0;
    }

    @Override
    public final int getGroupIndex() {
      return this.selected;
    }

    @Override
    public final boolean isSameTrack(TrackHolder trackHolder) {
      return false;
    }

    @Override
    public int compareTo(TrackCandidate trackCandidate) {
      SortOrder descending = TieBreakOrder.INSTANCE;
      // The first comparison that differs decides the order. preferredLanguageIndex is compared
      // with TieBreakOrder. isForced uses NaturalOrdering only when languageScore is 0, and
      // TieBreakOrder otherwise.
      CompareChain comparator = CompareChain.START.compareFalseFirst(this.withinCapabilities, trackCandidate.withinCapabilities)
          .compareWith(Integer.valueOf(this.preferredLanguageIndex), Integer.valueOf(trackCandidate.preferredLanguageIndex), descending)
          .compareInts(this.languageScore, trackCandidate.languageScore)
          .compareInts(this.maskScore, trackCandidate.maskScore)
          .compareFalseFirst(this.isDefault, trackCandidate.isDefault)
          .compareWith(this.isForced, trackCandidate.isForced, this.languageScore == 0 ? NaturalOrdering.INSTANCE : descending)
          .compareInts(this.labelScore, trackCandidate.labelScore);
      // The isHdr tie-break applies only when no role flags overlap.
      if (this.maskScore == 0) {
        comparator = comparator.compareTrueFirst(this.isHdr, trackCandidate.isHdr);
      }
      return comparator.result();
    }
  }
