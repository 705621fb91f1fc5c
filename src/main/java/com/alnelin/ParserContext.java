package com.alnelin;

/**
 * The first and last frame of the animation being parsed.
 */
public class ParserContext {
    private final float firstFrame;
    private final float lastFrame;

    public ParserContext(float firstFrame, float lastFrame) {
        this.firstFrame = firstFrame;
        this.lastFrame = lastFrame;
    }

    public float progressOf(double frame) {
        return (float) ((frame - firstFrame) / (lastFrame - firstFrame));
    }
}
