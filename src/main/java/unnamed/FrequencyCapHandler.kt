package unnamed

/** Decides whether in-app campaigns may show, from the impressions that its store keeps. */
class FrequencyCapHandler(@JvmField val controller: Controller) {
    class Controller(@JvmField val store: Store)

    /** The times (epoch milliseconds) each campaign or ad unit was shown. */
    class Store {
        @JvmField val impressions: MutableMap<String, MutableList<Long>> = HashMap()

        /** True when any of [limits] is reached for [id]; a limit without a window never caps. */
        fun isCapped(id: String, limits: MutableList<FrequencyLimit>): Boolean {
            val shown = impressions[id] ?: return false
            val now = System.currentTimeMillis()
            return limits.any { limit ->
                val window = limit.windowMillis() ?: return@any false
                shown.count { now - it < window } >= limit.limit
            }
        }
    }
}
