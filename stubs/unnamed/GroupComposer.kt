// Stands in for Compose's runtime Composer under the name that the ad views' composables (AppEventsUtils) use:
// the web-view views' composer, ComposerHandle.
package unnamed

typealias GroupComposer = ComposerHandle
