// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the set of events of one onEvents call.
package com.vallania.sdk.video.exo;

public class y1 {
}
