// Stands in for Material's bottom sheet state, which the sheet content's restart lambda hands back to the sheet.
package unnamed

class SheetState
