/*
 * Each call builds a new part from the storage's database helper. Kind 0 gives an EventDao and
 * kind 2 an EventInserter, both also given the logger; kind 1 gives a SessionDao, and any other
 * kind gives null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Builds the event storage's parts on first use, by kind: 0 the event DAO, 1 the user event log
 * reader, 2 the user profile store. Kinds 3 and 4 (its consent and user stores) are read by
 * nothing and nothing describes them: they build nothing.
 */
public final class LazyInitializer implements Function0 {
    private final EventStorage storage;
    private final int kind;

    public LazyInitializer(EventStorage storage, int kind) {
        this.storage = storage;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // The storage fields are read when invoke runs, not at construction, so they must
                // be set before the first call.
                return new EventDao(storage.databaseHelper, storage.logger);
            case 1:
                return new SessionDao(storage.databaseHelper);
            case 2:
                return new EventInserter(storage.databaseHelper, storage.logger);
            default:
                return null;
        }
    }
}
