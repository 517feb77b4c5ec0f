/*
 * Lists the event kinds, each with the snake_case wireName it is reported under. Unlike the tag
 * and metric enums, no serializer annotation is attached.
 */
package com.velsavio.madsandroidsdk.events.models;

public enum EventType {
    TechInit("tech_init"),
    ConfigRequest("config_request"),
    ConfigResponseSuccess("config_response_success"),
    ConfigResponseTime("config_response_time"),
    ConfigResponseFail("config_response_fail"),
    NoConfig("no_config"),
    ConfigParseLiveOpsFail("config_parse_liveops_fail"),
    ConfigParseCacheSuccess("config_parse_cache_success"),
    ConfigParseCacheFail("config_parse_cache_fail"),
    LoadStart("load_start"),
    LoadSuccess("load_success"),
    LoadFailure("load_failure"),
    ShowSuccess("show_success"),
    ShowFailure("show_failure"),
    /**
     * ImpressionRegistered is written as "impression", not as a snake_case form of its constant
     * name.
     */
    ImpressionRegistered("impression"),
    /**
     * BannerResized is written as "downscaled_banner".
     */
    BannerResized("downscaled_banner");
    
    public final String wireName;

    EventType(String wireName) {
        this.wireName = wireName;
    }
}
