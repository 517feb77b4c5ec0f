// Stands in for Room's RoomDatabase.runInTransaction: runs a step in one transaction of the store's database,
// committed when the step returns and rolled back when it throws.
package unnamed

object RoomTransactions {
    @JvmStatic
    fun execute(store: RoomStore, step: Runnable) {
        val database = store.database
        database.beginTransaction()
        try {
            step.run()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
