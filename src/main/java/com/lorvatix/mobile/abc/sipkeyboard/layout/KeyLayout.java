package com.lorvatix.mobile.abc.sipkeyboard.layout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * One keyboard layout read from its JSON object: "keyboardParams" (size, margins, rows, titles),
 * "keyStyles" and "keyParams" (per key or key group). A layout can be built on a parent layout
 * and then merged with the child's object, whose values win.
 */
public class KeyLayout {
    private final JSONObject params;
    private LayoutStyles styles;

    public KeyLayout(JSONObject json) {
        params = new JSONObject();
        merge(json);
    }

    /**
     * Copies every value of json over this layout; nested objects are merged key by key, so a
     * child needs to carry only what differs. Null is ignored.
     */
    public void merge(JSONObject json) {
        if (json != null) {
            mergeObject(params, json);
        }
    }

    private static void mergeObject(JSONObject target, JSONObject source) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.opt(key);
            Object existing = target.opt(key);
            try {
                if (value instanceof JSONObject && existing instanceof JSONObject) {
                    mergeObject((JSONObject) existing, (JSONObject) value);
                } else if (value instanceof JSONObject) {
                    JSONObject copy = new JSONObject();
                    mergeObject(copy, (JSONObject) value);
                    target.put(key, copy);
                } else {
                    target.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setStyles(LayoutStyles styles) {
        this.styles = styles;
    }

    public LayoutStyles getStyles() {
        return styles;
    }

    /**
     * The merged layout object.
     */
    public JSONObject getParams() {
        return params;
    }
}
