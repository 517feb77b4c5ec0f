// Stands in for Compose's AppendedSemanticsElement (Modifier.semantics): a modifier element that keeps the
// semantics block and whether the node merges its descendants' semantics.
package androidx.compose.ui.semantics

import unnamed.UiModifier

class AppendedSemanticsElement(@JvmField val properties: Any?, @JvmField val mergeDescendants: Boolean) :
    UiModifier(listOf(Element("semantics", listOf(properties, mergeDescendants))))
