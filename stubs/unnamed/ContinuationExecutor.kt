// Stands in for the task library's executor that continuations run on, under the name that MediaUtils uses: each
// command runs at once on the thread that completes the task (the kind tells nothing apart here).
package unnamed

import java.util.concurrent.Executor

class ContinuationExecutor(kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
