// Stand-in for the Vallania SDK's shrunk end card template com.vallania.sdk.flow.components.endcard.template.a (outside code, not served), which the project only passes on.
package com.vallania.sdk.flow.components.endcard.template;

public class a {
}
