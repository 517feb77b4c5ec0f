/*
 * Tracks which scopes read which values, in both directions: scopeToValues maps a scope to its
 * value-to-token reads, and valueToScopes maps a value to the scopes that read it. recordRead
 * updates a reads map and keeps the reverse index in step with it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The state reads of the scopes that one observer watches: the scope being observed now, its
 * token and its reads (value to the token of its last read), each scope's reads, and the scopes
 * that read each value.
 */
public final class ObservedScopeMap {
    public Object currentScope;
    public int currentToken;
    public ObjectIntMap currentScopeReads;
    public final ScopeValues scopeToValues = new ScopeValues();
    public final Map<Object, Set<Object>> valueToScopes = new LinkedHashMap<>();

    /**
     * Records that scope read value under token; a value the scope had not read before adds the
     * scope to the value's readers.
     */
    public void recordRead(Object value, int token, Object scope, ObjectIntMap reads) {
        // Because -1 is the default, a previous token of -1 also counts as a first read; the set
        // keeps the scope from being added twice either way.
        int previous = reads.put(value, token, -1);
        // Example: when scope S first reads v with token 3, S is added to v's readers; a second
        // read with token 4 only replaces 3 in reads.
        if (previous == -1) {
            Set<Object> scopes = valueToScopes.get(value);
            if (scopes == null) {
                scopes = new LinkedHashSet<>();
                valueToScopes.put(value, scopes);
            }
            scopes.add(scope);
        }
    }

    /** Each scope's reads. */
    public static final class ScopeValues {
        public final Map<Object, ObjectIntMap> reads = new LinkedHashMap<>();

        public void set(Object scope, ObjectIntMap values) {
            // Replaces any reads map already stored for the scope.
            reads.put(scope, values);
        }
    }
}
