/*
 * Thread factory that gives every thread the same name and daemon setting; threads are created but
 * not started.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes threads under one name, daemon or not.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(int kind, String name, boolean daemon) {
        this.kind = kind;
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        // This is set before the thread starts, as setDaemon requires; daemon threads do not keep
        // the JVM alive.
        thread.setDaemon(daemon);
        return thread;
    }
}
