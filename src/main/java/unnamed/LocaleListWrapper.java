/*
 * A value wrapper around a platform LocaleList. Equality and hash code both follow the wrapped
 * list, so wrappers of equal lists match as map keys and as set members.
 */
package unnamed;

import android.os.LocaleList;

/**
 * Holds the platform LocaleList of a LocaleListCompat.
 */
public final class LocaleListWrapper {
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListWrapper && localeList.equals(((LocaleListWrapper) other).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }
}
