package unnamed;

/**
 * Only readData may throw ParserException. The other calls declare no checked exception.
 */
public interface ChunkReader
         {
    
    public void onSampleQueued(final int flags , final long timeUs);
        
    public void readData(final ParsableByteArray data) throws ParserException;
        
    public void seek();
        
    public void onFormatChanged(final TrackableOutput output , final TrackInfo trackInfo);
        
    public void setEnabled(final boolean enabled);

}
