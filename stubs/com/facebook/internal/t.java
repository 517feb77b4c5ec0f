// Stands in for the Facebook SDK's signature validator (short name t): a(context, packageName) tells
// whether the installed package is signed with one of the maker's keys. The maker's key hashes are not
// rebuilt here, so the list of accepted hashes is empty and no package passes.
package com.facebook.internal;

import android.content.Context;

public final class t {
    private t() {
    }

    /** Whether the package is signed with one of the maker's keys: none are known here, so never. */
    public static boolean a(Context context, String packageName) {
        return false;
    }
}
