/*
 * Checks that RestrictiveParamManager.INSTANCE builds its rules from the
 * restrictive_data_filter_params entry of the cached app settings and answers lookups by event
 * name and parameter name. cacheSettings writes the settings JSON under the preferences file and
 * key named by com.facebook.internal.f0 for the given app id, and points com.facebook.y at that
 * app, so loadRestrictiveRules reads that entry. Because INSTANCE is a single shared object, rules
 * from one load stay in place until a later load replaces them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app events' restrictive parameter rules: loaded from the app settings, matched against event parameters. */
@RunWith(RobolectricTestRunner.class)
public class RestrictiveParamManagerTest {
    /**
     * Passing null leaves the key out, giving settings with no restrictive entry at all.
     */
    private static void cacheSettings(String appId, String restrictiveSetting) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.facebook.y.applicationContext = context;
        com.facebook.y.applicationId = appId;
        org.json.JSONObject settings = new org.json.JSONObject();
        if (restrictiveSetting != null) {
            settings.put("restrictive_data_filter_params", restrictiveSetting);
        }
        context.getSharedPreferences(com.facebook.internal.f0.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(String.format(com.facebook.internal.f0.SETTINGS_KEY, appId), settings.toString())
                .commit();
    }

    @Test
    public void restrictiveRulesLoadFromTheAppSettingsAndMatchEventParameters() throws Exception {
        // The value is a JSON string inside the settings that maps event names to their parameter
        // names and rule types.
        cacheSettings("app-rules", "{\"fb_purchase\":{\"restrictive_param\":{\"card\":\"2\",\"zip\":\"4\"}},"
                + "\"rename_me\":{\"process_event_name\":true}}");
        RestrictiveParamManager.INSTANCE.loadRestrictiveRules();

        assertEquals("2", RestrictiveParamManager.INSTANCE.getMatchedRuleType("fb_purchase", "card"));
        assertEquals("4", RestrictiveParamManager.INSTANCE.getMatchedRuleType("fb_purchase", "zip"));
        assertNull(RestrictiveParamManager.INSTANCE.getMatchedRuleType("fb_purchase", "amount"));
        // An event with no restrictive parameters adds no rule but is still listed for name processing.
        assertNull(RestrictiveParamManager.INSTANCE.getMatchedRuleType("rename_me", "card"));
        // Only fb_purchase yields a rule, because rename_me has no restrictive_param.
        assertEquals(1, RestrictiveParamManager.INSTANCE.getRules().size());
        assertTrue(RestrictiveParamManager.INSTANCE.getEventNamesToProcess().contains("rename_me"));
    }

    @Test
    public void missingOrBrokenSettingsKeepThePreviousRules() throws Exception {
        cacheSettings("app-first", "{\"login\":{\"restrictive_param\":{\"email\":\"1\"}}}");
        RestrictiveParamManager.INSTANCE.loadRestrictiveRules();

        // Settings without the key leave the previously loaded rules in place.
        cacheSettings("app-none", null);
        RestrictiveParamManager.INSTANCE.loadRestrictiveRules();
        assertEquals("1", RestrictiveParamManager.INSTANCE.getMatchedRuleType("login", "email"));

        // Text that is not JSON fails before the old rules are cleared.
        cacheSettings("app-broken", "not json");
        RestrictiveParamManager.INSTANCE.loadRestrictiveRules();
        assertEquals("1", RestrictiveParamManager.INSTANCE.getMatchedRuleType("login", "email"));
    }
}
