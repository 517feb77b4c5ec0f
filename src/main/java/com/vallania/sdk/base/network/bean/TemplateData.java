package com.vallania.sdk.base.network.bean;

import org.json.JSONObject;

/** The data of an ad's native template (end card or video layer): the template id and orientation. */
public class TemplateData {
    private final JSONObject json;
    private int adTemplateId;
    private int ort;

    public TemplateData(JSONObject json) {
        this.json = json;
        this.adTemplateId = json.optInt("ad_template_id");
        this.ort = json.optInt("ort", 1);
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
        return json.optInt("button_animation_type");
    }

    public String getCouponCode() {
        return Json.string(json, "coupon_code");
    }
}
