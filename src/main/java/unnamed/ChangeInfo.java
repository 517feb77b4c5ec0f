/*
 * A plain mutable record of one change animation: the two holders, plus fromX/fromY where the move
 * starts and toX/toY where it ends.
 */
package unnamed;

import androidx.recyclerview.widget.s;

/**
 * A queued change: the old holder's view fades out where it stood while the new holder's view
 * moves in to where it ends; each holder is cleared once its part is ended.
 */
public final class ChangeInfo {
    public s oldHolder;
    public s newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
