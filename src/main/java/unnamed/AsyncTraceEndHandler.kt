/*
 * Ends the async trace section for a piece of work when it completes. If the work ended with a
 * WorkCancellation, its stop reason is first passed to the tracker. On API 29 and up the platform
 * helper is called directly. Below that, Trace.asyncTraceEnd is looked up by reflection.
 */
package unnamed

import android.os.Build
import android.os.Trace
import kotlin.jvm.internal.Lambda

class AsyncTraceEndHandler(private val tracker: BackgroundWorker, private val traceEnabled: Boolean, private val traceName: String?, private val owner: WorkRunner) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(o: Throwable?) {
        val e = o
        // A cancellation's stop reason is forwarded even when tracing is off.
        if (e is WorkCancellation) {
            tracker.stop(e.stopReason)
        }
        if (traceEnabled) {
            if (traceName != null) {
                val hashCode = owner.workSpec.hashCode()
                if (Build.VERSION.SDK_INT >= 29) {
                    TraceApi29.endAsyncSection(hashCode, TraceReflection.truncateName(traceName))
                } else {
                    val s = TraceReflection.truncateName(traceName)
                    try {
                        // The Method is looked up once and cached; any failure is logged rather
                        // than thrown.
                        if (TraceReflection.asyncTraceEndMethod == null) {
                            TraceReflection.asyncTraceEndMethod = Trace::class.java.getMethod("asyncTraceEnd", Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType)
                        }
                        TraceReflection.asyncTraceEndMethod.invoke(null, TraceReflection.traceTag, s, hashCode)
                    } catch (e1: Exception) {
                        TraceReflection.logFailure(e1, "asyncTraceEnd")
                    }
                }
            }
        }
    }
}
