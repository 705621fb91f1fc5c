/*
 * Parses keyframe JSON through IntegerKeyframeAnimator.Factory and checks the evaluator's values
 * at chosen progress points.
 */
package com.alnelin;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegerKeyframeAnimatorTest {
    private static AnimatorEvaluator<Integer, Integer> evaluator(String json) throws Exception {
        // Frames 0 to 100 map to progress t/100, so t 50 is progress 0.5.
        return IntegerKeyframeAnimator.Factory.parse(new JSONObject(json), new ParserContext(0, 100)).createEvaluator();
    }

    @Test
    public void interpolatesBetweenKeyframes() throws Exception {
        AnimatorEvaluator<Integer, Integer> evaluator =
                evaluator("{\"k\":[{\"t\":0,\"s\":[0],\"e\":[100]},{\"t\":50,\"s\":[100],\"e\":[40]},{\"t\":100,\"s\":[40]}]}");
        assertEquals(0, (int) evaluator.getValue(0f));
        // Progress 0.25 falls in the first keyframe, 0 to 0.5, at fraction 0.5: 0 + 100 × 0.5 =
        // 50.
        assertEquals(50, (int) evaluator.getValue(0.25f));
        assertEquals(100, (int) evaluator.getValue(0.5f));
        // Progress 0.75 is in the second keyframe, 0.5 to 1, at fraction 0.5: 100 + (40 − 100) ×
        // 0.5 = 70.
        assertEquals(70, (int) evaluator.getValue(0.75f));
        // At 1 the last keyframe starts and has zero span, so fraction 0 gives its "s" of 40.
        assertEquals(40, (int) evaluator.getValue(1f));
    }

    @Test
    public void singleValueHoldsThroughout() throws Exception {
        AnimatorEvaluator<Integer, Integer> evaluator = evaluator("{\"k\":7}");
        assertEquals(7, (int) evaluator.getValue(0f));
        assertEquals(7, (int) evaluator.getValue(1f));
    }

    @Test(expected = IllegalArgumentException.class)
    public void missingKeyframesAreRefused() throws Exception {
        // With no "k" at all, parsing must fail with IllegalArgumentException before any evaluator
        // is made.
        evaluator("{}");
    }
}
