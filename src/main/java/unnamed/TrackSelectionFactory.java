/*
 * Builds a buffer factory from an index, a track group and an int array.
 */
package unnamed;

public interface TrackSelectionFactory {
    BufferFactory createTrackSelection(int index, TrackGroup trackGroup, int[] values);
}
