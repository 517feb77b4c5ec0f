// Stands in for Compose's ComposerImpl as the wrapped composition's content sees it: the plain composer with
// its composition, slot table, insert table and slot writer, the inspection data made for it once, and the
// switches that collect parameter and source information.
package unnamed

class RuntimeComposer(
    @JvmField val composition: Any?,
    @JvmField val slotTable: GroupSlotTable,
    @JvmField val insertTable: GroupSlotTable,
    @JvmField val writer: ItemsSource,
) : UiComposer() {
    @JvmField var compositionData: Any? = null
    @JvmField var collectParameterInfo: Boolean = false
    @JvmField var sourceInfoEnabled: Boolean = false
}
