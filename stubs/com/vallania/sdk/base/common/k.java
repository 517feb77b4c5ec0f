// Stand-in for the Vallania SDK's shrunk class com.vallania.sdk.base.common.k (outside code, not served): its step a
// hands a banner to a flow context; nothing in the project describes what it does with them, so it does nothing.
package com.vallania.sdk.base.common;

public class k {
    public void a(com.vallania.sdk.flow.context.a context, com.vallania.sdk.flow.components.banner.l banner) {
    }
}
