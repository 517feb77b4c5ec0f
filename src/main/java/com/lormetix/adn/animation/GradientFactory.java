/*
 * Builds a 0-to-1 float animation that sweeps a two-color gradient across a target. createHolders
 * reads a direction flag from the spec's arguments and wraps a GradientProperty in a single
 * holder. On each frame the animator calls set. set gets the gradient array from the spec or from
 * the target, passes its first entry to Tasks2.run with the target's executor, and in the callback
 * rewrites the colors and stops before calling applyValues.
 */
package com.lormetix.adn.animation;

import android.animation.PropertyValuesHolder;
import android.util.Property;

import org.json.JSONArray;

import com.lormetix.adn.config.FeatureFlags;
import com.lormetix.adn.model.AnimationSpec;
import com.lormetix.adn.util.JsonValues;
import com.lormetix.adn.util.Tasks2;
import com.lormetix.adn.view.AnimationTarget;

public class GradientFactory extends KeyFrame.KeyFrameFactory {
  @Override
  public PropertyValuesHolder[] createHolders(AnimationSpec config) {
    if (config == null) {
      return null;
    }

    GradientProperty p = new GradientProperty(Float.class, "backgroundGradient");
    p.config = config;
    JSONArray args = config.args;
    // Exactly two arguments are required, and only the second is read here. It is parsed as an
    // integer, and reverse is set when it equals 0. A non-numeric value makes Integer.parseInt
    // throw NumberFormatException.
    if (args != null && args.length() == 2) {
      Object object = args.opt(1);
      if (object == null) {
        return null;
      }

      p.reverse = Integer.parseInt(object.toString()) == 0;
      return new PropertyValuesHolder[] {PropertyValuesHolder.ofFloat(p, 0.0F, 1.0F)};
    }

    return null;
  }

  public static class GradientProperty extends Property {
    public boolean reverse;
    public AnimationSpec config;

    public GradientProperty(Class type, String name) {
      super(type, name);
    }

    @Override
    public Object get(Object object) {
      return this.get((AnimationTarget) object);
    }

    /**
     * Reports 0 as the start value; the holder always supplies explicit endpoints 0 and 1.
     */
    public Float get(AnimationTarget target) {
      return 0.0F;
    }

    public void set(final AnimationTarget target, final Float progress) {
      if (this.config != null && target != null) {
        JSONArray array;
        // The flag picks the source of the gradient array: the spec's own toArray, or the target's
        // resolution of the spec.
        if (FeatureFlags.isEnabled()) {
          array = this.config.toArray();
        } else {
          array = target.resolveArray(this.config);
        }

        if (array != null && array.length() > 0) {
          Tasks2.run(JsonValues.wrap(array.opt(0)), target.getContext().getExecutor(), new Tasks2.TaskCallback() {
            @Override
            public void onResult(Object[] values) {
              // values[0] holds the colors and values[2] the stop offsets. Only the first two of
              // each are used, and the offsets default to the full span 0 to 1.
              int[] colors = (int[]) values[0];
              float[] offsets = (float[]) values[2];
              if (offsets == null) {
                offsets = new float[] {0.0F, 1.0F};
              }

              // Four stops with colors [c0, c0, c1, c1] let the blend band between the middle two
              // stops move. At progress 0.5 both branches give [start, start, end, end], which is
              // the unchanged gradient.
              int[] newColor = new int[4];
              float[] newOffsets = new float[4];
              float start = offsets[0];
              float end = offsets[1];
              float diff = end - start;
              // In reverse, progress 0 gives [start, start, start, end], which is all c1, and
              // progress 1 gives [start, end, end, end], which is all c0. For start 0, end 1 and
              // progress 0.25 the stops are [0, 0, 0.5, 1].
              if (GradientProperty.this.reverse) {
                newColor[0] = colors[0];
                newColor[1] = colors[0];
                newColor[2] = colors[1];
                newColor[3] = colors[1];
                newOffsets[0] = start;
                if (progress.floatValue() <= 0.5D) {
                  newOffsets[1] = start;
                  newOffsets[2] = start + progress * 2.0F * diff;
                } else {
                  newOffsets[1] = start + (progress - 0.5F) * 2.0F * diff;
                  newOffsets[2] = end;
                }

                newOffsets[3] = end;
              } else {
                newColor[0] = colors[0];
                newColor[1] = colors[0];
                newColor[2] = colors[1];
                newColor[3] = colors[1];
                newOffsets[0] = start;
                if (progress <= 0.5F) {
                  newOffsets[1] = end - progress * 2.0F * diff;
                  newOffsets[2] = end;
                } else {
                  newOffsets[1] = start;
                  newOffsets[2] = end - (progress - 0.5F) * 2.0F * diff;
                }

                newOffsets[3] = end;
              }

              // The rewritten arrays replace the originals inside the same values array before it
              // goes back to the target.
              values[0] = newColor;
              values[2] = newOffsets;
              target.applyValues(values);
            }
          });
        }
      }
    }

    @Override
    public void set(Object object, Object value) {
      this.set((AnimationTarget) object, (Float) value);
    }
  }
}
