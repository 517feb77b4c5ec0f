/*
 * Builds an AgeAssessment for the current user, either from a fake config or from a two-step Play
 * age-signals exchange, and hands it to a completion callback. requestAgeSignals checks fakeConfig
 * first, then playClient. The live path runs requestAccess, and only a SHARED access status moves
 * on to checkAgeSignals, whose response buildAssessment turns into the result. Each step sends
 * failures to its own companion handler, which retries codes -8 to -1 with doubling delays on a
 * shared IO coroutine scope and otherwise passes the error to the callback. For shared results,
 * the user status comes from the lower age bound checked against the AgePolicy thresholds.
 */
package com.velsavio.baconandroidsdk.internal.age

import android.app.Activity
import android.content.Context
import com.google.android.gms.internal.playcore_age_signals.zzo
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.velsavio.baconandroidsdk.internal.log.log
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.AgeAssessment
import com.velsavio.baconandroidsdk.model.age.AgeAssessmentAccessStatus
import com.velsavio.baconandroidsdk.model.age.AgeParentalControls
import com.velsavio.baconandroidsdk.model.age.AgePolicy
import com.velsavio.baconandroidsdk.model.age.AgeRangeSource
import com.velsavio.baconandroidsdk.model.age.AgeSignificantChangeStatus
import com.velsavio.baconandroidsdk.model.age.AgeSource
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus
import com.velsavio.baconandroidsdk.model.age.FakeAgeAssessmentConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccessResponseImpl
import unnamed.AgeAccessRequest
import unnamed.AgeAccessResponse
import unnamed.AgeApiException
import unnamed.AgeCheckRequest
import unnamed.AgeCheckResponse
import unnamed.AgeResult
import unnamed.AgeResultFailure
import unnamed.AgeSignalsClient
import unnamed.AgeSignalsClientImpl
import unnamed.AgeSignalsServiceCall
import unnamed.ActivityAccessRequest
import unnamed.CheckResponseImpl
import unnamed.PlayAgeSignalsClient

internal class GooglePlayAgeSignalsAdapter(
    context: Context,
    private val policy: AgePolicy = AgePolicy.DEFAULT,
) {
    // Stays null when the Play client cannot be created.
    private val playClient: AgeSignalsClient? = try {
        AgeSignalsClientImpl(PlayAgeSignalsClient(context), 27)
    } catch (e: Exception) {
        // Any exception while building the client leaves it null, so the adapter can then only
        // work through a fake config.
        null
    }

    /**
     * When set, this wins over the Play client in requestAgeSignals, so no service call is made at
     * all.
     */
    private var fakeConfig: FakeAgeAssessmentConfig? = null

    fun getFakeConfig(): FakeAgeAssessmentConfig? = fakeConfig

    fun setFakeConfig(config: FakeAgeAssessmentConfig?) {
        fakeConfig = config
    }

    /**
     * True with a fake config even if the Play client could not be built, because
     * requestAgeSignals then never touches playClient.
     */
    fun isAvailable(): Boolean = fakeConfig != null || playClient != null

    fun toAgeUserStatus(ageLower: Int?): AgeUserStatus =
        when {
            ageLower == null -> AgeUserStatus.UNKNOWN
            // The child check runs before the adult check, so a bound below childAge gives
            // UNDER_13 whatever adultAge is; bounds between the two give SUPERVISED.
            ageLower < policy.childAge -> AgeUserStatus.UNDER_13
            ageLower >= policy.adultAge -> AgeUserStatus.VERIFIED
            else -> AgeUserStatus.SUPERVISED
        }

    /**
     * The range is inclusive at both ends. A null code, which errorCodeOf gives for any exception
     * other than AgeApiException, is never retried. The -2 and -6 codes used for a missing or
     * unusable service, and the fake -3, all fall in this range.
     */
    fun isRetryableCode(code: Int?): Boolean = code != null && code in -8..-1

    fun requestAgeSignals(activity: Activity, completion: (AgeResult) -> Unit) {
        // A fake result is delivered synchronously on the caller's thread, before this method
        // returns.
        val config = fakeConfig
        if (config != null) {
            returnFakeAssessment(config, completion)
            return
        }
        val play = playClient
        if (play == null) {
            completion(AgeResult(AgeResultFailure(Exception(Failure.FailureType.AGE_STORE_UNAVAILABLE.message))))
            return
        }
        // The access step starts at attempt index 0. Its retry count is kept apart from the check
        // step's.
        requestAccess(play, ActivityAccessRequest(activity), 0, completion)
    }

    private fun requestAccess(
        play: AgeSignalsClient,
        request: AgeAccessRequest,
        attemptIndex: Int,
        onResult: (AgeResult) -> Unit,
    ) {
        // Relies on playClient having been built as exactly this wrapper-and-delegate pair in the
        // constructor; any other type would fail these casts.
        val client = (play as AgeSignalsClientImpl).delegate as PlayAgeSignalsClient
        val service: zzo? = client.service
        // Fails right away when the Play service is missing or not usable.
        val task: Task<AgeAccessResponse> = if (service == null) {
            PlayAgeSignalsClient.failedTask(-2)
        } else if (!client.isServiceAvailable()) {
            PlayAgeSignalsClient.failedTask(-6)
        } else {
            val source = TaskCompletionSource<AgeAccessResponse>()
            // The same TaskCompletionSource is passed to the service call twice, and the call
            // settles the Task observed below. The last argument is 1 here and 0 in
            // checkAgeSignals.
            service.zzt(AgeSignalsServiceCall(client, source, source, request, 1), source)
            source.task
        }
        // The failure listener gets the request and the current attempt index, so a retry can
        // resend the same request with the next index.
        task
            .addOnSuccessListener { response -> onAgeAssessmentResponse(this, play, onResult, response) }
            .addOnFailureListener(AgeAssessmentFailureListener(this, play, request, attemptIndex, onResult))
    }

    private fun checkAgeSignals(
        play: AgeSignalsClient,
        request: AgeCheckRequest,
        accessStatus: AgeAssessmentAccessStatus,
        attemptIndex: Int,
        onResult: (AgeResult) -> Unit,
    ) {
        val client = (play as AgeSignalsClientImpl).delegate as PlayAgeSignalsClient
        val service: zzo? = client.service
        // Fails right away when the Play service is missing or not usable.
        val task: Task<AgeCheckResponse> = if (service == null) {
            PlayAgeSignalsClient.failedTask(-2)
        } else if (!client.isServiceAvailable()) {
            PlayAgeSignalsClient.failedTask(-6)
        } else {
            val source = TaskCompletionSource<AgeCheckResponse>()
            // The accessStatus from the access step is carried through, and through any retries,
            // so the final assessment can report it.
            service.zzt(AgeSignalsServiceCall(client, source, source, request, 0), source)
            source.task
        }
        task
            .addOnSuccessListener { result -> onAccessCheckResponse(onResult, this, accessStatus, result) }
            .addOnFailureListener(AgeAccessFailureListener(this, play, request, accessStatus, attemptIndex, onResult))
    }

    private fun buildAssessment(
        result: AgeCheckResponse,
        accessStatus: AgeAssessmentAccessStatus,
    ): AgeAssessment {
        // The response's userStatus field is read as a significant-change code, not as the user's
        // age status. The age status is derived from ageLower instead.
        val checkResult = result as CheckResponseImpl
        val ageLower = checkResult.ageLower
        val ageUpper = checkResult.ageUpper
        val significantChangeStatus = checkResult.userStatus.toSignificantChangeStatus()
        val userStatus = toAgeUserStatus(ageLower)
        val controls = parentalControlsFor(significantChangeStatus)
        return AgeAssessment(
            status = userStatus,
            ageLower = ageLower,
            ageUpper = ageUpper,
            source = AgeSource.GOOGLE_PLAY_AGE_SIGNALS,
            parentalControls = controls,
            accessStatus = accessStatus,
            ageRangeSource = checkResult.ageRangeSource.toAgeRangeSource(),
            significantChangeStatus = significantChangeStatus,
            significantChangeApprovalDate = checkResult.significantChangeApprovalDate.formatDate(),
            installId = checkResult.installId,
        )
    }

    /**
     * Used whenever access is not SHARED. It gives no age bounds, default parental controls, and
     * no range source or change data.
     */
    private fun unknownAssessment(accessStatus: AgeAssessmentAccessStatus): AgeAssessment =
        AgeAssessment(
            status = AgeUserStatus.UNKNOWN,
            ageLower = null,
            ageUpper = null,
            source = AgeSource.GOOGLE_PLAY_AGE_SIGNALS,
            parentalControls = AgeParentalControls(),
            accessStatus = accessStatus,
        )

    // region Fake assessment

    private fun returnFakeAssessment(config: FakeAgeAssessmentConfig, onResult: (AgeResult) -> Unit) {
        log("GooglePlayAgeSignalsAdapter using fake config: $config")

        // The simulated error is checked before anything else, so it overrides every other field
        // of the config.
        if (config.simulateNetworkError) {
            // -3 stands for the simulated network error code
            onResult(AgeResult(AgeResultFailure(AgeApiException(-3))))
            return
        }

        // Matches the live path, where any access status other than SHARED ends in an unknown
        // assessment without a check step.
        if (config.accessStatus != AgeAssessmentAccessStatus.SHARED) {
            onResult(AgeResult(unknownAssessment(config.accessStatus)))
            return
        }

        // An explicit ageLower wins. Otherwise a representative bound is taken from the configured
        // status, such as 15 for SUPERVISED.
        val ageLower = config.ageLower ?: config.status.ageLower()
        val ageUpper = config.ageUpper

        val ageRangeSource = config.resolveAgeRangeSource()
        // Round-tripping through the integer code runs the fake through the same mapping that live
        // responses use. UNKNOWN becomes null, and null maps back to UNKNOWN.
        val significantChangeStatus = config.significantChangeStatus.code().toSignificantChangeStatus()
        // The reported status is recomputed from ageLower under the policy, so it can differ from
        // config.status when an explicit ageLower or custom thresholds disagree with it.
        val userStatus = toAgeUserStatus(ageLower)

        // The approval date string is parsed and then reformatted, so the output always follows
        // the adapter's own pattern. A string that fails to parse gives null instead of an error.
        onResult(
            AgeResult(
                AgeAssessment(
                    status = userStatus,
                    ageLower = ageLower,
                    ageUpper = ageUpper,
                    source = AgeSource.GOOGLE_PLAY_AGE_SIGNALS,
                    parentalControls = parentalControlsFor(significantChangeStatus),
                    accessStatus = AgeAssessmentAccessStatus.SHARED,
                    ageRangeSource = ageRangeSource.code().toAgeRangeSource(),
                    significantChangeStatus = significantChangeStatus,
                    significantChangeApprovalDate = config.significantChangeApprovalDate
                        ?.run { parseDate(this) }
                        ?.formatDate(),
                    installId = config.installId,
                ),
            ),
        )
    }

    // endregion

    // region Error code extraction

    private fun Exception.errorCodeOf(): Int? = (this as? AgeApiException)?.errorCode

    // endregion

    // region Enum mappings

    private fun Int?.toAccessStatus(): AgeAssessmentAccessStatus =
        when (this) {
            // Any other value, null included, maps to UNKNOWN.
            1 -> AgeAssessmentAccessStatus.SHARED
            2 -> AgeAssessmentAccessStatus.NOT_SHARED
            3 -> AgeAssessmentAccessStatus.VERIFICATION_REQUIRED
            else -> AgeAssessmentAccessStatus.UNKNOWN
        }

    /**
     * Inverse of AgeRangeSource.code(). Null and unlisted codes both give UNKNOWN.
     */
    private fun Int?.toAgeRangeSource(): AgeRangeSource =
        when (this) {
            1 -> AgeRangeSource.SELF_DECLARED
            2 -> AgeRangeSource.GUARDIAN_MANAGED
            3 -> AgeRangeSource.ASSESSED
            4 -> AgeRangeSource.STRONGLY_VERIFIED
            else -> AgeRangeSource.UNKNOWN
        }

    /**
     * Inverse of AgeSignificantChangeStatus.code(). Null and unlisted codes both give UNKNOWN.
     */
    private fun Int?.toSignificantChangeStatus(): AgeSignificantChangeStatus =
        when (this) {
            1 -> AgeSignificantChangeStatus.APPROVED
            2 -> AgeSignificantChangeStatus.PENDING
            3 -> AgeSignificantChangeStatus.DECLINED
            else -> AgeSignificantChangeStatus.UNKNOWN
        }

    /**
     * Used only for fakes without an explicit ageLower. UNKNOWN gives null, which toAgeUserStatus
     * turns back into UNKNOWN.
     */
    private fun AgeUserStatus.ageLower(): Int? =
        when (this) {
            AgeUserStatus.VERIFIED -> 18
            AgeUserStatus.SUPERVISED -> 15
            AgeUserStatus.UNDER_13 -> 8
            AgeUserStatus.UNKNOWN -> null
        }

    /**
     * communicationLimits is always false. Approval is required only for PENDING or DECLINED, so
     * APPROVED and UNKNOWN both give false.
     */
    private fun parentalControlsFor(significantChangeStatus: AgeSignificantChangeStatus) =
        AgeParentalControls(
            communicationLimits = false,
            significantAppChangeApprovalRequired = significantChangeStatus in setOf(
                AgeSignificantChangeStatus.PENDING,
                AgeSignificantChangeStatus.DECLINED,
            ),
        )

    /**
     * UNKNOWN maps to null rather than a number, so the reverse mapping's fallback branch restores
     * it.
     */
    private fun AgeRangeSource.code(): Int? =
        when (this) {
            AgeRangeSource.SELF_DECLARED -> 1
            AgeRangeSource.GUARDIAN_MANAGED -> 2
            AgeRangeSource.ASSESSED -> 3
            AgeRangeSource.STRONGLY_VERIFIED -> 4
            AgeRangeSource.UNKNOWN -> null
        }

    private fun AgeSignificantChangeStatus.code(): Int? =
        when (this) {
            AgeSignificantChangeStatus.APPROVED -> 1
            AgeSignificantChangeStatus.PENDING -> 2
            AgeSignificantChangeStatus.DECLINED -> 3
            AgeSignificantChangeStatus.UNKNOWN -> null
        }

    /**
     * An explicit non-UNKNOWN source wins. Otherwise one is inferred from the status, for example
     * GUARDIAN_MANAGED for both SUPERVISED and UNDER_13.
     */
    private fun FakeAgeAssessmentConfig.resolveAgeRangeSource(): AgeRangeSource =
        ageRangeSource.takeIf { it != AgeRangeSource.UNKNOWN }
            ?: when (status) {
                AgeUserStatus.VERIFIED -> AgeRangeSource.STRONGLY_VERIFIED
                AgeUserStatus.SUPERVISED, AgeUserStatus.UNDER_13 -> AgeRangeSource.GUARDIAN_MANAGED
                AgeUserStatus.UNKNOWN -> AgeRangeSource.UNKNOWN
            }

    // endregion

    // region Date helpers

    private fun Date?.formatDate(): String? =
        this?.let { createDateFormat().format(it) }

    /**
     * A fresh formatter is made on every call, so no SimpleDateFormat (which is not thread-safe)
     * is shared between main-thread callbacks and IO-thread retries. The UTC zone keeps parse and
     * format symmetric.
     */
    private fun createDateFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    /**
     * Parse errors of any kind become null, so a bad fake date drops the field instead of failing
     * the whole result.
     */
    private fun parseDate(value: String): Date? =
        try {
            createDateFormat().parse(value)
        } catch (e: Exception) {
            null
        }

    // endregion

    companion object {
        /**
         * Names the attempt index that the first call of each step starts from.
         */
        const val initialAttempt = 0

        /** The access step's answer. */
        @JvmStatic
        fun onAgeAssessmentResponse(
            flow: GooglePlayAgeSignalsAdapter,
            play: AgeSignalsClient,
            onResult: (AgeResult) -> Unit,
            response: AgeAccessResponse,
        ): Any = with(flow) {
                // Unlisted or null status codes become UNKNOWN, which takes the unknown-assessment
                // branch below.
                val accessStatus = (response as AccessResponseImpl).accessStatus.toAccessStatus()
                when (accessStatus) {
                    AgeAssessmentAccessStatus.SHARED -> {
                        // The check step starts again at attempt 0, so it gets its own full retry
                        // budget no matter how many retries access needed.
                        checkAgeSignals(play, AgeCheckRequest(), accessStatus, 0, onResult)
                    }
                    else -> onResult(AgeResult(unknownAssessment(accessStatus)))
                }
        }

        /** The check step's answer, with the access status already known. */
        @JvmStatic
        fun onAccessCheckResponse(
            onResult: (AgeResult) -> Unit,
            flow: GooglePlayAgeSignalsAdapter,
            accessStatus: AgeAssessmentAccessStatus,
            result: AgeCheckResponse,
        ): Any = onResult(AgeResult(flow.buildAssessment(result, accessStatus)))

        /** The access step's failure: retried with backoff while the code allows it, else reported. */
        @JvmStatic
        fun onRequestFailed(
            flow: GooglePlayAgeSignalsAdapter,
            attemptIndex: Int,
            onResult: (AgeResult) -> Unit,
            play: AgeSignalsClient,
            request: AgeAccessRequest,
            error: Exception,
        ): Unit = with(flow) {
            // Only AgeApiException carries a code. Other exceptions give null and are reported at
            // once.
            val code = error.errorCodeOf()
            // With maxAttempts 3, indices 0, 1 and 2 may retry, so one step makes at most four
            // calls before the error is reported.
            if (attemptIndex < maxAttempts && isRetryableCode(code)) {
                // Doubles from the base: index 0 waits 300 ms, index 1 waits 600 ms, and index 2
                // waits 1200 ms.
                val backoff = (2.0.pow(attemptIndex) * baseRetryDelayMs).toLong()
                log(
                    "GooglePlayAgeSignalsAdapter retryable access failure code=$code, retry=${attemptIndex + 1}/$maxAttempts in ${backoff}ms",
                )
                // Retries resume on the IO dispatcher, so a result that follows a retry may reach
                // onResult on a background thread rather than the thread of the first attempt.
                retryScope.launch {
                    delay(backoff)
                    requestAccess(play, request, attemptIndex + 1, onResult)
                }
            } else {
                log(
                    "GooglePlayAgeSignalsAdapter requestAgeSignalsAccess failed: code=$code, message=${error.message}",
                )
                onResult(AgeResult(AgeResultFailure(error)))
            }
        }

        /** The check step's failure, with the access status already known. */
        @JvmStatic
        fun onCheckFailed(
            flow: GooglePlayAgeSignalsAdapter,
            attemptIndex: Int,
            onResult: (AgeResult) -> Unit,
            play: AgeSignalsClient,
            request: AgeCheckRequest,
            accessStatus: AgeAssessmentAccessStatus,
            error: Exception,
        ): Unit = with(flow) {
            // Same retry rule as onRequestFailed, but it resends the check request and keeps the
            // access status already obtained.
            val code = error.errorCodeOf()
            if (attemptIndex < maxAttempts && isRetryableCode(code)) {
                val backoff = (2.0.pow(attemptIndex) * baseRetryDelayMs).toLong()
                log(
                    "GooglePlayAgeSignalsAdapter retryable check failure code=$code, retry=${attemptIndex + 1}/$maxAttempts in ${backoff}ms",
                )
                retryScope.launch {
                    delay(backoff)
                    checkAgeSignals(play, request, accessStatus, attemptIndex + 1, onResult)
                }
            } else {
                log(
                    "GooglePlayAgeSignalsAdapter checkAgeSignals failed: code=$code, message=${error.message}",
                )
                onResult(AgeResult(AgeResultFailure(error)))
            }
        }

        /**
         * Counts retries after the first call, per step, not total calls.
         */
        private const val maxAttempts = 3
        /**
         * Delay before the first retry. Each later retry doubles it.
         */
        private const val baseRetryDelayMs = 300L
        /**
         * A single scope shared by every adapter instance. Retries launched here are not tied to
         * the Activity passed into the request.
         */
        private val retryScope = CoroutineScope(Dispatchers.IO)
    }
}
