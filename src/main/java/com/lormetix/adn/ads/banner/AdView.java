package com.lormetix.adn.ads.banner;

import android.content.Context;
import android.widget.TextView;

import com.lormetix.adn.banner.BannerAdView;
import com.lormetix.adn.core.AdInstance;
import com.lormetix.adn.loader.LoadCallback;
import com.lormetix.adn.loader.LoadError;

import java.util.List;

/**
 * A banner: each loaded ad replaces the one shown, is tapped through to its address and counts
 * its impression once shown.
 */
public class AdView extends BannerAdView {
    public AdView(Context context, String adUnitId) {
        super(context, adUnitId);
        LoadCallback dispatch = this.loadCallback;
        this.loadCallback = new LoadCallback() {
            @Override
            public void onLoaded(List list) {
                dispatch.onLoaded(list);
                render((AdInstance) adInstance);
            }

            @Override
            public void onFailed(LoadError error) {
                dispatch.onFailed(error);
            }
        };
    }

    public final void render(AdInstance instance) {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(instance.title + " - " + instance.callToAction);
        text.setOnClickListener(v -> instance.click(getContext()));
        addView(text);
        instance.shown = true;
        // the dispatcher posts the load first, so the impression follows it
        post(instance::impression);
    }
}
