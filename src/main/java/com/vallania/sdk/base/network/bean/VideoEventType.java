/*
 * Constant names must match the response keys exactly, since TrackEvents looks them up by name().
 */
package com.vallania.sdk.base.network.bean;

/** The VAST tracking events, by their names in the response. */
public enum VideoEventType {
    creativeView, start, firstQuartile, midpoint, thirdQuartile, complete, pause, resume, close, closeLinear
}
