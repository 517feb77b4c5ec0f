// Stands in for Firebase's executors registrar (not served, shrunk names): its three lazily made scheduled
// executors a, b and c (nothing here describes their thread counts: one thread each).
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar {
    public static final Lazy<ScheduledExecutorService> a = new Lazy<>(Executors::newSingleThreadScheduledExecutor);
    public static final Lazy<ScheduledExecutorService> b = new Lazy<>(Executors::newSingleThreadScheduledExecutor);
    public static final Lazy<ScheduledExecutorService> c = new Lazy<>(Executors::newSingleThreadScheduledExecutor);

    private ExecutorsRegistrar() {
    }
}
