package com.alnelin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class KeyframeParser {
    /**
     * "k" holds one value, kept from 0 to 1, or an array of {"t": frame, "s": value, "e": value}.
     * Each keyframe runs to the next one's "t", the last to 1; one with no "e" holds its "s".
     */
    public static List<Keyframe<Integer>> parseKeyframes(JSONObject json, float scale, ParserContext context, ValueProcessor processor) {
        List<Keyframe<Integer>> keyframes = new ArrayList<>();
        Object k = json.opt("k");
        try {
            if (k instanceof JSONArray && ((JSONArray) k).opt(0) instanceof JSONObject) {
                JSONArray array = (JSONArray) k;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject frame = array.getJSONObject(i);
                    Integer start = processor.valueOf(frame.get("s"), scale);
                    Integer end = frame.has("e") ? processor.valueOf(frame.get("e"), scale) : start;
                    float endProgress = i + 1 < array.length() ? context.progressOf(array.getJSONObject(i + 1).getDouble("t")) : 1f;
                    keyframes.add(new Keyframe<>(start, end, context.progressOf(frame.getDouble("t")), endProgress));
                }
            } else {
                Integer value = processor.valueOf(k, scale);
                keyframes.add(new Keyframe<>(value, value, 0f, 1f));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Missing or unreadable keyframes \"k\" in " + json, e);
        }
        return keyframes;
    }
}
