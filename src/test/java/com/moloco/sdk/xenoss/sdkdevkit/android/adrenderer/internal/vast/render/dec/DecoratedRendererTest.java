/*
 * Builds a DecoratedRenderer from a fixed RendererConfig and optional VideoRenderParams, then
 * checks where each input ends up. The config's strings land in the event processor and tracking
 * state. The params and the integer argument land in the video renderer and companion manager. One
 * coroutine scope is shared with the video renderer, and destroy cancels it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ResourceProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VideoRenderParams;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The decorated VAST renderer: it builds its video renderer, companion and trackings from the
 * config and parameters, and destroy ends its scope.
 */
@RunWith(RobolectricTestRunner.class)
public class DecoratedRendererTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private DecoratedRenderer renderer(VideoRenderParams params) {
        // Only some of these positional values are checked: ad-1 becomes adId, imp the impression
        // list, done the complete tracking, and the null click list comes out as an empty list.
        RendererConfig config = new RendererConfig("ad-1", "imp", null, "close", "start", null, "done", null);
        // The integer 2 is what companionManager.wrapperIndex later reports.
        return new DecoratedRenderer(config, params, 2, context, new EventService("http://127.0.0.1:1/events"), new ResourceProvider(), null);
    }

    @Test
    public void theRendererBuildsItsPartsAndDestroyEndsItsScope() {
        VastModel model = new VastModel();
        DecoratedRenderer renderer = renderer(new VideoRenderParams(model, 320, 480, "https://ads.example/vast"));
        assertEquals("ad-1", renderer.adId);
        assertEquals(List.of("imp"), renderer.eventProcessor.impressionTracking);
        assertEquals(Collections.emptyList(), renderer.eventProcessor.clickTracking);
        assertEquals("done", renderer.trackingState.completeTracking);
        assertSame(renderer.mutableEvents, renderer.events);
        assertSame(model, renderer.videoRenderer.model);
        // Only the height, 480, is asserted; the width 320 is passed in but not checked here.
        assertEquals(Integer.valueOf(480), renderer.videoRenderer.height);
        assertSame(renderer.scope, renderer.videoRenderer.scope);
        assertEquals(2, renderer.companionManager.wrapperIndex);
        assertSame(renderer.companionManager.stateFlow, renderer.stateFlow());

        // The end of the scope is observed through its Job: live after construction, inactive once
        // destroy has run.
        assertTrue(JobKt.getJob(renderer.scope.getCoroutineContext()).isActive());
        renderer.destroy();
        assertFalse(JobKt.getJob(renderer.scope.getCoroutineContext()).isActive());
    }

    @Test
    public void withoutParametersTheVideoRendererGetsNoModelOrSize() {
        DecoratedRenderer renderer = renderer(null);
        // With null params, model, width and requestUrl are all null, and the video renderer is
        // still built rather than the constructor throwing.
        assertNull(renderer.videoRenderer.model);
        assertNull(renderer.videoRenderer.width);
        assertNull(renderer.videoRenderer.requestUrl);
    }
}
