package com.vallania.sdk.flow.components.video;

/**
 * 视频广告标记接口
 */
public interface VideoMarker {
}
