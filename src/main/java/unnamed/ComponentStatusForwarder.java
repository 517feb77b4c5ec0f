/*
 * Passes each component it is notified about straight to system a.c, adding nothing.
 */
package unnamed;

public final class ComponentStatusForwarder implements com.mbridge.msdk.config.component.status.a {
    @Override
    public final void a(com.mbridge.msdk.config.component.base.b component) {
        com.mbridge.msdk.system.a.c(component);
    }
}
