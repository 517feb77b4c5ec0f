/*
 * Exposes the toggle row composable block under a second static name; both names refer to the same
 * object.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import unnamed.ComposableBlock;

public abstract class ComposableHolder {
    public static final ComposableBlock composableLambda = ToggleRowComposables.toggleRowLambda;
}
