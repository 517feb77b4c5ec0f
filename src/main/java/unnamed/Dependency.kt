/*
 * Pairs a countdown latch with an optional Crashlytics sessions subscriber that can be assigned
 * later.
 */
package unnamed

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import java.util.concurrent.CountDownLatch

data class Dependency(
    val latch: CountDownLatch,
    var subscriber: CrashlyticsAppQualitySessionsSubscriber? = null,
)
