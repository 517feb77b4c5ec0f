/*
 * Binds the deletion listener types to ListenerHolder, defaulting to the factory that wraps each
 * listener in a UserDeletionListenerDispatcher.
 */
package com.velsavio.baconandroidsdk.internal.api.deletion

import com.velsavio.baconandroidsdk.api.UserDeletionListener
import com.velsavio.baconandroidsdk.internal.api.ListenerHolder

internal class UserDeletionApi(
    factory: UserDeletionListenerFactory = DefaultUserDeletionListenerFactory()
) :
    ListenerHolder<UserDeletionListener, UserDeletionListener>(factory)
