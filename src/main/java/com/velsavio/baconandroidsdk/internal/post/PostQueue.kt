/*
 * Keeps a persisted, per-user queue of consent and deletion requests and sends them to the server
 * one at a time. Public calls add entries while holding a single-permit semaphore, then schedule
 * sendNext on a single-thread executor. sendNext picks the current user's next entry first and
 * falls back to other users' queues. It validates the entry and sends it through a Backoff-driven
 * HTTP call. The permit taken by sendNext is held until the request succeeds, is dropped or is
 * given up on, so only one request is in flight and new entries wait for it. Backoffs, ignored
 * entries and callbacks exist only in memory for the session, and reset clears them.
 */
package com.velsavio.baconandroidsdk.internal.post

import com.velsavio.baconandroidsdk.internal.age.AgeRequestHandler
import com.velsavio.baconandroidsdk.internal.compat.TimeUtils
import com.velsavio.baconandroidsdk.internal.data.repo.ConsentRepo
import com.velsavio.baconandroidsdk.internal.data.repo.DeviceIdRepo
import com.velsavio.baconandroidsdk.internal.data.repo.PostMapRepo
import com.velsavio.baconandroidsdk.internal.http.ConsentHttpClient
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.internal.model.request.DeletionAgeRange
import com.velsavio.baconandroidsdk.internal.model.request.RequestSerializerFactory
import com.velsavio.baconandroidsdk.internal.token.TokenProvider
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.Failure.FailureType.CONFIG_USER_ID_EMPTY
import com.velsavio.baconandroidsdk.model.Failure.FailureType.HTTP_CLIENT_EXCEPTION
import com.velsavio.baconandroidsdk.model.Failure.FailureType.HTTP_REQUEST_INVALID_PAYLOAD
import com.velsavio.baconandroidsdk.model.Failure.FailureType.HTTP_REQUEST_INVALID_TOKEN
import com.velsavio.baconandroidsdk.model.Failure.FailureType.HTTP_RESPONSE_SERVER_ERROR
import com.velsavio.baconandroidsdk.model.consent.ConsentData
import com.velsavio.baconandroidsdk.model.consent.ConsentType
import com.velsavio.baconandroidsdk.model.consent.UserConsent.BOOL_DENIED
import com.velsavio.baconandroidsdk.model.consent.UserConsent.BOOL_GIVEN
import com.velsavio.baconandroidsdk.model.consent.UserConsent.BOOL_IMPLICITLY_GIVEN
import com.velsavio.baconandroidsdk.model.consent.UserConsent.REQUIRED_PRESENTING
import com.velsavio.baconandroidsdk.model.consent.UserConsent.TCF
import com.velsavio.baconandroidsdk.model.consent.UserConsent.UNKNOWN
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import com.velsavio.oneringandroid.network.HttpRequest
import com.velsavio.oneringandroid.network.HttpResponse
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore

/**
 * exponentialBackoffFactory is invoked once each time sendNext picks an entry, so every pick gets
 * a fresh Backoff and a fresh retry count.
 */
internal class PostQueue(
    private val userId: String,
    private val consentDataRepo: ConsentRepo,
    private val deviceIdRepo: DeviceIdRepo,
    private val postDataRepo: PostMapRepo,
    private val tokenFactory: TokenProvider,
    private val httpRequestFactory: ConsentHttpClient,
    private val exponentialBackoffFactory: () -> Backoff = RequestSerializerFactory(12) as () -> Backoff,
) {

    /**
     * This is a var because reset shuts the old executor down and installs a new one. Being
     * single-threaded, it runs submitted tasks one after another in submission order.
     */
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * A Semaphore has no owning thread, so the permit taken in sendNext can be released later from
     * the success or failure handler. It is not reentrant, so a thread that already holds it must
     * not acquire it again.
     */
    private val lock = Semaphore(1)
    /**
     * Holds the Backoff of an entry whose send has started. canRetry reads it, and cancelBackoff
     * removes and cancels it.
     */
    private val backoffs = mutableMapOf<UserPostQueueEntry, Backoff>()
    /**
     * Holds entries given up on after their retries ran out. They stay in the persisted queue, and
     * only reset empties this set.
     */
    private val ignoredEntries = mutableSetOf<UserPostQueueEntry>()
    /**
     * Each callback is removed before it is invoked, so it fires at most once. It gets null on
     * success or the Failure otherwise.
     */
    private val failureCallbacks = mutableMapOf<UserPostQueueEntry, (Failure?) -> Unit>()

    /**
     * Returns at once. The consent is stored and queued later on the executor thread, after any
     * tasks submitted before it.
     */
    fun submitConsent(consentType: ConsentType, consentData: ConsentData) {
        executor.submit { applyConsentLocked(consentData, consentType) }
    }

    /**
     * Consent type and TCF string are null here, which validatePayload accepts for Forget. The
     * callback receives null on success or a Failure.
     */
    fun requestDeletion(deletionRequestType: DeletionRequestType, deletionAgeRange: DeletionAgeRange? = null, callback: (Failure?) -> Unit) = enqueueRequest(
        ConsentRequestType.Forget,
        null,
        null,
        deletionRequestType,
        deletionAgeRange,
        callback,
    )

    /**
     * Always sends DeletionRequestType.UserRequested with no age range.
     */
    fun cancelDeletion(callback: (Failure?) -> Unit) = enqueueRequest(
        ConsentRequestType.CancelForget,
        null,
        null,
        DeletionRequestType.UserRequested,
        null,
        callback,
    )

    /**
     * The caches are refreshed before the first sendNext is scheduled, so that sendNext sees the
     * persisted queue.
     */
    fun start() {
        loadFromCache()
        scheduleNext()
    }

    /**
     * Acquiring the permit waits for any in-flight send to finish or be given up on, then wipes
     * both repos and all in-memory state. An InterruptedException from acquire propagates to the
     * caller.
     */
    @Throws(InterruptedException::class)
    fun reset() {
        SdkLogger.info(this, "🌀 Resetting...")

        SdkLogger.info(this, "🔐 Locking requests... Permits: ${lock.availablePermits()}")
        lock.acquire()
        try {
            SdkLogger.info(this, "🔐 Finished locking requests. Permits: ${lock.availablePermits()}")

            postDataRepo.clear()
            deviceIdRepo.clear()

            backoffs.clear()
            ignoredEntries.clear()
            failureCallbacks.clear()
        } finally {
            SdkLogger.info(this, "🔓 Unlocking requests... Permits: ${lock.availablePermits()}")
            lock.release()
            SdkLogger.info(this, "🔓 Finished unlocking requests. Permits: ${lock.availablePermits()}")
        }
        // The executor is replaced only after the permit is released. shutdownNow interrupts the
        // running task and drops pending tasks, and later submissions go to the new executor.
        executor.shutdownNow()
        executor = Executors.newSingleThreadExecutor()

        SdkLogger.info(this, "✅ Finished resetting.")
    }

    private fun scheduleNext() {
        SdkLogger.debug(this, "🕐 Scheduling next consent data to be sent...")
        executor.submit { sendNext() }
    }

    private fun loadFromCache() {
        SdkLogger.info(this, "🕐 Getting post data and device id from cache...")
        postDataRepo.refresh()
        deviceIdRepo.refresh()
        SdkLogger.info(this, "✅ Finished getting post data and device id from cache.")
    }

    /**
     * An empty userId fails fast through the callback, without touching the lock or the queue. The
     * caller must not already hold the permit, or acquire blocks forever.
     */
    private fun enqueueRequest(
        postType: ConsentRequestType,
        consentType: ConsentType?,
        tcfString: String?,
        deletionRequestType: DeletionRequestType? = null,
        deletionAgeRange: DeletionAgeRange? = null,
        callback: ((Failure?) -> Unit)? = null,
    ) {
        if (userId.isEmpty()) {
            SdkLogger.error(this, "❌ User id must be set, skipping")
            callback?.invoke(Failure(CONFIG_USER_ID_EMPTY))
            return
        }

        SdkLogger.info(this, "🔐 Locking requests... Permits: ${lock.availablePermits()}")
        lock.acquire()

        try {
            SdkLogger.info(this, "🔐 Finished locking requests. Permits: ${lock.availablePermits()}")
            addToQueue(
                postType,
                consentType,
                tcfString,
                deletionRequestType,
                deletionAgeRange,
                callback,
            )
        } finally {
            SdkLogger.info(this, "🔓 Unlocking requests... Permits: ${lock.availablePermits()}")
            lock.release()
            SdkLogger.info(this, "🔓 Finished unlocking requests. Permits: ${lock.availablePermits()}")
        }
    }

    /**
     * The entry stays queued, but its Backoff is cancelled and dropped, so canRetry returns true
     * again for it.
     */
    private fun ignoreEntry(queueEntry: UserPostQueueEntry) {
        ignoredEntries += queueEntry
        cancelBackoff(queueEntry)
    }

    /**
     * Example: an UpdateTcf entry with a consent type but a null tcfStr fails the first check,
     * matches the second and returns HTTP_REQUEST_INVALID_PAYLOAD. Forget and CancelForget entries
     * always pass.
     */
    private fun validatePayload(
        queueEntry: UserPostQueueEntry,
    ): Failure? {
        val type = queueEntry.type
        return if (type in listOf(
                ConsentRequestType.ExplicitAccept,
                ConsentRequestType.ExplicitRevoke,
                ConsentRequestType.UpdateTcf,
                ConsentRequestType.ImplicitAccept,
            ) && queueEntry.consentType == null
        ) {
            SdkLogger.error(this, "❌ Sending $type request to server failed due to missing consent type.")
            Failure(HTTP_REQUEST_INVALID_PAYLOAD)
        } else if (type == ConsentRequestType.UpdateTcf && queueEntry.tcfStr == null) {
            SdkLogger.error(this, "❌ Sending $type request to server failed due to missing TCF string.")
            Failure(HTTP_REQUEST_INVALID_PAYLOAD)
        } else {
            null
        }
    }

    /**
     * The permit taken here is released on only four paths: when there is no entry, on an invalid
     * payload, in onRequestSuccess, or in handleSendFailure when it stops retrying. While retries
     * continue, every other lock user waits.
     */
    private fun sendNext() {
        SdkLogger.info(this, "🔐 Locking requests... Permits: ${lock.availablePermits()}")
        lock.acquire()
        SdkLogger.info(this, "🔐 Finished locking requests. Permits: ${lock.availablePermits()}")

        val (userPostData, queueEntry) = findNextUserEntry() ?: run {
            SdkLogger.debug(this, "✅ No consent data for any user is available to be sent to server, skipping.")

            SdkLogger.info(this, "🔓 Unlocking requests... Permits: ${lock.availablePermits()}")
            lock.release()
            SdkLogger.info(this, "🔓 Finished unlocking requests. Permits: ${lock.availablePermits()}")
            return
        }
        // Comparing with the provider's current token only decides which message is logged. The
        // entry's own stored token is what gets sent.
        if (userPostData.token != tokenFactory.getToken()) {
            SdkLogger.debug(this, "✅ Other user post data is ready to be sent, sending...")
        } else {
            SdkLogger.debug(this, "✅ Current user post data has data to be sent, sending...")
        }
        val type = queueEntry.type
        val token = userPostData.token
        val deviceId = userPostData.deviceId

        // An invalid entry is removed and its callback gets the failure. The permit is released
        // and the next send is scheduled, so the queue keeps moving.
        validatePayload(queueEntry)?.let { failure ->
            removeFailed(userPostData, queueEntry, failure)

            SdkLogger.info(this, "🔓 Unlocking requests... Permits: ${lock.availablePermits()}")
            lock.release()
            SdkLogger.info(this, "🔓 Finished unlocking requests. Permits: ${lock.availablePermits()}")
            scheduleNext()
            return
        }
        // Non-TCF entries carry a null tcfStr, which is sent as an empty string.
        val tcfStr = queueEntry.tcfStr.orEmpty()
        val consentType = queueEntry.consentType
        val deletionRequestType = queueEntry.deletionRequestType
        val deletionAgeRange = queueEntry.deletionAgeRange

        SdkLogger.debug(
            this,
            "🛜 Sending $type request to server... Type: $type, ConsentType: $consentType, DeletionType: $deletionRequestType, DeletionAgeRange: $deletionAgeRange, DeviceId: $deviceId",
        )

        // Only these three failure codes are retried. Any other code removes the entry permanently
        // in handleSendFailure.
        val retryCodes = listOf(
            HTTP_REQUEST_INVALID_TOKEN.code,
            HTTP_RESPONSE_SERVER_ERROR.code,
            HTTP_CLIENT_EXCEPTION.code,
        )

        // The Backoff is stored before it starts, so canRetry and cancelBackoff can find it while
        // the request is pending.
        val backoff = exponentialBackoffFactory.invoke()
        backoffs[queueEntry] = backoff
        // The action captures the entry's values once, so each retry resends the same payload and
        // token.
        backoff.action = {
            httpRequestFactory.sendConsentRequest(
                type,
                consentType,
                deviceId,
                tcfStr,
                token,
                deletionRequestType,
                deletionAgeRange,
                ({ request, httpResponse ->
                    onRequestSuccess(
                        type,
                        userPostData,
                        queueEntry,
                        request,
                        httpResponse,
                    )
                }),
                AgeRequestHandler(retryCodes, backoff, this, type, userPostData, queueEntry) as (Failure) -> Unit,
            )
        }
        backoff.start(0)
    }

    /**
     * The current user comes first when its queue is non-empty and its token is usable or could be
     * refreshed. Because sequences are lazy, other users' entries are scanned only when the
     * current user yields no pair, and firstOrNull stops at the first pair found.
     */
    private fun findNextUserEntry() = postDataRepo.getOrCreate().run {
        this[userId]?.let { currentUserPostData ->
            if (currentUserPostData.queue.isEmpty()) {
                // No items are queued for the current user, let's scan other user queues
                null
            } else if (validateExistingToken(currentUserPostData)) {
                currentUserPostData
            } else {
                null
            }
        }.let { currentUserPostData ->
            (currentUserPostData?.let { sequenceOf(it) } ?: emptySequence()) + entries
                .asSequence()
                .onEach(PostDispatcher(this@PostQueue, 0) as (Map.Entry<String, UserPostData>) -> Unit)
                .filter(PostDispatcher(this@PostQueue, 2) as (Map.Entry<String, UserPostData>) -> Boolean)
                .map(::entryValue)
                .filter(::canProcessQueue)
        }.mapNotNull(PostDispatcher(this@PostQueue, 3) as (UserPostData) -> Pair<UserPostData, UserPostQueueEntry>?)
            .firstOrNull()
    }

    private fun logSearchingOthers(entry: Map.Entry<String, UserPostData>) {
        SdkLogger.debug(this, "🔍 No current user post data found, searching for post data of other users to schedule sending...")
    }

    private fun isOtherUserEntry(entry: Map.Entry<String, UserPostData>) = entry.key != userId

    private fun entryValue(entry: Map.Entry<String, UserPostData>) = entry.value

    /**
     * Example: a queued record with a non-empty token and hasInvalidToken true reaches
     * refreshStaleToken. It is usable only if the provider now returns a different, non-empty
     * token.
     */
    private fun validateExistingToken(currentUserPostData: UserPostData) = if (currentUserPostData.queue.isEmpty()) {
        false
    } else if (currentUserPostData.token.isNotEmpty() && !currentUserPostData.hasInvalidToken) {
        SdkLogger.debug(this, "📝 Detected existing user post data.")
        true
    } else if (refreshStaleToken(currentUserPostData)) {
        SdkLogger.debug(this, "✅ Finished updating token on existing user post data.")
        true
    } else {
        SdkLogger.debug(this, "❌ Current token for this user is invalid, cannot update token on existing post data.")
        false
    }

    /**
     * Mutates the record in place, which clears the invalid flag set by handleSendFailure.
     * Returning the same token that was marked invalid keeps the record blocked.
     */
    private fun refreshStaleToken(currentUserPostData: UserPostData): Boolean {
        SdkLogger.debug(this, "📝 Detected existing user post data with invalid token, updating token...")
        val token = tokenFactory.getToken()
        return if (token.isNotEmpty() && currentUserPostData.token != token) {
            currentUserPostData.token = token
            currentUserPostData.hasInvalidToken = false
            true
        } else {
            false
        }
    }

    /**
     * Pairs the record with its next sendable entry, or returns null when no entry passes the
     * filters.
     */
    private fun findEntryPair(userPostData: UserPostData) = findNextEntry(userPostData)
        ?.let { queueEntry ->
            userPostData to queueEntry
        }

    /**
     * Takes the first entry in queue order that passes both filters. Because addToQueue inserts at
     * index 0, queue order is newest first.
     */
    private fun findNextEntry(userPostData: UserPostData) = userPostData.queue.asSequence()
        .filter(PostDispatcher(this, 4) as (UserPostQueueEntry) -> Boolean)
        .filter(PostDispatcher(this, 1) as (UserPostQueueEntry) -> Boolean)
        .firstOrNull()

    private fun isNotIgnored(queueEntry: UserPostQueueEntry) = !(ignoredEntries.contains(queueEntry))

    /**
     * An entry with no Backoff yet counts as retryable.
     */
    private fun canRetry(queueEntry: UserPostQueueEntry) = backoffs[queueEntry]?.canRetry() ?: true

    /**
     * Applies the same test as the fast path in validateExistingToken, but never refreshes the
     * token, so a blocked record is skipped here.
     */
    private fun canProcessQueue(userPostData: UserPostData) = userPostData.queue
        .isNotEmpty() &&
        userPostData.token.isNotEmpty() &&
        !userPostData.hasInvalidToken

    /**
     * The entry is removed and persisted before the permit is released, so the next sendNext
     * cannot pick the same entry again.
     */
    private fun onRequestSuccess(
        type: ConsentRequestType,
        userPostData: UserPostData,
        queueEntry: UserPostQueueEntry,
        request: HttpRequest,
        response: HttpResponse,
    ) {
        SdkLogger.debug(this, "✅ Sending $type request to server finished successfully.")

        removeSucceeded(userPostData, queueEntry)

        SdkLogger.info(this, "🔓 Unlocking requests... Permits: ${lock.availablePermits()}")
        lock.release()
        SdkLogger.info(this, "🔓 Finished unlocking requests. Permits: ${lock.availablePermits()}")
        scheduleNext()
    }

    /**
     * An invalid-token failure also flags the whole user record, so canProcessQueue and
     * validateExistingToken hold back its other entries until a new token arrives.
     */
    private fun handleSendFailure(
        retryCodes: List<Int>,
        userPostData: UserPostData,
        type: ConsentRequestType,
        backoff: Backoff,
        queueEntry: UserPostQueueEntry,
        failure: Failure,
    ) {
        if (failure.code in retryCodes) {
            if (failure.code == HTTP_REQUEST_INVALID_TOKEN.code) {
                userPostData.hasInvalidToken = true
                SdkLogger.error(this, "❌ Sending $type request to server failed due to invalid token, invalidating future requests until new valid token is available.")
            }

            // Returns while still holding the permit, because the retried request will later end
            // in onRequestSuccess or come back here.
            if (backoff.canRetry()) {
                SdkLogger.error(this, "🔄 Sending $type request to server failed with recoverable error, retrying when possible.")
                backoff.retry()
                return
            }

            // The entry is kept in the persisted queue, but its callback gets the failure now.
            SdkLogger.error(this, "❌ Sending $type request to server failed after ${backoff.attemptCount()}. Ignored for current session.")
            ignoreEntry(queueEntry)
            failureCallbacks.remove(queueEntry)?.invoke(failure)
        } else {
            // A non-retryable code removes the entry from the queue and persists the change.
            SdkLogger.error(this, "❌ Sending $type request to server failed with unrecoverable error, dropping the request.")
            removeFailed(userPostData, queueEntry, failure)
        }

        SdkLogger.info(this, "🔓 Unlocking requests... Permits: ${lock.availablePermits()}")
        lock.release()
        SdkLogger.info(this, "🔓 Finished unlocking requests. Permits: ${lock.availablePermits()}")
        scheduleNext()
    }

    /**
     * Removes the entry and its Backoff, reports success to the callback with null, then saves the
     * repo's map again.
     */
    private fun removeSucceeded(userPostData: UserPostData, queueEntry: UserPostQueueEntry) {
        userPostData.queue.remove(queueEntry)
        cancelBackoff(queueEntry)

        failureCallbacks.remove(queueEntry)?.invoke(null)

        postDataRepo.save(postDataRepo.getOrCreate())
    }

    /**
     * Does the same as removeSucceeded, but hands the failure to the callback.
     */
    private fun removeFailed(userPostData: UserPostData, queueEntry: UserPostQueueEntry, failure: Failure) {
        userPostData.queue.remove(queueEntry)
        cancelBackoff(queueEntry)

        failureCallbacks.remove(queueEntry)?.invoke(failure)

        postDataRepo.save(postDataRepo.getOrCreate())
    }

    private fun cancelBackoff(queueEntry: UserPostQueueEntry) {
        backoffs.remove(queueEntry)?.cancel()
    }

    /**
     * Expects the caller to hold the permit. Both enqueueRequest and applyConsentLocked call it
     * while holding it.
     */
    private fun addToQueue(
        postType: ConsentRequestType,
        consentType: ConsentType?,
        tcfString: String?,
        deletionRequestType: DeletionRequestType? = null,
        deletionAgeRange: DeletionAgeRange? = null,
        callback: ((Failure?) -> Unit)? = null,
    ) {
        // Works on a mutable copy so that a new user's record can be put in before saving.
        val userPostDataMap = postDataRepo.getOrCreate().toMutableMap()
        val userPostData = userPostDataMap.run {
            (this[userId] ?: newUserPostData(userId).also { put(userId, it) })
        }
        val queueEntry = UserPostQueueEntry(postType, consentType, tcfString, deletionRequestType, deletionAgeRange)
        // Inserts at the front, so the newest request is found first by findNextEntry.
        userPostData.queue.add(0, queueEntry)
        callback?.let { failureCallbacks += queueEntry to it }
        postDataRepo.save(userPostDataMap)

        // The permit is still held at this point, so the scheduled sendNext blocks until the
        // caller releases it.
        scheduleNext()
    }

    /**
     * Each new user record takes the device id from deviceIdRepo.getOrCreate.
     */
    private fun newUserPostData(userId: String) = UserPostData(deviceId = deviceIdRepo.getOrCreate())

    /**
     * Runs on the executor. It stores the consent and queues a request only for the four answered
     * consent values. Any other value, or a missing consent, is only logged.
     */
    private fun applyConsentLocked(consentData: ConsentData, type: ConsentType) {
        SdkLogger.info(this, "🔐 Locking requests... Permits: ${lock.availablePermits()}")
        lock.acquire()
        try {
            SdkLogger.info(this, "🔐 Finished locking requests. Permits: ${lock.availablePermits()}")
            val consent = consentData.consents[type]
            val cachedConsentData = consentDataRepo.loadFromDao()
            if (consent != null && consent.userConsent in listOf(
                    BOOL_IMPLICITLY_GIVEN,
                    BOOL_GIVEN,
                    BOOL_DENIED,
                    TCF,
                )
            ) {
                // Only explicit given or denied answers are blocked by a read-only cached consent.
                // For example, BOOL_DENIED over a cached read-only consent returns before anything
                // is saved or queued, while TCF or an implicit answer goes through.
                val alwaysReadOnly = consent.userConsent in listOf(
                    BOOL_GIVEN,
                    BOOL_DENIED,
                )

                if (cachedConsentData.isValid()) {
                    val cachedConsent = cachedConsentData.consents[type]
                    if (cachedConsent == null) {
                        SdkLogger.warn(this, "❓ No cached consent data available for type $type, assuming never cached for consent type or cache was wiped.")
                    } else if (alwaysReadOnly && cachedConsent.readOnly) {
                        SdkLogger.error(this, "❌ The consent has been reported as read-only and cannot be set")
                        return
                    }
                }
                // The consent is stamped and saved before it is queued, so the stored consent data
                // is updated even if the send later fails.
                consent.dateCachedEpochDays = TimeUtils.getEpochDays()
                consentDataRepo.save(consentData)

                when (consent.userConsent) {
                    UNKNOWN -> {
                        SdkLogger.error(this, "❌ Cannot set user answer without know consent region behaviour, skipping.")
                        null
                    }
                    REQUIRED_PRESENTING -> {
                        SdkLogger.error(this, "❌ Cannot set user answer, no answer given, skipping..")
                        null
                    }

                    BOOL_IMPLICITLY_GIVEN -> ConsentRequestType.ImplicitAccept
                    BOOL_GIVEN -> ConsentRequestType.ExplicitAccept
                    BOOL_DENIED -> ConsentRequestType.ExplicitRevoke
                    TCF -> ConsentRequestType.UpdateTcf
                }?.let { postTypePair ->
                    // The lock is already held here, so the entry is queued without locking again
                    addToQueue(
                        postTypePair,
                        type,
                        consent.tcfString,
                    )
                }
                return
            }
            SdkLogger.error(this, "❌ No consent data available for type $type, cannot set answer.")
        } finally {
            SdkLogger.info(this, "🔓 Unlocking requests... Permits: ${lock.availablePermits()}")
            lock.release()
            SdkLogger.info(this, "🔓 Finished unlocking requests. Permits: ${lock.availablePermits()}")
        }
    }

    /** The queue's search steps, for their callback class. */
    companion object {
        /**
         * These static wrappers expose the private steps and return Any. retryCodes is cast to
         * List<Int> without checking its elements.
         */
        @JvmStatic
        fun handleSendFailureStatic(retryCodes: List<*>, backoff: Backoff, queue: PostQueue, type: ConsentRequestType, userPostData: UserPostData, queueEntry: UserPostQueueEntry, failure: Failure): Any =
            queue.handleSendFailure(retryCodes as List<Int>, userPostData, type, backoff, queueEntry, failure)

        @JvmStatic
        fun logNoCurrentData(queue: PostQueue, entry: Map.Entry<String, UserPostData>): Any = queue.logSearchingOthers(entry)

        @JvmStatic
        fun isEntryOfOtherUser(queue: PostQueue, entry: Map.Entry<String, UserPostData>): Any = queue.isOtherUserEntry(entry)

        @JvmStatic
        fun findPairFor(queue: PostQueue, userPostData: UserPostData): Any? = queue.findEntryPair(userPostData)

        @JvmStatic
        fun isEntryAllowed(queue: PostQueue, queueEntry: UserPostQueueEntry): Any = queue.isNotIgnored(queueEntry)

        @JvmStatic
        fun canRetryEntry(queue: PostQueue, queueEntry: UserPostQueueEntry): Any = queue.canRetry(queueEntry)
    }
}
