/*
 * Loads image files into bitmaps and makes blurred background copies. The blur shrinks the image
 * to a quarter of its size on each side, then replaces each pixel with the average of the 5 by 5
 * block around it.
 */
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
        // BitmapFactory returns null for a file it cannot decode, which gives the null the class
        // describes.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** A blurred copy of the bitmap for a background (a box blur on a reduced copy). */
    public static Bitmap blur(Bitmap bitmap, android.content.Context context) {
        // The context is not used, so both overloads give the same result.
        return blur(bitmap);
    }

    public static Bitmap blur(Bitmap bitmap) {
        // Shrinking first cuts the blur work about sixteenfold. Math.max keeps at least one pixel
        // on each side, so a 3 by 2 source becomes 1 by 1.
        int width = Math.max(1, bitmap.getWidth() / 4);
        int height = Math.max(1, bitmap.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        int radius = 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        // Neighbours past an edge are clamped to the nearest edge pixel, so every
                        // average covers 25 samples and n always ends at 25.
                        int px = Math.min(width - 1, Math.max(0, x + dx));
                        int py = Math.min(height - 1, Math.max(0, y + dy));
                        int c = pixels[py * width + px];
                        // The unsigned shift keeps alpha between 0 and 255; a signed shift would
                        // give a negative value for alpha above 127.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                // Each channel is the integer mean; for example, red values summing to 3000 over
                // 25 samples give 120.
                out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        // The result keeps the reduced size, a quarter of the source on each side.
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }
}
