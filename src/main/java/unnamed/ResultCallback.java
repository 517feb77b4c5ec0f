/*
 * Success callback that moves its owner to a fixed state. Type 0 sets state 3 and any other type
 * sets state 1. The result is only cast, never otherwise read.
 */
package unnamed;

public final class ResultCallback implements SuccessListener {
    public final int type;
    public final StatefulComponent owner;

    public ResultCallback(StatefulComponent owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        if (type == 0) {
            Void notification = (Void) result;
            owner.setState(3);
        } else {
            Boolean success = (Boolean) result;
            owner.setState(1);
        }
    }
}
