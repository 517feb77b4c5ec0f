/*
 * Item decoration that draws debug lines over a carousel RecyclerView, one for each entry in its
 * item list. The colour is blended from two fixed debug colours. Each line runs along an axis
 * chosen by the layout manager's A0 flag, between end points read from its q field.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Debug decoration features a pink/blue pattern over the carousel to illustrate the Keylines of the
// carousel
public final class CarouselDebugDecoration extends RecyclerDecoration {

    private static final int DEBUG_COLOR_ONE = -65281;
    private static final int DEBUG_COLOR_TWO = -16776961;
    public final Paint debugPaint;
    public final List debugItems;

    public CarouselDebugDecoration() {
        // The paint is shared by every line and set up again on each draw, so these starting
        // values hold only until the first drawOver.
        debugPaint = new Paint();
        debugPaint.setStrokeWidth(5f);
        debugPaint.setColor(DEBUG_COLOR_ONE);
        this.debugItems =
                Collections.unmodifiableList(
                        new ArrayList<>());
    }

    @Override
    public final void drawOver(Canvas canvas, RecyclerView recyclerView) {
        // Stroke width is read again from resources on every draw, which replaces the 5f set in
        // the constructor.
        float dimension = recyclerView.getResources().getDimension(Dimens.m3_carousel_debug_keyline_width);
        debugPaint.setStrokeWidth(dimension);
        for (KeylineItem item : (List<KeylineItem>) debugItems) {
            // Blend of the two debug colours at ratio 0
            float inverseRatio = 1f - 0f;
            // Weight 0 goes on DEBUG_COLOR_TWO and weight 1 on DEBUG_COLOR_ONE, so each channel
            // equals DEBUG_COLOR_ONE's and the colour set below is DEBUG_COLOR_ONE itself.
            float alpha = Color.alpha(DEBUG_COLOR_TWO) * 0f + Color.alpha(DEBUG_COLOR_ONE) * inverseRatio;
            float red = Color.red(DEBUG_COLOR_TWO) * 0f + Color.red(DEBUG_COLOR_ONE) * inverseRatio;
            float green = Color.green(DEBUG_COLOR_TWO) * 0f + Color.green(DEBUG_COLOR_ONE) * inverseRatio;
            float blue = Color.blue(DEBUG_COLOR_TWO) * 0f + Color.blue(DEBUG_COLOR_ONE) * inverseRatio;
            debugPaint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // When A0 is true the line is vertical at x 0, running from q.k() to q.h(). Otherwise
            // it is horizontal at y 0, running from q.i() to q.j(). The layout manager must be a
            // CarouselLayoutManager, or the casts throw.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).A0()) {
                float k = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.k();
                float h = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.h();
                canvas.drawLine(0f, k, 0f, h, debugPaint);
            } else {
                float i = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.i();
                float j = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.j();
                canvas.drawLine(i, 0f, j, 0f, debugPaint);
            }
        }
    }
}
