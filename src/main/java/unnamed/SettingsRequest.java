/*
 * Pairs a fetcher with its parameters; the fields are typed Object, so readers must cast them back
 * to SettingsFetcher and SettingsParams.
 */
package unnamed;

/**
 * A crash reporter settings request: the fetcher that sends it and the parameters it carries.
 */
public final class SettingsRequest {
    public final Object fetcher;
    public final Object params;

    public SettingsRequest(SettingsFetcher fetcher, SettingsParams params) {
        this.fetcher = fetcher;
        this.params = params;
    }
}
