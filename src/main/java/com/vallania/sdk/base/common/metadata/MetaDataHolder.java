/*
 * Shared MetaData instance, built when this class is first used.
 */
package com.vallania.sdk.base.common.metadata;

/** The SDK's one MetaData. */
public final class MetaDataHolder {
    public static final MetaData INSTANCE = new MetaData();

    private MetaDataHolder() {
    }
}
