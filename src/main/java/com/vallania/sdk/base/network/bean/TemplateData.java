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
}
