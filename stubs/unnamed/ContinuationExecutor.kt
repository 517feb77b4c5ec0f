// Stands in for the task library's executor that continuations run on, under the name that MediaUtils uses: each
// command runs at once on the thread that completes the task (the kind is kept, nothing else tells it apart).
package unnamed

import java.util.concurrent.Executor

class ContinuationExecutor(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
