/*
 * CanvasHolder takes many roles, and the constructor argument picks which one it plays. Each test
 * builds it from a different collaborator and checks one role: track labels, image download,
 * content info, menu callbacks, hover timing, canvas transforms, image formats, window insets,
 * reflective construction and start-up factories. The collaborators record what they receive in
 * public fields, and the assertions read those fields. The download test runs a local HTTP server
 * and stops it in a finally block, so a failed assertion never leaves the port open.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.ContentInfo;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The canvas holder's roles: track labels, the image download, content info, menus, the draw transform, page messages, the forwarding listener, image formats, window insets, the constructor delegate and the start-up factories. */
@RunWith(RobolectricTestRunner.class)
public class CanvasHolderTest {
    /**
     * Sets only the fields the label uses. -1 and null mark unset values, which the label leaves
     * out, as the audio case shows.
     */
    private static DefaultMediaMetadata format(String mime, int roles, int width, int height, int channels, int bitrate, String language) {
        MediaMetadataBuilder b = new MediaMetadataBuilder();
        b.sampleMimeType = mime;
        b.roleFlags = roles;
        b.width = width;
        b.height = height;
        b.channelCount = channels;
        b.peakBitrate = bitrate;
        b.language = language;
        return new DefaultMediaMetadata(b);
    }

    @Test
    public void trackLabelsJoinRolesSizeBitrateLanguageAndChannels() {
        CanvasHolder labels = new CanvasHolder(RuntimeEnvironment.getApplication().getResources());
        // The role flags give "Alternate, Commentary", the size is joined with ×, and a peak
        // bitrate of 2,500,000 is shown as 2.50 Mbps.
        assertEquals("Alternate, Commentary, 1280 × 720, 2.50 Mbps",
                labels.buildTrackLabel(format("video/avc", 0x0A, 1280, 720, -1, 2_500_000, null)));
        // Six channels read as "5.1 surround sound", and "fr" becomes "French". There is no size,
        // so none is shown.
        assertEquals("French, 5.1 surround sound",
                labels.buildTrackLabel(format("audio/mp4a-latm", 0, -1, -1, 6, -1, "fr")));
        // No MIME type: a set size makes it video, with nothing to say about it.
        assertEquals("Unknown", labels.buildTrackLabel(format(null, 0, -1, -1, -1, -1, "und")));
    }

    /**
     * Encodes a real 2x2 PNG, so a successful download can be checked for width and exact bytes.
     */
    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void imageDownloadReportsEachOutcome() throws Exception {
        byte[] image = png();
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/image.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(image);
            }
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The second value of the pair caps the download size: the same image passes under
            // 1,000,000 and fails under the cap of 10 further down.
            CanvasHolder handler = new CanvasHolder(new BitmapDownloader(new BitmapStreamReader(), new Pair<>(true, 1_000_000)));
            Context none = null;

            // A blank URL gives NO_IMAGE without touching the server.
            assertEquals(ResultType.NO_IMAGE, handler.handleDownloadRequest(new DownloadRequest(" ", false, none)).type);

            ImageResult missing = handler.handleDownloadRequest(new DownloadRequest(base + "/missing", false, none));
            assertEquals(ResultType.DOWNLOAD_FAILED, missing.type);
            // The failure reason carries the HTTP status code.
            assertEquals("HTTP Error : 404", missing.reason);

            ImageResult loaded = handler.handleDownloadRequest(new DownloadRequest(base + "/image.png", false, none));
            assertEquals(ResultType.SUCCESS, loaded.type);
            assertEquals(2, loaded.bitmap.getWidth());
            // On success, both the decoded bitmap and the raw bytes are returned, and the bytes
            // equal what the server sent.
            assertArrayEquals(image, loaded.bytes);

            CanvasHolder small = new CanvasHolder(new BitmapDownloader(new BitmapStreamReader(), new Pair<>(true, 10)));
            assertEquals(ResultType.SIZE_LIMIT_EXCEEDED, small.handleDownloadRequest(new DownloadRequest(base + "/image.png", false, none)).type);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void contentInfoBuilderBuildsThePlatformPayload() {
        // Built from a clip and a source, the holder acts as a builder. build() exposes the
        // platform ContentInfo, which carries the flags and link set on the builder.
        CanvasHolder builder = new CanvasHolder(ClipData.newPlainText("label", "text"), ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(Uri.parse("https://example.test/page"));
        ContentInfo info = builder.build().impl.info;
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals("https://example.test/page", info.getLinkUri().toString());
    }

    /**
     * Records each close and open call. The opens field sets what onOpenSubMenu returns, so a test
     * can see whether the call was passed on.
     */
    static final class Callback implements MenuPresenterCallback {
        final List<String> calls = new ArrayList<>();
        boolean opens;

        @Override public void onCloseMenu(MenuBuilder menu, boolean all) { calls.add("close " + all); }
        @Override public boolean onOpenSubMenu(MenuBuilder subMenu) { calls.add("open"); return opens; }
    }

    @Test
    public void closingASubmenuClosesItsRootAndTellsThePresenterCallback() {
        MenuBuilder root = new MenuBuilder();
        Callback rootPresenter = new Callback();
        root.presenters.add(rootPresenter);
        ActionPresenter presenter = new ActionPresenter(root);
        Callback callback = new Callback();
        callback.opens = true;
        presenter.callback = callback;
        CanvasHolder holder = new CanvasHolder(presenter);

        // Closing a submenu closes its root menu, whose presenter is told false for all menus. The
        // presenter's callback is then told the original true.
        holder.onCloseMenu(new SubMenuImpl(root, new MenuController()), true);
        assertEquals(List.of("close false"), rootPresenter.calls);
        assertEquals(List.of("close true"), callback.calls);

        // The presenter's own menu is never handed on; another submenu is.
        assertFalse(holder.onOpenSubMenu(root));
        // A submenu other than the presenter's own menu reaches the callback, which returns true
        // because opens is set.
        assertTrue(holder.onOpenSubMenu(new SubMenuImpl(root, new MenuController())));
    }

    @Test
    public void hoveringAnItemClosesTheNextMenuAfterTheDelayUnlessThePointerLeaves() {
        MenuBuilder first = new MenuBuilder();
        MenuBuilder second = new MenuBuilder();
        Callback secondPresenter = new Callback();
        second.presenters.add(secondPresenter);
        CascadingPopup popup = new CascadingPopup();
        popup.showingMenus.add(new ShowingMenuInfo(first));
        popup.showingMenus.add(new ShowingMenuInfo(second));
        CanvasHolder hover = new CanvasHolder(popup);

        // Leaving the item before the delay cancels the pending close, so the second menu's
        // presenter still has no calls after 300 ms.
        hover.onItemHoverEnter(first, new MenuController());
        android.app.Application app = RuntimeEnvironment.getApplication();
        hover.onItemHoverExit(first, new android.widget.PopupMenu(app, new android.view.View(app)).getMenu().add("item"));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(secondPresenter.calls.isEmpty());

        hover.onItemHoverEnter(first, new MenuController());
        // The close is due 200 ms after the hover began: nothing has happened at 199 ms, and one
        // more millisecond closes the second menu with false.
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertTrue(secondPresenter.calls.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("close false"), secondPresenter.calls);
    }

    @Test
    public void forwardingListenerHandsStateAndScrollToItsMode() {
        TransitionMode mode = new TransitionMode();
        ForwardingListener listener = new ForwardingListener(mode);
        // The listener copies both values straight onto the mode, which stores state 2 and scroll
        // 40.
        listener.onStateChanged(2);
        listener.onScrollChanged(40);
        assertEquals(2, mode.state);
        assertEquals(40, mode.scroll);
    }

    @Test
    public void aPageMessageReachesTheListenerWithAReplyProxyOverTheBoundary() throws Exception {
        List<String> replies = new ArrayList<>();
        // Proxies built from these handlers stand in for the boundary interfaces. The message
        // answers getData with "hello" and reports no ports, and other methods return null.
        java.lang.reflect.InvocationHandler message = (proxy, method, args) -> {
            switch (method.getName()) {
                case "getData": return "hello";
                case "getPorts": return new java.lang.reflect.InvocationHandler[0];
                default: return null;
            }
        };
        java.lang.reflect.InvocationHandler replyBoundary = (proxy, method, args) -> {
            switch (method.getName()) {
                // Calling the supplied factory builds the reply peer, so the listener's replyProxy
                // is usable. Each postMessage records its text in replies.
                case "getOrCreatePeer": return ((java.util.concurrent.Callable<?>) args[0]).call();
                case "postMessage": replies.add((String) args[0]); return null;
                default: return null;
            }
        };
        List<String> received = new ArrayList<>();
        MessageListener listener = (view, payload, origin, mainFrame, replyProxy) -> {
            received.add(payload.data + " from " + origin + " " + mainFrame);
            replyProxy.postMessage("hi back");
        };
        android.app.Application app = RuntimeEnvironment.getApplication();

        // The listener gets the payload, the origin and the main-frame flag, and replies through
        // the proxy, so received and replies each hold one entry.
        new CanvasHolder(listener).onPostMessage(new android.webkit.WebView(app), message, Uri.parse("https://page.test"), true, replyBoundary);

        assertEquals(List.of("hello from https://page.test true"), received);
        assertEquals(List.of("hi back"), replies);
    }

    /** A canvas that records the moves it is told. */
    static final class MoveRecorder extends Canvas {
        final List<String> moves = new ArrayList<>();

        /**
         * Records each move as text instead of changing the canvas, so a test can compare the
         * sequence of moves.
         */
        @Override public void translate(float dx, float dy) { moves.add("translate " + dx + " " + dy); }
        @Override public void scale(float sx, float sy) { moves.add("scale " + sx + " " + sy); }
    }

    @Test
    public void insetShrinksTheAreaAndMovesTheOriginAndScaleKeepsThePivot() {
        MoveRecorder canvas = new MoveRecorder();
        Canvas2 context = new Canvas2(canvas, SizeHelper.size(100f, 50f));
        CanvasHolder holder = new CanvasHolder(context);

        // Insets left 10, top 5, right 20 and bottom 5 turn 100x50 into 70x40, and the origin is
        // moved by the left and top values.
        holder.inset(10f, 5f, 20f, 5f);
        assertEquals(70f, SizeHelper.width(context.size()), 0f);
        assertEquals(40f, SizeHelper.height(context.size()), 0f);
        assertEquals(List.of("translate 10.0 5.0"), canvas.moves);

        // A negative width leaves the area as it was.
        assertThrows(IllegalArgumentException.class, () -> holder.inset(50f, 0f, 50f, 0f));
        assertEquals(70f, SizeHelper.width(context.size()), 0f);

        canvas.moves.clear();
        // Scaling about the pivot (10, 10) moves to the pivot, scales, then moves back, so the
        // pivot point stays where it was.
        holder.scale(2f, 2f, OffsetPacking.pack(10f, 10f));
        assertEquals(List.of("translate 10.0 10.0", "scale 2.0 2.0", "translate -10.0 -10.0"), canvas.moves);
    }

    @Test
    public void imageFormatsAreHandledByTheirMimeType() {
        CanvasHolder holder = new CanvasHolder();
        // PNG gets 4, an unrecognised image type gets 1 and a video type gets 0.
        assertEquals(4, holder.supportsFormat(format("image/png")));
        assertEquals(1, holder.supportsFormat(format("image/x-unknown")));
        assertEquals(0, holder.supportsFormat(format("video/avc")));
    }

    private static androidx.media3.common.b format(String mimeType) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        return new androidx.media3.common.b(builder);
    }

    @Test
    public void windowInsetsAreKeptAndDrawingFollowsTheTopInset() {
        CoordinatorLayout layout = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
        // The insets come back as the same instance and are stored in the layout's o field. The p
        // flag is set, and the layout no longer skips drawing.
        assertSame(insets, new CanvasHolder(layout).onApplyWindowInsets(layout, insets));
        assertSame(insets, layout.o);
        assertTrue(layout.p);
        assertFalse(layout.willNotDraw());
    }

    @Test
    public void constructorDelegateBuildsAFreshInstance() throws Exception {
        // The cast to Object selects the constructor-delegate role. Each construct call runs the
        // ArrayList constructor again, so two calls give distinct lists.
        CanvasHolder holder = new CanvasHolder((Object) ArrayList.class.getConstructor());
        Object first = holder.construct();
        assertTrue(first instanceof ArrayList);
        assertNotSame(first, holder.construct());
    }

    @Test
    public void canvasHolderBuildsFactoriesAndCompletesStartup() {
        Context context = RuntimeEnvironment.getApplication();
        // Each get() builds a new ContextFactory. It holds the same context but a new uptime
        // clock.
        CanvasHolder factories = new CanvasHolder(new ContextHolder(context));
        ContextFactory first = (ContextFactory) factories.get();
        assertSame(context, first.context);
        assertNotSame(first.uptimeClock, ((ContextFactory) factories.get()).uptimeClock);

        // Runnable::run runs posted work inline, so the controller's task state can be checked
        // right after then returns.
        CrashlyticsController controller = new CrashlyticsController(Runnable::run);
        CanvasHolder startup = new CanvasHolder(new Canvas2(0, controller, null));
        // Null settings complete the returned task but leave the controller's task pending.
        // Non-null AppSettings complete both.
        assertTrue(startup.then(null).isComplete());
        assertFalse(controller.r.getTask().isComplete());
        assertTrue(startup.then(new AppSettings(null, null)).isComplete());
        assertTrue(controller.r.getTask().isComplete());
    }
}
