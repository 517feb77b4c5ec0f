/*
 * Plain mutable record of one pending item move: the holder plus its start and end coordinates.
 */
package unnamed;

import androidx.recyclerview.widget.s;

/**
 * A queued move of one item view from one position to another.
 */
public final class MoveInfo {
    public s holder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
