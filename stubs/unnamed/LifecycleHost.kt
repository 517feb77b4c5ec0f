// Stands in for the lifecycle owner type as the ad views' composables name it: androidx's LifecycleOwner.
package unnamed

typealias LifecycleHost = androidx.lifecycle.LifecycleOwner
