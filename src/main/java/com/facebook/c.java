package com.facebook;

/**
 * The companion object of a class: which one it belongs to is told by its case number.
 */
public final class c {
    public final int a;

    public c(int a) {
        this.a = a;
    }
}
