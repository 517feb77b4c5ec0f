// Stands in for Firebase instance id's parts that its token step names in this package: the
// stored token, the result of a token request, and a listener of new tokens with its target.
package unnamed

class StoredToken(@JvmField val token: String?)

class InstanceIdResult(@JvmField val token: String)

class TokenListener(@JvmField val target: com.google.firebase.messaging.FirebaseMessaging)
