/*
 * writeExternal stores two UTF strings, the serializer's class name and then the JSON text;
 * readExternal reads them in the same order, finds the serializer through its INSTANCE field and
 * decodes. readResolve then hands back the decoded value in place of the proxy.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * The Java serialization form of a value that has a serializer: the serializer's class (an
 * object) and the value in its JSON form; reading it back gives the value again.
 */
class SerializationProxy : Externalizable {
    /**
     * Must be set before writing, since a null value fails the cast in writeExternal.
     */
    @JvmField var serializer: KSerializer<*>? = null
    @JvmField var value: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun writeExternal(out: ObjectOutput) {
        val s = serializer as KSerializer<Any?>
        out.writeUTF(s.javaClass.name)
        // writeUTF rejects text whose encoding exceeds 65535 bytes, which bounds the JSON form's
        // size.
        out.writeUTF(Json.encodeToString(s, value))
    }

    @Suppress("UNCHECKED_CAST")
    override fun readExternal(input: ObjectInput) {
        // Only a serializer declared as a Kotlin object works: without a static INSTANCE field,
        // getField throws NoSuchFieldException.
        val s = Class.forName(input.readUTF()).getField("INSTANCE").get(null) as KSerializer<Any?>
        serializer = s
        value = Json.decodeFromString(s, input.readUTF())
    }

    private fun readResolve(): Any? = value

    companion object {
        private const val serialVersionUID = 0L
    }
}
