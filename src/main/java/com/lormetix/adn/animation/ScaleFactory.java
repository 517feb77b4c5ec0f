/*
 * Builds scale animations on the X and Y axes from a flat argument list. createHolders asks
 * createHolder for one holder per axis. createHolder finds the axis by comparing the given
 * property with this factory's own scaleX and scaleY instances. The properties read the view's
 * current scale and pass each new value to the target, one axis at a time.
 */
package com.lormetix.adn.animation;

import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

import org.json.JSONArray;

import com.lormetix.adn.model.AnimationSpec;
import com.lormetix.adn.view.AnimationTarget;

public class ScaleFactory extends KeyFrame.KeyFrameFactory {

    @Override
    public PropertyValuesHolder[] createHolders(AnimationSpec config) {

        JSONArray args = config.args;
        // Two arguments guarantee an X holder; a Y holder is added only when a third argument
        // exists.
        if (args.length() < 2) {
            return null;
        }

        PropertyValuesHolder x = createHolder(scaleXProperty, args);
        PropertyValuesHolder y = createHolder(scaleYProperty, args);

        if (x != null || y != null) {
            return x == null ? new PropertyValuesHolder[]{y} :
                    y == null ? new PropertyValuesHolder[]{x} :
                            new PropertyValuesHolder[]{x, y};
        }

        return null;
    }

    // Arguments are laid out as [fromX, toX, fromY, toY].
    public final PropertyValuesHolder createHolder(Property dim, JSONArray array) {

        int offset;
        // The comparison is by identity, so only this instance's own properties are accepted; any
        // other property returns null.
        if (scaleXProperty == dim) {
            offset = 0;
        } else if (scaleYProperty == dim) {
            offset = 2;
        } else {
            return null;
        }

        // An axis whose first index is past the end gets no holder. A present start with a missing
        // end animates toward the default 1.0, so [1, 2, 0.5] scales X from 1 to 2 and Y from 0.5
        // to 1.
        if (array.length() <= offset) {
            return null;
        }

        float from = (float) array.optDouble(offset, 1.0);
        float to = (float) array.optDouble(offset + 1, 1.0);
        return PropertyValuesHolder.ofFloat(dim, from, to);
    }

    public final Property scaleXProperty = new Property(Float.class, "scaleX") {
        public Float get(AnimationTarget object) {
            View view = object.getView();
            return view == null ? 1.0f : view.getScaleX();
        }

        @Override
        public void set(Object object, Object value) {
            set((AnimationTarget) object, (Float) value);
        }

        public void set(AnimationTarget target, Float value) {
            // The new value goes in the X slot, with null for Y.
            target.setScale(value, null);
        }

        @Override
        public Object get(Object object) {
            return get((AnimationTarget) object);
        }
    };

    public final Property scaleYProperty = new Property(Float.class, "scaleY") {
        public Float get(AnimationTarget object) {
            View view = object.getView();
            // An absent view reads as scale 1.
            return view == null ? 1.0f : view.getScaleY();
        }

        @Override
        public void set(Object object, Object value) {
            set((AnimationTarget) object, (Float) value);
        }

        public void set(AnimationTarget target, Float value) {
            target.setScale(null, value);
        }

        @Override
        public Object get(Object object) {
            return get((AnimationTarget) object);
        }
    };
}
