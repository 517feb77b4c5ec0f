/*
 * Wraps one host object of type s as a HostBinding; the reference is final.
 */
package unnamed;

public final class ActivityHostBinding implements HostBinding {
   public final androidx.fragment.app.s host;

   public ActivityHostBinding(androidx.fragment.app.s host) {
      this.host = host;
   }
}
