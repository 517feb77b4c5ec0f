/*
 * Holds the outcome of a click: the failure constructor keeps only the source URL and a message,
 * while the success constructor also stores the action, final URL and type.
 */
package com.vallania.sdk.base.common.model.api;

public final class ClickResult extends ApiResult {
    public String clickAction;

    public final String clickSrcUrl;

    public String clickFinalUrl;

    public int clickType;

    public boolean resolved;

    /**
     * Leaves clickAction and clickFinalUrl null, clickType 0 and resolved false.
     */
    public ClickResult(String clickSrc, String msg) {
        super(msg, false);
        clickSrcUrl = clickSrc;
    }

    public ClickResult(String clickAction, String clickSrcUrl, String clickFinalUrl, int clickType) {
        super("", true);
        this.clickAction = clickAction;
        this.clickSrcUrl = clickSrcUrl;
        this.clickFinalUrl = clickFinalUrl;
        this.clickType = clickType;
    }

    @Override
    public String toString() {
        // Leaves out clickType and resolved.
        return "ClickResult{" +
                "clickAction='" + clickAction + '\'' +
                ", clickSrcUrl='" + clickSrcUrl + '\'' +
                ", clickFinalUrl='" + clickFinalUrl + '\'' +
                ", success=" + success +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
