/*
 * An immutable group of four references set together in one constructor, so the store receives its
 * tag, logger, DAO and crypt handler as one object; none is checked for null.
 */
package unnamed;

/**
 * What the delayed in-app store works with once it has it: the account's log tag and logger, the
 * table's DAO and the crypt handler that its rows go through.
 */
public final class StoreBundle {
    public final String logTag;
    public final EventLogger logger;
    public final FactoryBinder dao;
    public final JsonValidators encryptor;

    public StoreBundle(String logTag, EventLogger logger, FactoryBinder dao, JsonValidators encryptor) {
        this.logTag = logTag;
        this.logger = logger;
        this.dao = dao;
        this.encryptor = encryptor;
    }
}
