/*
 * Two plain values, with no fields or behaviour attached.
 */
package com.vallania.sdk.base.common.banner;

/**
 * What a banner web view shows; handed to it in its parameters as "displayTypeParams".
 */
public enum DisplayType {
    BANNER,
    END_CARD
}
