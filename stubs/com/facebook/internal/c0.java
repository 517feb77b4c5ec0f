// Stands in for the Facebook SDK's fetched app settings (short name c0): m is the restrictive data filter
// setting, the JSON text that names, for each event, the parameters to restrict.
package com.facebook.internal;

public final class c0 {
    public final String m;

    public c0(String restrictiveDataSetting) {
        this.m = restrictiveDataSetting;
    }
}
