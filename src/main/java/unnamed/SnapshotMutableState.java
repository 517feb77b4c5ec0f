/*
 * Holds a single value as a chain of ValueRecords keyed by token id and reads and writes it
 * through Listeners. The MutationPolicy decides equality for both skipped writes and merges.
 */
package unnamed;

import kotlin.Unit;

public abstract class SnapshotMutableState extends ObservedState implements MutableValueState {
    public final MutationPolicy policy;
    public ValueRecord stateRecord;

    public SnapshotMutableState(Object value, MutationPolicy policy) {
        this.policy = policy;
        Token token = Listeners.currentToken();
        ValueRecord record = new ValueRecord(token.getId(), value);
        // Under a non-global token, a second record with id 1 holding the same value is chained
        // behind the first.
        if (!(token instanceof GlobalToken)) {
            record.next = new ValueRecord(1L, value);
        }
        this.stateRecord = record;
    }

    @Override
    public final void prependRecord(StateRecord value) {
        this.stateRecord = (ValueRecord) value;
    }

    @Override
    public final StateRecord firstRecord() {
        return this.stateRecord;
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        // A merge succeeds by keeping current only when the policy finds it equivalent to applied;
        // a null return means the two could not be merged.
        if (this.policy.equivalent(((ValueRecord) current).value, ((ValueRecord) applied).value)) {
            return current;
        }
        return null;
    }

    @Override
    public final MutationPolicy getPolicy() {
        return this.policy;
    }

    @Override
    public final Object getValue() {
        // Reads through Listeners.readable with this object, unlike toString, which uses
        // Listeners.current and does not pass this.
        return ((ValueRecord) Listeners.readable(this.stateRecord, this)).value;
    }

    @Override
    public final void setValue(Object value) {
        ValueRecord current = (ValueRecord) Listeners.current(this.stateRecord);
        // An equivalent value skips both the write and the notification.
        if (!this.policy.equivalent(current.value, value)) {
            ValueRecord head = this.stateRecord;
            Token token;
            synchronized (Listeners.lock) {
                token = Listeners.currentToken();
                ((ValueRecord) Listeners.writableRecord(head, this, token, current)).value = value;
                Unit unit = Unit.INSTANCE;
            }
            Listeners.notifyWrite(token, this);
        }
    }

    @Override
    public final String toString() {
        return "MutableState(value=" + ((ValueRecord) Listeners.current(this.stateRecord)).value + ")@" + hashCode();
    }
}
