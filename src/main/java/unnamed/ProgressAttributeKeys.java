/*
 * Static holder, never instantiated, built once in class initialisation. It creates two
 * HttpAttributes keys for ProgressListener, one named for upload and one for download, each
 * carrying a TypeInfo2 of the Kotlin class and type. It also creates an AnalyticsConfig named
 * BodyProgress from a LazyValueFactory and a SwitchFunction.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class ProgressAttributeKeys {
    public static final AnalyticsConfig bodyProgressPlugin;
    public static final HttpAttributes uploadProgressKey;
    public static final HttpAttributes downloadProgressKey;

    static {
        KClass uploadClass = ReflectionFactoryHolder.factory.getOrCreateKotlinClass(ProgressListener.class);
        KType downloadType = null;
        KType uploadType = null;
        // typeOf failures are swallowed, leaving the KType null in TypeInfo2, so the keys are
        // still created and class initialisation does not fail.
        try {
            uploadType = ReflectionFactoryHolder.typeOf(ProgressListener.class);
        } catch (Throwable ignored) {
        }
        TypeInfo2 uploadInfo = new TypeInfo2(uploadClass, uploadType);
        uploadProgressKey = new HttpAttributes("UploadProgressListenerAttributeKey", uploadInfo);
        KClass downloadClass = ReflectionFactoryHolder.factory.getOrCreateKotlinClass(ProgressListener.class);
        try {
            downloadType = ReflectionFactoryHolder.typeOf(ProgressListener.class);
        } catch (Throwable ignored) {
        }
        TypeInfo2 downloadInfo = new TypeInfo2(downloadClass, downloadType);
        downloadProgressKey = new HttpAttributes("DownloadProgressListenerAttributeKey", downloadInfo);
        // SwitchFunction and LazyValueFactory are built with the fixed codes 5 and 3 and passed
        // only into bodyProgressPlugin.
        SwitchFunction switchFunction = new SwitchFunction(5);
        LazyValueFactory lazyValueFactory = new LazyValueFactory(3);
        bodyProgressPlugin = new AnalyticsConfig("BodyProgress", lazyValueFactory, switchFunction);
    }
}
