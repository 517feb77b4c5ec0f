/*
 * Holds fixed log texts for the SDK, each carried as a format string in message. The SdkLogger
 * functions take one of these constants plus arguments and pass them through String.format, so
 * every %s needs one argument, filled in order. Most entries come in START and END sets for the
 * setup, reset, consent update, form load, present and manage flows, plus single entries for state
 * machine and activity checks.
 */
package com.velsavio.baconandroidsdk.internal.log

enum class LogMessage(val message: String) {

    /**
     * This entry has no placeholders, so any arguments passed with it are ignored by
     * String.format.
     */
    STATE_MACHINE_INVALID_CALL_BEFORE_SETUP(
        "[BaconSDK::StateMachine] Invalid API call called before setup."
    ),

    STATE_MACHINE_CONCURRENT_CALL(
        "[BaconSDK::StateMachine] Concurrent API call called."
    ),

    ACTIVITY_HANDLER_INVALID_ACTIVITY(
        "[BaconSDK::ActivityHandler] Activity is not valid, failing..."
    ),

    /**
     * The one %s takes the argument's toString, so passing "EEA" gives "Setting test device
     * geography: EEA...".
     */
    UMP_DEBUG_SETTINGS_SET_TEST_DEVICE_GEOGRAPHY_START(
        "[BaconSDK::UMPDebugSettings] Setting test device geography: %s..."
    ),
    UMP_DEBUG_SETTINGS_SET_TEST_DEVICE_GEOGRAPHY_END(
        "[BaconSDK::UMPDebugSettings] Setting test device geography complete."
    ),

    /**
     * A list passed as the single argument prints in its toString form, for example "[abc, def]".
     */
    UMP_DEBUG_SETTINGS_SET_TEST_DEVICE_ADVERTISING_IDS_START(
        "[BaconSDK::UMPDebugSettings] Setting test device advertising identifiers: %s..."
    ),
    UMP_DEBUG_SETTINGS_SET_TEST_DEVICE_ADVERTISING_IDS_END(
        "[BaconSDK::UMPDebugSettings] Setting test device identifiers complete."
    ),

    UMP_IMPL_CONSENT_MODE(
        "[BaconSDK::UmpImpl] Consent Mode: %s"
    ),

    /**
     * Reset has only START and END entries, with no separate failure entry.
     */
    UMP_FLOW_RESET_START(
        "[BaconSDK::UmpFlow] Resetting API..."
    ),
    UMP_FLOW_RESET_END(
        "[BaconSDK::UmpFlow] Resetting API complete."
    ),

    UMP_FLOW_SETUP_START(
        "[BaconSDK::UmpFlow] Setting up Bacon SDK..."
    ),
    UMP_FLOW_SETUP_END_SUCCESS(
        "[BaconSDK::UmpFlow] Successfully setup Bacon SDK."
    ),
    UMP_FLOW_SETUP_END_FAILURE(
        "[BaconSDK::UmpFlow] Failed setting up Bacon SDK."
    ),

    UMP_FLOW_UMP_CONSENT_UPDATE_START(
        "[BaconSDK::UmpFlow] Requesting UMP consent info update..."
    ),
    UMP_FLOW_UMP_CONSENT_UPDATE_END_SUCCESS(
        "[BaconSDK::UmpFlow] Successfully requested UMP consent update."
    ),
    /**
     * This entry takes two arguments, code then message: error(this entry, "3", "timeout") yields
     * "... UMP error code: 3, UMP error message: timeout". Passing only one argument makes
     * String.format throw MissingFormatArgumentException.
     */
    UMP_FLOW_UMP_CONSENT_UPDATE_END_FAILURE(
        "[BaconSDK::UmpFlow] Failed requesting UMP consent update. UMP error code: %s, UMP error message: %s"
    ),

    UMP_FLOW_UMP_CONSENT_FORM_LOAD_START(
        "[BaconSDK::UmpFlow] Loading UMP consent form..."
    ),
    UMP_FLOW_UMP_CONSENT_FORM_LOAD_END_SUCCESS(
        "[BaconSDK::UmpFlow] Successfully loaded UMP consent form."
    ),
    UMP_FLOW_UMP_CONSENT_FORM_LOAD_END_FAILURE(
        "[BaconSDK::UmpFlow] Failed loading UMP consent form. UMP error code: %s, UMP error message: %s"
    ),
    /**
     * This is a single outcome entry with no START, taking no arguments.
     */
    UMP_FLOW_UMP_CONSENT_FORM_LOAD_AND_SHOW_NOT_REQUIRED(
        "[BaconSDK::UmpFlow] UMP Consent form is not required or obtained, not presenting presenting UMP consent form."
    ),
    UMP_FLOW_UMP_CONSENT_FORM_LOAD_AND_SHOW_REQUIRED_START(
        "[BaconSDK::UmpFlow] UMP Consent form is required, presenting if needed..."
    ),
    UMP_FLOW_UMP_CONSENT_FORM_LOAD_AND_SHOW_REQUIRED_END_SUCCESS(
        "[BaconSDK::UmpFlow] Successfully loaded and presented UMP consent form if required."
    ),
    /**
     * This entry uses the same two-argument shape, code then message, as the other END_FAILURE
     * entries.
     */
    UMP_FLOW_UMP_CONSENT_FORM_LOAD_AND_SHOW_REQUIRED_END_FAILURE(
        "[BaconSDK::UmpFlow] Failed loading and present UMP consent form if required. UMP error code: %s, UMP error message: %s"
    ),

    UMP_FLOW_UMP_CONSENT_FORM_PRESENT_START(
        "[BaconSDK::UmpFlow] Presenting UMP consent form..."
    ),
    UMP_FLOW_UMP_CONSENT_FORM_PRESENT_END_SUCCESS(
        "[BaconSDK::UmpFlow] Successfully presented UMP consent form."
    ),
    UMP_FLOW_UMP_CONSENT_FORM_PRESENT_END_FAILURE(
        "[BaconSDK::UmpFlow] Failed presenting UMP consent form. UMP error code: %s, UMP error message: %s"
    ),

    UMP_FLOW_UMP_CONSENT_FORM_MANAGE_START(
        "[BaconSDK::UmpFlow] Managing UMP consent form, since UMP consent form was presented before..."
    ),
    UMP_FLOW_UMP_CONSENT_FORM_MANAGE_END_SUCCESS(
        "[BaconSDK::UmpFlow] Successfully managed UMP consent form."
    ),
    /**
     * This entry also takes two arguments, and a missing one throws during formatting, not when
     * logging.
     */
    UMP_FLOW_UMP_CONSENT_FORM_MANAGE_END_FAILURE(
        "[BaconSDK::UmpFlow] Failed managing UMP consent form. UMP error code: %s, UMP error message: %s"
    )
}
