/*
 * ClassValue keeps one value per class even when threads race, so all lookups share one holder.
 */
package unnamed

/**
 * Gives each class its own SoftRefHolder, made on the first lookup and kept with the class.
 */
class SerializerClassValue : ClassValue<SoftRefHolder>() {
    override fun computeValue(type: Class<*>): SoftRefHolder = SoftRefHolder()
}
