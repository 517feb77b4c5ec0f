// Stands in for Material Components' carousel layout manager under the short member names the app's
// build gave it: A0 says whether the carousel runs horizontally, q is its orientation helper, whose
// k, h, i and j give the top, bottom, left and right of the area inside the parent's padding. It
// lays out no items.
package com.google.android.material.carousel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    /** The carousel's orientation helper: the edges of the area inside the padding. */
    public final class Orientation {
        public float k() {
            return getPaddingTop();
        }

        public float h() {
            return getHeight() - getPaddingBottom();
        }

        public float i() {
            return getPaddingLeft();
        }

        public float j() {
            return getWidth() - getPaddingRight();
        }
    }

    public final int orientation;
    public final Orientation q = new Orientation();

    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public boolean A0() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
