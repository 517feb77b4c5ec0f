/*
 * Copies title and content out of the JSON at construction; either is null when missing or JSON
 * null, and a null object gives two nulls.
 */
package com.vallania.sdk.base.network.bean;

import org.json.JSONObject;

/** The disclaimer that an ad carries: its title and its text. */
public class Disclaimer {
    public final String title;
    public final String content;

    public Disclaimer(JSONObject json) {
        this.title = Json.string(json, "title");
        this.content = Json.string(json, "content");
    }
}
