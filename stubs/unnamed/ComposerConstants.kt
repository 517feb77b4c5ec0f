// Stands in for Compose's Composer.Empty under the ad views' name: the marker of a remembered slot not yet filled.
package unnamed

object ComposerConstants {
    @JvmField val empty: Any = ComposerEmpty.marker
}
