/*
 * Yields a sequence of track ids: generateNewId moves to the next id, while getTrackId and
 * getFormatId read the current one.
 */
package unnamed;

/**
 * Hands out track ids: the first id, then each next one an increment further on; a format id is
 * the program number and the track id ("0/1"). The last argument is not kept.
 */
public final class TrackIdSource {
    public final int programNumber;
    public final int firstTrackId;
    public final int trackIdIncrement;
    /**
     * Integer.MIN_VALUE marks that no id has been generated yet.
     */
    public int trackId = Integer.MIN_VALUE;

    public TrackIdSource(int programNumber, int firstTrackId, int trackIdIncrement, byte marker) {
        this.programNumber = programNumber;
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void generateNewId() {
        // Example: with a first id of 1 and an increment of 1, the calls give 1 and then 2, and
        // with program 0 the format ids are "0/1" and then "0/2".
        trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + trackIdIncrement;
    }

    /** The current id; generateNewId must have run. */
    public int getTrackId() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
        return trackId;
    }

    public String getFormatId() {
        return programNumber + "/" + getTrackId();
    }
}
