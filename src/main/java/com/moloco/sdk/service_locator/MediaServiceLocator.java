package com.moloco.sdk.service_locator;

import unnamed.Lazy;
import unnamed.LazyFactory;

/**
 * The media service locator under its long name: mediaRepository is the one media service that g
 * keeps (g.b), made on first use.
 */
public abstract class MediaServiceLocator {
    public static final Lazy mediaRepository = LazyFactory.create(() -> g.b.getValue());
}
