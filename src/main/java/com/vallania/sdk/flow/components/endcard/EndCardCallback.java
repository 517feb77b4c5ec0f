/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package com.vallania.sdk.flow.components.endcard;

public interface EndCardCallback {
}
