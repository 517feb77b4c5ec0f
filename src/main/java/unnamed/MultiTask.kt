/*
 * Puts nine deferred actions behind one Function0, chosen by kind, with three untyped arguments
 * that each branch casts to the types it needs. Kind 0 composes a content block under a reuse
 * context and restores the composer's state afterwards. Kind 1 prunes frequency-cap stores using
 * an endpoint response. Kind 2 joins two lists of group entries. Kind 3 records worker progress in
 * the work database. Kinds 4 to 7 forward to static helpers, and any other kind builds a list of
 * ILRD providers.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.google.protobuf.Internal
import com.velsavio.baconandroidsdk.api.UserDeletionListener
import com.velsavio.baconandroidsdk.internal.api.ForgetUserController
import com.velsavio.baconandroidsdk.internal.forget.ForgetDialogs
import com.velsavio.baconandroidsdk.internal.forget.UnderageDeletionCanceller
import com.velsavio.baconandroidsdk.internal.http.ConsentHttpClient
import com.velsavio.baconandroidsdk.internal.model.request.DeletionAgeRange
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import com.velsavio.madsandroidsdk.base.adHandler.RewardedVideosAdHandler
import com.moloco.sdk.internal.MolocoLogger
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

class MultiTask(val arg1: Any?, val arg2: Any?, val arg3: Any?, val kind: Int) : Function0<Any?> {

  /**
   * The marker argument is not stored; this constructor only fixes kind to 0, so invoke takes the
   * compose branch.
   */
  constructor(c2: Composer, value: ReuseContext, content: ContentBlock, marker: CompositionMarker) :
    this(c2, value, content, 0)

  /**
   * A mismatch between kind and the argument types fails with a ClassCastException inside the
   * chosen branch.
   */
  override fun invoke(): Any? = when (kind) {
      0 -> {
        val c2: Composer = arg1 as Composer
        val value: ReuseContext = arg2 as ReuseContext
        val content: ContentBlock = arg3 as ContentBlock
        val reuseState: ReuseState = c2.reuseState
        val previousContext = reuseState.context
        // The nested try/finally blocks restore the state in reverse order, even when doCompose
        // throws.
        try {
            reuseState.context = value
            // Save the composer's content and stacks before composing the new content
            val previousContent = c2.content
            val previousIndexStack = c2.indexStack
            val previousPending = c2.pending
            // The new content starts with empty stacks; the saved stacks come back in the inner
            // finally.
            c2.indexStack = null
            c2.pending = null
            try {
                c2.content = content
                val previousReusing: Boolean = reuseState.reusing
                try {
                    // Reusing is switched off only for this composition; the previous flag is
                    // restored afterwards.
                    reuseState.reusing = false
                    c2.doCompose(null, null)
                } finally {
                    reuseState.reusing = previousReusing
                }
            } finally {
                // Restore the saved content and stacks after finishing
                c2.content = previousContent
                c2.indexStack = previousIndexStack
                c2.pending = previousPending
            }
        } finally {
            reuseState.context = previousContext
        }
        Unit
      }

      1 -> {
        val registry: StoreRegistry = arg1 as StoreRegistry
        val response: EndpointResponse = arg2 as EndpointResponse
        val ep: EndpointId = arg3 as EndpointId
        val body: JSONObject? = response.body
        if (body != null) {
            // Every store is visited, but a store is changed only when the response came from
            // ENDPOINT_A1.
            val frequencyCaps: ArrayList<FrequencyCapStore> = registry.stores as ArrayList<FrequencyCapStore>
            for (frequencyCap: FrequencyCapStore in frequencyCaps) {
                if (ep == EndpointId.ENDPOINT_A1) {
                    var mutatedLocalStringIds = false
                    val list: JSONArray? = body.optJSONArray("inapps_eval")
                    if (list != null) {
                        for (i: Int in 0 until list.length()) {
                            val optLong: Long = list.optLong(i)
                            // optLong gives 0 for entries that are not numbers, so those entries
                            // are skipped.
                            if (optLong == 0L) continue
                            frequencyCap.evaluatedIds.remove(optLong)
                            // The flag is set for each nonzero id, even when the store held no
                            // such id, so onEvaluatedChanged runs whenever any nonzero id is
                            // present.
                            mutatedLocalStringIds = true
                        }
                    }
                    if (mutatedLocalStringIds) {
                        frequencyCap.onEvaluatedChanged()
                    }
                    // The flag is reset so that the suppressed pass reports its own changes.
                    mutatedLocalStringIds = false
                    val suppressed: JSONArray? = body.optJSONArray("inapps_suppressed")
                    if (suppressed != null) {
                        // The explicit iterator is used so that entries can be removed during the
                        // traversal.
                        val stringIterator = frequencyCap.suppressedInApps.iterator()
                        while (stringIterator.hasNext()) {
                            // Entries without a string wzrk_id are kept.
                            val id = (stringIterator.next() as Map<String?, Any?>)["wzrk_id"] as? String
                            // The match tests whether the id text occurs anywhere in the array's
                            // JSON text, not entry by entry.
                            if (id != null && suppressed.toString().contains(id)) {
                                stringIterator.remove()
                                mutatedLocalStringIds = true
                            }
                        }
                    }
                    if (mutatedLocalStringIds) {
                        frequencyCap.onSuppressedChanged()
                    }
                }
            }
        }
        Unit
      }

      2 -> {
        val inputBuffer: GroupAnchor? = arg1 as GroupAnchor?
        val outputStartOffset: GroupWriter = arg2 as GroupWriter
        val filter: GroupSource = arg3 as GroupSource
        if (inputBuffer != null) {
            // The writer moves forward to the anchor. For example, an anchor at index 7 with
            // currentGroup 3 gives advanceBy(4).
            outputStartOffset.advanceBy(outputStartOffset.anchorIndex(inputBuffer) - outputStartOffset.currentGroup)
        }
        val matchingRules: List<GroupEntry> = GroupPaths.collect(outputStartOffset, null, outputStartOffset.currentGroup, null)
        // The index of the last collected entry seeds the second list; it is null when nothing was
        // collected.
        val userAgent: GroupEntry? = matchingRules.lastOrNull()
        val versionId: Int? = userAgent?.index
        var columnValues: List<GroupEntry> = filter.entriesFrom(versionId)
        // The head of the second list is replaced by an entry holding only versionId, so [a, b, c]
        // becomes [(null, versionId), b, c].
        if (versionId != null && columnValues.isNotEmpty()) {
            val classNameList: List<GroupEntry> = columnValues.drop(1)
            columnValues = listOf(GroupEntry(null, versionId)) + classNameList
        }
        // The writer-side entries come first in the combined result.
        matchingRules + columnValues
      }

      3 -> {
        val updateProgressInBackgroundTask: ProgressUpdater = arg1 as ProgressUpdater
        val id: UUID = arg2 as UUID
        val progress: ProgressData = arg3 as ProgressData
        val workSating: String = id.toString()
        val eventLogger: EventLogger = EventLogger.get()
        val label: String = ProgressUpdater.TAG
        eventLogger.debug(label, "Updating progress for " + id + " (" + progress + ')')
        val localDatabase: WorkDatabase = updateProgressInBackgroundTask.workDatabase
        // c, o and j bracket the work: o runs only after the record was handled without an error,
        // and j runs on both the error path and the normal path.
        localDatabase.c()
        try {
            val workProgress: WorkRecord? = localDatabase.v().findById(workSating)
            if (workProgress == null) {
                // This is thrown when no record matches the id; the catch below logs it and
                // rethrows it.
                throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
            } else {
                // Only a record whose state equals 2 gets a progress entry; any other record is
                // logged and skipped.
                if (workProgress.state == 2) {
                    val data: ProgressEntry = ProgressEntry(workSating, progress)
                    val workProgressDao: ProgressDao = localDatabase.u()
                    val db: BaseDatabase = workProgressDao.database as WorkDatabase_Impl
                    // The insert is bracketed the same way on the DAO's own database, and j runs
                    // in the finally block.
                    db.b()
                    db.c()
                    try {
                        (workProgressDao.insertAdapter as EntityInserter).insert(data)
                        db.o()
                    } finally {
                        db.j()
                    }
                } else {
                    EventLogger.get().warning(label, "Ignoring setProgressAsync(...). WorkSpec ($workSating) is not in a RUNNING state.");
                }
                localDatabase.o()
            }
        } catch (e: Throwable) {
            try {
                EventLogger.get().error(label, "Error updating Worker progress", e)
                throw e
            } finally {
                localDatabase.j()
            }
        }
        // This is reached only on the normal path, because the catch always rethrows, so j runs
        // once either way.
        localDatabase.j()
        null
      }

      // Kinds 4 to 7 only cast the three arguments, pass them to a static helper and return its
      // result.
      4 -> ForgetDialogs.showStatusDialog(arg1 as Activity, arg2 as ForgetUserStatus, arg3 as Function0<Unit>)

      5 -> UnderageDeletionCanceller.cancelDeletion(arg1 as DeletionAgeRange, arg2 as ForgetUserController, arg3 as UserDeletionListener)

      6 -> ConsentHttpClient.requestInBackground(arg1 as ConsentHttpClient, arg2 as URI, arg3 as Function1<String?, Unit>)

      7 -> RewardedVideosAdHandler.notifyAdRewarded(arg1 as MediationAdInfo, arg2 as Reward, arg3 as String)

      else -> {
        // Every kind outside 0 to 7 lands here, including negative values.
        val channels: Internal.ListAdapter<*, com.moloco.sdk.i2> = arg1 as Internal.ListAdapter<*, com.moloco.sdk.i2>
        val appContext: Context = arg2 as Context
        val scope: CoroutineScope = (arg3 as com.moloco.sdk.internal.ilrd.q).b as CoroutineScope
        val list: ArrayList<Any> = ArrayList<Any>()
        // A provider is added for each channel present, MAX before LEVEL_PLAY. The list stays
        // empty when neither channel is present.
        if (channels.contains(com.moloco.sdk.i2.MAX)) {
            MolocoLogger.info("IlrdService", "Adding AppLovin as ILRD provider")
            list.add(com.moloco.sdk.internal.ilrd.provider.c(appContext, scope))
        }
        if (channels.contains(com.moloco.sdk.i2.LEVEL_PLAY)) {
            MolocoLogger.info("IlrdService", "Adding IronSource as ILRD provider")
            list.add(com.moloco.sdk.internal.ilrd.provider.f(appContext, scope))
        }
        // The result is returned as a read-only copy of the built list.
        list.toList()
      }
    }
}
