/*
 * Runtime-visible marker that names a flow component for the config and picks its thread.
 */
package com.vallania.sdk.flow.components;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names a flow component as the ad-flow config's scenes call it, and the thread it runs on. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SceneComponent {
    String value();

    /**
     * Components that do not set threadMode run on the main thread.
     */
    ThreadMode threadMode() default ThreadMode.MAIN;

    enum ThreadMode {
        MAIN, BACKGROUND
    }
}
