// Stand-in for the Five ad SDK's internal ad selector com.five_corp.ad.internal.adselector.a (outside code, not served): a keeps
// each event state that reaches it, in order.
package com.five_corp.ad.internal.adselector;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<Object> eventStates = new ArrayList<>();

    public void a(com.five_corp.ad.internal.context.f config, com.five_corp.ad.internal.soundstate.a soundState, b request,
            com.five_corp.ad.internal.context.s eventState) {
        eventStates.add(eventState);
    }

    /** A posted step with a list first; nothing describes it, so it does nothing. */
    public void a(List list, com.five_corp.ad.internal.context.i context, b request) {
    }

    /** The ads checked for a request arrived; the stand-in keeps the list. */
    public void a(com.five_corp.ad.internal.context.i context, b request, List list) {
        eventStates.add(list);
    }
}
