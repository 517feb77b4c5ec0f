/*
 * Runs ANRWatchCat through scripted calls in a child JVM started via the Start main class, then
 * reads back the JSON reports it writes into a temporary folder. Each test lists calls one per
 * line, with wait lines pausing between them. start launches the child with this JVM's class and
 * library paths, waits for it to exit and returns the exit code. A final setInfo carrying the text
 * not reached acts as a marker: the helper fails if that text appears in the child's output.
 */
package com.tordavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The watchdog ends the process, as it does on a device, so each case runs the start in a process
 * of its own with the game scripts' calls.
 */
public class ANRWatchCatTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void hungMainThreadWritesTheTimeoutReportAndExits() throws Exception {
        File report = new File(tmp.getRoot(), "anr.json");
        assertEquals(0, start(
                "com.tordavan.ANRWatchCat.initUE()",
                "com.tordavan.ANRWatchCat.initAnr(1.0, 0, 0, 0.2, 1, 20, 0, 0, 0, \"" + report + "\", \"7.1\")",
                "com.tordavan.ANRWatchCat.enable(1)",
                "com.tordavan.ANRWatchCat.setInfo(\"lvl3\")",
                "com.tordavan.ANRWatchCat.setFlags(10)",
                "wait 600",
                "com.tordavan.ANRWatchCat.createANR(0)",
                "wait 20000",
                "com.tordavan.ANRWatchCat.setInfo(\"not reached\")"));

        String json = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        // The report opens with fixed fields in this exact order, with type TIMEOUT and info
        // holding the lvl3 text set before createANR.
        assertTrue(json, json.startsWith("{\"title\":\"ANR Report\",\"ver\":\"7.1\",\"device\":\"X\","
                + "\"paused\":1,\"offline\":true,\"ue\":true,\"retry\":0,\"cpu\":\"X\",\"type\":\"TIMEOUT\",\"info\":\"lvl3\","));
        // The hung thread is reported as BLOCKED. Its first frame is the run method of a nested or
        // anonymous class of ANRWatchCat, matched by the $ followed by digits.
        assertTrue(json, json.matches(".*\"state\":\"BLOCKED\",\"callstack\":\\[\\{\"func\":\"com.tordavan.ANRWatchCat\\$[0-9$]+.run .*"));
        // The text closes the callstack array, its thread object, the enclosing array and the root
        // object, so nothing follows the last frame.
        assertTrue(json, json.endsWith("]}]}"));
    }

    @Test
    public void uncaughtExceptionAndQuitAreReported() throws Exception {
        File crash = new File(tmp.getRoot(), "crash.json");
        File quit = new File(tmp.getRoot(), "quit.json");
        assertEquals(0, start(
                "com.tordavan.ANRWatchCat.initJUE(1, 1, 0, 2, 0, \"" + crash + "\", \"7.1\")",
                "com.tordavan.ANRWatchCat.initAnr(5.0, 0, 0, 1.0, 1, 20, 0, 0, 0, \"" + quit + "\", \"7.1\")",
                "com.tordavan.ANRWatchCat.setInfo(\"shop \\\"7\\\"\")",
                "com.tordavan.ANRWatchCat.throwBackgroundJavaException()",
                "wait 500",
                "com.tordavan.ANRWatchCat.exit()",
                "com.tordavan.ANRWatchCat.logQuit(0)",
                "com.tordavan.ANRWatchCat.setInfo(\"not reached\")"));

        String json = new String(Files.readAllBytes(crash.toPath()), StandardCharsets.UTF_8);
        // The info text shop "7" comes back with its quotes escaped by backslashes, and the
        // exception from throwBackgroundJavaException is named ArrayIndexOutOfBoundsException.
        assertTrue(json, json.startsWith("{\"title\":\"Exception Report\",\"ver\":\"7.1\",\"device\":\"X\",\"offline\":true,"
                + "\"retry\":2,\"type\":\"EXCEPTION\",\"info\":\"shop \\\"7\\\"\",\"exception\":\"java.lang.ArrayIndexOutOfBoundsException"));
        // The callstack must hold exactly one frame: the frame group, with its optional comma, may
        // occur once, and then the arrays and objects close.
        assertTrue(json, json.matches(".*\"callstack\":\\[(\\{\"func\":\"[^\"]+\"\\},?){1}\\]\\}\\]\\}"));

        json = new String(Files.readAllBytes(quit.toPath()), StandardCharsets.UTF_8);
        // exit followed by logQuit writes a QUIT report, marked onexit, into the file given to
        // initAnr, with the same info text as the crash report.
        assertTrue(json, json.startsWith("{\"title\":\"ANR Report\",\"ver\":\"7.1\",\"device\":\"X\",\"onexit\":true,"
                + "\"offline\":true,\"retry\":0,\"cpu\":\"X\",\"type\":\"QUIT\",\"info\":\"shop \\\"7\\\"\","));
    }

    /** Runs the start with these calls; returns its exit code, and fails if a call after the exit ran. */
    private int start(String... calls) throws Exception {
        // newFile fails if the name already exists, so start can be called only once per test.
        File file = tmp.newFile("calls.txt");
        Files.write(file.toPath(), List.of(calls));
        File log = new File(tmp.getRoot(), "start.log");
        // The child gets this JVM's java binary and the same class path and library path, so it
        // can load the same classes and native libraries.
        Process p = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Drobolectric.usePreinstrumentedJars=false",
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-cp", System.getProperty("java.class.path"),
                "com.velsavio.start.Start", file.getPath())
                .redirectErrorStream(true).redirectOutput(log).start();
        // waitFor blocks until the child ends. The merged stdout and stderr log then serves as the
        // message of the assertion.
        int code = p.waitFor();
        String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(out, !out.contains("not reached"));
        return code;
    }
}
