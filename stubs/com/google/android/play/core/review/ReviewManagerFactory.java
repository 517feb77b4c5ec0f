// Stand-in for Play Core's in-app review factory (outside code, not served): the class whose
// presence the code looks up; no member of it is called.
package com.google.android.play.core.review;

/**
 * Empty in this stub; the real factory has a static create(Context) that returns a ReviewManager.
 */
public class ReviewManagerFactory {
}
