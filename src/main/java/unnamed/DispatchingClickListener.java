/*
 * Routes a view click to one of eleven handlers chosen by kind: kinds 0 to 9 each cast target and
 * argument to the types their handler expects, and any other kind goes to the disclaimer helper.
 * Because target and argument are stored as Object, a kind paired with objects of other types
 * fails with a ClassCastException on the first click rather than at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.ironsource.D8;
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout;
import com.vallania.sdk.base.network.AdResponse;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchingClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                ValueBinding binding = (ValueBinding) target;
                // The value is computed at click time by invoking the argument, then applied to
                // the binding's anchor and host.
                float floatValue = (Float) ((SerializerDescriptorFactory) argument).invoke();
                ValueBinding.apply(binding.anchor, binding.host, floatValue);
                return;
            }
            case 1: {
                D8.b((D8) target, (D8.b) argument, view);
                return;
            }
            case 2: {
                FeedBackLinerLayout.b((FeedBackLinerLayout) target, (RadioButton) argument, view);
                return;
            }
            case 3: {
                ((com.lormetix.adn.l0.a) target).a((com.lormetix.adn.s1.c) argument, view);
                return;
            }
            case 4: {
                // Here target is the seek bar and argument is the dialog fragment that receives
                // it.
                com.velsavio.baconandroidsdk.internal.age.AgeInputDialogFragment.shareAge((SeekBar) target, (com.velsavio.baconandroidsdk.internal.age.AgeInputDialogFragment) argument, view);
                return;
            }
            case 5: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e holder = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e) target;
                String str = (String) argument;
                holder.b.a(str);
                return;
            }
            case 6: {
                ((com.vallania.sdk.base.common.pop.a) target).a((Context) argument, view);
                return;
            }
            // Kinds 7 to 9 and the default all take an AdResponse argument: 7 and 8 toggle a
            // disclaimer on two end card containers, and 9 shows a disclaimer popup.
            case 7: {
                ((com.vallania.sdk.flow.components.endcard.EndCardNativeContainer) target).toggleDisclaimer((AdResponse) argument, view);
                return;
            }
            case 8: {
                ((com.vallania.sdk.flow.components.endcard.EndCardNativeContainer2) target).toggleDisclaimer((AdResponse) argument, view);
                return;
            }
            case 9: {
                ((com.vallania.sdk.flow.components.endcard.EndCardWebViewContainer) target).showDisclaimerPopup((AdResponse) argument, view);
                return;
            }
            default: {
                ((com.vallania.sdk.flow.components.helper.DisclaimerHelper) target).toggleDisclaimerPopup((AdResponse) argument, view);
                return;
            }
        }
    }
}
