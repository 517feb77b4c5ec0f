/*
 * Adapts a four-argument Kotlin function call to a delegate chosen by variant. Variants 0 and 1
 * run the same merge through a SnapshotStateCleaner, and every other variant hands the change to
 * AnalyticsConfig as a DELETE. Each path casts the arguments to a JSON target, a JSON source, a
 * name and a map, and returns Unit.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.json.JSONObject;

public final class Function4Adapter implements Function4 {
    public final Object delegate;
    public final int variant;

    public Function4Adapter(Object delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    public final Object invoke(Object value1, Object value2, Object value3, Object value4) {
        switch (this.variant) {
            case 0: {
                SnapshotStateCleaner cleaner = (SnapshotStateCleaner) this.delegate;
                JSONObject target = (JSONObject) value1;
                JSONObject source = (JSONObject) value2;
                String name = (String) value3;
                Map extras = (Map) value4;
                // These getClass calls throw NullPointerException for a null target, name or map
                // before any merge happens.
                target.getClass();
                name.getClass();
                extras.getClass();
                // A null source means there is nothing to merge, so the call returns without
                // touching target.
                if (source != null) {
                    cleaner.merge(target, source);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                SnapshotStateCleaner cleaner = (SnapshotStateCleaner) this.delegate;
                JSONObject target = (JSONObject) value1;
                JSONObject source = (JSONObject) value2;
                String name = (String) value3;
                Map extras = (Map) value4;
                target.getClass();
                name.getClass();
                extras.getClass();
                if (source != null) {
                    cleaner.merge(target, source);
                }

                return Unit.INSTANCE;
            }
            default: {
                AnalyticsConfig config = (AnalyticsConfig) this.delegate;
                JSONObject target = (JSONObject) value1;
                JSONObject source = (JSONObject) value2;
                String name = (String) value3;
                Map stateChanges = (Map) value4;
                target.getClass();
                name.getClass();
                stateChanges.getClass();
                // Here a null source is passed on rather than skipped.
                config.applyChange(target, source, name, stateChanges, ChangeType.DELETE);
                return Unit.INSTANCE;
            }
        }
    }
}
