package com.alnelin;

import java.util.List;

/**
 * K is the keyframes' value type and A the animated value's.
 */
public abstract class KeyframeAnimatorBase<K, A> {
    protected final List<Keyframe<K>> keyframes;

    public KeyframeAnimatorBase(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract AnimatorEvaluator<K, A> createEvaluator();
}
