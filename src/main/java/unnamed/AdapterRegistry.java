/*
 * Mutable holder of five ComponentAdapter and eleven ComponentFactory slots, all public and null
 * until a caller assigns them; it has no methods of its own.
 */
package unnamed;

public final class AdapterRegistry implements ComponentHolder {
    /**
     * Fields can be read and replaced by any code at any time, since nothing here guards them.
     */
    public ComponentAdapter primaryAdapter;
    public ComponentAdapter secondaryAdapter;
    public ComponentFactory primaryFactory;
    public ComponentFactory secondaryFactory;
    public ComponentAdapter tertiaryAdapter;
    public ComponentFactory tertiaryFactory;
    public ComponentAdapter quaternaryAdapter;
    public ComponentFactory quaternaryFactory;
    public ComponentAdapter quinaryAdapter;
    public ComponentFactory quinaryFactory;
    public ComponentFactory senaryFactory;
    public ComponentFactory septenaryFactory;
    public ComponentFactory octonaryFactory;
    public ComponentFactory nonaryFactory;
    public ComponentFactory denaryFactory;
    public ComponentFactory undenaryFactory;
}
