/*
 * Holder with final fields that groups a Session, a Settings2 and a MultiRoleDelegate so they can
 * be passed together.
 */
package unnamed;

public final class PlaybackBundle
{
    public final Session context;
    public final Settings2 config;
    public final MultiRoleDelegate logger;
    
    public PlaybackBundle(final Session context, final Settings2 config, final MultiRoleDelegate logger) {
        this.context = context;
        this.config = config;
        this.logger = logger;
    }
}
