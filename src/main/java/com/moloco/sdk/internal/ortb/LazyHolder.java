/*
 * Holds one static value produced by the lazy factory from a lambda object constructed with the
 * argument 10.
 */
package com.moloco.sdk.internal.ortb;

import unnamed.LazyFactory;
import unnamed.LazyValue;

public abstract class LazyHolder {
    public static final LazyValue defaultValue = LazyFactory.lazy(new com.velsavio.madsunityplugin.PluginLambdas(10));
}
