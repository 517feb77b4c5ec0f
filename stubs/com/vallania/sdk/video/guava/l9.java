// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): an event value that is only passed on.
package com.vallania.sdk.video.guava;

public class l9 {
}
