package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Value fragments of GuardedForwardingSource to MetadataRenderer: their rules. */
public class GtoMValuesTest {
    @Test
    public void httpMethodsCompareByName() {
        assertEquals(HttpMethod.Companion.getGET(), new HttpMethod("GET"));
        assertEquals(new HttpMethod("PUT").hashCode(), HttpMethod.Companion.getVALUES().get(2).hashCode());
        assertNotEquals(HttpMethod.Companion.getPOST(), HttpMethod.Companion.getHEAD());
        assertEquals(7, HttpMethod.Companion.getVALUES().size());
        assertEquals("OPTIONS", HttpMethod.Companion.getOPTIONS().toString());
    }

    @Test
    public void javaVersionIsTheRunningMajorVersion() {
        assertEquals(Runtime.version().feature(), JavaVersion.MAJOR_VERSION);
    }

    @Test
    public void indexThrowerNamesItsIndex() {
        try {
            new IndexOutOfBoundsThrower(4).invoke(1);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("Collection doesn't contain element at index 4.", e.getMessage());
        }
    }

    @Test
    public void lifecycleStatesAreOrdered() {
        assertTrue(LifecycleState.RESUMED.compareTo(LifecycleState.CREATED) > 0);
        assertTrue(LifecycleState.DESTROYED.compareTo(LifecycleState.INITIALIZED) < 0);
    }
}
