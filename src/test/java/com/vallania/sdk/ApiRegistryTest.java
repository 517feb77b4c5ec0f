/*
 * Exercises ApiRegistry.dispatch with call strings of the form "@{provider.method(param)}" against
 * a local AdServer that Sdk.init points the SDK at. Each dispatch wraps the call in an
 * ApiCallConfig with an optional default parameter, runs it against one shared FlowContext, and
 * appends whatever the provider answers to a result list. The database provider answers
 * asynchronously, so those tests wait with Await. Malformed or unknown calls answer null at once.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.standin.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiRegistryTest {
    private final AdServer server = new AdServer();
    /**
     * Synchronized because provider callbacks can arrive on background threads while the test
     * thread polls the list.
     */
    private final List<Object> results = Collections.synchronizedList(new ArrayList<>());
    private final FlowContext context = new FlowContext();

    /**
     * Java lets an instance initializer throw a checked exception only if every constructor
     * declares it, so this empty constructor exists to declare what the AdServer field can throw.
     */
    public ApiRegistryTest() throws Exception {
    }

    @Before
    public void start() {
        Sdk.init(server.url());
    }

    @After
    public void stop() {
        server.close();
    }

    private void dispatch(String call, Object defaultParam) {
        ApiCallConfig config = new ApiCallConfig(call, true);
        config.defaultParam = defaultParam;
        ApiRegistry.instance.dispatch(config, context, results::add);
    }

    @Test
    public void theDatabaseProviderStoresAndQueriesCampaigns() throws Exception {
        // The ad is passed as the default parameter and stands for "ad" in the call; the test
        // expects the insert to answer with a Long.
        dispatch("@{db.insert(ad)}", Sdk.ad("ad-1", "unit-1", 1.0));
        Await.until(() -> results.size() == 1);
        assertTrue(results.get(0) instanceof Long);

        // The name inside the parentheses is looked up in the context, so query(limit) runs with 5
        // and the second result is the list holding the inserted ad.
        context.put("limit", 5);
        dispatch("@{db.query(limit)}", null);
        Await.until(() -> results.size() == 2);
        assertEquals("ad-1", ((AdResponse) ((List<?>) results.get(1)).get(0)).getId());
    }

    @Test
    public void aCallOutsideTheFormatOrToAnUnknownProviderAnswersNull() {
        // Three failing forms: no "@{...}" wrapper, an unknown provider, and a method with no
        // parentheses. Each still answers through the callback, synchronously, since the size is
        // checked without waiting.
        dispatch("db.query(limit)", null);
        dispatch("@{nobody.query(limit)}", null);
        dispatch("@{db.query}", null);
        assertEquals(3, results.size());
        assertNull(results.get(0));
        assertNull(results.get(1));
        assertNull(results.get(2));
    }

    @Test
    public void theActivityProviderFinishesTheAdActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Activity provider acts on the activity stored under "activity", so finish() reaches
        // this one.
        context.put("activity", activity);
        dispatch("@{Activity.finish()}", null);
        assertTrue(activity.isFinishing());
    }
}
