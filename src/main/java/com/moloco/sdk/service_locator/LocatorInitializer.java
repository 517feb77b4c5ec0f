/*
 * A no-argument factory whose id, fixed at construction, picks what invoke builds. Every invoke
 * builds a new object, so any sharing is left to whoever holds the result.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import java.io.File;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.CoroutineOwner;

/**
 * Builds the transport services, chosen by id: 0 the event tracker's coroutine owner (a
 * supervisor scope on the IO dispatcher, so one failed job does not stop the others), 3 the
 * persistent transport, queued in the app's temporary folder. The other ids have no service here,
 * and asking for one fails.
 */
public final class LocatorInitializer implements Function0 {
    public final int id;

    public LocatorInitializer(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                // SupervisorJob(null) has no parent job, so no outside job's cancellation reaches
                // this scope.
                return new CoroutineOwner(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())));
            case 3:
                // The folder name is fixed, so every transport built here uses the same folder
                // under the temp directory.
                return new PersistentTransport(new File(System.getProperty("java.io.tmpdir"), "moloco_transport"));
            default:
                // Ids 1 and 2, negative ids and anything above 3 end here.
                throw new IllegalStateException("No service is known for id " + id);
        }
    }
}
