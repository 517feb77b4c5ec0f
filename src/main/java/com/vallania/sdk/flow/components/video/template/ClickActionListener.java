/*
 * Routes a view click to a static handler picked by the integer action code. Codes 0, 1 and 2 call
 * notifyClosed on three template layer classes, and any other code calls
 * HorizontalTemplateLayer.onRootClick, all with the stored callback and the clicked view.
 */
package com.vallania.sdk.flow.components.video.template;

import android.view.View;

import com.vallania.sdk.flow.components.video.LayerCallback;
import com.vallania.sdk.flow.components.video.VideoMarker;

public final class ClickActionListener implements View.OnClickListener {
   // Selects which template's click handler is called
   public final int action;
   public final VideoMarker target;

   public ClickActionListener(LayerCallback eventHandler, int op) {
      this.action = op;
      this.target = eventHandler;
   }

   @Override
   public final void onClick(View v) {
      switch(this.action) {
      case 0:
         Template201Layer.notifyClosed(this.target, v);
         break;
      case 1:
         Template1202Layer.notifyClosed(this.target, v);
         break;
      case 2:
         Template1203Layer.notifyClosed(this.target, v);
         break;
      default:
         HorizontalTemplateLayer.onRootClick(this.target, v);
      }

   }
}
