// Stands in for the core library's font callback as its fragments name it: the core library's own
// callback (ResourcesCompat.FontCallback), where onFailed reports a failure reason at once.
package unnamed;

import androidx.core.content.res.ResourcesCompat;

public abstract class FontCallback extends ResourcesCompat.FontCallback {
    public void onFailed(int reason) {
        onFontRetrievalFailed(reason);
    }
}
