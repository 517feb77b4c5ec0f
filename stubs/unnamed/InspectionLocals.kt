// Stands in for Compose's LocalInspectionTables: the composition local that holds the inspection set of a
// view tree (none by default).
package unnamed

object InspectionLocals {
    @JvmField val inspectionTables = LocalValueHolder(null)
}
