// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the illegal seek position exception.
package com.vallania.sdk.video.exo;

public class p0 extends IllegalStateException {
}
