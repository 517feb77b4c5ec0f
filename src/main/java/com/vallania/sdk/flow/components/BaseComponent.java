/*
 * Shared base for flow components. onComponentResult forwards a component's outcome to its
 * callback and, on failure, also records a "component_failed" track event tagged with the scene id
 * from sceneParams.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import org.json.JSONObject;

import unnamed.ExceptionMessageBuilder;

public abstract class BaseComponent implements IComponent {
    public JSONObject sceneParams;

    /**
     * Defaults to enabled; subclasses can override it because it is not final.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * A failure with a null componentError is dropped entirely: neither the callback nor tracking
     * runs.
     */
    public final void onComponentResult(ComponentCallback componentCallback, boolean isSuccess, ComponentError componentError, FlowContext context) {
        if (isSuccess) {
            if (componentCallback != null) {
                componentCallback.onSuccess();
            }
        } else if (componentError != null) {
            if (componentCallback != null) {
                componentCallback.onError(componentError);
            }
            try {
                // Without sceneParams the scene id is the empty string; error_msg joins the
                // message and the internal message with a space.
                TrackEvent trackEvent = (new TrackEvent(context, "component_failed")).put("scene_id", this.sceneParams == null ? "" : this.sceneParams.optString("sceneId")).put("error_msg", componentError.getMessage() + " " + componentError.getInternalMessage());
                TrackManager.getInstance().track(trackEvent);
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionMessageBuilder.appendMessage(e, new StringBuilder("    >> [BaseComponent] component failed:")));
            }
        }

    }
}
