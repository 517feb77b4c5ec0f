/*
 * Defers one of six static SDK calls, chosen by taskId, until run(). Each branch passes the stored
 * sdk object as the only argument.
 */
package unnamed;

public final class SdkTaskRunnable implements Runnable {
    public final int taskId;
    public final com.applovin.impl.sdk.l sdk;

    public SdkTaskRunnable(int taskId, com.applovin.impl.sdk.l sdk) {
        this.taskId = taskId;
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        com.applovin.impl.sdk.l sdk = this.sdk;
        switch (taskId) {
            case 0:
                com.applovin.impl.sdk.l.j(sdk);
                break;
            case 1:
                com.applovin.impl.sdk.l.l(sdk);
                break;
            case 2:
                com.applovin.impl.sdk.l.k(sdk);
                break;
            case 3:
                com.applovin.impl.sdk.l.i(sdk);
                break;
            case 4:
                com.applovin.impl.m2.c(sdk);
                break;
            // Every taskId outside 0 to 4, negative ones included, ends up here, so a new id needs
            // its own case above this one.
            default:
                com.applovin.impl.o8.e(sdk);
                break;
        }
    }
}
