/*
 * Holds one boolean and a type code, and delivers that boolean to whatever listener or helper the
 * code selects. invoke picks both the listener interface and the callback by code. a_5 sends the
 * boolean and the value to one of two static helpers, choosing only between code 6 and all other
 * codes.
 */
package unnamed;

public final class EventDispatcher implements ListenerEvent, ListenerAction, com.vallania.sdk.video.guava.we, com.lormetix.adn.d.o.a {
    public final boolean receiver;
    public final int type;

    public EventDispatcher(boolean z, int i) {
        this.type = i;
        this.receiver = z;
    }

    @Override
    public void a_5(Object value) {
        // Only code 6 reaches the video helper. Every other code, including 0 to 5 that invoke
        // uses, goes to the second helper.
        switch (this.type) {
            case 6:
                com.vallania.sdk.video.exo.x.a(this.receiver, (com.vallania.sdk.video.exo.z1) value);
                return;
            default:
                com.lormetix.adn.j.n.b.a(this.receiver, (com.lormetix.adn.a.y.c) value);
                return;
        }
    }

    @Override
    public void invoke(Object value) {
        // Codes 0 and 4 send skip-silence to PlaybackListener, 2 sends shuffle to
        // PlaybackListener, 1 sends shuffle to LegacyPlaybackListener, and 3 and all other codes
        // send skip-silence to LegacyPlaybackListener.
        switch (this.type) {
            case 0:
                ((PlaybackListener) value).onSkipSilenceEnabledChanged(this.receiver);
                return;
            case 1:
                ((LegacyPlaybackListener) value).onShuffleModeEnabledChanged(this.receiver);
                return;
            case 2:
                ((PlaybackListener) value).onShuffleModeEnabledChanged(this.receiver);
                return;
            case 3:
                ((LegacyPlaybackListener) value).onSkipSilenceEnabledChanged(this.receiver);
                return;
            case 4:
                ((PlaybackListener) value).onSkipSilenceEnabledChanged(this.receiver);
                return;
            default:
                ((LegacyPlaybackListener) value).onSkipSilenceEnabledChanged(this.receiver);
                return;
        }
    }
}
