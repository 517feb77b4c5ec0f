/*
 * Hosts a full-screen ad in a bare Activity and reports each lifecycle step through broadcasts
 * tagged with the broadcastIdentifier read from the launching Intent. onCreate sets up a
 * title-less full-screen window with an empty FrameLayout, records the id, registers the instance
 * in AdActivityRegistry and announces creation. The later lifecycle callbacks each send a matching
 * action, and onDestroy removes the registry entry. The shared extras map goes with every
 * broadcast. Back presses are handed to the attached component when there is one.
 */
package com.vallania.sdk.flow.components;

import static com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent.CUSTOM;
import static com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.BaseBroadcastReceiver;
import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.WindowFlagsHelper;
import unnamed.WindowInsetsHelper;

public class AdActivity extends Activity {

    /**
     * -1 marks an activity launched without an id; sendBroadcastAction treats any value of zero or
     * below as having no id and sends nothing.
     */
    public long broadcastId = -1;

    /**
     * Thread-safe map passed with every broadcast; entries stay until they are overwritten, so
     * after a configuration change each later broadcast also carries that Configuration.
     */
    public final ConcurrentHashMap extras = new ConcurrentHashMap();

    /**
     * While null, back presses get the default Activity handling.
     */
    public BaseViewComponent component;
    /**
     * Empty root FrameLayout created in onCreate; this class adds nothing to it.
     */
    public FrameLayout contentLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            VallaniaLog.log(CUSTOM,"    >> [AdActivity] onCreate");
            // A state bundle means the system recreated the activity; it is asked to finish, but
            // the setup below still runs, so the id is registered and the created broadcast is
            // sent.
            if (savedInstanceState != null) {
                this.finish();
            }

            // requestWindowFeature must be called before setContentView, which is why it comes
            // first; the fullscreen flag hides the status bar from the start.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            contentLayout = new FrameLayout(this);
            setContentView(contentLayout);
            // Reading the extra is guarded, so any failure falls back to -1, the same value used
            // when the extra is absent.
            try {
                this.broadcastId = getIntent().getLongExtra("broadcastIdentifier", -1);
            } catch (Throwable exception) {
                this.broadcastId = -1;
            }
            // The activity is registered even when the id is -1, in which case it shares that key
            // with any other activity launched without an id.
            AdActivityRegistry.activities.put(broadcastId, this);

            sendBroadcastAction("com.maticoo.action.adactivity.created");

        } catch (Exception e) {
            VallaniaLog.log(CUSTOM_WITH_THROWABLE, "AdActivity", LogMessages2.format("[AdActivity] onCreate to execute  failed :", e));
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            sendBroadcastAction("com.maticoo.action.adactivity.destroyed");
            long id = this.broadcastId;
            // Removing the entry by id keeps the registry from holding a destroyed activity.
            AdActivityRegistry.activities.remove(id);
        } catch (Exception e) {
            VallaniaLog.log(CUSTOM_WITH_THROWABLE, "AdActivity", LogMessages2.format("[AdActivity] onDestroy to execute  failed :", e));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        try {
            // The new Configuration is stored in extras before the broadcast, so it is sent with
            // the configurationChanged action.
            this.extras.put("ad_activity_configuration", configuration);
            sendBroadcastAction("com.maticoo.action.adactivity.configurationChanged");
        } catch (Exception e) {
            VallaniaLog.log(CUSTOM_WITH_THROWABLE, "AdActivity", LogMessages2.format("[AdActivity] onConfigurationChanged to execute  failed :", e));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Immersive mode is set again on every resume. From API 30 the insets controller hides the
        // status and navigation bars; older versions use system UI flags, where IMMERSIVE_STICKY
        // lets a swipe reveal the bars only briefly and the LAYOUT flags lay content out as if the
        // bars were hidden. Any exception here is swallowed, and the resumed broadcast is still
        // sent.
        try {            //全屏模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (getWindow() != null) {
                    WindowFlagsHelper.apply(getWindow());
                    final WindowInsetsController insetsController = getWindow().getInsetsController();
                    if (insetsController != null) {
                        insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                        WindowInsetsHelper.apply(insetsController);
                    }
                }
            } else {
                if (getWindow() != null) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        } catch (Exception e) {
        }
        sendBroadcastAction("com.maticoo.action.adactivity.resumed");
    }

    @Override
    public final void onPause() {
        super.onPause();
        sendBroadcastAction("com.maticoo.action.adactivity.paused");
    }

    @Override
    public final void onStart() {
        super.onStart();
        sendBroadcastAction("com.maticoo.action.adactivity.started");
    }

    @Override
    public final void onStop() {
        super.onStop();
        sendBroadcastAction("com.maticoo.action.adactivity.stopped");
    }

    public final void sendBroadcastAction(String action) {
        try {
            // No broadcast is sent without a positive id, such as the -1 default, because
            // receivers filter on that id.
            if (this.broadcastId <= 0) return;
            BaseBroadcastReceiver.broadcast(this, this.broadcastId, action, this.extras);
        } catch (Exception e) {
            VallaniaLog.log(CUSTOM_WITH_THROWABLE, "AdActivity", LogMessages2.format("[AdActivity] broadcast to execute  failed :", e));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is offered to the component first, and its return value decides whether the key
        // counts as handled; other keys, a null component or a throwing handler fall back to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (component != null) {
                    //自动消化 Back键
                    return component.handleBackPressed();
                }
            } catch (Exception e) {
                VallaniaLog.log(CUSTOM_WITH_THROWABLE, "AdActivity", LogMessages2.format("[AdActivity] onKeyDown to execute  failed :", e));
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
