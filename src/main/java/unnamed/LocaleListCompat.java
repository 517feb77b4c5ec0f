/*
 * Wraps a platform LocaleList built from comma-separated language tags. Equality is delegated to
 * the wrapper, while hashing and printing go to the inner list. Null or empty input returns the
 * shared empty instance instead of allocating a new one.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat sEmptyLocaleList;
    public final LocaleListWrapper wrapped;

    static {
        // Built once at class load from a zero-length array and shared by every empty result.
        Locale[] locales = new Locale[0];
        sEmptyLocaleList = new LocaleListCompat(new LocaleListWrapper(new LocaleList(locales)));
    }

    public LocaleListCompat(LocaleListWrapper wrapper) {
        this.wrapped = wrapper;
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        if (tags != null && !tags.isEmpty()) {
            // The -1 limit keeps trailing empty pieces, so "en,fr," gives three entries rather
            // than two.
            String[] split = tags.split(",", -1);
            int length = split.length;
            Locale[] locales = new Locale[length];
            for (int index = 0; index < length; index++) {
                int level = LocaleConfig.level;
                locales[index] = Locale.forLanguageTag(split[index]);
            }
            return new LocaleListCompat(new LocaleListWrapper(new LocaleList(locales)));
        }
        return sEmptyLocaleList;
    }

    public final boolean equals(Object other) {
        // Any other type, including null, is unequal.
        if (!(other instanceof LocaleListCompat)) {
            return false;
        }
        return this.wrapped.equals(((LocaleListCompat) other).wrapped);
    }

    public final int hashCode() {
        return this.wrapped.localeList.hashCode();
    }

    public final String toString() {
        return this.wrapped.localeList.toString();
    }
}
