package unnamed

/**
 * The events that a job reports while it runs.
 */
interface JobEvents
