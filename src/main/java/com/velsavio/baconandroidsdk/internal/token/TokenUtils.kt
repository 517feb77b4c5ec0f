/*
 * Declares an empty internal class with no members or behaviour.
 */
package com.velsavio.baconandroidsdk.internal.token

internal class TokenUtils
