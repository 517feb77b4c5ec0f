// Stand-in for the Vallania SDK's shrunk banner callback com.vallania.sdk.flow.components.banner.k (outside code, not
// served): a step with no arguments (a_5 in the project's Java, which gives the executor's a() its name).
package com.vallania.sdk.flow.components.banner;

public interface k {
    void a_5();
}
