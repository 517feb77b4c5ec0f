/*
 * Adds a small accessory overlay to a given FrameLayout, chosen by the template data's accessory
 * type. Type 1 inflates a live watching counter, type 2 inflates a coupon badge carrying the
 * discount, and any other value adds nothing. Both paths inflate straight into the container and
 * swallow exceptions, so a failure leaves the container without the accessory instead of
 * interrupting the caller. The layer keeps no state, so its callback and destroy methods do
 * nothing.
 */
package com.vallania.sdk.flow.components.video.template;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallania.sdk.R;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.components.video.LayerCallback;
import com.vallania.sdk.utils.weight.CouponView;

public final class PendantLayer implements TemplateLayer {

    public static void showWatchingView(FrameLayout container, TemplateData data) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplatePendantLayer] initWatchingView");
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // With attachToRoot true, inflate returns the container itself, so the lookups below
            // search the whole container and not only the new layout.
            View rootView = inflater.inflate(R.layout.layout_watching, container, true);

            TextView tvWatchCount = rootView.findViewById(R.id.tvWatchCount);
            // The counter is shared through PriceUtils and grows by random.nextInt(200) on each
            // call, so successive views show rising numbers. Only the displayed value is capped:
            // counter 9950 plus 120 gives 10070, shown as 9999.
            final int initialWatchingCount = PriceUtils.counter.addAndGet(PriceUtils.random.nextInt(200));
            String initialCount = String.valueOf(Math.min(initialWatchingCount, 9999));
            tvWatchCount.setText(initialCount);
            TextView tvWatch = rootView.findViewById(R.id.tvWatch);
            // The layout's default label stays unless the ad text is non-empty.
            if (!TextUtils.isEmpty(data.getWatchingAdText())) {
                tvWatch.setText(data.getWatchingAdText());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void show(FrameLayout root, TemplateData data) {
        try {

            if (root == null || root.getContext() == null || data == null) {
                return;
            }
            // An int can match only one of the two checks below; any other value leaves the
            // container untouched.
            int accessoryType = data.getAccessoryType();
            if (accessoryType == 1) {
                showWatchingView(root, data);
            }
            if (accessoryType == 2) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplatePendantLayer] initCouponView");
                LayoutInflater inflater = LayoutInflater.from(root.getContext());
                View rootView = inflater.inflate(R.layout.layout_coupon_view, root, true);
                CouponView couponView = rootView.findViewById(R.id.couponView);
                // The integer discount is passed as its decimal string, e.g. 15 becomes "15".
                couponView.setPercent(String.valueOf(data.getCouponDiscount()));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void setCallback(LayerCallback callback) {
        // TemplatePendantLayer не имеет собственного callback
    }

    @Override
    public final void destroy() {
        // TemplatePendantLayer не держит ссылок - нечего очищать
    }
}
