package com.velsavio.baconandroidsdk.model.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.velsavio.madsandroidsdk.events.models.DatadogEventTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlinx.serialization.KSerializer;

/** The shared values by kind: the serializers are the ones generated for the models, the flow id is new each time. */
@RunWith(RobolectricTestRunner.class)
public class ConsentSupplierTest {
    private static String name(int kind) {
        return ((KSerializer<?>) new ConsentSupplier(kind).invoke()).getDescriptor().getSerialName();
    }

    @Test
    public void serializerKindsAreTheGeneratedOnes() {
        // Kinds 0 to 3: the serializers of the consent's popup, regulation, behaviour and answer fields.
        assertSame(ConsentPopupType.Companion.serializer(), new ConsentSupplier(0).invoke());
        assertEquals(RegulationPolicyType.class.getName(), name(1));
        assertEquals(ConsentFormBehaviourType.class.getName(), name(2));
        assertEquals(UserConsent.class.getName(), name(3));
        assertEquals("kotlin.collections.LinkedHashMap", name(4));
        assertSame(ConsentType.Companion.serializer(), new ConsentSupplier(6).invoke());
        assertSame(DatadogEventTag.lazySerializer.getValue(), new ConsentSupplier(23).invoke());
        assertEquals("kotlin.collections.ArrayList", name(27));
    }

    @Test
    public void flowIdIsNewOnEachCall() {
        Object first = new ConsentSupplier(26).invoke();
        assertEquals(36, ((String) first).length());
        assertNotEquals(first, new ConsentSupplier(26).invoke());
    }
}
