// Stands in for the Facebook SDK's feature check callback (short name v): b is told whether the feature
// that was checked is on.
package com.facebook.internal;

public interface v {
    void b(boolean enabled);
}
