// Stands in for the Facebook SDK's app call attachment store (short name k0): b makes an attachment for a call's
// bitmap, named at random in the call's folder under the cache folder; a writes the attachments' bitmaps to their
// files (PNG).
package com.facebook.internal;

import android.graphics.Bitmap;

import com.facebook.FacebookException;
import com.facebook.y;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

public final class k0 {
    private k0() {
    }

    public static j0 b(UUID callId, Bitmap bitmap) {
        File cache = y.a().getCacheDir();
        File folder = new File(new File(cache, "share_attachments"), callId.toString());
        return new j0(callId, bitmap, new File(folder, UUID.randomUUID().toString()));
    }

    public static void a(Collection<j0> attachments) {
        for (j0 attachment : attachments) {
            attachment.file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(attachment.file)) {
                attachment.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new FacebookException("Could not write the attachment: " + e.getMessage());
            }
        }
    }
}
