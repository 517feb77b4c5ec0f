package unnamed;

/**
 * A yes-or-no rating (a heart): unrated, or rated with its flag.
 */
public final class FlagHolder implements MediaInfoProvider {
    public final boolean rated;
    public final boolean flag;

    /** An unrated value. */
    public FlagHolder() {
        this.rated = false;
        this.flag = false;
    }

    public FlagHolder(boolean flag) {
        this.rated = true;
        this.flag = flag;
    }
}
