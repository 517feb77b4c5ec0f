/*
 * Maps an integer interpolator type from an AnimationSpec to a TimeInterpolator. A static table
 * holds one factory per supported code. interpolatorFor folds codes 1 to 24 into the path code,
 * looks up the factory, and has it build an interpolator from the spec's arguments. Unknown codes
 * fall back to linear. Elastic and bounce entries return themselves, while path and sine entries
 * build a new instance from the arguments.
 */
package com.lormetix.adn.animation;

import android.animation.TimeInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import com.lormetix.adn.model.AnimationSpec;

public abstract class Interpolators {
  /**
   * Keyed by Integer type code; the values are the InterpolatorFactory instances registered in the
   * static block below.
   */
  public static final Map factories = new HashMap();
  public static final TimeInterpolator linearInterpolator = new LinearInterpolator();

  static {
    factories.put(25, new Interpolators.ElasticInterpolator(1));
    factories.put(26, new Interpolators.ElasticInterpolator(0));
    factories.put(27, new Interpolators.ElasticInterpolator(2));
    factories.put(28, new Interpolators.BounceInterpolatorFactory(1));
    factories.put(29, new Interpolators.BounceInterpolatorFactory(0));
    factories.put(30, new Interpolators.BounceInterpolatorFactory(2));
    factories.put(31, new Interpolators.PathInterpolatorFactory());
    factories.put(32, new Interpolators.SineInterpolatorFactory());
  }

  public static TimeInterpolator interpolatorFor(AnimationSpec config) {
    int t = config.interpolatorType;
    // Types below 25 are all handled by the path interpolator.
    if (t > 0 && t < 25) {
      t = 31;
    }

    Interpolators.InterpolatorFactory factory = (Interpolators.InterpolatorFactory) factories.get(t);
    // A factory can itself return null, as the path factory does with fewer than two arguments, so
    // callers can receive null here.
    return factory == null ? linearInterpolator : factory.create(config.interpolatorArgs);
  }

  public interface InterpolatorFactory {
    TimeInterpolator create(JSONArray array);
  }

  public static class ElasticInterpolator implements Interpolators.InterpolatorFactory, TimeInterpolator {
    public final int mode;

    public ElasticInterpolator(int mode) {
      this.mode = mode;
    }

    @Override
    public TimeInterpolator create(JSONArray array) {
      // Every spec with this code gets the same shared instance; its only state is the fixed mode.
      return this;
    }

    /**
     * Exponential growth times a sine of period p, with factor compressing time for the in-out
     * halves. Inputs of exactly 0 and 1 are returned unchanged, so the curve lands exactly on its
     * endpoints.
     */
    public final float elasticIn(float input, float p, int factor) {
      if (input == 0.0F) {
        return input;
      } else {
        return input == 1.0F ? input : (float)(-Math
                .pow(2.0D, (double)(((float)factor * input - 1.0F) * 10.0F)) * Math
                .sin(((double)(((float)factor * input - 1.0F) * 10.0F) - 0.25D * (double)p) * 6.283185307179586D / (double)p));
      }
    }

    public final float elasticOut(float input, float p, int factor) {
      if (input == 0.0F) {
        return input;
      } else {
        return input == 1.0F ? input : (float)(Math
                .pow(2.0D, -(double)((input * (float)factor + 1.0F - (float)factor) * 10.0F)) * Math
                .sin(((double)((input * (float)factor + 1.0F - (float)factor) * 10.0F) - 0.25D * (double)p) * 6.283185307179586D / (double)p) + 1.0D);
      }
    }

    @Override
    public float getInterpolation(float input) {
      // Mode 0 eases out and mode 1 eases in. Mode 2 joins two halves built with factor 2 and
      // period 4.5. At input 0.5 the sine term reaches -1, so both halves give 0.5 and the pieces
      // meet.
      switch(this.mode) {
        case 0:
          return this.elasticOut(input, 3.0F, 1);
        case 1:
          return this.elasticIn(input, 3.0F, 1);
        case 2:
          return input < 0.5F ? this.elasticIn(input, 4.5F, 2) / 2.0F : (this.elasticOut(input, 4.5F, 2) + 1.0F) / 2.0F;
        default:
          return input;
      }
    }
  }

  public static class BounceInterpolatorFactory extends BounceInterpolator implements Interpolators.InterpolatorFactory {
    public final int mode;

    public BounceInterpolatorFactory(int mode) {
      this.mode = mode;
    }

    @Override
    public TimeInterpolator create(JSONArray array) {
      return this;
    }

    @Override
    public float getInterpolation(float input) {
      // Mode 0 is the platform bounce, which bounces at the end. Mode 1 mirrors it so the bounces
      // come at the start. Mode 2 squeezes the mirrored curve into the first half and the plain
      // curve into the second, and the two meet at 0.5.
      switch(this.mode) {
        case 1:
          return 1.0F - super.getInterpolation(1.0F - input);
        case 2:
          return input < 0.5F ? (1.0F - super.getInterpolation(1.0F - input * 2.0F)) / 2.0F : (super.getInterpolation(input * 2.0F - 1.0F) + 1.0F) / 2.0F;
        default:
          return super.getInterpolation(input);
      }
    }
  }

  public static class PathInterpolatorFactory implements Interpolators.InterpolatorFactory {
    @Override
    public TimeInterpolator create(JSONArray array) {
      if (array != null) {
        int l = array.length();
        if (l >= 2) {
          // Four or more values give a cubic curve from two control points, and any extra entries
          // are ignored. Two or three values give a quadratic curve from the first two values
          // only.
          return l > 3 ? new PathInterpolator((float)array.optDouble(0), (float)array.optDouble(1), (float)array.optDouble(2), (float)array.optDouble(3)) : new PathInterpolator((float)array.optDouble(0), (float)array.optDouble(1));
        }
      }

      return null;
    }
  }

  public static class SineInterpolatorFactory implements Interpolators.InterpolatorFactory {
    @Override
    public TimeInterpolator create(JSONArray array) {
      double from = 0.0D;
      double to = 1.0D;
      if (array != null && array.length() >= 2) {
        from = array.optDouble(0, 0.0D);
        to = array.optDouble(1, 1.0D);
      }

      // The output is sin of the input mapped into [from, to], times pi. With the defaults 0 and 1
      // it rises to 1 at input 0.5 and falls back to 0. With from 0 and to 0.5 it makes a single
      // rise from 0 to 1.
      final double offset = from;
      final double scale = to - from;
      return new TimeInterpolator() {
        @Override
        public float getInterpolation(float input) {
          return (float)Math.sin(((double)input * scale + offset) * Math.PI);
        }
      };
    }
  }
}
