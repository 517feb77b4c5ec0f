/*
 * A strategy pairs a test with a builder. initViews is meant to run only on a container for which
 * accepts returned true, and both take a non-null container.
 */
package com.vallania.sdk.flow.components.video.strategy;

import androidx.annotation.NonNull;

import com.vallania.sdk.flow.components.IAdContainer;

/**
 * How one kind of video container is laid out: the presenter takes the first strategy that
 * accepts its container and lets it build the container's views.
 */
public interface ContainerStrategy {
    boolean accepts(@NonNull IAdContainer container);

    void initViews(@NonNull IAdContainer container);
}
