// Stands in for the anti-cheat toolkit's code hash generator (outside code, not served): its posted
// step d collects the hashing tasks' results for the callback; which hash and what report nothing in
// the project describes, so it does nothing.
package net.codestage.actk.androidnative;

import android.os.Handler;

import java.util.concurrent.ExecutorCompletionService;

public class CodeHashGenerator {
    public static void d(ExecutorCompletionService service, Handler handler, CodeHashCallback callback) {
    }
}
