// Stands in for the Facebook SDK's features (short name w), those that the project checks.
package com.facebook.internal;

public enum w {
    CrashShield,
    ThreadCheck
}
