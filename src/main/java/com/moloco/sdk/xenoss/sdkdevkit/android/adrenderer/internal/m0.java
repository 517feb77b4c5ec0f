/*
 * Wraps the markup string in a Markup once at construction and leaves h null. d is final, and h is
 * the only mutable field.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

/**
 * A full-screen ad that may hold any kind of creative: d is its markup, and h the kind of
 * creative (a u0 constant) once it has been resolved from the markup (a coroutine of
 * MultiCaseCoroutine, case 16); null before.
 */
public final class m0 {
    /** An ad's markup, as the bid gave it. */
    public static final class Markup {
        public final String a;

        public Markup(String markup) {
            this.a = markup;
        }
    }

    public final Markup d;
    public String h;

    public m0(String markup) {
        this.d = new Markup(markup);
    }
}
