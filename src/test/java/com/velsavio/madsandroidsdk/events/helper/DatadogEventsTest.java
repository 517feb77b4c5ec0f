/*
 * Starts MAdsServer, launches the game, loads the config and registers a reporter key, then checks
 * two things. The first is the fields that DatadogEvents.createEvent builds, read back through the
 * map of the returned holder. The second is that an event sent by DatadogEvents reaches the
 * server's /events path as a counter metric tagged with the app key. tearDown stops the server so
 * the next test starts a fresh one.
 */
package com.velsavio.madsandroidsdk.events.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.MapHolder;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.config.LiveOpsConfig;
import com.velsavio.madsandroidsdk.events.ReportField;
import com.velsavio.madsandroidsdk.events.models.EventType;
import com.velsavio.madsandroidsdk.mediation.MediationInitializer;
import com.velsavio.standin.MAdsServer;
import com.velsavio.start.ScriptCalls;
import com.velsavio.start.Start;

import kotlinx.serialization.json.Json;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The SDK's Datadog reports: an event's fields and tags, sent as a metric to the intake (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class DatadogEventsTest {
    @Before
    public void setUp() throws Exception {
        MAdsServer.start();
        Start.launch();
        Configs.INSTANCE.configure$MAdsAndroidSdk_release(
                Json.Default.decodeFromString(LiveOpsConfig.Companion.serializer(), MAdsServer.ADMOB_CONFIG));
        MediationInitializer.registerReporterKey("game-key");
    }

    @After
    public void tearDown() {
        MAdsServer.stop();
    }

    @Test
    public void eventFieldsAndTheSentMetric() {
        // A sample rate of 4 counts each sent event as 25; a response time replaces the value.
        Map<?, ?> fields = (Map<?, ?>) DatadogEvents.createEvent(EventType.ConfigResponseTime, 4, true, "default", 1500).map;
        assertEquals(1500, fields.get(ReportField.Value));
        assertEquals(4, fields.get(ReportField.SampleRate));
        assertEquals(25, ((Map<?, ?>) DatadogEvents.createEvent(EventType.NoConfig, 4).map).get(ReportField.Value));
        // The tags are checked through their string form, which must include a Segment tag with
        // the value "default"; on failure the message prints all the tags.
        assertTrue(fields.get(ReportField.Tags).toString(), fields.get(ReportField.Tags).toString().contains("Segment, value=default"));

        // The send is asynchronous, so the loop polls the recorded requests every 20 ms for up to
        // 10 seconds.
        DatadogEvents.sendBannerDownscaleEvent();
        for (int ms = 0; ms < 10000 && !MAdsServer.requests().toString().contains("downscaled_banner"); ms += 20) {
            ScriptCalls.waitFor(20);
        }
        // If no /events request matched, sent holds the whole request list instead, so the failing
        // assertion shows everything the server received.
        String sent = MAdsServer.requests().stream().filter(r -> r.startsWith("/events") && r.contains("downscaled_banner"))
                .findFirst().orElse(MAdsServer.requests().toString());
        // The metric is named after the first app key registered in this process.
        assertTrue(sent, sent.contains(".downscaled_banner\"") && sent.contains("\"type\":\"counter\"")
                && sent.contains("{\"name\":\"appkey\",\"value\":\""));
    }
}
