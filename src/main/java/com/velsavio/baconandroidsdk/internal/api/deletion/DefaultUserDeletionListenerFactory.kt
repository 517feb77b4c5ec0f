/*
 * Wraps whatever UserDeletionListener the caller supplies, null included, in a
 * UserDeletionListenerDispatcher and returns that dispatcher as the listener.
 */
package com.velsavio.baconandroidsdk.internal.api.deletion

import com.velsavio.baconandroidsdk.api.UserDeletionListener

internal class DefaultUserDeletionListenerFactory : UserDeletionListenerFactory {

    override fun create(userDeletionListener: UserDeletionListener?): UserDeletionListener =
        UserDeletionListenerDispatcher(userDeletionListener)

}
