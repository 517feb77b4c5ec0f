// Stands in for Compose's Applier (Compose is not served): what applies node changes to the tree; the
// operations here change no nodes.
package unnamed;

public class TreeBuilder {
}
