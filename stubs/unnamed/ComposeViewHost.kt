// Stands in for Compose's WrappedComposition: the composition of an Android host view (owner), which the
// host's content lambdas compose under.
package unnamed

import android.view.View

class ComposeViewHost(@JvmField val owner: View)
