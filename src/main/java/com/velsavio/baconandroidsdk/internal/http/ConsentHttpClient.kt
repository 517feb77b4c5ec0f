/*
 * Builds the consent API's HTTP requests, sends them through one HttpHandler, and turns each
 * response into a call to a success or failure callback. Each public method builds a URI from
 * config.endpointUrl plus fixed path segments and usually the user id. It then adds JSON, country
 * and client-address headers, logs the request with the API key masked, and passes it to the
 * handler. fetchConsentStatus sends its responses straight to handleResponse with one extra 400
 * handler. The companion's invoke functions also call handleResponse, with per-status handler
 * maps, or report a fixed Failure for a given status. The connection timeout is set only by
 * validateConfig.
 */
package com.velsavio.baconandroidsdk.internal.http

import com.velsavio.baconandroidsdk.internal.age.AgeRequestHandler
import com.velsavio.baconandroidsdk.internal.json.JsonCodec
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.internal.model.request.DeletionAgeRange
import com.velsavio.baconandroidsdk.internal.model.request.DeletionRequestBody
import com.velsavio.baconandroidsdk.internal.model.request.Platform
import com.velsavio.baconandroidsdk.internal.model.request.UpdateTCFConsentRequest
import com.velsavio.baconandroidsdk.internal.model.response.ErrorResponseBody
import com.velsavio.baconandroidsdk.internal.post.ConsentRequestType
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.Failure.FailureType
import com.velsavio.baconandroidsdk.model.config.ApiConfig
import com.velsavio.baconandroidsdk.model.consent.ConsentType
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import com.velsavio.oneringandroid.network.HttpHandler
import com.velsavio.oneringandroid.network.HttpHandler.HttpRequestMethod
import com.velsavio.oneringandroid.network.HttpHeader
import com.velsavio.oneringandroid.network.HttpRequest
import com.velsavio.oneringandroid.network.HttpResponse
import com.velsavio.oneringandroid.network.URIBuilder

/**
 * Each instance is bound to one userId, which goes into every user-scoped path (consent, consent
 * store, user delete, pending delete), and to one ApiConfig, whose endpointUrl, country and
 * includePlatformData shape each request.
 */
internal class ConsentHttpClient(
    private val userId: String,
    private val config: ApiConfig,
) {

    /**
     * All requests from this client share this handler, so the timeout set in validateConfig
     * applies to every later request made through it.
     */
    private val httpHandler: HttpHandler = HttpHandler()

    /**
     * Writes method, URI, body and every header at debug level. Values are printed as they are,
     * including the X-Forwarded-For and CloudFront-Viewer-Address values added by
     * addClientHeaders. Only the API key header is replaced by asterisks.
     */
    private fun logRequest(request: HttpRequest) {
        SdkLogger.debug(this, "🛜 Request info:")
        SdkLogger.debug(this, "🛜 - Method: ${request.getMethod()}")
        SdkLogger.debug(this, "🛜 - URI: ${request.uri}")
        SdkLogger.debug(this, "🛜 - Body: ${request.getBodyString()}")
        SdkLogger.debug(this, "🛜 - Headers: ")
        request.getHeaders().forEach { (key, value) ->
            // The API key is a secret and is not written to the log.
            val shownValue = if (key.equals(APIKEY_HEADER, ignoreCase = true)) "***" else value
            SdkLogger.debug(this, "🛜  - $key: $shownValue")
        }
    }

    /**
     * Sorts a response into one of three cases: no status code, a status that isSuccessful
     * rejects, or success. The first two end by calling onConnectionFailure, unless a handler from
     * additionalRspCodeHandlersMap takes the status. The map lets callers change what a status
     * means for one kind of request. Its default is empty, and then only the fixed table below
     * applies. The response body is logged first in every case, failures included.
     */
    private fun handleResponse(
        originalRequest: HttpRequest,
        response: HttpResponse,
        onConnectionSuccess: (HttpRequest, HttpResponse) -> Unit,
        onConnectionFailure: (Failure) -> Unit,
        additionalRspCodeHandlersMap: Map<Int?, () -> Unit> = mapOf(),
    ) {
        SdkLogger.debug(this, "🛜 Response body: ${response.content}")
        // A null status code means no HTTP answer was read. If the response carries an exception,
        // the Failure is built from it. Otherwise it falls back to HTTP_CLIENT_UNKNOWN_ERROR. The
        // return stops processing so success is never reported.
        val code = response.responseCode ?: run {
            if (response.exception != null) {
                SdkLogger.error(
                    this,
                    "❌ Unexpected exception thrown on ${originalRequest.getMethod()} request with response code: " +
                        "${response.responseCode}. Error message: ${response.exception?.message}. (url ${originalRequest.uri})",
                )

                onConnectionFailure(Failure.fromHttpException(response))
            } else {
                onConnectionFailure(Failure(FailureType.HTTP_CLIENT_UNKNOWN_ERROR))
            }

            return
        }

        if (!response.isSuccessful()) {
            // A handler from the map wins over the built-in table. invoke() returns Unit, which is
            // not null, so the elvis branch only runs when no handler is registered for the code.
            // For example, 404 with no handler gives CONSENT_NOT_FOUND, 503 goes to the 500..599
            // branch, and 418 goes to the unexpected-code branch with the code kept in the
            // Failure.
            additionalRspCodeHandlersMap[code]?.invoke() ?: when (code) {
                403 -> {
                    SdkLogger.error(
                        this,
                        "❌ Invalid token, " +
                            "status: $code (${originalRequest.getMethod()} ${originalRequest.uri})",
                    )

                    onConnectionFailure(Failure(FailureType.HTTP_REQUEST_INVALID_TOKEN))
                }

                404 -> {
                    SdkLogger.error(
                        this,
                        "❌ Consent not found for this user $userId, " +
                            "status: $code, (${originalRequest.getMethod()} ${originalRequest.uri})",
                    )

                    onConnectionFailure(Failure(FailureType.HTTP_REQUEST_CONSENT_NOT_FOUND))
                }

                415 -> {
                    SdkLogger.error(
                        this,
                        "❌ Invalid content type, " +
                            "status: $code (${originalRequest.getMethod()} ${originalRequest.uri})",
                    )

                    onConnectionFailure(Failure(FailureType.HTTP_REQUEST_INVALID_CONTENT_TYPE))
                }

                in 500..599 -> {
                    SdkLogger.error(
                        this,
                        "❌ Server error, " +
                            "status: $code (${originalRequest.getMethod()} ${originalRequest.uri})",
                    )

                    onConnectionFailure(Failure.fromHttpResponseWithServerError(code))
                }

                else -> {
                    SdkLogger.error(
                        this,
                        "❌ Unexpected status code: $code " +
                            "(${originalRequest.getMethod()} ${originalRequest.uri})",
                    )

                    onConnectionFailure(Failure.fromHttpResponseWithUnexpectedCode(code))
                }
            }

            return
        }

        // Success is logged and reported with the original request as well as the response, so
        // callbacks can tell which call answered.
        SdkLogger.info(this, "✅ ${originalRequest.getMethod()} request finished successfully. (url ${originalRequest.uri})")
        onConnectionSuccess(originalRequest, response)
    }

    /**
     * Reads the error body's code field to pick a specific Failure. A null body, a body that does
     * not decode as ErrorResponseBody, and an unknown or missing code all give
     * HTTP_REQUEST_INVALID_PAYLOAD. For example, {"code":"country_is_missing"} gives
     * HTTP_REQUEST_COUNTRY_MISSING.
     */
    private fun parseFailure(response: HttpResponse): Failure {
        val errorResponseBody: ErrorResponseBody? = response.content?.let {
            runCatching { JsonCodec.defaultJson.decodeFromString(ErrorResponseBody.serializer(), it) }.getOrNull()
        }

        return when (errorResponseBody?.code) {
            "missing_deletion_type" -> Failure(FailureType.HTTP_REQUEST_FORGET_MISSING_DELETION_TYPE)
            "invalid_age_range" -> Failure(FailureType.HTTP_REQUEST_FORGET_INVALID_AGE_RANGE)
            "invalid_deletion_type" -> Failure(FailureType.HTTP_REQUEST_FORGET_INVALID_DELETION_TYPE)
            "country_is_missing" -> Failure(FailureType.HTTP_REQUEST_COUNTRY_MISSING)
            else -> Failure(FailureType.HTTP_REQUEST_INVALID_PAYLOAD)
        }
    }

    /**
     * Sends one consent or deletion change. deviceId and tcfStr are only used by UpdateTcf,
     * deletionRequestType and deletionAgeRange only by Forget, and consentType only by
     * ExplicitAccept and ExplicitRevoke. When a needed argument is missing, onConnectionFailure is
     * called at once, on the caller's thread, and nothing is logged or sent.
     */
    fun sendConsentRequest(
        requestType: ConsentRequestType,
        consentType: ConsentType?,
        deviceId: String,
        tcfStr: String,
        token: String,
        deletionRequestType: DeletionRequestType? = null,
        deletionAgeRange: DeletionAgeRange? = null,
        onConnectionSuccess: (HttpRequest, HttpResponse) -> Unit,
        onConnectionFailure: (Failure) -> Unit,
    ) {
        // Each request type maps to one verb. Forget and ExplicitAccept use POST, UpdateTcf and
        // ImplicitAccept use PUT, and CancelForget and ExplicitRevoke use DELETE. The when is
        // exhaustive, so a new ConsentRequestType will not compile until it gets a verb.
        val httpRequestMethod: HttpRequestMethod = when (requestType) {
            ConsentRequestType.Forget,
            ConsentRequestType.ExplicitAccept,
            -> HttpRequestMethod.POST

            ConsentRequestType.UpdateTcf,
            ConsentRequestType.ImplicitAccept,
            -> HttpRequestMethod.PUT

            ConsentRequestType.CancelForget,
            ConsentRequestType.ExplicitRevoke,
            -> HttpRequestMethod.DELETE
        }

        SdkLogger.info(this, "🛜 Making $requestType $httpRequestMethod request...")

        val uriBuilder = URIBuilder()
        uriBuilder.setEndpoint(config.endpointUrl)

        val requestBuilder = HttpRequest.Builder()

        when (requestType) {
            ConsentRequestType.Forget -> {
                uriBuilder.addPathSegment(USER_DELETE_PATH)
                uriBuilder.addPathSegment(userId)

                // Forget cannot be built without a deletion type, so it fails with the same
                // FORGET_MISSING_DELETION_TYPE that parseFailure gives for the server's
                // "missing_deletion_type" code. The return leaves sendConsentRequest entirely.
                val deletionType = deletionRequestType ?: run {
                    onConnectionFailure(Failure(FailureType.HTTP_REQUEST_FORGET_MISSING_DELETION_TYPE))

                    return
                }

                // The platform comes from the companion and is always Android. ageRange may be
                // null and is passed as it is.
                requestBuilder.setBody(
                    HttpRequest.getBodyString(
                        DeletionRequestBody(
                            deletionType = deletionType,
                            platform = platform,
                            ageRange = deletionAgeRange,
                        ),
                    ),
                )

                // Country goes both into the location query parameter here and into the
                // viewer-country header below. An empty or null country adds neither. For example,
                // country "DE" on user "u1" gives v1.0/user/delete/u1?location=DE, assuming the
                // URIBuilder joins these as written.
                if (!config.country.isNullOrEmpty()) {
                    uriBuilder.addQueryParameter(LOCATION_PARAM, config.country)
                }
            }

            // Gives v1.0/user/{userId}/pending_delete with no body. Together with the DELETE verb,
            // this cancels a scheduled deletion.
            ConsentRequestType.CancelForget -> {
                uriBuilder.addPathSegment(USER_PATH)
                uriBuilder.addPathSegment(userId)
                uriBuilder.addPathSegment(PENDING_DELETE_SEGMENT)
            }

            ConsentRequestType.ExplicitAccept,
            ConsentRequestType.ExplicitRevoke,
            -> {
                uriBuilder.addPathSegment(CONSENT_PATH)
                uriBuilder.addPathSegment(userId)
                // The consent type's urlPath becomes the last segment. A null consentType fails
                // with INVALID_PAYLOAD and returns before any header or request is built.
                uriBuilder.addPathSegment(consentType?.urlPath ?: run {
                    onConnectionFailure(Failure(FailureType.HTTP_REQUEST_INVALID_PAYLOAD))
                    return
                })
            }

            // Implicit acceptance is a PUT to v1.0/consent_store/{userId}/ta with no body.
            // UpdateTcf uses the same store path but ends in tcf and carries a body.
            ConsentRequestType.ImplicitAccept -> {
                uriBuilder.addPathSegment(CONSENT_STORE_PATH)
                uriBuilder.addPathSegment(userId)
                uriBuilder.addPathSegment(TA_SEGMENT)
            }

            ConsentRequestType.UpdateTcf -> {
                uriBuilder.addPathSegment(CONSENT_STORE_PATH)
                uriBuilder.addPathSegment(userId)
                uriBuilder.addPathSegment(TCF_SEGMENT)

                requestBuilder.setBody(
                    HttpRequest.getBodyString(
                        UpdateTCFConsentRequest(
                            platform,
                            deviceId,
                            tcfStr,
                        ),
                    ),
                )
            }
        }

        // The API key header is always added here, unlike fetchEndpoint, which sends none.
        val headers = HttpHeader().apply {
            addHeader(APIKEY_HEADER, token)
            addJsonAccept()
            // Only these three types get a JSON Content-Type. Forget and UpdateTcf set a body in
            // this method. ExplicitAccept gets the header without one.
            if (
                requestType in listOf(
                    ConsentRequestType.ExplicitAccept,
                    ConsentRequestType.UpdateTcf,
                    ConsentRequestType.Forget,
                )
            ) {
                addJsonContentType()
            }

            if (!config.country.isNullOrEmpty())
                addHeader(VIEWERCOUNTRY_HEADER, config.country)

            // Client address headers go last and come from companion state, so every request made
            // in the process carries the addresses that are set when it is built.
            addClientHeaders(this)
        }

        val httpRequest: HttpRequest =
            requestBuilder.setRequestMethod(httpRequestMethod)
                .setHttpHeader(headers)
                .setUri(uriBuilder.tryBuild())
                .build()

        this.logRequest(httpRequest)

        // The response goes to an AgeRequestHandler built from the request type, this client, the
        // request, both callbacks and the verb. The cast makes it the handler's response callback
        // type.
        httpHandler.makeRequest(
            httpRequest,
            AgeRequestHandler(requestType, this, httpRequest, onConnectionSuccess, onConnectionFailure, httpRequestMethod, 1) as (HttpResponse) -> Unit,
        )
    }

    /**
     * Plain GET with no API key. It defaults to the feature-restrictions path, but any path under
     * endpointUrl can be passed. Its responses go to an HttpResponseHandler built with this
     * client, the request and both callbacks.
     */
    fun fetchEndpoint(
        endpointPath: String = FEATURE_RESTRICTIONS_PATH,
        onConnectionSuccess: (HttpRequest, HttpResponse) -> Unit,
        onConnectionFailure: (Failure) -> Unit,
    ) {
        val uri = URIBuilder()
        uri.setEndpoint(config.endpointUrl)
        uri.addPathSegment(endpointPath)
        val headers = HttpHeader().apply {
            addJsonAccept()

            if (!config.country.isNullOrEmpty())
                addHeader(VIEWERCOUNTRY_HEADER, config.country)

            addClientHeaders(this)
        }

        val request: HttpRequest =
            HttpRequest.Builder()
                .setRequestMethod(HttpRequestMethod.GET)
                .setHttpHeader(headers)
                .setUri(uri.tryBuild())
                .build()

        logRequest(request)

        httpHandler.makeRequest(request, HttpResponseHandler(this, request, onConnectionSuccess, onConnectionFailure, 0))
    }

    /**
     * Reads the deletion state with a GET on the same v1.0/user/delete/{userId} path and location
     * parameter that Forget posts to. Unlike Forget, it has no body and no Content-Type.
     */
    fun fetchDeletionStatus(
        token: String,
        onConnectionSuccess: (HttpRequest, HttpResponse) -> Unit,
        onConnectionFailure: (Failure) -> Unit,
    ) {
        val uriBuilder = URIBuilder()
        uriBuilder.setEndpoint(config.endpointUrl)
        uriBuilder.addPathSegment(USER_DELETE_PATH)
        uriBuilder.addPathSegment(userId)

        if (!config.country.isNullOrEmpty()) {
            uriBuilder.addQueryParameter(LOCATION_PARAM, config.country)
        }

        val headers = HttpHeader().apply {
            addJsonAccept()
            addHeader(APIKEY_HEADER, token)

            if (!config.country.isNullOrEmpty()) addHeader(VIEWERCOUNTRY_HEADER, config.country)

            addClientHeaders(this)
        }

        val httpRequest: HttpRequest =
            HttpRequest.Builder().setRequestMethod(HttpRequestMethod.GET)
                .setHttpHeader(headers)
                .setUri(uriBuilder.tryBuild())
                .build()

        logRequest(httpRequest)
        httpHandler.makeRequest(httpRequest, HttpResponseHandler(this, httpRequest, onConnectionSuccess, onConnectionFailure, 1))
    }

    /**
     * Returns a Failure only for an empty endpointUrl. In that case the timeout is not applied. On
     * success it sets the shared handler's timeout from config and returns null. Requests sent
     * before a successful call run without the configured timeout.
     */
    fun validateConfig(): Failure? {
        if (config.endpointUrl.isEmpty())
            return Failure(FailureType.CONFIG_ENDPOINT_URL_EMPTY)

        httpHandler.setConnectionTimeOut(config.expirationTimeMilliseconds)

        return null
    }

    /**
     * GETs v4.0/consent/{userId}. A 400 is read as a missing country instead of the table's
     * unexpected-code failure. Every other status goes through handleResponse's default handling.
     */
    fun fetchConsentStatus(
        token: String,
        onConnectionSuccess: (HttpRequest, HttpResponse) -> Unit,
        onConnectionFailure: (Failure) -> Unit,
    ) {
        val uriBuilder = URIBuilder()
        uriBuilder.setEndpoint(config.endpointUrl)

        val headers = HttpHeader().apply {
            addJsonAccept()
            addHeader(APIKEY_HEADER, token)

            if (!config.country.isNullOrEmpty())
                addHeader(VIEWERCOUNTRY_HEADER, config.country)

            addClientHeaders(this)
        }

        uriBuilder.addPathSegment(CONSENT_V4_PATH)
        uriBuilder.addPathSegment(userId)
        // The platform query parameter is added only when config asks for platform data, giving
        // for example v4.0/consent/u1?platform=... with the Android platform's string value.
        if (config.includePlatformData) uriBuilder.addQueryParameter(PLATFORM_PARAM, platform.stringValue)

        val uri = uriBuilder.tryBuild() // To be able to access it from the lambda.

        val httpRequest: HttpRequest =
            HttpRequest.Builder().setRequestMethod(HttpRequestMethod.GET)
                .setHttpHeader(headers)
                .setUri(uriBuilder.tryBuild())
                .build()

        logRequest(httpRequest)
        // Here handleResponse is called in a lambda given directly to makeRequest, not through a
        // handler object. httpRequest and uri are captured so the callbacks and log can name the
        // request.
        httpHandler.makeRequest(httpRequest) { response ->
            handleResponse(
                httpRequest,
                response,
                onConnectionSuccess,
                onConnectionFailure,
                mapOf(
                    400 to {
                        SdkLogger.error(this, "Missing country for GET request (url $uri)")
                        onConnectionFailure(Failure(FailureType.HTTP_REQUEST_COUNTRY_MISSING))
                    },
                ),
            )
        }
    }

    companion object {
        /** A consent request's answer: its type's failure handlers by status code, then the response handling. */
        @JvmStatic
        fun invokeRequestTypeErrorMap(requestType: ConsentRequestType, client: ConsentHttpClient, httpRequest: HttpRequest, onConnectionSuccess: (HttpRequest, HttpResponse) -> Unit, onConnectionFailure: (Failure) -> Unit, httpRequestMethod: HttpRequestMethod, response: HttpResponse): Any = with(client) {
            // Every consent request starts with a 400 handler. The when below may replace it
            // (Forget) or add handlers for other codes. Statuses left out of the map fall through
            // to handleResponse's built-in table.
            val requestMap: MutableMap<Int?, () -> Unit> = mutableMapOf(
                400 to HttpRequestRetryTask(this, httpRequestMethod, httpRequest, response, onConnectionFailure, 6),
            )

            // Forget takes over 400, 409, 412 and 403. CancelForget adds 404, 409 and 412 and
            // keeps the default 400. Every other type adds only 412. For example, an
            // ExplicitRevoke answered with 404 has no map entry, so it ends as CONSENT_NOT_FOUND.
            when (requestType) {
                ConsentRequestType.Forget -> {
                    requestMap[400] = HttpRequestRetryTask(this, httpRequestMethod, httpRequest, response, onConnectionFailure, 2)
                    requestMap[409] = HttpRequestRetryTask(this, httpRequestMethod, httpRequest, response, onConnectionFailure, 3)
                    requestMap[412] = HttpRequestRetryTask(this, httpRequestMethod, httpRequest, response, onConnectionFailure, 4)
                    requestMap[403] = HttpRequestRetryTask(this, httpRequestMethod, httpRequest, response, onConnectionFailure, 5)
                }

                ConsentRequestType.CancelForget -> {
                    requestMap[404] = HttpRequestRetryTask(this, httpRequestMethod, httpRequest, response, onConnectionFailure, 8)
                    requestMap[409] = HttpRequestRetryTask(this, httpRequestMethod, httpRequest, response, onConnectionFailure, 1)
                    requestMap[412] = HttpRequestRetryTask(this, httpRequestMethod, httpRequest, response, onConnectionFailure, 0)
                }

                else -> {
                    requestMap[412] = HttpRequestRetryTask(this, httpRequestMethod, httpRequest, response, onConnectionFailure, 7)
                }
            }

            handleResponse(
                httpRequest,
                response,
                onConnectionSuccess,
                onConnectionFailure,
                requestMap,
            )
        }

        // The responses' handlers, each with what its request captured.
        @JvmStatic
        fun invokePayloadInvalid(client: ConsentHttpClient, httpRequestMethod: HttpRequestMethod, httpRequest: HttpRequest, response: HttpResponse, onConnectionFailure: (Failure) -> Unit): Unit = with(client) {
            // Reports INVALID_PAYLOAD and logs the verb, URI and status so the dropped request can
            // be found in the log.
            SdkLogger.error(
                this,
                "❌ Payload invalid, dropping request. $httpRequestMethod request " +
                    "(url ${httpRequest.uri}, status ${response.responseCode}))",
            )
            onConnectionFailure(Failure(FailureType.HTTP_REQUEST_INVALID_PAYLOAD))
        }

        @JvmStatic
        fun invokeForgetBadRequest(client: ConsentHttpClient, httpRequestMethod: HttpRequestMethod, httpRequest: HttpRequest, response: HttpResponse, onConnectionFailure: (Failure) -> Unit): Unit = with(client) {
            // Unlike the other handlers, the Failure here comes from the response body through
            // parseFailure. A Forget 400 can therefore report a specific deletion-type, age-range
            // or country failure, and falls back to INVALID_PAYLOAD when the body does not match.
            val failure = parseFailure(response)
            SdkLogger.error(
                this,
                "❌ Forget user request failed with bad request. $httpRequestMethod request " +
                    "(url ${httpRequest.uri}, status ${response.responseCode}, failure ${failure.code})",
            )
            onConnectionFailure(failure)
        }

        @JvmStatic
        fun invokeForgetAlreadyScheduled(client: ConsentHttpClient, httpRequestMethod: HttpRequestMethod, httpRequest: HttpRequest, response: HttpResponse, onConnectionFailure: (Failure) -> Unit): Unit = with(client) {
            SdkLogger.info(
                this,
                "❓ Forget user request already scheduled. $httpRequestMethod request " +
                    "(url ${httpRequest.uri}, status ${response.responseCode})",
            )
            onConnectionFailure(Failure(FailureType.HTTP_REQUEST_FORGET_ALREADY_SCHEDULED))
        }

        /**
         * Shares invokeForgetAlreadyScheduled's log line and FORGET_ALREADY_SCHEDULED failure, so
         * both of the callers that use them report the same outcome.
         */
        @JvmStatic
        fun invokeForgetAlreadyScheduledConflict(client: ConsentHttpClient, httpRequestMethod: HttpRequestMethod, httpRequest: HttpRequest, response: HttpResponse, onConnectionFailure: (Failure) -> Unit) =
            invokeForgetAlreadyScheduled(client, httpRequestMethod, httpRequest, response, onConnectionFailure)

        @JvmStatic
        fun invokeForgetForbidden(client: ConsentHttpClient, httpRequestMethod: HttpRequestMethod, httpRequest: HttpRequest, response: HttpResponse, onConnectionFailure: (Failure) -> Unit): Unit = with(client) {
            SdkLogger.info(
                this,
                "❌ Forget user request forbidden. $httpRequestMethod request " +
                    "(url ${httpRequest.uri}, status ${response.responseCode})",
            )
            onConnectionFailure(Failure(FailureType.HTTP_REQUEST_FORGET_FORBIDDEN))
        }

        @JvmStatic
        fun invokeCancelForgetUserNotFound(client: ConsentHttpClient, httpRequestMethod: HttpRequestMethod, httpRequest: HttpRequest, response: HttpResponse, onConnectionFailure: (Failure) -> Unit): Unit = with(client) {
            SdkLogger.error(
                this,
                "❌ Cancel forget user request failed, user not found. $httpRequestMethod request " +
                    "(url ${httpRequest.uri}, status ${response.responseCode}))",
            )
            onConnectionFailure(Failure(FailureType.HTTP_REQUEST_FORGET_USER_NOT_FOUND))
        }

        @JvmStatic
        fun invokeCancelForgetDeletionStarted(client: ConsentHttpClient, httpRequestMethod: HttpRequestMethod, httpRequest: HttpRequest, response: HttpResponse, onConnectionFailure: (Failure) -> Unit): Unit = with(client) {
            SdkLogger.error(
                this,
                "❌ Cancel forget user request failed, deletion already started. $httpRequestMethod request " +
                    "(url ${httpRequest.uri}, status ${response.responseCode}))",
            )
            onConnectionFailure(Failure(FailureType.HTTP_REQUEST_FORGET_DELETION_ALREADY_STARTED))
        }

        @JvmStatic
        fun invokeCancelForgetCannotRevoke(client: ConsentHttpClient, httpRequestMethod: HttpRequestMethod, httpRequest: HttpRequest, response: HttpResponse, onConnectionFailure: (Failure) -> Unit): Unit = with(client) {
            SdkLogger.error(
                this,
                "❌ Cancel forget user request failed, user cannot revoke deletion. $httpRequestMethod request " +
                    "(url ${httpRequest.uri}, status ${response.responseCode}))",
            )
            onConnectionFailure(Failure(FailureType.HTTP_REQUEST_FORGET_USER_CANNOT_REVOKE))
        }

        @JvmStatic
        fun invokeConsentAlreadySet(client: ConsentHttpClient, httpRequestMethod: HttpRequestMethod, httpRequest: HttpRequest, response: HttpResponse, onConnectionFailure: (Failure) -> Unit): Unit = with(client) {
            SdkLogger.info(
                this,
                "❓Consent value already set for this user $userId, dropping request. $httpRequestMethod request " +
                    "(url ${httpRequest.uri}, status ${response.responseCode}))",
            )
            onConnectionFailure(Failure(FailureType.HTTP_REQUEST_CONSENT_ALREADY_SET))
        }

        /**
         * Runs handleResponse with no extra map, so only the built-in status table and the success
         * path apply.
         */
        @JvmStatic
        fun invokeForgetDefaultFailure(client: ConsentHttpClient, request: HttpRequest, onConnectionSuccess: (HttpRequest, HttpResponse) -> Unit, onConnectionFailure: (Failure) -> Unit, response: HttpResponse): Unit = with(client) {
            handleResponse(
                request,
                response,
                onConnectionSuccess,
                onConnectionFailure,
            )
        }

        /**
         * Like the default handling, but 400 and 404 go to HttpRequestTask instances built from
         * this client, the request and the failure callback. Other statuses use the built-in
         * table.
         */
        @JvmStatic
        fun invokeDeleteBadRequest(client: ConsentHttpClient, httpRequest: HttpRequest, onConnectionSuccess: (HttpRequest, HttpResponse) -> Unit, onConnectionFailure: (Failure) -> Unit, response: HttpResponse): Unit = with(client) {
            handleResponse(
                httpRequest,
                response,
                onConnectionSuccess,
                onConnectionFailure,
                mapOf(
                    400 to HttpRequestTask(this, httpRequest, onConnectionFailure, 0),
                    404 to HttpRequestTask(this, httpRequest, onConnectionFailure, 1),
                ),
            )
        }

        /**
         * Same log message and failure as the 400 handler in fetchConsentStatus, in a form that
         * takes the request instead of capturing it.
         */
        @JvmStatic
        fun invokeMissingCountryGet(client: ConsentHttpClient, httpRequest: HttpRequest, onConnectionFailure: (Failure) -> Unit): Unit = with(client) {
            SdkLogger.error(this, "Missing country for GET request (url ${httpRequest.uri})")
            onConnectionFailure(Failure(FailureType.HTTP_REQUEST_COUNTRY_MISSING))
        }

        /**
         * Logged at info level, not as an error, and reported as FORGET_NOT_SCHEDULED.
         */
        @JvmStatic
        fun invokeDeletionInfoNotFound(client: ConsentHttpClient, httpRequest: HttpRequest, onConnectionFailure: (Failure) -> Unit): Unit = with(client) {
            SdkLogger.info(this, "Deletion info not found for GET request (url ${httpRequest.uri})")
            onConnectionFailure(Failure(FailureType.HTTP_REQUEST_FORGET_NOT_SCHEDULED))
        }

        /**
         * Header names sent with requests. logRequest matches APIKEY_HEADER case-insensitively
         * when masking, so the casing a header is stored in does not matter for masking.
         */
        private const val VIEWERCOUNTRY_HEADER = "CloudFront-Viewer-Country"
        private const val APIKEY_HEADER = "x-api-key"

        private const val CONSENT_V4_PATH = "v4.0/consent"

        private const val USER_PATH = "v1.0/user"

        /**
         * Built from USER_PATH at compile time: "v1.0/user" + "/delete" gives "v1.0/user/delete",
         * which is used by both Forget and fetchDeletionStatus.
         */
        private const val USER_DELETE_PATH = "$USER_PATH/delete"

        private const val PENDING_DELETE_SEGMENT = "pending_delete"

        private const val LOCATION_PARAM = "location"

        private const val CONSENT_PATH = "v1.0/consent"

        private const val CONSENT_STORE_PATH = "v1.0/consent_store"
        private const val TA_SEGMENT = "ta"
        private const val TCF_SEGMENT = "tcf"

        /**
         * Public, because it is the default path of fetchEndpoint. Unlike the other paths, it ends
         * in a slash.
         */
        const val FEATURE_RESTRICTIONS_PATH = "v2.1/feature_restrictions/"

        private const val PLATFORM_PARAM = "platform"

        /**
         * Companion properties are shared by every ConsentHttpClient in the process. Setting them
         * affects all requests built afterwards, and null leaves the matching header out.
         */
        var forwardedForAddress: String? = null
        var viewerAddress: String? = null

        /**
         * Every body and platform query parameter built here names Android. No other platform is
         * ever sent.
         */
        private val platform = Platform.Android

        /**
         * Adds X-Forwarded-For and CloudFront-Viewer-Address only when the matching property is
         * not null. An empty string is still sent as a header value.
         */
        fun addClientHeaders(headers: HttpHeader) {
            forwardedForAddress?.let {
                headers.addHeader("X-Forwarded-For", it)
            }

            viewerAddress?.let {
                headers.addHeader("CloudFront-Viewer-Address", it)
            }
        }
    }
}
