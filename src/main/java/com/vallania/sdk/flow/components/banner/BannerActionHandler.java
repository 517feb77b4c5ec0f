/*
 * Builds the native banner from its layout and fills it with the ad's title, call-to-action text
 * and downloaded image. Clicks on the root, the button, the image and the title all lead to
 * onContentClicked. That method passes them to the listener's action handler as ad clicks.
 * Closing, from the close button or close(), goes through closeBanner.
 */
package com.vallania.sdk.flow.components.banner;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallania.sdk.R;
import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.callback.BitmapLoadCallback;
import com.vallania.sdk.flow.components.BaseBannerContainer;

import org.json.JSONObject;

/**
 * The native banner: the ad's image, title and call to action in the banner layout, with the
 * close control. Every click on its content goes to the listener as an ad click.
 */
public class BannerActionHandler extends BaseBannerContainer implements BannerContainer {
    public final ImageView image;
    public final TextView title;
    public final TextView cta;
    private BannerCallbacks listener;

    public BannerActionHandler() {
        // The root view must be inflated before the findViewById calls below, since they read from
        // rootView.
        initRootView(R.layout.vallania_banner);
        image = rootView.findViewById(R.id.main_image);
        title = rootView.findViewById(R.id.title);
        cta = rootView.findViewById(R.id.cta_button);
        // Each content view gets its own listener with a distinct code from 0 to 3, all bound to
        // this handler.
        rootView.setOnClickListener(new BannerClickListener(this, 0));
        cta.setOnClickListener(new BannerClickListener(this, 1));
        image.setOnClickListener(new BannerClickListener(this, 2));
        title.setOnClickListener(new BannerClickListener(this, 3));
        closeButton.setOnClickListener(view -> onCloseClicked());
    }

    /** Shows the ad's texts and downloads its image; the close control shows once loaded. */
    @Override
    public void loadAd(AdResponse adResponse, BannerPresenter presenter) {
        // Storing the presenter as callback must come first, since close and API requests of the
        // base container go through it.
        callback = presenter;
        JSONObject json = adResponse.getJsonBody();
        title.setText(json.optString("title"));
        cta.setText(json.optString("cta"));
        String imageUrl = json.optString("image_url");
        // optString gives "" for a missing key, so an ad without "image_url" skips the download
        // and the image stays empty.
        if (!imageUrl.isEmpty()) {
            BitmapLoadCallback loaded = new BitmapLoadCallback(rootView.getContext(), image);
            // A failed download passes a null file to the bitmap callback; the error message is
            // dropped.
            FileDownloadManager.downloadFileAsync(imageUrl, (file, errorMsg) -> loaded.onResult(file));
        }
        // closeEnabled is read once here, so changing it after loadAd does not show the close
        // button.
        if (presenter.closeEnabled) {
            showCloseButton();
        }
    }

    @Override
    public void setListener(BannerCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    public void onBodyClicked(View view) {
        onContentClicked();
    }

    public void onCtaClicked(View view) {
        onContentClicked();
    }

    public void onIconClicked(View view) {
        onContentClicked();
    }

    public void onTitleClicked(View view) {
        onContentClicked();
    }

    public void onDefaultClicked(View view) {
        onContentClicked();
    }

    /**
     * Clicks that come before setListener is called are dropped.
     */
    private void onContentClicked() {
        if (listener != null) {
            listener.actionHandler.onEndCardClicked();
        }
    }

    public void onCloseClicked() {
        closeBanner();
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onResume() {
    }

    /** A native banner has no web view. */
    @Override
    public WebView getWebView() {
        return null;
    }

    @Override
    public int getRequestedOrientation() {
        // -1 means this banner requests no particular orientation.
        return -1;
    }

    @Override
    public void close() {
        closeBanner();
    }
}
