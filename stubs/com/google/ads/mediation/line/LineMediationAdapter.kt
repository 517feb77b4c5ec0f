// Stand-in for the LINE network's Google Mobile Ads adapter (not served by any registry): only the members
// that the project calls.
package com.google.ads.mediation.line

/** The adapter's test mode, which its companion sets for the whole app. */
class LineMediationAdapter {
    companion object {
        private var testMode = false

        fun setTestMode(testMode: Boolean) {
            // Only stored here, unlike the LINE adapter, which puts the network into test mode
            // with it.
            this.testMode = testMode
        }
    }
}
