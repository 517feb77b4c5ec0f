/*
 * Base for banner view components that hold a flow context and a destroy step.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.flow.context.FlowContext;

public abstract class BannerBaseComponent extends BaseViewComponent {
    public FlowContext bannerContext;

    public abstract void destroy(String msg);
}
