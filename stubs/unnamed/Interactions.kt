// Stands in for Compose's interactions that a ripple follows: a press (Owner) with its release and
// cancel, which name the press they end, and the state-layer interactions, hover enter and exit
// (AddEvent, RemoveEvent) and focus and unfocus (PushEvent, PopEvent), the ending ones naming the
// one they end.
package unnamed

open class Owner : StateEvent

class OwnerReleased(@JvmField val owner: Owner) : StateEvent

class OwnerDisposed(@JvmField val owner: Owner) : StateEvent

class AddEvent : StateEvent

class RemoveEvent(@JvmField val target: AddEvent) : StateEvent

class PushEvent : StateEvent

class PopEvent(@JvmField val target: PushEvent) : StateEvent
