/*
 * Wraps one view with the setters that key frames call, a variable map for template arguments and
 * the context holding the executor where values are resolved. resolveArray substitutes variables
 * into a spec's arguments, and applyValues posts the gradient to the view's own thread, so it may
 * be called from a background executor.
 */
package com.lormetix.adn.view;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.lormetix.adn.model.AnimationSpec;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The view that key frames animate, with the variables ("$name" arguments) of its template.
 */
public class AnimationTarget {
    /** Where a target resolves its values. */
    public static class RenderContext {
        public final Executor executor;

        public RenderContext(Executor executor) {
            this.executor = executor;
        }

        public Executor getExecutor() {
            return executor;
        }
    }

    public final View view;
    public final RenderContext context;
    public final Map<String, Object> variables = new HashMap<>();

    public AnimationTarget(View view, RenderContext context) {
        this.view = view;
        this.context = context;
    }

    public View getView() {
        return view;
    }

    public RenderContext getContext() {
        return context;
    }

    public void setHeight(int height) {
        // A view without layout params gets new ones with MATCH_PARENT width; existing params keep
        // their width and change only the height.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        // Setting the params again is what asks the view to lay itself out with the new height.
        view.setLayoutParams(params);
    }

    public void setRotation(float degrees) {
        view.setRotation(degrees);
    }

    public void setRotationX(float degrees) {
        view.setRotationX(degrees);
    }

    public void setRotationY(float degrees) {
        view.setRotationY(degrees);
    }

    /** A null axis stays as it is. */
    public void setScale(Float x, Float y) {
        if (x != null) {
            view.setScaleX(x);
        }
        if (y != null) {
            view.setScaleY(y);
        }
    }

    /** The spec's arguments with each "$name" replaced by the target's variable. */
    public JSONArray resolveArray(AnimationSpec spec) {
        JSONArray resolved = new JSONArray();
        for (int i = 0; i < spec.args.length(); i++) {
            Object arg = spec.args.opt(i);
            // Only a string starting with $ whose name is a key is replaced: args ["$w", 3] with
            // variables {w: 100} give [100, 3], while an unknown "$h" stays as text.
            if (arg instanceof String && ((String) arg).startsWith("$") && variables.containsKey(((String) arg).substring(1))) {
                arg = variables.get(((String) arg).substring(1));
            }
            // Nulls become JSONObject.NULL so every argument keeps its index.
            resolved.put(arg == null ? JSONObject.NULL : arg);
        }
        return resolved;
    }

    /** Paints {int[] colors, Integer angle, float[] offsets} as the view's background. */
    public void applyValues(Object[] values) {
        int[] colors = (int[]) values[0];
        float[] offsets = (float[]) values[2];
        // A non-Integer angle counts as 0.
        int angle = values[1] instanceof Integer ? (Integer) values[1] : 0;
        view.post(() -> {
            // Reusing an existing gradient background keeps its other settings, such as shape or
            // corners.
            GradientDrawable drawable = view.getBackground() instanceof GradientDrawable
                    ? (GradientDrawable) view.getBackground() : new GradientDrawable();
            // Angles 90 and 270 give a top-to-bottom gradient; 0, 45 and 180 give left-to-right.
            drawable.setOrientation(angle % 180 == 90 ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors, offsets);
            view.setBackground(drawable);
        });
    }
}
