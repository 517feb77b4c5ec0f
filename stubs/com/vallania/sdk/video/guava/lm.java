// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the shuffle order: the window order and the random it was made with.
package com.vallania.sdk.video.guava;

import java.util.Random;

public final class lm {
    public final Random a;
    public final int[] b;

    public lm(int[] order, Random random) {
        this.a = random;
        this.b = order;
    }

    /** This order with count new windows appended. */
    public lm a(int count) {
        // New windows are appended in order here; the library's default order inserts them at
        // random places.
        int[] next = new int[b.length + count];
        System.arraycopy(b, 0, next, 0, b.length);
        for (int i = 0; i < count; i++) {
            next[b.length + i] = b.length + i;
        }
        return new lm(next, new Random(a.nextLong()));
    }
}
