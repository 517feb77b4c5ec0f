// Stands in for Compose's Placeable and its PlacementScope (Compose is not served): a measured child with its
// size; placing it keeps its position and z-index (there is no drawing here).
package unnamed;

public class Placeable implements PlaceableItem {
    public final int width;
    public final int height;
    public boolean placed;
    public int x;
    public int y;
    public float zIndex;

    public Placeable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    protected void placeAt(int x, int y, float zIndex) {
        this.placed = true;
        this.x = x;
        this.y = y;
        this.zIndex = zIndex;
    }

    /** The scope that a measure result's placement block runs in. */
    public static class PlacementScope {
        /**
         * Stores the position as given; Compose also adds the placeable's apparent-to-real offset.
         */
        public void place(Placeable placeable, int x, int y, float zIndex) {
            placeable.placeAt(x, y, zIndex);
        }
    }
}
