/*
 * Holds one user's session for consent collection and for requesting, cancelling and checking
 * deletion of the user's data, with all shared state behind a single lock. start, or
 * startWithoutEndpoint optionally followed by configureEndpoint, validates its inputs and builds
 * the token provider, file cache, HTTP clients and PostQueue instances outside the lock. It then
 * publishes them through configureSession, which also has rebuildComponents derive the
 * deletion-side client, queue and ForgetRepo. Deletion calls check the session under the lock,
 * make the queue or HTTP request afterwards, and mirror the outcome into the ForgetRepo cache
 * through the companion and private helpers. fetchConsentData and submitConsent need an earlier
 * start with an endpoint, and reset tears the session down so a new start can follow.
 */
package com.velsavio.baconandroidsdk.internal.api

import android.content.Context
import com.velsavio.baconandroidsdk.internal.consent.ConsentManager2
import com.velsavio.baconandroidsdk.internal.data.dao.OfflineTokenCache
import com.velsavio.baconandroidsdk.internal.data.dao.PostDataCache
import com.velsavio.baconandroidsdk.internal.data.repo.ConsentRepo
import com.velsavio.baconandroidsdk.internal.data.repo.DeviceIdRepo
import com.velsavio.baconandroidsdk.internal.data.repo.ForgetRepo
import com.velsavio.baconandroidsdk.internal.data.repo.PostMapRepo
import com.velsavio.baconandroidsdk.internal.data.repo.TokenMapRepo
import com.velsavio.baconandroidsdk.internal.http.ConsentHttpClient
import com.velsavio.baconandroidsdk.internal.json.JsonCodec
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.internal.model.request.DeletionAgeRange
import com.velsavio.baconandroidsdk.internal.model.response.ForgetUserResponse
import com.velsavio.baconandroidsdk.internal.post.PostQueue
import com.velsavio.baconandroidsdk.internal.storage.FileCache2
import com.velsavio.baconandroidsdk.internal.token.TokenProvider
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.config.ApiConfig
import com.velsavio.baconandroidsdk.model.config.TokenConfig
import com.velsavio.baconandroidsdk.model.consent.ConsentData
import com.velsavio.baconandroidsdk.model.consent.ConsentType
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import com.velsavio.baconandroidsdk.model.forget.ForgetUserResult
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus
import com.velsavio.oneringandroid.network.HttpRequest
import com.velsavio.oneringandroid.network.HttpResponse
import java.util.Locale
import kotlinx.serialization.decodeFromString

internal class ForgetUserController {

    /**
     * Set by configureSession once a token provider is stored and cleared by reset and resetState;
     * while it is false, the deletion calls report CONFIG_TOKEN_MISSING.
     */
    private var initialized = false
    /**
     * True once initConsent has built consentsHandler; configureSession then rebuilds the handler
     * on a later start. reset clears it, but resetState leaves it as it is.
     */
    private var consentsReady = false
    /**
     * An empty id means no session; rebuildComponents and the deletion checks both treat it as
     * unconfigured.
     */
    private var userId: String = ""
    private var apiConfig: ApiConfig? = null
    private var deviceIdRepo: DeviceIdRepo? = null
    /**
     * Guards every session field. Callers copy what they need while holding it, then make network
     * or reset calls after releasing it.
     */
    private val lock = Any()
    private var tokenProvider: TokenProvider? = null
    /**
     * The consent-side client, set only when start received an ApiConfig; httpClient is a separate
     * instance that rebuildComponents builds for deletion calls.
     */
    private var requestFactory: ConsentHttpClient? = null
    private var consentDataRepo: ConsentRepo? = null
    private var fileManager: FileCache2? = null
    /**
     * Both lateinit fields are assigned only by a start with an endpoint, so fetchConsentData or
     * submitConsent before that throws UninitializedPropertyAccessException. They cannot be set to
     * null, so after reset they still point at the reset objects until the next start replaces
     * them.
     */
    private lateinit var consentsHandler: ConsentManager2
    private lateinit var consentChoiceSender: PostQueue
    /**
     * deletionSender, httpClient and deletionRepo are built and cleared together by
     * rebuildComponents.
     */
    private var deletionSender: PostQueue? = null
    private var httpClient: ConsentHttpClient? = null
    private var deletionRepo: ForgetRepo? = null

    /**
     * Callers hold lock. If any base component is missing, it returns without changing anything,
     * so a configureEndpoint before any start is only stored. An empty userId or URL, or an
     * ApiConfig the client rejects, clears all three deletion fields so the deletion calls fail
     * with a config error. Otherwise a new PostQueue is started, separate from
     * consentChoiceSender.
     */
    private fun rebuildComponents() {
        val tp = tokenProvider ?: return
        val endpointUrl = apiConfig ?: return
        val fm = fileManager ?: return
        val device = deviceIdRepo ?: return
        if (userId.isEmpty() || endpointUrl.endpointUrl.isEmpty()) {
            httpClient = null
            deletionSender = null
            deletionRepo = null
            return
        }
        val endpoint = ConsentHttpClient(userId, endpointUrl)
        // A non-null result means the client rejects the config; the Failure itself is dropped
        // here and only the deletion fields are cleared.
        if (endpoint.validateConfig() != null) {
            httpClient = null
            deletionSender = null
            deletionRepo = null
            return
        }
        val consentRepo = ConsentRepo(userId, fm)
        val postCache = PostMapRepo(PostDataCache(fm))
        val sender = PostQueue(userId, consentRepo, device, postCache, tp, endpoint).also { it.start() }
        httpClient = endpoint
        deletionSender = sender
        deletionRepo = ForgetRepo(userId, fm)
    }

    /**
     * Builds the consent handler from the pieces configureSession stored. A missing piece, which
     * happens when the session had no ApiConfig, reports CONFIG_TOKEN_MISSING and leaves
     * consentsReady false. A return inside synchronized leaves the function and releases the lock.
     */
    private fun initConsent(): Failure? {
        val repo: ConsentRepo
        val tp: TokenProvider
        val endpoint: ConsentHttpClient
        synchronized(lock) {
            repo = consentDataRepo ?: return Failure(Failure.FailureType.CONFIG_TOKEN_MISSING)
            tp = tokenProvider ?: return Failure(Failure.FailureType.CONFIG_TOKEN_MISSING)
            endpoint = requestFactory ?: return Failure(Failure.FailureType.CONFIG_TOKEN_MISSING)
            consentsHandler = ConsentManager2(repo, tp, endpoint, userId)
            consentsReady = true
        }
        return null
    }

    /**
     * Exactly one side of the pair is non-null, and the checks run from broadest to narrowest. For
     * example, after startWithoutEndpoint with no stored endpoint the result is
     * CONFIG_ENDPOINT_URL_EMPTY. After configureEndpoint with a URL the client rejects, it is
     * USER_DELETION_NOT_INITIALIZED.
     */
    private fun resolveDeletionSender(): Pair<PostQueue?, Failure?> {
        synchronized(lock) {
            if (!initialized) return null to Failure(Failure.FailureType.CONFIG_TOKEN_MISSING)
            if (userId.isEmpty()) return null to Failure(Failure.FailureType.CONFIG_USER_ID_EMPTY)
            if (apiConfig?.endpointUrl.isNullOrEmpty()) {
                return null to Failure(Failure.FailureType.CONFIG_ENDPOINT_URL_EMPTY)
            }
            val sender = deletionSender
                ?: return null to Failure(Failure.FailureType.USER_DELETION_NOT_INITIALIZED)
            return sender to null
        }
    }

    /**
     * Reads consentsHandler without the lock.
     */
    fun fetchConsentData(
        shouldForceImmediateResponse: Boolean,
        underAgeOfConsent: Boolean = false,
        onSuccess: (ConsentData, Boolean) -> Unit,
        onFailure: (Failure) -> Unit,
    ) = consentsHandler.fetchConsents(shouldForceImmediateResponse, underAgeOfConsent, onSuccess, onFailure)

    /**
     * Validates userId, then the token config, then the endpoint, and calls resetState on the
     * first failure so the controller is not left marked initialized. With a null apiConfig only
     * the base pieces are passed on and no consent queue is built.
     */
    private fun setUpSession(
        context: Context,
        userId: String,
        tokenConfig: TokenConfig,
        apiConfig: ApiConfig?,
        deviceIdRepo: DeviceIdRepo,
    ): Failure? {
        if (userId.isEmpty()) {
            SdkLogger.error(this, "userId must not be empty, skipping")
            resetState()
            return Failure(Failure.FailureType.CONFIG_USER_ID_EMPTY)
        }
        // The token cache and the repos built below all share this FileCache2 rooted at
        // context.cacheDir.
        val fileManager = FileCache2(context.cacheDir)
        val tp = TokenProvider(userId, tokenConfig, TokenMapRepo(OfflineTokenCache(fileManager)))
        tp.validateConfig()?.let { failure ->
            resetState()
            return failure
        }
        if (apiConfig == null) {
            configureSession(userId, null, tp, fileManager, deviceIdRepo)
            return null
        }
        val endpoint = ConsentHttpClient(userId, apiConfig)
        endpoint.validateConfig()?.let { failure ->
            resetState()
            return failure
        }
        val consentRepo = ConsentRepo(userId, fileManager)
        val postCache = PostMapRepo(PostDataCache(fileManager))
        // This started queue becomes consentChoiceSender; rebuildComponents starts a second one
        // from the same kind of inputs for deletions.
        val sender = PostQueue(userId, consentRepo, deviceIdRepo, postCache, tp, endpoint).also { it.start() }
        configureSession(userId, apiConfig, tp, fileManager, deviceIdRepo, endpoint, consentRepo, sender)
        return null
    }

    /**
     * Publishes a session under lock. A null apiConfig keeps any stored one, so
     * startWithoutEndpoint after configureEndpoint still has an endpoint. The consent pieces are
     * replaced only when all four are present. rebuildComponents runs after the assignments
     * because it reads them.
     */
    private fun configureSession(
        userId: String,
        apiConfig: ApiConfig?,
        tokenProvider: TokenProvider,
        fileManager: FileCache2,
        deviceIdRepo: DeviceIdRepo,
        requestFactory: ConsentHttpClient? = null,
        consentDataRepo: ConsentRepo? = null,
        consentChoiceSender: PostQueue? = null,
    ) {
        synchronized(lock) {
            this.tokenProvider = tokenProvider
            this.userId = userId
            this.fileManager = fileManager
            this.deviceIdRepo = deviceIdRepo
            initialized = true
            if (apiConfig != null) {
                this.apiConfig = apiConfig
            }
            if (apiConfig != null && requestFactory != null &&
                consentDataRepo != null && consentChoiceSender != null
            ) {
                this.requestFactory = requestFactory
                this.consentDataRepo = consentDataRepo
                this.consentChoiceSender = consentChoiceSender
            }
            rebuildComponents()
            // On a repeat start, the existing handler is replaced by one bound to the new user and
            // token provider. On the first start, consentsReady is false and initConsent builds
            // the handler instead.
            if (consentsReady && consentDataRepo != null && requestFactory != null) {
                consentsHandler = ConsentManager2(consentDataRepo, tokenProvider, requestFactory, userId)
            }
        }
    }

    /**
     * The `?.let { it }` passes a setup failure through unchanged. Only when setup returns null
     * does initConsent run, and its result becomes the return value.
     */
    fun start(
        context: Context,
        userId: String,
        tokenConfig: TokenConfig,
        apiConfig: ApiConfig,
        deviceIdRepo: DeviceIdRepo,
    ): Failure? = setUpSession(context, userId, tokenConfig, apiConfig, deviceIdRepo)?.let { it }
        ?: initConsent()

    /**
     * Stores tokens and storage but builds no consent handler or consent queue. Deletion calls
     * report CONFIG_ENDPOINT_URL_EMPTY until an ApiConfig is stored.
     */
    fun startWithoutEndpoint(
        context: Context,
        userId: String,
        tokenConfig: TokenConfig,
        deviceIdRepo: DeviceIdRepo,
    ): Failure? = setUpSession(context, userId, tokenConfig, null, deviceIdRepo)

    /**
     * Stores the endpoint and a new FileCache2, then rebuilds the deletion fields. Before any
     * start, the missing token provider makes that rebuild do nothing. The consent-side fields are
     * not touched, so submitConsent still needs start.
     */
    fun configureEndpoint(
        context: Context,
        apiConfig: ApiConfig,
        deviceIdRepo: DeviceIdRepo,
    ) = synchronized(lock) {
        this.apiConfig = apiConfig
        this.fileManager = FileCache2(context.cacheDir)
        this.deviceIdRepo = deviceIdRepo
        rebuildComponents()
    }

    /**
     * Goes to the consent queue from start, not the deletion queue, although both are PostQueue
     * instances.
     */
    fun submitConsent(consentType: ConsentType, consentData: ConsentData) {
        consentChoiceSender.submitConsent(consentType, consentData)
    }

    /**
     * The queue makes the request, and DeletionOrConsentFormCallback receives this controller, the
     * request type and both callbacks.
     */
    fun requestForget(
        deletionRequestType: DeletionRequestType,
        deletionAgeRange: DeletionAgeRange? = null,
        onSuccess: (ForgetUserResult) -> Unit,
        onFailure: (Failure) -> Unit,
    ) {
        val (sender, error) = resolveDeletionSender()
        // `return onFailure(it)` returns the Unit from onFailure, so no request is sent.
        error?.let { return onFailure(it) }
        sender?.requestDeletion(
            deletionRequestType,
            deletionAgeRange,
            DeletionOrConsentFormCallback(this, deletionRequestType, onSuccess, onFailure),
        )
    }

    /**
     * Lives in the companion so these helpers can call the controller's private members.
     */
    companion object {
        // On failure, falls back to the cached status if there is one
        @JvmStatic
        fun notifyStatusOrFailure(cached: ForgetUserStatus?, onSuccess: (ForgetUserStatus) -> Unit, onFailure: (Failure) -> Unit, error: Failure) {
            // onSuccess returns Unit, which is non-null, so the elvis reaches onFailure only when
            // cached is null.
            cached?.let(onSuccess) ?: onFailure(error)
        }

        // The cache clearing of a "not scheduled" answer, as a task calls it.
        @JvmStatic
        fun forwardClearAll(controller: ForgetUserController, onSuccess: () -> Unit) {
            controller.clearDeletionUnconditional(controller, onSuccess)
        }

        // A scheduled deletion's answer, as a callback hands it on: cached and reported as a status.
        @JvmStatic
        fun forwardStatusResult(controller: ForgetUserController, onSuccess: (Any?) -> Any?, response: ForgetUserResponse) {
            // Adapts the untyped callback to the (ForgetUserStatus) -> Unit shape that
            // buildForgetStatus expects.
            controller.buildForgetStatus(controller, { onSuccess(it) }, response)
        }

        // A failed status request, as a callback hands it on: "not scheduled" is an answer.
        @JvmStatic
        fun forwardNotScheduledCheck(onNotScheduled: () -> Any?, onFailure: (Any?) -> Any?, failure: Failure) {
            // Compares codes, not Failure instances, so any failure carrying the not-scheduled
            // code counts.
            if (failure.code == Failure.FailureType.HTTP_REQUEST_FORGET_NOT_SCHEDULED.code) onNotScheduled() else onFailure(failure)
        }

        // GET request completed, data extracted (if any)
        private fun deserializeHttpResponse(
            controller: ForgetUserController,
            onFailure: (Failure) -> Unit,
            onScheduled: (ForgetUserResponse) -> Unit,
            onNotScheduled: () -> Unit,
            request: HttpRequest,
            response: HttpResponse,
        ) {
            // A missing body is a failure, not a "not scheduled" answer; the URL is logged to
            // identify the request.
            val content = response.content ?: run {
                val url = request.getURI()
                SdkLogger.error(controller, "❌ GET request returned no response body (url $url)")
                onFailure(Failure(Failure.FailureType.HTTP_CLIENT_MISSING_RESPONSE_BODY))
                return
            }
            SdkLogger.info(controller, "📦 Deserializing HTTP request...")
            // The body must be a JSON object whose values fit ForgetUserResponse; anything else
            // goes to onFailure through fromHttpResponseDeserialization.
            val parsed: Map<String, ForgetUserResponse> = try {
                JsonCodec.defaultJson.decodeFromString<HashMap<String, ForgetUserResponse>>(content)
            } catch (exception: Exception) {
                SdkLogger.error(controller, "❌ Error deserializing HTTP request: ${exception.message}")
                onFailure(Failure.fromHttpResponseDeserialization(exception))
                return
            }
            SdkLogger.info(controller, "✅ Deserializing HTTP request finished.")

            // A valid map without the "di" key means nothing is pending. A body of {} calls
            // onNotScheduled, while {"di": {...}} passes that entry to onScheduled.
            val forgetUserResponse = parsed["di"] ?: run {
                onNotScheduled(); return
            }
            // Locale.ROOT keeps lowercasing independent of the device locale; the value is only
            // logged.
            val state = forgetUserResponse.state.toString().lowercase(Locale.ROOT)
            SdkLogger.debug(controller, "Deletion state: $state")
            onScheduled(forgetUserResponse)
        }

        // Result of the deletion request
        fun handleDeletionResult(
            controller: ForgetUserController,
            type: DeletionRequestType,
            onSuccess: (ForgetUserResult) -> Unit,
            onFailure: (Failure) -> Unit,
            error: Failure?,
        ) {
            // Both success branches record the type in deletionRepo before reporting, so the cache
            // shows a pending deletion. A null deletionRepo skips the record, but success is still
            // reported.
            when (error?.code) {
                // no error code → success
                null -> {
                    controller.deletionRepo?.requestDeletion(type)
                    onSuccess(ForgetUserResult.Success)
                }
                // already scheduled → success
                Failure.FailureType.HTTP_REQUEST_FORGET_ALREADY_SCHEDULED.code -> {
                    controller.deletionRepo?.requestDeletion(type)
                    onSuccess(ForgetUserResult.AlreadyScheduled)
                }
                // other → failure
                else -> onFailure(error!!)
            }
        }
    }

    /**
     * Checks the session under lock in the same order as resolveDeletionSender, but requires
     * httpClient. It copies the provider and client so the request runs after the lock is
     * released. The response goes to deserializeHttpResponse, and a failure with the not-scheduled
     * code becomes onNotScheduled.
     */
    fun fetchDeletionStatus(
        onScheduled: (ForgetUserResponse) -> Unit,
        onNotScheduled: () -> Unit,
        onFailure: (Failure) -> Unit,
    ) {
        val tp: TokenProvider?
        val endpoint: ConsentHttpClient?
        val validationFailure: Failure?
        synchronized(lock) {
            validationFailure = when {
                !initialized -> Failure(Failure.FailureType.CONFIG_TOKEN_MISSING)
                userId.isEmpty() -> Failure(Failure.FailureType.CONFIG_USER_ID_EMPTY)
                apiConfig?.endpointUrl.isNullOrEmpty() -> Failure(Failure.FailureType.CONFIG_ENDPOINT_URL_EMPTY)
                else -> if (httpClient == null) Failure(Failure.FailureType.USER_DELETION_NOT_INITIALIZED) else null
            }
            tp = tokenProvider
            endpoint = httpClient
        }
        if (validationFailure != null) {
            onFailure(validationFailure)
            return
        }
        // A missing provider and a null token both become "" and fail the same way, before any
        // request is made.
        val token = tp?.getToken().orEmpty()
        if (token.isEmpty()) {
            onFailure(Failure(Failure.FailureType.CONFIG_TOKEN_MISSING))
            return
        }
        val client = endpoint ?: run {
            onFailure(Failure(Failure.FailureType.CONFIG_ENDPOINT_URL_EMPTY))
            return
        }
        client.fetchDeletionStatus(
            token,
            { request, response -> deserializeHttpResponse(this, onFailure, onScheduled, onNotScheduled, request, response) },
            { failure -> checkNotScheduled(onNotScheduled, onFailure, failure) },
        )
    }

    /**
     * Has the same prerequisites as requestForget. The queue's result goes to
     * clearDeletionOnSuccess, which drops the cached deletion only when the cancel returned no
     * error.
     */
    fun cancelForgetRequest(
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit,
    ) {
        val (sender, error) = resolveDeletionSender()
        error?.let { return onFailure(it) }
        sender?.cancelDeletion { clearDeletionOnSuccess(this, onSuccess, onFailure, it) }
    }

    /**
     * Reads the cached status before asking the server. Other failures fall back to that earlier
     * read, so a request that fails while a cached entry exists still reports the entry. With no
     * deletionRepo, resolveDeletionSender supplies the most specific config error, or
     * USER_DELETION_NOT_INITIALIZED.
     */
    fun fetchCachedDeletion(
        onCachedDeletionFound: (ForgetUserStatus) -> Unit,
        onNotRequired: () -> Unit,
        onFailure: (Failure) -> Unit,
    ) {
        val repo = deletionRepo ?: run {
            val (_, error) = resolveDeletionSender()
            onFailure(error ?: Failure(Failure.FailureType.USER_DELETION_NOT_INITIALIZED))
            return
        }
        val cached = repo.getStatus()
        checkScheduledDeletion(onCachedDeletionFound, onNotRequired) {
            notifyStatusOrFailure(cached, onCachedDeletionFound, onFailure, it)
        }
    }

    // Network returned the scheduled deletion; cache and report its status
    private fun buildForgetStatus(
        controller: ForgetUserController,
        onSuccess: (ForgetUserStatus) -> Unit,
        response: ForgetUserResponse,
    ) {
        // deletionAgeRange is optional, so ageRange stays null when the response has none.
        val scheduledDeletionData = response.deletionAgeRange
        val forgetUserStatus = ForgetUserStatus(
            state = response.state,
            deletionType = response.requestType,
            deadlineEpochSeconds = response.scheduledFor,
            ageRange = scheduledDeletionData?.ageRange,
            platform = response.platform,
        )
        // The cache is written before onSuccess, so a callback that reads the cache sees the new
        // status.
        controller.deletionRepo?.updateStatus(forgetUserStatus)
        onSuccess(forgetUserStatus)
    }

    // A "not scheduled" failure means no deletion is pending
    private fun checkNotScheduled(onNotScheduled: () -> Unit, onFailure: (Failure) -> Unit, failure: Failure) {
        if (failure.code == Failure.FailureType.HTTP_REQUEST_FORGET_NOT_SCHEDULED.code) onNotScheduled() else onFailure(failure)
    }

    // Clears the cached deletion entry, then notifies
    private fun clearDeletionUnconditional(controller: ForgetUserController, onSuccess: () -> Unit) {
        controller.deletionRepo?.clearEntry()
        onSuccess()
    }

    // Clears the cached deletion entry on success, else reports the failure
    fun clearDeletionOnSuccess(controller: ForgetUserController, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, error: Failure?) {
        if (error == null) {
            controller.deletionRepo?.clearEntry()
            onSuccess()
        } else onFailure(error)
    }

    /**
     * Keeps the cache in step with the server. A scheduled answer overwrites the cached status, a
     * not-scheduled answer clears it, and other failures leave it unchanged.
     */
    fun checkScheduledDeletion(
        onScheduled: (ForgetUserStatus) -> Unit,
        onNotScheduled: () -> Unit,
        onFailure: (Failure) -> Unit,
    ) {
        fetchDeletionStatus(
            { response -> buildForgetStatus(this, onScheduled, response) },
            { clearDeletionUnconditional(this, onNotScheduled) },
            onFailure,
        )
    }

    /**
     * The first call clears both flags, so later calls return at once. Fields are cleared under
     * the lock, but the handler and both queues are copied out and reset after the lock is
     * released, so their reset work does not hold it.
     */
    @Throws(InterruptedException::class)
    fun reset() {
        val handler: ConsentManager2?
        val sender: PostQueue?
        val deletion: PostQueue?
        synchronized(lock) {
            if (!consentsReady && !initialized) return
            SdkLogger.info(this, "🌀 Resetting...")
            consentsReady = false
            initialized = false
            tokenProvider = null
            requestFactory = null
            httpClient = null
            consentDataRepo = null
            deletion = deletionSender
            deletionSender = null
            deletionRepo = null
            userId = ""
            apiConfig = null
            fileManager = null
            deviceIdRepo = null
            // Each lateinit field is read only after isInitialized, because reading an unassigned
            // one throws.
            handler = if (::consentsHandler.isInitialized) consentsHandler else null
            sender = if (::consentChoiceSender.isInitialized) consentChoiceSender else null
        }
        handler?.reset()
        sender?.reset()
        deletion?.reset()
        SdkLogger.info(this, "✅ Finished resetting.")
    }

    /**
     * Clears the session after a failed setUpSession. Unlike reset, it keeps apiConfig,
     * consentsReady and both lateinit fields, and it calls no component reset.
     */
    private fun resetState() {
        synchronized(lock) {
            initialized = false
            tokenProvider = null
            requestFactory = null
            httpClient = null
            consentDataRepo = null
            deletionSender = null
            deletionRepo = null
            userId = ""
            fileManager = null
            deviceIdRepo = null
        }
    }
}
