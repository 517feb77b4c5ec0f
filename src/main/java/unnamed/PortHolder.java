/*
 * Stores a port's kind and flag, fixed at creation. boundary starts null and is set later, so
 * readers must check it for null.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/** A message port of the kind given, with its WebView side once it is known. */
public final class PortHolder {
    public final int kind;
    public final boolean flag;
    public WebMessagePortBoundaryInterface boundary;

    public PortHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
