// Stand-in for Play Core's in-app review ReviewInfo (outside code, not served): the handle of one
// review flow that the review manager hands out and takes back.
package com.google.android.play.core.review;

public class ReviewInfo {
}
