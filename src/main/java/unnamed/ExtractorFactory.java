/*
 * One class serves three unrelated callbacks, and the type number fixed at construction selects
 * the behaviour. getExtractorConstructor uses reflection to find optional FLAC or MIDI extractor
 * classes in either the older or the newer media package, and returns null when the FLAC library
 * reports itself unavailable. invoke casts the event argument to one of two listener interfaces
 * according to type, and only type 6 changes any state. createComponent ignores type and builds a
 * UserAgentPublisher from the set of library versions and the global registrar.
 */
package unnamed;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ExtractorFactory implements ListenerEvent, ReflectiveLoader, LogFilter {
    public final int type;

    /**
     * Listener-event constructor: all its arguments are ignored and the type is pinned to 6, so
     * invoke will set the collector's state.
     */
    public ExtractorFactory(EventContext context, LoadEventInfo layout, MediaLoadData span, IOException logger, boolean removeStaleEntries) {
        this.type = 6;
    }

    /**
     * Always throws StateException and never returns normally.
     */
    public static void fail() {
        throw new StateException(0);
    }

    /**
     * Reflection failures propagate as the declared checked exceptions, so callers must handle an
     * optional class that is absent. Types 24 and 25 can also return null.
     */
    public final Constructor getExtractorConstructor()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.type) {
            case 24:
                // isAvailable is static, hence the null receiver. Only an explicit Boolean.TRUE
                // counts, so a false or null result makes this branch return null.
                if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                        .getMethod("isAvailable", new Class[0])
                        .invoke(null, new Object[0]))) {
                    // asSubclass checks the loaded class against the expected extractor base
                    // before the one-int constructor is requested, so a mismatched class fails
                    // with ClassCastException.
                    return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                            .asSubclass(LegacyExtractor.class)
                            .getConstructor(new Class[] {int.class});
                }
                return null;
            case 25:
                // Same check as type 24, but against the newer package and the ExtractorInstance
                // base.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable", new Class[0])
                        .invoke(null, new Object[0]))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                            .asSubclass(ExtractorInstance.class)
                            .getConstructor(new Class[] {int.class});
                }
                return null;
            case 26:
                // MIDI extractors are looked up by their no-argument constructor, with no
                // availability check first.
                return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                        .asSubclass(LegacyExtractor.class)
                        .getConstructor(new Class[0]);
            // Every type other than 24, 25 and 26 lands here, including the listener types 0 to
            // 22.
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                        .asSubclass(ExtractorInstance.class)
                        .getConstructor(new Class[0]);
        }
    }

    @Override
    public final void invoke(Object object) {
        // Most types only cast the argument. The cast checks the listener type, and getClass
        // throws NullPointerException on a null argument.
        switch (this.type) {
            case 0:
                ((PlaybackEventListener) object).getClass();
                return;
            case 1:
                ((SessionEventListener) object).getClass();
                return;
            case 2:
                ((PlaybackEventListener) object).getClass();
                return;
            case 3:
                ((SessionEventListener) object).getClass();
                return;
            case 4:
                ((SessionEventListener) object).getClass();
                return;
            case 5:
                ((PlaybackEventListener) object).getClass();
                return;
            case 6:
                // Type 6 needs the argument to be a PlaybackStatsCollector, not just a
                // PlaybackEventListener, or the cast throws.
                PlaybackStatsCollector listener = (PlaybackStatsCollector) ((PlaybackEventListener) object);
                listener.getClass();
                listener.state = 1;
                return;
            case 7:
                ((SessionEventListener) object).getClass();
                return;
            case 8:
                ((PlaybackEventListener) object).getClass();
                return;
            case 9:
                ((PlaybackEventListener) object).getClass();
                return;
            case 10:
                ((SessionEventListener) object).getClass();
                return;
            case 11:
                ((SessionEventListener) object).getClass();
                return;
            case 12:
                ((PlaybackEventListener) object).getClass();
                return;
            case 13:
                ((SessionEventListener) object).getClass();
                return;
            case 14:
                ((PlaybackEventListener) object).getClass();
                return;
            case 15:
                ((PlaybackEventListener) object).getClass();
                return;
            case 16:
                ((SessionEventListener) object).getClass();
                return;
            case 17:
                ((PlaybackEventListener) object).getClass();
                return;
            case 18:
                ((SessionEventListener) object).getClass();
                return;
            case 19:
                ((PlaybackEventListener) object).getClass();
                return;
            case 20:
                ((SessionEventListener) object).getClass();
                return;
            case 21:
                ((PlaybackEventListener) object).getClass();
                return;
            case 22:
                ((SessionEventListener) object).getClass();
                return;
        }
        ((PlaybackEventListener) object).getClass();
    }

    /**
     * Ignores type; asks the component input for the set of LibraryVersion instances and pairs it
     * with the process-wide registrar.
     */
    @Override
    public Object createComponent(SessionInput component) {
        return new UserAgentPublisher(
                component.setOf(ClassPair.of(LibraryVersion.class)), GlobalLibraryVersionRegistrar.getInstance());
    }

    /**
     * General constructor: the caller picks which branch of each switch applies.
     */
    public ExtractorFactory(int type) {
        this.type = type;
    }
}
