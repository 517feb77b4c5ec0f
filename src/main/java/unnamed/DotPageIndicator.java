/*
 * Keeps a row of dot images in step with a pager. The constructor shows the first dot as selected,
 * which requires a non-empty array. Each page selection resets every dot to the unselected
 * drawable and then marks the dot at the new position.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

public final class DotPageIndicator implements PageChangeListener {
    public final Context context;
    public final ImageView[] dots;

    public DotPageIndicator(Context context, ImageView[] dots) {
        this.context = context;
        this.dots = dots;
        Resources resources = context.getResources();
        dots[0].setImageDrawable(resources.getDrawable(Drawables.ct_selected_dot, null));
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        for (ImageView imageView : this.dots) {
            Context context = this.context;
            imageView.setImageDrawable(context.getResources().getDrawable(Drawables.ct_unselected_dot, null));
        }
        Context selectedContext = this.context;
        this.dots[position].setImageDrawable(selectedContext.getResources().getDrawable(Drawables.ct_selected_dot, null));
    }
}
