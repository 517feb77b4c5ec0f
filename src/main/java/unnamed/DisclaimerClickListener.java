package unnamed;

import android.view.View;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.helper.DisclaimerHelper;

/**
 * The disclaimer menu's click: opens or closes the ad's disclaimer popup under the menu. kind is
 * the click's number among the SDK's click listeners; 10 is this one.
 */
public final class DisclaimerClickListener implements View.OnClickListener {
    public final int kind;
    public final DisclaimerHelper helper;
    public final AdResponse adResponse;

    public DisclaimerClickListener(int kind, DisclaimerHelper helper, AdResponse adResponse) {
        this.kind = kind;
        this.helper = helper;
        this.adResponse = adResponse;
    }

    @Override
    public void onClick(View view) {
        helper.toggleDisclaimerPopup(adResponse, view);
    }
}
