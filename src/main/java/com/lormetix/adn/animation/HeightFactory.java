/*
 * Animates a target's height either in pixels or as a fraction of its parent's width or height.
 * createHolder parses the two endpoint values and chooses between two properties. The pixel
 * property reads and writes the view's height directly. RelativeHeightProperty measures the parent
 * on the first frame and scales the animated fraction by that size. createHolders only wraps the
 * single holder.
 */
package com.lormetix.adn.animation;

import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;
import android.view.ViewParent;

import org.json.JSONArray;

import com.lormetix.adn.model.AnimationSpec;
import com.lormetix.adn.util.JsonValues;
import com.lormetix.adn.util.ParsedValue;
import com.lormetix.adn.view.AnimationTarget;

public class HeightFactory extends KeyFrame.KeyFrameFactory {
  /**
   * Reads the live view height, or 0 when the target has no view. Writes go through the target
   * with the value truncated to int, and null values are ignored.
   */
  public final Property heightProperty = new Property(Float.class, "height") {
    public Float get(AnimationTarget object) {
      View view = object.getView();
      return view == null ? 0.0F : (float) view.getHeight();
    }

    public void set(AnimationTarget target, Float value) {
      if (value != null) {
        target.setHeight(value.intValue());
      }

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

  // Percentage values animate relative to the parent's width or height, plain values in pixels.
  public final PropertyValuesHolder createHolder(JSONArray array) {
    ParsedValue from = JsonValues.wrap(array.opt(0)).parse();
    ParsedValue to = JsonValues.wrap(array.opt(1)).parse();
    Boolean fromUsesWidth = null;
    Boolean toUsesWidth = null;
    // A flag on a parsed value marks it as a percentage. The flag's value says whether the
    // percentage is of the parent's width (true) or height (false).
    if (from.hasFlag()) {
      fromUsesWidth = from.getFlag();
    }

    if (to.hasFlag()) {
      toUsesWidth = to.getFlag();
    }

    if (fromUsesWidth == null && toUsesWidth == null) {
      return PropertyValuesHolder.ofFloat(this.heightProperty,
              from.getPixels(), to.getPixels());
    } else {
      boolean useWidth;
      // When only one side carries a flag, the other side can join the relative animation only if
      // its percent is 0; any other value produces no holder. When both sides carry flags, they
      // must name the same axis.
      if (fromUsesWidth == null) {
        if (from.getPercent() != 0.0F) {
          return null;
        }

        useWidth = toUsesWidth;
      } else if (toUsesWidth == null) {
        if (to.getPercent() != 0.0F) {
          return null;
        }

        useWidth = fromUsesWidth;
      } else {
        if (fromUsesWidth != toUsesWidth) {
          return null;
        }

        useWidth = fromUsesWidth;
      }

      // Percentages become fractions, so endpoints of 0 and 50 percent of the parent height
      // animate from 0 to 0.5.
      return PropertyValuesHolder.ofFloat(
              new RelativeHeightProperty(useWidth),
              from.getPercent() / 100.0F, to.getPercent() / 100.0F);
    }
  }

  @Override
  public PropertyValuesHolder[] createHolders(AnimationSpec config) {
    // Requires exactly two arguments; any other count yields null, so no height animation is
    // built.
    JSONArray array = config.args;
    if (array.length() != 2) {
      return null;
    } else {
      PropertyValuesHolder holder = this.createHolder(array);
      return holder == null ? null : new PropertyValuesHolder[] {holder};
    }
  }

  public static final class RelativeHeightProperty extends Property {
    public final boolean useWidth;
    /**
     * Cached parent size in pixels. It stays 0 until a positive measurement is taken, and that
     * value is then reused for every later frame.
     */
    public int parentSize;

    public RelativeHeightProperty(boolean width) {
      super(Float.class, "heightP");
      this.useWidth = width;
    }

    public Float get(AnimationTarget target) {
      return null;
    }

    public void set(AnimationTarget target, Float value) {
      // While no size is cached, each frame retries the measurement. The frame is skipped when the
      // view is absent, its parent is not a View, or the parent has no size yet.
      if (this.parentSize <= 0) {
        View view = target.getView();
        if (view == null) {
          return;
        }

        ViewParent parent = view.getParent();
        if (!(parent instanceof View)) {
          return;
        }

        View parentView = (View) parent;
        this.parentSize = this.useWidth ? parentView.getWidth() : parentView.getHeight();
        if (this.parentSize <= 0) {
          return;
        }
      }

      // For a parent 400 pixels tall and a fraction of 0.25, the height set is 100.
      float size = (float) this.parentSize * value;
      target.setHeight(Float.valueOf(size).intValue());
    }

    @Override
    public void set(Object object, Object value) {
      this.set((AnimationTarget) object, (Float) value);
    }

    @Override
    public Object get(Object object) {
      return this.get((AnimationTarget) object);
    }
  }
}
