// Stands in for Amazon's publisher SDK (APS) background helper (outside code, not served): its posted
// step a hands a finished step's result and value to the listener that waits for it.
package com.amazon.aps.shared.util;

public class ApsAsyncUtil {
    public static void a(ApsExecutionListener listener, ApsResult result, Object value) {
        listener.onExecutionCompleted(result, value);
    }

    public interface ApsExecutionListener {
        void onExecutionCompleted(ApsResult result, Object value);
    }
}
