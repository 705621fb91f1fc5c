/*
 * Evaluates Integer keyframes by straight-line interpolation, rounding each result to the nearest
 * whole number.
 */
package com.alnelin;

import java.util.List;

public class IntegerEvaluator extends AnimatorEvaluator<Integer, Integer> {
    public IntegerEvaluator(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    protected Integer getValue(Keyframe<Integer> keyframe, float fraction) {
        // From 100 to 40 at fraction 0.5: 100 + (40 − 100) × 0.5 = 70.
        return Math.round(keyframe.startValue + (keyframe.endValue - keyframe.startValue) * fraction);
    }
}
