/*
 * Runs a named scene of the ad-flow config as a chain of steps. run fills in the context's config
 * and dispatcher when they are missing and starts a Run at the scene's "start" step. Each step
 * builds its registered component by reflection and executes it with the step's params, on the
 * main thread or on AsyncExecutor when annotated BACKGROUND. The component reports back through a
 * ComponentExecutor to its Run. The Run then follows the step's "success" or "failure" step or
 * ends the scene, and it turns commands into API calls.
 */
package com.vallania.sdk.flow;

import android.os.Handler;
import android.os.Looper;

import com.vallania.sdk.base.common.executor.AsyncExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.components.SceneComponent;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the scenes of the ad-flow config. A scene names its first step and, for each step, the
 * step that follows its success or failure; a step with no follower ends the scene with its
 * outcome. Each step runs its component (by the component's scene name) on the thread that the
 * component asks for.
 */
public final class FlowEngine {
    private static final FlowEngine INSTANCE = new FlowEngine();
    /**
     * Concurrent so components can be registered from any thread while steps look them up;
     * registering a name again replaces its class.
     */
    private final Map<String, Class<?>> components = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FlowEngine() {
    }

    public static FlowEngine getInstance() {
        return INSTANCE;
    }

    public void registerComponent(String name, Class<?> component) {
        components.put(name, component);
    }

    public Class<?> getComponent(String name) {
        // Guards against null names, since ConcurrentHashMap.get throws on a null key.
        return name == null ? null : components.get(name);
    }

    /** Runs the scene in the context; the callback gets its end on the main thread. */
    public void run(String sceneName, FlowContext context, IComponent.ComponentCallback callback) {
        // A config already on the context is kept; otherwise the global ad-flow config is used.
        if (context.config == null) {
            context.config = AdFlowConfig.getInstance().getAdFlowConfig();
        }
        JSONObject scene = AdFlowConfig.getInstance().getSceneConfig(sceneName);
        if (scene == null) {
            // An unknown scene ends at once with error 40001, on the main thread, before any
            // dispatcher is made.
            end(callback, false, ComponentError.createCustomInternalMsg(40001, "no scene " + sceneName));
            return;
        }
        if (context.dispatcher == null) {
            context.dispatcher = new FlowDispatcher(callback);
        }
        Run run = new Run(scene, context, callback);
        // Set before the first step so a component can jump to any step by name; a later run on
        // the same context takes it over.
        context.navigator = run::step;
        run.step(scene.optString("start"));
    }

    private void end(IComponent.ComponentCallback callback, boolean success, ComponentError error) {
        if (callback == null) {
            return;
        }
        // Always posted, so the callback runs on the main thread even when the end comes from a
        // background step.
        mainHandler.post(() -> {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onError(error);
            }
        });
    }

    private final class Run implements ComponentExecutor.Owner {
        final JSONObject scene;
        final FlowContext context;
        final IComponent.ComponentCallback callback;

        Run(JSONObject scene, FlowContext context, IComponent.ComponentCallback callback) {
            this.scene = scene;
            this.context = context;
            this.callback = callback;
        }

        void step(String name) {
            Class<?> type = getComponent(name);
            // An unregistered step name ends the scene with error 40002 before any config is read.
            if (type == null) {
                end(callback, false, ComponentError.createCustomInternalMsg(40002, "no component " + name));
                return;
            }
            JSONObject stepConfig = steps().optJSONObject(name);
            // A step missing from "steps" runs with empty params; a step without a "params" object
            // gets null here, which the work below replaces with an empty object.
            JSONObject params = stepConfig == null ? new JSONObject() : stepConfig.optJSONObject("params");
            SceneComponent info = type.getAnnotation(SceneComponent.class);
            Runnable work = () -> {
                ComponentExecutor executor = new ComponentExecutor(this, name);
                try {
                    IComponent component = (IComponent) type.getDeclaredConstructor().newInstance();
                    component.execute(context, executor, params == null ? new JSONObject() : params);
                } catch (Throwable e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "component " + name + " failed", e);
                    executor.onError(ComponentError.createCustomInternalMsg(40003, name + ": " + e));
                }
            };
            // Only an explicit BACKGROUND annotation leaves the main thread; unannotated
            // components run there.
            if (info != null && info.threadMode() == SceneComponent.ThreadMode.BACKGROUND) {
                AsyncExecutor.execute(work, name);
            } else {
                mainHandler.post(work);
            }
        }

        JSONObject steps() {
            JSONObject steps = scene.optJSONObject("steps");
            return steps == null ? new JSONObject() : steps;
        }

        @Override
        public void onStepEnd(String step, boolean success, ComponentError error) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "step " + step + " ended, success = " + success);
            JSONObject stepConfig = steps().optJSONObject(step);
            // E.g. with {"success": "show"}, success runs "show", while failure ends the scene
            // with this step's error because the missing key reads as none.
            String next = stepConfig == null ? "" : stepConfig.optString(success ? "success" : "failure", "");
            if (next.isEmpty()) {
                end(callback, success, error);
            } else {
                step(next);
            }
        }

        @Override
        public void onCommand(String step, ComponentResult command) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "step " + step + " sent " + command);
            // A command that the step's or else the config's callbacks name runs those API calls
            // (one or a list) with its params; each answer goes to the command's callback.
            JSONObject stepConfig = steps().optJSONObject(step);
            JSONObject callbacks = stepConfig == null ? null : stepConfig.optJSONObject("callbacks");
            // The step's own callbacks count only if they name this action; otherwise the global
            // callbacks are searched, and they may lack it too.
            if (callbacks == null || command.action == null || !callbacks.has(command.action)) {
                callbacks = AdFlowConfig.getInstance().getCallbacksConfig();
            }
            Object apiCalls = callbacks == null || command.action == null ? null : callbacks.opt(command.action);
            JSONArray calls = apiCalls instanceof JSONArray ? (JSONArray) apiCalls
                    : apiCalls == null ? new JSONArray() : new JSONArray().put(apiCalls);
            for (int i = 0; i < calls.length(); i++) {
                ApiCallConfig call = new ApiCallConfig(calls.optString(i), false);
                call.defaultParam = command.params;
                call.resultMode = command;
                // Answers are re-posted to the main thread before they reach the command's
                // callback, tagged with its action.
                ApiRegistry.instance.dispatch(call, context, command.callback == null ? null
                        : result -> mainHandler.post(() -> command.callback.onEvent(command.action, result)));
            }
            if (callback != null) {
                // The scene's callback sees every command, whether or not any API call matched it.
                mainHandler.post(() -> callback.onResult(command));
            }
        }

        /** The ad is done: its screen (the context's activity) closes through the flow's Activity API. */
        @Override
        public void onRelease() {
            ApiRegistry.instance.dispatch(new ApiCallConfig("@{Activity.finish()}", false), context, null);
        }
    }
}
