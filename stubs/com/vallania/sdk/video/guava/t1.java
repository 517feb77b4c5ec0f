// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the audio attributes.
package com.vallania.sdk.video.guava;

public final class t1 {
}
