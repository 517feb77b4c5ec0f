/*
 * Holds one static composable block that wraps the shared ToggleRowContent instance under the key
 * 1019496058.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import unnamed.ComposableBlock;

public abstract class ToggleRowComposables {
    public static final ComposableBlock toggleRowLambda = new ComposableBlock(1019496058, ToggleRowContent.INSTANCE, false);
}
