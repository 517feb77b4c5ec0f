// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the playback parameters.
package com.vallania.sdk.video.exo;

public class v1 {
}
