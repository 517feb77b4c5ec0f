// Stands in for AndroidX Activity's activity result (1.2 and later; the build's activity 1.0.0 lacks it):
// the result code and the data intent of a finished activity.
package androidx.activity.result;

import android.content.Intent;

/**
 * Unlike the library's ActivityResult, this one is not parcelable.
 */
public final class ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
