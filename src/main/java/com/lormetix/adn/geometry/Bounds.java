/*
 * Holds an integer rectangle by its four edges and gets width and height by subtraction.
 */
package com.lormetix.adn.geometry;

public class Bounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Nothing orders the edges, so left 10 and right 4 give a width of -6.
     */
    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }
}
