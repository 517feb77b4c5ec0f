// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the tracks.
package com.vallania.sdk.video.exo;

public class u2 {
}
