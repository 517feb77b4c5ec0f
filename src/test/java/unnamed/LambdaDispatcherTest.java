package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LambdaDispatcher's kinds. */
@RunWith(RobolectricTestRunner.class)
public class LambdaDispatcherTest {
    @Test
    public void onlyASuppressedInAppIsRecordedWithItsIdPivotAndGroup() throws Exception {
        FrequencyCapStore store = new FrequencyCapStore();
        BooleanHolder flag = new BooleanHolder();
        LambdaDispatcher callback = new LambdaDispatcher(0, store, flag);
        assertEquals(false, callback.invoke(new JSONObject("{\"ti\":\"7\"}")));
        assertFalse(flag.value);
        assertTrue(store.suppressedInApps.isEmpty());

        assertEquals(true, callback.invoke(new JSONObject("{\"suppressed\":true,\"ti\":\"42\",\"wzrk_cgId\":3}")));
        assertTrue(flag.value);
        Map<String, Object> entry = store.suppressedInApps.get(0);
        assertEquals("42_" + store.dateFormat.format(new java.util.Date()), entry.get("wzrk_id"));
        assertEquals("wzrk_default", entry.get("wzrk_pivot"));
        assertEquals(3, entry.get("wzrk_cgId"));
    }
}
