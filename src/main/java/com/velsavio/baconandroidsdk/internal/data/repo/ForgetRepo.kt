/*
 * Tracks one user's deletion-request status inside a shared map keyed by user ID and persisted
 * through a CachedRepo. Each write reads the map back from storage, changes only this user's entry
 * and saves the whole map, so the entries of other users are kept. Deadlines come from an
 * injectable clock in epoch seconds.
 */
package com.velsavio.baconandroidsdk.internal.data.repo

import com.velsavio.baconandroidsdk.internal.data.dao.RequestedDeletionCache
import com.velsavio.baconandroidsdk.internal.data.model.RequestedDeletionCacheEntry
import com.velsavio.baconandroidsdk.internal.storage.FileCache2
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import com.velsavio.baconandroidsdk.model.forget.ForgetState
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus

/**
 * Per-user cached view of deletion ("forget me") status.
 */
internal class ForgetRepo(
    private val userId: String,
    fileManager: FileCache2,
    private val currentTimeEpochSeconds: () -> Long = { System.currentTimeMillis() / 1000 },
) {

    // The in-memory copy in CachedRepo is written but never read here, because every lookup goes
    // through loadFromDao.
    private val entries: CachedRepo<HashMap<String, RequestedDeletionCacheEntry>> =
        CachedRepo(
            dao = RequestedDeletionCache(fileManager),
            uninitializedDataSupplier = { hashMapOf() },
        )

    // These are the offsets added to the request time: seven days for user-requested and manual
    // requests, and thirty days for under-age ones.
    private fun DeletionRequestType.deadlineSeconds(): Long =
        when (this) {
            DeletionRequestType.UserRequested -> WEEK_SECONDS
            DeletionRequestType.UnderAge -> MONTH_SECONDS
            DeletionRequestType.Manual -> WEEK_SECONDS
        }

    // Processing is cached as Pending
    private fun ForgetState.cacheState(): ForgetState = when (this) {
        ForgetState.Pending, ForgetState.Processing -> ForgetState.Pending
        ForgetState.Deleted -> ForgetState.Deleted
    }

    private fun saveEntry(entry: RequestedDeletionCacheEntry) {
        val updated = entries.loadFromDao()
        updated[userId] = entry
        entries.save(updated)
    }

    fun updateStatus(status: ForgetUserStatus) {
        // Falls back to the type of the existing entry, and when neither type is known the update
        // is dropped.
        val entryType = status.deletionType ?: getEntry()?.deletionType ?: return
        saveEntry(
            RequestedDeletionCacheEntry(
                deletionType = entryType,
                deadlineEpochSeconds = status.deadlineEpochSeconds,
                state = status.state.cacheState(),
            )
        )
    }

    fun requestDeletion(deletionType: DeletionRequestType) {
        // For example, a UserRequested request made at 1,000,000 seconds gets a deadline of
        // 1,000,000 + 604,800 = 1,604,800.
        saveEntry(
            RequestedDeletionCacheEntry(
                deletionType = deletionType,
                deadlineEpochSeconds = currentTimeEpochSeconds() + deletionType.deadlineSeconds(),
                state = ForgetState.Pending,
            )
        )
    }

    fun clearEntry() {
        val updated = entries.loadFromDao()
        // Skips the save when no entry exists, so clearing twice writes nothing.
        if (!updated.containsKey(userId)) return
        updated.remove(userId)
        entries.save(updated)
    }

    fun getEntry(): RequestedDeletionCacheEntry? =
        entries.loadFromDao()[userId]

    fun getStatus(): ForgetUserStatus? {
        val entry = getEntry()
        return if (entry != null) {
            ForgetUserStatus(
                state = entry.state,
                deadlineEpochSeconds = entry.deadlineEpochSeconds,
                deletionType = entry.deletionType,
            )
        } else {
            null
        }
    }

    private companion object {
        /**
         * These come to 604,800 and 2,592,000 seconds.
         */
        const val WEEK_SECONDS = 7L * 24L * 60L * 60L
        const val MONTH_SECONDS = 30L * 24L * 60L * 60L
    }
}
