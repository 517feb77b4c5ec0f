/*
 * Lists the flow component classes that come with this build and exposes them by their scene
 * names. The flow engine can then create a component from the name in its config. Each call builds
 * the map fresh from a fixed list, so callers may change the map they get without affecting later
 * calls.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.flow.components.AdRequestComponent;
import com.vallania.sdk.flow.components.AdResponseVerifyComponent;
import com.vallania.sdk.flow.components.AssetDownloadComponent;
import com.vallania.sdk.flow.components.BannerVideoComponent;
import com.vallania.sdk.flow.components.BannerViewComponent;
import com.vallania.sdk.flow.components.CacheVerifyComponent;
import com.vallania.sdk.flow.components.EndCard1DisplayComponent;
import com.vallania.sdk.flow.components.EndCard2DisplayComponent;
import com.vallania.sdk.flow.components.LoadAdComponent;
import com.vallania.sdk.flow.components.NativeVideoComponent;
import com.vallania.sdk.flow.components.NativeImageComponent;
import com.vallania.sdk.flow.components.PostVideoRouterComponent;
import com.vallania.sdk.flow.components.SceneComponent;
import com.vallania.sdk.flow.components.ShowAdComponent;
import com.vallania.sdk.flow.components.TemplateBannerComponent;
import com.vallania.sdk.flow.components.TemplatePlayComponent;
import com.vallania.sdk.flow.components.VastCompanionComponent;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What this build of the SDK brings: the flow components by their config names. */
public final class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();
    /**
     * Order matters: the map keeps this order, and when two classes declare the same scene name
     * the later class replaces the earlier one but keeps the earlier position.
     */
    private static final List<Class<?>> COMPONENTS = Arrays.asList(
            CacheVerifyComponent.class, AdRequestComponent.class, AdResponseVerifyComponent.class,
            AssetDownloadComponent.class, LoadAdComponent.class, BannerViewComponent.class,
            NativeImageComponent.class, PostVideoRouterComponent.class, ShowAdComponent.class,
            EndCard1DisplayComponent.class, EndCard2DisplayComponent.class, VastCompanionComponent.class,
            TemplatePlayComponent.class, TemplateBannerComponent.class, BannerVideoComponent.class,
            NativeVideoComponent.class);

    private SdkEnvironment() {
    }

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    /** By the scene name of each component's SceneComponent. */
    public Map<String, Class<?>> getComponents() {
        // A LinkedHashMap keeps the components in the order they are listed.
        Map<String, Class<?>> components = new LinkedHashMap<>();
        for (Class<?> component : COMPONENTS) {
            // Every listed class must carry a SceneComponent annotation visible at runtime;
            // without it getAnnotation returns null and this call throws.
            components.put(component.getAnnotation(SceneComponent.class).value(), component);
        }
        return components;
    }
}
