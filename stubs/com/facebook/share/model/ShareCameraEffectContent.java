// Stands in for the Facebook SDK's camera effect share content: here only its link (the effect's fields are not
// read).
package com.facebook.share.model;

import android.net.Uri;

public final class ShareCameraEffectContent extends ShareContent<ShareCameraEffectContent, Object> {
    public ShareCameraEffectContent(Uri contentUrl) {
        super(contentUrl, null, null, null);
    }
}
