// Stand-in for the Vallania SDK's shrunk banner class com.vallania.sdk.flow.components.banner.l (outside code, not served), which the project only passes on.
package com.vallania.sdk.flow.components.banner;

public class l {
}
