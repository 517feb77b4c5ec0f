/*
 * Base class for flow components that show views. execute goes straight to start, so subclasses
 * override start instead of execute. Each lifecycle receiver method, such as onResumed, calls its
 * matching onActivity hook, which does nothing by default. Back-key handling goes through
 * handleBackPressed to onBackPressed.
 */
package com.vallania.sdk.flow.components;

import android.content.res.Configuration;

import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;

import org.json.JSONObject;

/**
 * A flow component that puts views on screen; it runs on the main thread. A component that names
 * its run "start" gets it from execute, and one that takes its screen's lifecycle as
 * onActivity* calls gets them from the lifecycle receiver's calls.
 */
public abstract class BaseViewComponent extends BaseComponent {
    /** The back key on the ad's screen: consumed by default, so an ad stays until it is closed. */
    public boolean handleBackPressed() {
        // Subclasses that let the back key close the ad override onBackPressed to return false.
        return onBackPressed();
    }

    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void execute(FlowContext context, ComponentExecutor executor, JSONObject data) {
        // Only start is called; a subclass that overrides execute skips start unless it calls it
        // itself.
        start(context, executor, data);
    }

    public void start(FlowContext context, ComponentExecutor executor, JSONObject data) {
    }

    /**
     * Lifecycle receivers call these on* methods, and subclasses override the onActivity* hooks,
     * so either level can be overridden.
     */
    public void onCreated() {
        onActivityCreated();
    }

    public void onStarted() {
        onActivityStarted();
    }

    public void onResumed() {
        onActivityResumed();
    }

    public void onPaused() {
        onActivityPaused();
    }

    public void onStopped() {
        onActivityStopped();
    }

    public void onDestroyed() {
        onActivityDestroyed();
    }

    public void onActivityCreated() {
    }

    public void onActivityStarted() {
    }

    public void onActivityResumed() {
    }

    public void onActivityPaused() {
    }

    public void onActivityStopped() {
    }

    public void onActivityDestroyed() {
    }

    public void onConfigurationChanged(Configuration configuration) {
    }
}
