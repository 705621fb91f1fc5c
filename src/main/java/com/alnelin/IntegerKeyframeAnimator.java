/*
 * Keyframe animator for integer values. Factory.parse reads the keyframes from JSON through
 * KeyframeParser, passing 1f and ValueProcessor.INSTANCE. createEvaluator wraps the parsed
 * keyframes in an IntegerEvaluator.
 */
package com.alnelin;

import java.util.List;

import org.json.JSONObject;

public class IntegerKeyframeAnimator extends KeyframeAnimatorBase<Integer, Integer> {
    public static final class Factory {
        public static IntegerKeyframeAnimator parse(JSONObject jsonObject, ParserContext context) {
            return new IntegerKeyframeAnimator(KeyframeParser.parseKeyframes(jsonObject, 1f, context, ValueProcessor.INSTANCE));
        }
    }

    private IntegerKeyframeAnimator(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public AnimatorEvaluator<Integer, Integer> createEvaluator() {
        return new IntegerEvaluator(keyframes);
    }
}
