package unnamed

import android.content.Context

/**
 * A data source made for the context, over the upstream that its factory made.
 */
class ContextDataSource(@JvmField val context: Context, @JvmField val upstream: StreamingSource) : StreamingSource
