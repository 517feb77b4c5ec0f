package com.vallania.sdk.flow.components.endcard.template;

import android.widget.FrameLayout;

import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.components.endcard.EndCardClickHandler;

/**
 * 终局卡模板策略接口。
 * <p>
 * 由 {@link EndCardTemplateHelper#inflateTemplate} 根据后端下发的
 * {@code endcard1Id} 映射到对应实现。
 */
public interface EndCardTemplate {

    /**
     * 1、挂载模板并填充数据。
     * <ul>
     *   <li>inflate 对应 xml 并挂载到终局卡容器</li>
     *   <li>绑定视图、填充资产（标题 / 价格 / CTA 文案 / 主图）</li>
     *   <li>加载主图，结果通过 {@link EndCardTemplateView} 回调</li>
     * </ul>
     *
     * @param parent        终局卡模板挂载容器
     * @param callback      容器回调，转发状态/事件
     * @param templateData  模板数据
     */
    void bind(FrameLayout parent, BaseFullscreenContainer.ContainerCallback callback, TemplateData templateData);

    /**
     * 2、是否主图模式
     * @return true 主图模式，false 预览模式
     */
    boolean isMainMode();

    /**
     * 3、事件绑定：CTA 点击、主图点击等。
     *
     */
    void bindClicks(EndCardClickHandler view);

    /**
     * 资源释放：清空图片与视图引用，并释放模板状态。
     */
    void release();

}
