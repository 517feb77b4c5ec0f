// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the media metadata.
package com.vallania.sdk.video.exo;

public class i1 {
}
