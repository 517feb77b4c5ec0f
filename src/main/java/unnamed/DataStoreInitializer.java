/*
 * A Function1 whose behaviour is chosen by the type code given at construction. Code 0 takes a
 * CorruptionError, logs a warning naming the owner's store and the current process id, and returns
 * a new MutablePreferences as the replacement value. Any other code takes a Context and returns a
 * one-element list holding a PreferencesMigration for the owner's store name, built from the
 * shared migration key sets.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

public final class DataStoreInitializer implements Function1 {
    public final int type;
    public final DataStoreSpec owner;

    public DataStoreInitializer(DataStoreSpec owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object x) {
        switch (this.type) {
            case 0: {
                CorruptionError corruption = (CorruptionError) x;
                // getClass() is called only to throw NullPointerException when the argument is
                // null.
                corruption.getClass();
                Log.w(Reflection.factory.getOrCreateKotlinClass(DataStoreSpec.class).getSimpleName(), "CorruptionException in " + this.owner.name + " DataStore running in process " + android.os.Process.myPid(), corruption);
                return new MutablePreferences(true);
            }
            default: {
                Context context = (Context) x;
                context.getClass();
                String name = this.owner.name;
                LinkedHashSet keys = MigrationKeySet.all;
                keys.getClass();
                // The predicate and the migration step are rebuilt on every call, so each returned
                // migration gets its own instances.
                KeySetPredicate predicate = new KeySetPredicate(keys, null, 4);
                MigrationStep step = new MigrationStep(3, null);
                LinkedHashSet defaultKeys = MigrationKeyDefaults.all;
                return kotlin.collections.CollectionsKt.listOf(new PreferencesMigration(context, name, defaultKeys, predicate, step));
            }
        }
    }
}
