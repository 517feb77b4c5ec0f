// Stands in for Material's bottom sheet state, which the sheet content's restart lambda hands back to the sheet:
// content composes the sheet again; what the sheet shows nothing in the project describes, so it composes nothing.
package unnamed

class SheetState {
    fun content(changed: Int, composer: Composer) {}
}
