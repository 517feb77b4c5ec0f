/*
 * Checks two logging paths through Robolectric's ShadowLog: the shared NetworkLoggerConfig that
 * URIBuilder's messages pass through, and a Logger configured directly. Each test compares what
 * reached the Android log under a tag with what the hear listener collected, because the level
 * filter applies to the log but not to the listener. The last test loads message templates from a
 * properties resource and fills their placeholders from arguments.
 */
package com.velsavio.oneringandroid.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Log;

import com.velsavio.oneringandroid.network.NetworkLoggerConfig;
import com.velsavio.oneringandroid.network.URIBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    /**
     * Filled by the listener and read by the assertions. JUnit makes a new test instance per test,
     * so the list starts empty each time.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void clearLog() {
        // Clears the captured log so that counts only see this test's entries.
        ShadowLog.clear();
    }

    /**
     * Formats each entry as its numeric priority and message, which is why the expectations
     * prepend Log.ERROR or Log.WARN.
     */
    private List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream()
                .map(item -> item.type + " " + item.msg).collect(Collectors.toList());
    }

    private Unit hear(LogLevel level, String message) {
        heard.add(level + " " + message);
        return Unit.INSTANCE;
    }

    @Test
    public void networkLoggerConfigurationDecidesWhatTheRequestClassesLog() {
        NetworkLoggerConfig.INSTANCE.setEnabled(true);
        NetworkLoggerConfig.INSTANCE.setLogLevel(LogLevel.ERROR);
        NetworkLoggerConfig.INSTANCE.setOnLogListener(this::hear);

        // With a host but no scheme, tryBuild returns null and logs under ONE_RING, which passes
        // because the level is ERROR.
        assertNull(new URIBuilder().setHost("example.org").tryBuild());
        assertEquals(List.of(Log.ERROR + " [URIBuilder] Failed building uri, no scheme provided."), logged("ONE_RING"));

        // Turned off, the message no longer reaches the log, but the listener still hears it.
        NetworkLoggerConfig.INSTANCE.setLogLevel(LogLevel.NONE);
        // The missing-host message reaches only the listener, so the log still holds one entry.
        assertNull(new URIBuilder().setScheme("https").tryBuild());
        assertEquals(1, logged("ONE_RING").size());
        assertEquals(List.of(
                "ERROR [URIBuilder] Failed building uri, no scheme provided.",
                "ERROR [URIBuilder] Failed building uri, no host provided."), heard);
    }

    @Test
    public void onlyLevelsAtOrAboveTheSetOneReachTheLogWhileEnabled() {
        Logger logger = new Logger();
        logger.setDefaultTag("SDK");
        logger.setOnLog(this::hear);
        // asConfig gives a LoggerConfiguration view of this logger, and level or enabled changes
        // made through it filter what the logger writes.
        LoggerConfiguration config = LoggerConfigurationKtKt.asConfig(logger);

        config.setLogLevel(LogLevel.WARN);
        // Every level, NONE included, is logged once. With WARN set, only WARN and ERROR reach the
        // log under SDK.
        for (LogLevel level : LogLevel.values()) {
            logger.log(level, "at " + level);
        }
        assertEquals(List.of(Log.WARN + " at WARN", Log.ERROR + " at ERROR"), logged("SDK"));
        // The listener hears every level but NONE, whatever the filter.
        assertEquals(List.of("VERBOSE at VERBOSE", "DEBUG at DEBUG", "INFO at INFO", "WARN at WARN", "ERROR at ERROR"), heard);

        config.setEnabled(false);
        // While disabled, the message goes to the listener, making six entries, but not to the
        // log, which stays at two.
        logger.log(LogLevel.ERROR, "off");
        assertEquals(2, logged("SDK").size());
        assertEquals(6, heard.size());

        // Reset enables again at ERROR with the default tag, and drops the listener.
        logger.reset();
        logger.log(LogLevel.WARN, "warn");
        logger.log(LogLevel.ERROR, "error");
        // The default tag is ONE_RING and WARN is now below the level, so only the error line
        // appears.
        assertEquals(List.of(Log.ERROR + " error"), logged("ONE_RING"));
        // The count stays at 6 because reset removed the listener.
        assertEquals(6, heard.size());
    }

    @Test
    public void messagesFromPropertiesAreFilledFromTheArguments() {
        Logger logger = new Logger();
        // The resource is read from the test classpath through the given class loader.
        logger.readPropertiesFromFile(getClass().getClassLoader(), "com/velsavio/oneringandroid/messages.properties");

        // The template's placeholders are filled in order from the array, giving the message
        // below. An unknown key logs nothing.
        logger.logFromProperty(LogLevel.ERROR, "NET", "request_failed", new String[] {"r1", "404"});
        logger.logFromProperty(LogLevel.ERROR, "NET", "no_such_key", new String[] {"r1"});
        assertEquals(List.of(Log.ERROR + " Request r1 failed with 404"), logged("NET"));

        // A file that is not there leaves no properties, so nothing is logged from them.
        logger.readPropertiesFromFile(getClass().getClassLoader(), "no/such.properties");
        assertNull(logger.getProperty("request_failed"));
    }
}
