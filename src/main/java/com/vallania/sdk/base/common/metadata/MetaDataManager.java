/*
 * Shared holder of the device metadata. It is built on first access from whatever context
 * AppContextHolder holds at that moment.
 */
package com.vallania.sdk.base.common.metadata;

import com.vallania.sdk.base.common.AppContextHolder;

/** The device facts of the app, read once when first needed (after SDK init). */
public final class MetaDataManager {
    public static final MetaDataManager INSTANCE = new MetaDataManager();
    public final DeviceMetaData deviceMetaData = new DeviceMetaData(AppContextHolder.getInstance().getContext());

    private MetaDataManager() {
    }
}
