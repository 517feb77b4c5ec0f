/*
 * Keeps an editable text seeded from the settings and writes it back into them just before they
 * build the cue.
 */
package unnamed;

/**
 * Builds a cue from a cue's settings once its text is known.
 */
public final class CueTextBuilder {
    public final CueBuilder settings;
    public CharSequence text;

    public CueTextBuilder(CueBuilder settings) {
        this.settings = settings;
        this.text = settings.text;
    }

    public Cue build() {
        settings.text = text;
        return settings.buildCue();
    }
}
