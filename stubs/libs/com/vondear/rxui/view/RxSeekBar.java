package com.vondear.rxui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for RxUI's RxSeekBar: a range seek bar, drawn in code, with two round thumbs on a
 * horizontal track over the values 0 to 100. Dragging a thumb moves the nearer end of the range;
 * the ends never cross. The listener hears every change, from the user or from setValue.
 */
public class RxSeekBar extends View {
    /**
     * In this stub the range is fixed at 0 to 100. RxUI's RxSeekBar instead lets its bounds be
     * set, for example through its XML attributes.
     */
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float left = MIN;
    private float right = MAX;
    /**
     * The thumb being dragged: -1 none, 0 left, 1 right.
     */
    private int dragging = -1;
    private OnRangeChangedListener listener;

    /**
     * Told the range's ends each time one of them moves.
     */
    public interface OnRangeChangedListener {
        void onRangeChanged(RxSeekBar view, float min, float max, boolean isFromUser);
    }

    public RxSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only standard View attributes reach super here, and this stub reads none of its own from
     * attrs. RxUI's RxSeekBar reads its own styleable attributes from XML (range, colours, mode),
     * so those settings are ignored here.
     */
    public RxSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.rgb(0xD8, 0xD8, 0xD8));
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(Color.rgb(0xF1, 0xC7, 0x25));
        rangePaint.setStrokeWidth(3 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbEdgePaint.setColor(Color.rgb(0xBB, 0xBB, 0xBB));
        thumbEdgePaint.setStyle(Paint.Style.STROKE);
        thumbEdgePaint.setStrokeWidth(density);
    }

    /**
     * Sets both ends, each kept within 0..100 and min kept at or below max.
     */
    public void setValue(float min, float max) {
        float low = clamp(Math.min(min, max));
        float high = clamp(Math.max(min, max));
        if (low == left && high == right) {
            return;
        }
        left = low;
        right = high;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(thumbRadius * 2 + thumbEdgePaint.getStrokeWidth() * 2)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(trackStart(), y, trackEnd(), y, trackPaint);
        float leftX = toX(left);
        float rightX = toX(right);
        canvas.drawLine(leftX, y, rightX, y, rangePaint);
        for (float x : new float[]{leftX, rightX}) {
            canvas.drawCircle(x, y, thumbRadius, thumbPaint);
            canvas.drawCircle(x, y, thumbRadius, thumbEdgePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb moves; when both sit at the same spot, the side of the touch
                // decides, so that the range can still be opened either way.
                float toLeft = Math.abs(value - left);
                float toRight = Math.abs(value - right);
                if (toLeft == toRight) {
                    dragging = value < left ? 0 : 1;
                } else {
                    dragging = toLeft < toRight ? 0 : 1;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value);
                dragging = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (dragging == 0) {
            value = Math.min(value, right);
            if (value == left) {
                return;
            }
            left = value;
        } else if (dragging == 1) {
            value = Math.max(value, left);
            if (value == right) {
                return;
            }
            right = value;
        } else {
            return;
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, true);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toX(float value) {
        return trackStart() + (value - MIN) / (MAX - MIN) * (trackEnd() - trackStart());
    }

    private float toValue(float x) {
        float width = trackEnd() - trackStart();
        if (width <= 0) {
            return MIN;
        }
        return clamp(MIN + (x - trackStart()) / width * (MAX - MIN));
    }

    private static float clamp(float value) {
        return Math.max(MIN, Math.min(MAX, value));
    }
}
