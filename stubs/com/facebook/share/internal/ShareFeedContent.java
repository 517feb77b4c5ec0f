// Stands in for the Facebook SDK's feed share content: h the recipient, i the link, j the name, k the caption,
// l the description, m the picture and n the media source.
package com.facebook.share.internal;

import com.facebook.share.model.ShareContent;

public final class ShareFeedContent extends ShareContent<ShareFeedContent, Object> {
    public final String h;
    public final String i;
    public final String j;
    public final String k;
    public final String l;
    public final String m;
    public final String n;

    public ShareFeedContent(String to, String link, String name, String caption, String description, String picture, String source) {
        super();
        this.h = to;
        this.i = link;
        this.j = name;
        this.k = caption;
        this.l = description;
        this.m = picture;
        this.n = source;
    }
}
