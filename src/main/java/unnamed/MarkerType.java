/*
 * Three shared instances that add no state; only identity tells them apart.
 */
package unnamed;

public final class MarkerType extends WorkCanceller {
    public static final MarkerType KIND_ONE = new MarkerType();
    public static final MarkerType KIND_TWO = new MarkerType();
    public static final MarkerType KIND_THREE = new MarkerType();
}
