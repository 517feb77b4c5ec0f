/*
 * Implements RendererHost by matching a template id to a ContainerType and returning that
 * container's markup from the rendered cache, or else fetching it. render is an explicit coroutine
 * state machine: case 0 builds the URL and runs fetch on the IO dispatcher, and case 1 picks up
 * the result after a resume. Both paths store the markup under its type before returning it. fetch
 * is a blocking HTTP GET that turns any status of 400 or more into an error.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ContainerType;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.BaseContinuation;
import unnamed.Continuation2;

/**
 * Renders the ad templates of the three container kinds: each container's markup is fetched from
 * the template server (templateBaseUrl + "/templates/" + containerId + ".html") on the IO
 * dispatcher and kept, ready to show, by container kind.
 */
public final class TemplateRenderer implements RendererHost {
    public final String templateBaseUrl;
    /**
     * Concurrent, so coroutines on different threads read and store without a lock; a second store
     * for a type replaces the first.
     */
    public final Map<ContainerType, String> rendered = new ConcurrentHashMap<>();

    public TemplateRenderer(String templateBaseUrl) {
        this.templateBaseUrl = templateBaseUrl;
    }

    /**
     * Prepares the template whose id is a container id and yields its markup; an unknown id
     * yields null. A template rendered before is not fetched again.
     */
    @Override
    public Object prepareTemplate(String templateId, Continuation completion) {
        // Types are tried in declaration order, and the first equal containerId is used.
        for (ContainerType type : ContainerType.values()) {
            if (type.containerId.equals(templateId)) {
                String markup = rendered.get(type);
                if (markup != null) {
                    return markup;
                }
                // On a miss, two overlapping calls for one type both fetch, and the later store
                // wins.
                return render(type, BaseContinuation.of(completion));
            }
        }
        return null;
    }

    /** Renders the container of the given kind and returns its markup. */
    public final Object render(ContainerType type, Continuation2 completion) {
        RenderContinuation frame;
        // A resume of this same frame carries the sign bit in label, and clearing that bit
        // restores the saved label.
        if (completion instanceof RenderContinuation && (((RenderContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (RenderContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RenderContinuation(this, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object markup;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // Type and receiver are saved in the frame so that case 1 can store the markup
                // after a resume.
                frame.eventType = type;
                frame.renderer = this;
                frame.label = 1;
                // With base "base" and container id "x", the URL is base/templates/x.html; a
                // trailing slash on the base gives a double slash.
                String url = templateBaseUrl + "/templates/" + type.containerId + ".html";
                markup = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> fetch(url), frame);
                if (markup == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                markup = frame.result;
                type = frame.eventType;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A fetch that throws never reaches this store, so the next call for the type fetches
        // again.
        frame.renderer.rendered.put(type, (String) markup);
        return markup;
    }

    private static Object fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int status = connection.getResponseCode();
                if (status >= 400) {
                    throw new IOException("Failed to fetch template from url: " + url + ", status: " + status);
                }
                try (InputStream in = connection.getInputStream()) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Wrapped as unchecked so it can leave the lambda; it reaches the caller through
            // withContext or through the throwOnFailure of case 1.
            throw new UncheckedIOException(e);
        }
    }
}
