package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.regex.Pattern;

/**
 * The messaging SDK's shared pattern. Its expression is given nowhere in the project, so it stays
 * unset; its one reader only loads it. finalizeResult is the notification image's fallback check.
 */
public final class Patterns {
    public static Pattern PATTERN;

    private Patterns() {
    }

    /**
     * A download that gave no bitmap, with the fallback enabled, gives the app's icon instead (as
     * a success taking no download time, -1); any other result is kept. This is the messaging
     * library's fallback-to-app-icon rule for notification images.
     */
    public static ImageResult finalizeResult(boolean fallbackEnabled, Context context, ImageResult result) {
        if (result.bitmap != null || !fallbackEnabled) {
            return result;
        }
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        Bitmap bitmap;
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            bitmap = ((BitmapDrawable) icon).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
        }
        return new ImageResult(bitmap, ResultType.SUCCESS, -1L, null, null);
    }
}
