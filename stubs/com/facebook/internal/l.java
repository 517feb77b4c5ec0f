// Stands in for the Facebook SDK's dialog feature (short name l): a feature of the native app's protocol that a
// dialog needs.
package com.facebook.internal;

public interface l {
}
