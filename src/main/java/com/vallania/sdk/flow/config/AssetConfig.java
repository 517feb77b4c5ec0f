/*
 * Describes the downloadable files of one ad. collect walks the flow config's asset list and
 * resolves each item's field name against the ad response, giving one AssetConfig per item in list
 * order.
 */
package com.vallania.sdk.flow.config;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.AdResponseVerifyComponent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One file of an ad that the load downloads, as the flow config's "assetTypes" names it: the ad
 * field holding its URL, its type, the progress at which it counts as ready and whether the load
 * waits for it.
 */
public final class AssetConfig {
    /**
     * This is the field's resolved value from the ad response, not the field name, and its type
     * depends on the field.
     */
    public final Object value;
    public final String assetType;
    public final int progressThreshold;
    public final boolean completeOnProgress;

    public AssetConfig(Object value, String assetType, int progressThreshold, boolean completeOnProgress) {
        this.value = value;
        this.assetType = assetType;
        this.progressThreshold = progressThreshold;
        this.completeOnProgress = completeOnProgress;
    }

    /** Items {"field": "mediaFile", "type": "video", "progress": 100, "completeOnProgress": true}. */
    public static ArrayList<AssetConfig> collect(AdResponse response, JSONArray assetTypes) {
        ArrayList<AssetConfig> assets = new ArrayList<>();
        // Entries that are not JSON objects are skipped, so the result can be shorter than the
        // array. An empty array gives an empty list.
        for (int i = 0; i < assetTypes.length(); i++) {
            JSONObject item = assetTypes.optJSONObject(i);
            if (item == null) {
                continue;
            }
            // A missing "progress" means 100, and a missing "completeOnProgress" means true.
            assets.add(new AssetConfig(AdResponseVerifyComponent.getFieldValue(response, item.optString("field")),
                    item.optString("type"), item.optInt("progress", 100), item.optBoolean("completeOnProgress", true)));
        }
        return assets;
    }
}
