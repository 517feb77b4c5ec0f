// Stands in for Compose's removal of a recomposer from the set of running recomposers when its
// runner ends.
package unnamed

class SnapshotStateCleaner {
    companion object {
        /** Takes [info] out of the running recomposers. */
        @JvmStatic
        fun unregister(info: Any?) {
            val running = StateHolder.runningRecomposers
            while (true) {
                val old = running.value as OrderedRecordSet
                val new = old.remove(info)
                if (old === new || running.compareAndSet(old, new)) break
            }
        }
    }
}
