/*
 * Mutable settings that a caller fills in before creating a UrlActionHandler. The handler reads
 * the action list, the data map and the listener from it.
 */
package com.vallania.sdk.base.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** How to handle one click URL: the actions to try in order, the click's data and the listener. */
public class UrlActionConfig {
    public String mode = "default";
    public HashMap<String, Object> params = new HashMap<>();
    public UrlActionListener listener;
    /**
     * Final but empty at first; callers add actions, for example from UrlAction.parseActions, and
     * the handler tries them in list order.
     */
    public final List<UrlAction> actions = new ArrayList<>();
}
