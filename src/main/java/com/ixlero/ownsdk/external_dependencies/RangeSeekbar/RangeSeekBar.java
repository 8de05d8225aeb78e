/*
 * Reads the view's attributes once into mostly final fields, then turns them into layout and
 * drawing: onMeasure and onDraw derive every position from padding, thumbSize and the text space,
 * with xOf mapping a value to a pixel. A touch goes the other way: onTouchEvent picks a thumb,
 * valueAt turns the touch x into a stepped value, and moveThumb passes it through the clamping
 * setters, which redraw. The listener hears only of changes made by dragging, not of calls to the
 * public setters.
 */
package com.ixlero.ownsdk.external_dependencies.RangeSeekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ixlero.ownsdk.R;

/**
 * A seek bar with two thumbs that picks a range between minValue and maxValue in steps of
 * stepValue. The bar is drawn in sideColor outside the range and in centerColor inside it (a
 * gradient from centerColor to transitionColor with enableGradient). The thumbs use the
 * thumbsNormal / thumbsPressed / thumbsDisabled drawables (plain circles without them); with
 * active false the bar can't be moved. showThumbsText writes each thumb's value above or below it;
 * showAdditionalText writes leftText, centerText and rightText at the left end, middle and right end.
 * valueType intType shows whole numbers, floatType two decimals.
 */
public class RangeSeekBar extends View {

    /**
     * Called from moveThumb only, and only when a drag actually changed one of the two thumb
     * values.
     */
    public interface OnRangeSeekBarListener {
        void onValueChanged(RangeSeekBar rangeSeekBar, float minThumbValue, float maxThumbValue);
    }

    /**
     * showThumbsText and showAdditionalText use these codes: HIDDEN draws nothing, ABOVE places
     * text over the thumbs, and any other value places it under them, as textSpace and
     * textBaseline read it.
     */
    private static final int ABOVE = 0;
    private static final int HIDDEN = -1;

    private boolean active;
    private float minValue;
    private float maxValue;
    private float stepValue;
    /**
     * Thumb positions in value units, not pixels; the constructor starts them at the two ends of
     * the range.
     */
    private float minThumbValue;
    private float maxThumbValue;
    private final float barHeight;
    private final boolean roundedCorners;
    private final boolean enableGradient;
    private final int sideColor;
    private final int centerColor;
    private final int transitionColor;
    private final String leftText;
    private final String centerText;
    private final String rightText;
    private final int showAdditionalText;
    private final int showThumbsText;
    private final float additionalTextMargin;
    private final float thumbsTextMargin;
    private final boolean floatValues;
    private final Drawable thumbNormal;
    private final Drawable thumbPressed;
    private final Drawable thumbDisabled;
    /**
     * Thumb edge in pixels: the normal drawable's intrinsic width when it has one, otherwise 20dp.
     */
    private final int thumbSize;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rectangle reused by every onDraw call rather than allocated per frame.
     */
    private final RectF rect = new RectF();

    /** 0 when no thumb is held, 1 for the left thumb, 2 for the right one. */
    private int pressedThumb;
    private OnRangeSeekBarListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The TypedArray must be recycled, so all reads sit in the try and recycle runs in finally
        // even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        try {
            active = a.getBoolean(R.styleable.RangeSeekBar_active, true);
            // The range and step are read as integers from XML; only the setters accept fractional
            // bounds.
            minValue = a.getInt(R.styleable.RangeSeekBar_minValue, 0);
            maxValue = a.getInt(R.styleable.RangeSeekBar_maxValue, 100);
            stepValue = a.getInt(R.styleable.RangeSeekBar_stepValue, 1);
            barHeight = a.getDimension(R.styleable.RangeSeekBar_barHeight, 4 * density);
            roundedCorners = a.getBoolean(R.styleable.RangeSeekBar_roundedCorners, true);
            enableGradient = a.getBoolean(R.styleable.RangeSeekBar_enableGradient, false);
            sideColor = a.getColor(R.styleable.RangeSeekBar_sideColor, 0xFFCCCCCC);
            centerColor = a.getColor(R.styleable.RangeSeekBar_centerColor, 0xFF000000);
            // Defaults to centerColor, so turning on enableGradient without a transition color
            // draws a flat fill.
            transitionColor = a.getColor(R.styleable.RangeSeekBar_transitionColor, centerColor);
            leftText = a.getString(R.styleable.RangeSeekBar_leftText);
            centerText = a.getString(R.styleable.RangeSeekBar_centerText);
            rightText = a.getString(R.styleable.RangeSeekBar_rightText);
            showAdditionalText = a.getInt(R.styleable.RangeSeekBar_showAdditionalText, HIDDEN);
            showThumbsText = a.getInt(R.styleable.RangeSeekBar_showThumbsText, HIDDEN);
            additionalTextMargin = a.getDimension(R.styleable.RangeSeekBar_additionalTextMargin, 4 * density);
            thumbsTextMargin = a.getDimension(R.styleable.RangeSeekBar_thumbsTextMargin, 4 * density);
            floatValues = a.getInt(R.styleable.RangeSeekBar_valueType, 0) == 1;
            thumbNormal = a.getDrawable(R.styleable.RangeSeekBar_thumbsNormal);
            Drawable pressed = a.getDrawable(R.styleable.RangeSeekBar_thumbsPressed);
            // Pressed and disabled thumbs fall back to the normal drawable; if that is null too,
            // drawThumb draws circles.
            thumbPressed = pressed != null ? pressed : thumbNormal;
            Drawable disabled = a.getDrawable(R.styleable.RangeSeekBar_thumbsDisabled);
            thumbDisabled = disabled != null ? disabled : thumbNormal;
            textPaint.setColor(a.getColor(R.styleable.RangeSeekBar_textColor, 0xFF000000));
            textPaint.setTextSize(a.getDimension(R.styleable.RangeSeekBar_textSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
            int font = a.getResourceId(R.styleable.RangeSeekBar_textFont, 0);
            // A resource id of 0 means no font was given, and the paint keeps its default
            // typeface.
            if (font != 0) {
                Typeface typeface = ResourcesCompat.getFont(context, font);
                if (typeface != null) {
                    textPaint.setTypeface(typeface);
                }
            }
        } finally {
            a.recycle();
        }
        thumbSize = thumbNormal != null && thumbNormal.getIntrinsicWidth() > 0
                ? thumbNormal.getIntrinsicWidth() : Math.round(20 * density);
        // With centered alignment the x passed to drawText is the text's middle, so values sit
        // centered over their thumbs and leftText and rightText are centered on the bar's ends.
        textPaint.setTextAlign(Paint.Align.CENTER);
        minThumbValue = minValue;
        maxThumbValue = maxValue;
    }

    public void setOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        this.listener = listener;
    }

    /** Sets the range that the thumbs can pick from; the thumbs move back inside it. */
    public void setMinValue(float minValue) {
        // Re-clamps both thumbs to the new bound; setMaxValue does the same in the other order.
        // Example: range 0..100, thumbs 20..80, setMaxValue(50) makes the max thumb min(50,
        // max(80, 20)) = 50, and the min thumb stays 20.
        this.minValue = minValue;
        setMinThumbValue(minThumbValue);
        setMaxThumbValue(maxThumbValue);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        setMaxThumbValue(maxThumbValue);
        setMinThumbValue(minThumbValue);
    }

    public float getMinThumbValue() {
        return minThumbValue;
    }

    public float getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setMinThumbValue(float value) {
        // Keeps the left thumb between minValue and the right thumb. Example: with minValue 0 and
        // the right thumb at 60, setMinThumbValue(75) gives 60 and setMinThumbValue(-5) gives 0.
        minThumbValue = Math.max(minValue, Math.min(value, maxThumbValue));
        invalidate();
    }

    public void setMaxThumbValue(float value) {
        maxThumbValue = Math.min(maxValue, Math.max(value, minThumbValue));
        invalidate();
    }

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Space for the texts above (true) or below (false) the thumbs. */
    private float textSpace(boolean above) {
        // Both text kinds may sit on the same side; the larger need wins there rather than adding
        // up.
        float space = 0;
        if (showThumbsText != HIDDEN && (showThumbsText == ABOVE) == above) {
            space = Math.max(space, textHeight() + thumbsTextMargin);
        }
        if (showAdditionalText != HIDDEN && (showAdditionalText == ABOVE) == above) {
            space = Math.max(space, textHeight() + additionalTextMargin);
        }
        return space;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb plus text space above and below plus padding; width takes the
        // parent's measure spec.
        int height = Math.round(getPaddingTop() + textSpace(true) + thumbSize + textSpace(false) + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float barLeft() {
        // The bar is inset by half a thumb at each end, so a thumb at either extreme still fits
        // inside the padding.
        return getPaddingLeft() + thumbSize / 2f;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbSize / 2f;
    }

    private float xOf(float value) {
        float span = maxValue - minValue;
        // Linear map from value to pixel. Example: range 0..100, barLeft 10, barRight 210, value
        // 25 gives 10 + 0.25 * 200 = 60. An empty or inverted range puts every value at barLeft.
        return barLeft() + (span <= 0 ? 0 : (value - minValue) / span * (barRight() - barLeft()));
    }

    private float valueAt(float x) {
        // The fraction is clamped to 0..1, and the bar width is floored at 1 so a very narrow view
        // does not divide by zero.
        float fraction = Math.max(0, Math.min(1, (x - barLeft()) / Math.max(1, barRight() - barLeft())));
        float value = minValue + fraction * (maxValue - minValue);
        if (stepValue > 0) {
            // Rounds to the nearest step counted from minValue. Example: range 0..100, step 5,
            // touch fraction 0.43 gives 43, 43 / 5 = 8.6 rounds to 9, so 45; the last line pulls a
            // step past maxValue back inside.
            value = minValue + Math.round((value - minValue) / stepValue) * stepValue;
        }
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private String format(float value) {
        // intType rounds to the nearest whole number (44.6 shows as 45); floatType keeps two
        // decimals.
        return floatValues ? String.format("%.2f", value) : String.valueOf(Math.round(value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumb's vertical center sits below the space reserved for text above.
        float centerY = getPaddingTop() + textSpace(true) + thumbSize / 2f;
        float radius = roundedCorners ? barHeight / 2 : 0;
        float minX = xOf(minThumbValue);
        float maxX = xOf(maxThumbValue);

        // A shader overrides the paint color, so it is cleared before each plain fill and again
        // after the range is drawn.
        barPaint.setShader(null);
        barPaint.setColor(sideColor);
        rect.set(barLeft(), centerY - barHeight / 2, barRight(), centerY + barHeight / 2);
        canvas.drawRoundRect(rect, radius, radius, barPaint);

        // The gradient runs only across the selected part and only when that part has width.
        if (enableGradient && maxX > minX) {
            barPaint.setShader(new LinearGradient(minX, 0, maxX, 0, centerColor, transitionColor, Shader.TileMode.CLAMP));
        } else {
            barPaint.setColor(centerColor);
        }
        rect.set(minX, centerY - barHeight / 2, maxX, centerY + barHeight / 2);
        canvas.drawRect(rect, barPaint);
        barPaint.setShader(null);

        // Thumbs are drawn after the bar so they cover it, and the right thumb is drawn last so it
        // lies on top when both overlap.
        drawThumb(canvas, minX, centerY, pressedThumb == 1);
        drawThumb(canvas, maxX, centerY, pressedThumb == 2);

        if (showThumbsText != HIDDEN) {
            float y = textBaseline(centerY, showThumbsText == ABOVE, thumbsTextMargin);
            canvas.drawText(format(minThumbValue), minX, y, textPaint);
            canvas.drawText(format(maxThumbValue), maxX, y, textPaint);
        }
        if (showAdditionalText != HIDDEN) {
            float y = textBaseline(centerY, showAdditionalText == ABOVE, additionalTextMargin);
            if (leftText != null) {
                canvas.drawText(leftText, barLeft(), y, textPaint);
            }
            if (centerText != null) {
                canvas.drawText(centerText, (barLeft() + barRight()) / 2, y, textPaint);
            }
            if (rightText != null) {
                canvas.drawText(rightText, barRight(), y, textPaint);
            }
        }
    }

    private float textBaseline(float centerY, boolean above, float margin) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Above: the baseline is raised by descent, so the text's bottom sits margin above the
        // thumb's top. Below: ascent is negative, so subtracting it lowers the baseline until the
        // text's top sits margin below the thumb.
        return above ? centerY - thumbSize / 2f - margin - fm.descent
                : centerY + thumbSize / 2f + margin - fm.ascent;
    }

    private void drawThumb(Canvas canvas, float x, float centerY, boolean pressed) {
        // A disabled look wins over a pressed one, and pressed wins over normal.
        Drawable drawable = !active ? thumbDisabled : pressed ? thumbPressed : thumbNormal;
        int half = thumbSize / 2;
        if (drawable != null) {
            // Square bounds centered on the thumb; half is an integer, so an odd thumbSize gives a
            // drawable one pixel narrower.
            drawable.setBounds(Math.round(x) - half, Math.round(centerY) - half, Math.round(x) + half, Math.round(centerY) + half);
            drawable.draw(canvas);
        } else {
            barPaint.setColor(active ? centerColor : sideColor);
            // Without drawables, a held thumb is drawn at full half-size and a resting one at 80
            // percent of it.
            canvas.drawCircle(x, centerY, pressed ? half : half * 0.8f, barPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!active || !isEnabled()) {
            // Returning false lets the touch go to views underneath while the bar can't be moved.
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit together, the side of the touch decides.
                float toMin = Math.abs(x - xOf(minThumbValue));
                float toMax = Math.abs(x - xOf(maxThumbValue));
                // Takes the nearer thumb. When both sit at the same x, a touch left of them takes
                // the left thumb and a touch on or right of them takes the right one.
                pressedThumb = toMin < toMax || (toMin == toMax && x < xOf(minThumbValue)) ? 1 : 2;
                // Stops scrolling parents from taking over the drag; ACTION_UP and ACTION_CANCEL
                // give this back.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The held thumb jumps to the touch point on the first press, not only on the
                // first move.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing clears the held thumb and redraws, so the normal drawable comes back.
                pressedThumb = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float oldMin = minThumbValue;
        float oldMax = maxThumbValue;
        if (pressedThumb == 1) {
            // The setter clamps against the other thumb, so a dragged thumb stops where the other
            // one sits instead of crossing it.
            setMinThumbValue(valueAt(x));
        } else {
            setMaxThumbValue(valueAt(x));
        }
        if (listener != null && (oldMin != minThumbValue || oldMax != maxThumbValue)) {
            listener.onValueChanged(this, minThumbValue, maxThumbValue);
        }
    }
}
