/*
 * Registered as a lifecycle observer, it reacts only to ON_STOP; every other event is ignored.
 * Each stop starts a fresh coroutine in the scope b of the requests object, so repeated stops each
 * trigger their own run and none is merged or skipped.
 */
package com.moloco.sdk.acm.services;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.moloco.sdk.acm.eventprocessing.f;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.MultiCaseCoroutine;

/**
 * The metrics library's observer of the app's lifecycle: when the app goes to the background
 * (its lifecycle stops), the pending requests of b_3 are processed (a coroutine of
 * MultiCaseCoroutine, case 10, in b_3's scope), so that metrics are not held back while the app
 * may be ended.
 */
public final class a implements LifecycleEventObserver {
    /**
     * The requests object whose scope b runs the work; set once at construction.
     */
    public final f b_3;

    public a(f requests) {
        this.b_3 = requests;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            // DEFAULT start schedules the coroutine at once on the scope's dispatcher, and this
            // callback returns without waiting for it.
            BuildersKt.launch(b_3.b, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(this, null, 10));
        }
    }
}
