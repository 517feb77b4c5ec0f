/*
 * Builds rotation animations for one of three axes. The factory is given the property to drive:
 * in-plane rotation, X, or Y. It turns the first two arguments of an AnimationSpec into a float
 * holder for that property. Each property reads the current angle from the target's view and
 * writes new angles through the target.
 */
package com.lormetix.adn.animation;

import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

import com.lormetix.adn.model.AnimationSpec;
import com.lormetix.adn.view.AnimationTarget;

public class RotationFactory extends KeyFrame.KeyFrameFactory {
  public final Property property;

  public RotationFactory(Property property) {
    this.property = property;
  }

  @Override
  public PropertyValuesHolder[] createHolders(AnimationSpec config) {
    // At least two arguments are needed, and only the first two are read. They go through optInt,
    // so fractional angles are truncated and non-numeric entries become 0. Arguments [0, 90]
    // animate from 0 to 90 degrees.
    if (config.args.length() < 2) {
      return null;
    } else {
      int from = config.args.optInt(0);
      int to = config.args.optInt(1);
      return new PropertyValuesHolder[] {PropertyValuesHolder.ofFloat(this.property, new float[] {(float) from, (float) to})};
    }
  }

  /**
   * Getters read the view's current angle, or 0 when there is no view. Setters always go through
   * the target rather than the view.
   */
  public static final Property rotationProperty = new Property(Float.class, "rotation") {
    public Float get(AnimationTarget object) {
      View view = object.getView();
      return view == null ? 0.0F : view.getRotation();
    }

    public void set(AnimationTarget target, Float value) {
      target.setRotation(value.floatValue());
    }

    @Override
    public void set(Object object, Object value) {
      this.set((AnimationTarget) object, (Float) value);
    }

    @Override
    public Object get(Object object) {
      return this.get((AnimationTarget) object);
    }
  };
  public static final Property rotationXProperty = new Property(Float.class, "rotationX") {
    public Float get(AnimationTarget object) {
      View view = object.getView();
      return view == null ? 0.0F : view.getRotationX();
    }

    public void set(AnimationTarget target, Float value) {
      target.setRotationX(value.floatValue());
    }

    @Override
    public void set(Object object, Object value) {
      this.set((AnimationTarget) object, (Float) value);
    }

    @Override
    public Object get(Object object) {
      return this.get((AnimationTarget) object);
    }
  };
  public static final Property rotationYProperty = new Property(Float.class, "rotationY") {
    public Float get(AnimationTarget object) {
      View view = object.getView();
      return view == null ? 0.0F : view.getRotationY();
    }

    public void set(AnimationTarget target, Float value) {
      target.setRotationY(value.floatValue());
    }

    @Override
    public void set(Object object, Object value) {
      this.set((AnimationTarget) object, (Float) value);
    }

    @Override
    public Object get(Object object) {
      return this.get((AnimationTarget) object);
    }
  };
}
