package com.moloco.sdk.acm.db

import unnamed.RoomStore

/** The events table's access (short name f) over its database (a). */
class f(@JvmField val a: RoomStore)
