/*
 * Enum with a single constant and no wire name or serializer attached.
 */
package com.velsavio.madsandroidsdk.events.models;

public enum ParamType {
    HundredPercent;

    ParamType() {
    }
}
