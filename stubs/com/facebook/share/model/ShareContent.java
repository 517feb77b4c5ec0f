// Stands in for the Facebook SDK's share content: what a share dialog shares.
package com.facebook.share.model;

public abstract class ShareContent<P extends ShareContent<P, E>, E> {
}
