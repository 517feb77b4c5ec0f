/*
 * Runs the worker's getForegroundInfo when kind is 0, and doWork otherwise.
 */
package unnamed

import androidx.work.Worker

class WorkerAction(val worker: Worker, val kind: Int) : Function0<Any> {

  override fun invoke(): Any = when {this.kind == 0 -> worker.getForegroundInfo()
      else -> worker.doWork()
    }

}
