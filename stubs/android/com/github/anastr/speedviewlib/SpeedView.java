// Stand-in for a speedometer gauge view (SpeedView): keeps the speed it is given and draws it as an arc
// filled in proportion to speed / 200 km/h, with the number and unit in the middle.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpeedView extends View {
    /**
     * The scale ends at a fixed 200 here; the library's gauge lets the maximum be set.
     */
    private static final float MAX_SPEED = 200f;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float speed;

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(0xffdddddd);
        speedPaint.setStyle(Paint.Style.STROKE);
        speedPaint.setStrokeWidth(8 * density);
        speedPaint.setColor(0xff2e7d32);
        textPaint.setColor(0xff222222);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSpeed(int speed) {
        setSpeed((float) speed);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) - trackPaint.getStrokeWidth();
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        arc.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float fraction = Math.max(0f, Math.min(1f, speed / MAX_SPEED));
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE * fraction, false, speedPaint);
        textPaint.setTextSize(size / 4);
        canvas.drawText(String.valueOf(Math.round(speed)), cx, cy + textPaint.getTextSize() / 3, textPaint);
        textPaint.setTextSize(size / 10);
        canvas.drawText("km/h", cx, cy + size / 4, textPaint);
    }
}
