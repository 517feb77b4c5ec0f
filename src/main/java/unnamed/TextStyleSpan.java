/*
 * Text span that, in mode 0, moves the baseline by a fraction of the font ascent and, in any other
 * mode, adds to the horizontal skew. Drawing and measuring apply the same change, so laid-out
 * width matches what is painted.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextStyleSpan extends MetricAffectingSpan {
   public final int mode;
   public final float amount;

   public TextStyleSpan(float amount, int mode) {
      super();
      this.mode = mode;
      this.amount = amount;
   }

   @Override
   public final void updateDrawState(TextPaint ds) {
      int mode = this.mode;
      float amount = this.amount;
      switch(mode) {
      case 0:
         // Ascent is negative above the baseline, so a positive amount raises the text; with
         // ascent -15 and amount 0.5, the shift is -7.5, which ceil rounds toward zero to -7.
         float shift = ds.ascent() * amount;
         ds.baselineShift = ds.baselineShift + (int)(float)Math.ceil((double)shift);
         break;
      default:
         ds.setTextSkewX(ds.getTextSkewX() + amount);
      }

   }

   @Override
   public final void updateMeasureState(TextPaint ds) {
      // Must stay identical to updateDrawState; otherwise measured size and drawn text would
      // disagree.
      int mode = this.mode;
      float amount = this.amount;
      switch(mode) {
      case 0:
         float shift = ds.ascent() * amount;
         ds.baselineShift = ds.baselineShift + (int)(float)Math.ceil((double)shift);
         break;
      default:
         ds.setTextSkewX(ds.getTextSkewX() + amount);
      }

   }
}
