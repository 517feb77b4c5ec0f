package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** HTTP client pieces of the service fragments (the engine capabilities key). */
public class Services5HttpTest {
    @Test
    public void engineCapabilitiesKeyDescribesAMutableMapOfCapabilities() {
        HttpAttributes key = EngineCapabilitiesHolder.capabilities;
        assertEquals("EngineCapabilities", key.name);
        assertEquals(java.util.Map.class, kotlin.jvm.JvmClassMappingKt.getJavaClass(key.type.type));
        assertEquals("kotlin.collections.MutableMap<unnamed.EngineCapability<*>, kotlin.Any>", key.type.kotlinType.toString());
    }
}
