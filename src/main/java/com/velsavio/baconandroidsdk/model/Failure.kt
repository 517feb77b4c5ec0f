/*
 * Listeners get one Failure class for every error. The constructor fixes code from the chosen
 * FailureType and keeps either the given message or the type's default. The companion's factories
 * build detailed messages that start with the type's text and add the source detail after a colon,
 * so every message of one type begins the same way.
 */
package com.velsavio.baconandroidsdk.model

import com.google.android.ump.FormError
import com.velsavio.oneringandroid.network.HttpResponse

/**
 * An error reported to the SDK's listeners: a [FailureType] with its numeric code and a message.
 */
class Failure @JvmOverloads constructor(
    val type: FailureType,
    message: String? = null,
) {
    /**
     * Always taken from the type, so two failures of one type never differ in code.
     */
    val code: Int = type.code
    /**
     * Only null falls back to the type's text. Any string passed in is kept as it is.
     */
    val message: String = message ?: type.message

    /**
     * The type name is left out because the code identifies it, for example Failure(code=213,
     * message=No consent was found for this user).
     */
    override fun toString(): String = "Failure(code=$code, message=$message)"

    /**
     * Codes are grouped by hundreds: 1xx configuration, 2xx HTTP, 3xx consent, 4xx UMP form, 5xx
     * age gating, 6xx user deletion and 7xx feature restrictions. Each code is unique, and
     * listeners read code, so changing one changes what they receive.
     */
    enum class FailureType(val code: Int, val message: String) {
        CONFIG_TOKEN_MISSING(100, "The token configuration is missing"),
        CONFIG_USER_ID_EMPTY(101, "The user id is empty"),
        CONFIG_ENDPOINT_URL_EMPTY(102, "The endpoint url is empty"),
        CONFIG_TOKEN_GEN_MISSING(103, "The offline token generator configuration is missing"),
        CONFIG_TOKEN_GEN_KEY_MISSING(104, "The offline token key is missing"),
        CONFIG_TOKEN_GEN_GAME_ID_MISSING(105, "The offline game id is missing"),
        CONFIG_TOKEN_GEN_INVALID_EXPIRATION(106, "The offline token expiration time is invalid"),

        /**
         * Within HTTP, 200 to 203 come from the client itself, 210 to 228 from requests the server
         * rejected, and 230 and 231 from status codes the caller treats as errors.
         */
        HTTP_CLIENT_EXCEPTION(200, "The HTTP client threw an exception"),
        HTTP_CLIENT_UNKNOWN_ERROR(201, "The HTTP client failed with no status and no exception"),
        HTTP_CLIENT_MISSING_RESPONSE_BODY(202, "The HTTP response has no body"),
        HTTP_CLIENT_DESERIALIZATION_ERROR(203, "The HTTP response body could not be read"),
        HTTP_REQUEST_INVALID_TOKEN(210, "The request token is invalid"),
        HTTP_REQUEST_INVALID_PAYLOAD(211, "The request payload is invalid"),
        HTTP_REQUEST_INVALID_CONTENT_TYPE(212, "The request content type is invalid"),
        HTTP_REQUEST_CONSENT_NOT_FOUND(213, "No consent was found for this user"),
        HTTP_REQUEST_CONSENT_ALREADY_SET(214, "The consent value is already set"),
        HTTP_REQUEST_COUNTRY_MISSING(215, "The country is missing"),
        HTTP_REQUEST_FORGET_ALREADY_SCHEDULED(220, "The user deletion is already scheduled"),
        HTTP_REQUEST_FORGET_NOT_SCHEDULED(221, "No user deletion is scheduled"),
        HTTP_REQUEST_FORGET_FORBIDDEN(222, "The user deletion is forbidden"),
        HTTP_REQUEST_FORGET_USER_NOT_FOUND(223, "The user was not found"),
        HTTP_REQUEST_FORGET_DELETION_ALREADY_STARTED(224, "The user deletion has already started"),
        HTTP_REQUEST_FORGET_USER_CANNOT_REVOKE(225, "The user cannot revoke the deletion"),
        HTTP_REQUEST_FORGET_MISSING_DELETION_TYPE(226, "The deletion type is missing"),
        HTTP_REQUEST_FORGET_INVALID_DELETION_TYPE(227, "The deletion type is invalid"),
        HTTP_REQUEST_FORGET_INVALID_AGE_RANGE(228, "The age range is invalid"),
        HTTP_RESPONSE_SERVER_ERROR(230, "The server answered with an error"),
        HTTP_RESPONSE_UNEXPECTED_CODE(231, "The server answered with an unexpected status"),

        CONSENT_NOT_INITIALIZED(300, "Consent is not set up"),
        CONSENT_CANNOT_BE_CHANGED(301, "This consent cannot be changed"),
        CONSENT_UI_INVALID_STATE(302, "The consent form cannot be shown in this state"),

        UMP_CONSENT_INFO_UPDATE_FORM_UNAVAILABLE(400, "The consent information update failed"),
        UMP_CONSENT_FORM_LOAD_FAILURE(401, "The consent form failed to load"),
        UMP_CONSENT_FORM_SHOW_FAILURE(402, "The consent form failed to show"),

        AGE_ASSESSMENT_NOT_INITIALIZED(500, "Age gating is not set up"),
        AGE_REQUEST_FAILED(501, "The age request failed"),
        AGE_API_NOT_AVAILABLE(502, "The age signals API is not available"),
        AGE_STORE_UNAVAILABLE(503, "The store is not available"),
        AGE_NETWORK_ERROR(504, "The age signals request had a network error"),
        AGE_EXTERNAL_ANSWER_NOT_PENDING(505, "No age answer is pending"),
        AGE_EXTERNAL_INVALID_ANSWER(506, "The age answer is invalid"),
        AGE_INVALID_GATES(507, "The age gates are invalid"),
        AGE_SELF_DECLARATION_FORBIDDEN_IN_REGION(508, "Age self declaration is not allowed in this region"),
        AGE_FEATURE_RESTRICTIONS_REQUEST_FAILED(509, "The feature restrictions request failed"),

        USER_DELETION_NOT_INITIALIZED(600, "User deletion is not set up"),
        FEATURE_RESTRICTIONS_NOT_INITIALIZED(700, "Feature restrictions are not set up"),
    }

    companion object {
        /**
         * Appends the FormError's code and message. For example, UMP_CONSENT_FORM_LOAD_FAILURE
         * with error code 2 and message x gives "The consent form failed to load: 2 x".
         */
        fun fromUMPError(type: FailureType, error: FormError): Failure =
            Failure(type, "${type.message}: ${error.errorCode} ${error.message}")

        /** Age signals error codes: -1 API not available, -2 store not found, -3 network error. */
        fun fromAgeSignalsError(errorCode: Int?, message: String?): Failure {
            // A null code falls to the else branch, like any code outside -1 to -3, and gives
            // AGE_REQUEST_FAILED.
            val type = when (errorCode) {
                -1 -> FailureType.AGE_API_NOT_AVAILABLE
                -2 -> FailureType.AGE_STORE_UNAVAILABLE
                -3 -> FailureType.AGE_NETWORK_ERROR
                else -> FailureType.AGE_REQUEST_FAILED
            }
            // A null message leaves the type's text alone. Otherwise it is appended, so (-3,
            // "timeout") gives "The age signals request had a network error: timeout".
            return Failure(type, message?.let { "${type.message}: $it" })
        }

        /**
         * When the response has no exception, or the exception has no message, the string template
         * writes the text null, so the message ends in ": null".
         */
        fun fromHttpException(response: HttpResponse): Failure =
            Failure(FailureType.HTTP_CLIENT_EXCEPTION, "${FailureType.HTTP_CLIENT_EXCEPTION.message}: ${response.exception?.message}")

        /**
         * The status follows the text, so 503 gives "The server answered with an error: 503".
         */
        fun fromHttpResponseWithServerError(code: Int): Failure =
            Failure(FailureType.HTTP_RESPONSE_SERVER_ERROR, "${FailureType.HTTP_RESPONSE_SERVER_ERROR.message}: $code")

        fun fromHttpResponseWithUnexpectedCode(code: Int): Failure =
            Failure(FailureType.HTTP_RESPONSE_UNEXPECTED_CODE, "${FailureType.HTTP_RESPONSE_UNEXPECTED_CODE.message}: $code")

        /**
         * As in the HTTP exception case, a null exception message shows up as the text null.
         */
        fun fromHttpResponseDeserialization(exception: Exception): Failure =
            Failure(FailureType.HTTP_CLIENT_DESERIALIZATION_ERROR, "${FailureType.HTTP_CLIENT_DESERIALIZATION_ERROR.message}: ${exception.message}")
    }
}
