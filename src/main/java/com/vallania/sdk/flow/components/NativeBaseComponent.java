/*
 * Base for native ad components that keeps the flow context they ran with and adds a destroy
 * callback that takes a reason.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.flow.context.FlowContext;

public abstract class NativeBaseComponent extends BaseViewComponent {

    public FlowContext context;

    public abstract void onDestroy(String reason);
}
