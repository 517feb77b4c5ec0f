// Stands in for the Facebook SDK's dialog parameter provider (short name m): the parameters of a
// native dialog, and h, those of the legacy one.
package com.facebook.internal;

import android.os.Bundle;

public interface m {
    Bundle getParameters();

    Bundle h();
}
