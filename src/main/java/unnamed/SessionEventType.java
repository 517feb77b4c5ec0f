/*
 * Session event kinds, each carrying the integer that getNumber reports through ProtoEnum.
 */
package unnamed;

public enum SessionEventType implements ProtoEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);
    
    /**
     * Fixed per constant: 0 for the unknown kind and 1 for a session start.
     */
    public final int value;

    private SessionEventType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
