package com.moloco.sdk.acm.db

/** A stored metrics event (short name a): its row id, name, time, type, value and tags. */
data class a(
    @JvmField val a: Long,
    @JvmField val name: String?,
    @JvmField val timestamp: Long,
    @JvmField val eventType: b,
    @JvmField val data: Long?,
    @JvmField val tags: List<String>,
)
