/*
 * Holds a native template's data. The template id, orientation and button animation are copied
 * from the JSON at construction and can be changed by setters. The accessory type and watching
 * text start at 0 and null and are only ever set from outside. Product texts, prices and coupon
 * fields are read from the JSON on each call, with a missing string giving null and a missing
 * number 0.
 */
package com.vallania.sdk.base.network.bean;

import org.json.JSONObject;

/** The data of an ad's native template (end card or video layer): the template id and orientation. */
public class TemplateData {
    private final JSONObject json;
    private int adTemplateId;
    private int ort;
    private int buttonAnimationType;
    private int accessoryType;
    private String watchingAdText;

    public TemplateData(JSONObject json) {
        this.json = json;
        this.adTemplateId = json.optInt("ad_template_id");
        // Orientation defaults to 1 when the key is missing or not a number, unlike the other
        // ints, which default to 0.
        this.ort = json.optInt("ort", 1);
        this.buttonAnimationType = json.optInt("button_animation_type");
    }

    public int getAdTemplateId() {
        return adTemplateId;
    }

    public void setAdTemplateId(int adTemplateId) {
        this.adTemplateId = adTemplateId;
    }

    public int getOrt() {
        return ort;
    }

    public void setOrt(int ort) {
        this.ort = ort;
    }

    public String getTitle() {
        return Json.string(json, "title");
    }

    public String getImageUrl() {
        return Json.string(json, "image_url");
    }

    public String getCurrency() {
        return Json.string(json, "currency");
    }

    /**
     * The price comes back as the text the server sends; no number parsing or currency formatting
     * happens here.
     */
    public String getPrice() {
        return Json.string(json, "price");
    }

    public String getOriginalPrice() {
        return Json.string(json, "original_price");
    }

    /** The sold count as shown, e.g. "2k+ sold". */
    public String getSoldCountDisplay() {
        return Json.string(json, "sold_count_display");
    }

    public String getCtaText() {
        return Json.string(json, "cta_text");
    }

    /** The call-to-action button's animation: 1 breathes, 2 shakes, 0 none. */
    public int getButtonAnimationType() {
        return buttonAnimationType;
    }

    public void setButtonAnimationType(int buttonAnimationType) {
        this.buttonAnimationType = buttonAnimationType;
    }

    /** The add-on shown inside a video template: 1 a watching counter, 2 a coupon, other none. */
    public int getAccessoryType() {
        return accessoryType;
    }

    public void setAccessoryType(int accessoryType) {
        this.accessoryType = accessoryType;
    }

    /** The text after the watching counter, set from the format's text setting. */
    public String getWatchingAdText() {
        return watchingAdText;
    }

    public void setWatchingAdText(String watchingAdText) {
        this.watchingAdText = watchingAdText;
    }

    /** The coupon's discount in percent. */
    public int getCouponDiscount() {
        // 0 when absent or not a number.
        return json.optInt("coupon_discount");
    }

    public String getCouponCode() {
        return Json.string(json, "coupon_code");
    }
}
