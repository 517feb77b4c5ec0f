package unnamed

/**
 * Hears a media source's DRM session events. A forwarding listener takes it on with the load
 * events; none of its events is handed on here.
 */
interface DrmEventListener
