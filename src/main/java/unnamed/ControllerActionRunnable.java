/*
 * Runs one static method of com.ironsource.hb on the stored controller: action 0 calls i, 1 calls
 * f, and any other value calls e.
 */
package unnamed;

public final class ControllerActionRunnable implements Runnable {

    public final int mActionType;
    public final com.ironsource.hb mController;

    public ControllerActionRunnable(com.ironsource.hb controller, int actionType) {
        this.mActionType = actionType;
        this.mController = controller;
    }


    @Override
    public final void run() {
        switch (mActionType) {
            case 0:
                com.ironsource.hb.i(mController);
                break;
            case 1:
                com.ironsource.hb.f(mController);
                break;
            default:
                com.ironsource.hb.e(mController);
                break;
        }
    }
}
