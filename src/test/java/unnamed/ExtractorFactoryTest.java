/*
 * Tests ExtractorFactory, whose constructor arguments choose its behaviour. Type codes look up an
 * extension extractor class by name, invoke delivers a listener event to a PlaybackStatsCollector,
 * and createComponent builds a UserAgentPublisher from a component container. Plain JUnit runs it,
 * without Robolectric.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import java.io.IOException;
import java.util.Set;

import org.junit.Test;

/** The extractor factory's kinds: extension lookup, listener events and the user agent component. */
public class ExtractorFactoryTest {
    @Test
    public void extensionLookupNamesTheExtensionClassAndFailsWhenItIsAbsent() {
        // For each of the codes 24, 25, 26 and 0, the named extension class is not found, so the
        // lookup throws ClassNotFoundException.
        for (int type : new int[] {24, 25, 26, 0}) {
            assertThrows(ClassNotFoundException.class, () -> new ExtractorFactory(type).getExtractorConstructor());
        }
    }

    @Test
    public void onlyTheLoadErrorKindChangesTheCollectorsState() {
        PlaybackStatsCollector collector = new PlaybackStatsCollector();
        // Kind 5 leaves the collector's state at 0. The load-error event built from an IOException
        // sets it to 1.
        new ExtractorFactory(5).invoke(collector);
        assertEquals(0, collector.state);
        new ExtractorFactory(new EventContext(), new LoadEventInfo(), new MediaLoadData(0, 0, null, 0L, 0L), new IOException("x"), false).invoke(collector);
        assertEquals(1, collector.state);
        // A session kind wants a session listener.
        assertThrows(ClassCastException.class, () -> new ExtractorFactory(1).invoke(collector));
        // fail always throws StateException.
        assertThrows(StateException.class, ExtractorFactory::fail);
    }

    @Test
    public void userAgentComponentTakesTheRegisteredLibraryVersions() {
        Set<LibraryVersion> versions = Set.of(new LibraryVersion());
        // The container returns the version set only when asked for LibraryVersion's ClassPair,
        // and an empty set for any other type.
        SessionInput container = type -> type.equals(ClassPair.of(LibraryVersion.class)) ? versions : Set.of();
        UserAgentPublisher publisher = (UserAgentPublisher) new ExtractorFactory(3).createComponent(container);
        assertSame(versions, publisher.libraryVersions);
        // The publisher keeps the same set instance and the global library version registrar.
        assertSame(GlobalLibraryVersionRegistrar.getInstance(), publisher.registrar);
    }
}
