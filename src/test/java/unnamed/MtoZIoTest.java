package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

/** Storage and I/O fragments of MethodInvokingConverter to ZIndexModifier: bodies, paths, adapter steps, metrics encoding. */
public class MtoZIoTest {
    @Test
    public void textContentIsEncodedInTheCharsetItsTypeNames() {
        TextContent latin = new TextContent("é", new ContentType("text/plain; charset=ISO-8859-1"));
        assertArrayEquals(new byte[] {(byte) 0xE9}, latin.getBytes());
        assertEquals(Long.valueOf(1), latin.getContentLength());
        TextContent plain = new TextContent("é", new ContentType("text/plain"));
        assertArrayEquals("é".getBytes(StandardCharsets.UTF_8), plain.getBytes());
    }

    @Test
    public void textContentPrintsItsTypeAndShortenedText() {
        String text = "0123456789012345678901234567890123456789";
        assertEquals("TextContent[text/plain] \"012345678901234567890123456789\"",
                new TextContent(text, new ContentType("text/plain")).toString());
    }

    @Test
    public void sdkFoldersKeepTheirCase() {
        Path root = Path.of("/sdk");
        assertEquals(Path.of("/sdk/Lib"), SdkPathUtils.resolveLibDir(root));
        assertEquals(Path.of("/sdk/lib"), SdkPathUtils.resolveLowerLib(root));
        assertEquals(Path.of("/sdk/Include"), SdkPathUtils.resolveIncludeDir(root));
    }

    @Test
    public void responseTasksRunTheLoadStepOfTheirAction() {
        com.applovin.impl.mediation.h wrapper = new com.applovin.impl.mediation.h();
        for (int action = 0; action < 4; action++) {
            new ResponseDispatchTask(wrapper, null, null, action).run();
        }
        assertEquals(List.of("s", "m", "b", "n"), wrapper.calls);
    }

    @Test
    public void storageMetricsAreWrittenUnderTheirNameWithTagOne() throws Exception {
        EncoderContext context = new EncoderContext();
        Object metrics = new Object();
        StorageMetricsEncoder.INSTANCE.encode(new StorageMetricsHolder(metrics), context);
        assertEquals(java.util.Map.of("storageMetrics", metrics), context.fields);
        assertEquals(1, ((ProtoTag) StorageMetricsEncoder.storageMetricsDescriptor.properties.get(ProtoTag.class)).tag());
    }
}
