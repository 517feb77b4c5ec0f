/*
 * The outcomes of an accepted deletion request, each with an integer code.
 */
package com.velsavio.baconandroidsdk.model.forget

/**
 * The outcome of a deletion request that the server accepted.
 */
enum class ForgetUserResult(val code: Int) {
    Success(0),
    AlreadyScheduled(1),
}
