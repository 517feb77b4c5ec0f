package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Media sources and processors of the library fragments from AbstractStreamSource to CompressingSink. */
@RunWith(RobolectricTestRunner.class)
public class AtoCMediaTest {
    private static final String ASSET = "mfpacks/MainContent/chaosrules_maincontent_assets_all_03d9c4f3a0802a5b19507bee54c878d8.bundle";

    private static final class Recorder implements TransferListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onTransferInitializing(Object source, DataRequestSpec dataSpec, boolean isNetwork) {
            events.add("init");
        }

        @Override
        public void onTransferStart(Object source, DataRequestSpec dataSpec, boolean isNetwork) {
            events.add("start " + dataSpec.position);
        }

        @Override
        public void onBytesTransferred(Object source, DataRequestSpec dataSpec, boolean isNetwork, int bytes) {
            events.add("bytes " + bytes);
        }

        @Override
        public void onTransferEnd(Object source, DataRequestSpec dataSpec, boolean isNetwork) {
            events.add("end");
        }
    }

    @Test
    public void assetDataSourceReadsTheRequestedRangeOfAnAsset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] whole;
        try (InputStream in = context.getAssets().open(ASSET)) {
            whole = in.readAllBytes();
        }
        AssetDataSource source = new AssetDataSource(context);
        Recorder recorder = new Recorder();
        source.addTransferListener(recorder);
        Uri uri = Uri.parse("file:///android_asset/" + ASSET);
        assertEquals(4, source.open(new DataRequestSpec(uri, 2, 4)));
        assertSame(uri, source.getUri());
        byte[] read = new byte[10];
        // A read asking for more than remains is cut to the requested length.
        assertEquals(4, source.read(read, 0, 10));
        assertEquals(-1, source.read(read, 0, 10));
        assertEquals(0, source.read(read, 0, 0));
        assertArrayEquals(java.util.Arrays.copyOfRange(whole, 2, 6), java.util.Arrays.copyOf(read, 4));
        source.close();
        source.close();
        assertNull(source.getUri());
        assertEquals(List.of("init", "start 2", "bytes 4", "end"), recorder.events);

        // Without a length, the rest of the asset is read; the bare path form works too.
        assertEquals(whole.length - 1, source.open(new DataRequestSpec(Uri.parse("asset:///" + ASSET), 1, -1)));
        source.close();
    }

    @Test
    public void assetDataSourceReportsMissingAssetsAndPositionsPastTheEnd() throws Exception {
        AssetDataSource source = new AssetDataSource(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        source.addTransferListener(recorder);
        AssetReadException missing = assertThrows(AssetReadException.class,
                () -> source.open(new DataRequestSpec(Uri.parse("asset:///no/such.file"), 0, -1)));
        assertEquals(2005, missing.reason);
        AssetReadException past = assertThrows(AssetReadException.class,
                () -> source.open(new DataRequestSpec(Uri.parse("asset:///" + ASSET), Long.MAX_VALUE / 2, -1)));
        assertEquals(2008, past.reason);
        // A failed open never reports a transfer end.
        source.close();
        assertEquals(List.of("init", "init"), recorder.events);
    }

    /** Halves every 16-bit sample. */
    private static final class HalvingProcessor extends BaseAudioProcessor {
        @Override
        public AudioFormatSpec onConfigure(AudioFormatSpec input) throws UnsupportedFormatException {
            if (input.encoding != 2) {
                throw new UnsupportedFormatException(input);
            }
            return input.channelCount == 0 ? AudioFormatSpec.NOT_SET : input;
        }

        void queueInput(ByteBuffer input) {
            ByteBuffer out = replaceOutputBuffer(input.remaining());
            while (input.hasRemaining()) {
                out.putShort((short) (input.getShort() / 2));
            }
            out.flip();
        }
    }

    @Test
    public void audioProcessorAppliesFormatsOnFlushAndHandsOutputOnce() throws Exception {
        HalvingProcessor processor = new HalvingProcessor();
        AudioFormatSpec stereo = new AudioFormatSpec(44100, 2, 2);
        assertSame(stereo, processor.configure(stereo));
        assertTrue(processor.isActive());
        assertSame(AudioFormatSpec.NOT_SET, processor.inputAudioFormat);
        processor.flush();
        assertSame(stereo, processor.outputAudioFormat);

        ByteBuffer input = ByteBuffer.allocate(4).order(java.nio.ByteOrder.nativeOrder());
        input.putShort((short) 100).putShort((short) -8).flip();
        processor.queueInput(input);
        processor.queueEndOfStream();
        assertFalse(processor.isEnded());
        ByteBuffer output = processor.getOutput();
        assertEquals(50, output.getShort());
        assertEquals(-4, output.getShort());
        assertSame(AudioStage.EMPTY_BUFFER, processor.getOutput());
        assertTrue(processor.isEnded());

        // A format the processor leaves alone makes it inactive; one it cannot take is refused.
        assertSame(AudioFormatSpec.NOT_SET, processor.configure(new AudioFormatSpec(44100, 0, 2)));
        assertFalse(processor.isActive());
        assertThrows(UnsupportedFormatException.class, () -> processor.configure(new AudioFormatSpec(44100, 2, 4)));
        processor.reset();
        assertSame(AudioFormatSpec.NOT_SET, processor.inputAudioFormat);
        assertFalse(processor.isEnded());
    }
}
