// Stands in for Compose's Modifier.Node (Compose is not served): the node that a modifier keeps in the
// layout tree; a plain base with no behaviour of its own here.
package unnamed;

public abstract class ModifierNode {
}
