// Stands in for the query that the database library's flow runs each time its tables change.
package unnamed

import java.util.concurrent.Callable

interface QueryCallable : Callable<Any?>
