package unnamed

/** The String type, as the receiver whose serializer Serializers gives. */
object StringType
