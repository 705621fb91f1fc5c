package com.alnelin;

import java.util.List;

public abstract class AnimatorEvaluator<K, A> {
    protected final List<Keyframe<K>> keyframes;

    public AnimatorEvaluator(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    /**
     * The value at a progress from 0 to 1: before the first keyframe, its start; after the last,
     * its end.
     */
    public A getValue(float progress) {
        Keyframe<K> keyframe = keyframes.get(0);
        for (Keyframe<K> candidate : keyframes) {
            if (candidate.startProgress <= progress) {
                keyframe = candidate;
            }
        }
        float span = keyframe.endProgress - keyframe.startProgress;
        float fraction = span > 0 ? (progress - keyframe.startProgress) / span : 0f;
        return getValue(keyframe, Math.max(0f, Math.min(1f, fraction)));
    }

    protected abstract A getValue(Keyframe<K> keyframe, float fraction);
}
