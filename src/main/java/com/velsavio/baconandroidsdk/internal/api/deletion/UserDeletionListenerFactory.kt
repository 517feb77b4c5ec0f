/*
 * Names the ListenerFactory whose input and output types are both UserDeletionListener, as taken
 * by UserDeletionApi.
 */
package com.velsavio.baconandroidsdk.internal.api.deletion

import com.velsavio.baconandroidsdk.api.UserDeletionListener
import com.velsavio.baconandroidsdk.internal.api.ListenerFactory

internal interface UserDeletionListenerFactory :
    ListenerFactory<UserDeletionListener, UserDeletionListener>
