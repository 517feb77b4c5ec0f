/*
 * Gathers unrelated static helpers: polymorphic JSON checks, logging held on one lock, dotted-name
 * variables kept in nested maps, 4x4 matrix and color math, bit packing, UTF-8 decoding, reading
 * SQLite index and foreign-key rows, a node-tree walk, and flow state kept in a composer. The only
 * state shared across calls is logLock, which every log method and buildLogMessage hold. For
 * variables, splitVariableName turns a dotted name into a path. setVariableValue walks that path
 * with getNestedValue, creating groups, and merges groups with mergeDeep. flattenInto and
 * deepCopyMap turn the stored tree back into dotted keys or into a copy.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.os.UserManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.BigInteger
import java.net.UnknownHostException
import java.util.SortedSet
import java.util.TreeMap
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement

/**
 * Gives subclasses no-op create, destroy and animation-end hooks, so each overrides only the
 * callbacks it needs; every helper lives in the companion and needs no instance.
 */
abstract class CommonUtils : CreateDestroyCallbacks {

    override fun onCreate() {}

    override fun onDestroy() {}

    open fun onAnimationEnd() {}

    companion object {

        /**
         * Tag that splitVariableName and setVariableValue pass to EventLogger.
         */
        private const val TAG: String = "CTVariableUtils"

        @JvmField
        var cachedMethod: Method? = null

        @JvmField
        var initialized = false

        /**
         * logDebug, logInfo, logError, logWarning and the stack-trace formatting in
         * buildLogMessage all hold this lock, so no two threads run them at once; synchronized is
         * reentrant, so nesting them on one thread does not block.
         */
        @JvmField
        val logLock = Any()

        @JvmField
        val fallbackLock = Any()

        /**
         * Row-major 3x3 and the inverse of lmsInverseMatrix: row 0 here times column 0 there gives
         * 0.74722 + 0.25196 + 0.00082, about 1.0, and row 0 times column 1 gives about 0.
         */
        @JvmField
        val lmsMatrix = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        val lmsInverseMatrix = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        /**
         * labToArgb multiplies X, Y and Z by these; the factor 100 on Y puts luminance on the same
         * 0..100 scale that getMidGrayLuminance uses.
         */
        @JvmField
        val whitePointD65 = floatArrayOf(95.047f, 100f, 108.883f)

        /**
         * Row-major 3x3; each row sums to the matching whitePointD65 entry divided by 100
         * (0.41233894 + 0.35762063 + 0.18051042 = 0.95047; the middle row gives 1.0), so an input
         * of (1, 1, 1) maps to the white point scaled down by 100.
         */
        @JvmField
        val srgbToXyzMatrix = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        /**
         * Reports through Assertions2.failState any kind that cannot be written polymorphically
         * with a discriminator property: enums, primitives and kinds that are themselves
         * polymorphic. Each check returns right after reporting, so a call reports at most one
         * failure. Enum is tested first. Any other kind, such as a class or an object, passes with
         * no effect.
         */
        @JvmStatic
        fun checkPolymorphicSerializer(blockPolyName: SerialKind) {
            if (blockPolyName is SerialKind.ENUM) {
                Assertions2.failState("Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")
                return
            }

            if (blockPolyName is PrimitiveKind) {
                Assertions2.failState("Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")
                return
            }

            if (blockPolyName is PolymorphicKind) {
                Assertions2.failState("Actual serializer for polymorphic cannot be polymorphic itself")
                return
            }
        }

        /**
         * A JsonClassDiscriminator annotation on the descriptor wins over the Json instance's
         * configured classDiscriminator, and the first such annotation found is used. A class
         * annotated with discriminator "kind" gives "kind"; without the annotation the call
         * returns whatever classDiscriminator the configuration holds.
         */
        @JvmStatic
        fun getDiscriminator(json: Json, descriptor: SerialDescriptor): String {
            val annotations = descriptor.annotations
            for (annotation in annotations) {
                if (annotation is JsonClassDiscriminator) {
                    return annotation.discriminator
                }
            }
            return json.configuration.classDiscriminator
        }

        /**
         * Maps a value to one of four labels, or to null for anything else, including null, lists
         * and arrays. Every numeric box, and Char, counts as "number"; any Map counts as "group".
         */
        @JvmStatic
        fun getValueTypeName(value: Any?): String? {
            return when (value) {
                is Int -> "number"
                is Long -> "number"
                is Short -> "number"
                is Char -> "number"

                is Byte -> "number"
                is BigInteger -> "number"
                is Float -> "number"
                is Double -> "number"
                is BigDecimal -> "number"
                is String -> "string"
                is Map<*, *> -> "group"
                is Boolean -> "boolean"
                else -> null
            }
        }

        /**
         * capturedKClass yields null when the descriptor carries no class, so callers must handle
         * null.
         */
        @JvmStatic
        fun getSerialClass(descriptor: SerialDescriptor): KClass<*>? {
            return descriptor.capturedKClass
        }

        /**
         * Zero passes. Only a value below zero reaches Assertions2.failArgument, with a message
         * built from what, the fixed text and the index.
         */
        @JvmStatic
        fun requireNonNegative(index: Int, what: String) {
            if (index < 0) {
                Assertions2.failArgument(
                    StringHelpers.concatWithExtraAtEnd(what, " cannot be negative but was: ", index)
                )
            }
        }

        @JvmStatic
        fun logDebug(tag: String, msg: String) {
            synchronized(logLock) {
                Log.d(tag, msg)
            }
        }

        @JvmStatic
        fun logInfo(tag: String, msg: String) {
            synchronized(logLock) {
                Log.i(tag, msg)
            }
        }

        @JvmStatic
        fun logError(tag: String, msg: String) {
            synchronized(logLock) {
                Log.e(tag, msg)
            }
        }

        /**
         * The throwable is folded into the message before the lock is taken, so message and trace
         * are written as a single Log.e entry.
         */
        @JvmStatic
        fun logErrorWithThrowable(tag: String, msg: String, throwable: Throwable?) {
            logError(tag, buildLogMessage(msg, throwable))
        }

        @JvmStatic
        fun logWarning(tag: String, msg: String) {
            synchronized(logLock) {
                Log.w(tag, msg)
            }
        }

        /**
         * Warning-level counterpart of logErrorWithThrowable; a null exception leaves the message
         * unchanged.
         */
        @JvmStatic
        fun logWarningWithException(tag: String, msg: String, exception: Exception?) {
            logWarning(tag, buildLogMessage(msg, exception))
        }

        /**
         * Appends a throwable's stack trace to message, indenting each trace line by two spaces
         * and adding a trailing newline; a null throwable or an empty trace returns message
         * unchanged. For message "failed" and the trace "A\n\tat B", the result is "failed\n  A\n
         * at B\n": the tab turns into four spaces, and the two-space indent comes on top.
         */
        @JvmStatic
        fun buildLogMessage(message: String, throwable: Throwable?): String {
            val stacktraceBuffer: String? = synchronized(logLock) {
                if (throwable != null) {
                    var cause: Throwable? = throwable
                    var foundUnknownHost = false
                    // Walks the whole cause chain, so an UnknownHostException wrapped at any depth
                    // is found; the loop ends when cause becomes null.
                    while (cause != null) {
                        if (cause is UnknownHostException) {
                            foundUnknownHost = true
                            break
                        } else {
                            cause = cause.cause
                        }
                    }
                    // A host lookup failure anywhere in the chain replaces the full trace with one
                    // short line.
                    if (foundUnknownHost) {
                        "UnknownHostException (no network)"
                    } else {
                        // trim removes every leading and trailing char at or below space, control
                        // characters included; tabs become four spaces before the indenting below.
                        val stacktraceString = Log.getStackTraceString(throwable)
                        stacktraceString.trim { it <= ' ' }.replace("\t", "    ")
                    }
                } else {
                    null
                }
            }

            // Runs outside the lock; only the trace text was built while holding it.
            if (!TextUtils.isEmpty(stacktraceBuffer)) {
                return (message
                        + "\n  "
                        + stacktraceBuffer!!.replace("\n", "\n  ")
                        + '\n')
            }

            return message
        }

        /**
         * Cancels whatever job EncoderUtils.jobOf returns for the scope, so what gets stopped
         * depends on jobOf.
         */
        @JvmStatic
        fun cancelChildren(context: CoroutineScope) {
            EncoderUtils.jobOf(context).cancel()
        }

        /**
         * Calls visit on each TraversableNode below origin whose traverseKey equals
         * NodeKey.DEFAULT and that BundleHelper.isRelated links to origin; when visit returns
         * false, the whole walk ends. Branches wait on a stack with a starting capacity of 16, and
         * each branch is a chain of nodes linked by child. The children of a branch are pushed
         * only when its aggregateChildKindSet lacks the 0x40000 bit, so the walk goes no deeper
         * below a branch that has that bit.
         */
        @JvmStatic
        fun visitChildren(origin: TraversableNode, visit: (cur: TraversableNode) -> Boolean) {
            val origin = origin

            // Precondition: origin's node must be attached; otherwise failState is reported and
            // nothing is visited.
            if (!origin.node.attached) {
                Assertions2.failState("visitChildren called on an unattached node")
                return
            }
            // The stack is seeded with origin's child when it has one; otherwise
            // EncoderUtils.addChildren fills it from origin's node.
            val branches = NodeVector(arrayOfNulls<Any?>(16))
            val child = origin.node.child
            if (child != null) {
                branches.add(child)
            } else {
                EncoderUtils.addChildren(branches, origin.node)
            }

            while (branches.isNotEmpty()) {
                val branch = EncoderUtils.popNode(branches)!!
                // With the bit clear, the branch's own chain is not scanned and its children are
                // pushed instead.
                if (branch.aggregateChildKindSet and 0x40000 == 0) {
                    EncoderUtils.addChildren(branches, branch)
                } else {
                    // Find the first node in this branch that has the wanted kind
                    var node: ChainNode? = branch
                    while (node != null) {
                        // The first chain node carrying the bit starts a depth-first pass; the
                        // break below ends the scan of this branch once that pass is done.
                        if (node.kindSet and 0x40000 != 0) {
                            // Depth-first walk; remember any branch points we passed
                            var stash: NodeVector? = null
                            while (node != null) {
                                if (node is TraversableNode) {
                                    val targetCoords = node
                                    // Only nodes keyed with NodeKey.DEFAULT are candidates; any
                                    // other node is passed over, and the next node comes from the
                                    // stash.
                                    if (NodeKey.DEFAULT == targetCoords.traverseKey()) {
                                        // We have a target: check how it relates to the origin
                                        if (BundleHelper.isRelated(origin, targetCoords) &&
                                            !visit(targetCoords)) return
                                    }
                                } else if (node.kindSet and 0x40000 != 0 && node is DelegateNode) {
                                    // A delegating node is opened by walking its delegate list,
                                    // first through node and then through child links, and
                                    // counting the delegates that carry the bit.
                                    var sibling = node.node // delegate
                                    var count = 0
                                    while (sibling != null) {
                                        if (sibling.kindSet and 0x40000 != 0) {
                                            // The first match becomes the next node directly. From
                                            // the second match on, the held node and each later
                                            // match go to the stash, to be popped one at a time
                                            // afterwards.
                                            if (++count == 1) {
                                                node = sibling
                                            } else {
                                                var l: NodeVector? = stash
                                                // First stashed sibling; allocate branch stack
                                                if (l == null) {
                                                    l = NodeVector(arrayOfNulls<Any?>(16))
                                                    stash = l
                                                }
                                                if (node != null) {
                                                    l.add(node)
                                                    node = null /* Don't process possible leaf; will be stashed */
                                                }
                                                l.add(sibling)
                                            }
                                        }
                                        sibling = sibling.child
                                    }
                                    // With exactly one match, the loop restarts on that match
                                    // without touching the stash; with zero or several matches,
                                    // the next node is popped from the stash.
                                    if (count == 1) continue // a single match becomes the next node
                                }
                                // The pass ends when this pop yields null.
                                node = EncoderUtils.popNode(stash)
                            }
                            break
                        }
                        node = node.child
                    }
                }
            }
        }

        /**
         * Always throws SerializationException, naming the serial name and the element's runtime
         * class (JsonArray, for example); it never returns normally.
         */
        @JvmStatic
        fun throwPolymorphicError(message: String, element: JsonElement) {
            val s = "Class with serial name " + message +
                    " cannot be serialized polymorphically because it is represented as " +
                    element::class.simpleName +
                    ". Make sure that its JsonTransformingSerializer returns JsonObject, so class discriminator can be added to it."
            throw SerializationException(s)
        }

        /**
         * Wraps values in an ImmutableEnumList that keeps the array's element order.
         */
        @JvmStatic
        fun <T : Enum<T>> createEnumEntries(values: Array<T>) = ImmutableEnumList(values)

        /**
         * Joins items with separator between them and adds no prefix or suffix. null becomes
         * "null", CharSequence and Char are appended as text, and anything else goes through
         * String.valueOf. For ", " and [1, null, 'x'] the result is "1, null, x"; an empty list
         * gives "".
         */
        @JvmStatic
        fun joinAsString(separator: String, list: List<*>): String {
            var builder: StringBuilder? = null
            builder = StringBuilder()
            builder.append("")
            // count is the number of items seen so far, so the separator goes before every item
            // except the first.
            var count = 0
            for (item in list) {
                count++
                if (count > 1) builder.append(separator)
                if (item == null || item is CharSequence) builder.append(item as CharSequence?)
                else if (item is Char) builder.append(item)
                else builder.append(java.lang.String.valueOf(item))
            }
            builder.append("")
            return builder.toString()
        }

        /**
         * A null key is checked first and reported through ErrorReporter, with the value in the
         * message. Only when the key is present is a null value passed on. When both are present,
         * nothing happens.
         */
        @JvmStatic
        fun requireEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                ErrorReporter.report(LongHashUtils.concat("null key in entry: null=", value))
            } else if (value == null) {
                com.vallania.sdk.base.network.h0.f(key, "=null", "null value in entry: ")
            }
        }

        /**
         * Merges source over target into a new HashMap and changes neither input. A null source
         * returns target; a scalar source (Number, Boolean, String, Char) replaces target; a
         * scalar target is replaced by source as it is. For two maps, keys found only in target
         * keep target's value by reference, and every source key is merged recursively: target
         * {a=1, b={x=1}} with source {b={y=2}, c=3} gives {a=1, b={x=1, y=2}, c=3}.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun mergeDeep(target: Any?, source: Any?): Any? {
            if (source == null) {
                return target
            }
            if (source is Number || source is Boolean || source is String || source is Char) {
                return source
            }
            if (target is Number || target is Boolean || target is String || target is Char) {
                return source
            }
            // A side that is not a map is read as its own key list, so an iterable source
            // contributes its elements as keys; a null target leaves targetMapKeys null.
            val sourceMapKeys = (if (source is Map<*, *>) source.keys else source) as Iterable<Any?>
            val targetMapKeys = (if (target is Map<*, *>) target.keys else target) as Iterable<Any?>?
            var sourceMap: Map<Any?, Any?>? = null
            if (source is Map<*, *>) {
                sourceMap = source as Map<Any?, Any?>
            }
            var targetMap: Map<Any?, Any?>? = null
            if (target is Map<*, *>) {
                targetMap = target as Map<Any?, Any?>
            }
            // Reached only when neither side is a scalar; with no map on either side the result is
            // null.
            if (sourceMap == null && targetMap == null) {
                return null
            }
            val out = HashMap<Any?, Any?>()
            if (targetMapKeys != null) {
                // This pass needs both sides to be maps. A target key is copied only when source
                // holds no non-null value for it, because source keys are handled in the loop
                // below.
                for (key in targetMapKeys) {
                    if (sourceMap == null || targetMap == null) {
                        continue
                    }
                    val os = sourceMap[key]
                    val ot = targetMap[key]
                    if (os == null && ot != null) {
                        out[key] = ot
                    }
                }
            }
            // Each source key is merged against target's value for it. A null source value falls
            // back to target's value through the first check of the recursion.
            for (key in sourceMapKeys) {
                val os = sourceMap?.get(key)
                val ot = targetMap?.get(key)
                val result = mergeDeep(ot, os)
                out[key] = result
            }
            return out
        }

        /**
         * Reads key from parent when parent is a map, and returns null otherwise. When create is
         * set and a String key holds no non-null value, a new empty HashMap is stored under it and
         * returned, giving a path walk a group to step into. Non-String keys are never created,
         * and parent is written to as a mutable map.
         */
        @JvmStatic
        fun getNestedValue(create: Boolean, parent: Any?, key: Any?): Any? {
            if (parent == null || parent !is Map<*, *>) return null
            @Suppress("UNCHECKED_CAST")
            val map = parent as MutableMap<Any?, Any?>
            val result = map[key]
            if (create && result == null && key is String) {
                val newMap = HashMap<Any?, Any?>()
                map[key] = newMap
                return newMap
            }
            return result
        }

        /**
         * Splits on literal dots, so "a.b.c" gives [a, b, c]. Pattern.split drops trailing empty
         * pieces, so "a.b." gives [a, b]. Any throwable is logged through EventLogger and results
         * in an empty array.
         */
        @JvmStatic
        fun splitVariableName(variableName: String): Array<String> {
            return try {
                Pattern.compile("\\.").split(variableName)
            } catch (e: Throwable) {
                EventLogger.logError(
                    TAG, "Error splitting variable name: " +
                            variableName, e
                )
                arrayOf()
            }
        }

        /**
         * Stores value in variables at path, creating groups for every path element but the last,
         * then records variableName with tagState in pendingVariables. For path [a, b, c] the
         * value ends up at variables[a][b][c]. A null or empty path stores nothing, and so does an
         * intermediate key that already holds a non-map value; pendingVariables is updated either
         * way.
         */
        @JvmStatic
        fun setVariableValue(
            variableName: String?, path: Array<String>?, value: Any?,
            tagState: String?,
            variables: HashMap<Any?, Any?>?,
            pendingVariables: HashMap<Any?, Any?>?,
        ) {
            var variables: Any? = variables
            var value = value
            // Walk the path, creating missing groups on the way
            if (path != null && path.isNotEmpty()) {
                // Stops one short of the last element, which is the key assigned below.
                for (i in 0 until path.size - 1) {
                    variables = getNestedValue(true, variables, path[i])
                }
                // variables is not a map here when it started as null or when a step hit a value
                // that is not a map.
                if (variables is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    val vars = variables as MutableMap<Any?, Any?>
                    val previousValue = vars[path[path.size - 1]]
                    // When the old and new values are both maps, they are merged with the new
                    // value as target and the old value as source. The old scalars win on shared
                    // keys and new keys are added: old {x=1} and new {x=2, y=3} give {x=1, y=3}.
                    if (previousValue is Map<*, *> && value is Map<*, *>) {
                        value = mergeDeep(value, previousValue)
                    } else if (previousValue != null && previousValue == value) {
                        EventLogger.log(
                            TAG, String.format(
                                "Variable with name %s will override value: %s, with new value: %s.", variableName,
                                previousValue, value
                            )
                        )
                    }
                    vars[path[path.size - 1]] = value
                }
            }
            // Runs even when nothing was stored; a null pendingVariables is skipped.
            pendingVariables?.set(variableName, tagState)
        }

        /**
         * Writes every leaf of source into dest under a dotted key built from prefix. With prefix
         * "", the map {a={b=1}, c=2} gives a.b=1 and c=2. Keys must be Strings, and an empty
         * nested map writes nothing.
         */
        @JvmStatic
        fun flattenInto(prefix: String, dest: HashMap<String, Any?>, source: Map<*, *>) {
            for ((innerKey, innerValue) in source) {
                val key = innerKey as String
                if (innerValue is Map<*, *>) {
                    flattenInto("$prefix$key.", dest, innerValue)
                } else {
                    dest["$prefix$key"] = innerValue
                }
            }
        }

        /**
         * Copies nested maps at every depth into new HashMaps; all other values, lists included,
         * are shared with the original.
         */
        @JvmStatic
        fun deepCopyMap(map: Map<*, *>): HashMap<Any?, Any?> {
            val dest = HashMap<Any?, Any?>()
            for ((key, value) in map) {
                if (value is Map<*, *>) dest[key] = deepCopyMap(value)
                else dest[key] = value
            }
            return dest
        }

        /**
         * Closes groups until the target index i lies strictly inside the current group, or until
         * both the current group and i are 0. The condition is checked first, so an index already
         * inside does nothing. Each pass skips a group, pops nk1 when isNode reports a node at the
         * group now current, and then ends the group.
         */
        @JvmStatic
        fun drainUntil(ep: GroupSlotReader, nk1: NodeApplier, i: Int) {
            // Close groups until the target index is inside the current group
            while (!((i > ep.currentGroup && i < ep.groupEnd) || (ep.currentGroup == 0 && i == 0))) {
                ep.skipGroup()
                if (ep.isNode(ep.currentGroup)) {
                    nk1.pop()
                }
                ep.endGroup()
            }
        }

        /**
         * Asks UserManager whether the calling user is unlocked.
         */
        @JvmStatic
        fun isUserUnlocked2(context: Context): Boolean {
            val userManager = context.getSystemService(UserManager::class.java)
            return userManager.isUserUnlocked
        }

        /**
         * Returns a new array on each call, so callers may change it; entries 0, 5, 10 and 15 are
         * 1.
         */
        @JvmStatic
        fun createIdentityMatrix(): FloatArray {
            return floatArrayOf(
                1f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f,
                0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f
            )
        }

        /**
         * Relative luminance (Y, 0..100) of L* = 50.
         */
        @JvmStatic
        fun getMidGrayLuminance(): Float {
            // For L* = 50: (50 + 16) / 116 = 0.5690, which cubed is 0.1842, and times 100 gives
            // about 18.42.
            return 0.5689655172413793.pow(3.0).toFloat() * 100f
        }

        /**
         * Reads matrix as 4x4 with column j at indices 4j..4j+3 and multiplies it on the right by
         * a translation of (x, y, 0), so each entry of the last column gains column 0 times x plus
         * column 1 times y. On the identity with x = 3 and y = 4, entries 12 and 13 become 3 and
         * 4, while 14 and 15 stay 0 and 1.
         */
        @JvmStatic
        fun translateMatrix(matrix: FloatArray, x: Float, y: Float) {
            for (i in 0..3) {
                // Each pass reads only columns 0 to 2, which this loop never writes, so the order
                // of i does not matter.
                matrix[12 + i] = matrix[i] * x + matrix[4 + i] * y + matrix[8 + i] * 0f + matrix[12 + i]
            }
        }

        /**
         * Binary-searches starts for element + 1 over indices 0 until entries.size, returning the
         * matching index or, when there is none, the insertion point. With starts [0, 5, 10],
         * element 4 looks for 5 and returns 1; element 6 looks for 7, misses, and returns 2.
         */
        @JvmStatic
        fun binarySearchIndex(intArray: SortedIndexTable, element: Int): Int {
            val starts = intArray.starts
            val target = element + 1
            var low = 0
            var high = intArray.entries.size - 1
            var result = 0
            while (true) {
                if (low > high) {
                    // -low - 1 is negative, and inv turns it back into low, so both paths give a
                    // non-negative index.
                    result = -low - 1
                    break
                }
                // ushr keeps the midpoint non-negative even when low + high goes past
                // Int.MAX_VALUE.
                result = (low + high) ushr 1
                val value = starts[result]
                if (value < target) {
                    low = result + 1
                    continue
                }
                if (value <= target) {
                    break
                }
                high = result - 1
            }
            // Not found: return the insertion point
            return if (result >= 0) result else result.inv()
        }

        /**
         * val1 fills the upper 32 bits and val2 the lower 32 bits; masking val2 stops its sign
         * extension from overwriting val1, so (1, -1) gives 0x00000001FFFFFFFF.
         */
        @JvmStatic
        fun packInts(val1: Int, val2: Int): Long {
            val c1 = SizeHelper.UNSPECIFIED
            return val1.toLong().shl(32) or (val2.toLong() and 0xFFFFFFFFL)
        }

        /**
         * The float's raw bits go in the upper 32 bits, and 1 or 0 in the lower; (1.0f, true)
         * gives 0x3F80000000000001.
         */
        @JvmStatic
        fun packFloatAndBoolean(floatVal: Float, boolean: Boolean): Long {
            return floatVal.toBits().toLong().shl(32) or ((if (boolean) 1L else 0L) and 0xFFFFFFFFL)
        }

        /**
         * Decodes an 8-bit sRGB channel to linear light on a 0..100 scale using the sRGB transfer
         * curve. 255 gives 100. 10 falls in the linear part (0.0392 / 12.92) and gives about 0.30.
         * 128 gives about 21.6. The input is not clamped, so values outside 0..255 give results
         * outside 0..100.
         */
        @JvmStatic
        fun gammaToLinearPercent(channel: Int): Float {
            var channel = channel / 255f
            channel =
                if (channel <= 0.04045f) channel / 12.92f else ((channel + 0.055f) / 1.055f).toDouble()
                    .pow(2.4f.toDouble()).toFloat()
            return channel * 100f
        }

        /**
         * Builds a color from lightness alone: x, y and z all come from one factor times the white
         * point, so they stay in its proportions. Lightness below 1 returns -0x1000000 and above
         * 99 returns -1, with no computation. For 50, fy = 0.5690 and the factor is 0.1842, which
         * gives x 17.51, y 18.42 and z 20.06 for XyzColors.toArgb.
         */
        @JvmStatic
        fun labToArgb(lightness: Float): Int {
            if (lightness < 1f) return -0x1000000
            if (lightness > 99f) return -0x1

            val fy = (lightness + 16f) / 116f
            // The cube threshold used for fx and fz matches this cutoff at 8: (8 + 16) / 116 =
            // 0.2069, which cubed is 0.008856, the same as 8 / 903.2963. So all three channels
            // switch branch at the same lightness.
            var y = if (lightness > 8f) fy * fy * fy else lightness / 903.2963f
            val fzyr = fy * fy * fy
            val fx: Float
            val fz: Float

            if (fzyr > 0.008856452f) {
                fx = fzyr
            } else {
                fx = ((fy * 116f) - 16f) / 903.2963f
            }

            if (fzyr > 0.008856452f) {
                fz = fzyr
            } else {
                fz = ((fy * 116f) - 16f) / 903.2963f
            }

            val x = fx * whitePointD65[0]
            y *= whitePointD65[1]
            val z = fz * whitePointD65[2]

            return XyzColors.toArgb(x, y, z)
        }

        /**
         * Replaces bounds in place with the axis-aligned box around its four corners after each
         * corner goes through transformPoint. A rotated rectangle therefore grows to enclose its
         * rotated corners.
         */
        @JvmStatic
        fun transformBounds(matrix: FloatArray, bounds: Bounds) {
            val topLeft = transformPoint(OffsetPacking.pack(bounds.left, bounds.top), matrix)
            val topRight = transformPoint(OffsetPacking.pack(bounds.left, bounds.bottom), matrix)
            val bottomLeft = transformPoint(OffsetPacking.pack(bounds.right, bounds.top), matrix)
            val bottomRight = transformPoint(OffsetPacking.pack(bounds.right, bounds.bottom), matrix)
            bounds.left =
                min(
                    min(Offset.xOf(topLeft), Offset.xOf(topRight)),
                    min(Offset.xOf(bottomLeft), Offset.xOf(bottomRight))
                )
            bounds.top =
                min(
                    min(Offset.yOf(topLeft), Offset.yOf(topRight)),
                    min(Offset.yOf(bottomLeft), Offset.yOf(bottomRight))
                )
            bounds.right =
                max(
                    max(Offset.xOf(topLeft), Offset.xOf(topRight)),
                    max(Offset.xOf(bottomLeft), Offset.xOf(bottomRight))
                )
            bounds.bottom =
                max(
                    max(Offset.yOf(topLeft), Offset.yOf(topRight)),
                    max(Offset.yOf(bottomLeft), Offset.yOf(bottomRight))
                )
        }

        /**
         * Maps a packed point through a column-major 4x4 matrix with z = 0, then divides by w =
         * m[3]x + m[7]y + m[15]. When w is 0, 1/w is infinite and the factor becomes 0, so the
         * point maps to (0, 0). With the identity, w = 1 and the point comes back unchanged. y and
         * newY hold the result's x and y.
         */
        @JvmStatic
        fun transformPoint(point: Long, matrix: FloatArray): Long {
            val pY = Offset.yOf(point)
            val pX = Offset.xOf(point)
            var x = matrix[3] * pX + matrix[7] * pY + matrix[15]
            x = 1.0f / x
            if (x.isInfinite() || x.isNaN()) {
                x = 0f
            }
            val y = (matrix[0] * pX + matrix[4] * pY + matrix[12]) * x
            val newY = (matrix[1] * pX + matrix[5] * pY + matrix[13]) * x
            return OffsetPacking.pack(y, newY)
        }

        /**
         * Remembers four values from composer in sequence: a producer built from the lifecycle,
         * STARTED, an empty context and flow; a state created once from flow.value; an effect
         * block joining the producer to that state; and an EffectLauncher. Each is rebuilt only
         * when its inputs changed or its slot holds SlotMarkers.EMPTY. Once the state exists, the
         * same object is returned on every call.
         */
        @JvmStatic
        fun rememberLifecycleFlowState(
            flow: StateFlow<*>,
            composer: ComposerHandle,
            i: Int,
        ): Transformer {
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            val lifecycleOwner = composer.consume(LifecycleLocals.owner) as LifecycleHost
            val targetVal = LifecycleState.STARTED
            val context = EmptyCoroutineContext
            val flowValue = flow.value
            val lifecycle: androidx.lifecycle.Lifecycle = lifecycleOwner.lifecycle
            keys[1] = lifecycle
            keys[2] = targetVal
            keys[3] = context

            // Example: i = 0x100 gives shifted 0x800 and dirty 0x800, so dirty and 0xc00 equals
            // 2048 and invalid is true without asking changedInt. With i = 0, dirty is 0, 0xc00 is
            // above 2048, and changedInt on STARTED's ordinal decides.
            val shifted = i shl 3
            val dirty = (shifted and 0xe000) or ((i and 0xe) or (shifted and 0x1c00))
            val lifecycleChanged = composer.changed(lifecycle)
            // The first group short-circuits with ||, but the terms after it are joined with the
            // non-short-circuit or, so changed is called for context and flow on every run,
            // whatever the earlier results.
            val invalid = ((((dirty and 0x1c00) xor 0xc00) > 2048 && composer.changedInt(targetVal.ordinal)) ||
                    (dirty and 0xc00) == 2048) or lifecycleChanged or composer.changed(context) or
                    composer.changed(flow)
            var producer = composer.rememberedValue()
            val empty: Any = SlotMarkers.EMPTY
            if (invalid || producer === empty) {
                producer = MultiTaskSuspendLambda(lifecycle, targetVal, context, flow, null, 1)
                composer.updateRememberedValue(producer)
            }
            val producerBlock = producer as Function2<*, *, *>

            // Filled only while the slot is empty, so later calls keep this object even after
            // flow.value has moved on.
            var state = composer.rememberedValue()
            if (state === empty) {
                state = androidx.compose.runtime.d.g(flowValue)
                composer.updateRememberedValue(state)
            }
            val lifecycleAwareState = state as Transformer

            // keys holds four entries (flow, lifecycle, STARTED and the empty context), and both
            // copies have the same contents.
            val effectKeys = keys.copyOf(4)
            val producerChanged = composer.changed(producerBlock)
            var effect = composer.rememberedValue()
            if (producerChanged || effect === empty) {
                effect = StateProducerLambda(producerBlock, lifecycleAwareState, null, 2)
                composer.updateRememberedValue(effect)
            }
            val effectBlock = effect as Function2<*, *, *>
            val launchContext: CoroutineContext = composer.effectContext
            val launchKeys = effectKeys.copyOf(effectKeys.size)
            var keysChanged = false
            // Uses or rather than ||, so changed runs for all four keys on every pass.
            for (key in launchKeys) {
                keysChanged = keysChanged or composer.changed(key)
            }
            val launched = composer.rememberedValue()
            // When no key changed and a launcher slot exists, the stored launcher stays; otherwise
            // a new EffectLauncher using composer's effectContext replaces it.
            if (!keysChanged && launched !== empty) {
                return lifecycleAwareState
            }
            composer.updateRememberedValue(EffectLauncher(launchContext, effectBlock))
            return lifecycleAwareState
        }

        /**
         * Reads every row after the cursor's current position into ForeignKeyRow values and
         * returns them sorted by ForeignKeyRow's own ordering. The cursor is not closed here, so
         * it stays the caller's to close. getColumnIndex gives -1 for a missing column, and a null
         * from or to fails the non-null assertion.
         */
        @JvmStatic
        fun readForeignKeys(cursor: Cursor): List<ForeignKeyRow> {
            val idColumn = cursor.getColumnIndex("id")
            val seqColumn = cursor.getColumnIndex("seq")
            val fromColumn = cursor.getColumnIndex("from")
            val toColumn = cursor.getColumnIndex("to")
            return buildList {
                while (cursor.moveToNext()) {
                    addAll(
                        listOf(
                            ForeignKeyRow(
                                cursor.getInt(idColumn),
                                cursor.getInt(seqColumn),
                                cursor.getString(fromColumn)!!,
                                cursor.getString(toColumn)!!
                            )
                        )
                    )
                }
            }.sorted()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readIndexInfo(
            db: androidx.sqlite.db.SupportSQLiteDatabase,
            name: String,
            unique: Boolean,
        ): androidx.room.util.TableInfo.Index? {
            val columns = TreeMap<Int, String>()
            val orders = TreeMap<Int, String>()
            db.query("PRAGMA index_xinfo(`${name}`)").use { cursor ->
                val seqnoColumn = cursor.getColumnIndex("seqno")
                val cidColumn = cursor.getColumnIndex("cid")
                val nameColumn = cursor.getColumnIndex("name")
                val descColumn = cursor.getColumnIndex("desc")
                if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 ||
                    descColumn == -1
                ) {
                    // The index table cannot be read
                    return null
                }
                while (cursor.moveToNext()) {
                    // Rows with a negative cid, which SQLite gives to the rowid and to
                    // expressions, are skipped, so only named table columns are kept.
                    if (cursor.getInt(cidColumn) < 0) continue
                    val seqno = cursor.getInt(seqnoColumn)
                    val columnName = cursor.getString(nameColumn)!!
                    val order = if (cursor.getInt(descColumn) > 0) "DESC" else "ASC"
                    // TreeMaps keyed by seqno keep names and orders in index order and in step, so
                    // an index on (b DESC, a) gives [b, a] and [DESC, ASC].
                    columns[seqno] = columnName
                    orders[seqno] = order
                }
            }
            val columnsList: List<String> = columns.values.toList()
            val ordersList: List<String> = orders.values.toList()

            return androidx.room.util.TableInfo.Index(name, unique, columnsList, ordersList)
        }

        /**
         * Decodes bytes[beginIndex until endIndex] as UTF-8, writing U+FFFD for each malformed
         * piece instead of failing. Indices that are out of range or reversed skip decoding: a
         * message with size, beginIndex and endIndex goes to ThrowHelpers.throwIndexOutOfBounds,
         * and null is returned after that call.
         */
        @JvmStatic
        fun decodeUtf8(bytes: ByteArray, beginIndex: Int, endIndex: Int): String? {
            if (beginIndex >= 0 && endIndex <= bytes.size && beginIndex <= endIndex) {
                // One char per byte is enough, because every sequence yields at most one char per
                // byte read, and four bytes yield at most two chars.
                val chars = CharArray(endIndex - beginIndex)
                var charCount = 0
                var c = beginIndex
                while (c < endIndex) {
                    val byte0 = bytes[c].toInt()
                    // Bytes are signed, so 0x00..0x7F are the non-negative values; the inner loop
                    // copies a whole ASCII run without going back through the dispatch below.
                    if (byte0 >= 0) {
                        // Copy a run of ASCII bytes directly
                        chars[charCount++] = byte0.toChar()
                        c++
                        while (c < endIndex) {
                            val b = bytes[c].toInt()
                            if (b < 0) {
                                break
                            }
                            c++
                            chars[charCount++] = b.toChar()
                        }
                        continue
                    }

                    // Leads are classed by arithmetic shifts of the sign-extended byte: shr 5 ==
                    // -2 matches 0xC0..0xDF, shr 4 == -2 matches 0xE0..0xEF, and shr 3 == -2
                    // matches 0xF0..0xF7. Every other negative byte, meaning continuation bytes
                    // and 0xF8..0xFF, counts as one invalid byte.
                    if ((byte0 shr 5) == -2) {
                        // Two-byte sequence
                        val bytesProcessed: Int
                        // A lead with no byte after it becomes one U+FFFD and consumes only
                        // itself.
                        if (endIndex <= c + 1) {
                            chars[charCount++] = '\uFFFD'
                            bytesProcessed = 1
                        } else {
                            val b1 = bytes[c + 1].toInt()
                            if ((b1 and 0xC0) == 0x80) {
                                // The xor strips the sign-extension and marker bits in one step:
                                // C3 A9 gives (0xFFFFFFC3 shl 6) xor (0xFFFFFFA9 xor 0xF80) =
                                // 0xFFFFF0C0 xor 0xFFFFF029 = 0xE9.
                                val codePoint = (byte0 shl 6) xor (b1 xor 0xF80)
                                // Values below 0x80 are overlong two-byte forms, such as C0 80,
                                // and become U+FFFD with both bytes consumed.
                                if (codePoint < 0x80) {
                                    chars[charCount++] = '\uFFFD'
                                } else {
                                    chars[charCount++] = codePoint.toChar()
                                }
                                bytesProcessed = 2
                            } else {
                                // A bad continuation consumes only the lead, so the next byte is
                                // decoded afresh: C3 41 gives U+FFFD, then A.
                                chars[charCount++] = '\uFFFD'
                                bytesProcessed = 1
                            }
                        }
                        c += bytesProcessed
                    } else if ((byte0 shr 4) == -2) {
                        // Three-byte sequence
                        val bytesProcessed: Int
                        if (endIndex <= c + 2) {
                            chars[charCount++] = '\uFFFD'
                            // A truncated sequence gives one U+FFFD and consumes the lead, plus
                            // the next byte when that byte is a continuation.
                            bytesProcessed =
                                if (endIndex > c + 1 && (bytes[c + 1].toInt() and 0xC0) == 0x80) 2 else 1
                        } else {
                            val b1 = bytes[c + 1].toInt()
                            if ((b1 and 0xC0) != 0x80) {
                                chars[charCount++] = '\uFFFD'
                                bytesProcessed = 1
                            } else {
                                val b2 = bytes[c + 2].toInt()
                                if ((b2 and 0xC0) != 0x80) {
                                    chars[charCount++] = '\uFFFD'
                                    bytesProcessed = 2
                                } else {
                                    // Same xor folding as in the two-byte case; the constant
                                    // clears the bits left by the shifted lead and by both
                                    // continuation bytes.
                                    val codePoint =
                                        (byte0 shl 12) xor (b2 xor 0xFFFE1F80.toInt() xor (b1 shl 6))
                                    // Below 0x800 is overlong, and 0xD800..0xDFFF are surrogate
                                    // values that may not appear alone; both become U+FFFD.
                                    if (codePoint < 0x800) {
                                        chars[charCount++] = '\uFFFD'
                                    } else if (0xD800 > codePoint || codePoint >= 0xE000) {
                                        chars[charCount++] = codePoint.toChar()
                                    } else {
                                        // Surrogate range
                                        chars[charCount++] = '\uFFFD'
                                    }
                                    bytesProcessed = 3
                                }
                            }
                        }
                        c += bytesProcessed
                    } else if ((byte0 shr 3) != -2) {
                        // Invalid lead byte
                        chars[charCount++] = '\uFFFD'
                        // A continuation byte with no lead, or a byte from 0xF8..0xFF, gives one
                        // U+FFFD and consumes one byte.
                        c++
                    } else {
                        // Four-byte sequence
                        val bytesProcessed: Int
                        if (endIndex <= c + 3) {
                            chars[charCount++] = '\uFFFD'
                            // The consumed count grows only while continuation bytes follow, so F0
                            // 9F at the very end consumes two bytes for its single U+FFFD.
                            bytesProcessed = if (endIndex <= c + 1 || (bytes[c + 1].toInt() and 0xC0) != 0x80) {
                                1
                            } else if (endIndex <= c + 2 || (bytes[c + 2].toInt() and 0xC0) != 0x80) {
                                2
                            } else {
                                3
                            }
                        } else {
                            val b1 = bytes[c + 1].toInt()
                            if ((b1 and 0xC0) != 0x80) {
                                chars[charCount++] = '\uFFFD'
                                bytesProcessed = 1
                            } else {
                                val b2 = bytes[c + 2].toInt()
                                if ((b2 and 0xC0) != 0x80) {
                                    chars[charCount++] = '\uFFFD'
                                    bytesProcessed = 2
                                } else {
                                    val b3 = bytes[c + 3].toInt()
                                    if ((b3 and 0xC0) == 0x80) {
                                        val codePoint =
                                            (byte0 shl 18) xor (b3 xor 0x381F80 xor (b2 shl 6) xor (b1 shl 12))
                                        // Leads 0xF5..0xF7, and F4 followed by 0x90 or above, give
                                        // values over 0x10FFFF; values below 0x10000 are overlong.
                                        // Both cases give U+FFFD with all four bytes consumed.
                                        if (codePoint > 0x10FFFF) {
                                            // Beyond the Unicode range
                                            chars[charCount++] = '\uFFFD'
                                        } else if (0xD800 <= codePoint && codePoint < 0xE000) {
                                            // Surrogate range
                                            chars[charCount++] = '\uFFFD'
                                        } else if (codePoint >= 0x10000) {
                                            if (codePoint != 0xFFFD) {
                                                // Encode as a surrogate pair
                                                chars[charCount++] = ((codePoint ushr 10) + 0xD7C0).toChar()
                                                chars[charCount++] = ((codePoint and 0x3FF) + 0xDC00).toChar()
                                            } else {
                                                chars[charCount++] = '\uFFFD'
                                            }
                                        } else {
                                            // Overlong encoding
                                            chars[charCount++] = '\uFFFD'
                                        }
                                        bytesProcessed = 4
                                    } else {
                                        chars[charCount++] = '\uFFFD'
                                        // Three bytes are consumed, and the bad fourth byte is
                                        // decoded afresh as a new lead.
                                        bytesProcessed = 3
                                    }
                                }
                            }
                        }
                        c += bytesProcessed
                    }
                }

                // Only the filled part of chars becomes the string.
                return chars.concatToString(0, charCount)
            }
            val builder = StringBuilder("size=")
            TextConcat.appendIndices(bytes.size, beginIndex, " beginIndex=", " endIndex=", builder)
            ThrowHelpers.throwIndexOutOfBounds(endIndex, builder)
            return null
        }

        /**
         * Works on bits in groups of three starting at bit 0, with bits 30 and 31 kept as they
         * are. In each group the lowest bit stays, the middle bit becomes the OR of the upper two,
         * and the top bit becomes their AND. So 0b100 becomes 0b010, and 0b110 stays 0b110.
         */
        @JvmStatic
        fun spreadBits(v: Int): Int {
            val low = 0x12492492 and v
            val high = 0x24924924 and v
            return (v and 0xC9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
        }

        /**
         * ACTION_DOWN maps to 2, ACTION_UP maps to 1, and every other action maps to 0.
         */
        @JvmStatic
        fun mapKeyAction(event: KeyEvent): Int {
            return when (event.action) {
                KeyEvent.ACTION_DOWN -> 2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }
        }

        /**
         * True only when collection is a SortedSet or an OrderedCollection whose ordering equals
         * comparator under equals. A SortedSet with no comparator counts as natural ordering, and
         * any other collection gives false.
         */
        @JvmStatic
        fun isComparatorEqual(
            comparator: Comparator<*>,
            collection: Collection<*>,
        ): Boolean {
            val collectionComparator: Comparator<*>?

            if (collection is SortedSet<*>) {
                collectionComparator = collection.comparator() ?: com.google.common.collect.Ordering.natural<Comparable<Any>>()
            } else if (collection is OrderedCollection) {
                collectionComparator = collection.ordering
            } else {
                return false
            }

            return comparator == collectionComparator
        }

        /**
         * The two loops write all 16 entries, so nothing the matrix held survives; the identity is
         * symmetric, so row-major and column-major readings agree.
         */
        @JvmStatic
        fun setIdentity(matrix: FloatArray) {
            var column = 0
            while (column < 4) {
                for (row in 0..3) {
                    matrix[row * 4 + column] = (if (column == row) 1f else 0f)
                }
                column++
            }
        }

        /**
         * Returns false when a directory cannot be listed. The recursive call comes first in the
         * &&, so each child is visited even after an earlier failure. A directory reports true
         * only if every child's call returned true.
         */
        @JvmStatic
        fun deleteRecursively(fileOrDirectory: File): Boolean {
            if (fileOrDirectory.isDirectory) {
                val files =
                    fileOrDirectory.listFiles() ?: return false
                var wasSuccessful = true
                for (file in files) {
                    if (deleteRecursively(file) && wasSuccessful) {
                        wasSuccessful = true
                    } else {
                        wasSuccessful = false
                    }
                }
                return wasSuccessful
            } else {
                fileOrDirectory.delete()
                return true
            }
        }

        /**
         * Draws each item of list.items in order with the same specs, i, layer, effects and
         * canceller, shifting the scope along y by each drawable's extent between items.
         */
        @JvmStatic
        fun drawChildren(
            list: DrawList,
            drawScope: DrawCanvas,
            specs: AnimationSpecs,
            i: Float,
            layer: ShadowValue?,
            effects: DecorationValue?,
            canceller: WorkCanceller?,
        ) {
            val scope = drawScope;
            val tabs = list.items
            val tabCount = tabs.size
            for (index in 0..<tabCount) {
                // The cast requires every element of items to be a DrawItem.
                val tab = tabs.get(index) as DrawItem
                tab.drawable.draw(scope, specs, i, layer, effects, canceller)
                // Advance the offset before the next item
                scope.translate(0f, tab.drawable.extent())
            }
        }
    }
}
