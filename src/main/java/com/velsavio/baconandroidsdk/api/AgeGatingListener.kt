/*
 * Callbacks the game implements. Two deliver AgeGatingData, three deliver a Failure (split by
 * whether it concerns the age answer or the assessment, and whether it is recoverable), and one
 * takes no argument.
 */
package com.velsavio.baconandroidsdk.api

import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.AgeGatingData

/**
 * The game's listener for age gating: the assessment result, a user who must be blocked, and
 * failures. [onAgeGatingExternally] asks the game to show its own age form.
 */
interface AgeGatingListener {
    fun onAgeGatingDataAvailable(data: AgeGatingData)

    fun onUserMustBeBlockedDueToAge(data: AgeGatingData)

    fun onSetUserAgeAnswerFailure(error: Failure)

    fun onAgeAssessmentFailed(error: Failure)

    fun onAgeAssessmentRecoverableFailure(error: Failure)

    fun onAgeGatingExternally()
}
