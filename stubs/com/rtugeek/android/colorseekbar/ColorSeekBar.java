// Stand-in for the colour seek bar library (com.rtugeek.android.colorseekbar), which no registry
// here serves. A small working view: a hue bar from position 0 to maxPosition and, when shown, an
// alpha bar below it (position 0 opaque, 255 clear). A touch on a bar, setColorBarPosition or
// setAlphaBarPosition moves that position and reports the colour there to the listener.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a hue gradient bar and, when enabled, an alpha bar below it, each with a thumb at its
 * position. Setters and touches clamp the position, redraw and report the colour to the listener.
 * Sizes are in dp, scaled by the screen density, and each row is thumb height plus margin tall.
 */
public class ColorSeekBar extends View {
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int maxPosition = 100;
    private int colorBarPosition;
    private int alphaBarPosition;
    private boolean showAlphaBar;
    private float barHeight = 2f, thumbHeight = 20f, barMargin = 5f;
    private OnColorChangeListener listener;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        changed();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(255, position));
        changed();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
    }

    public void setBarHeight(float dp) {
        barHeight = dp;
        requestLayout();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp;
        requestLayout();
    }

    public void setBarMargin(float dp) {
        barMargin = dp;
        requestLayout();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The hue at the colour bar's position, with the alpha bar's transparency. */
    private int getColor() {
        float hue = 360f * colorBarPosition / Math.max(1, maxPosition);
        int color = Color.HSVToColor(new float[]{hue % 360f, 1f, 1f});
        return showAlphaBar ? (color & 0xFFFFFF) | ((255 - alphaBarPosition) << 24) : color;
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onColorChangeListener(colorBarPosition, 255 - alphaBarPosition, getColor());
        }
    }

    private float rowHeight() {
        return (thumbHeight + barMargin) * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * (showAlphaBar ? 2 : 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = thumbHeight * density / 2, right = getWidth() - left;
        drawBar(canvas, left, right, rowHeight() / 2, HUES, colorBarPosition / (float) Math.max(1, maxPosition));
        if (showAlphaBar) {
            int color = getColor() | 0xFF000000;
            drawBar(canvas, left, right, rowHeight() * 1.5f, new int[]{color, color & 0xFFFFFF}, alphaBarPosition / 255f);
        }
    }

    private void drawBar(Canvas canvas, float left, float right, float y, int[] colors, float fraction) {
        float half = barHeight * density / 2;
        paint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, y - half, right, y + half, paint);
        paint.setShader(null);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(left + (right - left) * fraction, y, thumbHeight * density / 4, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = thumbHeight * density / 2;
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - left) / Math.max(1f, getWidth() - 2 * left)));
        if (showAlphaBar && event.getY() > rowHeight()) {
            setAlphaBarPosition(Math.round(fraction * 255));
        } else {
            setColorBarPosition(Math.round(fraction * maxPosition));
        }
        return true;
    }
}
