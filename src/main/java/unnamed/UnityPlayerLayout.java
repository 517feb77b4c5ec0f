/*
 * Wraps the given Unity player's view in a FrameLayout and passes key and motion events to the
 * player through injectEvent. The player's answer decides whether each event counts as handled.
 * Touch and generic motion are passed on only when the view's aspectRatio is not positive.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerForActivityOrService;
import com.unity3d.player.W;

public final class UnityPlayerLayout extends FrameLayout {
    public final UnityPlayerForActivityOrService unityPlayer;
    public final W playerView;

    public UnityPlayerLayout(Context context, UnityPlayerForActivityOrService player) {
        super(context);

        this.unityPlayer = player;
        this.playerView = new W(player);

        // The wrapped view becomes this layout's only child in the shown code.
        this.addView(this.playerView);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // keyCode is ignored, because the KeyEvent already carries it.
        return this.unityPlayer.injectEvent(keyEvent);
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent keyEvent) {
        return this.unityPlayer.injectEvent(keyEvent);
    }

    @Override
    public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent keyEvent) {
        return this.unityPlayer.injectEvent(keyEvent);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return this.unityPlayer.injectEvent(keyEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed, so Android can offer it elsewhere instead
        // of the player.
        UnityView view = this.playerView.a;
        if (view != null && view.aspectRatio > 0.0f) {
            return false;
        }
        return this.unityPlayer.injectEvent(motionEvent);
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // The same aspectRatio check as in onTouchEvent, applied to hover, joystick and other
        // non-touch motion.
        UnityView view = this.playerView.a;
        if (view != null && view.aspectRatio > 0.0f) {
            return false;
        }
        return this.unityPlayer.injectEvent(motionEvent);
    }
}
