/*
 * Enum of request reasons; its values carry no data of their own.
 */
package com.vallania.sdk.base.common.metadata;

/** Why an ad request is made: at init, by the app's load call, or by auto refresh. */
public enum RequestMode {
    INIT, LOAD, REFRESH
}
