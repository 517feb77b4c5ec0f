/*
 * Decides whether an end card gets a template, builds the matching one and reports the outcome.
 * inflateTemplate checks the ad, its template data and a shown flag kept in the FlowContext. It
 * then looks up endcard1Id in SupportedTemplates, picks the landscape or portrait class, binds it
 * into the parent and hides the close button. Each path that reaches the id check sends one
 * endcard_template_match event through trackMatch; earlier exits return null without tracking. The
 * flag stored after a success makes later calls in the same flow return null.
 */
package com.vallania.sdk.flow.components.endcard.template;

import android.view.View;
import android.widget.FrameLayout;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * 终局卡模板挂载工具。
 * <p>
 * 挂载终局卡模板，并上报 {@code endcard_template_match} 事件。
 */
public abstract class EndCardTemplateHelper {

    /**
     * 尝试为终局卡找到并挂载对应的 {@link EndCardTemplate}。
     * <p>
     * 若 AdResponse 未返回 templateData、未命中模板 id、或发生异常，则不挂载模板，返回 null。
     *
     * @param orientation    屏幕方向
     * @param ad             广告数据
     * @param endcardParent  自适应容器
     * @param callback       容器回调
     * @param closeButton    关闭按钮
     * @param flowContext    流水线上下文
     * @return 已挂载并绑定的模板实例，若未命中则返回 null
     */
    public static EndCardTemplate inflateTemplate(
            int orientation,
            AdResponse ad,
            FrameLayout endcardParent,
            BaseFullscreenContainer.ContainerCallback callback,
            View closeButton,
            FlowContext flowContext
    ) {
        if (ad != null) {
            TemplateData templateData = ad.getTemplateData();
            // 模板数据为空，不渲染模板
            if (templateData != null) {
                // 已经渲染过模板，不重复渲染
                if (flowContext != null) {
                    // The flag is read as a Boolean; a missing key gives null and rendering goes
                    // ahead.
                    Boolean shown = (Boolean) flowContext.get("endcard_template_shown");
                    if (shown != null && shown) {
                        return null;
                    }
                }
                // id没有匹配到模板，不渲染模板
                int endcard1Id = ad.getEndcard1Id();
                // An id outside the whitelist is reported with matched=0 and is_main_image=0, then
                // falls through to return null.
                if (!SupportedTemplates.supportedIds.contains(endcard1Id)) {
                    trackMatch(flowContext, orientation, false, false);
                } else {
                    try {
                        EndCardTemplate template = null;
                        // Only 2601 has classes here, so a whitelisted id without a branch leaves
                        // template null and is reported as unmatched below.
                        if (endcard1Id == 2601) {
                            if (orientation == 2) {
                                template = new LandscapeEndCardTemplate();
                            } else {
                                template = new PortraitEndCardTemplate();
                            }
                        }
                        if (template == null) {
                            trackMatch(flowContext, orientation, false, false);
                        } else {
                            // Exceptions from bind, including layout inflation, go to the catch
                            // below, which logs them, reports a failed match and returns null.
                            template.bind(endcardParent, callback, templateData);
                            if (closeButton != null) {
                                closeButton.setVisibility(View.GONE);
                            }
                            // is_main_image reflects the mode the template holds right after bind,
                            // which starts at 0 in both templates.
                            trackMatch(flowContext, orientation, true, template.isMainMode());
                            if (flowContext != null) {
                                // This is set only after a successful bind, so a failed attempt
                                // lets a later call try again.
                                flowContext.put("endcard_template_shown", Boolean.TRUE);
                            }
                            return template;
                        }
                    } catch (Exception e) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                                LogMessages2.format("    >> [EndCardTemplateHelper] inflateTemplate Failed: ", e));
                        trackMatch(flowContext, orientation, false, false);
                    }
                }
            }
        }
        return null;
    }


    /**
     * 上报模板匹配 / 渲染结果到埋点系统。
     *
     * @param flowContext   流水线上下文
     * @param orientation   屏幕方向
     * @param matched       是否成功挂载 / 渲染
     * @param isMainImage   是 true 表示主图模式，false 表示初始/预览模式
     */
    public static void trackMatch(
            FlowContext flowContext,
            int orientation,
            boolean matched,
            boolean isMainImage
    ) {
        try {
            // Flags are sent as 1 or 0. For example, a portrait match in main mode sends matched=1
            // and is_main_image=1, with ort as passed. Exceptions are caught and logged, so
            // tracking failures never reach inflateTemplate.
            TrackManager.getInstance().track(
                    new TrackEvent(flowContext, "endcard_template_match")
                            .addParam("ort", Integer.valueOf(orientation))
                            .addParam("matched", Integer.valueOf(matched ? 1 : 0))
                            .addParam("is_main_image", Integer.valueOf(isMainImage ? 1 : 0))
            );
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.format("    >> [BannerTrackerHelper] trackDestroy Failed: ", e));
        }
    }



}
