/*
 * Declares what a template needs from a view's box: a way to apply one styled value, its edges,
 * sizes and limits, aspect ratio and offsets, a changed flag it can clear, and a size setter that
 * returns a boolean.
 */
package com.lormetix.adn.constraints;

import com.lormetix.adn.geometry.Bounds;
import com.lormetix.adn.values.RawValue;

/**
 * A view's box as a template styles and measures it.
 */
public interface StyleTarget {
    boolean applyStyle(String key, RawValue value);

    int getUndefined();

    int getAlignmentOffset();

    int getBaselineOffset();

    int getWidth();

    int getHeight();

    int getLeft();

    int getTop();

    int getRight();

    int getBottom();

    int getMinWidth();

    int getMinHeight();

    int getMaxHeight();

    int getMaxWidth();

    float getAspectRatio();

    boolean isChanged();

    void resetChanged();

    boolean setSize(Bounds bounds);
}
