/*
 * Defines the plain data types of the age signals exchange plus one client with behaviour.
 * PlayAgeSignalsClient checks once, at construction, whether the store package is installed, and
 * only then creates the service object. Availability also needs that service to report that it is
 * bound. failedTask gives callers an already failed Task carrying an AgeApiException with a chosen
 * code.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.internal.playcore_age_signals.zzo
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.Date

// The store's age signals client: the requests, the answers and the binding to the store's
// service. The service is bound only when the store app is installed.

/** A client of the store's age signals API. */
interface AgeSignalsClient

/** The client as the app uses it: [delegate] does the work, [apiLevel] is the API version. */
class AgeSignalsClientImpl(val delegate: Any, val apiLevel: Int) : AgeSignalsClient

/** The client bound to the store's age signals service. */
class PlayAgeSignalsClient(context: Context) {
    /**
     * getPackageInfo throws NameNotFoundException for a missing package, which becomes false. The
     * lookup runs once per client and is not repeated later.
     */
    private val storeInstalled: Boolean = try {
        context.packageManager.getPackageInfo(STORE_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The store's service, or null when the store is not installed. */
    val service: zzo? = if (storeInstalled) zzo(context) else null

    /**
     * The == true comparison turns a null service (store absent) into false, the same answer as an
     * unbound one.
     */
    fun isServiceAvailable(): Boolean = service?.isBound() == true

    companion object {
        /**
         * The package whose presence decides whether the service is created.
         */
        const val STORE_PACKAGE = "com.android.vending"

        /**
         * The Task is failed from the start, so it can be returned where a service call's Task is
         * expected. Its exception's errorCode is the code passed in.
         */
        fun <T> failedTask(errorCode: Int): Task<T> = Tasks.forException(AgeApiException(errorCode))
    }
}

/** Asks the user's permission to share age signals. */
interface AgeAccessRequest

/** An access request shown over [activity]. */
class ActivityAccessRequest(val activity: Activity) : AgeAccessRequest

/** Asks for the user's age signals once access is shared. */
class AgeCheckRequest

/** The answer to an access request. */
interface AgeAccessResponse

/** [accessStatus]: 1 shared, 2 not shared, 3 verification required. */
class AccessResponseImpl(val accessStatus: Int?) : AgeAccessResponse

/** The answer to an age check. */
interface AgeCheckResponse

/**
 * The user's age range, the user status (1 approved, 2 pending, 3 declined), the range source
 * (1 self declared, 2 guardian managed, 3 assessed, 4 strongly verified), the approval date and
 * the install id.
 */
class CheckResponseImpl(
    val ageLower: Int?,
    val ageUpper: Int?,
    val userStatus: Int?,
    val ageRangeSource: Int?,
    val significantChangeApprovalDate: Date?,
    val installId: String?,
) : AgeCheckResponse

/**
 * One call to the store's service: [kind] 1 asks access for [request], 0 checks the age; the
 * answer completes [result], an error [error] (both the same source in practice).
 */
class AgeSignalsServiceCall(
    val client: PlayAgeSignalsClient,
    val result: TaskCompletionSource<*>,
    val error: TaskCompletionSource<*>,
    val request: Any,
    val kind: Int,
)
