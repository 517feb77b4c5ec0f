package com.vallania.sdk.base.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Decodes downloaded image files; null when the file is missing or not an image. */
public final class BitmapFileDecoder {
    private BitmapFileDecoder() {
    }

    public static Bitmap decode(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
