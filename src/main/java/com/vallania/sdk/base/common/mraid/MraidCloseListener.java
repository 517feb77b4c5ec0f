/*
 * Answers an expand request by sending the owner a BridgeMessage built from the owner, true and
 * the source, then dismissing the dialog.
 */
package com.vallania.sdk.base.common.mraid;

public final class MraidCloseListener implements MraidListener {

    public final MraidBridge owner;

    public MraidCloseListener(MraidBridge owner) {
        this.owner = owner;
    }

    @Override
    public void handleExpand(MraidDialog dialog, String src) {
        owner.dispatch(new BridgeMessage(owner, true, src));
        dialog.dismiss();
    }

    @Override
    public void onReady() {
        // Nothing to do when ready.
    }
}
