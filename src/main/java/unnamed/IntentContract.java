/*
 * Builds an Intent from an input and maps a result code and Intent back to an output;
 * createFallback defaults to null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class IntentContract {

    public SyncResult createFallback(Context context, Object input) {
        return null;
    }

    public abstract Intent buildIntent(Context context, Object input);

    public abstract Object handleResult(int resultCode, Intent intent);
}
