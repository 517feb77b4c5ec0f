/*
 * Bundles static helpers for two areas: upkeep of app events and access tokens, and ad rendering.
 * Pending events travel as one serialized object through a private file. saveEventsToDisk
 * overwrites that file, and readAndClearStore reads it and always deletes it, so each stored batch
 * is returned at most once. Event names pass a length check and a pattern check, and names that
 * pass are cached in the shared collection f.g. The Compose functions follow one cycle: fold
 * per-parameter change bits into a dirty mask, skip when nothing changed, rebuild remembered
 * lambdas only for changed inputs, emit nodes in balanced groups, then register a restart block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package com.facebook.appevents

import android.app.Activity
import android.util.Log
import android.util.Patterns
import android.webkit.WebView
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.AccessTokenSource
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.velsavio.baconandroidsdk.internal.api.SecondsStateFactory
import com.velsavio.baconandroidsdk.internal.post.SemanticsConfigLambda
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.d0
import com.moloco.sdk.internal.ortb.model.f0
import com.moloco.sdk.internal.ortb.model.l0
import com.moloco.sdk.internal.publisher.o0
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.x
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.z
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y0
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActivityEffectLambda
import unnamed.AdContentSwitch
import unnamed.AlignmentValue
import unnamed.Alignments
import unnamed.AndroidViewHost
import unnamed.AnimatableFloat
import unnamed.BackHandling
import unnamed.BoxLayout
import unnamed.BoxedIntSize
import unnamed.ColorValues
import unnamed.ComposableLambdaHolder
import unnamed.ComposableLambdas
import unnamed.ComposeCore
import unnamed.ComposeHelpers
import unnamed.ComposerConstants
import unnamed.ComposerEnds
import unnamed.ComposerSteps
import unnamed.CompositionLocals
import unnamed.ContentPadding
import unnamed.CursorColumns
import unnamed.DecContainerRestart
import unnamed.DecLaunchLambda
import unnamed.DpValue
import unnamed.Effects
import unnamed.EmptyModifier
import unnamed.GroupComposer
import unnamed.InspectableDefaults
import unnamed.LifecycleHost
import unnamed.ModifierMaterializer
import unnamed.MraidContainerRestart
import unnamed.MraidWebViewScreenRestart
import unnamed.Transformer as MutableValueState
import unnamed.NodeUpdateLambda
import unnamed.PackedDp
import unnamed.PointerInput
import unnamed.RectangleShapes
import unnamed.RequestMetadata
import unnamed.RequestStorage
import unnamed.RoomQuery
import unnamed.RoomTransactions
import unnamed.RowLayout
import unnamed.SaveableRemember
import unnamed.ScaleModes
import unnamed.SemanticsModifiers
import unnamed.ShapeDefaults
import unnamed.ShapeRef
import unnamed.SizeChangedElement
import unnamed.SnapshotStateValue
import unnamed.SpacedArrangement
import unnamed.StateToggleLambda
import unnamed.StorageSuspendLambda
import unnamed.TagSemanticsLambda
import unnamed.TextAlignValue
import unnamed.TextComposable
import unnamed.TextStyleRef
import unnamed.UiModifier
import unnamed.UiNodeOps
import unnamed.UnsignedIntBox
import unnamed.UpdaterScope
import unnamed.VastIconRestart
import unnamed.WindowInfoImpl
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.Date
import java.util.Locale

public object AppEventsUtils {

    /**
     * Serializes the whole PersistedEvents object, or a null reference when events is null, and
     * replaces any earlier file content. On an IOException from opening, writing or closing, the
     * possibly partial file is deleted so readAndClearStore never meets a truncated stream. Errors
     * from that delete are swallowed.
     */
    @JvmStatic
    public fun saveEventsToDisk(events: PersistedEvents?) {
        val context = FacebookSdk.getApplicationContext()
        try {
            // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app and truncated on
            // open. The use block closes the object stream, which flushes and closes the buffered
            // stream and the file stream beneath it.
            ObjectOutputStream(BufferedOutputStream(context.openFileOutput("AppEventsLogger.persistedevents", 0)))
                .use { stream -> stream.writeObject(events) }
        } catch (e: IOException) {
            Log.w("com.facebook.appevents.h", "Got unexpected exception while persisting events: ", e)
            try {
                context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Writes straight through to the AccessTokenManager singleton; passing null clears the current
     * token.
     */
    @JvmStatic
    public fun setCurrentAccessToken(accessToken: AccessToken?) {
        AccessTokenManager.getInstance().currentAccessToken = accessToken
    }

    /**
     * Returns normally for a name that passes both checks. It throws FacebookException when
     * identifier is empty, longer than 40 characters, or fails the name pattern.
     */
    @JvmStatic
    public fun validateIdentifier(identifier: String) {
        // The length bounds are checked before the cache, so even a cached name is rejected if it
        // is empty or over 40. A name of exactly 40 characters passes this step.
        if (identifier.length == 0 || identifier.length > 40) {
            throw FacebookException(
                String.format(Locale.ROOT, "Identifier '%s' must be less than %d characters", identifier, 40)
            )
        }
        // f.g caches names that have already passed the pattern. It is read and written here only
        // inside blocks synchronized on itself. The regex runs outside the lock, so two threads
        // can both test the same new name before either one adds it.
        val validatedIdentifiers = f.g
        val alreadyValidated = synchronized(validatedIdentifiers) {
            validatedIdentifiers.contains(identifier)
        }
        if (!alreadyValidated) {
            // The first character must be a letter, digit or underscore; later characters may also
            // be spaces or hyphens. So "purchase_done" and "a-b c" pass, while " a" and "-x"
            // throw.
            if (!Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*\$").matches(identifier)) {
                throw FacebookException(
                    String.format(
                        "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                        identifier
                    )
                )
            }
            // Only names that passed the pattern are cached, so a rejected name is tested and
            // rejected again on every call.
            synchronized(validatedIdentifiers) {
                validatedIdentifiers.add(identifier)
            }
        }
    }

    /**
     * Returns a composable lambda from ComposableLambdas.rememberLambda that wraps ui.i with all
     * the styling and model inputs. The replace group opened first must be ended before returning,
     * so the caller's group nesting stays balanced.
     */
    @JvmStatic
    public fun adControlContent(
        alignment: AlignmentValue,
        padding: ContentPadding,
        backgroundColor: Long,
        contentColor: Long,
        borderColor: Long,
        buttonStyle: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.v,
        services: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c?,
        buttonModel: d0?,
        composer: GroupComposer
    ): ComposableLambdaHolder {
        composer.startReplaceGroup(-398768076)
        val content = ComposableLambdas.rememberLambda(
            composer, -201776905,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.i(
                alignment, padding, services, buttonStyle, backgroundColor, contentColor, borderColor, buttonModel
            )
        )
        composer.endGroup(false)
        return content
    }

    /**
     * Builds a publisher.y loader from the caller's arguments plus two fixed inputs: the current
     * value of ortb.e.a cast to ortb.d, and com.facebook.c(25). The cast throws if that value is
     * null or of another type.
     */
    @JvmStatic
    public fun createAdLoader(
        scope: ContextScope?,
        onLoad: Function1<*, *>?,
        adUnitId: String,
        onResult: Function1<*, *>?,
        adFormatType: AdFormatType,
        services: com.moloco.sdk.internal.services.k,
        recorder: com.moloco.sdk.acm.recorder.c?,
        timeoutProvider: Function0<*>?
    ): com.moloco.sdk.internal.publisher.y {
        return com.moloco.sdk.internal.publisher.y(
            scope, onLoad, adUnitId, onResult,
            com.moloco.sdk.internal.ortb.e.a.value as com.moloco.sdk.internal.ortb.d, com.facebook.c(25),
            adFormatType, services, recorder, timeoutProvider
        )
    }

    // Maps a generic MRAID webview error to its banner variant.
    @JvmStatic
    public fun toMraidBannerError(
        error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d
    ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d {
        // The switch table in errors.e turns each error ordinal into a case index. Only indices 1
        // to 14 are handled; any other index throws NoWhenBranchMatchedException.
        when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d`[error.ordinal]) {
            // Indices 1 to 4 and 6 to 9 give the same four banner errors in the same order. So
            // index 2 and index 7 both yield the render-process-gone banner error.
            1 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
            2 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
            3 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
            4 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
            // Index 5 yields the one timeout error, which toMraidFullscreenError also returns for
            // index 5.
            5 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
            6 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
            7 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
            8 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
            9 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
            // Indices 10 to 14 fall through to the final return and give back the input unchanged.
            10, 11, 12, 13, 14 -> {
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return error
    }

    /**
     * Copies an ortb f0 model into the renderer's v0 model and converts the nested button,
     * progress and style parts. Any nested part that is null in the source stays null in the
     * result.
     */
    @JvmStatic
    public fun toRendererModel(model: f0): v0 {
        val icon = model.i
        // A missing icon makes both the URL and the size null, never just one of them.
        val iconUrl = if (icon != null) icon.a else null
        val iconSize = if (icon != null) icon.b else null
        val buttonSource = model.f
        val button: y0? = if (buttonSource != null) {
            val control = buttonSource.e
            // A null control on the button source stays null, and so does one on the progress
            // source below. Any other control is converted through toRendererControl.
            val rendererControl = if (control != null) toRendererControl(control) else null
            y0(
                buttonSource.a, buttonSource.b, buttonSource.c, buttonSource.d, rendererControl,
                buttonSource.f, buttonSource.g
            )
        } else {
            null
        }
        val progressSource = model.g
        val progress: w0? = if (progressSource != null) {
            val control = progressSource.c
            val rendererControl = if (control != null) toRendererControl(control) else null
            w0(progressSource.a, progressSource.b, rendererControl)
        } else {
            null
        }
        val styleSource = model.h
        val style: a1? = if (styleSource != null) {
            // Missing colors fall back to fixed strings in the same form: #FFFFFF00 for the
            // background and #FF888888 for the foreground. The source's field a passes through
            // untouched.
            val backgroundColor = styleSource.b ?: "#FFFFFF00"
            val foregroundColor = styleSource.c ?: "#FF888888"
            val firstSize = styleSource.d
            val secondSize = styleSource.e
            // Null sizes default to 12 and 9. For example, a style with only d set to 14 yields 14
            // and 9.
            a1(
                styleSource.a, backgroundColor, foregroundColor,
                if (firstSize != null) firstSize else 12,
                if (secondSize != null) secondSize else 9
            )
        } else {
            null
        }
        // The argument order differs from the source field order: icon URL first, then b, c, a and
        // d, then the icon size. It has to stay aligned with v0's constructor parameters.
        return v0(iconUrl, model.b, model.c, model.a, model.d, iconSize, button, progress, style)
    }

    /**
     * Maps each item of control.b to its field a and keeps the order. A null list becomes an empty
     * list, so x0 never receives null values.
     */
    @JvmStatic
    public fun toRendererControl(control: l0): x0 {
        val items = control.b
        val values = if (items != null) items.map { it.a } else null
        return x0(control.a, values ?: emptyList())
    }

    /**
     * Runs the o0 task on Dispatchers.IO and returns its Boolean. Any Exception becomes false
     * instead of propagating. That includes the CancellationException raised when the calling
     * coroutine is cancelled.
     */
    @JvmStatic
    public suspend fun runStorageTask(storage: RequestStorage, key: String): Boolean {
        return try {
            withContext(Dispatchers.IO, o0(storage, key, null, 27) as suspend CoroutineScope.() -> Boolean)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Has the same shape as runStorageTask, but the IO block is a StorageSuspendLambda carrying
     * the payload, metadata and tag. A false result can come from a failure at any point, so it
     * does not show whether the write began.
     */
    @JvmStatic
    public suspend fun runStorageWriteTask(
        storage: RequestStorage,
        key: String,
        payload: ByteArray?,
        metadata: RequestMetadata?,
        tag: String?
    ): Boolean {
        return try {
            withContext(
                Dispatchers.IO,
                StorageSuspendLambda(storage, key, tag, payload, metadata, null, 7) as suspend CoroutineScope.() -> Boolean
            )
        } catch (e: Exception) {
            false
        }
    }

    // Reads events in batches of 900, deleting each batch once read, until the table is empty.
    @JvmStatic
    public suspend fun drainEvents(dao: com.moloco.sdk.acm.db.f): List<com.moloco.sdk.acm.db.a> {
        // Accumulates every batch across passes of the loop. It is returned only once a query
        // comes back with no rows.
        val collected: MutableList<com.moloco.sdk.acm.db.a> = ArrayList()
        while (true) {
            // The database is read again from dao.a on each pass. A fresh query object is acquired
            // for each batch and released in the finally block below.
            val database = dao.a
            val query = RoomQuery.acquire(0, "SELECT * FROM events LIMIT 900")
            database.b()
            val cursor = database.l(query)
            val batch = try {
                // Each lookup throws if the events table lacks that column. The finally block
                // still closes the cursor and releases the query.
                val idColumn = CursorColumns.columnIndexOrThrow(cursor, "id")
                val nameColumn = CursorColumns.columnIndexOrThrow(cursor, "name")
                val timestampColumn = CursorColumns.columnIndexOrThrow(cursor, "timestamp")
                val eventTypeColumn = CursorColumns.columnIndexOrThrow(cursor, "eventType")
                val dataColumn = CursorColumns.columnIndexOrThrow(cursor, "data")
                val tagsColumn = CursorColumns.columnIndexOrThrow(cursor, "tags")
                // Pre-sized to the cursor's row count, which the LIMIT keeps at 900 or fewer.
                val rows = ArrayList<com.moloco.sdk.acm.db.a>(cursor.count)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val name = if (cursor.isNull(nameColumn)) null else cursor.getString(nameColumn)
                    val timestamp = cursor.getLong(timestampColumn)
                    val eventTypeName = if (cursor.isNull(eventTypeColumn)) null else cursor.getString(eventTypeColumn)
                    // A NULL eventType throws at the !!, and valueOf throws for a name with no
                    // matching constant in b. Either one ends the whole drain after the finally
                    // block closes the cursor.
                    val eventType = com.moloco.sdk.acm.db.b.valueOf(eventTypeName!!)
                    val data = if (cursor.isNull(dataColumn)) null else cursor.getLong(dataColumn)
                    val tagsValue = if (cursor.isNull(tagsColumn)) null else cursor.getString(tagsColumn)
                    // Tags are stored as one comma-joined string: "" gives an empty list and "a,b"
                    // gives [a, b]. A NULL tags column throws at the !!.
                    val tags = if (tagsValue!!.length == 0) {
                        emptyList()
                    } else {
                        tagsValue.split(",")
                    }
                    rows.add(com.moloco.sdk.acm.db.a(id, name, timestamp, eventType, data, tags))
                }
                rows
            } finally {
                cursor.close()
                query.release()
            }
            // An empty batch ends the loop: the d transaction runs once, then everything collected
            // is returned. If the table starts empty, the result is an empty list.
            if (batch.isEmpty()) {
                RoomTransactions.execute(database, com.moloco.sdk.acm.db.d(dao))
                return collected
            }
            // Rows join the result only after the e transaction for their ids completes, so if
            // that transaction throws, the caller never sees the batch. The loop ends only when a
            // query returns no rows, so it relies on these ids not coming back in the next query.
            val ids = batch.map { it.a }
            RoomTransactions.execute(database, com.moloco.sdk.acm.db.e(dao, ids))
            collected.addAll(batch)
        }
    }

    // Runs the block under the mutex unless the current coroutine already holds it.
    @JvmStatic
    public suspend fun <T> withReentrantLock(mutex: Mutex, block: suspend () -> T): T {
        // The key comes from utils.b applied to the mutex. The check below relies on the context
        // element from utils.a being stored under that same key.
        val lockKey = com.moloco.sdk.internal.utils.b(mutex)
        // A nested call from inside block finds the element and runs block without locking. That
        // avoids a deadlock, because a kotlinx Mutex is not reentrant.
        if (coroutineContext[lockKey] != null) {
            return block()
        }
        // The element exists only within this withContext scope, so once the call returns, later
        // calls take the lock again.
        return withContext(com.moloco.sdk.internal.utils.a(lockKey)) {
            mutex.withLock { block() }
        }
    }

    /**
     * Builds a fully qualified class name from the mediation's package and name: package p with
     * name Foo gives p.foo.FooMediationManager. Lowercasing uses Locale.ROOT so the package
     * segment does not change with the device locale.
     */
    @JvmStatic
    public fun mediationManagerClassName(mediation: Mediation): String {
        val packageName = mediation.packageName
        val lowerName = mediation.name.lowercase(Locale.ROOT)
        return packageName + "." + lowerName + "." + mediation.name + "MediationManager"
    }

    /**
     * Draws a row holding a countdown label and a timer box painted on a canvas. Change bits are
     * folded into dirtyAll, and the defaults step resolves the lifecycle owner and stroke width.
     * Remembered state holds the measured size, a resumed flag, the saveable seconds value and an
     * animatable progress value. Three effects react to secondsLeft, to the resumed value and to
     * the lifecycle owner.
     */
    @JvmStatic
    public fun rewardedCountdownTimer(
        trackColor: Long,
        progressColor: Long,
        modifier: UiModifier,
        strokeWidth: Float,
        size: Float,
        onFinished: Function0<*>,
        text: String,
        lifecycleOwner: LifecycleHost?,
        totalSeconds: Int,
        secondsLeft: Int,
        composer: GroupComposer,
        changedFlags: Int
    ) {
        val zero: Int = 0
        composer.startRestartGroup(1415937460)
        // Each parameter owns a three-bit slot in the flags, and the first slot is bits 1 to 3.
        // When the caller left a slot at zero, the composer is asked and writes 4 for a changed
        // value or 2 for an unchanged one. Nonzero caller bits are kept as given.
        var dirty: Int = if ((changedFlags and 6) == 0) {
            (if (composer.changedLong(trackColor)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        // The second slot uses 32 and 16, and each later slot shifts by three bits, up to
        // 536870912 and 268435456 for secondsLeft in the tenth slot.
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changedLong(progressColor)) 32 else 16)
        }
        // The strokeWidth slot is forced to 0xc00 and the lifecycleOwner slot to 0x400000. Neither
        // of those two arguments is ever queried from the composer.
        var dirtyAll = (if ((changedFlags and 0x180) == 0) {
            dirty or (if (composer.changed(modifier)) 256 else 128)
        } else {
            dirty
        }) or 0xc00
        if ((changedFlags and 0x6000) == 0) {
            dirtyAll = dirtyAll or (if (composer.changedFloat(size)) 16384 else 8192)
        }
        if ((0x30000 and changedFlags) == 0) {
            dirtyAll = dirtyAll or (if (composer.changedInstance(onFinished)) 131072 else 65536)
        }
        if ((changedFlags and 0x180000) == 0) {
            dirtyAll = dirtyAll or (if (composer.changed(text)) 1048576 else 524288)
        }
        if ((changedFlags and 0xc00000) == 0) {
            dirtyAll = dirtyAll or 0x400000
        }
        if ((changedFlags and 0x6000000) == 0) {
            dirtyAll = dirtyAll or (if (composer.changedInt(totalSeconds)) 67108864 else 33554432)
        }
        if ((changedFlags and 0x30000000) == 0) {
            dirtyAll = dirtyAll or (if (composer.changedInt(secondsLeft)) 536870912 else 268435456)
        }
        var owner: LifecycleHost?
        var stroke = strokeWidth
        // The mask 0x12492493 picks bit 0 and the low bit of each of the ten slots. The result
        // equals 306783378 only when bit 0 is clear and every slot holds an unchanged or static
        // value. Only then, and only if the composer allows skipping, is the body skipped.
        if ((dirtyAll and 0x12492493) == 306783378 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            // On a skipped pass, the restart block receives the passed lifecycleOwner and
            // strokeWidth.
            owner = lifecycleOwner
        } else {
            composer.startDefaults()
            val dirtyResolved: Int
            // Bit 0 set with valid defaults means an earlier pass already computed the defaults,
            // so the defaults group is skipped and the passed owner is reused. Otherwise the owner
            // comes from LocalLifecycleOwner and stroke resets to 5.0f, ignoring the strokeWidth
            // argument.
            if ((changedFlags and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                // Masking with 0xfe3fffff clears bits 22 to 24, the lifecycleOwner slot, so no
                // later change test treats the owner as changed through these bits.
                dirtyResolved = dirtyAll and 0xfe3fffff.toInt()
                owner = lifecycleOwner
            } else {
                owner = composer.consume(LocalLifecycleOwner) as LifecycleHost
                dirtyResolved = dirtyAll and 0xfe3fffff.toInt()
                stroke = 5.0f
            }
            composer.endDefaults()
            composer.startReplaceGroup(-1077278555)
            // Every remembered value below follows one pattern: read the slot, and build and store
            // a new value if the slot holds the empty sentinel or a listed input changed. This
            // value is built once and holds the timer size, starting at zero.
            var sizeStateValue = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (sizeStateValue == empty) {
                sizeStateValue = androidx.compose.runtime.d.g(BoxedIntSize(0L))
                composer.updateRememberedValue(sizeStateValue)
            }
            val sizeState = sizeStateValue as MutableValueState
            composer.endGroup(false)
            composer.startReplaceGroup(-1077276327)
            // The resumed flag starts as true and is rebuilt, back to true, whenever the lifecycle
            // owner changes.
            val ownerChanged = composer.changed(owner)
            var resumedValue = composer.rememberedValue()
            if (ownerChanged || resumedValue == empty) {
                resumedValue = androidx.compose.runtime.d.g(true)
                composer.updateRememberedValue(resumedValue)
            }
            val resumedState = resumedValue as MutableValueState
            composer.endGroup(false)
            val saveableInputs = arrayOf<Any>()
            composer.startReplaceGroup(-1077272712)
            // Bits 28 to 30 are the secondsLeft slot. A value of 536870912 there means a new
            // secondsLeft was reported, which rebuilds the initializer.
            val secondsFlags = 0x70000000 and dirtyResolved
            val secondsChanged = if (secondsFlags == 536870912) 1 else 0
            var initializerValue = composer.rememberedValue()
            if (secondsChanged != 0 || initializerValue == empty) {
                initializerValue = SecondsStateFactory(secondsLeft, 1)
                composer.updateRememberedValue(initializerValue)
            }
            val initializer = initializerValue as Function0<*>
            composer.endGroup(false)
            val secondsState = SaveableRemember.remember(saveableInputs, initializer, composer, 0) as MutableValueState
            composer.startReplaceGroup(-1077269958)
            var animatableValue = composer.rememberedValue()
            // The animatable is created once from f0.b(secondsLeft, totalSeconds) and kept at this
            // call site. Later changes to either argument do not replace it.
            if (animatableValue == empty) {
                animatableValue = ComposeHelpers.animatableOf(
                    com.moloco.sdk.internal.publisher.f0.b(secondsLeft, totalSeconds)
                )
                composer.updateRememberedValue(animatableValue)
            }
            val animatable = animatableValue as AnimatableFloat
            composer.endGroup(false)
            val secondsKey = UnsignedIntBox(secondsLeft)
            composer.startReplaceGroup(-1077264621)
            // The countdown lambda is rebuilt when secondsLeft (536870912 in bits 28 to 30),
            // totalSeconds (67108864 in bits 25 to 27) or onFinished (131072 in bits 16 to 18) was
            // reported changed. It is also rebuilt when the seconds state or the animatable
            // instance differs.
            val countdownChanged = (secondsFlags == 536870912) or composer.changed(secondsState) or
                ((0xe000000 and dirtyResolved) == 67108864) or composer.changedInstance(animatable) or
                ((0x70000 and dirtyResolved) == 131072)
            var countdownValue = composer.rememberedValue()
            if (countdownChanged || countdownValue == empty) {
                countdownValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.g(
                    secondsLeft, totalSeconds, animatable, onFinished, secondsState, null, 0
                )
                composer.updateRememberedValue(countdownValue)
            }
            val countdownEffect = countdownValue as Function2<*, *, *>
            composer.endGroup(false)
            Effects.launchedEffect(composer, secondsKey, countdownEffect)
            // The pause effect is keyed on the current resumed value. Its lambda is rebuilt when
            // the resumed state object or the animatable changes.
            val resumed = resumedState.value as Boolean
            composer.startReplaceGroup(-1077230899)
            val pauseChanged = composer.changed(resumedState) or composer.changedInstance(animatable)
            var pauseValue = composer.rememberedValue()
            if (pauseChanged || pauseValue == empty) {
                pauseValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.h(
                    animatable, resumedState, null, 0
                )
                composer.updateRememberedValue(pauseValue)
            }
            val pauseEffect = pauseValue as Function2<*, *, *>
            composer.endGroup(false)
            Effects.launchedEffect(composer, resumed, pauseEffect)
            composer.startReplaceGroup(-1077226486)
            // The disposable effect is registered with the owner resolved above. Its lambda from
            // rewardedcountdowntimer.b holds the owner, the animatable and the resumed state, and
            // is rebuilt when any of the three changes.
            val observerChanged = composer.changed(resumedState) or composer.changedInstance(animatable) or
                composer.changedInstance(owner)
            var observerValue = composer.rememberedValue()
            if (observerChanged || observerValue == empty) {
                observerValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b(
                    owner, animatable, resumedState, 0
                )
                composer.updateRememberedValue(observerValue)
            }
            val lifecycleObserver = observerValue as Function1<*, *>
            composer.endGroup(false)
            Effects.disposableEffect(owner, lifecycleObserver, composer)
            // Node emission follows a fixed sequence used throughout this object. A reusable node
            // is started, then created on first insertion or reused otherwise. The measure policy
            // and local map are set, and the key hash is updated only when inserting or when it
            // differs. Finally the modifier materializer runs.
            val rowArrangement = SpacedArrangement(NodeUpdateLambda.rowAlignment)
            composer.startReplaceGroup(693286680)
            val rowPolicy = RowLayout.measurePolicy(rowArrangement, composer)
            composer.startReplaceGroup(-1323940314)
            val rowKeyHash = ComposeCore.compositeKeyHash(composer)
            val rowLocals = composer.currentLocalMap()
            val nodeFactory = UiNodeOps.constructor
            val rowContent = ModifierMaterializer.materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNodeOps.setMeasurePolicy
            ComposeHelpers.setNodeProperty(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = UiNodeOps.setLocalMap
            ComposeHelpers.setNodeProperty(composer, rowLocals, setLocalMap)
            val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposerSteps.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            rowContent.invoke(UpdaterScope(composer), composer, zero)
            composer.startReplaceGroup(2058660585)
            // The seconds count is treated as an unsigned value.
            val label = text.replace("[SECONDS_LEFT]", (secondsLeft.toLong() and 0xffffffffL).toString(10), false)
            val labelFontSize = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a.a
            composer.startReplaceGroup(-447505287)
            var labelSemanticsValue = composer.rememberedValue()
            if (labelSemanticsValue == empty) {
                labelSemanticsValue = SemanticsConfigLambda(20)
                composer.updateRememberedValue(labelSemanticsValue)
            }
            val labelSemantics = labelSemanticsValue as Function1<*, *>
            composer.endGroup(false)
            val emptyModifier = EmptyModifier.INSTANCE
            // The label is tinted with progressColor. The flag argument shifts the progressColor
            // slot (bits 4 to 6) up three bits into bits 7 to 9, matching its third position in
            // this call.
            TextComposable.text(
                label, SemanticsModifiers.withSemantics(emptyModifier, labelSemantics), progressColor, labelFontSize,
                null, null, 0L, TextAlignValue(5), 0L, 0, false, 2, null, null, composer,
                ((dirtyResolved shl 3) and 0x380) or 0xc00, 3072, 56816
            )
            val timerAlignment = Alignments.timerAlignment
            val paddedModifier = androidx.compose.foundation.layout.b.c(
                androidx.compose.foundation.layout.c.e(emptyModifier, size), 2.0f
            )
            composer.startReplaceGroup(-447492116)
            var sizeChangedValue = composer.rememberedValue()
            if (sizeChangedValue == empty) {
                sizeChangedValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c(
                    sizeState, 0
                )
                composer.updateRememberedValue(sizeChangedValue)
            }
            val onSizeChanged = sizeChangedValue as Function1<*, *>
            composer.endGroup(false)
            // The size-change element, built once from rewardedcountdowntimer.c and holding
            // sizeState, is chained before the background. The background uses the overlay color
            // at 0.9 alpha in timerShape.
            val backgroundModifier = androidx.compose.foundation.a.b(
                paddedModifier.then(SizeChangedElement(onSizeChanged, InspectableDefaults.noInspectorInfo)),
                ColorValues.withAlpha(ColorValues.overlayColor, 0.9f), ShapeDefaults.timerShape
            )
            composer.startReplaceGroup(-447486932)
            var timerSemanticsValue = composer.rememberedValue()
            if (timerSemanticsValue == empty) {
                timerSemanticsValue = SemanticsConfigLambda(21)
                composer.updateRememberedValue(timerSemanticsValue)
            }
            val timerSemantics = timerSemanticsValue as Function1<*, *>
            composer.endGroup(false)
            val timerModifier = SemanticsModifiers.withSemantics(backgroundModifier, timerSemantics)
            composer.startReplaceGroup(733328855)
            val boxPolicy = BoxLayout.measurePolicy(timerAlignment, false, composer)
            composer.startReplaceGroup(-1323940314)
            val boxKeyHash = ComposeCore.compositeKeyHash(composer)
            val boxLocals = composer.currentLocalMap()
            val boxContent = ModifierMaterializer.materializerOf(timerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeHelpers.setNodeProperty(composer, boxPolicy, setMeasurePolicy)
            ComposeHelpers.setNodeProperty(composer, boxLocals, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                ComposerSteps.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            boxContent.invoke(UpdaterScope(composer), composer, zero)
            composer.startReplaceGroup(2058660585)
            val fillModifier = androidx.compose.foundation.layout.c.b
            composer.startReplaceGroup(-1178257690)
            // The draw block is rebuilt when the trackColor slot equals 4, the progressColor slot
            // equals 32, the stroke slot test holds, or the animatable instance differs. It
            // captures the resolved stroke and sizeState.
            val drawChanged = ((dirtyResolved and 0x1c00) == 2048) or ((dirtyResolved and 0xe) == 4) or
                composer.changedInstance(animatable) or ((dirtyResolved and 0x70) == 32)
            var drawValue = composer.rememberedValue()
            if (drawChanged || drawValue == empty) {
                val drawBlock = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.d(
                    trackColor, stroke, animatable, progressColor, sizeState
                )
                composer.updateRememberedValue(drawBlock)
                drawValue = drawBlock
            }
            val onDraw = drawValue as Function1<*, *>
            composer.endGroup(false)
            ComposeCore.canvas(fillModifier, onDraw, composer, 6)
            // The two endGroups calls close the box and then the row opened above, and their count
            // has to match the start calls.
            ComposerEnds.endGroups(composer, false, true, false, false)
            ComposerEnds.endGroups(composer, false, true, false, false)
        }
        // When a restart scope is returned, its block calls this function again with the resolved
        // stroke and owner and the original changedFlags.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e(
                trackColor, progressColor, modifier, stroke, size, onFinished, text, owner, totalSeconds,
                secondsLeft, changedFlags
            )
        }
    }

    /**
     * Reads window focus from the local window info and runs ActivityEffectLambda as an effect
     * keyed on that focus value, passing it the activity.
     */
    @JvmStatic
    public fun windowFocusEffect(activity: Activity?, composer: GroupComposer, changedFlags: Int) {
        composer.startRestartGroup(-726701488)
        val dirty = if ((changedFlags and 6) == 0) {
            (if (composer.changedInstance(activity)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        // (dirty and 3) == 2 means bit 0 is clear and the single activity slot reads as unchanged;
        // only then may the body be skipped.
        if ((dirty and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val windowInfo = composer.consume(CompositionLocals.localWindowInfo) as WindowInfoImpl
            val focused = (windowInfo.windowFocused as SnapshotStateValue).value as Boolean
            composer.startReplaceGroup(-1598618285)
            // The effect lambda is rebuilt when either the focus value or the activity instance
            // changes, so it captures the current pair.
            val effectChanged = composer.changedBoolean(focused) or composer.changedInstance(activity)
            var effectValue = composer.rememberedValue()
            if (effectChanged || effectValue == ComposerConstants.empty) {
                effectValue = ActivityEffectLambda(focused, activity, null, 7)
                composer.updateRememberedValue(effectValue)
            }
            val effect = effectValue as Function2<*, *, *>
            composer.endGroup(false)
            Effects.launchedEffect(composer, focused, effect)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = z(activity, changedFlags)
        }
    }

    /**
     * Fills the screen with a background box that hosts the WebView through an Android view
     * factory, and adds a back handler and the window-focus effect. Close permission is a
     * MutableStateFlow created from skipDelay. The factory and the back handler share that flow,
     * so both see the same value.
     */
    @JvmStatic
    public fun mraidWebViewScreen(
        activity: Activity?,
        webView: WebView,
        skipDelay: Int,
        onButtonRendered: Function1<*, *>,
        onClose: Function0<*>,
        closeButtonContent: Function10<*, *, *, *, *, *, *, *, *, *, *>,
        rendererOptions: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q?,
        onWebViewReady: Function0<*>,
        composer: GroupComposer,
        changedFlags: Int
    ) {
        composer.startRestartGroup(-204806360)
        // Unlike the functions above, this one queries every slot from the composer whatever the
        // caller's bits are. The caller's bits are OR-ed in, not replaced.
        val dirty = changedFlags or (if (composer.changedInstance(activity)) 4 else 2) or
            (if (composer.changedInstance(webView)) 32 else 16) or
            (if (composer.changedInt(skipDelay)) 256 else 128) or
            (if (composer.changedInstance(onButtonRendered)) 2048 else 1024) or
            (if (composer.changedInstance(onClose)) 16384 else 8192) or
            (if (composer.changedInstance(closeButtonContent)) 131072 else 65536)
        val dirtyAll = (if (composer.changed(rendererOptions)) 1048576 else 524288) or dirty
        // 0x492493 compared with 4793490 tests that bit 0 is clear and that each of the eight
        // slots has its low bit set.
        if ((0x492493 and dirtyAll) == 4793490 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val boxModifier = androidx.compose.foundation.a.b(
                androidx.compose.foundation.layout.c.b, ColorValues.backgroundColor, RectangleShapes.fullShape
            )
            composer.startReplaceGroup(733328855)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.defaultAlignment, false, composer)
            composer.startReplaceGroup(-1323940314)
            val keyHash = ComposeCore.compositeKeyHash(composer)
            val locals = composer.currentLocalMap()
            val nodeFactory = UiNodeOps.constructor
            val boxContent = ModifierMaterializer.materializerOf(boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeHelpers.setNodeProperty(composer, boxPolicy, UiNodeOps.setMeasurePolicy)
            ComposeHelpers.setNodeProperty(composer, locals, UiNodeOps.setLocalMap)
            val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposerSteps.applyCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
            }
            boxContent.invoke(UpdaterScope(composer), composer, 0)
            composer.startReplaceGroup(2058660585)
            composer.startReplaceGroup(1609940259)
            // Bits 7 to 9 are the skipDelay slot, and a value of 256 there replaces the flow. A
            // skipDelay of 0 starts the flow as true; any other value starts it as false.
            val delayFlags = dirtyAll and 0x380
            val delayChanged = if (delayFlags == 256) 1 else 0
            var canCloseValue = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (delayChanged != 0 || canCloseValue == empty) {
                canCloseValue = MutableStateFlow(skipDelay == 0)
                composer.updateRememberedValue(canCloseValue)
            }
            val canClose = canCloseValue as MutableStateFlow<*>
            composer.endGroup(false)
            composer.startReplaceGroup(1609947848)
            // The view factory is rebuilt when any of these was reported changed: skipDelay,
            // closeButtonContent (bits 16 to 18), onButtonRendered (bits 10 to 12), onClose (bits
            // 13 to 15) or rendererOptions (bits 19 to 21). It is also rebuilt when the WebView or
            // flow instance differs.
            val factoryChanged = (delayFlags == 256) or
                (((0x70000 and dirtyAll) == 131072) or composer.changedInstance(webView)) or
                composer.changedInstance(canClose) or ((dirtyAll and 0x1c00) == 2048)
            val closeFlags = dirtyAll and 0xe000
            val factoryChangedAll = factoryChanged or (closeFlags == 16384) or ((0x380000 and dirtyAll) == 1048576)
            var viewFactoryValue = composer.rememberedValue()
            if (factoryChangedAll || viewFactoryValue == empty) {
                val viewFactory = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.b(
                    closeButtonContent, webView, skipDelay, canClose, onButtonRendered, onWebViewReady,
                    rendererOptions, onClose
                )
                composer.updateRememberedValue(viewFactory)
                viewFactoryValue = viewFactory
            }
            val viewFactory = viewFactoryValue as Function1<*, *>
            composer.endGroup(false)
            AndroidViewHost.androidView(viewFactory, null, null, composer, 0, 6)
            composer.startReplaceGroup(1609961816)
            // The back lambda from webview.c holds the shared flow and onClose, with a final
            // argument of 0 here and 1 in mraidAdContainerScreen. It is rebuilt when the flow
            // instance or onClose changes.
            val backChanged = composer.changedInstance(canClose) or (closeFlags == 16384)
            var backValue = composer.rememberedValue()
            if (backChanged || backValue == empty) {
                backValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.c(canClose, onClose, 0)
                composer.updateRememberedValue(backValue)
            }
            val onBack = backValue as Function0<*>
            composer.endGroup(false)
            BackHandling.backHandler(false, onBack, composer, 0)
            // Masking with 0xe passes only the activity slot, which is the first slot in both
            // functions, so windowFocusEffect can reuse the comparison already made here.
            windowFocusEffect(activity, composer, dirtyAll and 0xe)
            // These four end calls close the inner replace group, the node and the two outer
            // groups in reverse order of opening. Changing their count leaves the composer's
            // groups unbalanced.
            composer.endGroup(false)
            composer.endGroup(true)
            composer.endGroup(false)
            composer.endGroup(false)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart block captures the original arguments and changedFlags, not dirtyAll, so
            // the next pass computes its change bits again from scratch.
            scope.block = MraidWebViewScreenRestart(
                activity, webView, skipDelay, onButtonRendered, onClose, closeButtonContent, rendererOptions,
                onWebViewReady, changedFlags
            )
        }
    }

    /**
     * Works like mraidWebViewScreen, with two differences. The box carries the semantics tag
     * MraidAdContainerScreen. Its content switches on the ad view model's state, and k.o draws the
     * overlay and controls from that same state.
     */
    @JvmStatic
    public fun mraidAdContainerScreen(
        activity: Activity?,
        adViewModel: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n,
        webView: WebView,
        skipDelay: Int,
        onButtonRendered: Function1<*, *>,
        onClose: Function0<*>,
        closeButtonContent: Function10<*, *, *, *, *, *, *, *, *, *, *>,
        rendererOptions: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q?,
        overlayContent: Function11<*, *, *, *, *, *, *, *, *, *, *, *>?,
        controlsContent: Function11<*, *, *, *, *, *, *, *, *, *, *, *>?,
        onWebViewReady: Function0<*>,
        composer: GroupComposer,
        changedFlags: Int
    ) {
        composer.startRestartGroup(772404782)
        val dirty = changedFlags or (if (composer.changedInstance(activity)) 4 else 2) or
            (if (composer.changed(adViewModel)) 32 else 16) or
            (if (composer.changedInstance(webView)) 256 else 128) or
            (if (composer.changedInt(skipDelay)) 2048 else 1024) or
            (if (composer.changedInstance(onClose)) 131072 else 65536) or
            (if (composer.changedInstance(closeButtonContent)) 1048576 else 524288) or
            (if (composer.changed(rendererOptions)) 8388608 else 4194304) or
            (if (composer.changedInstance(overlayContent)) 67108864 else 33554432) or
            (if (composer.changedInstance(controlsContent)) 536870912 else 268435456)
        if ((0x12492493 and dirty) == 306783378 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val containerModifier = SemanticsModifiers.withSemantics(
                androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.c.b, ColorValues.backgroundColor, RectangleShapes.fullShape
                ),
                TagSemanticsLambda("MraidAdContainerScreen", 2)
            )
            composer.startReplaceGroup(733328855)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.defaultAlignment, false, composer)
            composer.startReplaceGroup(-1323940314)
            val keyHash = ComposeCore.compositeKeyHash(composer)
            val locals = composer.currentLocalMap()
            val nodeFactory = UiNodeOps.constructor
            val boxContent = ModifierMaterializer.materializerOf(containerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeHelpers.setNodeProperty(composer, boxPolicy, UiNodeOps.setMeasurePolicy)
            ComposeHelpers.setNodeProperty(composer, locals, UiNodeOps.setLocalMap)
            val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposerSteps.applyCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
            }
            boxContent.invoke(UpdaterScope(composer), composer, 0)
            composer.startReplaceGroup(2058660585)
            composer.startReplaceGroup(1204573178)
            // Here skipDelay sits in the fourth slot, so its changed value is 2048 in bits 10 to
            // 12. Otherwise the flow is built exactly as in mraidWebViewScreen.
            val delayChanged = if ((dirty and 0x1c00) == 2048) 1 else 0
            var canCloseValue = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (delayChanged != 0 || canCloseValue == empty) {
                canCloseValue = MutableStateFlow(skipDelay == 0)
                composer.updateRememberedValue(canCloseValue)
            }
            val canClose = canCloseValue as MutableStateFlow<*>
            composer.endGroup(false)
            // The object that d.a returns for adViewModel.f supplies value. That value is cast to
            // render.ad.t and passed both to AdContentSwitch.show and to k.o.
            val adState = androidx.compose.runtime.d.a(adViewModel.f, composer, 0)
            // The remembered lambda from webview.f carries the same shared flow and callbacks that
            // mraidWebViewScreen hands to its view factory.
            AdContentSwitch.show(
                adState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t,
                null, null, null,
                ComposableLambdas.rememberLambda(
                    composer, -1567067945,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.f(
                        closeButtonContent, webView, skipDelay, canClose, onButtonRendered, rendererOptions, onClose,
                        onWebViewReady
                    )
                ),
                composer, 24576, 14
            )
            // The flag word keeps bits 4 to 6 as they are and sets 6 in bits 1 to 3. It also moves
            // the controlsContent slot (bits 28 to 30) down 18 places and the overlayContent slot
            // (bits 25 to 27) down 12 places.
            k.o(
                adViewModel,
                adState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t,
                controlsContent, overlayContent, null, composer,
                (dirty and 0x70) or 6 or ((dirty shr 18) and 0x1c00) or ((dirty shr 12) and 0xe000), 16
            )
            composer.startReplaceGroup(1204638639)
            // Rebuilt when the shared flow instance changes or onClose reports a change (131072 in
            // bits 16 to 18).
            val backChanged = composer.changedInstance(canClose) or ((0x70000 and dirty) == 131072)
            var backValue = composer.rememberedValue()
            if (backChanged || backValue == empty) {
                backValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.c(canClose, onClose, 1)
                composer.updateRememberedValue(backValue)
            }
            val onBack = backValue as Function0<*>
            composer.endGroup(false)
            BackHandling.backHandler(false, onBack, composer, 0)
            windowFocusEffect(activity, composer, dirty and 0xe)
            composer.endGroup(false)
            composer.endGroup(true)
            composer.endGroup(false)
            composer.endGroup(false)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = MraidContainerRestart(
                activity, adViewModel, webView, skipDelay, onButtonRendered, onClose, closeButtonContent,
                rendererOptions, overlayContent, controlsContent, onWebViewReady, changedFlags
            )
        }
    }

    /**
     * Draws the WebView over a box in the background color. When controlsContent is given, it adds
     * a controls layer with a skip countdown and a toggle. A privacy icon is always added, with a
     * click handler built from the located URL opener.
     */
    @JvmStatic
    public fun adWebViewWithControls(
        webView: WebView,
        skipDelay: Int,
        toggleState: MutableValueState,
        onButtonRendered: Function1<*, *>,
        onClose: Function0<*>,
        onToggle: Function0<*>,
        modifier: UiModifier,
        backgroundColor: Long,
        controlsContent: Function11<*, *, *, *, *, *, *, *, *, *, *, *>?,
        rendererOptions: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q?,
        privacyIconPadding: Float,
        controlsEnabled: Boolean,
        eventsFlow: Flow<*>?,
        composer: GroupComposer,
        changedFlags: Int
    ) {
        composer.startRestartGroup(-1361070397)
        // The modifier slot is forced to 0x180000 and never queried. The last three parameters get
        // their own word, dirtyExtra, whose slots start again at bit 1 and ignore changedFlags.
        val dirty = changedFlags or (if (composer.changedInstance(webView)) 4 else 2) or
            (if (composer.changedInt(skipDelay)) 32 else 16) or
            (if (composer.changedInstance(onButtonRendered)) 2048 else 1024) or
            (if (composer.changedInstance(onClose)) 16384 else 8192) or
            (if (composer.changedInstance(onToggle)) 131072 else 65536) or 0x180000 or
            (if (composer.changedLong(backgroundColor)) 8388608 else 4194304) or
            (if (composer.changedInstance(controlsContent)) 67108864 else 33554432) or
            (if (composer.changed(rendererOptions)) 536870912 else 268435456)
        val dirtyExtra = (if (composer.changedFloat(privacyIconPadding)) 4 else 2) or
            (if (composer.changedBoolean(controlsEnabled)) 32 else 16) or
            (if (composer.changedInstance(eventsFlow)) 256 else 128)
        val resolvedModifier: UiModifier
        // Skipping needs both words to show no change. Against dirtyExtra, 0x93 compared with 146
        // tests that bit 0 is clear and that the low bit of each of its three slots is set.
        if ((dirty and 0x12492493) == 306783378 && (dirtyExtra and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            resolvedModifier = modifier
        } else {
            composer.startDefaults()
            val emptyModifier = EmptyModifier.INSTANCE
            // When defaults are computed afresh, the modifier argument is replaced by the empty
            // modifier, and that replacement is what the restart block stores.
            if ((changedFlags and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                resolvedModifier = emptyModifier
            }
            composer.endDefaults()
            val fillModifier = androidx.compose.foundation.layout.c.b
            val boxModifier = androidx.compose.foundation.a.b(
                resolvedModifier.then(fillModifier), backgroundColor, RectangleShapes.fullShape
            )
            composer.startReplaceGroup(733328855)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.defaultAlignment, false, composer)
            composer.startReplaceGroup(-1323940314)
            val keyHash = ComposeCore.compositeKeyHash(composer)
            val locals = composer.currentLocalMap()
            val nodeFactory = UiNodeOps.constructor
            val boxContent = ModifierMaterializer.materializerOf(boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeHelpers.setNodeProperty(composer, boxPolicy, UiNodeOps.setMeasurePolicy)
            ComposeHelpers.setNodeProperty(composer, locals, UiNodeOps.setLocalMap)
            val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposerSteps.applyCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
            }
            boxContent.invoke(UpdaterScope(composer), composer, 0)
            composer.startReplaceGroup(2058660585)
            // The WebView and rendererOptions go to f0.l with the fill modifier. The flag word
            // keeps the WebView slot, sets 0x30 in the second slot, and moves the rendererOptions
            // slot (bits 28 to 30) down 21 places to bits 7 to 9, its third-argument position.
            com.moloco.sdk.internal.publisher.f0.l(
                webView, fillModifier, rendererOptions, composer,
                (dirty and 0xe) or 0x30 or ((dirty shr 21) and 0x380)
            )
            composer.startReplaceGroup(-1422940341)
            val empty = ComposerConstants.empty
            // The whole controls layer, including its countdown and toggle state, exists only
            // while controlsContent is non-null.
            if (controlsContent != null) {
                composer.startReplaceGroup(1485619765)
                // Bits 4 to 6 are the skipDelay slot, and a reported change rebuilds the
                // countdown. Negative delays clamp to zero, so -3 starts it at 0 and 5 starts it
                // at 5.
                val delayChanged = if ((dirty and 0x70) == 32) 1 else 0
                var countdownValue = composer.rememberedValue()
                if (delayChanged != 0 || countdownValue == empty) {
                    val startSeconds = if (skipDelay < 0) 0 else skipDelay
                    countdownValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u(
                        UnsignedIntBox(startSeconds)
                    )
                    composer.updateRememberedValue(countdownValue)
                }
                val countdown = countdownValue as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u
                composer.endGroup(false)
                val toggled = toggleState.value as Boolean
                composer.startReplaceGroup(1485632684)
                // The toggle lambda combines toggleState and onToggle. It is rebuilt when onToggle
                // reports a change in bits 16 to 18.
                val toggleChanged = if ((dirty and 0x70000) == 131072) 1 else 0
                var toggleValue = composer.rememberedValue()
                if (toggleChanged != 0 || toggleValue == empty) {
                    toggleValue = StateToggleLambda(26, toggleState, onToggle)
                    composer.updateRememberedValue(toggleValue)
                }
                val toggle = toggleValue as Function0<*>
                composer.endGroup(false)
                // Shifting dirtyExtra left 21 places moves the controlsEnabled slot (bits 4 to 6)
                // to bits 25 to 27 and the eventsFlow slot (bits 7 to 9) to bits 28 to 30 of the
                // word passed to o.r.
                val shiftedExtra = dirtyExtra shl 21
                o.r(
                    countdown, toggled, toggle, onClose, onButtonRendered as (Any?) -> Any?,
                    controlsContent as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?, controlsEnabled,
                    eventsFlow, composer,
                    (0x70000 and (dirty shl 3)) or 0x186 or ((dirty shl 9) and 0x380000) or
                        (shiftedExtra and 0xe000000) or (shiftedExtra and 0x70000000)
                )
            }
            composer.endGroup(false)
            val iconModifier = androidx.compose.foundation.layout.b.c(
                androidx.compose.foundation.layout.a.a(emptyModifier, Alignments.privacyIconAlignment),
                privacyIconPadding
            )
            composer.startReplaceGroup(-1806921710)
            // service_locator.h.a() is called on every pass. The click handler built from its
            // result is kept for as long as the same instance comes back.
            val urlOpener = com.moloco.sdk.service_locator.h.a()
            composer.startReplaceGroup(-763795258)
            val openerChanged = composer.changedInstance(urlOpener) or
                composer.changed("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            var privacyClickValue = composer.rememberedValue()
            if (openerChanged || privacyClickValue == empty) {
                privacyClickValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a(urlOpener, 1)
                composer.updateRememberedValue(privacyClickValue)
            }
            val onPrivacyClick = privacyClickValue as Function1<*, *>
            composer.endGroup(false)
            val privacyIcon = ComposableLambdas.rememberLambda(
                composer, -652534615,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.d(iconModifier, onPrivacyClick)
            )
            composer.endGroup(false)
            // Shifting right 6 places moves the onButtonRendered slot from bits 10 to 12 into bits
            // 4 to 6, the second-argument slot, since onButtonRendered is the icon lambda's second
            // argument.
            val iconFlags: Int = ((dirty shr 6) and 0x70) or 6
            privacyIcon.invoke(androidx.compose.foundation.layout.a.a, onButtonRendered, composer, iconFlags)
            ComposerEnds.endGroups(composer, false, true, false, false)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart block receives resolvedModifier, so after a defaults pass it carries the
            // empty modifier rather than the caller's modifier.
            scope.block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.e(
                webView, skipDelay, toggleState, onButtonRendered, onClose, onToggle, resolvedModifier,
                backgroundColor, controlsContent, rendererOptions, privacyIconPadding, controlsEnabled, eventsFlow,
                changedFlags
            )
        }
    }

    /**
     * Shows the DEC view model's content in a box that responds to taps, and runs an effect for
     * the model keyed on Unit. When privacyIconContent is given, it also shows the model's privacy
     * icon, with display and click callbacks bound to the model.
     */
    @JvmStatic
    public fun decContainer(
        decViewModel: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b,
        onContainerClick: Function0<*>?,
        privacyIconContent: Function6<Any?, Any?, Any?, Any?, Any?, Any?, *>?,
        modifier: UiModifier,
        composer: GroupComposer,
        changedFlags: Int
    ) {
        composer.startRestartGroup(-595771397)
        // The view model's slot is always queried. The next two slots are queried only when the
        // caller left them at zero, and the modifier slot is taken from the caller as it is.
        var dirty = (if (composer.changed(decViewModel)) 4 else 2) or changedFlags
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onContainerClick)) 32 else 16)
        }
        if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(privacyIconContent)) 256 else 128)
        }
        if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val unitKey = Unit
            composer.startReplaceGroup(-602684476)
            // modelFlags == 4 means the view model was reported changed. On that signal the launch
            // lambda, the tap handler and both privacy callbacks are rebuilt.
            val modelFlags = dirty and 0xe
            val modelChanged = if (modelFlags != 4) 0 else 1
            var launchValue = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (modelChanged != 0 || launchValue == empty) {
                launchValue = DecLaunchLambda(decViewModel, null, 29)
                composer.updateRememberedValue(launchValue)
            }
            val launchEffect = launchValue as Function2<*, *, *>
            composer.endGroup(false)
            // Unit is the effect key and stays the same on every pass, so a rebuilt launch lambda
            // does not by itself change the key.
            Effects.launchedEffect(composer, unitKey, launchEffect)
            composer.startReplaceGroup(733328855)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.defaultAlignment, false, composer)
            composer.startReplaceGroup(-1323940314)
            val keyHash = ComposeCore.compositeKeyHash(composer)
            val locals = composer.currentLocalMap()
            val nodeFactory = UiNodeOps.constructor
            val boxContent = ModifierMaterializer.materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeHelpers.setNodeProperty(composer, boxPolicy, UiNodeOps.setMeasurePolicy)
            ComposeHelpers.setNodeProperty(composer, locals, UiNodeOps.setLocalMap)
            val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposerSteps.applyCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
            }
            boxContent.invoke(UpdaterScope(composer), composer, 0)
            composer.startReplaceGroup(2058660585)
            val tagSemantics = TagSemanticsLambda("DECContainer", 2)
            val taggedModifier = SemanticsModifiers.withSemantics(EmptyModifier.INSTANCE, tagSemantics)
            composer.startReplaceGroup(491790676)
            val tapChanged = (if ((dirty and 0x70) == 32) 1 else 0) or (if (modelFlags != 4) 0 else 1)
            var tapValue = composer.rememberedValue()
            if (tapChanged != 0 || tapValue == empty) {
                tapValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a(
                    onContainerClick, decViewModel, null, 1
                )
                composer.updateRememberedValue(tapValue)
            }
            val tapHandler = tapValue as Function2<*, *, *>
            composer.endGroup(false)
            // pointerInput is also keyed on Unit. Its handler from compose.a is bound to
            // onContainerClick and the model, and is rebuilt when either of those slots reports a
            // change.
            val tapModifier = PointerInput.pointerInput(taggedModifier, unitKey, tapHandler)
            val content = decViewModel.i
            composer.startReplaceGroup(491799591)
            var providerValue = composer.rememberedValue()
            // The provider from service_locator.i(18) is built once and then reused on every later
            // pass.
            if (providerValue == empty) {
                providerValue = com.moloco.sdk.service_locator.i(18)
                composer.updateRememberedValue(providerValue)
            }
            val provider = providerValue as Function0<*>
            composer.endGroup(false)
            x.a(tapModifier, content, provider, decViewModel.j, composer, 384)
            composer.startReplaceGroup(491803165)
            // When privacyIconContent is null, no icon state is read and no icon is composed.
            if (privacyIconContent != null) {
                val iconState = androidx.compose.runtime.d.a(decViewModel.k.i, composer, 0).value
                    as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r
                composer.startReplaceGroup(1423888860)
                val displayedChanged = if (modelFlags != 4) 0 else 1
                var displayedValue = composer.rememberedValue()
                if (displayedChanged != 0 || displayedValue == empty) {
                    // Each callback is a nativead.b object built from the model, its class, the
                    // method name and its JVM signature, then cast to KFunction.
                    val reference = com.moloco.sdk.internal.publisher.nativead.b(
                        0, decViewModel,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b::class.java,
                        "onVastPrivacyIconDisplayed", "onVastPrivacyIconDisplayed()V", 0, 10
                    )
                    composer.updateRememberedValue(reference)
                    displayedValue = reference
                }
                val onDisplayed = displayedValue as KFunction<*>
                composer.endGroup(false)
                composer.startReplaceGroup(1423890616)
                val clickChanged = if (modelFlags != 4) 0 else 1
                var clickValue = composer.rememberedValue()
                if (clickChanged != 0 || clickValue == empty) {
                    val reference = com.moloco.sdk.internal.publisher.nativead.b(
                        0, decViewModel,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b::class.java,
                        "onVastPrivacyIconClick", "onVastPrivacyIconClick()V", 0, 11
                    )
                    composer.updateRememberedValue(reference)
                    clickValue = reference
                }
                val onClick = clickValue as KFunction<*>
                composer.endGroup(false)
                val iconFlags: Int = 6
                privacyIconContent.invoke(
                    androidx.compose.foundation.layout.a.a, iconState, onDisplayed, onClick, composer, iconFlags
                )
            }
            ComposerEnds.endGroups(composer, false, false, true, false)
            composer.endGroup(false)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = DecContainerRestart(decViewModel, onContainerClick, privacyIconContent, modifier, changedFlags)
        }
    }

    /**
     * Draws the image at icon.a, sized from icon.b and icon.c, with the default scale mode. Bit 1
     * of defaultFlags marks the modifier as omitted: its slot is then set to 0x30 and the empty
     * modifier is used.
     */
    @JvmStatic
    public fun iconImage(
        icon: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q,
        modifier: UiModifier?,
        composer: GroupComposer,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        composer.startRestartGroup(1666152349)
        var dirty: Int = if ((changedFlags and 6) == 0) {
            (if (composer.changed(icon)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        val modifierDefault = defaultFlags and 2
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        var resolvedModifier = modifier
        // 0x13 compared with 18 tests that bit 0 is clear and both slots read unchanged. A
        // defaulted modifier slot always counts as unchanged.
        if ((dirty and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = EmptyModifier.INSTANCE
            }
            val url = icon.a
            val sizedModifier = androidx.compose.foundation.layout.c.f(resolvedModifier, icon.b, icon.c)
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.p.a(
                url, ScaleModes.defaultScale, sizedModifier, composer, 48
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // On a skipped pass, resolvedModifier is still the passed value. The restart then
            // re-enters with that value and defaultFlags and resolves the default again.
            scope.block = g0(icon, resolvedModifier, changedFlags, defaultFlags)
        }
    }

    /**
     * Reports the icon as shown through an effect keyed on Unit, then draws it. A p icon goes to
     * f0.q with no onClick passed. A q icon is made clickable with onClick and drawn through
     * iconImage.
     */
    @JvmStatic
    public fun vastIcon(
        icon: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r,
        onShown: Function0<*>,
        onClick: Function0<*>,
        modifier: UiModifier?,
        composer: GroupComposer,
        changedFlags: Int
    ) {
        composer.startRestartGroup(-1900222419)
        val dirty = (if (composer.changed(icon)) 4 else 2) or changedFlags or
            (if (composer.changedInstance(onShown)) 32 else 16) or
            (if (composer.changedInstance(onClick)) 256 else 128) or 0xc00
        var resolvedModifier = modifier
        if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val unitKey = Unit
            composer.startReplaceGroup(1568423690)
            // A change in onShown's slot (32 in bits 4 to 6) rebuilds the shown-effect lambda,
            // while its key stays Unit.
            val shownChanged = if ((dirty and 0x70) == 32) 1 else 0
            var shownValue = composer.rememberedValue()
            if (shownChanged != 0 || shownValue == ComposerConstants.empty) {
                shownValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h(
                    onShown, null, 1
                )
                composer.updateRememberedValue(shownValue)
            }
            val shownEffect = shownValue as Function2<*, *, *>
            composer.endGroup(false)
            Effects.launchedEffect(composer, unitKey, shownEffect)
            resolvedModifier = EmptyModifier.INSTANCE
            val wrappedModifier = androidx.compose.foundation.layout.c.g(resolvedModifier)
            if (icon is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p) {
                composer.startReplaceGroup(1376740493)
                com.moloco.sdk.internal.publisher.f0.q(icon, wrappedModifier, composer, 0)
                composer.endGroup(false)
            } else {
                // Any r subtype other than p and q opens and closes an empty group, then throws
                // NoWhenBranchMatchedException.
                if (icon !is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q) {
                    composer.startReplaceGroup(1568430034)
                    composer.endGroup(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.startReplaceGroup(1376916449)
                val clickableModifier = androidx.compose.foundation.a.e(wrappedModifier, null, onClick, 7)
                iconImage(icon, clickableModifier, composer, 0, 0)
                composer.endGroup(false)
            }
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = VastIconRestart(icon, onShown, onClick, resolvedModifier, changedFlags, 6)
        }
    }

    /**
     * Passes a ui.h0 content lambda to ComposeHelpers.surface along with the shape and background
     * color. That lambda receives the larger of the two sizes plus the icon, text, colors and
     * click handler.
     */
    @JvmStatic
    public fun adButton(
        text: String?,
        textStyle: TextStyleRef?,
        iconUrl: String?,
        contentSize: Long,
        shape: ShapeRef,
        backgroundColor: Long,
        minimumSize: Long,
        contentColor: Long,
        iconVisible: Boolean,
        textVisible: Boolean,
        iconColor: Long,
        onClick: Function0<*>,
        composer: GroupComposer,
        changedFlags: Int
    ) {
        composer.startRestartGroup(-2051575724)
        val dirty = changedFlags or (if (composer.changed(text)) 4 else 2) or
            (if (composer.changedInstance(textStyle)) 32 else 16) or
            (if (composer.changed(iconUrl)) 256 else 128) or
            (if (composer.changedLong(contentSize)) 2048 else 1024) or
            (if (composer.changed(shape)) 16384 else 8192) or
            (if (composer.changedLong(backgroundColor)) 131072 else 65536) or
            (if (composer.changedLong(contentColor)) 8388608 else 4194304) or
            (if (composer.changedBoolean(iconVisible)) 67108864 else 33554432) or
            (if (composer.changedBoolean(textVisible)) 536870912 else 268435456)
        val dirtyExtra = (if (composer.changedLong(iconColor)) 4 else 2) or
            (if (composer.changedInstance(onClick)) 32 else 16)
        if ((0x12492493 and dirty) == 306783378 && (dirtyExtra and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            // When defaults were computed earlier, the defaults group is skipped. Nothing is
            // assigned in this step, so no argument receives a default value.
            if ((changedFlags and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
            }
            composer.endDefaults()
            val minimumDp = PackedDp.toDpValue(minimumSize)
            val minimum = DpValue(minimumDp)
            val contentDp = PackedDp.toDpValue(contentSize)
            val content = DpValue(contentDp)
            // Picks the larger size and keeps minimum on a tie. Minimum 48 with content 40 gives
            // 48; minimum 40 with content 56 gives 56.
            val larger = if (minimum.compareTo(content) < 0) content else minimum
            val buttonContent = ComposableLambdas.rememberLambda(
                composer, -1541935208,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h0(
                    larger.value, iconUrl, onClick, iconVisible, textVisible, text, contentColor, iconColor,
                    contentSize, textStyle
                )
            )
            // Shifting right 9 places moves the shape slot (bits 13 to 15) into bits 4 to 6 and
            // the backgroundColor slot (bits 16 to 18) into bits 7 to 9. Those are the second and
            // third positions in the surface call.
            val shifted = dirty shr 9
            ComposeHelpers.surface(
                null, shape, backgroundColor, 0L, buttonContent, composer,
                (shifted and 0x70) or 0x180000 or (shifted and 0x380)
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = e0(
                text, textStyle, iconUrl, contentSize, shape, backgroundColor, minimumSize, contentColor,
                iconVisible, textVisible, iconColor, onClick, changedFlags
            )
        }
    }

    /**
     * The whole string must match Patterns.WEB_URL; a partial match such as a URL followed by a
     * space fails. Each failure is logged together with the URL before false is returned.
     */
    @JvmStatic
    public fun isValidUrl(url: String): Boolean {
        val matches = Patterns.WEB_URL.matcher(url).matches()
        if (!matches) {
            MolocoLogger.error("HttpRequestClient", "URL is invalid. " + url)
        }
        return matches
    }

    // Maps a generic MRAID webview error to its fullscreen variant.
    @JvmStatic
    public fun toMraidFullscreenError(
        error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d
    ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d {
        // result differs from error only for index 11, the one case that leaves the when without
        // returning.
        var result = error
        // Indices 1 to 4 and 12 to 14 map to fullscreen errors, and 11 also yields the fullscreen
        // unrecoverable error. Index 5 yields the shared timeout error, and 6 to 10 return the
        // input unchanged. Any other index throws.
        when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d`[error.ordinal]) {
            1 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
            2 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
            3 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
            4 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
            5 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
            6, 7, 8, 9, 10 -> {
            }
            11 -> result = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
            12 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
            13 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
            14 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
            else -> throw NoWhenBranchMatchedException()
        }
        return result
    }

    /**
     * Reads a token object of version 1 or lower. Required keys throw JSONException when absent,
     * so an incomplete object fails instead of yielding a half-filled token. A higher version
     * passes a message to com.facebook.u.d and returns null.
     */
    @JvmStatic
    @Throws(JSONException::class)
    public fun createFromJson(jsonObject: JSONObject): AccessToken? {
        if (jsonObject.getInt("version") <= 1) {
            val token = jsonObject.getString("token")
            val expiresAt = Date(jsonObject.getLong("expires_at"))
            val permissions = jsonObject.getJSONArray("permissions")
            val declinedPermissions = jsonObject.getJSONArray("declined_permissions")
            val expiredPermissions = jsonObject.optJSONArray("expired_permissions")
            val lastRefresh = Date(jsonObject.getLong("last_refresh"))
            val sourceName = jsonObject.getString("source")
            // valueOf throws IllegalArgumentException for a source name that matches no
            // AccessTokenSource constant, which is not a JSONException.
            val source = AccessTokenSource.valueOf(sourceName)
            val applicationId = jsonObject.getString("application_id")
            val userId = jsonObject.getString("user_id")
            // Optional keys have fallbacks. A missing data_access_expiration_time becomes the
            // epoch (0 ms), a missing graph_domain becomes null, and a missing expired_permissions
            // becomes an empty list.
            val dataAccessExpirationTime = Date(jsonObject.optLong("data_access_expiration_time", 0L))
            val graphDomain = jsonObject.optString("graph_domain", null)
            val permissionList = Utility.jsonArrayToStringList(permissions)
            val declinedPermissionList = Utility.jsonArrayToStringList(declinedPermissions)
            val expiredPermissionList = if (expiredPermissions == null) {
                ArrayList()
            } else {
                Utility.jsonArrayToStringList(expiredPermissions)
            }
            // The constructor order differs from the read order: the application id comes before
            // the user id, and the three permission lists come before the source and the three
            // dates.
            return AccessToken(
                token, applicationId, userId, permissionList, declinedPermissionList, expiredPermissionList,
                source, expiresAt, lastRefresh, dataAccessExpirationTime, graphDomain
            )
        }
        com.facebook.u.d("Unknown AccessToken serialization format.")
        return null
    }

    @JvmStatic
    public fun getCurrentAccessToken(): AccessToken? {
        return AccessTokenManager.getInstance().currentAccessToken
    }

    /**
     * Returns false when no token is set or the token reports itself expired. The manager is read
     * once, so both checks see the same token.
     */
    @JvmStatic
    public fun isCurrentAccessTokenActive(): Boolean {
        val accessToken = AccessTokenManager.getInstance().currentAccessToken
        return accessToken != null && !accessToken.isExpired
    }

    /**
     * When payload parses as a JSON object, the map holds three keys, and optString maps any
     * missing key to the empty string. A JSONException is logged and leaves the map empty.
     */
    @JvmStatic
    public fun parseGameRequestPayload(payload: String?): Map<String, String> {
        val values = HashMap<String, String>()
        try {
            val jsonObject = JSONObject(payload)
            values["game_request_id"] = jsonObject.optString("game_request_id")
            values["payload"] = jsonObject.optString("payload")
            values["tournament_id"] = jsonObject.optString("tournament_id")
        } catch (e: JSONException) {
            Log.e("h", e.toString(), e)
        }
        return values
    }

    /**
     * Synchronized on this object, so two calls never read the file at the same time. The file is
     * deleted in every case, even after a read error, so events that fail to load are dropped
     * rather than retried. If nothing could be read, an empty PersistedEvents is returned.
     */
    @JvmStatic
    @Synchronized
    public fun readAndClearStore(): PersistedEvents {
        val context = FacebookSdk.getApplicationContext()
        var persistedEvents: PersistedEvents? = null
        try {
            val inputStream = context.openFileInput("AppEventsLogger.persistedevents")
            // The buffered file stream is passed to g before readObject. The use block closes it
            // whether the read finishes or throws.
            g(BufferedInputStream(inputStream)).use { stream ->
                persistedEvents = stream.readObject() as PersistedEvents
            }
        } catch (e: FileNotFoundException) {
            // Nothing has been persisted yet.
        } catch (e: IOException) {
            Log.w("com.facebook.appevents.h", "Got unexpected exception while reading events: ", e)
        } catch (e: ClassNotFoundException) {
            Log.w("com.facebook.appevents.h", "Got unexpected exception while reading events: ", e)
        } finally {
            // Deletion runs in finally, after any catch, so the next call finds no file and
            // returns an empty object unless new events were saved in between.
            try {
                context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
            } catch (e: Exception) {
                Log.w("com.facebook.appevents.h", "Got unexpected exception when removing events file: ", e)
            }
        }
        return persistedEvents ?: PersistedEvents()
    }
}
