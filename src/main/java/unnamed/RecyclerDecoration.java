/*
 * Adapts onDrawOver to a simpler drawOver hook that drops the RecyclerView.State; the default hook
 * draws nothing, so subclasses override it.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item decoration of a recycler view: drawOver draws over the items after they are drawn.
 */
public abstract class RecyclerDecoration extends RecyclerView.ItemDecoration {
    public void drawOver(Canvas canvas, RecyclerView recyclerView) {
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawOver(canvas, parent);
    }
}
