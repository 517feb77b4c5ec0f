package unnamed;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

public final class SerializedRegex implements Serializable {
    public final int flags;
    public final String pattern;
    @NotNull
    public static final SerializedRegexCompanion Companion = new SerializedRegexCompanion(null);

    public SerializedRegex(String pattern, int flags) {
        // A null pattern throws NullPointerException here, so readResolve always has text to
        // compile.
        pattern.getClass();
        this.pattern = pattern;
        this.flags = flags;
    }

    private final Object readResolve() {
        Pattern pattern = Pattern.compile(this.pattern, this.flags);
        Objects.requireNonNull(pattern);
        return new Regex(pattern);
    }
}
