// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the track selection parameters.
package com.vallania.sdk.video.guava;

public final class dq {
}
