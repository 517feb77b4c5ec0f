/*
 * Each constant holds a fixed prerequisite and concurrency flag, plus two volatile flags for setup
 * and execution state. Enum constants are process-wide singletons, so every caller shares these
 * flags. Prerequisites go one level deep, always to a constant whose own prerequisite is null, and
 * only DATA and SET_USER_ANSWER allow concurrent calls.
 */
package com.velsavio.baconandroidsdk.internal.api

/**
 * The SDK's public operations as [ApiCoordinator] runs them: each knows the setup operation that
 * must have finished before it runs, whether its setup is done and whether it is running.
 */
enum class ApiOperation(
    private val prerequisite: ApiOperation?,
    private val concurrentCalls: Boolean = false,
) {
    // Setup operations: no prerequisite.
    SETUP(null),
    CONSENT_SETUP(null),
    AGE_GATING_SETUP(null),
    AGE_ASSESSMENT_SETUP(null),
    FEATURE_RESTRICTIONS_SETUP(null),
    USER_DELETION(null),
    USER_DELETION_SETUP(null),

    // Consent, after SETUP.
    DATA(SETUP, concurrentCalls = true),
    REQUEST(SETUP),
    MANAGE(SETUP),
    SET_USER_ANSWER(SETUP, concurrentCalls = true),

    // Age gating, after AGE_GATING_SETUP.
    AGE_ASSESSMENT(AGE_GATING_SETUP),
    SHOW_AGE_GATING(AGE_GATING_SETUP),
    AGE_SET_USER_ANSWER(AGE_GATING_SETUP),

    // Feature restrictions, after FEATURE_RESTRICTIONS_SETUP.
    FEATURE_RESTRICTIONS(FEATURE_RESTRICTIONS_SETUP),

    // User deletion, after USER_DELETION.
    FETCH_FORGET_STATUS(USER_DELETION),
    FORGET_USER(USER_DELETION),
    CANCEL_FORGET_USER(USER_DELETION),
    SHOW_ACCOUNT_DELETION_FORM_IF_REQUIRED(USER_DELETION);

    /**
     * Volatile gives visibility across threads, not atomicity, so a caller that checks a flag and
     * then sets it needs its own lock.
     */
    @Volatile
    private var setupDone = false

    @Volatile
    private var executing = false

    fun getPrerequisite(): ApiOperation? = prerequisite

    fun allowsConcurrentCalls(): Boolean = concurrentCalls

    fun isSetupDone(): Boolean = setupDone

    fun setSetupDone(done: Boolean) {
        setupDone = done
    }

    fun isExecuting(): Boolean = executing

    fun setExecuting(running: Boolean) {
        executing = running
    }
}
