// Stand-in for the Vallania SDK's shrunk flow context com.vallania.sdk.flow.context.a (outside code, not served), which the project only passes on.
package com.vallania.sdk.flow.context;

public class a {
}
