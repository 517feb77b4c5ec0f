// Stand-in for the Vallania SDK's shrunk executor task com.vallania.sdk.base.common.executor.o (outside code, not served): work that returns a value.
package com.vallania.sdk.base.common.executor;

public interface o {
    Object a();
}
