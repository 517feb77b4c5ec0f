package unnamed;

/**
 * Only readData may throw MediaParseException. The other calls declare no checked exception.
 */
public interface ChunkReader
         {
    
    public void onSampleQueued(final int flags , final long timeUs);
        
    public void readData(final ParsableByteArray data) throws MediaParseException;
        
    public void seek();
        
    public void onFormatChanged(final TrackableOutput output , final TrackIdSource trackInfo);
        
    public void setEnabled(final boolean enabled);

}
