// Stands in for Compose's runtime error report (Compose is not served): records each message, and the
// caller goes on.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Logger3 {
    public static final List<String> reports = new ArrayList<>();

    private Logger3() {
    }

    public static void report(String message) {
        reports.add(message);
    }
}
