// Stands in for the Facebook SDK's story share content: here only its link (the story's assets are not read).
package com.facebook.share.model;

import android.net.Uri;

public final class ShareStoryContent extends ShareContent<ShareStoryContent, Object> {
    public ShareStoryContent(Uri contentUrl) {
        super(contentUrl, null, null, null);
    }
}
