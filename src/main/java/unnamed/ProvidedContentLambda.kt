/*
 * Behaves in one of two ways chosen by mode, and both read the arguments as a composer and a flags
 * number and skip the group when the flags and composer allow it. Mode 0 passes host.owner,
 * content and the composer to a. Any other mode looks for an inspection table set on the owner
 * view or its parent and enables source and parameter collection if one is found. It then launches
 * an effect with a SuspendBlock and provides the set, possibly null, around a remembered mode-0
 * instance.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.a
import kotlin.jvm.internal.Lambda

class ProvidedContentLambda(
    val host: ComposeViewHost,
    val content: Function2<Any?, Any?, Any?>,
    val mode: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val composer = p1 as RuntimeComposer
                // The masked value is 2 only when bit 1 is set and bits 0 and 3 are clear: flags 2
                // give 2 and can skip, while flags 3 give 3 and always run the content.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    a(host.owner, content, composer, 8)
                }
            }
            else -> {
                val composer = p1 as RuntimeComposer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val owner = host.owner
                    // Look for the inspection table set on the view, then on its parent view
                    @Suppress("UNCHECKED_CAST")
                    var inspectionTables = owner.getTag(ViewTagIds.inspection_slot_table_set) as? MutableSet<Any?>
                    if (inspectionTables == null) {
                        val parentView = owner.parent as? View
                        @Suppress("UNCHECKED_CAST")
                        inspectionTables =
                            parentView?.getTag(ViewTagIds.inspection_slot_table_set) as? MutableSet<Any?>
                    }
                    if (inspectionTables != null) {
                        var compositionData = composer.compositionData
                        // The composition data is created once and cached on the composer, so
                        // repeated passes add the same object to the set.
                        if (compositionData == null) {
                            compositionData = InspectableCompositionData(composer.composition)
                            composer.compositionData = compositionData
                        }
                        inspectionTables.add(compositionData)
                        // The writer is then given its table's source-info and called-by maps, so
                        // that it shares them with the table.
                        composer.collectParameterInfo = true
                        composer.sourceInfoEnabled = true
                        composer.slotTable.collectSourceInfo()
                        composer.insertTable.collectSourceInfo()
                        val writer = composer.writer
                        val table = writer.table
                        writer.sourceInfoMap = table.sourceInfoMap
                        writer.calledByMap = table.calledByMap
                    }
                    Effects.launchedEffect(composer, owner, SuspendBlock(host, null, 11))
                    LocalProviders.provide(
                        InspectionLocals.inspectionTables.provides(inspectionTables),
                        ComposableLambdas.rememberLambda(composer, -1193460702, ProvidedContentLambda(host, content, 0)),
                        composer,
                        56
                    )
                }
            }
        }
    }
}
