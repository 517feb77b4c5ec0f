// Stands in for Compose's RememberManager (Compose is not served): what hears of remembered values entering
// and leaving; the operations here make no such change.
package unnamed;

public final class ChangeWriter {
}
