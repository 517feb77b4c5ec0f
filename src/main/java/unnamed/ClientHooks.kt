package unnamed

// The hooks of the HTTP client's request and response handling that a plugin's handlers are
// registered on.

/** The request is being set up. */
object SetupRequestHook

/** The request is being sent (the send pipeline). */
object SendHook

/** Sending the request failed. */
object RequestErrorHook

/** Receiving or validating the response failed. */
object ResponseErrorHook

/** The request's body is being rendered. */
object RenderRequestHook

/** The response's body is being transformed into the type asked for. */
object TransformResponseBodyHook

/** A request has been made. */
object OnRequestHook

/** The request is about to go to the engine. */
object SendingRequestHook
