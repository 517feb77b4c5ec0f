/*
 * Keeps three public static int ids, assigned in the static initializer; since they are not final,
 * other code can reassign them.
 */
package com.velsavio.madsandroidsdk;

public abstract class IdResources {
    public static int banner_surface_view;
    public static int banner_view;
    public static int mrec_view;

    static {
        banner_surface_view = 2131361926;
        banner_view = 2131361929;
        mrec_view = 2131362863;
    }
}
