/*
 * Keeps one binding registered in a BindingRegistry between the up-event and the down-event of a
 * target state. The matching up-event adds the listener to the registry's bindings and runs its
 * onChanged callback. The matching down-event removes the listener and runs the callback.
 * ON_DESTROY drops the listener through the registry's remove().
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleStateObserver implements LifecycleEventListener {

    public final BindingRegistry target;

    public final LifecycleState event;

    public final HostBinding listener;


    public LifecycleStateObserver(BindingRegistry target, LifecycleState event, HostBinding listener) {
        this.target = target;
        this.event = event;
        this.listener = listener;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        BindingRegistry m = target;
        Runnable runnable = m.onChanged;
        CopyOnWriteArrayList mLowerNotEagerListeners = m.bindings;
        LifecycleEvent mIFor;

        LifecycleEvent.Companion.getClass();
        LifecycleState e = this.event;
        LifecycleState it1 = e;
        // Ordinals 4, 3 and 2 map to ON_RESUME, ON_START and ON_CREATE; any other state has no
        // up-event, so only ON_DESTROY or the down-event can match.
        switch (it1.ordinal()) {
            case 4:
                mIFor = LifecycleEvent.ON_RESUME;
                break;
            case 3:
                mIFor = LifecycleEvent.ON_START;
                break;
            case 2:
                mIFor = LifecycleEvent.ON_CREATE;
                break;
            default:
                mIFor = null;
                break;
        }

        HostBinding l = this.listener;
        if (event == mIFor) {
            mLowerNotEagerListeners.add(l);
            runnable.run();
        } else if (event == LifecycleEvent.ON_DESTROY) {
            m.remove(l);
        } else if (event == LifecycleEvents.downFrom(e)) {
            mLowerNotEagerListeners.remove(l);
            runnable.run();
        }
    }
}
