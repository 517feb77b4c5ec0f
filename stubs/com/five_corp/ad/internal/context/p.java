// Stand-in for the Five ad SDK's internal callback com.five_corp.ad.internal.context.p (outside code, not served): hears an ad's event state.
package com.five_corp.ad.internal.context;

public interface p {
    void a(s eventState);
}
