/*
 * Draws one horizontal stroke from the left edge whose length, colour and dash come from three
 * setters; each setter stores its value and calls invalidate, so the next onDraw uses it.
 */
package com.alnelin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal line across currentValue percent of the width: red above the threshold, green
 * otherwise; solid in bee-line mode, dashed otherwise.
 */
public class SchematicLineSmartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dashes of 12 px with 6 px gaps, starting at phase 0; built once and reused on every draw.
     */
    private final DashPathEffect dash = new DashPathEffect(new float[]{12f, 6f}, 0f);
    /**
     * The compare in onDraw is strict, so a value equal to this threshold still draws green.
     */
    private int threshold = 50;
    private int currentValue;
    private boolean isBeeLine = true;

    public SchematicLineSmartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke 4 dp thick, converted to pixels once for this view's display.
        paint.setStrokeWidth(DimensionUtil.dpToPx(context, 4));
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
        invalidate();
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    public void setIsBeeLine(boolean isBeeLine) {
        this.isBeeLine = isBeeLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(currentValue > threshold ? Color.RED : Color.GREEN);
        // Setting null on each draw clears a dash left over from an earlier draw outside bee-line
        // mode.
        paint.setPathEffect(isBeeLine ? null : dash);
        float y = getHeight() / 2f;
        // The width is multiplied first, then divided by 100f so the end keeps its fraction: width
        // 400 and value 25 end at 100 px; values above 100 reach past the width.
        canvas.drawLine(0, y, getWidth() * currentValue / 100f, y, paint);
    }
}
