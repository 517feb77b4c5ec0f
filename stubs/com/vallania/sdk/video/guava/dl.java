// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the immutable list.
package com.vallania.sdk.video.guava;

import java.util.AbstractList;

public final class dl extends AbstractList<Object> {
    public static final dl e = new dl();

    private dl() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    @Override
    public int size() {
        return 0;
    }
}
