// Stands in for the Facebook SDK's signature validator (short name t): a(context, packageName) tells
// whether the installed package is signed with one of the maker's keys. The maker's key hashes are not
// rebuilt here, so the list of accepted hashes is empty and no package passes.
package com.facebook.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.Set;

public final class t {
    /** Hex SHA-1 hashes of the accepted signing certificates. */
    private static final Set<String> ACCEPTED = Collections.emptySet();

    private t() {
    }

    @SuppressWarnings("deprecation")
    public static boolean a(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return false;
            }
            for (Signature signature : info.signatures) {
                if (!ACCEPTED.contains(sha1(signature.toByteArray()))) {
                    return false;
                }
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static String sha1(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
