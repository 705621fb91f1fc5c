package com.alnelin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads one keyframe value, a number or an array whose first item is a number, as an Integer.
 */
public class ValueProcessor {
    public static final ValueProcessor INSTANCE = new ValueProcessor();

    private ValueProcessor() {
    }

    public Integer valueOf(Object json, float scale) throws JSONException {
        Object number = json instanceof JSONArray ? ((JSONArray) json).get(0) : json;
        if (!(number instanceof Number)) {
            throw new JSONException("Not a number: " + json);
        }
        return Math.round(((Number) number).floatValue() * scale);
    }
}
