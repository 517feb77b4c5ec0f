package unnamed

/**
 * The ProcessInfo that ProcessInfoBasicBuilder builds.
 */
class ProcessInfoBase(pid: Int, importance: Int, processName: String, isDefaultProcess: Boolean) :
    ProcessInfo(pid, importance, processName, isDefaultProcess)
