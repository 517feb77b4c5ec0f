// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): a media item's DRM configuration.
package com.vallania.sdk.video.exo;

public class x0 {
}
