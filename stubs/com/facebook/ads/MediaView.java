// Stand-in for the Facebook Audience Network SDK's native ad media view: only what the project names.
package com.facebook.ads;

public class MediaView {
}
