/*
 * Builds a mutable event whose optional parts are set through setters and serialised on demand by
 * toJson, which nests the params' and extra's own JSON. The creation time is read from the wall
 * clock when the object is constructed, not when it is sent.
 */
package com.lormetix.adn.tracking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event by id, with its flags, parameters and extra values.
 */
public class Event {
    public final int id;
    public final long time = System.currentTimeMillis();
    /**
     * Boxed so an unset flag stays null and is left out of the JSON.
     */
    public Integer flags;
    public Integer subFlags;
    public Integer targetFlag;
    public Integer targetSubFlag;
    public EventParams params;
    public EventExtra extra;

    public Event(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setSubFlags(int subFlags) {
        this.subFlags = subFlags;
    }

    public void setTargetFlag(int targetFlag) {
        this.targetFlag = targetFlag;
    }

    public void setTargetSubFlag(int targetSubFlag) {
        this.targetSubFlag = targetSubFlag;
    }

    public void setParams(EventParams params) {
        this.params = params;
    }

    public void setExtra(EventExtra extra) {
        this.extra = extra;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("time", time);
            // putOpt skips null values, so only the flags, params and extra that were set appear
            // as keys.
            json.putOpt("flags", flags);
            json.putOpt("sub_flags", subFlags);
            json.putOpt("target_flag", targetFlag);
            json.putOpt("target_sub_flag", targetSubFlag);
            json.putOpt("params", params == null ? null : params.toJson());
            json.putOpt("extra", extra == null ? null : extra.toJson());
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
