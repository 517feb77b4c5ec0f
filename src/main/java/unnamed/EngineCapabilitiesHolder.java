/*
 * Builds the static attribute key named "EngineCapabilities" once, at class load. Its TypeInfo2
 * pairs the Map class with a reflected type for a mutable map from EngineCapability with a star
 * argument to Object.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public abstract class EngineCapabilitiesHolder {
    public static final HttpAttributes capabilities;

    static {
        ReflectionFactory reflectionFactory = ReflectionFactoryHolder.factory;
        KClass kClass = reflectionFactory.getOrCreateKotlinClass(Map.class);
        // If building the detailed type throws, the catch leaves kType null and the key is still
        // created from the class alone.
        KType kType = null;
        try {
            Class innerClass = EngineCapability.class;
            // The star projection leaves EngineCapability's type argument open, so any
            // EngineCapability is accepted as a map key.
            KTypeProjection starProjection = KTypeProjection.Companion.getSTAR();
            KType capabilityType = ReflectionFactoryHolder.typeOfWithArgument(innerClass, starProjection);
            KType objectType = ReflectionFactoryHolder.typeOf(Object.class);
            KTypeProjection invariantProjection2 = KTypeProjection.Companion.invariant(objectType);
            KTypeProjection invariantProjection1 = KTypeProjection.Companion.invariant(capabilityType);
            kType = reflectionFactory.mutableCollectionType(ReflectionFactoryHolder.mapTypeOf(invariantProjection1, invariantProjection2));
        } catch (Throwable ex) {
        }
        TypeInfo2 typeInfo = new TypeInfo2(kClass, kType);
        HttpAttributes key = new HttpAttributes("EngineCapabilities", typeInfo);
        capabilities = key;
        SetFactory.create(EngineCapabilityDefaults.DEFAULT);
    }
}
